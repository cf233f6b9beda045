/*
 * Serializes the open-lock command (0x3005). It writes the key id and user id blocks, the open
 * mode, the open time, the token and the auth code. Unlike the other requests here, it carries no
 * lock id block.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 *
 * 开锁 0x3005
 * 手机APP — 锁
 */
class OpenLockRequest: AbsRequest() {
    var openMode: Byte = 0

    var openTime = 0
    init {
        cmdID = 0x3005
    }


    override fun toBytes(): ByteArray {
        // The fixed fields total 72 bytes plus authCodeLen.
        val capacity: Int = 2 + 40 + 20 + 1 + 4 + 4 + 1 + authCodeLen

        val byteBuffer: ByteBuffer = ByteBuffer.allocate(capacity)
        byteBuffer.putShort(cmdID)
        val key_id = ByteArray(40)
        val keyId = keyId?.toByteArray()
        if (keyId != null) {
            System.arraycopy(keyId, 0, key_id, 0, keyId.size)
        }
        byteBuffer.put(key_id)
        val user_id = ByteArray(20)
        val userId = userId?.toByteArray()
        if (userId != null) {
            System.arraycopy(userId, 0, user_id, 0, userId.size)
        }
        byteBuffer.put(user_id)

        byteBuffer.put(openMode)
        // openTime goes out as a 4-byte big-endian integer right after the one-byte open mode.
        byteBuffer.putInt(openTime)
        byteBuffer.putInt(token)

        // With a null authCode, the final authCodeLen bytes stay zero.
        byteBuffer.put(authCodeLen)
        if (authCode != null) {
            byteBuffer.put(CryptoUtils.hexStr2Byte(authCode))
        }


        return byteBuffer.array()

    }

}
