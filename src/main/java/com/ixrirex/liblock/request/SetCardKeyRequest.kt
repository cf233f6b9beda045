package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 * 设置卡片密钥 手机APP — 锁: extended command 0x14, a super-admin command; the card key is 16 bytes given as hex.
 */
class SetCardKeyRequest : CommonExtendRequest() {

    /**
     * 卡片密钥 (32 hex digits)
     */
    var cardKey: String? = null

    init {
        subCmdId = ProtocolCodes.BYTE_20
        // Counts lock id, super admin id and card key: 40 + 20 + 16 = 76.
        length = 40 + 20 + 16
    }

    override val optionUserId: String?
        get() = superAdminId

    override fun toBytes(): ByteArray {
        // header 4, lock id 40, super admin id 20, card key 16
        val byteBuffer = ByteBuffer.allocate(2 + 1 + 1 + 40 + 20 + 16)
        byteBuffer.putShort(cmdID)
        byteBuffer.put(subCmdId)
        byteBuffer.put(length.toByte())
        byteBuffer.putBlock(lockId, 40)
        byteBuffer.putBlock(superAdminId, 20)
        val key = ByteArray(16)
        val bytes = CryptoUtils.hexStr2Byte(cardKey)
        // Shorter hex leaves trailing zero bytes, and anything past 16 bytes is cut off.
        System.arraycopy(bytes, 0, key, 0, minOf(bytes.size, key.size))
        byteBuffer.put(key)
        return byteBuffer.array()
    }
}
