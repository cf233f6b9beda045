/*
 * Builds the add-user command (0x3001) that the phone app sends to the lock, as a fixed-layout
 * byte array. An instance can only come from one of the three companion factories. Each factory
 * fills the identity fields and picks role 0xFF, 0x01 or 0x00. toBytes then packs those fields,
 * the validity window, the token and the auth code into one buffer. Every string goes into a
 * zero-padded block of fixed width, so each field keeps the same offset whatever the string
 * length.
 */
package com.ixrirex.liblock.request

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 *
 * 添加用户 0x3001
 * 手机APP — 锁

 */
class AddUserRequest private constructor(): AbsRequest() {

    var nowTime: Int = 0

    /**
     * 开锁模式
     */
    var openMode: Byte = 0x3

    /**
     * 密钥类型
     */
    var keyType: Byte = 0
    var nbIp: String? = null
    var nbPort: String? = null

    /**
     * 有效期-开始时间
     */
    var startDate: Int = 0;


    /**
     * 有效期 - - 结束时间
     */
    var expireDate: Int = 0xFFFFFFFF.toInt()

    /**
     * Written as a single byte right after the validity window; the factories set 0xFF for the
     * super admin, 0x01 for an admin and 0x00 for a plain user.
     */
    var role: Byte = 0


    /**
     * Copied into a 20-byte block by toBytes, so its encoded form may be at most 20 bytes or
     * arraycopy throws.
     */
    var password: String? = null

    /**
     * The constructor is private, so these factories are the only way to build an instance. Each
     * starts from the field defaults (openMode 3, keyType 0, startDate 0) and overrides the
     * identity fields and role.
     */
    companion object {

        /**
         * 注册超级密钥
         * @param lockId 锁id
         * @param keyId 密钥id
         * @param superAdminId 超级管理员id
         * @param time 当前时间
         * @param nbIp
         * @param nbPort
         * @return
         */
        fun registerSuperAdminRequest(lockId: String?, keyId: String?, superAdminId:String?, time: Int, nbIp : String? = "203.0.113.10", nbPort: String? = "9090"): AddUserRequest {
            val addUserRequest = AddUserRequest()
            addUserRequest.lockId = lockId
            addUserRequest.keyId = keyId
            addUserRequest.superAdminId = superAdminId
            addUserRequest.userId = superAdminId //注册超级管理员 UserId = SuperAdminId

            addUserRequest.nowTime = time


            addUserRequest.nbIp = nbIp
            addUserRequest.nbPort = nbPort

            // 0xFF is outside the signed Byte range, so it needs the explicit toByte(); it reaches
            // the wire as the single byte FF.
            addUserRequest.role = 0xFF.toByte()
            return addUserRequest
        }


        /**
         * 注册管理员密钥
         * @param authKey 验证码
         * @param keyId 密钥id
         * @param superAdminId 超级管理员id
         * @param userId 被注册用户id
         * @param lockId 锁id
         * @return
         */
        fun registerAdminRequest(lockId: String?, superAdminId: String?, keyId:String?, userId:String?, authKey:String?): AddUserRequest {
            // Unlike the super-admin factory, this leaves nowTime, nbIp and nbPort at their
            // defaults and sets authKey instead.
            val addUserRequest = AddUserRequest()

            addUserRequest.lockId = lockId
            addUserRequest.keyId = keyId
            addUserRequest.superAdminId = superAdminId
            addUserRequest.userId = userId
            addUserRequest.authKey = authKey


            addUserRequest.role = 0x01
            return addUserRequest
        }


        /**
         * 注册普通用户
         * @param lockId
         * @param keyId 密钥id
         * @param superAdminId 超级管理员id

         * @param userId 被注册用户
         * @param authKey 验证码
         */
        fun registerUserRequest(lockId: String?, superAdminId: String?, keyId: String?, userId:String?, authKey:String?): AddUserRequest {
            val addUserRequest = AddUserRequest()
            addUserRequest.lockId = lockId
            addUserRequest.keyId = keyId

            addUserRequest.superAdminId = superAdminId
            addUserRequest.userId = userId

            addUserRequest.authKey = authKey

            addUserRequest.role = 0x00
            return addUserRequest
        }
    }

    init {
        // toBytes writes cmdID first and big-endian, so 0x3001 appears as the bytes 30 01.
        cmdID = 0x3001
    }

    /**
     * Reports superAdminId as the acting user id for this request.
     */
    override val optionUserId: String?
        get() = superAdminId


    override fun toBytes(): ByteArray {


        // The fixed fields total 158 bytes, so the buffer is 158 plus authCodeLen, e.g. 174 for a
        // 16-byte code. The put calls below must add up to exactly this, or ByteBuffer throws on
        // overflow.
        val capacity = 2 + 40 + 20 + 40 + 20 +
                1 + 1 + 4 + 4 + 1 +
                20 + 4 + 1 + authCodeLen
        val byteBuffer = ByteBuffer.allocate(capacity)
        byteBuffer.putShort(cmdID)
        val lockId = ByteArray(40)
        val key = this.lockId?.toByteArray()
        if (key != null) {
            // The string is encoded as UTF-8 and left-aligned in a zeroed block. A lockId longer
            // than 40 bytes makes arraycopy throw IndexOutOfBoundsException; the other blocks
            // below behave the same way.
            System.arraycopy(key, 0, lockId, 0, key.size)
        }
        byteBuffer.put(lockId)
        val superAdminId = ByteArray(20)
        val pid = this.superAdminId?.toByteArray()
        if (pid != null) {
            System.arraycopy(pid, 0, superAdminId, 0, pid.size)
        }
        byteBuffer.put(superAdminId)
        val key_id = ByteArray(40)
        val keyId = this.keyId?.toByteArray()
        if (keyId != null) {
            System.arraycopy(keyId, 0, key_id, 0, keyId.size)
        }
        byteBuffer.put(key_id)
        val user_id = ByteArray(20)
        val userId = this.userId?.toByteArray()
        if (userId != null) {
            System.arraycopy(userId, 0, user_id, 0, userId.size)
        }
        byteBuffer.put(user_id)
        byteBuffer.put(openMode)
        byteBuffer.put(keyType)
        byteBuffer.putInt(startDate)
        // The default expireDate comes from the Long literal 0xFFFFFFFF; toInt() keeps its low 32
        // bits, giving -1, which putInt writes as FF FF FF FF.
        byteBuffer.putInt(expireDate)
        byteBuffer.put(role)
        val pwdBlock = ByteArray(20)
        val password = this.password?.toByteArray()
        if (password != null) {
            System.arraycopy(password, 0, pwdBlock, 0, password.size)
        }
        byteBuffer.put(pwdBlock)
        byteBuffer.putInt(token)
        // The length byte is written even when authCode is null; the trailing authCodeLen bytes
        // then stay zero, because allocate zero-fills the buffer.
        byteBuffer.put(authCodeLen)
        if (authCode != null) {
            byteBuffer.put(CryptoUtils.hexStr2Byte(authCode))
        }

        // array() returns the whole backing array, including any tail left unfilled.
        return byteBuffer.array()

    }


}
