package braneto.com.sighomesdk.service.entity;

/**
 * Reply of a new-model lock to the session-key request (command 0x77) or to an open / set-time /
 * alarm command (see {@link BleResponse} for the header):
 * <pre>
 * 0x77 reply:     byte 10-25  session key, AES encrypted with the key's aes_key
 * other replies:  byte 10     status
 *                 byte 11     battery level, percent
 *                 byte 12-14  firmware version
 * </pre>
 * customData is everything from byte 10 on, so for a 0x77 reply it starts with the encrypted
 * session key.
 */
public class OpenResponse {

    private static final int ELEC_INDEX = 11;
    private static final int VERSION_INDEX = 12;

    /** Command id the lock answered, -1 for a reply too short to have one. */
    public int cmdid = -1;
    /** Status of the command, 0 for success. */
    public int errcode;
    /** Battery level in percent, 0 when the reply has none. */
    public int elec;
    /** Firmware version as hex digits, "" when the reply has none. */
    public String version = "";
    /** The payload: every byte after the 10-byte header (empty when there is none). */
    public byte[] customData = new byte[0];

    /** Named like the DeviceInitResponse factory, as the callers use it; parses an OpenResponse. */
    public static OpenResponse toDeviceInitResponse(byte[] data) {
        OpenResponse response = new OpenResponse();
        // cmdid tells a 0x77 reply from the others. For 0x77, bytes 10-14 are key bytes, so
        // errcode, elec and version then hold parts of the encrypted key.
        response.cmdid = BleResponse.cmdid(data);
        response.errcode = BleResponse.status(data);
        response.elec = BleResponse.unsignedAt(data, ELEC_INDEX);
        response.version = BleResponse.version(data, VERSION_INDEX);
        // A reply of 10 bytes or fewer keeps customData empty. A 26-byte 0x77 reply gives the 16
        // key bytes.
        if (data != null && data.length > BleResponse.HEADER_LENGTH) {
            response.customData = BleResponse.range(data, BleResponse.HEADER_LENGTH,
                    data.length - BleResponse.HEADER_LENGTH);
        }
        return response;
    }
}
