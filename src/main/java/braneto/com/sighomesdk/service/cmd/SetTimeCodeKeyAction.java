/*
 * Writes a code key to the lock and, when needed, a validity period, as AES-encrypted blocks split
 * into 16-byte chunks. Each chunk has a 4-byte prefix: header byte, command id 4, fragment id and
 * chunk index. With settype 10 only a validity frame (type 0x0a) is sent. Otherwise a key frame
 * goes first; when result() arrives with a nonzero start time, a second validity frame (type 0x09,
 * with the admin flag) follows. The next result() then posts code 18 with the stored errcode.
 * isEnd keeps reconnecting enabled until a result arrives or setNoReconnect is called.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.text.TextUtils;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetTimeCodeKeyAction implements CmdInterface {
    private String mCodekey;
    private String mDeviceid;
    private int mStatus;
    /**
     * Key index; its first 4 bytes are copied, so it must hold at least 4 bytes.
     */
    private byte[] mIndex;
    private int mSettype;
    private boolean isEnd = false;
    /**
     * A nonzero start time marks a validity frame still to send; sendValiteTime resets both times
     * to 0 after writing it.
     */
    private long starttime, endtime;
    /**
     * Admin flag as a decimal string, parsed with Integer.valueOf for the 0x09 frame; a
     * non-numeric or null value throws.
     */
    private String mIsAdmin;

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private byte[] mdynamicKey;

    public SetTimeCodeKeyAction(String codekey, byte[] keyIndex, String deviceid, int settype, long starttime,long endtime,String mIsAdmin) {
        mCodekey = codekey;
        mDeviceid = deviceid;
        this.mSettype = settype;
        this.mIndex = keyIndex;
        this.starttime = starttime;
        this.endtime = endtime;
        this.mIsAdmin = mIsAdmin;
    }

    @Override
    public void executeAction(BluetoothLeClass BLE, BluetoothGattCharacteristic characteristic) {
        mBLE = BLE;
        mBleCatCha = characteristic;
        // Type 10 skips the key frame and sends only the validity period.
        if(mSettype==10){
            sendValiteTime();
        }else {
            //直接加密发送
            byte[] temp = new byte[16];
            // Key block: byte 0 settype, 1-4 index, 5-10 code bytes, 11-15 zero.
            temp[0] = (byte) mSettype;
            System.arraycopy(mIndex, 0, temp, 1, 4);
            //密码为空时填0
            if (TextUtils.isEmpty(mCodekey)) {
                // An empty or null code is sent as six zero bytes.
                System.arraycopy(new byte[6], 0, temp, 5, 6);
            } else {
                // getBytes uses the platform default charset, and exactly 6 bytes are copied, so
                // the code must encode to at least 6 bytes; any extra bytes are dropped.
                System.arraycopy(mCodekey.getBytes(), 0, temp, 5, 6);
            }
            String macstr = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
            byte[] output = AESHelper.encrypt(temp, SdkConfig.DEFAULT_CODE_HEAD + macstr);
            // Chunk count is the ciphertext length divided by 16, rounded up: 16 bytes give 1
            // chunk, 20 give 2 (16 and 4).
            int SPLIT_LENGTH = output.length % 16 == 0 ? output.length / 16 : output.length / 16 + 1;
            byte[] buf;
            for (int i = 0; i < SPLIT_LENGTH; i++) {
                if (i == SPLIT_LENGTH - 1) {
                    buf = Arrays.copyOfRange(output, 16 * i, output.length);
                } else {
                    buf = Arrays.copyOfRange(output, 16 * i, 16 * i + 16);
                }
                byte[] container = new byte[buf.length + 4];
                // Only the last chunk can be shorter than 16, and its length minus 1 goes into the
                // header byte together with a multi-chunk flag.
                container[0] = BlueboothUtils.getHeaderByte(0, buf.length - 1, SPLIT_LENGTH > 1);
                container[1] = BlueboothUtils.getCmdidByte(4);
                container[2] = (byte) BlueboothUtils.getFragmentid();
                container[3] = (byte) i;
                System.arraycopy(buf, 0, container, 4, buf.length);
                characteristic.setValue(container);
                mBLE.writeCharacteristic(characteristic);
            }
        }
    }

    @Override
    public void result(int errcode, String errmsg, String cmdid) {
        // Stores the errcode for sendSetCodeResult and stops reconnects.
        isEnd = true;
        mStatus = errcode;
        // Trace: the first result after a key frame finds starttime nonzero and sends the validity
        // frame, which zeroes starttime, so the second result posts code 18.
        if(starttime!=0L&&starttime!=0L){
            sendValiteTime();
        }else {
            sendSetCodeResult(errcode==0?true:false);
        }
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    /**
     * Builds either frame 0x0a (index 1-4, start 5-8, end 9-12) or frame 0x09 (start 1-4, end 5-8,
     * admin byte 9), then chunks it like executeAction.
     */
    private void sendValiteTime() {
        //直接加密发送
        byte[] temp = new byte[16];
        if (mSettype == 10) {
            temp[0] = (byte) 0x0a;
            System.arraycopy(mIndex, 0, temp, 1, 4);
            System.arraycopy(StringUtils.int2byte(starttime), 0, temp, 5, 4);
            System.arraycopy(StringUtils.int2byte(endtime), 0, temp, 9, 4);
        } else {
            temp[0] = (byte) 0x09;
            temp[9] = Integer.valueOf(mIsAdmin).byteValue();
            System.arraycopy(StringUtils.int2byte(starttime), 0, temp, 1, 4);
            System.arraycopy(StringUtils.int2byte(endtime), 0, temp, 5, 4);
        }
        String macstr = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] output = AESHelper.encrypt(temp, SdkConfig.DEFAULT_CODE_HEAD + macstr);
        int SPLIT_LENGTH = output.length % 16 == 0 ? output.length / 16 : output.length / 16 + 1;
        byte[] buf;
        for (int i = 0; i < SPLIT_LENGTH; i++) {
            if (i == SPLIT_LENGTH - 1) {
                buf = Arrays.copyOfRange(output, 16 * i, output.length);
            } else {
                buf = Arrays.copyOfRange(output, 16 * i, 16 * i + 16);
            }
            byte[] container = new byte[buf.length + 4];
            container[0] = BlueboothUtils.getHeaderByte(0, buf.length - 1, SPLIT_LENGTH > 1);
            container[1] = BlueboothUtils.getCmdidByte(4);
            container[2] = (byte) BlueboothUtils.getFragmentid();
            container[3] = (byte) i;
            System.arraycopy(buf, 0, container, 4, buf.length);
            mBleCatCha.setValue(container);
            mBLE.writeCharacteristic(mBleCatCha);
            // Both times were already encoded into temp before encryption, so zeroing them here
            // does not change the chunks still to write.
            starttime = 0;
            endtime =0;
        }
    }

    @Override
    public boolean isReConnect() {
        // Reconnect stays requested until a result arrives or setNoReconnect is called.
        return !isEnd;
    }

    @Override
    public void notifyResult(byte[] data) {

    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    //回传给调用者
    private void sendSetCodeResult(boolean isValideOpt) {
        // Posts code 18 with mStatus, the errcode from the latest result(), as the Message obj.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(18, mStatus);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }
}
