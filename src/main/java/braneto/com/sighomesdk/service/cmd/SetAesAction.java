/*
 * Writes a lock's AES key and/or blue key over BLE and reports the outcome. Both keys are
 * encrypted with SdkConfig.DEFAULT_CODE_HEAD plus the colon-stripped MAC. For the characteristic
 * whose UUID is checked, executeAction sends only the AES key as 16-byte fragments and saves the
 * connection; on success, result then sends the blue key the same way through writeBluekey. For
 * any other characteristic it writes one packet with a 10-byte header, whose contents the static
 * OP_TYPE chooses. Outcomes go to SIGLockApi's result handler as message 2 through
 * boardcastStatus. isEnd decides whether a reconnect is still wanted and whether
 * disconnectedAction reports status 128.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetAesAction implements CmdInterface {
    private boolean isEnd = false;
    private String mAeskey;
    private String mBluekey;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private String mMac;

    /**
     * Static, so every instance shares one value; it must be set before executeAction and only
     * matters outside the UUID branch.
     */
    public static int OP_TYPE = SetAesAction.NEW_BLE_OP_ALL;// set aes or blue or all
    private static final int NEW_BLE_SET_BLE_KEY = 0x66;
    public static final int NEW_BLE_OP_AES = 0x01;
    public static final int NEW_BLE_OP_BLE = 0x02;
    public static final int NEW_BLE_OP_ALL = 0x03;

    /**
     * Static flag passed to getCmdidByte with command 1 when the AES key is sent in fragments.
     */
    public static boolean isBind = false;

    public SetAesAction(String aeskey, String bluekey) {
        this.mAeskey = aeskey;
        this.mBluekey = bluekey;
    }

    /**
     * 填充内容
     *
     * @param bluetooth
     * @param mBleCatCha
     */
    @Override
    public void executeAction(BluetoothLeClass bluetooth, BluetoothGattCharacteristic mBleCatCha) {
        // Kept so result, writeBluekey and boardcastStatus can reach the same connection and
        // characteristic after executeAction returns; until then mBLE is null.
        this.mBLE = bluetooth;
        this.mBleCatCha = mBleCatCha;

        String mac = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();

        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {

            String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mac;

            byte[] payload = AESHelper.encrypt(mAeskey, encodeKey);

            int packetcount = 0;

            if (payload.length % 16 == 0) {
                packetcount = payload.length / 16;
            } else {
                packetcount = payload.length / 16 + 1;
            }

            int start;
            int end;
            // Same fragmenting as writeBluekey: 16-byte bodies with a shorter last one, and a
            // prefix using command id 1 and the static isBind.
            for (int i = 0; i < packetcount; i++) {
                if (i == packetcount - 1) {//the last packet
                    start = i * 16;
                    end = payload.length;
                } else {
                    start = i * 16;
                    end = start + 16;
                }

                byte[] body = Arrays.copyOfRange(payload, start, end);
                byte[] cmd = new byte[4 + body.length];

                cmd[0] = BlueboothUtils.getHeaderByte(0, body.length - 1, packetcount > 1);
                cmd[1] = BlueboothUtils.getCmdidByte(1, isBind);
                cmd[2] = (byte) BlueboothUtils.getFragmentid();
                cmd[3] = (byte) i;

                System.arraycopy(body, 0, cmd, 4, body.length);
                mBleCatCha.setValue(cmd);
                bluetooth.writeCharacteristic(mBleCatCha);
            }
        } else {
            //AES字段拼接
            //fragmentid cmdid fragmentindex datetime random needreply packetdata
            //包头
            byte header[] = new byte[1 + 1 + 1 + 1 + 4 + 1 + 1];

            header[0] = (byte) BlueboothUtils.getFragmentid();//frame id
            header[2] = NEW_BLE_SET_BLE_KEY;//cmd id
            // header[1] stays zero for the AES and BLE types; only the ALL branch sets encrypt
            // type 2.
            header[3] = (byte) OP_TYPE;//set type

            byte[] bytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(bytes, 0, header, 4, bytes.length);

            byte needReply = 0;
            header[8] = needReply;//需要app响应

            //AES
            if (OP_TYPE == NEW_BLE_OP_AES) {
                String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mac;

                byte[] payload = AESHelper.encrypt(mAeskey, encodeKey);

                byte[] packet = new byte[10 + payload.length];

                System.arraycopy(header, 0, packet, 0, header.length);
                System.arraycopy(payload, 0, packet, 10, payload.length);

                mBleCatCha.setValue(packet);
                bluetooth.writeCharacteristic(mBleCatCha);

            } else if (OP_TYPE == NEW_BLE_OP_BLE) {
                String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mac;

                byte[] payload = AESHelper.encrypt(mBluekey, encodeKey);

                byte[] packet = new byte[10 + payload.length];

                System.arraycopy(header, 0, packet, 0, header.length);
                System.arraycopy(payload, 0, packet, 10, payload.length);

                mBleCatCha.setValue(packet);
                bluetooth.writeCharacteristic(mBleCatCha);

            } else if (OP_TYPE == NEW_BLE_OP_ALL) {
                int type = 2;
                header[1] = (byte) type;

                // The two keys share one 32-byte buffer, with AES key bytes from offset 0, blue
                // key bytes from offset 16 and zeros elsewhere. Each key must be at most 16 bytes
                // to stay in its half, and arraycopy throws if the blue key is longer.
                int encodeDataLen = 32;

                byte[] payload = new byte[encodeDataLen];

                byte[] aes = mAeskey.getBytes();
                byte[] blue = mBluekey.getBytes();

                System.arraycopy(aes, 0, payload, 0, aes.length);//copy aeskey
                System.arraycopy(blue, 0, payload, 16, blue.length);//copy bluekey

                String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mac;

                payload = AESHelper.encrypt(payload, encodeKey);

                byte[] packet = new byte[10 + payload.length];

                System.arraycopy(header, 0, packet, 0, header.length);
                System.arraycopy(payload, 0, packet, 10, payload.length);

                mBleCatCha.setValue(packet);
                bluetooth.writeCharacteristic(mBleCatCha);
            }
        }
    }

    /**
     * 获取结果
     *
     * @param status
     * @param rep
     * @param errmsg
     */
    @Override
    public void result(int status, String rep, String errmsg) {
        // On success the blue key is sent as a second step. If the blue key is empty, the action
        // instead ends, reports and disconnects here.
        if (status == 0) {
            if (TextUtils.isEmpty(mBluekey)) {
                isEnd = true;
                boardcastStatus(status);
                mBLE.disconnect();
            } else {
                writeBluekey();
            }
        } else {
            // Clearing both keys also makes disconnectedAction return early, so the disconnect
            // that follows produces no second report.
            mBluekey = null;
            mAeskey = null;

            isEnd = true;
            boardcastStatus(status);
            mBLE.disconnect();
        }
    }

    /**
     * Colon-stripped address last set by writeBluekey; executeAction uses a local variable with
     * the same name instead.
     */
    String mac;

    /**
     * write bleKey
     */
    private void writeBluekey() {

        // Sends the blue key on the characteristic saved by executeAction, using command id 2 and
        // no bind flag, and reads the address from the GATT device. It posts no report. Because it
        // sets isEnd, disconnectedAction stays silent afterwards.
        mac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

        String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mac;

        byte[] payload = AESHelper.encrypt(mBluekey, encodeKey);

        int packetcount = 0;

        if (payload.length % 16 == 0) {
            packetcount = payload.length / 16;
        } else {
            packetcount = payload.length / 16 + 1;
        }

        int start;
        int end;
        for (int i = 0; i < packetcount; i++) {
            if (i == packetcount - 1) {//the last packet
                start = i * 16;
                end = payload.length;
            } else {
                start = i * 16;
                end = start + 16;
            }

            byte[] body = Arrays.copyOfRange(payload, start, end);
            byte[] cmd = new byte[4 + body.length];

            cmd[0] = BlueboothUtils.getHeaderByte(0, body.length - 1, packetcount > 1);
            cmd[1] = BlueboothUtils.getCmdidByte(2, false);
            cmd[2] = (byte) BlueboothUtils.getFragmentid();
            cmd[3] = (byte) i;

            System.arraycopy(body, 0, cmd, 4, body.length);
            mBleCatCha.setValue(cmd);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        isEnd = true;
        mBluekey = null;
    }

    /**
     * Posts message 2 with the status as obj and a bundle tagging it as GATEBAN_STATUS_SET_KEY.
     * The colon-separated MAC is added only once executeAction has stored a connection.
     */
    private void boardcastStatus(int status) {
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(2, status);
        Bundle b = new Bundle();
        b.putInt("extra_gateban_status", SIGLockApi.GATEBAN_STATUS_SET_KEY);

        if (mBLE != null) {
            Log.e("sdk", "mBLE.getmBluetoothGatt().getDevice().getAddress()" + mBLE.getmBluetoothGatt().getDevice().getAddress());
            b.putString("mac", mBLE.getmBluetoothGatt().getDevice().getAddress());
        }

        msg.setData(b);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void notifyResult(byte[] data) {
        // A notification ends the action and reports the errcode parsed from its bytes.
        isEnd = true;
        BleResponse br = BleResponse.toBleResponse(data);
        boardcastStatus(br.errcode);
    }

    @Override
    public void setDynamicKey(byte[] data) {

    }

    /**
     * Reports 128 when the link drops before the action has ended. It returns silently when both
     * keys are empty, for example after a failed result has cleared them.
     */
    public void disconnectedAction() {
        if (TextUtils.isEmpty(mBluekey) && TextUtils.isEmpty(mAeskey)) {
            return;
        }

        if (!isEnd) {
            boardcastStatus(128);
        }
    }
}
