/*
 * Sends an alarm setting, a type byte and an on/off value byte, to the lock in a 16-byte block
 * AES-encrypted with DEFAULT_CODE_HEAD plus the colon-less MAC. The path is chosen by the
 * characteristic UUID. On a match the ciphertext is split into 16-byte chunks with command id 27.
 * Otherwise it goes in one write behind a 10-byte plain header whose command byte is 0x66. The
 * outcome may arrive through result() or notifyResult(); both stop reconnects and post code 31
 * with the errcode.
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
import braneto.com.sighomesdk.service.entity.OpenResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class WarningSetAction implements CmdInterface {
    private int mAlarmType;
    public static final int ALARM_TYPE_XUGUAN = 0x01;
    public static final int ALARM_TYPE_FANGQIAO = 0x02;
    public static final int ALARM_VALUE_OPEN = 0x01;
    public static final int ALARM_VALUE_CLOSE = 0x00;
    private int mAlarmValue;
    /**
     * Kept from executeAction; the remote branch writes through this field.
     */
    BluetoothLeClass mBle;
    BluetoothGattCharacteristic mBleCatCha;
    private boolean isEnd = false;

    public WarningSetAction(int alarmType, int alarmValue) {
        this.mAlarmType = alarmType;
        this.mAlarmValue = alarmValue;
    }

    @Override
    public void executeAction(BluetoothLeClass BLE, BluetoothGattCharacteristic characteristic) {
        mBle = BLE;
        mBleCatCha = characteristic;
        // Here the MAC comes from the stored device address, not from the GATT device as in the
        // other actions.
        String macstr = BLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        // The UUID is lowercased before comparing, so the case it is reported in does not matter.
        if (characteristic.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            //本地控制
            byte[] sendbyte = new byte[16];
            // Block: byte 0 alarm type, byte 1 value, bytes 2-15 zero.
            sendbyte[0] = (byte) mAlarmType;
            sendbyte[1] = (byte) mAlarmValue;
            byte[] output = AESHelper.encrypt(sendbyte, SdkConfig.DEFAULT_CODE_HEAD + macstr);
            //按16字节分包发送
            int SPLIT_LENGTH = output.length % 16 == 0 ? output.length / 16 : output.length / 16 + 1;
            // Chunk count is ceil(ciphertext length / 16); a 16-byte ciphertext needs one chunk
            // whose header encodes length 15.
            byte[] buf;
            for (int i = 0; i < SPLIT_LENGTH; i++) {
                if (i == SPLIT_LENGTH - 1) {
                    buf = Arrays.copyOfRange(output, 16 * i, output.length);
                } else {
                    buf = Arrays.copyOfRange(output, 16 * i, 16 * i + 16);
                }
                byte[] container = new byte[buf.length + 4];
                container[0] = BlueboothUtils.getHeaderByte(0, buf.length - 1, SPLIT_LENGTH > 1);
                // Two-argument overload with false; the other actions use the one-argument form.
                container[1] = BlueboothUtils.getCmdidByte(27, false);
                container[2] = (byte) BlueboothUtils.getFragmentid();
                container[3] = (byte) i;
                System.arraycopy(buf, 0, container, 4, buf.length);
                characteristic.setValue(container);
                BLE.writeCharacteristic(characteristic);
            }
        } else {
            //远程控制
            byte[] temp = new byte[10];
            // Header: byte 0 fragment id, byte 1 left 0, byte 2 command 0x66, byte 3 left 0, a
            // seconds timestamp from offset 4, byte 8 flag 0, byte 9 zero.
            temp[0] = (byte) BlueboothUtils.getFragmentid();
            temp[2] = (byte) 0x66;
            byte[] timeBytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timeBytes, 0, temp, 4, timeBytes.length);

            temp[8] = (byte) 0x00;
            //直接加密发送
            byte[] content = new byte[16];
            content[0] = (byte) mAlarmType;
            content[1] = (byte) mAlarmValue;
            byte[] output = AESHelper.encrypt(content, SdkConfig.DEFAULT_CODE_HEAD + macstr);
            // The plain header comes first and the ciphertext follows, in a single write.
            byte[] container = new byte[output.length + temp.length];
            System.arraycopy(temp, 0, container, 0, temp.length);
            System.arraycopy(output, 0, container, temp.length, output.length);
            characteristic.setValue(container);
            mBle.writeCharacteristic(characteristic);
        }
    }


    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void result(int errcode, String errmsg, String cmdid) {
        // A transport-level result also ends the action and is reported under the same code as a
        // notification.
        isEnd = true;
        SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi.getInstance().mResultHandler.obtainMessage(31, errcode));

    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void notifyResult(byte[] content) {
        isEnd = true;
        // The notification payload is parsed with OpenResponse, and only its errcode is forwarded.
        OpenResponse response = OpenResponse.toDeviceInitResponse(content);
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(31, response.errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }
}
