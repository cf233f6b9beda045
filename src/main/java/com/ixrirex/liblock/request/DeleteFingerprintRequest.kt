/*
 * Serializes the delete-fingerprint extended command (sub-command 0x0B) into a fixed layout. After
 * the 4-byte header come the acting user id (taken from authUserId through optionUserId), the key
 * and user id blocks, and the validity window. Then follow the fingerprint number, two flag bytes,
 * the token and the auth code.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 * 删除指纹
 * 手机APP — 锁
 */
class DeleteFingerprintRequest: CommonExtendRequest() {
    var authUserId: String? = null
    var startTime: Int = 0
    /**
     * 0xFFFFFFFF.toInt() is -1, so the default end time goes out as FF FF FF FF.
     */
    var endTime: Int = 0xFFFFFFFF.toInt()
    var fingerprintNo: Short = 0
    var alarmFinger: Byte = 0

    /**
     * 删除方式
     */
    var action: Byte = 1
    init {
        subCmdId = 0x0B
        // 0x61 = 97 equals the bytes after the 4-byte header up to and including the auth code
        // length byte (101 - 4); the auth code bytes themselves are not counted.
        length = 0x61
    }


    override val optionUserId: String?
        get() = authUserId

    override fun toBytes(): ByteArray {
        // The fixed fields total 101 bytes plus authCodeLen.
        val capacity: Int = 2 + 1 +
                1 + 20 + 40 + 20 + 4 +
                4 + 2 + 1 + 1 +
                4 + 1 + authCodeLen
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(capacity)
        byteBuffer.putShort(cmdID)
        byteBuffer.put(subCmdId)
        byteBuffer.put(length.toByte())
        val admin_optional_info = ByteArray(20)

        // optionUserId resolves to authUserId, so a null authUserId leaves this block all zeros.
        val uid = optionUserId?.toByteArray()
        if (uid != null) {
            System.arraycopy(uid, 0, admin_optional_info, 0, uid.size)
        }
        byteBuffer.put(admin_optional_info)

        val key_id = ByteArray(40)
        // This 40-byte block takes keyId.
        val key = keyId?.toByteArray()
        if (key != null) {
            System.arraycopy(key, 0, key_id, 0, key.size)
        }
        byteBuffer.put(key_id)

        val user_id = ByteArray(20)
        val userId = userId?.toByteArray()
        if (userId != null) {
            System.arraycopy(userId, 0, user_id, 0, userId.size)
        }
        byteBuffer.put(user_id)

        byteBuffer.putInt(startTime)
        byteBuffer.putInt(endTime)
        // fingerprintNo takes two big-endian bytes, e.g. 5 becomes 00 05.
        byteBuffer.putShort(fingerprintNo)

        byteBuffer.put(alarmFinger)
        byteBuffer.put(action)
        byteBuffer.putInt(token)
        // When authCode is null, only this length byte is written and the remaining authCodeLen
        // bytes stay zero.
        byteBuffer.put(authCodeLen)

        if (authCode != null) {
            byteBuffer.put(CryptoUtils.hexStr2Byte(authCode))
        }

        return byteBuffer.array()
    }


}
