package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * 读取开锁记录 0x3009
 * 手机APP — 锁: one batch of open records per answer. [from] 0x00 asks for the first batch, 0x01 for the next one
 * (the lock may drop the batch before, it has been uploaded).
 */
class ReadLockRecordRequest : AbsRequest() {

    /**
     * Sent as two bytes: 0x00 asks for the first batch and 0x01 for the next one.
     */
    var from: Short = 0

    init {
        cmdID = ProtocolCodes.SHORT_12297
    }

    override fun toBytes(): ByteArray {
        // cmd 2, lock id 40, super admin id 20, key id 40, user id 20, from 2, token 4, length 1, code
        val byteBuffer = ByteBuffer.allocate(2 + 40 + 20 + 40 + 20 + 2 + 4 + 1 + authCodeLen)
        byteBuffer.putShort(cmdID)
        byteBuffer.putBlock(lockId, 40)
        byteBuffer.putBlock(superAdminId, 20)
        byteBuffer.putBlock(keyId, 40)
        byteBuffer.putBlock(userId, 20)
        // [from] comes before the auth part, so it cannot be moved after putAuth.
        byteBuffer.putShort(from)
        byteBuffer.putAuth()
        return byteBuffer.array()
    }
}
