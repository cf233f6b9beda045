package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * 添加指纹 手机APP — 锁: extended command 0x09, done by [authUserId] for [userId]. The lock answers once per
 * finger press; the last answer has completeFlag 1.
 */
class AddFingerprintRequest : CommonExtendRequest() {

    var authUserId: String? = null

    var startTime: Int = 0

    /**
     * -1 (all bytes 0xFF) means no end.
     */
    var endTime: Int = 0xFFFFFFFF.toInt()

    /**
     * 1 = 胁迫指纹 (alarm finger)
     */
    var alarmFinger: Byte = 0

    init {
        subCmdId = ProtocolCodes.BYTE_9
        // fixed bytes after the 4-byte header, up to and including authCodeLen
        length = 20 + 40 + 20 + 4 + 4 + 1 + 4 + 1
    }

    override val optionUserId: String?
        get() = authUserId

    override fun toBytes(): ByteArray {
        // The fixed part is 94 bytes, and the code is not counted in length. Total: 2 + 1 + 1 + 94
        // + authCodeLen, so a 16-byte code gives 114.
        val byteBuffer = ByteBuffer.allocate(2 + 1 + 1 + length + authCodeLen)
        byteBuffer.putShort(cmdID)
        byteBuffer.put(subCmdId)
        // 94 fits in one byte.
        byteBuffer.put(length.toByte())
        // This is authUserId, the user doing the enrolment; userId below is the user the finger is
        // added for.
        byteBuffer.putBlock(optionUserId, 20)
        byteBuffer.putBlock(keyId, 40)
        byteBuffer.putBlock(userId, 20)
        byteBuffer.putInt(startTime)
        byteBuffer.putInt(endTime)
        byteBuffer.put(alarmFinger)
        byteBuffer.putAuth()
        return byteBuffer.array()
    }
}
