/*
 * Builds and writes an encrypted IC card add or delete command to a lock and reports outcomes to
 * SIGLockApi's result handler under message code 22. It uses the same two framings as the
 * fingerprint command, chosen by characteristic UUID and keyed the same way. It differs in command
 * id 10, the 0x6A plain header and its plaintext offsets. An add whose first result is zero writes
 * a time-limit block next, and a notification's card number is forwarded in the message bundle.
 * The static OP_TYPE, shared by all instances, picks add or delete and is read in both
 * executeAction and result.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.IccardSetResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class PersonICSetAction implements CmdInterface {
    private byte[] mIndex;
    private int mICType;
    private String mUserid;
    private String mDeviceid;
    private long mStartTime;
    private long mEndTime;

    public static final int OP_ADD = 0x1f;
    public static final int OP_DELETE = 0x20;
    public static int OP_TYPE = OP_ADD;

    /**
     * SDK IC types; only the new-protocol path remaps them, to 0x1 and 0x0.
     */
    public static final int IC_TYPE_ADMIN = 1;
    public static final int IC_TYPE_NORMAL = 2;
    private boolean isEnd = false;

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    public static final int NEW_BLE_ICCARD_SET = 0x6A;

    public static final int NEW_BLE_OP_ADD = 0x1;
    public static final int NEW_BLE_OP_DELETE = 0x2;
    public static final int NEW_BLE_OP_MODIFY = 0x3;
    public static final int NEW_BLE_OP_MODIFY_DURTIME = 0x4;

    public static final int NEW_BLE_IC_TYPE_NORMAL = 0x0;
    public static final int NEW_BLE_IC_TYPE_ADMIN = 0x1;


    /**
     * mIndex must hold at least 4 bytes and mUserid must parse as an int, or executeAction throws.
     */
    public PersonICSetAction(byte[] mIndex, String mDeviceid, int mICType, String mUserid, long mStartTime, long mEndTime) {
        this.mDeviceid = mDeviceid;
        this.mIndex = mIndex;
        this.mICType = mICType;
        this.mUserid = mUserid;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {

        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;
        String address = mBLE.getmBluetoothDeviceAddress();
        String addressPass = address.replace(":", "").toString();
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] LockKeySet = new byte[16];
            LockKeySet[0] = (byte) OP_TYPE;
            // Zero-pads mUserid to 8 characters in the field; the number Integer.valueOf reads is
            // unchanged.
            int ziyu = 8 - mUserid.length();
            for (int i = 0; i < ziyu; i++) {
                mUserid = "0" + mUserid;
            }
            // Plaintext: byte 0 OP_TYPE (0x1f or 0x20), bytes 1-4 user id, 5-8 index, 9 the SDK IC
            // type unmapped.
            System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid).intValue()), 0, LockKeySet, 1, 4);
            System.arraycopy(mIndex, 0, LockKeySet, 5, 4);
            LockKeySet[9] = (byte) mICType;
            byte[] payload = AESHelper.encrypt(LockKeySet, SdkConfig.DEFAULT_CODE_HEAD + addressPass);
            int sum;
            if (payload.length % 16 == 0) {
                sum = payload.length / 16;
            } else {
                sum = payload.length / 16 + 1;
            }
            // For example, a 32-byte ciphertext makes two 20-byte writes, indexes 0 and 1, each
            // with the multi-chunk flag set.
            for (int i = 0; i < sum; i++) {
                byte[] touch_data;
                int start;
                int end;
                if (i == sum - 1) {
                    start = i * 16;
                    end = payload.length;
                } else {
                    start = i * 16;
                    end = start + 16;
                }
                touch_data = Arrays.copyOfRange(payload, start, end);
                byte[] param = new byte[touch_data.length + 4];
                param[0] = BlueboothUtils.getHeaderByte(0, (touch_data.length - 1), sum > 1);
                param[1] = BlueboothUtils.getCmdidByte(10, OP_TYPE == OP_ADD);
                param[2] = (byte) BlueboothUtils.getFragmentid();
                param[3] = (byte) i;
                System.arraycopy(touch_data, 0, param, 4, touch_data.length);
                mBleCatCha.setValue(param);
                mBLE.writeCharacteristic(mBleCatCha);
            }

        } else {
            // Types other than 1 and 2 pass through unchanged.
            if (mICType == IC_TYPE_ADMIN) {
                mICType = NEW_BLE_IC_TYPE_ADMIN;
            } else if (mICType == IC_TYPE_NORMAL) {
                mICType = NEW_BLE_IC_TYPE_NORMAL;
            }

            // Plain header: byte 0 fragment id, 1 set per operation, 2 the 0x6A command, 3 the
            // device operation code, 4-7 current Unix seconds cut to an int, 8 and 9 zero.
            byte[] param = new byte[10];
            param[0] = (byte) BlueboothUtils.getFragmentid();
            param[2] = (byte) NEW_BLE_ICCARD_SET;
            byte[] headTime = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(headTime, 0, param, 4, headTime.length);
            param[8] = 0x00;

            byte[] pass = new byte[16];
            // Byte 3 carries the device code 1 or 2, not OP_TYPE; with any other OP_TYPE it stays
            // 0 and the 16 zero bytes of pass go out unencrypted.
            if (OP_TYPE == OP_ADD) {
                param[3] = (byte) NEW_BLE_OP_ADD;
                byte[] LockKeySet = new byte[32];
                param[1] = 0x02;
                System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid).intValue()), 0, LockKeySet, 0, 4);
                System.arraycopy(mIndex, 0, LockKeySet, 4, 4);
                // Add plaintext: user id at 0-3, index at 4-7, type at 8, start time at 9-12, end
                // time at 13-16.
                LockKeySet[8] = (byte) mICType;
                System.arraycopy(StringUtils.int2byte(mStartTime), 0, LockKeySet, 9, 4);
                System.arraycopy(StringUtils.int2byte(mEndTime), 0, LockKeySet, 13, 4);
                pass = AESHelper.encrypt(LockKeySet, SdkConfig.DEFAULT_CODE_HEAD + addressPass);

            } else if (OP_TYPE == OP_DELETE) {
                param[3] = (byte) NEW_BLE_OP_DELETE;
                // Delete plaintext: user id at 0-3 and index at 4-7 in one 16-byte block.
                byte[] LockKeySet = new byte[16];
                param[1] = 0x01;
                System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid).intValue()), 0, LockKeySet, 0, 4);
                System.arraycopy(mIndex, 0, LockKeySet, 4, 4);
                pass = AESHelper.encrypt(LockKeySet, SdkConfig.DEFAULT_CODE_HEAD + addressPass);

            }
            byte[] LockKeySet_send = new byte[param.length + pass.length];
            System.arraycopy(param, 0, LockKeySet_send, 0, param.length);
            System.arraycopy(pass, 0, LockKeySet_send, 10, pass.length);
            mBleCatCha.setValue(LockKeySet_send);
            mBLE.writeCharacteristic(mBleCatCha);

        }

        // isEnd is not set here, so isReConnect stays true until result, notifyResult or
        // setNoReconnect ends the command.
        sendWriteSuccess();
    }

    private void sendWriteSuccess() {
        // Only an add announces the write, with extra_write_success "1".
        if (OP_TYPE == OP_ADD) {
            Message message = SIGLockApi.getInstance().mResultHandler.obtainMessage(22);
            Bundle data = new Bundle();
            data.putString("extra_write_success", "1");
            message.setData(data);
            SIGLockApi.getInstance().mResultHandler.sendMessage(message);
        }
    }

    @Override
    public void result(int errorcode, String op, String code) {
        // A zero code for an add before the time block triggers writeLimitTime; other codes are
        // reported unless caught by the branch below.
        if (errorcode == 0 && isSendTime == false && OP_TYPE == OP_ADD) {
            writeLimitTime();
        } else if (isSendTime && errorcode == 0xFF) {
            // 0xFF after the time limit write is not reported
        } else {
            sendSetCodeResult(errorcode);
        }
    }

    private void writeLimitTime() {
        byte[] touch_data = new byte[16];
        // Time block: byte 0 is 33, start at 1-4, end at 5-8; it needs the mBLE and mBleCatCha
        // stored by executeAction, and takes its key from the GATT device's address.
        touch_data[0] = 33;
        System.arraycopy(StringUtils.int2byte(mStartTime), 0, touch_data, 1, 4);
        System.arraycopy(StringUtils.int2byte(mEndTime), 0, touch_data, 5, 4);
        String address = mBLE.getmBluetoothGatt().getDevice().getAddress();
        String addressPass = address.replace(":", "").toString();
        byte[] src2 = AESHelper.encrypt(touch_data, SdkConfig.DEFAULT_CODE_HEAD + addressPass);
        int sum2;
        if (src2.length % 16 == 0) {
            sum2 = src2.length / 16;
        } else {
            sum2 = src2.length / 16 + 1;
        }
        for (int i2 = 0; i2 < sum2; i2++) {
            byte[] touch_data2;
            int start2;
            int end2;
            if (i2 == (sum2 - 1)) {
                start2 = i2 * 16;
                end2 = src2.length;
            } else {
                start2 = i2 * 16;
                end2 = start2 + 16;
            }
            touch_data2 = Arrays.copyOfRange(src2, start2, end2);
            byte[] param2 = new byte[touch_data2.length + 4];
            param2[0] = BlueboothUtils.getHeaderByte(0, (touch_data2.length - 1), sum2 > 1);
            param2[1] = BlueboothUtils.getCmdidByte(10);
            param2[2] = (byte) BlueboothUtils.getFragmentid();
            param2[3] = (byte) i2;
            Log.e("blue", "10");
            System.arraycopy(touch_data2, 0, param2, 4, touch_data2.length);
            mBleCatCha.setValue(param2);
            mBLE.writeCharacteristic(mBleCatCha);
            // True from the first chunk on, which sends later results past the first branch.
            isSendTime = true;
        }
    }


    private boolean isSendTime = false;

    @Override
    public boolean isReConnect() {
        // Clearing this lets a reconnected add write the time block again after its next zero
        // result.
        isSendTime = false;
        return isEnd == false;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    private void sendSetCodeResult(int errorcode) {
        isEnd = true;
        // errorcode is boxed into Message.obj with what 22.
        Message message = SIGLockApi.getInstance().mResultHandler.obtainMessage(22, errorcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(message);
    }

    /**
     * The card number goes in the bundle under "iccard" and the error code in Message.obj.
     */
    private void sendSetCodeResult(int errorcode, String iccard) {
        isEnd = true;
        Message message = SIGLockApi.getInstance().mResultHandler.obtainMessage(22, errorcode);
        Bundle data = new Bundle();
        data.putString("iccard", iccard);
        message.setData(data);
        SIGLockApi.getInstance().mResultHandler.sendMessage(message);
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void notifyResult(byte[] value) {
        isEnd = true;
        // IccardSetResponse parses the raw notification into an error code and a card string.
        IccardSetResponse br = IccardSetResponse.toIccardSetResponse(value);
        sendSetCodeResult(br.errcode, br.iccard);
    }
}
