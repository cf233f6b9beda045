// Stand-in for the TMC lock-protocol JAR (com.tmc.libprotocol, not served by the registry): only the members this app calls.
package com.tmc.libprotocol.utils;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hex conversion and the two block ciphers of the lock protocol: AES-128 and SM4, both ECB with PKCS#7 padding,
 * so the cipher text is the plain text rounded up to the next 16 bytes (a full extra block when it is already aligned).
 * Keys of another length than 16 bytes are cut or zero-padded to 16 bytes.
 */
public final class CryptoUtils {

    /**
     * Built-in AES key of the 0x01 cipher mode (packets sent before any key is shared, e.g. reading the lock info).
     * Stand-in value: the vendor JAR's key is not known, the lock simulator must use this same one.
     */
    public static final byte[] AES_KEY = "tmc-lock-aes-key".getBytes(StandardCharsets.US_ASCII);

    private static final int KEY_SIZE = 16;
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private CryptoUtils() {
    }

    /** Upper-case hex without separators; null gives "". */
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int v = data[i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * Hex text (either case, spaces allowed) to bytes; null or empty gives an empty array. An odd digit count is read
     * with a leading 0. A character that is not a hex digit throws IllegalArgumentException.
     */
    public static byte[] hexStr2Byte(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(i * 2), 16);
            int lo = Character.digit(s.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte[] aesEnc(byte[] data, int len, byte[] key) {
        return aes(Cipher.ENCRYPT_MODE, data, len, key);
    }

    public static byte[] aesDec(byte[] data, int len, byte[] key) {
        return aes(Cipher.DECRYPT_MODE, data, len, key);
    }

    public static byte[] sm4Enc(byte[] data, int len, byte[] key) {
        return sm4(true, data, len, key);
    }

    public static byte[] sm4Dec(byte[] data, int len, byte[] key) {
        return sm4(false, data, len, key);
    }

    private static byte[] aes(int mode, byte[] data, int len, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(normalizeKey(key), "AES"));
            return cipher.doFinal(input(data, len));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }

    private static byte[] sm4(boolean encrypt, byte[] data, int len, byte[] key) {
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(normalizeKey(key)));
        byte[] in = input(data, len);
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        try {
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return n == out.length ? out : Arrays.copyOf(out, n);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException("SM4 " + (encrypt ? "encrypt" : "decrypt") + " failed", e);
        }
    }

    /** The first len bytes of data (len is clamped to the array). */
    private static byte[] input(byte[] data, int len) {
        if (data == null) {
            return new byte[0];
        }
        int n = Math.max(0, Math.min(len, data.length));
        return n == data.length ? data : Arrays.copyOf(data, n);
    }

    private static byte[] normalizeKey(byte[] key) {
        byte[] k = new byte[KEY_SIZE];
        if (key != null) {
            System.arraycopy(key, 0, k, 0, Math.min(key.length, KEY_SIZE));
        }
        return k;
    }
}
