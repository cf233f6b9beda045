package app.lock.packet.util

import android.os.Handler
import android.os.SystemClock
import app.packet.Packet
import app.packet.ProtocolCodes
import app.util.ChecksumUtils
import app.util.DebugLog
import com.ixrirex.liblock.listener.Observer
import com.ixrirex.liblock.response.AbsResponse
import com.ixrirex.liblock.response.AddFingerprintResponse
import com.ixrirex.liblock.response.AddPasswordResponse
import com.ixrirex.liblock.response.AddUserResponse
import com.ixrirex.liblock.response.DeleteFingerprintResponse
import com.ixrirex.liblock.response.DeletePasswordResponse
import com.ixrirex.liblock.response.DeleteUserResponse
import com.ixrirex.liblock.response.FirmwareTransferResponse
import com.ixrirex.liblock.response.FirmwareUpdateResponse
import com.ixrirex.liblock.response.GetCardKeyResponse
import com.ixrirex.liblock.response.NbGatewayResponse
import com.ixrirex.liblock.response.OpenLockResponse
import com.ixrirex.liblock.response.ParseException
import com.ixrirex.liblock.response.PrivateKeyResponse
import com.ixrirex.liblock.response.QueryFingerprintResponse
import com.ixrirex.liblock.response.QueryPasswordResponse
import com.ixrirex.liblock.response.ReadLockInfoResponse
import com.ixrirex.liblock.response.ReadLockRecordResponse
import com.ixrirex.liblock.response.ResetLockResponse
import com.ixrirex.liblock.response.SetCardKeyResponse
import com.ixrirex.liblock.response.SetVolumeResponse
import com.ixrirex.liblock.response.SetWifiResponse
import com.ixrirex.liblock.response.SynchronizeTimeResponse
import com.ixrirex.liblock.response.UnknowCmdException
import com.tmc.libprotocol.utils.CryptoUtils
import java.io.ByteArrayOutputStream
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 应答解析: turns the lock's notifications back into answers.
 *
 * Notifications are pieces of at most one BLE packet, so they are collected until a whole packet is there: header
 * of 12 bytes (magic 0xEF01EE02, version, serial number, cipher mode, length field whose high 16 bits are the length
 * of the encrypted data), the data, and a 16-bit checksum over header and data. Bytes before a magic are dropped,
 * and a partial packet older than [STALE_MILLIS] is thrown away when new data comes.
 *
 * Each packet is checked, decrypted with the key of the request it answers (Packet.decode, cipher mode from the
 * answer's header) and read into the AbsResponse of its command id; one that cannot be read gives a ParseException,
 * an unknown command an UnknowCmdException. The request packet's timestamp is cleared (answered, so its time-out is
 * dropped) and the observers get the answer on [handler]'s thread.
 */
class ResponseParser(private val handler: Handler) {

    private val observers = CopyOnWriteArrayList<Observer>()

    private val pending = ByteArrayOutputStream()

    /**
     * Uses elapsedRealtime, so changing the wall clock does not affect the stale check.
     */
    private var lastReceiveTime = 0L

    private val magic = Packet().magic

    fun registerObserver(observer: Observer) {
        observers.addIfAbsent(observer)
    }

    fun unregisterObserver(observer: Observer) {
        observers.remove(observer)
    }

    /**
     * Adds one notification [data]; every packet it completes is answered to the observers. [request] is the packet
     * last written, whose request holds the key to decrypt with. Data that arrives with no request written is dropped.
     */
    @Synchronized
    fun parse(request: Packet?, data: ByteArray) {
        val now = SystemClock.elapsedRealtime()
        // A partial packet left untouched for more than 3 s is dropped before new data is added.
        // This stops a lost notification from joining an old fragment to the next answer.
        if (pending.size() > 0 && now - lastReceiveTime > STALE_MILLIS) {
            DebugLog.log("drop stale partial packet ${CryptoUtils.byte2HexStr(pending.toByteArray())}")
            pending.reset()
        }
        lastReceiveTime = now
        pending.write(data, 0, data.size)

        while (true) {
            val frame = nextFrame() ?: break
            // The frame is already cut from pending, so skipping it discards it. It can't be
            // decrypted later with a newer request's key.
            if (request == null) {
                DebugLog.log("answer without request dropped: ${CryptoUtils.byte2HexStr(frame)}")
                continue
            }
            // Cleared before decoding, so the request counts as answered even when its answer
            // fails to decode.
            request.timestamp = 0L
            val response = decode(request, frame)
            DebugLog.log("response $response")
            // Observers run later, on the handler's thread. The copy-on-write list lets them
            // register or unregister while answers are delivered.
            handler.post {
                for (observer in observers) {
                    observer.onResult(response)
                }
            }
        }
    }

    /**
     * Cuts the next whole packet off [pending], or returns null when none is complete yet.
     */
    private fun nextFrame(): ByteArray? {
        var bytes = pending.toByteArray()
        val start = indexOfMagic(bytes)
        if (start < 0) {
            // keep a tail that may be the start of a magic split over two notifications
            val keep = minOf(bytes.size, 3)
            bytes = bytes.copyOfRange(bytes.size - keep, bytes.size)
            pending.reset()
            pending.write(bytes, 0, bytes.size)
            return null
        }
        // Bytes before the magic are dropped here and never reach a packet.
        if (start > 0) {
            bytes = bytes.copyOfRange(start, bytes.size)
            pending.reset()
            pending.write(bytes, 0, bytes.size)
        }
        if (bytes.size < HEADER_SIZE) {
            return null
        }
        // Bytes 8 to 11 hold the length field, and ushr keeps its high 16 bits unsigned. For
        // example, 0x00200010 gives 32.
        val encryptedLength = ByteBuffer.wrap(bytes, 8, 4).int ushr 16
        // For example, 32 encrypted bytes make 12 + 32 + 2 = 46 bytes.
        val total = HEADER_SIZE + encryptedLength + CHECKSUM_SIZE
        if (bytes.size < total) {
            return null
        }
        pending.reset()
        // Bytes after this packet stay in pending for the next turn of the loop in parse.
        pending.write(bytes, total, bytes.size - total)
        return bytes.copyOf(total)
    }

