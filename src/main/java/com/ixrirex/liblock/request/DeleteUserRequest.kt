package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * 删除用户 0x3002
 * 手机APP — 锁: a super-admin command; the token is answered with AuthCode.authCodeForAdmin(superAdminId, keyId,
 * token, signKey).
 */
class DeleteUserRequest : AbsRequest() {

    init {
        cmdID = ProtocolCodes.SHORT_12290
    }

    /**
     * The super admin, not userId, is the acting user of this command.
     */
    override val optionUserId: String?
        get() = superAdminId

    override fun toBytes(): ByteArray {
        // cmd 2, lock id 40, super admin id 20, key id 40, user id 20, token 4, length 1, code
        val byteBuffer = ByteBuffer.allocate(2 + 40 + 20 + 40 + 20 + 4 + 1 + authCodeLen)
        byteBuffer.putShort(cmdID)
        byteBuffer.putBlock(lockId, 40)
        byteBuffer.putBlock(superAdminId, 20)
        byteBuffer.putBlock(keyId, 40)
        byteBuffer.putBlock(userId, 20)
        // putAuth writes the token, the length byte and the code last, and it fills the space
        // reserved above.
        byteBuffer.putAuth()
        return byteBuffer.array()
    }
}
