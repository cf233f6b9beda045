/*
 * Packs the get-card-key extended command (sub-command 0x15): the 4-byte header and the 40-byte
 * zero-padded lock id block, 44 bytes in all, with no token or auth code.
 */
package com.ixrirex.liblock.request

import java.nio.ByteBuffer

/**
 * 获取卡片密钥 手机APP — 锁
 */
class GetCardKeyRequest: CommonExtendRequest() {
    init {
        subCmdId = 0x15
        // 0x28 = 40, the size of the lock id block that follows the header.
        length = 0x28
    }

    override val optionUserId: String?
        get() = superAdminId

    override fun toBytes(): ByteArray {

        val capacity: Int = 2 + 1 + 1 + 40
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(capacity)
        byteBuffer.putShort(cmdID)
        byteBuffer.put(subCmdId)
        byteBuffer.put(length.toByte())
        val lockId = ByteArray(40)
        val key = this.lockId?.toByteArray()
        if (key != null) {
            // A lockId longer than 40 bytes makes arraycopy throw; a shorter one is padded with
            // zeros.
            System.arraycopy(key, 0, lockId, 0, key.size)
        }
        byteBuffer.put(lockId)

        return  byteBuffer.array()
    }


}
