package com.ixrirex.liblock.response

/**
 * 无效指令 (status 0x11): an answer to a command id (or extended sub-command) this library does not know.
 * [cmdID] and [subCmdId] hold what the lock sent.
 */
class UnknowCmdException : AbsResponse() {

    /**
     * Sub-command of an extended answer, -1 for other answers.
     */
    var subCmdId: Int = -1

    init {
        // Starts at 0x11 whatever status byte the lock's answer carried.
        status = STATUS_UNKNOWN_CMD
    }

    override fun toString(): String = super.toString() + "{subCmdId=$subCmdId}"
}
