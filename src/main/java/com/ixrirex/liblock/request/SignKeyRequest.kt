package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * 获取超级管理员密钥 0x3092
 * 手机APP — 锁: the super admin's commKey and signKey. Sent under the lock id as commKey (cipher 0x12).
 */
class SignKeyRequest : AbsRequest() {

    init {
        cmdID = ProtocolCodes.SHORT_12434
        tag = ProtocolCodes.BYTE_18
    }

    /**
     * The super admin is the acting user.
     */
    override val optionUserId: String?
        get() = superAdminId

    override fun toBytes(): ByteArray {
        // cmd 2, lock id 40, super admin id 20, key id 40
        val byteBuffer = ByteBuffer.allocate(2 + 40 + 20 + 40)
        byteBuffer.putShort(cmdID)
        byteBuffer.putBlock(lockId, 40)
        byteBuffer.putBlock(superAdminId, 20)
        byteBuffer.putBlock(keyId, 40)
        return byteBuffer.array()
    }
}
