package lockdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.quintic.libota.bleGlobalVariables;

import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.BluetoothService;

/**
 * A SIG lock of the new model (7S, 5CFH: service 87f00001-...), as the SIG SDK talks to it. Each command the app writes
 * on 87f00002 has the SDK's 10-byte header (fragment id, AES block count, command id, operation, time, more-flag) and
 * a payload that the lock decrypts with the key the SDK uses for it (the SDK's code head + the lock's MAC, or the
 * session key the lock handed out); the lock keeps what it was told ({@link #received}) and answers on 87f00003 with
 * the same header, its status byte and the data the SDK's response classes read (battery, version, card number,
 * records, the session key encrypted with the lock's AES key, the module's IMEI/IMSI on a new binding). DFU mode
 * (service fe59) takes the switch command.
 * <p>
 * It also offers the service of the older models (00005a2d-...), which the SDK uses for those models and for every
 * call made without the lock's DevicesBean (versions, firmware): commands on ...901 in the SDK's 4-byte-header packets
 * (header, command id with plain/variant flags, fragment id, fragment index; AES payload with the code key), answered
 * by the status of the write; the Bluetooth and master versions to read on ...902 and ...907; master firmware in 1 KB
 * parts on ...906, checked by their sums ({@link #firmware}). The Quintic OTA service takes firmware packets
 * ({@link #otaWrites}) in the framing of the OTA library, which the lock acknowledges without reading.
 */
public class SigLock extends GattDevice {

    public static final String DFU_SERVICE = "0000fe59-0000-1000-8000-00805f9b34fb";
    public static final String DFU_CONTROL = "8ec90003-f315-4f60-9fb8-838830daea50";

    /** One command as the lock understood it. */
    public static final class Command {
        public final int cmd;
        public final int op;
        /** The payload, decrypted where the lock knows the key; as written otherwise. */
        public final byte[] plain;

        Command(int cmd, int op, byte[] plain) {
            this.cmd = cmd;
            this.op = op;
            this.plain = plain;
        }

        /** Text held in the payload (a password, a version), without the zero bytes around it. */
        public String text() {
            return new String(plain).replace("\u0000", "");
        }

        @Override
        public String toString() {
            return String.format("%02x/%d %s", cmd, op, StringUtils.bytesToHexString(plain));
        }
    }

    /** The lock ends a session this long after its last answer when the app writes nothing more. */
    public static final long IDLE_MS = 1000;

