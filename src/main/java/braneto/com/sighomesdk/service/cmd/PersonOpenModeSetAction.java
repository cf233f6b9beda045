/*
 * Sends the lock's opening-mode setting and reports the lock's answer to SIGLockApi's result
 * handler under message code 29. On the legacy-UUID characteristic it encrypts a 16-byte block
 * with the mode in byte 0, keyed by DEFAULT_CODE_HEAD plus the colon-free address. It writes that
 * block in 16-byte chunks under command id 13. On any other characteristic it writes a plain
 * 10-byte frame with command 0x72. There is no second step: each result or notification is
 * reported at once and ends the command.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class PersonOpenModeSetAction implements CmdInterface {
    /**
     * SDK mode values; the legacy path sends mType in byte 0 unchanged.
     */
    public static final int MODE_TYPE_MULTIPLE = 2;
    public static final int MODE_TYPE_OPENED = 0;
    public static final int MODE_TYPE_SINGLE = 1;
    public static final int NEW_BLE_OPEN_MODE = 0x72;
    public static final int NEW_BLE_TYPE_MULTIPLE = 0x1;
    public static final int NEW_BLE_TYPE_SINGLE = 0x2;

    private int mType;
    private boolean isEnd = false;

    /**
     * Only the mode is kept.
     */
    public PersonOpenModeSetAction(String mDeviceid, int type) {
        this.mType = type;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        String address = mBLE.getmBluetoothDeviceAddress();
        String addressPass = address.replace(":", "").toString();
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] touch_data = new byte[16];
            touch_data[0] = (byte) mType;
            byte[] src = AESHelper.encrypt(touch_data, SdkConfig.DEFAULT_CODE_HEAD + addressPass);
            int sum;
            if (src.length % 16 == 0) {
                sum = src.length / 16;
            } else {
                sum = src.length / 16 + 1;
            }
            for (int i = 0; i < sum; i++) {
                byte[] touch_data2;
                int start2;
                int end2;
                // The last chunk takes the remainder, so a 16-byte ciphertext is one 20-byte write
                // with the multi-chunk flag clear.
                if (i == (sum - 1)) {
                    start2 = i * 16;
                    end2 = src.length;
                } else {
                    start2 = i * 16;
                    end2 = start2 + 16;
                }
                touch_data2 = Arrays.copyOfRange(src, start2, end2);
                byte[] param = new byte[touch_data2.length + 4];
                param[0] = BlueboothUtils.getHeaderByte(0, (touch_data2.length - 1),
                        sum > 1);
                param[1] = BlueboothUtils
                        .getCmdidByte(13);
                param[2] = (byte) BlueboothUtils.getFragmentid();
                param[3] = (byte) i;
                System.arraycopy(touch_data2, 0, param, 4, touch_data2.length);
                mBleCatCha.setValue(param);
                mBLE.writeCharacteristic(mBleCatCha);
            }
        } else {
            byte[] param = new byte[10];
            param[0] = (byte) BlueboothUtils.getFragmentid();
            param[2] = (byte) NEW_BLE_OPEN_MODE;
            // mType 1 or 2 is copied into byte 3 as is; any other value, including
            // MODE_TYPE_OPENED 0, leaves it 0.
            if (mType == 1) {
                param[3] = (byte) 1;
            } else if (mType == 2) {
                param[3] = (byte) 2;
            }
            // Bytes 4-7 hold the current Unix time in seconds cut to an int; nothing follows the
            // header on this path.
            byte[] headTime = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(headTime, 0, param, 4, headTime.length);
            param[8] = 0x00;
            mBleCatCha.setValue(param);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }
    @Override
    public void result(int errorcode, String op, String code) {
        // Every result is reported at once, with errorcode in Message.obj.
        sendSetCodeResult(errorcode);
    }


    private void sendSetCodeResult(int errorcode) {
        isEnd = true;
        Message message = SIGLockApi.getInstance().mResultHandler.obtainMessage(29, errorcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(message);
    }

    @Override
    public boolean isReConnect() {
        // True until a result, notification or setNoReconnect ends the command.
        return isEnd == false;
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void notifyResult(byte[] value) {
        isEnd = true;
        BleResponse br = BleResponse.toBleResponse(value);
        sendSetCodeResult(br.errcode);
    }
}
