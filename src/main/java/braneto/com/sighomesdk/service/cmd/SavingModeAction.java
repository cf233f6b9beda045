/*
 * Sends a broadcast-interval setting to the lock and relays the outcome. executeAction converts
 * the interval to 0.625 units and packs it into the first two bytes of a 16-byte block. It
 * encrypts that block with a key made from SdkConfig.DEFAULT_CODE_HEAD and the colon-stripped
 * device MAC, then writes it in one of two frame layouts chosen by the characteristic UUID. The
 * reply comes back through result or notifyResult; each marks the action ended and posts message
 * 15 to SIGLockApi's result handler, so isReConnect stops asking for a reconnect once either has
 * run.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SavingModeAction implements CmdInterface {
    private String mBleMac;

    /**
     * Interval in the caller's unit; it is divided by 0.625 before it is sent.
     */
    private long mBoradTime;
    /**
     * Set by result, notifyResult or setNoReconnect; isReConnect returns the opposite.
     */
    private boolean isActionEnd = false;
    private static final int NEW_BLE_SET_BOARD_TIME = 0x6d;

    public SavingModeAction(long btime) {
        this.mBoradTime = btime;
    }

    @Override
    public void executeAction(BluetoothLeClass bluetooth, BluetoothGattCharacteristic mBleCatCha) {
        // The MAC is used only as part of the encryption key; removing the colons turns
        // "AA:BB:..." into "AABB...".
        mBleMac = bluetooth.getmBluetoothDeviceAddress().replace(":", "").toString();
        // broadcast time in units of 0.625
        String hexStr = Long.toHexString((long) (mBoradTime / 0.625));

        // The UUID picks the framing. This characteristic takes fragments of at most 16 encrypted
        // bytes with a 4-byte prefix; any other characteristic gets a single packet with a 10-byte
        // header.
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte value[] = new byte[16];

            // The value is stored high byte first. For "640", value[1] = 0x40 and value[0] = 0x06.
            // With two or fewer hex digits only value[1] is set and value[0] stays zero.
            if (hexStr.length() > 2) {
                value[1] = (byte) Integer.parseInt(hexStr.substring(hexStr.length() - 2, hexStr.length()), 16);
                value[0] = (byte) Integer.parseInt(hexStr.substring(0, hexStr.length() - 2), 16);
            } else {
                value[1] = (byte) Integer.parseInt(hexStr, 16);
            }

            String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mBleMac;

            byte[] payload = AESHelper.encrypt(value, encodeKey);

            int packetcount = 0;

            // Rounds up: a 16-byte payload gives 1 fragment and a 20-byte payload would give 2.
            if (payload.length % 16 == 0) {
                packetcount = payload.length / 16;
            } else {
                packetcount = payload.length / 16 + 1;
            }

            int start;
            int end;
            for (int i = 0; i < packetcount; i++) {
                // Only the last fragment may be shorter than 16 bytes; it takes whatever remains.
                if (i == packetcount - 1) {//the last packet
                    start = i * 16;
                    end = payload.length;
                } else {
                    start = i * 16;
                    end = start + 16;
                }

                byte[] body = Arrays.copyOfRange(payload, start, end);
                byte[] cmd = new byte[4 + body.length];

                // The prefix holds a header byte built from the body length minus one and a flag
                // for more than one fragment, then command id 9, a fragment id from
                // BlueboothUtils, and the fragment index.
                cmd[0] = BlueboothUtils.getHeaderByte(0, body.length - 1, packetcount > 1);
                cmd[1] = BlueboothUtils.getCmdidByte(9);
                cmd[2] = (byte) BlueboothUtils.getFragmentid();
                cmd[3] = (byte) i;

                System.arraycopy(body, 0, cmd, 4, body.length);
                mBleCatCha.setValue(cmd);
                bluetooth.writeCharacteristic(mBleCatCha);
                Log.e("BluetoothService", Integer.toHexString(payload[0]) + ":" + Integer.toHexString(payload[1]) + ":" + Integer.toHexString(payload[2]) + ":" + Integer.toHexString(payload[3]) + ":" + Integer.toHexString(payload[4]));
            }

        } else {
            //AES字段拼接
            //fragmentid cmdid fragmentindex datetime random needreply packetdata
            //包头
            byte header[] = new byte[1 + 1 + 1 + 1 + 4 + 1 + 1];

            // Header layout as filled here: byte 0 fragment id, 1 encrypt type, 2 command id, 3
            // left zero, 4 to 7 the current time in seconds from StringUtils.int2byte, 8 the reply
            // flag, 9 zero.
            header[0] = (byte) BlueboothUtils.getFragmentid();//frame id
            header[2] = NEW_BLE_SET_BOARD_TIME;//cmd id

            byte[] bytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(bytes, 0, header, 4, bytes.length);

            byte needReply = 0;
            header[8] = needReply;//需要app响应

            byte value[] = new byte[16];
            header[1] = (byte) 1;//encrypt type

            if (hexStr.length() > 2) {
                value[1] = (byte) Integer.parseInt(hexStr.substring(hexStr.length() - 2, hexStr.length()), 16);
                value[0] = (byte) Integer.parseInt(hexStr.substring(0, hexStr.length() - 2), 16);
            } else {
                value[1] = (byte) Integer.parseInt(hexStr, 16);
            }

            String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mBleMac;

            byte[] payload = AESHelper.encrypt(value, encodeKey);

            // The encrypted block follows the 10-byte header directly, so the packet is 10 +
            // payload.length bytes.
            byte[] packet = new byte[10 + payload.length];

            System.arraycopy(header, 0, packet, 0, header.length);
            System.arraycopy(payload, 0, packet, 10, payload.length);

            mBleCatCha.setValue(packet);
            bluetooth.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void result(int status, String rep, String errmsg) {
        // Message 15 carries the raw status as its obj.
        isActionEnd = true;
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(15, status);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void setDynamicKey(byte[] data) {

    }

    @Override
    public boolean isReConnect() {
        return !isActionEnd;
    }

    @Override
    public void setNoReconnect() {
        isActionEnd = true;
    }

    @Override
    public void notifyResult(byte[] data) {
        // For a notification, the errcode parsed from the bytes is reported in place of a status.
        BleResponse br = BleResponse.toBleResponse(data);
        isActionEnd = true;
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(15, br.errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }
}