    private fun indexOfMagic(bytes: ByteArray): Int {
        // With fewer than 4 bytes the range is empty, and -1 is returned.
        for (i in 0..bytes.size - 4) {
            if (ByteBuffer.wrap(bytes, i, 4).int == magic) {
                return i
            }
        }
        return -1
    }

    private fun decode(request: Packet, frame: ByteArray): AbsResponse {
        val checksumAt = frame.size - CHECKSUM_SIZE
        // The checksum covers everything before the last 2 bytes. Both values are compared as
        // unsigned 16-bit numbers.
        val expected = ChecksumUtils.compute(frame, checksumAt) and 0xFFFF
        val actual = ByteBuffer.wrap(frame, checksumAt, CHECKSUM_SIZE).short.toInt() and 0xFFFF
        if (expected != actual) {
            return ParseException("checksum ${Integer.toHexString(actual)} != ${Integer.toHexString(expected)}")
        }
        val packet = Packet()
        // Packet.decode takes its key from the request this frame answers, so a frame must never
        // be decoded with another request.
        packet.request = request.request
        val plain = try {
            packet.decode(frame)
        } catch (e: RuntimeException) {
            return ParseException("decrypt failed: ${e.message}")
        }
        // The low 16 bits of the length field give the plain length. The data is cut to it only
        // when it is shorter. A value of 0 or not shorter keeps it whole.
        val plainLength = packet.lengthField and 0xFFFF
        val payload = if (plainLength in 1 until plain.size) plain.copyOf(plainLength) else plain
        DebugLog.log("明文 " + CryptoUtils.byte2HexStr(payload))
        return parsePayload(payload)
    }

    private fun parsePayload(payload: ByteArray): AbsResponse {
        val body = ByteBuffer.wrap(payload)
        try {
            val cmdID = body.short
            var subCmdId: Int = -1
            // Command SHORT_12543 carries a sub-command byte and a length byte before the status.
            if (cmdID == ProtocolCodes.SHORT_12543) {
                subCmdId = body.get().toInt() and 0xFF
                body.get() // length
            }
            val status = body.get()
            val response = create(cmdID, subCmdId)
            response.cmdID = cmdID
            // An unknown command gets no status and no body decode. Only its command and
            // sub-command are kept.
            if (response is UnknowCmdException) {
                response.subCmdId = subCmdId
                return response
            }
            response.status = status
            // Only these statuses carry a body. Any other answer holds just cmdID and status.
            if (status == AbsResponse.STATUS_SUCCESS || status == AbsResponse.STATUS_NEED_AUTH ||
                status == AbsResponse.STATUS_RESUME
            ) {
                response.decodeBody(body)
            }
            return response
        } catch (e: BufferUnderflowException) {
            return ParseException("answer too short: ${CryptoUtils.byte2HexStr(payload)}")
        }
    }

    private fun create(cmdID: Short, subCmdId: Int): AbsResponse {
        return when (cmdID) {
            ProtocolCodes.SHORT_12289 -> AddUserResponse()
            ProtocolCodes.SHORT_12290 -> DeleteUserResponse()
            ProtocolCodes.SHORT_12292 -> ResetLockResponse()
            ProtocolCodes.SHORT_12293 -> OpenLockResponse()
            ProtocolCodes.SHORT_12295 -> SynchronizeTimeResponse()
            ProtocolCodes.SHORT_12296 -> ReadLockInfoResponse()
            ProtocolCodes.SHORT_12297 -> ReadLockRecordResponse()
            ProtocolCodes.SHORT_12298 -> NbGatewayResponse()
            ProtocolCodes.SHORT_12299 -> FirmwareUpdateResponse()
            ProtocolCodes.SHORT_12300 -> FirmwareTransferResponse()
            ProtocolCodes.SHORT_12434,
            ProtocolCodes.SHORT_12435,
            ProtocolCodes.SHORT_12436 -> PrivateKeyResponse()
            // The sub-command read as unsigned is compared as a byte again, so values above 127
            // still match.
            ProtocolCodes.SHORT_12543 -> when (subCmdId.toByte()) {
                ProtocolCodes.BYTE_1 -> AddPasswordResponse()
                ProtocolCodes.BYTE_3 -> DeletePasswordResponse()
                ProtocolCodes.BYTE_5 -> QueryPasswordResponse()
                ProtocolCodes.BYTE_9 -> AddFingerprintResponse()
                ProtocolCodes.BYTE_11 -> DeleteFingerprintResponse()
                ProtocolCodes.BYTE_12 -> QueryFingerprintResponse()
                ProtocolCodes.BYTE_15 -> SetVolumeResponse()
                ProtocolCodes.BYTE_18 -> SetWifiResponse()
                ProtocolCodes.BYTE_20 -> SetCardKeyResponse()
                ProtocolCodes.BYTE_21 -> GetCardKeyResponse()
                else -> UnknowCmdException()
            }
            else -> UnknowCmdException()
        }
    }

    private companion object {
        const val HEADER_SIZE = 12
        const val CHECKSUM_SIZE = 2
        const val STALE_MILLIS = 3000L
    }
}
