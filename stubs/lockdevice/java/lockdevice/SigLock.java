package lockdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
 * records, the session key encrypted with the lock's AES key). DFU mode (service fe59) takes the switch command.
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

    public final String aesKey;
    public final String bleKey;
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

    private final BluetoothGattCharacteristic notify;
    private final BluetoothGattCharacteristic write;
    private final BluetoothGattService main;
    private final BluetoothGattService dfu;
    private byte[] sessionKey;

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
    }

    @Override
    protected BluetoothGattService[] services() {
        return new BluetoothGattService[]{main, dfu};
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
        if (c != write || value.length < 4) {
            return 0;
        }
        int cmd = value[2] & 0xFF;
        int op = value[3] & 0xFF;
        byte[] payload = value.length > 10 ? Arrays.copyOfRange(value, 10, value.length) : new byte[0];
        Command command = new Command(cmd, op, plain(cmd, payload));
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
