package braneto.com.sighomesdk.utils;

/**
 * Header bytes of the lock packets.
 *
 * Older locks (service d44bc439-...-925416129900/00005a2d-...) take packets of up to 20 bytes:
 * <pre>
 * byte 0  header:  bit 7 = more than one fragment, bits 6-4 = packet type, bits 3-0 = payload length - 1
 * byte 1  command: bit 7 = payload is plain (not AES encrypted), bit 6 = command flag, bits 5-0 = command id
 * byte 2  fragment id (the same value ties fragments together, see {@link #getFragmentid()})
 * byte 3  fragment index
 * byte 4+ payload, at most 16 bytes
 * </pre>
 * The command flag selects the variant of a command: add instead of delete, a bound lock, a lock
 * that has an open-record characteristic, and so on, depending on the command.
 *
 * New-model locks (service 87f00001-...) take a 10-byte header whose first byte is a fragment id
 * from {@link #getFragmentid()}; the actions build the rest themselves.
 */
public class BlueboothUtils {

    /**
     * The two 0x80 flags share a value but go in different bytes: this one in byte 0, FLAG_PLAIN
     * in byte 1.
     */
    private static final int FLAG_MULTI_FRAGMENT = 0x80;
    private static final int FLAG_PLAIN = 0x80;
    private static final int FLAG_COMMAND = 0x40;

    /**
     * Shared by every packet in the process. It is read and changed only inside the synchronized
     * getFragmentid.
     */
    private static int sFragmentId = 0;

    private BlueboothUtils() {
    }

    /**
     * Next fragment id, 1 to 255 and then round again (0 is never used, so a zeroed buffer is not
     * mistaken for a packet). Each packet or group of fragments gets a new one, so the lock can
     * drop a repeated packet.
     */
    public static synchronized int getFragmentid() {
        sFragmentId++;
        // After 255 the id goes back to 1, skipping 0, so ids run 1..255, 1, 2 and so on.
        if (sFragmentId > 0xFF) {
            sFragmentId = 1;
        }
        return sFragmentId;
    }

    /**
     * Byte 0 of an older-lock packet.
     *
     * @param type          packet type, 0 to 7 (0 for every command the SDK sends)
     * @param lengthMinus1  payload length - 1, 0 to 15
     * @param multiFragment true when the payload is split over more than one packet
     */
    public static byte getHeaderByte(int type, int lengthMinus1, boolean multiFragment) {
        // The masks cut out-of-range values rather than rejecting them, so lengthMinus1 16 becomes
        // 0. For example, type 0, a 16-byte payload (15) and multiFragment give 0x8F.
        int value = ((type & 0x07) << 4) | (lengthMinus1 & 0x0F);
        if (multiFragment) {
            value |= FLAG_MULTI_FRAGMENT;
        }
        return (byte) value;
    }

    /** Byte 1 of an older-lock packet with an encrypted payload and the command flag clear. */
    public static byte getCmdidByte(int cmdid) {
        return getCmdidByte(cmdid, false);
    }

    /**
     * Byte 1 of an older-lock packet with an encrypted payload.
     *
     * @param cmdid command id, 0 to 63
     * @param flag  the command's variant flag (bit 6)
     */
    public static byte getCmdidByte(int cmdid, boolean flag) {
        // Example: cmdid 0x05 with the flag set gives 0x45, and without it 0x05.
        int value = cmdid & 0x3F;
        if (flag) {
            value |= FLAG_COMMAND;
        }
        return (byte) value;
    }

    /** Byte 1 of an older-lock packet whose payload is sent in plain, as firmware data is. */
    public static byte getUnCodeCmdidByte(int cmdid) {
        // Example: cmdid 0x05 sent plain gives 0x85.
        return (byte) ((cmdid & 0x3F) | FLAG_PLAIN);
    }
}
