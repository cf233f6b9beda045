package braneto.com.sighomesdk.service.entity;

/**
 * Reply of a new-model lock to the key-setting command of a new binding (command 0x65), see
 * {@link BleResponse} for the header:
 * <pre>
 * byte 10     status
 * byte 11     battery level, percent
 * byte 12-14  firmware version
 * byte 15-22  IMEI of the network module, packed decimal (15 digits and a filler half)
 * byte 23-30  IMSI of the SIM, packed decimal
 * byte 31     1 = the network module is initialised, 0 = not (or a lock without one)
 * </pre>
 * Fields the reply is too short for stay 0 or "".
 */
public class DeviceInitResponse {

    private static final int ELEC_INDEX = 11;
    private static final int VERSION_INDEX = 12;
    private static final int IMEI_INDEX = 15;
    private static final int IMSI_INDEX = 23;
    /**
     * 8 bytes hold 15 digits plus one filler half.
     */
    private static final int ID_LENGTH = 8;
    private static final int NB_INIT_INDEX = 31;

    public int errcode;
    public int elec;
    public String version = "";
    public String imei = "";
    public String imsi = "";
    public int isNBInit;

    /**
     * Each field is read with its own length check. A reply ending at byte 14 still gives status,
     * battery and version, with IMEI and IMSI left "".
     */
    public static DeviceInitResponse toDeviceInitResponse(byte[] data) {
        DeviceInitResponse response = new DeviceInitResponse();
        response.errcode = BleResponse.status(data);
        response.elec = BleResponse.unsignedAt(data, ELEC_INDEX);
        response.version = BleResponse.version(data, VERSION_INDEX);
        // A reply cut inside the IMEI gives only the digits it holds.
        response.imei = BleResponse.bcd(data, IMEI_INDEX, ID_LENGTH);
        response.imsi = BleResponse.bcd(data, IMSI_INDEX, ID_LENGTH);
        response.isNBInit = BleResponse.unsignedAt(data, NB_INIT_INDEX);
        return response;
    }
}