    public String aesKey;
    public String bleKey;
    public final List<Command> received = new ArrayList<>();
    public final List<byte[]> dfuWrites = new ArrayList<>();
    /** Status byte of the next answers; 0 = done. */
    public int status = 0;
    public int battery = 87;
    public byte[] version = {1, 2, 3};
    /** Card number the reader sees when the lock is told to learn a card. */
    public byte[] card = {(byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4};
    /** Records kept in the lock: 17 bytes each (open type, user word, time, 7 bytes, record type). */
    public final List<byte[]> records = new ArrayList<>();
    /** Version of the master control board (read by the older service). */
    public String masterVersion = "M2.1.7";
    /** IMEI and IMSI of the network module, reported on a new binding. */
    public String imei = "860123456789012";
    public String imsi = "460001234567890";
    /** Fingerprint template the lock was sent, and the master firmware it took (checked parts only). */
    public final ByteArrayOutputStream template = new ByteArrayOutputStream();
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public final List<byte[]> otaWrites = new ArrayList<>();

    private final BluetoothGattCharacteristic notify;
    private final BluetoothGattCharacteristic write;
    private final BluetoothGattService main;
    private final BluetoothGattService dfu;
    private final BluetoothGattService old;
    private final BluetoothGattService ota;
    private final BluetoothGattCharacteristic versionRead;
    private final BluetoothGattCharacteristic masterRead;
    private byte[] sessionKey;
    private boolean templateOk;
    private ByteArrayOutputStream part = new ByteArrayOutputStream();
    private int partSum;
    private int firmwareSum;

    /**
     * @param mac    address, upper case
     * @param sn     device id the lock advertises as its name
     * @param aesKey the lock's AES key (32 hex digits) the server hands out with the key dictionary
     * @param bleKey the Bluetooth key the lock opens for
     */
    public SigLock(BluetoothAdapter adapter, String mac, String sn, String aesKey, String bleKey) {
        super(adapter, mac, sn);
        this.aesKey = aesKey;
        this.bleKey = bleKey;
        main = service(BluetoothService.NEW_BLE_SERVICE_UUID);
        write = characteristic(main, BluetoothService.NEW_BLE_UUID_KEY_DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE);
        notify = characteristic(main, BluetoothService.NEW_BLE_UUID_NITIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        dfu = service(DFU_SERVICE);
        characteristic(dfu, DFU_CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        old = service(BluetoothService.SERVICE_UUID);
        characteristic(old, BluetoothService.UUID_KEY_DATA, BluetoothGattCharacteristic.PROPERTY_WRITE);
        versionRead = characteristic(old, BluetoothService.UUID_VERSION_KEY_DATA, BluetoothGattCharacteristic.PROPERTY_READ);
        masterRead = characteristic(old, BluetoothService.UUID_MASTER_VERSION, BluetoothGattCharacteristic.PROPERTY_READ);
        characteristic(old, "d44bc439-abfd-45a2-b575-925416129906", BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        ota = service(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE.toString());
        characteristic(ota, bleGlobalVariables.UUID_OTA_DATA_CHARACTERISTIC.toString(),
                BluetoothGattCharacteristic.PROPERTY_WRITE);
    }

    @Override
    protected BluetoothGattService[] services() {
        return new BluetoothGattService[]{main, dfu, old, ota};
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void connected() {
        versionRead.setValue(StringUtils.bytesToHexString(version).getBytes());
        masterRead.setValue(masterVersion.getBytes());
    }

    /** The last command with this id, or null. */
    public Command last(int cmd) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).cmd == cmd) {
                return received.get(i);
            }
        }
        return null;
    }

    @Override
    protected int onWrite(BluetoothGattCharacteristic c, byte[] value) {
        if (c.getUuid().toString().equalsIgnoreCase(DFU_CONTROL)) {
            dfuWrites.add(value);
            dropLink(); // the lock restarts in its boot loader
            return 0;
        }
        if (c.getService() == ota) {
            otaWrites.add(value);
            endSessionAfter(IDLE_MS);
            return 0;
        }
        if (c.getService() == old && value.length >= 4) {
            endSessionAfter(IDLE_MS);
            return olderModel(value);
        }
        if (c != write || value.length < 4) {
            return 0;
        }
        int cmd = value[2] & 0xFF;
        int op = value[3] & 0xFF;
        byte[] payload = value.length > 10 ? Arrays.copyOfRange(value, 10, value.length) : new byte[0];
        // fingerprint template data (0x6B, 4) is sent plain
        Command command = new Command(cmd, op, cmd == 0x6B && op == 4 ? payload : plain(cmd, payload));
        received.add(command);
        answer(value, command);
        return 0;
    }

    private byte[] plain(int cmd, byte[] payload) {
        if (payload.length == 0 || payload.length % 16 != 0) {
            return payload;
        }
        String key = cmd == 0x67 && sessionKey != null ? StringUtils.bytesToHexString(sessionKey)
                : SdkConfig.DEFAULT_CODE_HEAD + mac.replace(":", "");
        byte[] plain = AESHelper.decrypt(payload, key);
        return plain == null ? payload : plain;
    }

    private void answer(byte[] header, Command command) {
        switch (command.cmd) {
            case 0x77: { // session key, encrypted with the lock's AES key
                sessionKey = new byte[16];
                for (int i = 0; i < 16; i++) {
                    sessionKey[i] = (byte) (0x30 + i * 7);
                }
                send(header, AESHelper.encrypt(sessionKey, aesKey));
                break;
            }
            case 0x67: { // open: the key must be the lock's Bluetooth key
                int s = command.text().equals(bleKey) ? status : 0x80;
                send(header, new byte[]{(byte) s, (byte) battery, version[0], version[1], version[2]});
                break;
            }
            case 0x65: // new binding: AES key text in the first 16 bytes, Bluetooth key in the next 16
                aesKey = text(command.plain, 0, 16);
                bleKey = text(command.plain, 16, 32);
                byte[] init = new byte[22];
                init[0] = (byte) status;
                init[1] = (byte) battery;
                System.arraycopy(version, 0, init, 2, 3);
                System.arraycopy(bcd(imei), 0, init, 5, 8);
                System.arraycopy(bcd(imsi), 0, init, 13, 8);
                init[21] = 1; // network module initialised
                send(header, init);
                break;
            case 0x66: // new keys: both (op 3, as for 0x65), or the AES key (1) or the Bluetooth key (2) alone
                if (command.op == 3) {
                    aesKey = text(command.plain, 0, 16);
                    bleKey = text(command.plain, 16, 32);
                } else if (command.op == 1) {
                    aesKey = command.text();
                } else {
                    bleKey = command.text();
                }
                send(header, new byte[]{(byte) status});
                break;
            case 0x6B: // fingerprint: template data in parts (part index, additive sum, data), answered after the last
                if (command.op == 4) {
                    byte[] p = command.plain;
                    int sum = 0;
                    for (int i = 5; i < p.length; i++) {
                        sum += p[i] & 0xFF;
                    }
                    templateOk &= sum == StringUtils.byteArrayToInt(Arrays.copyOfRange(p, 1, 5));
                    template.write(p, 5, p.length - 5);
                    if (header[8] == 0) {
                        send(header, new byte[]{(byte) (templateOk ? status : 1)});
                    } else {
                        endSessionAfter(IDLE_MS);
                    }
                } else {
                    templateOk = true;
                    template.reset();
                    send(header, new byte[]{(byte) status});
                }
                break;
            case 0x6A: // learn a card: the number read
                if (command.op == 1) {
                    byte[] data = new byte[2 + card.length];
                    data[0] = (byte) status;
                    data[1] = (byte) card.length;
                    System.arraycopy(card, 0, data, 2, card.length);
                    send(header, data);
                } else {
                    send(header, new byte[]{(byte) status});
                }
                break;
            case 0x71: { // records, one notification each; none: count 0
                if (records.isEmpty()) {
                    send(header, new byte[]{0, 0});
                }
                for (int i = 0; i < records.size(); i++) {
                    byte[] data = new byte[2 + 17];
                    data[0] = (byte) records.size();
                    data[1] = (byte) (i + 1);
                    System.arraycopy(records.get(i), 0, data, 2, 17);
                    send(header, data);
                }
                break;
            }
            default:
                send(header, new byte[]{(byte) status});
        }
    }

    /**
     * A packet on the older service: AES commands are collected over their fragments and kept; plain ones are master
     * firmware (0x12 request / firmware size and sum / check / jump, 0x13 part header and 64 frames of 16 bytes).
     * The returned status is the lock's answer.
     */
    private int olderModel(byte[] v) {
        int cmd = v[1] & 0x3F;
        int index = v[3] & 0xFF;
        byte[] body = Arrays.copyOfRange(v, 4, Math.min(v.length, 5 + (v[0] & 0x0F)));
        if ((v[1] & 0x80) != 0) {
            return masterFirmware(cmd, index, body);
        }
        if (index == 0) {
            part = new ByteArrayOutputStream();
        }
        part.write(body, 0, body.length);
        byte[] all = part.toByteArray();
        byte[] plain = AESHelper.decrypt(all, SdkConfig.DEFAULT_CODE_HEAD + mac.replace(":", ""));
        Command command = new Command(cmd, (v[1] & 0x40) != 0 ? 1 : 0, plain == null ? all : plain);
        if (index > 0 && !received.isEmpty()) {
            received.set(received.size() - 1, command);
        } else {
            received.add(command);
        }
        return status;
    }

    private int masterFirmware(int cmd, int index, byte[] body) {
        if (cmd == 0x12) {
            switch (body[0]) {
                case 1: // update request
                    firmware.reset();
                    return status;
                case 2: // size and sum of the whole firmware, least significant byte first
                    firmwareSum = littleEndian(body, 5);
                    return status;
                case 4: // check the firmware taken
                    return sum(firmware.toByteArray()) == firmwareSum ? status : 144;
                default: // 5: jump to the new firmware
                    return status;
            }
        }
        if (index == 0x80) { // part header: index, sum of its 1024 bytes
            part = new ByteArrayOutputStream();
            partSum = littleEndian(body, 5);
            return 0;
        }
        part.write(body, 0, body.length);
        if (index < 64) {
            return 0;
        }
        byte[] data = part.toByteArray();
        if (sum(data) != partSum) {
            return 143; // send the part again
        }
        firmware.write(data, 0, data.length);
        return status;
    }

    private static int littleEndian(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }

    private static int sum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return sum;
    }

