/*
 * Serializes the delete-password extended command (sub-command 0x03). The layout is the 4-byte
 * header, the acting user (authUserId via optionUserId), the key and user id blocks, the password
 * slot and its 20-byte text, and a use-count byte. After those come the token, start and end
 * times, and the auth code. Every string sits in its own zero-padded block of fixed width.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 * 删除密码 手机APP — 锁
 */
class DeletePasswordRequest: CommonExtendRequest() {
    var authUserId: String? = null
    var pwdNo: Byte = 0
    var pwd: String? = null
    var useCountLimit: Byte = 0
    var startTime: Int = 0
    /**
     * Defaults to 0, unlike the delete-fingerprint end time, which defaults to -1.
     */
    var endTime: Int = 0
    init {
        subCmdId = 0x03
        // 0x73 = 115 equals the bytes after the 4-byte header up to the auth code length byte (119
        // - 4).
        length = 0x73
    }


    override val optionUserId: String?
        get() = authUserId

    override fun toBytes(): ByteArray {

        // The fixed fields total 119 bytes plus authCodeLen.
        val capacity: Int = 2 + 1 +
                1 + 20 + 40 + 20 + 1 +
                20 + 1 + 4 + 4 + 4 +
                1 + authCodeLen
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(capacity)
        byteBuffer.putShort(cmdID)
        byteBuffer.put(subCmdId)
        byteBuffer.put(length.toByte())
        val admin_optional_info = ByteArray(20)

        val uid = optionUserId?.toByteArray()
        if (uid != null) {
            System.arraycopy(uid, 0, admin_optional_info, 0, uid.size)
        }
        byteBuffer.put(admin_optional_info)

        val key_id = ByteArray(40)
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


        // A one-byte slot number goes first, then the 20-byte zero-padded pwd block; a pwd longer
        // than 20 bytes makes arraycopy throw.
        byteBuffer.put(pwdNo)
        val userDefinedPass = ByteArray(20)
        val pwd = this.pwd?.toByteArray()
        if (pwd != null) {
            System.arraycopy(pwd, 0, userDefinedPass, 0, pwd.size)
        }

        byteBuffer.put(userDefinedPass)

        byteBuffer.put(useCountLimit)

        // Here the token comes before the start and end times, the reverse of
        // DeleteFingerprintRequest. Keep this order, or every later field shifts by four bytes.
        byteBuffer.putInt(token)

        byteBuffer.putInt(startTime)
        byteBuffer.putInt(endTime)

        byteBuffer.put(authCodeLen)

        if (authCode != null) {
            byteBuffer.put(CryptoUtils.hexStr2Byte(authCode))
        }

        return byteBuffer.array()

    }

}
