// Stand-in for the obfuscated vendor JAR class b.b.a.a.a_2 (not served by the registry): only the members this app calls.
package b.b.a.a;

import java.util.zip.CRC32;

/**
 * Firmware image checksum: CRC-32 (the zip polynomial) of the first {@code length} bytes, as a signed int.
 */
public final class a_2 {

    private a_2() {
    }

    public static int a(byte[] data, int length) {
        if (data == null || length <= 0) {
            return 0;
        }
        CRC32 crc = new CRC32();
        crc.update(data, 0, Math.min(length, data.length));
        return (int) crc.getValue();
    }
}
