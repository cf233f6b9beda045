/*
 * Uploads a queue of IC card entries to the lock, one entry per write. executeAction sends the
 * head of mNfcIds. Each successful notifyResult posts the remaining count, drops that head and
 * sends the next entry, until the queue is empty and the final errcode goes to the result handler.
 * Each frame is a 10-byte plain header followed by a 32-byte content block, AES-encrypted with
 * DEFAULT_CODE_HEAD plus the device MAC without colons. A nonzero errcode from the lock stops the
 * sequence at once and is posted as the result; progress and final messages both use handler code
 * 333.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.IccardSetResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetSomeNewBlueIdAction implements CmdInterface {
    /**
     * Pending entries; index 0 is always the entry currently written to the lock, and it is
     * removed only after the lock acknowledges it with errcode 0.
     */
    private List<IcListBean> mNfcIds;
    private String mDeviceid;
    public DevicesBean mCurrentdevice;
    /**
     * Set just before each write so notifyResult knows an entry is in flight and may be dequeued;
     * cleared once the queue is empty.
     */
    private boolean isSendNewBlue = false;
    public static int mSettype;
    public static final int OP_DELETE_CARD = 0x04;
    public static final int OP_SOME_START = 0x05;
    public static final int OP_SOME_ADD = 0x06;
    public static final int OP_SOME_DELETE = 0x07;
    public static final int OP_SOME_END = 0x08;

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    public SetSomeNewBlueIdAction(DevicesBean currentdevice, List<IcListBean> nfcIds, String deviceid) {
        this.mNfcIds = nfcIds;
        // A null list becomes empty, so executeAction takes its empty branch and posts result 0
        // without any BLE write.
        if (mNfcIds == null) {
            mNfcIds = new ArrayList<>();
        }
        this.mDeviceid = deviceid;
        this.mCurrentdevice = currentdevice;

    }

    @Override
    public void executeAction(BluetoothLeClass BLE, BluetoothGattCharacteristic characteristic) {
        mBLE = BLE;
        mBleCatCha = characteristic;
        // Nothing to upload: success is reported straight away and no frame is written.
        if (mNfcIds == null || mNfcIds.isEmpty()) {
            sendSetCodeResult(0);
            return;
        }
        addCardNewBlue();
    }

    private void addCardNewBlue() {
        isSendNewBlue = true;
        //直接加密发送
        String macstr = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        // Header layout: byte 0 fragment id, byte 1 the value 2, byte 2 command and byte 3
        // operation from PersonICSetAction, a seconds timestamp from offset 4, byte 8 the
        // more-entries flag, byte 9 left zero.
        byte[] temp = new byte[10];
        temp[0] = (byte) BlueboothUtils.getFragmentid();
        temp[2] = (byte) PersonICSetAction.NEW_BLE_ICCARD_SET;
        temp[3] = (byte) PersonICSetAction.NEW_BLE_OP_ADD;
        // Current time in whole seconds, cast to int before conversion.
        byte[] timeBytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(timeBytes, 0, temp, 4, timeBytes.length);

        //只剩一张卡时为0，否则为1
        if (mNfcIds.size() == 1) {
            temp[8] = 0x00;
        } else {
            temp[8] = 0x01;
        }

        // Content layout: 0-3 renter id, 4-7 card id, 8 admin, 9-12 start time, 13-16 end time, 17
        // the value 2, 18 card-number length, 19-26 card-number bytes zero-padded, 27-31 zero.
        byte[] content = new byte[32];
        temp[1] = (byte) 2;

        // Renter and card ids are strings parsed with Integer.valueOf, so a non-numeric value
        // throws NumberFormatException before anything is sent.
        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mNfcIds.get(0).getRenterId())), 0, content, 0, 4);
        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mNfcIds.get(0).getCardid())), 0, content, 4, 4);
        content[8] = (byte) mNfcIds.get(0).getAdmin();
        // Start and end times are parsed as long, but exactly 4 bytes of each conversion are
        // copied.
        System.arraycopy(StringUtils.int2byte(Long.parseLong(mNfcIds.get(0).getStartTime())), 0, content, 9, 4);
        System.arraycopy(StringUtils.int2byte(Long.parseLong(mNfcIds.get(0).getEndTime())), 0, content, 13, 4);

        content[17] = (byte) 0x02;
        byte[] dataBtyes = new byte[8];

        // The card number is a hex string; for example "04A1B2C3" gives 4 bytes, so byte 18 is 4
        // and bytes 23-26 stay zero.
        byte[] value = StringUtils.hexStringToBytes(mNfcIds.get(0).getCardNum());
        content[18] = (byte) value.length;
        // A card number longer than 8 bytes (16 hex digits) cannot fit in dataBtyes, and arraycopy
        // would throw.
        int leaveint = value.length % 8;
        if (leaveint != 0) {
            System.arraycopy(value, 0, dataBtyes, 0, value.length);
            for (int i = leaveint; i < 8; i++) {
                dataBtyes[i] = 0x00;
            }
        } else {
            System.arraycopy(value, 0, dataBtyes, 0, value.length);
        }
        System.arraycopy(dataBtyes, 0, content, 19, dataBtyes.length);


        // Only the content block is encrypted; the 10-byte header goes in front in clear, so the
        // frame is 10 plus the ciphertext length.
        byte[] output = AESHelper.encrypt(content, SdkConfig.DEFAULT_CODE_HEAD + macstr);
        byte[] container = new byte[temp.length + output.length];
        System.arraycopy(temp, 0, container, 0, temp.length);
        System.arraycopy(output, 0, container, temp.length, output.length);
        mBleCatCha.setValue(container);
        Log.e("写入数据", StringUtils.bytesToHexString(container));
        mBLE.writeCharacteristic(mBleCatCha);
    }

    /**
     * Reports progress under code 333, with the count in the bundle key "extra_remind_size". It is
     * called before the head is removed, so with 3 entries the first acknowledgement reports 3 and
     * leaves 2.
     */
    private void boardCastNfc(int arrSize) {
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(333);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_remind_size", arrSize);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }


    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void result(int errcode, String errmsg, String cmdid) {

    }

    @Override
    public boolean isReConnect() {
        // This action never asks for a reconnect.
        return false;
    }

    @Override
    public void notifyResult(byte[] data) {
        // errcode 0 means the lock accepted the entry in flight.
        IccardSetResponse response = IccardSetResponse.toIccardSetResponse(data);
        if (response.errcode ==0) {
            if (isSendNewBlue) {
                if (mNfcIds.size() > 0) {
                    //通知剩余数量
                    boardCastNfc(mNfcIds.size());
                    Log.e("newBlue", mNfcIds.size() + "上传的卡号" + mNfcIds.get(0).getCardNum());
                    mNfcIds.remove(0);
                }
            }
            // The queue is empty: the final result (0 here) is posted and the list is set to null,
            // so a repeated executeAction would take the null branch and report 0.
            if (mNfcIds.size() == 0) {
                Log.e("newBlue", mNfcIds.size() + "大小为0写完");
                sendSetCodeResult(response.errcode);
                isSendNewBlue = false;
                mNfcIds = null;
            } else {
                Log.e("newBlue", "开始写：" + mNfcIds.size());
                addCardNewBlue();
            }
        } else {
            // A failure ends the upload; unsent entries stay queued and are not retried here.
            sendSetCodeResult(response.errcode);
        }

    }

    @Override
    public void setNoReconnect() {

    }

    //回传给调用者
    private void sendSetCodeResult(int errcode) {
        // The errcode travels as the Message obj under code 333, unlike the progress message,
        // which uses a bundle.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(333, errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }
}
