package lockdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.ixrirex.liblock.request.AbsRequest;
import com.tmc.libprotocol.utils.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.zip.CRC32;

import app.lock.packet.util.AuthCode;
import app.packet.Packet;

/**
 * An ICIN ("purple light") lock as ICINLock talks to it: service fff0, the app writes frames on fff2 and the lock
 * answers on fff1 in 20-byte pieces. Frames are read and built with the project's own {@link Packet} (the lock's
 * half of the protocol: a request object whose bytes are the lock's answer and whose comm key is the key of the
 * cipher mode). The lock keeps its super admin, the users' sign keys and a session key, hands out 0x06 tokens and
 * checks the auth codes with {@link AuthCode}, answers lock info, time sync, reset, records, fingerprint enrolment (three
 * steps) and firmware transfer, and says 0x11 (not supported) to anything else.
 */
public class IcinLock extends GattDevice {

    public static final String SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String RECEIVE = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final String SEND = "0000fff2-0000-1000-8000-00805f9b34fb";

    public final String lockId;
    public final String superAdminSign = "0F1E2D3C4B5A69788796A5B4C3D2E1F0";
    public String superAdminId;
    public final Map<String, String> userSignKeys = new HashMap<>();
    /** Command ids received, as hex ("3008"). */
    public final List<String> received = new ArrayList<>();
    /** Answers with a broken checksum while set. */
    public boolean corrupt;
    public boolean fwComplete;

    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic recv;
    private final BluetoothGattCharacteristic send;
    private final ByteArrayOutputStream inbox = new ByteArrayOutputStream();
    private final ByteArrayOutputStream fw = new ByteArrayOutputStream();
    private String sessionKey;
    private int nextToken = 0x1000;
    private int keyCounter = 1;
    private int fwSize;
    private int fwCrc;

