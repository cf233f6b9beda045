/*
 * Writes a list of cards to a lock over BLE as a chain of commands, each started by the lock's
 * previous successful result(). executeAction first sends a clear command chosen by lock model.
 * Each later success sends the next card (plus its time window on 2X and new-3X locks), reports
 * the remaining count as message 16 and drops that card from the list. An empty list ends with a
 * result-code message or an end command. Model-dependent frames are AES-encrypted with
 * DEFAULT_CODE_HEAD plus the device address and split into 16-byte fragments with a 4-byte header.
 * The static mSettype supplies the opcode for non-timed card frames.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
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

public class SetSomeNFCidAction implements CmdInterface {

    /**
     * Static and shared by every instance. sendNfcInfo writes it as plaintext byte 0, so it must
     * be set before cards are sent to 3X/6X locks.
     */
    public static int mSettype;
    /**
     * False until a card frame has gone out. result() checks it so that the reply to the clear
     * command does not remove a card.
     */
    private boolean isSendNfc =false;
    private List<IcListBean> mNfcIds;
    public DevicesBean mCurrentdevice;
    private String mDeviceid;
    public SetSomeNFCidAction(DevicesBean device,List<IcListBean> NfcIds, String deviceid) {
        mNfcIds = NfcIds;
        // A null list becomes empty, so the first successful result finishes at once instead of
        // sending cards.
        if(mNfcIds ==null)
            mNfcIds =new ArrayList<>();
        mDeviceid = deviceid;
        mCurrentdevice = device;
    }
    public static final int OP_DELETE_CARD = 4;
    public static final int OP_SOME_START = 5;
    public static final int OP_SOME_ADD = 6;
    public static final int OP_SOME_DELETE = 7;
    public static final int OP_SOME_END = 8;

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    @Override
    public void executeAction(BluetoothLeClass bluetoothLeClass, BluetoothGattCharacteristic gattCharacteristic) {
        mBLE =bluetoothLeClass;
        mBleCatCha = gattCharacteristic;
        // The clear command depends on the model: 2X and new-3X get the timed clear, 3X and 6X the
        // untimed one, and new-BLE modules an unencrypted 10-byte frame.
        if(mCurrentdevice !=null && (mCurrentdevice.is2XLock() || mCurrentdevice.isNew3XLock())){
            sendTimeClearCard();
        }else if(mCurrentdevice.is3XLock() || mCurrentdevice.is6XLock()){
            sendNoTimeClearCard();
        } else if (mCurrentdevice.isNewBleModle()) {
            clearCardNewBlue();
        }
    }



    private void clearCardNewBlue() {
        // Unencrypted frame: byte 0 fragment id, byte 1 left zero, byte 2 the set-card constant
        // from PersonICSetAction, byte 3 0x05, from byte 4 the current Unix time in seconds, byte
        // 8 zero.
        final byte data[] = new byte[10];
        data[0] = (byte) BlueboothUtils.getFragmentid();
        data[2] = PersonICSetAction.NEW_BLE_ICCARD_SET;
        data[3] = 0x05;
        byte timeBytes[] = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(timeBytes, 0, data, 4, timeBytes.length);
        data[8] = 0x00;
        byte keyArr[] = new byte[10];
        // keyArr is a copy of all 10 bytes of data and is written as a single frame.
        System.arraycopy(data, 0, keyArr, 0, 10);
        mBleCatCha.setValue(keyArr);
        mBLE.writeCharacteristic(mBleCatCha);
        Log.e("newblue", "发送清除数据命令");
    }

    /**
     * 清除卡片
     */
    private void sendTimeClearCard(){
        // Only byte 0 is set, to OP_DELETE_CARD; the other 15 bytes stay zero before encryption.
        byte[] res = new byte[16];
        res[0] = OP_DELETE_CARD;
        String remoteMac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":","").toString();
        byte[] reqres = AESHelper.encrypt(res, SdkConfig.DEFAULT_CODE_HEAD+remoteMac);
        int num;
        if(reqres.length %16 == 0){
            num = reqres.length/16;
        }else {
            num = reqres.length/16+1;
        }
        for(int i=0;i<num;i++) {
            int start =0;
            int stop =0;
            if(i == num-1){
                start =i*16;
                stop = reqres.length;
            }else {
                start =i*16;
                stop =i*16+16;
            }

            byte[] buffer = Arrays.copyOfRange(reqres,start,stop);
            byte[] keyArr = new byte[buffer.length+4];
            keyArr[0] = BlueboothUtils.getHeaderByte(0,buffer.length-1,num > 1);
            // Unlike sendNoTimeClearCard, the command byte is built with the extra flag set to
            // true. The rest of the header matches the other senders.
            keyArr[1] = BlueboothUtils.getCmdidByte(0x0a,true);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) i;
            System.arraycopy(buffer, 0, keyArr,4, buffer.length);
            mBleCatCha.setValue(keyArr);
            mBLE.writeCharacteristic(mBleCatCha);
            Log.e("blue", "发送清楚数据命令");
        }

    }
    private void sendNoTimeClearCard(){
        byte[] res = new byte[16];
        // This untimed clear sets byte 0 to 0x05 and uses the command byte without the extra flag.
        res[0] = 0x05;
        String remoteMac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":","").toString();
        byte[] reqres = AESHelper.encrypt(res, SdkConfig.DEFAULT_CODE_HEAD+remoteMac);
        int num;
        if(reqres.length %16 == 0){
            num = reqres.length/16;
        }else {
            num = reqres.length/16+1;
        }
        for(int i=0;i<num;i++) {
            int start =0;
            int stop =0;
            if(i == num-1){
                start =i*16;
                stop = reqres.length;
            }else {
                start =i*16;
                stop =i*16+16;
            }

            byte[] buffer = Arrays.copyOfRange(reqres,start,stop);
            byte[] keyArr = new byte[buffer.length+4];
            keyArr[0] = BlueboothUtils.getHeaderByte(0,buffer.length-1,num > 1);
            keyArr[1] = BlueboothUtils.getCmdidByte(0x0a);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) i;
            System.arraycopy(buffer, 0, keyArr,4, buffer.length);
            mBleCatCha.setValue(keyArr);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    private void sendEndMsg() {
        byte[] res = new byte[16];
        // Sent only on the untimed path once the list is empty. The lock's reply then reaches
        // result() with a null list, which posts the result code.
        res[0] = OP_SOME_END;
        String remoteMac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":","").toString();
        byte[] reqres = AESHelper.encrypt(res, SdkConfig.DEFAULT_CODE_HEAD+remoteMac);
        int num;
        if(reqres.length %16 == 0){
            num = reqres.length/16;
        }else {
            num = reqres.length/16+1;
        }
        for(int i=0;i<num;i++) {
            int start =0;
            int stop =0;
            if(i == num-1){
                start =i*16;
                stop = reqres.length;
            }else {
                start =i*16;
                stop =i*16+16;
            }

            byte[] buffer = Arrays.copyOfRange(reqres,start,stop);
            byte[] keyArr = new byte[buffer.length+4];
            keyArr[0] = BlueboothUtils.getHeaderByte(0,buffer.length-1,num > 1);
            keyArr[1] = BlueboothUtils.getCmdidByte(0x0a);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) i;
            System.arraycopy(buffer, 0, keyArr,4, buffer.length);
            mBleCatCha.setValue(keyArr);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }
    private void sendTimeInfo() {
        Log.e("blue", "发送时间");
        // Plaintext: byte 0 is 0x09, bytes 1 to 4 the start time and bytes 5 to 8 the end time of
        // the head card.
        byte apaccode[] = new byte[16];
        apaccode[0] = 0x09;

        byte []bt =null;
        byte []et =null;
        // If either time is the string "0", the start becomes four zero bytes and the end becomes
        // four 0xFF bytes. Otherwise both strings are parsed as numbers and converted with
        // int2byte.
        if(mNfcIds.get(0).getStartTime().equals("0")  || mNfcIds.get(0).getEndTime().equals("0")){
            bt = new byte[4];
            et = new byte[]{-1,-1,-1,-1};
        }else {
            bt = StringUtils.int2byte(Long.valueOf(mNfcIds.get(0).getStartTime()));
            et = StringUtils.int2byte(Long.valueOf(mNfcIds.get(0).getEndTime()));
            Log.e("blue", "发送时间数据+"+mNfcIds.get(0).getCardNum()+"---"+ Long.valueOf(mNfcIds.get(0).getStartTime()) +"---"+Long.valueOf(mNfcIds.get(0).getEndTime()));
        }

        System.arraycopy(bt, 0, apaccode,1, bt.length);
        System.arraycopy(et, 0, apaccode,5, et.length);
        apaccode[9] = 0x00;

        String remoteMac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] encrypted = AESHelper.encrypt(apaccode, SdkConfig.DEFAULT_CODE_HEAD + remoteMac);
        int num;
        if (encrypted.length % 16 == 0) {
            num = encrypted.length / 16;
        } else {
            num = encrypted.length / 16 + 1;
        }
        for (int i = 0; i < num; i++) {
            int start = 0;
            int stop = 0;
            if (i == num - 1) {
                start = i * 16;
                stop = encrypted.length;
            } else {
                start = i * 16;
                stop = i * 16 + 16;
            }

            byte[] buffer = Arrays.copyOfRange(encrypted, start, stop);
            byte[] keyArr = new byte[buffer.length + 4];
            keyArr[0] = BlueboothUtils.getHeaderByte(0, buffer.length - 1, num > 1);
            // The flag is true while other cards follow the head card. For example, with 3 cards
            // left it is true, and with 1 card it is false.
            keyArr[1] = BlueboothUtils.getCmdidByte(0x0a,mNfcIds.size() != 1);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) i;
            System.arraycopy(buffer, 0, keyArr, 4, buffer.length);
            mBleCatCha.setValue(keyArr);
            mBLE.writeCharacteristic(mBleCatCha);
            // Cleared so that the lock's reply to this frame leads result() to report and remove
            // the card instead of resending the time.
            mNfcIds.get(0).isNeedWriteTime = false;
            Log.e("blue", "发送时间数据");
        }

    }
    private void sendTimeNfcInfo() {
        isSendNfc = true;
        byte[] res = new byte[16];
        // Layout: byte 0 0x01, byte 1 the card-number byte count, then the bytes themselves. For
        // example, "A1B2C3D4" gives 4 bytes in indexes 2 to 5. The 16-byte buffer holds at most 14
        // card bytes.
        res[0] = 0x01;

        byte[] nfcBytes = StringUtils.hexStringToBytes(mNfcIds.get(0).getCardNum());
        res[1] = (byte) nfcBytes.length;
        System.arraycopy(nfcBytes, 0, res, 2, nfcBytes.length);
        String remoteMac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":","").toString();
        byte[] reqres = AESHelper.encrypt(res, SdkConfig.DEFAULT_CODE_HEAD+remoteMac);
        int num;
        if(reqres.length %16 == 0){
            num = reqres.length/16;
        }else {
            num = reqres.length/16+1;
        }
        for(int i=0;i<num;i++) {
            int start =0;
            int stop =0;
            if(i == num-1){
                start =i*16;
                stop = reqres.length;
            }else {
                start =i*16;
                stop =i*16+16;
            }

            byte[] buffer = Arrays.copyOfRange(reqres,start,stop);
            byte[] keyArr = new byte[buffer.length+4];
            keyArr[0] = BlueboothUtils.getHeaderByte(0,buffer.length-1,num > 1);
            keyArr[1] = BlueboothUtils.getCmdidByte(0x0a,true);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) i;
            System.arraycopy(buffer, 0, keyArr,4, buffer.length);
            mBleCatCha.setValue(keyArr);
            mBLE.writeCharacteristic(mBleCatCha);
            Log.e("blue", "发送卡数据"+mNfcIds.get(0).getCardNum());
        }
    }
    private void sendNfcInfo() {
        isSendNfc = true;
        byte apaccode[] = new byte[16];
        // Same layout as sendTimeNfcInfo, except byte 0 comes from the static mSettype.
        apaccode[0] = (byte) mSettype;
        byte[] nfcBytes = StringUtils.hexStringToBytes(mNfcIds.get(0).getCardNum());
        apaccode[1] = (byte) nfcBytes.length;
        System.arraycopy(nfcBytes, 0, apaccode,2, nfcBytes.length);

        String remoteMac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] encrypted = AESHelper.encrypt(apaccode, SdkConfig.DEFAULT_CODE_HEAD + remoteMac);
        int num;
        if (encrypted.length % 16 == 0) {
            num = encrypted.length / 16;
        } else {
            num = encrypted.length / 16 + 1;
        }
        for (int i = 0; i < num; i++) {
            int start = 0;
            int stop = 0;
            if (i == num - 1) {
                start = i * 16;
                stop = encrypted.length;
            } else {
                start = i * 16;
                stop = i * 16 + 16;
            }

            byte[] buffer = Arrays.copyOfRange(encrypted, start, stop);
            byte[] keyArr = new byte[buffer.length + 4];
            keyArr[0] = BlueboothUtils.getHeaderByte(0, buffer.length - 1, num > 1);
            keyArr[1] = BlueboothUtils.getCmdidByte(0x0a);
            keyArr[2] = (byte) BlueboothUtils.getFragmentid();
            keyArr[3] = (byte) i;
            System.arraycopy(buffer, 0, keyArr, 4, buffer.length);
            mBleCatCha.setValue(keyArr);
            mBLE.writeCharacteristic(mBleCatCha);
        }

    }


    @Override
    public void result(int resultCode,String version, String ext_originalCode) {
        if(resultCode == 0) {
            if(mCurrentdevice !=null && (mCurrentdevice.is2XLock() || mCurrentdevice.isNew3XLock())) {
                // On the timed path, each card takes up to two successful replies: the first sends
                // its time window when isNeedWriteTime is true, and the second reports and removes
                // it. The clear command's reply skips this block because isSendNfc is still false.
                if (isSendNfc &&mNfcIds.size() > 0) {
                    if (mNfcIds.get(0).isNeedWriteTime) {
                        sendTimeInfo();
                        return;
                    } else {
                        // The remaining size is read before removal, so it includes the card just
                        // confirmed. With 3 cards the reports are 3, 2, then 1.
                        boardCastNfc(mNfcIds.size());
                        mNfcIds.remove(0);
                    }
                }

                // A null list means the run already finished, so a late reply only posts its
                // result code.
                if (mNfcIds == null) {
                    sendSetCodeResult(resultCode);
                } else {
                    if (mNfcIds.size() == 0) {
                        // Here the result code is posted straight away; there is no end command.
                        // isSendNfc is cleared before nulling the list, so a later result
                        // short-circuits before it calls size().
                        sendSetCodeResult(resultCode);
                        isSendNfc = false;
                        mNfcIds = null;
                    } else {
                        sendTimeNfcInfo();
                    }
                }
            }else {
                // The untimed path has no time step, so each success reports and removes the head
                // card before the next one is sent.
                if (isSendNfc &&mNfcIds.size() > 0) {
                    boardCastNfc(mNfcIds.size());
                    mNfcIds.remove(0);
                }

                if (mNfcIds == null) {
                    sendSetCodeResult(resultCode);
                } else {
                    if (mNfcIds.size() == 0) {
                        isSendNfc = false;
                        // The list is nulled after the end command, so the lock's reply to it
                        // falls into the null branch and posts the final result code.
                        sendEndMsg();
                        mNfcIds = null;
                    } else {
                        sendNfcInfo();
                    }
                }
            }
        }else {
            // Any non-zero code from any step stops the chain and is posted as is.
            sendSetCodeResult(resultCode);
        }
    }

    /**
     * 返回卡添加进度
     * @param size 剩余卡数量
     */
    private void boardCastNfc(int size){
        // Progress message 16 carries no obj. The remaining count travels only in the Bundle under
        // "extra_remind_size".
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(16);
        Bundle b = new Bundle();
        b.putInt("extra_remind_size",size);
        msg.setData(b);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    private void sendSetCodeResult(int resultCode){
        // The same message id, 16, with resultCode boxed into msg.obj. It marks the end or a
        // failure, unlike the progress message.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(16,resultCode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public boolean isReConnect() {
        // Always false, whatever state the chain is in.
        return false;
    }
    @Override
    public void setNoReconnect() {
    }

    @Override
    public void setDynamicKey(byte[] values) {
    }

    @Override
    public void notifyResult(byte[] values) {
        // The notification is parsed into an IccardSetResponse, and its errcode is posted as a
        // message-16 result.
        IccardSetResponse response = IccardSetResponse.toIccardSetResponse(values);
        sendSetCodeResult(response.errcode);
    }


}
