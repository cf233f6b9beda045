package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 * 校验用户权限 0x3094
 * 手机APP — 锁: shows the auth code a user got when registered (AuthCode.authCodeForAdmin over superAdminId, keyId,
 * userId); the lock answers with that user's commKey and signKey. Sent under the lock id as commKey (cipher 0x12).
 */
class CheckUserPermissionRequest : AbsRequest() {

    init {
        cmdID = ProtocolCodes.SHORT_12436
        // Cipher 0x12 under the lock id, since the user's commKey is what this command returns.
        tag = ProtocolCodes.BYTE_18
    }

    override fun toBytes(): ByteArray {
        // cmd 2, lock id 40, super admin id 20, key id 40, user id 20, length 1, code
        val byteBuffer = ByteBuffer.allocate(2 + 40 + 20 + 40 + 20 + 1 + authCodeLen)
        byteBuffer.putShort(cmdID)
        byteBuffer.putBlock(lockId, 40)
        byteBuffer.putBlock(superAdminId, 20)
        byteBuffer.putBlock(keyId, 40)
        byteBuffer.putBlock(userId, 20)
        // No token here, unlike putAuth. authCode must be set before toBytes, or length 0 and no
        // code are sent.
        byteBuffer.put(authCodeLen)
        authCode?.let { byteBuffer.put(CryptoUtils.hexStr2Byte(it)) }
        return byteBuffer.array()
    }
}
