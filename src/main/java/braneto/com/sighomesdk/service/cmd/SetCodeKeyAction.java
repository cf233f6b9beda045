/*
 * Adds, deletes or changes a numeric code on the lock, identified by a 4-byte index. executeAction
 * places the set type, the index and six code bytes in a block and encrypts it with
 * SdkConfig.DEFAULT_CODE_HEAD plus the colon-stripped MAC. It then writes the block either as
 * 16-byte fragments or as one packet with a 10-byte header, as chosen by the characteristic UUID.
 * result and notifyResult both end the action and post message 4 to SIGLockApi's result handler,
 * with the status or the parsed errcode.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetCodeKeyAction implements CmdInterface {
    /**
     * One of the NEW_BLE_OP_* values; it is used only in the fragmented layout.
     */
    private int mSettype;
    private String mCodekey;
    private String mDeviceid;
    /**
     * Must hold at least 4 bytes; the first four are copied as the index.
     */
    private byte[] mIndex;
    private byte[] mdynamicKey;
    private boolean isEnd = false;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    public static final int NEW_BLE_OP_ADD = 1;
    public static final int NEW_BLE_OP_DELETE = 2;
    public static final int NEW_BLE_OP_MODIFY_CODE = 3;
    public static final int NEW_BLE_OP_MODIFY_DUETIME = 4;
    private static final int NEW_BLE_SET_CODEKEY = 0x69;//105

    public SetCodeKeyAction(DevicesBean bean, String codekey, byte[] index, String deviceid, int settype) {
        this.mCodekey = codekey;
        this.mDeviceid = deviceid;
        this.mSettype = settype;
        this.mIndex = index;
    }

    /**
     * 填充内容
     */
    @Override
    public void executeAction(BluetoothLeClass bluetooth, BluetoothGattCharacteristic mBleCatCha) {
        // The colon-stripped address from the GATT device forms part of the encryption key.
        String mac = bluetooth.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            // Plain block: byte 0 set type, bytes 1 to 4 index, 5 to 10 code, 11 to 15 zero.
            byte value[] = new byte[16];
            value[0] = (byte) mSettype;
            System.arraycopy(mIndex, 0, value, 1, 4);

            // An empty code leaves six zero bytes. A non-empty code must encode to at least six
            // bytes, because exactly six are copied and arraycopy throws on fewer; any extra bytes
            // are dropped.
            if (TextUtils.isEmpty(mCodekey)) {
                byte data[] = new byte[6];
                System.arraycopy(data, 0, value, 5, 6);
            } else {
                byte data[] = mCodekey.getBytes();
                System.arraycopy(data, 0, value, 5, 6);
            }

            String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mac;

            byte[] payload = AESHelper.encrypt(value, encodeKey);

            int packetcount = 0;

            if (payload.length % 16 == 0) {
                packetcount = payload.length / 16;
            } else {
                packetcount = payload.length / 16 + 1;
            }

            int start;
            int end;
            // Fragments of 16 bytes with a shorter last one; the prefix uses command id 4, a
            // fragment id and the fragment index.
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
                cmd[1] = BlueboothUtils.getCmdidByte(4);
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
            header[2] = NEW_BLE_SET_CODEKEY;//cmd id

            byte[] bytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(bytes, 0, header, 4, bytes.length);

            byte needReply = 0;
            header[8] = needReply;//需要app响应

            // A 32-byte block with encrypt type 2, holding the index at bytes 0 to 3, the code at
            // 12 to 17 and zeros elsewhere.
            int encodeDataLen = 32;
            int type = 2;//自定义加密
            header[1] = (byte) type;
            // In this layout the op field is always NEW_BLE_OP_MODIFY_CODE, whatever mSettype
            // holds.
            header[3] = NEW_BLE_OP_MODIFY_CODE;

            byte[] payload = new byte[encodeDataLen];

            System.arraycopy(mIndex, 0, payload, 0, 4);
            Log.e("blue", "数字密码index===" + StringUtils.byteArrayToInt(mIndex));

            if (TextUtils.isEmpty(mCodekey)) {
                byte data[] = new byte[6];
                System.arraycopy(data, 0, payload, 12, 6);
            } else {
                byte data[] = mCodekey.getBytes();
                System.arraycopy(data, 0, payload, 12, 6);
            }

            String encodeKey = SdkConfig.DEFAULT_CODE_HEAD + mac;

            payload = AESHelper.encrypt(payload, encodeKey);

            byte[] packet = new byte[10 + payload.length];

            System.arraycopy(header, 0, packet, 0, header.length);
            System.arraycopy(payload, 0, packet, 10, payload.length);

            mBleCatCha.setValue(packet);
            bluetooth.writeCharacteristic(mBleCatCha);
        }
    }

    /**
     * Get result
     *
     * @param status
     * @param rep
     * @param errmsg
     */
    @Override
    public void result(int status, String rep, String errmsg) {
        // Posts the raw status as message 4 and stops further reconnect requests.
        isEnd = true;
        sendSetCodeResult(status);
    }

    private void sendSetCodeResult(int status) {
        SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi.getInstance().mResultHandler.obtainMessage(4, status));
    }

    @Override
    public void setDynamicKey(byte[] data) {

    }

    @Override
    public boolean isReConnect() {
        // Stays true until result, notifyResult or setNoReconnect has run.
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        this.isEnd = true;
    }

    @Override
    public void notifyResult(byte[] data) {
        isEnd = true;
        BleResponse br = BleResponse.toBleResponse(data);
        SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi.getInstance().mResultHandler.obtainMessage(4, br.errcode));
    }
}
