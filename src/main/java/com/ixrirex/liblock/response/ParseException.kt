package com.ixrirex.liblock.response

/**
 * 应答解析异常 (status 0x61): an answer that could not be read (bad checksum, failed decryption, too short).
 */
class ParseException(var reason: String? = null) : AbsResponse() {

    init {
        // Set in init, so every instance reports 0x61 without any help from the caller.
        status = STATUS_PARSE_ERROR
    }

    override fun toString(): String = super.toString() + "{reason=$reason}"
}
