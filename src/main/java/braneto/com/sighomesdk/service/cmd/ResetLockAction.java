/*
 * Sends a reset command to the lock and reports the outcome as message 27 on the SDK result
 * handler. On the fixed-UUID characteristic it AES-encrypts 16 zero bytes, using
 * SdkConfig.DEFAULT_CODE_HEAD plus the colon-free device address as the key. It then splits the
 * ciphertext into 16-byte packets, each with a 4-byte header. On any other characteristic it
 * writes one unencrypted 10-byte frame. notifyResult and result both post message 27, and no
 * reconnect is ever requested.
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

public class ResetLockAction implements CmdInterface {
    private static final int NEW_BLE_RESET_LOCK = 0x6f;


    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        String mac=mBLE.getmBluetoothDeviceAddress().replace(":","").toString();

        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] values=new byte[16];
            byte[] outenc = AESHelper.encrypt(values, SdkConfig.DEFAULT_CODE_HEAD + mac);
            int packageCount = 0;
            int remain = 0;
            // The packet count is the ciphertext length divided by 16, rounded up: 16 bytes give
            // one packet, and 32 bytes give two.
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
                byte[] values1 = new byte[4 + airbites.length];
                values1[0] = BlueboothUtils.getHeaderByte(0, airbites.length - 1, packageCount > 1);
                // Byte 1 holds command id 24, byte 2 the fragment id and byte 3 the packet index.
                values1[1] = BlueboothUtils.getCmdidByte(24);
                values1[2] = (byte) BlueboothUtils.getFragmentid();
                values1[3] = (byte) j;
                System.arraycopy(airbites, 0, values1, 4, airbites.length);
                mBleCatCha.setValue(values1);
                mBLE.writeCharacteristic(mBleCatCha);
                // Logs the first five ciphertext bytes in hex, so at least five bytes are needed.
                // Negative bytes are sign-extended, so 0x9c prints as ffffff9c.
                Log.e("BluetoothService",Integer.toHexString(outenc[0])+":"+Integer.toHexString(outenc[1])+":"+Integer.toHexString(outenc[2])+":"+Integer.toHexString(outenc[3])+":"+Integer.toHexString(outenc[4]));
            }
        }else{
            // Frame layout: byte 0 is the fragment id, byte 2 is command 0x6f, the bytes from 4
            // hold the current Unix time in seconds, and byte 8 is zero. No encrypted part
            // follows.
            byte[] values = new byte[10];
            values[0] = (byte) (BlueboothUtils.getFragmentid());
            values[2] = (byte) NEW_BLE_RESET_LOCK;
            byte[] nowBytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(nowBytes, 0, values, 4, nowBytes.length);
            values[8] = 0x00;
            byte[] values2 = new byte[values.length];
            System.arraycopy(values, 0, values2, 0, values.length);

            mBleCatCha.setValue(values2);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    @Override
    public void setDynamicKey(byte[] bytes) {

    }

    @Override
    public void setNoReconnect() {

    }

    @Override
    public void notifyResult(byte[] bytes) {
        // Posts the error code parsed from the lock's response by BleResponse.
        BleResponse res = BleResponse.toBleResponse(bytes);
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(27, res.errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void result(int result, String extra1, String extra2) {

        Log.e("SDK", "result======"+result);
        // The code passed in is posted unchanged as the message object.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(27, result);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }
}