    private static String text(byte[] b, int from, int to) {
        return new String(Arrays.copyOfRange(b, from, Math.min(to, b.length))).replace("\u0000", "");
    }

    /** Decimal digits packed two to a byte, high half first, filled up with F. */
    private static byte[] bcd(String digits) {
        byte[] out = new byte[8];
        Arrays.fill(out, (byte) 0xFF);
        for (int i = 0; i < digits.length() && i < 16; i++) {
            int d = digits.charAt(i) - '0';
            out[i / 2] = (byte) (i % 2 == 0 ? (d << 4) | (out[i / 2] & 0x0F) : (out[i / 2] & 0xF0) | d);
        }
        return out;
    }

    private void send(byte[] header, byte[] data) {
        byte[] out = new byte[10 + data.length];
        System.arraycopy(header, 0, out, 0, Math.min(10, header.length));
        out[8] = 0;
        System.arraycopy(data, 0, out, 10, data.length);
        notify(notify, out);
        endSessionAfter(IDLE_MS);
    }

    /** A record of the kind the lock keeps: open type, user word, time (seconds), record type 1. */
    public static byte[] record(int openType, int word, int time) {
        byte[] r = new byte[17];
        r[0] = (byte) openType;
        System.arraycopy(StringUtils.int2byte(word), 0, r, 1, 4);
        System.arraycopy(StringUtils.int2byte(time), 0, r, 5, 4);
        r[16] = 1;
        return r;
    }
}
