/*
 * Provisions a lock's peripheral keys over BLE by encrypting each payload with
 * SdkConfig.DEFAULT_CODE_HEAD plus the connected device address (colons removed) and writing it in
 * frames of up to 16 encrypted bytes, each behind a 4-byte header. executeAction sends the user id
 * and a MAC. Each successful result() for CMD_CONFIG then sends the AES key, then the BLE key, one
 * per result, before posting status message 14 to SIGLockApi's handler. Other command ids, or any
 * failure, post the status at once. The static mCmdid must be set before executeAction runs.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetPeripheralKeyAction implements CmdInterface {

    /**
     * Static, so every instance shares it. It is the command id put in executeAction's header
     * bytes, and result() only goes on to key writes when it equals CMD_CONFIG.
     */
    public static int mCmdid;
    public static final int CMD_CONFIG = 1;
    public static final int CMD_DELETE_ONE = 4;
    public static final int CMD_CLEAR_ALL = 5;
    private String mRemoteMac;
    private String mMac;
    private String mDeviceid;
    private String mBlekey;
    private String mAes;
    private KeysBean mKey;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private int mUserid;
    private String mVersion = "";
    public SetPeripheralKeyAction(String mac, String deviceid,KeysBean key,int userId) {
        mMac = mac;
        mDeviceid = deviceid;
        mKey = key;
        mUserid = userId;
    }

    /**
     * Set by the first result(), so isReConnect reports true only until the lock has answered
     * once.
     */
    private boolean isEnd = false;
    @Override
    public void executeAction(BluetoothLeClass bluetoothLeClass, BluetoothGattCharacteristic gattCharacteristic) {


        mBLE = bluetoothLeClass;
        mBleCatCha = gattCharacteristic;
        // Without a KeysBean both keys stay null, and a successful CMD_CONFIG result posts the
        // status straight away.
        if(mKey != null) {
            mAes = mKey.getAes_key();
            mBlekey = mKey.getBle_key();

        }
        // Plaintext layout: bytes 0 and 1 hold the user id, high then low byte; bytes 2 to 7 hold
        // the MAC octets; the rest stay zero.
        byte apaccode[] = new byte[16];
        String hex = Integer.toHexString(mUserid);
        // Three or four hex digits are split into the high part and the last two digits. For
        // example, 300 gives "12c", so byte 0 is 0x01 and byte 1 is 0x2c. One or two digits go to
        // the else branch: 5 gives byte 1 = 0x05 and byte 0 = 0.
        if(hex.length() >2 && hex.length() <5) {
            String first = hex.substring(0, hex.length() - 2);
            String second = hex.substring(hex.length() - 2, hex.length());
            apaccode[0] = Integer.valueOf(first, 16).byteValue();
            apaccode[1] = Integer.valueOf(second, 16).byteValue();
        }else {
            apaccode[1] = Integer.valueOf(hex, 16).byteValue();

        }
        // Each colon-separated octet is parsed as hex into index i+2, so "AA:BB:CC:DD:EE:FF" fills
        // bytes 2 to 7 with 0xAA to 0xFF.
        if(!TextUtils.isEmpty(mMac)){
            String arr[] = mMac.split(":");
            for (int i=0;i<arr.length;i++){
                apaccode[i+2] = Integer.valueOf(arr[i], 16).byteValue();
            }
        }

        // The address without colons is kept in mRemoteMac so that writeAes and writeBlekey, which
        // run later from result(), encrypt with the same key.
        mRemoteMac = bluetoothLeClass.getmBluetoothDeviceAddress().replace(":", "").toString();
        byte [] encrypted = AESHelper.encrypt(apaccode, SdkConfig.DEFAULT_CODE_HEAD + mRemoteMac);
        int num;
        // Fragment count is the encrypted length divided by 16, rounded up. For example, 32 bytes
        // give 2 frames and 20 bytes give 2.
        if (encrypted.length % 16 == 0) {
            num = encrypted.length / 16;
        } else {
            num = encrypted.length / 16 + 1;
        }
        for (int i = 0; i < num; i++) {
            int start = 0;
            int stop = 0;
            // Only the last fragment may be shorter than 16 bytes, so it runs to the end of the
            // array. With 20 bytes, frame 0 covers 0 to 16 and frame 1 covers 16 to 20.
            if (i == num - 1) {
                start = i * 16;
                stop = encrypted.length;
            } else {
                start = i * 16;
                stop = i * 16 + 16;
            }

            byte[] buffer = Arrays.copyOfRange(encrypted, start, stop);
            byte[] keyArr = new byte[buffer.length + 4];
            // Frame header: byte 0 from payload length minus one and whether there are several
            // fragments, byte 1 the command id, byte 2 the fragment id, byte 3 this fragment's
            // index.
            keyArr[0] = BlueboothUtils.getHeaderByte(0, buffer.length - 1, num > 1);
            keyArr[1] = BlueboothUtils.getCmdidByte(mCmdid);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) i;
            System.arraycopy(buffer, 0, keyArr, 4, buffer.length);
            gattCharacteristic.setValue(keyArr);
            bluetoothLeClass.writeCharacteristic(gattCharacteristic);
        }
    }

    @Override
    public void result(int resultCode,String version ,String ble_key) {
        isEnd = true;
        mVersion = version;
        // With CMD_CONFIG and both keys set, the results run in this order: first success calls
        // writeAes, second calls writeBlekey, third posts the status. Each writer nulls its key,
        // so the next result moves to the next branch.
        if (resultCode == 0) {
            if (mCmdid != CMD_CONFIG) {
                boardcastStatus(resultCode);
                return;
            }
            if (!TextUtils.isEmpty(mAes)) {
                writeAes();
            } else if (!TextUtils.isEmpty(mBlekey)) {
                writeBlekey();
            } else {
                boardcastStatus(resultCode);
            }
        } else {
            boardcastStatus(resultCode);
        }
    }

    private void writeAes() {
        Log.e("BluetoothService", "写入AES");

        // The same fragmenting as executeAction, but header byte 1 is built from command id 2.
        byte [] encrypted = AESHelper.encrypt(mAes, SdkConfig.DEFAULT_CODE_HEAD + mRemoteMac);
        int num;
        if (encrypted.length % 16 == 0) {
            num = encrypted.length / 16;
        } else {
            num = encrypted.length / 16 + 1;
        }
        for (int j = 0; j < num; j++) {
            int start = 0;
            int stop = 0;
            if (j == num - 1) {
                start = j * 16;
                stop = encrypted.length;
            } else {
                start = j * 16;
                stop = j * 16 + 16;
            }

            byte[] buffer = Arrays.copyOfRange(encrypted, start, stop);
            byte[] keyArr = new byte[buffer.length + 4];
            keyArr[0] = BlueboothUtils.getHeaderByte(0, buffer.length - 1, num > 1);
            keyArr[1] = BlueboothUtils.getCmdidByte(2);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) j;
            System.arraycopy(buffer, 0, keyArr, 4, buffer.length);
            mBleCatCha.setValue(keyArr);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        // Nulled so that the next successful result skips to the BLE key or to the status message.
        mAes = null;
    }
    private void writeBlekey() {
        Log.e("BluetoothService", "写入BLE");

        // The same fragmenting, with header command id 3.
        byte [] encrypted = AESHelper.encrypt(mBlekey, SdkConfig.DEFAULT_CODE_HEAD + mRemoteMac);
        int num;
        if (encrypted.length % 16 == 0) {
            num = encrypted.length / 16;
        } else {
            num = encrypted.length / 16 + 1;
        }
        for (int j = 0; j < num; j++) {
            int start = 0;
            int stop = 0;
            if (j == num - 1) {
                start = j * 16;
                stop = encrypted.length;
            } else {
                start = j * 16;
                stop = j * 16 + 16;
            }
            byte[] buffer = Arrays.copyOfRange(encrypted, start, stop);
            byte[] keyArr = new byte[buffer.length + 4];
            keyArr[0] = BlueboothUtils.getHeaderByte(0, buffer.length - 1, num > 1);
            keyArr[1] = BlueboothUtils.getCmdidByte(3);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) j;
            System.arraycopy(buffer, 0, keyArr, 4, buffer.length);
            mBleCatCha.setValue(keyArr);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        // Once both keys are null, isNeedReadVersion returns true.
        mBlekey = null;
    }
    private void boardcastStatus(int resultCode){
        // obtainMessage(what, obj) boxes resultCode into msg.obj, not arg1. The device address and
        // version travel in the Bundle.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(14,resultCode);
        Bundle b = new Bundle();
        if(mBLE != null)
            b.putString("mac",mBLE.getmBluetoothGatt().getDevice().getAddress());
        // A null version from result() is sent as an empty string.
        b.putString("extra_version",mVersion == null ? "" :mVersion);
        msg.setData(b);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }
    @Override
    public void setNoReconnect() {
    }

    @Override
    public void notifyResult(byte[] values) {

    }

    @Override
    public void setDynamicKey(byte[] values) {
    }

    public boolean isNeedReadVersion(){
        // True when neither key is left to write, either because both were sent or because none
        // was supplied.
        return mBlekey == null && mAes == null;
    }

    public void checkBlack(String info, BlackListener blackListener){

    }
    public interface BlackListener{
        void isBlack(boolean yes);
    }

}
