package app.lock.packet.util

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 认证码: the 16-byte codes that prove a request was made by the holder of a sign key.
 *
 * Each code is the first 16 bytes of HMAC-SHA256, keyed with the sign key (its bytes when it is hex text, else its
 * UTF-8 bytes), over a kind byte followed by the fields in their packet blocks (ids as zero-padded UTF-8: user ids
 * 20 bytes, key and lock ids 40 bytes; token as a big-endian int). The result is upper-case hex, or null when there
 * is no key.
 *
 * | kind | function | fields |
 * |---|---|---|
 * | 0x01 | [authCodeForAdmin] (ids) | superAdminId, keyId, userId |
 * | 0x02 | [authCodeForAdmin] (token) | superAdminId, keyId, token |
 * | 0x03 | [authCodeForUser] | keyId, userId, token |
 * | 0x04 | [authCodeForLock] | lockId, token |
 * | 0x05 | [authCodeForUserOp] | optionUserId, keyId, userId, token |
 */
object AuthCode {

    private const val USER_ID_SIZE = 20
    private const val KEY_ID_SIZE = 40
    private const val LOCK_ID_SIZE = 40
    private const val CODE_SIZE = 16

    /** The code a newly registered admin or user gets: bound to the super admin, key and user, not to a token. */
    @JvmStatic
    fun authCodeForAdmin(superAdminId: String?, keyId: String?, userId: String?, authKey: String?): String? =
        code(authKey, 0x01) {
            block(superAdminId, USER_ID_SIZE)
            block(keyId, KEY_ID_SIZE)
            block(userId, USER_ID_SIZE)
        }

    /** Answer to a token of a super-admin operation (add / delete user). */
    @JvmStatic
    fun authCodeForAdmin(superAdminId: String?, keyId: String?, token: Int, signKey: String?): String? =
        code(signKey, 0x02) {
            block(superAdminId, USER_ID_SIZE)
            block(keyId, KEY_ID_SIZE)
            putInt(token)
        }

    /** Answer to a token of a user's own operation (open the lock). */
    @JvmStatic
    fun authCodeForUser(keyId: String?, userId: String?, token: Int, signKey: String?): String? =
        code(signKey, 0x03) {
            block(keyId, KEY_ID_SIZE)
            block(userId, USER_ID_SIZE)
            putInt(token)
        }

    /** Answer to a token of a lock-wide operation (reset, firmware update). */
    @JvmStatic
    fun authCodeForLock(lockId: String?, token: Int, signKey: String?): String? =
        code(signKey, 0x04) {
            block(lockId, LOCK_ID_SIZE)
            putInt(token)
        }

    /** Answer to a token of an operation one user does for another (passwords, fingerprints). */
    @JvmStatic
    fun authCodeForUserOp(optionUserId: String?, keyId: String?, userId: String?, token: Int, signKey: String?): String? =
        code(signKey, 0x05) {
            block(optionUserId, USER_ID_SIZE)
            block(keyId, KEY_ID_SIZE)
            block(userId, USER_ID_SIZE)
            putInt(token)
        }

    private fun code(key: String?, kind: Int, fields: ByteBuffer.() -> Unit): String? {
        // A missing or empty key gives null rather than a code keyed with nothing.
        if (key.isNullOrEmpty()) {
            return null
        }
        // Sized for the largest message, kind 0x05: 1 + 20 + 40 + 20 + 4 = 85 bytes. A new kind
        // with more fields must enlarge this, or put throws BufferOverflowException.
        val message = ByteBuffer.allocate(1 + USER_ID_SIZE + KEY_ID_SIZE + USER_ID_SIZE + 4)
        message.put(kind.toByte())
        message.fields()
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(keyBytes(key), "HmacSHA256"))
        // Only the bytes written are signed, not the zero tail of the buffer. For example, kind
        // 0x04 signs 1 + 40 + 4 = 45 bytes.
        mac.update(message.array(), 0, message.position())
        // HMAC-SHA256 gives 32 bytes. Only the first 16 are kept, which is 32 hex characters.
        return CryptoUtils.byte2HexStr(mac.doFinal().copyOf(CODE_SIZE))
    }

    private fun keyBytes(key: String): ByteArray {
        // Even-length text made only of hex digits is read as hex. So a key "1234" is used as 2
        // bytes, not 4. Odd-length text falls back to UTF-8.
        val isHex = key.length % 2 == 0 && key.all { Character.digit(it, 16) >= 0 }
        return if (isHex) CryptoUtils.hexStr2Byte(key) else key.toByteArray()
    }

    private fun ByteBuffer.block(value: String?, size: Int) {
        val block = ByteArray(size)
        // Longer values are cut at size bytes, which can split a multi-byte UTF-8 character.
        // Shorter values are zero-padded, and null gives a block of zeros.
        value?.toByteArray()?.let { System.arraycopy(it, 0, block, 0, minOf(it.size, size)) }
        put(block)
    }
}
