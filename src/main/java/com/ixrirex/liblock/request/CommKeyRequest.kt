package com.ixrirex.liblock.request

import app.lock.packet.util.AuthCode
import app.packet.ProtocolCodes
import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 * 获取通讯密钥 0x3093
 * 手机APP — 锁: the session commKey for [optionUserId]. The request proves that the app holds that user's sign key
 * ([authKey]) with an auth code over optionUserId, keyId, userId and token; the key itself is not sent. Sent under
 * the lock id as commKey (cipher 0x12).
 */
class CommKeyRequest : AbsRequest() {

    /**
     * A plain property rather than userId, so the caller sets whose key is asked for. Null sends
     * an all-zero block.
     */
    override var optionUserId: String? = null

    init {
        cmdID = ProtocolCodes.SHORT_12435
        tag = ProtocolCodes.BYTE_18
    }

    override fun toBytes(): ByteArray {
        // Made anew on each call from the current fields, so token and authKey must be set first.
        // The setter updates authCodeLen, which the allocation below uses.
        authCode = AuthCode.authCodeForUserOp(optionUserId, keyId, userId, token, authKey)
        // cmd 2, lock id 40, super admin id 20, key id 40, option user id 20, user id 20, length 1, code
        val byteBuffer = ByteBuffer.allocate(2 + 40 + 20 + 40 + 20 + 20 + 1 + authCodeLen)
        byteBuffer.putShort(cmdID)
        byteBuffer.putBlock(lockId, 40)
        byteBuffer.putBlock(superAdminId, 20)
        byteBuffer.putBlock(keyId, 40)
        byteBuffer.putBlock(optionUserId, 20)
        byteBuffer.putBlock(userId, 20)
        byteBuffer.put(authCodeLen)
        authCode?.let { byteBuffer.put(CryptoUtils.hexStr2Byte(it)) }
        return byteBuffer.array()
    }
}
