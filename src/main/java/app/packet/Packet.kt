/*
 * Builds and parses a framed byte message: a 12-byte header (magic, version, serial number, cipher
 * mode, length field), a payload taken from request and possibly encrypted, and a 2-byte checksum
 * at the end. encode serializes request into that frame. decode reads a frame back and overwrites
 * this instance's header fields with what it finds. Both pick the cipher from the low four bits of
 * cipherMode, and both take the SM4 key from request.commKey, so request must be set before
 * decoding modes 2 or 3.
 */
package app.packet

import android.text.TextUtils
import android.util.Log
import app.util.ChecksumUtils
import app.util.DebugLog
import com.ixrirex.liblock.request.AbsRequest
import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 * 通讯数据包
 */
class Packet {

    /**
     * 固定标签
     */
    var magic = -285086206

    /**
     * 版本
     */
    var version: Byte = 0x01

    /**
     * 流水号
     */
    var serialNumber: Short = 0x01

    /**
     * 通用字段加密模式
     */
    var cipherMode = 0x13.toByte()

    /**
     * 数据域长度
     */
    var lengthField: Int = 0

    /**
     * 数据类
     */
    var request: AbsRequest? = null

    /**
     * 校验和
     */
    var checksum: Short = 0


    var buffer: ByteBuffer? = null

    /**
     * The packet timeout in milliseconds.
     */
    val timeoutMillis = 8000L

    var timestamp = 0L

    var index = 0

    /** Total packet length: header, data and checksum.  */
    var payloadSize = 0

    /** The result code for this packet.  */
    var resultCode = 0

    private val maxLength = 10000

    var flag: Short = 0


    /** Allocates a buffer for the whole packet.  */
    private fun allocateBuffer() {

        buffer = ByteBuffer.allocate(payloadSize)
    }

    /**
     * Clears the per-request state.
     */
    fun reset() {
        // Only version, payloadSize, request, resultCode and index are cleared. Version becomes 0
        // rather than the initial 0x01, so an encode after reset writes version 0 unless it is set
        // again.
        version = 0x00
        payloadSize = 0
        request = null
        resultCode = 0
        index = 0
    }



    /**
     * 编码
     * @return
     */
    fun encode(): ByteArray {
        var payload = request?.toBytes()
        DebugLog.log("明文 length=" + (payload?.size ?: 0))

        /**
         * 0x00 明文传输
         * 0x01 AES
         * 0x02 SM4, commKey 按 UTF-8 取字节
         * 0x03 SM4, commKey 为十六进制
         */
        val length = payload?.size ?: 0
        var encryptedLength = length
        DebugLog.log("cipher is -> ${cipherMode.toInt() and 0x0F}")
        // Only the low nibble picks the cipher, so the default 0x13 gives 3 (SM4 with a
        // hex-decoded commKey). Any value outside 1..3 leaves the payload as plaintext, with
        // encryptedLength equal to length.
        when (cipherMode.toInt() and 0x0F) {
            1 -> {
                payload = CryptoUtils.aesEnc(payload, payload?.size ?: 0, CryptoUtils.AES_KEY)
                encryptedLength = payload.size
            }
            2 -> {
                payload = CryptoUtils.sm4Enc(payload, payload?.size ?: 0, request?.commKey?.toByteArray())
                encryptedLength = payload.size
            }
            3 -> {
                payload = CryptoUtils.sm4Enc(payload, payload?.size ?: 0, CryptoUtils.hexStr2Byte(request?.commKey))
                encryptedLength = payload.size
            }
        }


        // The low 16 bits hold the plaintext length and the high 16 bits hold the on-wire payload
        // length. For example, 20 plain bytes that encrypt to 32 give 0x00200014. decode reads
        // only the high half.
        lengthField = length or (encryptedLength shl 16)
        val bb: ByteBuffer = ByteBuffer.allocate(14 + encryptedLength)
        bb.putInt(magic)
        bb.put(version)
        bb.putShort(serialNumber)
        bb.put(cipherMode)
        bb.putInt(lengthField)
        payload?.let { bb.put(it) }

        var packetBytes = bb.array()
        // The sum covers the header and payload, which are the first 12 + encryptedLength bytes,
        // and leaves out the two trailing bytes that are still zero. bb.array() is the backing
        // array, so putShort writes into the same array that is returned.
        checksum = (ChecksumUtils.compute(packetBytes, 12 + encryptedLength) and 0xFFFF).toShort()
        bb.putShort(checksum)

        packetBytes = bb.array()
        if (Log.isLoggable(DebugLog.TAG, Log.DEBUG)) {
            Log.d(DebugLog.TAG, "packet:" + CryptoUtils.byte2HexStr(packetBytes))
        }
        return packetBytes
    }


    /**
     * 解密
     * @param data
     * @return
     */
    fun decode(data: ByteArray): ByteArray {
        if (data.size < 14) {
            return ByteArray(0)
        }
        val bb: ByteBuffer = ByteBuffer.wrap(data)
        bb.position(0)
        magic = bb.getInt()
        version = bb.get()
        serialNumber = bb.getShort()
        cipherMode = bb.get()
        lengthField = bb.getInt()
        val length = lengthField shr 16 and 0xFFFF
        payloadSize = 14 + length
        // After the 12 header bytes, the payload plus the 2 checksum bytes must fit. For example,
        // a 46-byte frame leaves 34 remaining, so lengths up to 32 pass. The header fields and
        // payloadSize are already overwritten even when this returns empty.
        if (length > bb.remaining() - 2) {
            return ByteArray(0)
        }
        var payload = ByteArray(length)

        bb.get(payload)

        /**
         * 0x00 明文传输
         * 0x01 AES
         * 0x02 SM4, commKey 按 UTF-8 取字节
         * 0x03 SM4, commKey 为十六进制
         */
        when (cipherMode.toInt() and 0x0F) {
            1 -> {
                payload = CryptoUtils.aesDec(payload, length, CryptoUtils.AES_KEY)
            }
            2 -> {
                payload = CryptoUtils.sm4Dec(payload, length, request?.commKey?.toByteArray())
            }
            3 -> {
                // With a null or empty commKey, mode 3 skips decryption and returns the bytes as
                // read.
                if (!TextUtils.isEmpty(request?.commKey)) {
                    payload = CryptoUtils.sm4Dec(payload, length, CryptoUtils.hexStr2Byte(request?.commKey))
                }
            }
        }

        checksum = bb.getShort()
        return payload
    }
}
