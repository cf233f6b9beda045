package braneto.com.sighomesdk.common;

import java.nio.charset.StandardCharsets;

/**
 * Byte and text conversions used to build and read lock packets. Multi-byte numbers are
 * big-endian (most significant byte first) everywhere in the lock protocol.
 */
public class StringUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private StringUtils() {
    }

    /**
     * The low 32 bits of the value as 4 bytes, most significant first; 0x01020304 gives
     * {1, 2, 3, 4}. Times in seconds and ids travel this way.
     */
    public static byte[] int2byte(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value};
    }

    /**
     * Same as {@link #int2byte(int)} for a long: only the low 32 bits are kept, which covers
     * Unix times in seconds until 2106.
     */
    public static byte[] int2byte(long value) {
        return int2byte((int) value);
    }

    /**
     * Reads up to 4 bytes, most significant first, as an int; {1, 2, 3, 4} gives 0x01020304.
     * Shorter arrays are read as the low bytes of the value; null or empty gives 0.
     */
    public static int byteArrayToInt(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        int value = 0;
        int start = Math.max(0, bytes.length - 4);
        for (int i = start; i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Upper-case hex text of the bytes without separators, e.g. {0x0A, 0xFF} gives "0AFF".
     * Null gives null, an empty array gives "".
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * Parses hex text (either case; spaces, ':' and '-' are skipped) into bytes, two digits per
     * byte. An odd number of digits is read with a leading 0, so "ABC" gives {0x0A, 0xBC}.
     * Null or empty text gives an empty array; a character that is not a hex digit throws
     * IllegalArgumentException.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        StringBuilder digits = new StringBuilder(hex.length());
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            if (c == ' ' || c == ':' || c == '-') {
                continue;
            }
            if (Character.digit(c, 16) < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            digits.append(c);
        }
        if (digits.length() % 2 != 0) {
            digits.insert(0, '0');
        }
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(digits.charAt(i * 2), 16);
            int lo = Character.digit(digits.charAt(i * 2 + 1), 16);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * A 6-byte Bluetooth address as Android writes it: upper-case pairs joined by ':', e.g.
     * "AA:BB:CC:01:02:03". Null gives "".
     */
    public static String bytesToMacString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            int v = bytes[i] & 0xFF;
            sb.append(HEX[v >>> 4]).append(HEX[v & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Text sent by the lock (for example a firmware version such as "V1.2.3"): the bytes up to
     * the first 0 byte, read as ASCII, with surrounding blanks removed. If the bytes hold no
     * printable text at all they are shown as hex instead. Null gives "".
     */
    public static String byteToString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        boolean printable = end > 0;
        for (int i = 0; i < end; i++) {
            int v = bytes[i] & 0xFF;
            if (v < 0x20 || v > 0x7E) {
                printable = false;
                break;
            }
        }
        if (!printable) {
            return bytesToHexString(bytes);
        }
        return new String(bytes, 0, end, StandardCharsets.US_ASCII).trim();
    }

    /**
     * True when the text is one or more ASCII digits 0-9 and nothing else ("012345" is numeric,
     * "12a", "-1", "" and null are not).
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