    public IcinLock(BluetoothAdapter adapter, String mac, String lockId, String advertisedName) {
        super(adapter, mac, advertisedName);
        this.lockId = lockId;
        service = service(SERVICE);
        recv = characteristic(service, RECEIVE, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        send = characteristic(service, SEND, BluetoothGattCharacteristic.PROPERTY_WRITE);
    }

    @Override
    protected BluetoothGattService[] services() {
        return new BluetoothGattService[]{service};
    }

    @Override
    protected int onWrite(BluetoothGattCharacteristic c, byte[] value) {
        if (!c.getUuid().equals(send.getUuid())) {
            return 0;
        }
        inbox.write(value, 0, value.length);
        while (true) {
            byte[] all = inbox.toByteArray();
            if (all.length < 12) {
                break;
            }
            int total = 14 + (ByteBuffer.wrap(all, 8, 4).getInt() >>> 16);
            if (all.length < total) {
                break;
            }
            inbox.reset();
            inbox.write(all, total, all.length - total);
            handle(Arrays.copyOf(all, total));
        }
        return 0;
    }

    private String key(int mode) {
        return mode == 2 ? lockId : mode == 3 ? sessionKey : null;
    }

    /** The lock's half of a Packet: the answer bytes and the key of the cipher. */
    private static final class Answer extends AbsRequest {
        private final byte[] bytes;

        Answer(byte[] bytes, String commKey) {
            this.bytes = bytes;
            setCommKey(commKey);
        }

        @Override
        public byte[] toBytes() {
            return bytes;
        }
    }

    private void handle(byte[] frame) {
        Packet in = new Packet();
        byte cipher = frame[7];
        in.setRequest(new Answer(new byte[0], key(cipher & 0x0F)));
        ByteBuffer p = ByteBuffer.wrap(in.decode(frame));
        short cmd = p.getShort();
        received.add(Integer.toHexString(cmd & 0xFFFF));
        if (silent) {
            return;
        }
        switch (cmd & 0xFFFF) {
            case 0x3092: { // sign key of the super admin
                text(p, 40);
                superAdminId = text(p, 20);
                reply(cipher, cmd, -1, 0, b -> {
                    b.put(CryptoUtils.hexStr2Byte(newKey()));
                    b.put(CryptoUtils.hexStr2Byte(superAdminSign));
                });
                break;
            }
            case 0x3093: { // comm key: checked against the operator's sign key
                text(p, 40);
                text(p, 20);
                String keyId = text(p, 40);
                String opt = text(p, 20);
                String user = text(p, 20);
                String code = code(p);
                String sign = opt.equals(superAdminId) ? superAdminSign : userSignKeys.get(opt);
                if (code == null || !code.equals(AuthCode.INSTANCE.authCodeForUserOp(opt, keyId, user, 0, sign))) {
                    reply(cipher, cmd, -1, 0x09, b -> { });
                    return;
                }
                String k = newKey();
                reply(cipher, cmd, -1, 0, b -> b.put(CryptoUtils.hexStr2Byte(k)));
                sessionKey = k;
                break;
            }
            case 0x3094: { // a user's permission, asked by the super admin
                text(p, 40);
                String sa = text(p, 20);
                String keyId = text(p, 40);
                String user = text(p, 20);
                String code = code(p);
                if (code == null || !code.equals(AuthCode.INSTANCE.authCodeForAdmin(sa, keyId, user, superAdminSign))) {
                    reply(cipher, cmd, -1, 0x09, b -> { });
                    return;
                }
                String sign = userSignKeys.get(user);
                if (sign == null) {
                    reply(cipher, cmd, -1, 0x04, b -> { });
                    return;
                }
                reply(cipher, cmd, -1, 0, b -> {
                    b.put(CryptoUtils.hexStr2Byte(newKey()));
                    b.put(CryptoUtils.hexStr2Byte(sign));
                });
                break;
            }
            case 0x3004: { // reset to factory state, by the super admin
                text(p, 40);
                String sa = text(p, 20);
                String keyId = text(p, 40);
                int token = p.getInt();
                String code = code(p);
                if (code == null) {
                    int t = nextToken++;
                    reply(cipher, cmd, -1, 6, b -> b.putInt(t));
                    return;
                }
                if (!code.equals(AuthCode.INSTANCE.authCodeForLock(lockId, token, superAdminSign))) {
                    reply(cipher, cmd, -1, 0x09, b -> b.putInt(0));
                    return;
                }
                superAdminId = null;
                userSignKeys.clear();
                reply(cipher, cmd, -1, 0, b -> b.putInt(token));
                break;
            }
            case 0x300A: // NB gateway
            case 0x3007: // time
                reply(cipher, cmd, -1, 0, b -> { });
                break;
            case 0x3008: // lock info
                reply(cipher, cmd, -1, 0, b -> {
                    b.put((byte) 87);
                    b.put((byte) 5);
                    b.putInt(1700000000);
                    block(b, "HW1.0", 20);
                    block(b, "SW2.3", 20);
                    block(b, "860000000000001", 20);
                });
                break;
            case 0x3001: { // add user
                text(p, 40);
                String sa = text(p, 20);
                String keyId = text(p, 40);
                String user = text(p, 20);
                p.get();
                p.get();
                p.getInt();
                p.getInt();
                int role = p.get() & 0xFF;
                text(p, 20);
                int token = p.getInt();
                String code = code(p);
                if (role == 0xFF) {
                    superAdminId = sa;
                    reply(cipher, cmd, -1, 0, b -> b.putInt(0));
                    return;
                }
                if (code == null) {
                    int t = nextToken++;
                    reply(cipher, cmd, -1, 6, b -> b.putInt(t));
                    return;
                }
                if (!code.equals(AuthCode.INSTANCE.authCodeForAdmin(sa, keyId, token, superAdminSign))) {
                    reply(cipher, cmd, -1, 0x09, b -> b.putInt(0));
                    return;
                }
                userSignKeys.put(user, newKey());
                reply(cipher, cmd, -1, 0, b -> b.putInt(token));
                break;
            }
            case 0x3005: { // open
                String keyId = text(p, 40);
                String user = text(p, 20);
                p.get();
                p.getInt();
                int token = p.getInt();
                String code = code(p);
                if (code == null) {
                    int t = nextToken++;
                    reply(cipher, cmd, -1, 6, b -> b.putInt(t));
                    return;
                }
                if (!code.equals(AuthCode.INSTANCE.authCodeForUser(keyId, user, token, userSignKeys.get(user)))) {
                    reply(cipher, cmd, -1, 0x09, b -> b.putInt(0));
                    return;
                }
                reply(cipher, cmd, -1, 0, b -> b.putInt(token));
                break;
            }
            case 0x3009: { // records: two, then none
                text(p, 40);
                text(p, 20);
                text(p, 40);
                text(p, 20);
                short from = p.getShort();
                int n = from == 0 ? 2 : 0;
                reply(cipher, cmd, -1, 0, b -> {
                    b.put((byte) n);
                    for (int i = 0; i < n; i++) {
                        b.put((byte) 1);
                        block(b, "user" + i, 20);
                        b.putInt(1700000000 + i);
                    }
                });
                break;
            }
            case 0x300B: { // firmware transfer request
                text(p, 40);
                text(p, 20);
                p.getInt();
                int size = p.getInt();
                int crc = p.getInt();
                int token = p.getInt();
                String code = code(p);
                if (code == null) {
                    int t = nextToken++;
                    reply(cipher, cmd, -1, 6, b -> b.putInt(t));
                    return;
                }
                if (!code.equals(AuthCode.INSTANCE.authCodeForLock(lockId, token, superAdminSign))) {
                    reply(cipher, cmd, -1, 0x09, b -> b.putInt(0));
                    return;
                }
                fwSize = size;
                fwCrc = crc;
                fw.reset();
                reply(cipher, cmd, -1, 0, b -> b.putInt(0x7777));
                break;
            }
            case 0x300C: { // firmware slice
                p.getInt();
                p.getInt();
                int off = p.getInt();
                int n = p.getShort();
                if (off != fw.size()) {
                    reply(cipher, cmd, -1, 0x05, b -> { });
                    return;
                }
                byte[] slice = new byte[n];
                p.get(slice);
                fw.write(slice, 0, n);
                if (fw.size() == fwSize) {
                    CRC32 c = new CRC32();
                    c.update(fw.toByteArray());
                    fwComplete = (int) c.getValue() == fwCrc;
                }
                reply(cipher, cmd, -1, 0, b -> { });
                break;
            }
            case 0x30FF: { // extended commands
                int sub = p.get();
                p.get();
                if (sub != 0x09) {
                    reply(cipher, cmd, sub, 0x11, b -> { });
                    return;
                }
                // fingerprint enrolment: three presses
                String auth = text(p, 20);
                String keyId = text(p, 40);
                String user = text(p, 20);
                p.getInt();
                p.getInt();
                p.get();
                int token = p.getInt();
                String code = code(p);
                if (code == null) {
                    int t = nextToken++;
                    reply(cipher, cmd, sub, 6, b -> b.putInt(t));
                    return;
                }
                if (!code.equals(AuthCode.INSTANCE.authCodeForUserOp(auth, keyId, user, token, userSignKeys.get(auth)))) {
                    reply(cipher, cmd, sub, 0x09, b -> b.putInt(0));
                    return;
                }
                for (int done = 0; done <= 2; done++) {
                    int complete = done == 2 ? 1 : 0;
                    reply(cipher, cmd, sub, 0, b -> {
                        b.putInt(token);
                        b.put((byte) complete);
                        b.putShort((short) 3);
                    });
                }
                break;
            }
            default:
                reply(cipher, cmd, -1, 0x11, b -> { });
        }
    }

    private String newKey() {
        return String.format("%032X", keyCounter++ * 7919L);
    }

    private static String text(ByteBuffer b, int n) {
        byte[] bytes = new byte[n];
        b.get(bytes);
        return new String(bytes).replace("\u0000", "");
    }

    private static String code(ByteBuffer b) {
        int n = b.get();
        if (n == 0) {
            return null;
        }
        byte[] bytes = new byte[n];
        b.get(bytes);
        return CryptoUtils.byte2HexStr(bytes);
    }

    private static void block(ByteBuffer b, String s, int n) {
        byte[] bytes = new byte[n];
        System.arraycopy(s.getBytes(), 0, bytes, 0, s.length());
        b.put(bytes);
    }

    private void reply(byte cipher, short cmd, int sub, int status, Consumer<ByteBuffer> body) {
        ByteBuffer out = ByteBuffer.allocate(2048);
        out.putShort(cmd);
        if (sub >= 0) {
            out.put((byte) sub);
            out.put((byte) 0);
        }
        out.put((byte) status);
        body.accept(out);
        Packet packet = new Packet();
        packet.setCipherMode(cipher);
        packet.setRequest(new Answer(Arrays.copyOf(out.array(), out.position()), key(cipher & 0x0F)));
        byte[] frame = packet.encode();
        if (corrupt) {
            frame[frame.length - 1]++;
        }
        for (int i = 0; i < frame.length; i += 20) {
            notify(recv, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
        }
    }

    /** The firmware bytes received so far. */
    public byte[] firmware() {
        return fw.toByteArray();
    }
}
