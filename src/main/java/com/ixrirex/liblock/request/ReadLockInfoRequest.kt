package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * 读取门锁信息 0x3008
 * 手机APP — 锁: needs no key exchange, so it goes out under the built-in AES key (cipher 0x11).
 */
class ReadLockInfoRequest : AbsRequest() {

    init {
        cmdID = ProtocolCodes.SHORT_12296
        tag = ProtocolCodes.BYTE_17
    }

    override fun toBytes(): ByteArray {
        // cmd 2, lock id 40
        val byteBuffer = ByteBuffer.allocate(2 + 40)
        byteBuffer.putShort(cmdID)
        byteBuffer.putBlock(lockId, 40)
        return byteBuffer.array()
    }
}
