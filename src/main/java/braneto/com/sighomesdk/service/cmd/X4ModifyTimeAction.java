/*
 * Changes the validity period of a stored key, chosen by key type and index, using the same
 * local/remote split by characteristic UUID as the other actions. The local path encrypts type,
 * index, start and end and sends them as 16-byte chunks with command id 23. The remote path puts
 * index, start and end behind a 10-byte plain header whose command and operation bytes are chosen
 * from the key type. Every final outcome, from result() or notifyResult(), is posted under code
 * 26. errcode 133 from result() is not final and leaves reconnecting enabled.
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

public class X4ModifyTimeAction implements CmdInterface {
    /**
     * One of the TYPE_ constants; the local block stores it in byte 0, and the remote path uses it
     * only to choose header bytes.
     */
    private int modifyType;
    private int index;
    private long startTime;
    private long endTime;


    /**
     * False until a final result or setNoReconnect; isReConnect returns its negation.
     */
    private boolean isend;

    public static final int TYPE_BLE_KEY = 1;
    public static final int TYPE_CODE_KEY = 2;
    public static final int TYPE_ICCARD_KEY = 3;
    public static final int TYPE_FINGER_KEY = 4;

    public X4ModifyTimeAction(int modifyType, int index, long startTime, long endTime) {
        this.modifyType = modifyType;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    @Override
    public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic characteristic) {
        String mac = blc.getmBluetoothDeviceAddress().replace(":", "").toString();
        // Compared after lowercasing, so a UUID reported in upper case still selects the local
        // path.
        if (characteristic.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            //本地控制
            byte[] content = new byte[16];
            // Local block: byte 0 type, 1-4 index, 5-8 start, 9-12 end, 13-15 zero.
            content[0] = (byte) modifyType;
            System.arraycopy(StringUtils.int2byte(index), 0, content, 1, 4);
            // Times are longs, but 4 bytes of each conversion are copied.
            System.arraycopy(StringUtils.int2byte(startTime), 0, content, 5, 4);
            System.arraycopy(StringUtils.int2byte(endTime), 0, content, 9, 4);

            byte output[] = AESHelper.encrypt(content, SdkConfig.DEFAULT_CODE_HEAD + mac);
            //按16字节分包发送
            int SPLIT_LENGTH = output.length % 16 == 0 ? output.length / 16 : output.length / 16 + 1;
            byte[] buf;
            // One write per 16-byte chunk; byte 3 carries the chunk number i.
            for (int i = 0; i < SPLIT_LENGTH; i++) {
                if (i == SPLIT_LENGTH - 1) {
                    buf = Arrays.copyOfRange(output, 16 * i, output.length);
                } else {
                    buf = Arrays.copyOfRange(output, 16 * i, 16 * i + 16);
                }
                byte[] container = new byte[buf.length + 4];
                container[0] = BlueboothUtils.getHeaderByte(0, buf.length - 1, SPLIT_LENGTH > 1);
                container[1] = BlueboothUtils.getCmdidByte(23);
                container[2] = (byte) BlueboothUtils.getFragmentid();
                container[3] = (byte) i;
                System.arraycopy(buf, 0, container, 4, buf.length);
                characteristic.setValue(container);
                blc.writeCharacteristic(characteristic);
            }
        } else {
            //远程控制
            byte[] temp = new byte[10];
            // Header: byte 0 fragment id, byte 1 set to 1 below, bytes 2-3 from the switch, a
            // seconds timestamp from offset 4, byte 8 flag 0.
            temp[0] = (byte) BlueboothUtils.getFragmentid();
            byte[] timeBytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timeBytes, 0, temp, 4, timeBytes.length);

            temp[8] = (byte) 0x00;
            // TYPE_BLE_KEY and any other unmatched value leave header bytes 2 and 3 zero.
            switch (modifyType) {
                case TYPE_CODE_KEY: {
                    temp[2] = (byte) PersonCodeKeyAddAction.NEW_BLE_CODEKEY_SET;
                    temp[3] = PersonCodeKeyAddAction.NEW_BLE_OP_MODIFY_DURTIME;
                    break;
                }
                case TYPE_ICCARD_KEY: {
                    temp[2] = (byte) PersonICSetAction.NEW_BLE_ICCARD_SET;
                    temp[3] = PersonICSetAction.NEW_BLE_OP_MODIFY_DURTIME;
                    break;
                }
                case TYPE_FINGER_KEY: {
                    temp[2] = (byte) PersonFingerSetAction.NEW_BLE_FINGER_SET;
                    temp[3] = PersonFingerSetAction.NEW_BLE_OP_MODIFY_DURTIME;
                    break;
                }

            }

            //直接加密发送
            byte[] content = new byte[16];
            temp[1] = (byte) 1;
            // The remote block has no type byte: index 0-3, start 4-7, end 8-11, rest zero.
            System.arraycopy(StringUtils.int2byte(index), 0, content, 0, 4);
            System.arraycopy(StringUtils.int2byte(startTime), 0, content, 4, 4);
            System.arraycopy(StringUtils.int2byte(endTime), 0, content, 8, 4);

            byte[] output = AESHelper.encrypt(content, SdkConfig.DEFAULT_CODE_HEAD + mac);
            byte[] container = new byte[output.length + temp.length];
            System.arraycopy(temp, 0, container, 0, temp.length);
            System.arraycopy(output, 0, container, temp.length, output.length);
            characteristic.setValue(container);
            blc.writeCharacteristic(characteristic);
        }
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void result(int errcode, String errmsg, String cmdid) {
        //133 时不结束，保留重连
        if (errcode != 133) {
            // For example, result(133) posts nothing and keeps isReConnect true; result(0) ends
            // the action and posts code 26 with 0.
            isend = true;
            sendModifyResult(errcode);
        }
    }

    private void sendModifyResult(int errcode){
        // The errcode is boxed as the Message obj under code 26.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(26, errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public boolean isReConnect() {
        return !isend;
    }

    @Override
    public void notifyResult(byte[] data) {
        isend = true;
        // The lock's reply is parsed with BleResponse, and its errcode is reported just as a final
        // result() would be.
        BleResponse response = BleResponse.toBleResponse(data);
        sendModifyResult(response.errcode);
    }

    @Override
    public void setNoReconnect() {
        isend = true;
    }
}
