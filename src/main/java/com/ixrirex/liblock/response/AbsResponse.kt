package com.ixrirex.liblock.response

import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 * 应答基类. The plain text of an answer is the command id of the request (2 bytes; for extended commands followed by
 * the sub-command and a length byte), the status (1 byte) and, for status 0x00, 0x06 and 0x20, the fields of the
 * answer ([decodeBody]).
 *
 * Status 0x00 is success and 0x06 asks for an auth code for [token]. Status codes from 0x60 on are made by the app
 * itself: 0x60 no answer in time ([TimeOutResponse]), 0x61 an answer that cannot be read ([ParseException]).
 */
abstract class AbsResponse {

    /**
     * The command id the answer echoes from its request.
     */
    var cmdID: Short = 0

    var status: Byte = 0

    /**
     * Token the lock hands out with status 0x06 (also sent with 0x00 by commands that take one).
     */
    var token: Int = 0

    /**
     * Reads the answer's fields after the status byte (only called for status 0x00, 0x06 and 0x20). A body that is
     * too short throws java.nio.BufferUnderflowException.
     */
    internal open fun decodeBody(body: ByteBuffer) {
    }

    /**
     * Optional fields follow the token only when this holds; with 0x06 or 0x20 the body ends
     * earlier.
     */
    protected fun isSuccess(): Boolean = status == STATUS_SUCCESS

    override fun toString(): String {
        // The masks keep negative values readable, so status -1 prints as "ff", not "-1".
        return "${javaClass.simpleName}(cmdID=0x${Integer.toHexString(cmdID.toInt() and 0xFFFF)}, " +
                "status=0x${Integer.toHexString(status.toInt() and 0xFF)}, token=$token)"
    }

    internal companion object {
        const val STATUS_SUCCESS: Byte = 0x00
        const val STATUS_NEED_AUTH: Byte = 0x06
        /**
         * Its body is decoded like a success body, but only the token is read.
         */
        const val STATUS_RESUME: Byte = 0x20
        const val STATUS_TIME_OUT: Byte = 0x60
        const val STATUS_PARSE_ERROR: Byte = 0x61
        /**
         * Below 0x60, so unlike the timeout and parse codes it is not one the app makes itself.
         */
        const val STATUS_UNKNOWN_CMD: Byte = 0x11

        /** [size] bytes as upper-case hex. */
        fun ByteBuffer.hex(size: Int): String {
            // Every helper advances the buffer position, so the order of calls must follow the
            // wire order.
            val bytes = ByteArray(size)
            get(bytes)
            return CryptoUtils.byte2HexStr(bytes)
        }

        /** A zero-padded UTF-8 block of [size] bytes as text (up to the first zero byte). */
        fun ByteBuffer.text(size: Int): String {
            val bytes = ByteArray(size)
            get(bytes)
            var end = 0
            // A block with no zero byte is taken whole.
            while (end < size && bytes[end] != 0.toByte()) {
                end++
            }
            return String(bytes, 0, end, Charsets.UTF_8)
        }

        /**
         * 0xFF reads as 255, not -1.
         */
        fun ByteBuffer.unsignedByte(): Int = get().toInt() and 0xFF

        fun ByteBuffer.unsignedShort(): Int = short.toInt() and 0xFFFF
    }
}
