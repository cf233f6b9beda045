package com.ixrirex.liblock.request

import app.packet.Packet
import app.packet.ProtocolCodes
import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 * 请求基类: the fields every lock command shares, and its packet.
 *
 * The plain text of a command ([toBytes]) starts with the command id (2 bytes, big-endian); ids are sent as
 * zero-padded UTF-8 blocks (lock and key ids 40 bytes, user ids 20 bytes); a command that must be authorised ends
 * with token (4), authCodeLen (1) and the auth code bytes.
 */
abstract class AbsRequest {

    /**
     * 命令字
     */
    var cmdID: Short = 0

    /**
     * Cipher mode byte of the packet (Packet.cipherMode): 0x13 SM4 with the hex commKey (default), 0x12 SM4 with the
     * UTF-8 commKey (key exchange, where the commKey is the lock id), 0x11 AES with the built-in key, 0x10 plain.
     */
    var tag: Byte = ProtocolCodes.BYTE_19

    var lockId: String? = null

    var superAdminId: String? = null

    var keyId: String? = null

    var userId: String? = null

    /**
     * The user the lock checks the permission and keys of: by default the user the command is for. Super-admin
     * commands and commands one user does for another override it.
     */
    open val optionUserId: String?
        get() = userId

    /**
     * 通讯密钥 the packet is encrypted with.
     */
    var commKey: String? = null

    /**
     * 签名密钥 the auth codes are made with.
     */
    var authKey: String? = null

    /**
     * 认证码 (hex). Setting it also sets [authCodeLen] to its byte count (0 for null), so the two always match.
     */
    var authCode: String? = null
        set(value) {
            field = value
            // A code that does not parse as hex counts as length 0 here instead of throwing. A
            // null code gives 0 as well.
            authCodeLen = (value?.let { runCatching { CryptoUtils.hexStr2Byte(it).size }.getOrDefault(0) } ?: 0).toByte()
        }

    var authCodeLen: Byte = 0

    /**
     * Token the lock handed out with status 0x06, answered by the auth code.
     */
    var token: Int = 0

    abstract fun toBytes(): ByteArray

    /**
     * A new packet carrying this request, in the cipher mode [tag]; its flag is the command id (reported back by a
     * time-out).
     */
    fun packet(): Packet {
        val packet = Packet()
        packet.request = this
        // tag is read at this call, so it must be set before packet() is called. Each call makes a
        // new Packet holding this request.
        packet.cipherMode = tag
        packet.flag = cmdID
        return packet
    }

    /**
     * Writes [value] as UTF-8 into a zero-filled block of [size] bytes (cut when longer).
     */
    protected fun ByteBuffer.putBlock(value: String?, size: Int) {
        // The array starts zero-filled, so null gives an all-zero block. Longer UTF-8 keeps its
        // first size bytes; a 25-byte id in a 20-byte block loses its last 5.
        val block = ByteArray(size)
        val bytes = value?.toByteArray()
        if (bytes != null) {
            System.arraycopy(bytes, 0, block, 0, minOf(bytes.size, size))
        }
        put(block)
    }

    /**
     * token, authCodeLen and the auth code bytes.
     */
    protected fun ByteBuffer.putAuth() {
        // Fixed order: 4-byte big-endian token, 1-byte length, then the code. The authCode setter
        // keeps the length equal to the code's byte count.
        putInt(token)
        put(authCodeLen)
        authCode?.let { put(CryptoUtils.hexStr2Byte(it)) }
    }

    override fun toString(): String {
        // and 0xFFFF stops a negative Short printing sign-extended; -1 would show ffffffff.
        // commKey, authKey and authCode stay out of the text.
        return "${javaClass.simpleName}(cmdID=0x${Integer.toHexString(cmdID.toInt() and 0xFFFF)}, lockId=$lockId, " +
                "superAdminId=$superAdminId, keyId=$keyId, userId=$userId, token=$token)"
    }
}
