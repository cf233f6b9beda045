/*
 * Builds and writes the encrypted command that adds or deletes one user's code key on a lock. The
 * UUID of the characteristic passed in picks one of two wire formats. For the UUID checked below,
 * a 16-byte payload is AES-encrypted with a key made from SdkConfig.DEFAULT_CODE_HEAD plus the
 * colon-free device MAC and sent in 16-byte fragments; after a successful add, result() sends a
 * second fragmented command carrying the start and end times. Any other characteristic gets a
 * 10-byte info header plus one encrypted body in a single write. The outcome goes to SIGLockApi's
 * mResultHandler as message 21, and isEnd then stops reconnection.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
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

public class PersonCodeKeyAddAction implements CmdInterface {

    /**
     * Written into byte 0 of the first-format payload; OP_ADD also sets the add flag in the
     * command-id byte and makes result() send the time window.
     */
    public final static int OP_ADD = 0x1f;
    public final static int OP_DELETE = 0x20;

    /**
     * Type codes for the second format; the CODE_TYPE_* values below are the caller-side codes
     * that executeAction maps onto them.
     */
    public static final int NEW_BLE_CODE_TYPE_NORMAL = 0; //普通密码
    public static final int NEW_BLE_CODE_TYPE_ADMIN = 1; //管理员
    public static final int NEW_BLE_CODE_TYPE_NORMAL_INCASE = 2; //普通胁迫密码
    public static final int NEW_BLE_CODE_TYPE_ADMIN_INCASE = 3; //管理员胁迫密码
    public static final int CODE_TYPE_ADMIN = 1;//管理员
    public static final int CODE_TYPE_ADMIN_INCASE = 2;//管理员胁迫密码
    public static final int CODE_TYPE_NORMAL = 3;//普通密码
    public static final int CODE_TYPE_NORMAL_INCASE = 4; //普通胁迫密码
    public static final int CODE_TYPE_ONCE = 5;//一次性密码
    public static final int CODE_TYPE_TEMP = 6;//限时密码

    /**
     * Static, so one value is shared by every instance; executeAction reads it to choose between
     * add and delete.
     */
    public static int mOpCode;
    public static final int NEW_BLE_OP_ADD = 1; //添加
    public static final int NEW_BLE_OP_MODIFY = 3; //修改
    public static final int NEW_BLE_OP_DELETE = 2; //删除
    public static final int NEW_BLE_OP_MODIFY_DURTIME = 4; //从新设置限时密码时间
    public static final int NEW_BLE_CODEKEY_SET = 0x69; //更改密码

    private long mStartTime;
    private long mEndTime;

    private String mCodekey;
    private String mDeviceid;
    private int mCodeType;
    private BluetoothLeClass mBLE;
    private byte[] mIndex;
    private String mUserid;
    private boolean isSendTime = false;
    private BluetoothGattCharacteristic mBleCatCha;
    private boolean isEnd = false;
    private byte[] mdynamicKey;

    /**
     * userid must parse as an int, index needs at least 4 bytes, and a non-empty codekey must
     * encode to at least 6 bytes, or the array copies below throw.
     */
    public PersonCodeKeyAddAction(String codekey,byte[] index, String deviceId, int codeType,String userid
            , long startTime, long endTime) {
        mCodekey = codekey;
        mDeviceid = deviceId;
        mIndex = index;
        mCodeType = codeType;
        mUserid = userid;
        mStartTime = startTime;
        mEndTime = endTime;
    }
    @Override
    public void executeAction(BluetoothLeClass bluetoothLeClass, BluetoothGattCharacteristic BleCatCha) {
        mBLE = bluetoothLeClass;
        mBleCatCha = BleCatCha;
        // The MAC with its colons removed is appended to DEFAULT_CODE_HEAD to form the AES key for
        // every payload this action sends.
        String mac = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        if (BleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] result = new byte[16];
            Log.e("blue","发送密码");
            result[0] = (byte) mOpCode;
            // Left-pads the id with zeros to 8 characters, e.g. "123" becomes "00000123", which
            // still parses to 123.
            final int count = 8 - mUserid.length();
            for (int i = 0; i < count; i++) {
                mUserid = "0" + mUserid;
            }
            // Payload layout: byte 0 opcode, 1-4 user id, 5-8 index, 9 code type, 10-15 code key.
            byte[] useridbyte = StringUtils.int2byte(Integer.valueOf(mUserid));
            System.arraycopy(useridbyte, 0, result, 1, 4);
            System.arraycopy(mIndex, 0, result, 5, 4);
            result[9] = (byte) mCodeType;

            // An empty code key is sent as six zero bytes; otherwise only the first 6 bytes of the
            // key's default-charset encoding are used.
            if (TextUtils.isEmpty(mCodekey)) {
                byte[] codeb = new byte[6];
                System.arraycopy(codeb, 0, result, 10, 6);
            } else {
                System.arraycopy(mCodekey.getBytes(), 0, result, 10, 6);
            }
            byte[] encr = AESHelper.encrypt(result, SdkConfig.DEFAULT_CODE_HEAD + mac);
            int fragmentCount = 0;
            // Ceiling division into 16-byte fragments, e.g. 16 bytes of ciphertext give 1 fragment
            // and 32 give 2.
            if (encr.length % 16 == 0) {
                fragmentCount = encr.length / 16;
            } else {
                fragmentCount = encr.length / 16 + 1;
            }
            for (int i = 0; i < fragmentCount; i++) {
                byte[] fragment;
                // The last fragment takes whatever remains, so it can be shorter than 16 bytes.
                if (i == fragmentCount - 1) {
                    fragment = Arrays.copyOfRange(encr, i * 16, encr.length);
                } else {
                    fragment = Arrays.copyOfRange(encr, i * 16, i * 16 + 16);
                }
                byte[] packet = new byte[fragment.length + 4];
                // Header byte 0 packs fragment length minus one with a multi-fragment flag; byte 1
                // is command id 4 with the add flag; byte 2 is a fragment id; byte 3 is the
                // fragment index.
                packet[0] = BlueboothUtils.getHeaderByte(0, fragment.length - 1, fragmentCount > 1);
                packet[1] = BlueboothUtils.getCmdidByte(4, mOpCode == OP_ADD);
                packet[2] = (byte) BlueboothUtils.getFragmentid();
                packet[3] = (byte) i;
                System.arraycopy(fragment, 0, packet, 4, fragment.length);
                BleCatCha.setValue(packet);
                bluetoothLeClass.writeCharacteristic(BleCatCha);
            }
        } else {
            // Converts caller codes to the second format's numbering, e.g. CODE_TYPE_NORMAL (3)
            // becomes NEW_BLE_CODE_TYPE_NORMAL (0); CODE_TYPE_ONCE and CODE_TYPE_TEMP are left
            // unchanged.
            if(mCodeType == CODE_TYPE_ADMIN){
                mCodeType = NEW_BLE_CODE_TYPE_ADMIN;
            } else if(mCodeType == CODE_TYPE_ADMIN_INCASE){
                mCodeType = NEW_BLE_CODE_TYPE_ADMIN_INCASE;
            } else if(mCodeType == CODE_TYPE_NORMAL){
                mCodeType = NEW_BLE_CODE_TYPE_NORMAL;
            } else if(mCodeType == CODE_TYPE_NORMAL_INCASE){
                mCodeType = NEW_BLE_CODE_TYPE_NORMAL_INCASE;
            }
            //发送第一道指令
            byte[] info = new byte[10];
            // Info header layout: byte 0 fragment id, byte 1 set per operation below, byte 2
            // NEW_BLE_CODEKEY_SET, byte 3 operation, bytes 4-7 current Unix time in seconds, bytes
            // 8-9 zero.
            info[0] = (byte) BlueboothUtils.getFragmentid();
            info[2] = (byte) NEW_BLE_CODEKEY_SET;
            byte[] time = StringUtils.int2byte((int) (System.currentTimeMillis()/1000));
            System.arraycopy(time,0,info,4,time.length);
            info[8] = (byte) 0x00;
            byte[] command = new byte[16];
            if(mOpCode == OP_ADD){
                // Add body is 32 bytes: 0-3 user id, 4-7 index, 8 type, 9-12 start, 13-16 end,
                // 17-22 code key, the rest zero; info[1] is 2 here and 1 for the 16-byte delete
                // body.
                command = new byte[32];
                info[1] = (byte) 2;
                info[3] = (byte) NEW_BLE_OP_ADD;

                System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)),0,command,0,4);
                System.arraycopy(mIndex,0,command,4,4);
                command[8] = (byte) mCodeType;

                byte[] start = StringUtils.int2byte(mStartTime);
                System.arraycopy(start,0,command,9,4);
                byte[] end = StringUtils.int2byte(mEndTime);
                System.arraycopy(end,0,command,13,4);

                if (TextUtils.isEmpty(mCodekey)) {
                    byte[] codeb = new byte[6];
                    System.arraycopy(codeb, 0, command, 17, 6);
                } else {
                    System.arraycopy(mCodekey.getBytes(), 0, command, 17, 6);
                }
                command = AESHelper.encrypt(command, SdkConfig.DEFAULT_CODE_HEAD + mac);
            }else if(mOpCode == OP_DELETE){
                info[1] = (byte) 1;
                info[3] = (byte) NEW_BLE_OP_DELETE;

                System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)),0,command,0,4);
                System.arraycopy(mIndex,0,command,4,4);

                command = AESHelper.encrypt(command, SdkConfig.DEFAULT_CODE_HEAD + mac);
            }
            // Unlike the first format, header and encrypted body go out in one write with no
            // fragmenting.
            byte[] copmcomand = new byte[command.length+10];
            System.arraycopy(info,0,copmcomand,0,10);
            System.arraycopy(command,0,copmcomand,10,command.length);
            BleCatCha.setValue(copmcomand);
            bluetoothLeClass.writeCharacteristic(BleCatCha);
        }
    }

    @Override
    public void result(int status, String device, String macaddress) {
        // A successful add write is followed by the time-window command, sent once per connection;
        // a failure, a delete, or the write after the time was sent reports the status instead.
        if (status == BluetoothGatt.GATT_SUCCESS && !isSendTime && mOpCode == OP_ADD) {
            writeLimitTime();
            Log.e("blue","发送时间"+isSendTime);
        } else {
            sendSetCodeResult(status);
        }
    }

    private void writeLimitTime() {
        // Time payload: byte 0 is 0x21, bytes 1-4 the start time, bytes 5-8 the end time, the rest
        // zero.
        byte[] result = new byte[16];
        result[0] = 0x21;
        System.arraycopy(StringUtils.int2byte(mStartTime), 0, result, 1, 4);
        System.arraycopy(StringUtils.int2byte(mEndTime), 0, result, 5, 4);

        // Reads the MAC from the GATT device here, so the key matches the one used in
        // executeAction only if both give the same address.
        String mac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

            byte[] encr = AESHelper.encrypt(result, SdkConfig.DEFAULT_CODE_HEAD + mac);
            int fragmentCount = 0;
            if (encr.length % 16 == 0) {
                fragmentCount = encr.length / 16;
            } else {
                fragmentCount = encr.length / 16 + 1;
            }
            for (int i = 0; i < fragmentCount; i++) {
                byte[] fragment;
                if (i == fragmentCount - 1) {
                    fragment = Arrays.copyOfRange(encr, i * 16, encr.length);
                } else {
                    fragment = Arrays.copyOfRange(encr, i * 16, i * 16 + 16);
                }
                byte[] packet = new byte[fragment.length + 4];
                packet[0] = BlueboothUtils.getHeaderByte(0, fragment.length - 1, fragmentCount > 1);
                // Uses the one-argument command-id overload, without the add flag that
                // executeAction passes.
                packet[1] = BlueboothUtils.getCmdidByte(4);
                packet[2] = (byte) BlueboothUtils.getFragmentid();
                packet[3] = (byte) i;
                System.arraycopy(fragment, 0, packet, 4, fragment.length);
                mBleCatCha.setValue(packet);
                mBLE.writeCharacteristic(mBleCatCha);
                // Setting this makes the next successful result() report the outcome instead of
                // sending the time again.
                isSendTime = true;
            }

    }

    private void sendSetCodeResult(int status) {
        // Marks the action finished so isReConnect returns false, then posts message 21 with the
        // GATT status as its object.
        isEnd = true;
        Message message = Message.obtain(SIGLockApi.getInstance().mResultHandler,
                21, status);
        SIGLockApi.getInstance().mResultHandler.sendMessage(message);
    }

    @Override
    public boolean isReConnect() {
        // Clears isSendTime so that a retry after reconnecting sends the time window again;
        // returns true until a result has been reported or setNoReconnect was called.
        isSendTime = false;
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }

    @Override
    public void notifyResult(byte[] result) {
        isEnd = true;
        BleResponse response = BleResponse.toBleResponse(result);
        Message message = Message.obtain(SIGLockApi.getInstance().mResultHandler,
                21, response.errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(message);
    }
}
