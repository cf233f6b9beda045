package braneto.com.sighomesdk.service.entity;

import java.util.Arrays;

import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/**
 * Reply of a new-model lock (notification on 87f00003-...), general form. A reply has the same
 * 10-byte header as the command it answers, followed by the payload:
 * <pre>
 * byte 0     fragment id
 * byte 1     number of AES blocks in the payload
 * byte 2     command id
 * byte 3     operation
 * byte 4-7   lock time, seconds, most significant byte first
 * byte 8     1 = more replies follow
 * byte 9     reserved
 * byte 10    status: 0 success, 0x80 key refused, 0xFF command not supported, other = failure
 * byte 11+   data of the command
 * </pre>
 * A reply shorter than 11 bytes has no status; it is reported as SIGLockResp.ERRCODE_OTHERS.
 */
public class BleResponse {

    /**
     * Replies share this 10-byte header, so the payload and its status byte both start at index
     * 10. STATUS_INDEX equals HEADER_LENGTH.
     */
    static final int HEADER_LENGTH = 10;
    static final int CMDID_INDEX = 2;
    static final int STATUS_INDEX = 10;

    /** Status of the command, 0 for success (see the class comment). */
    public int errcode = SIGLockResp.ERRCODE_OTHERS;

    /**
     * Only the status is read. A null or short reply gives ERRCODE_OTHERS.
     */
    public static BleResponse toBleResponse(byte[] data) {
        BleResponse response = new BleResponse();
        response.errcode = status(data);
        return response;
    }

    /** Status byte of a reply, unsigned; ERRCODE_OTHERS when the reply is too short. */
    static int status(byte[] data) {
        if (data == null || data.length <= STATUS_INDEX) {
            return SIGLockResp.ERRCODE_OTHERS;
        }
        // & 0xFF reads the byte unsigned, so 0x80 and 0xFF compare as 128 and 255 rather than -128
        // and -1.
        return data[STATUS_INDEX] & 0xFF;
    }

    /** Command id of a reply, unsigned; -1 when the reply is too short. */
    static int cmdid(byte[] data) {
        if (data == null || data.length <= CMDID_INDEX) {
            return -1;
        }
        return data[CMDID_INDEX] & 0xFF;
    }

    /** Unsigned byte at index, or 0 when the reply is shorter. */
    static int unsignedAt(byte[] data, int index) {
        if (data == null || index >= data.length) {
            return 0;
        }
        return data[index] & 0xFF;
    }

    /** Copy of length bytes from index, shortened to what the reply holds (possibly empty). */
    static byte[] range(byte[] data, int index, int length) {
        if (data == null || index >= data.length || length <= 0) {
            return new byte[0];
        }
        // Math.min ends the copy at the reply's end. Without it, copyOfRange would pad a cut reply
        // with zero bytes.
        return Arrays.copyOfRange(data, index, Math.min(data.length, index + length));
    }

    /**
     * Firmware version held in 3 bytes, shown as 6 hex digits ("010203" for 1.2.3), the same
     * form the older locks report; "" when the reply is shorter.
     */
    static String version(byte[] data, int index) {
        byte[] bytes = range(data, index, 3);
        // A partial version gives "", never one or two bytes' worth of digits.
        if (bytes.length < 3) {
            return "";
        }
        return StringUtils.bytesToHexString(bytes);
    }

    /**
     * Packed decimal digits (two per byte, high half first) as text; filler halves (0xF) are
     * left out, so the 8 bytes 86 01 23 45 67 89 01 2F give "860123456789012".
     */
    static String bcd(byte[] data, int index, int length) {
        byte[] bytes = range(data, index, length);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // >> 4 sign-extends a negative byte, and the mask keeps only the high half. For
            // example, 0x2F gives hi 2 and lo 15.
            int hi = (b >> 4) & 0x0F;
            int lo = b & 0x0F;
            // Any half above 9 is dropped, not only the 0xF filler, so the text can be shorter
            // than twice the byte count.
            if (hi <= 9) {
                sb.append((char) ('0' + hi));
            }
            if (lo <= 9) {
                sb.append((char) ('0' + lo));
            }
        }
        return sb.toString();
    }
}
