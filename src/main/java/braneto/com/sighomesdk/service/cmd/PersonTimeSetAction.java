/*
 * Sends a time value and a mute flag to the lock and reports the lock's answer to the SDK result
 * handler as message 17. executeAction chooses the frame format from the characteristic it is
 * given. The characteristic with the fixed UUID gets an encrypted block split into 16-byte
 * packets, each with a 4-byte header. Any other characteristic gets a single 10-byte header
 * followed by an encrypted block. Either notifyResult or result ends the command, and isReConnect
 * asks for a reconnect only until one of them, or setNoReconnect, has run.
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

public class PersonTimeSetAction implements CmdInterface {
    private static final int NEW_BLE_TIME_SET = 0x6c;
    private boolean ismute = false;
    /**
     * Set by notifyResult, result and setNoReconnect; once it is true, isReConnect returns false.
     */
    private boolean isEnd = false;
    int time = 0;

    public PersonTimeSetAction(String imei, boolean ismute, int time) {
        this.ismute = ismute;
        this.time = time;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        // The device address without colons is appended to SdkConfig.DEFAULT_CODE_HEAD to form the
        // AES key in both branches.
        String mac = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] timeBytes = StringUtils.int2byte(time);
            Log.e("Blue", "time" + time);
            byte[] temp = new byte[16];
            System.arraycopy(timeBytes, 0, temp, 0, timeBytes.length);
            // Byte 4 of the 16-byte plaintext carries the mute flag and stays zero when the lock
            // is not muted.
            if (ismute)
            {
                temp[4] = 0x01;
            }
            byte[] outenc = AESHelper.encrypt(temp, SdkConfig.DEFAULT_CODE_HEAD + mac);
            int packageCount = 0;
            int remain = 0;
            // The packet count is the ciphertext length divided by 16, rounded up: 16 bytes give 1
            // packet, and 20 bytes give 2 packets with a 4-byte last packet.
            if (outenc.length % 16 != 0) {
                remain = 1;
            }
            packageCount = outenc.length / 16 + remain;
            for (int j = 0; j < packageCount; j++) {
                byte[] airbites = null;
                if (j == packageCount - 1) {
                    airbites = Arrays.copyOfRange(outenc, j * 16, outenc.length);
                } else {
                    airbites = Arrays.copyOfRange(outenc, j * 16, j * 16 + 16);
                }
                byte[] values = new byte[4 + airbites.length];
                // Byte 0 is built from the payload length minus one and a flag set when more than
                // one packet is sent. Byte 1 is command id 14, byte 2 the fragment id and byte 3
                // the packet index.
                values[0] = BlueboothUtils.getHeaderByte(0, airbites.length - 1, packageCount > 1);
                values[1] = BlueboothUtils.getCmdidByte(14);
                values[2] = (byte) BlueboothUtils.getFragmentid();
                values[3] = (byte) j;
                System.arraycopy(airbites, 0, values, 4, airbites.length);
                mBleCatCha.setValue(values);
                mBLE.writeCharacteristic(mBleCatCha);
            }
        } else {
            // Frame layout: byte 0 is the fragment id, byte 1 is 0x01, byte 2 is command 0x6c, the
            // bytes from 4 hold the current Unix time in seconds, and byte 8 is zero. The
            // encrypted block is appended from byte 10.
            byte[] values = new byte[10];
            values[0] = (byte) (BlueboothUtils.getFragmentid());
            values[2] = (byte) NEW_BLE_TIME_SET;
            byte[] nowBytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(nowBytes, 0, values, 4, nowBytes.length);
            values[8] = 0x00;
            // The plaintext here is the current seconds followed by zero padding up to 16 bytes.
            byte[] temp = new byte[16];
            values[1] = (byte) 0x01;
            System.arraycopy(nowBytes, 0, temp, 0, nowBytes.length);
            byte[] outenc = AESHelper.encrypt(temp, SdkConfig.DEFAULT_CODE_HEAD + mac);

            byte[] values2 = new byte[outenc.length + values.length];
            System.arraycopy(values, 0, values2, 0, values.length);
            System.arraycopy(outenc, 0, values2, values.length, outenc.length);
            mBleCatCha.setValue(values2);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setDynamicKey(byte[] bytes) {

    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void notifyResult(byte[] bytes) {
        BleResponse res = BleResponse.toBleResponse(bytes);
        sendSetCodeResult(res.errcode);
        isEnd = true;
    }

    @Override
    public void result(int result, String extra1, String extra2) {
        isEnd = true;
        sendSetCodeResult(result);
    }

    /**
     * Posts code 17 to the SDK's result handler, with the result as the message object.
     */
    private void sendSetCodeResult(int result) {
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(17, result);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }
}
