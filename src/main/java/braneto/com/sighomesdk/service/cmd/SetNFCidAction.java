/*
 * Sends an NFC card id to a lock over BLE as an encrypted 16-byte order, cut into 16-byte
 * fragments that each sit behind a four-byte header. An add on a 4X, 2X or new 3X lock has a
 * second phase: when result reports success, it sends the validity window the same way. The
 * isSendTime flag tracks whether that phase is still owed, and it decides both what result does
 * and what isReConnect returns. Outcomes go to the SDK result handler as message 13.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetNFCidAction implements CmdInterface{

    /**
     * Static, so every instance shares one value; nothing in this class assigns it. Its value when
     * executeAction runs sets the operation byte and, with OP_ADD, selects the two-phase path.
     */
    public static int mSettype;
    public static final int OP_ADD = 0x01;
    public static final int OP_DELETE= 0x02;
    public static final int OP_MODIFY = 0x03;
    public static final int OP_CLEAR = 0x04;
    BluetoothLeClass mBle;
    BluetoothGattCharacteristic mBleCatCha;
    private String mDeviceid;
    private byte[] mdynamicKey;
    private byte[] mIndex;
    private long mStartTime;
    private long mEndTime;
    private boolean isSendTime = false;
    private byte[] mTagID;
    private boolean isEnd;

    private DevicesBean mCurrentDevice;

    public SetNFCidAction(DevicesBean currentDevice, byte[] tagID, long startTime, long endTime){
        this.mTagID = tagID;
        this.mDeviceid = currentDevice.getDeviceid();
        this.mCurrentDevice = currentDevice;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }


    @Override
    public void executeAction(BluetoothLeClass mBle, BluetoothGattCharacteristic mBleCatCha) {

        this.mBle = mBle;
        this.mBleCatCha = mBleCatCha;
        try{
            // Short pause before writing; any exception from the sleep is ignored.
            Thread.sleep(50);
        }catch (Exception e){ }

        // Order layout: operation at 0, tag length at 1, tag bytes from 2; a tag longer than 14
        // bytes makes arraycopy throw.
        byte[] order = new byte[16];

        order[0]=(byte) mSettype;
        order[1]=(byte) mTagID.length;
        System.arraycopy(mTagID,0,order,2,mTagID.length);

        BluetoothDevice device = mBle.getmBluetoothGatt().getDevice();
        //绑定的设备mac地址
        String mac = device.getAddress().replace(":", "").toString();

        byte[] order_send = AESHelper.encrypt(order, SdkConfig.DEFAULT_CODE_HEAD+ mac);

        // Ceiling of the ciphertext length over 16: a 16-byte ciphertext gives one fragment, and
        // 32 bytes gives two.
        int size = 0;
        if(order_send.length % 16 == 0){
            size = order_send.length/16;
        }else{
            size = order_send.length/16+1;
        }
        for(int j = 0;j<size;j++){
            byte[] new_dat = null;

            // The last fragment takes whatever remains, so it may be shorter than 16 bytes.
            if(j == size-1){
                new_dat =  Arrays.copyOfRange(order_send, j*16, order_send.length);
            }else{
                new_dat =  Arrays.copyOfRange(order_send, j*16, j*16+16);
            }
            byte[] senddata = new byte[new_dat.length+4];
            // Byte 0 is built from the payload length minus one and whether there are several
            // fragments; byte 1 holds command id 10, byte 2 the fragment id and byte 3 the
            // fragment index.
            senddata[0] = BlueboothUtils.getHeaderByte(0,new_dat.length-1,size>1?true:false);
            // Only an add on these lock types uses the add form of command id 10 and leaves
            // isSendTime false, so result follows up with the time frame; any other case finishes
            // after this write.
            if ((mCurrentDevice.is4XLock() ||mCurrentDevice.is2XLock() || mCurrentDevice.isNew3XLock()) &&mSettype == OP_ADD){
                senddata[1]= BlueboothUtils.getCmdidByte(10,mSettype == OP_ADD);
                isSendTime = false;
            }else {
                senddata[1]= BlueboothUtils.getCmdidByte(10);
                isSendTime = true;
            }

            senddata[2]= (byte)(BlueboothUtils.getFragmentid());
            senddata[3]= (byte)j;
            System.arraycopy(new_dat,0,senddata,4,new_dat.length);
            mBleCatCha.setValue(senddata);
            mBle.writeCharacteristic(mBleCatCha);

        }
        Log.e("blue", "发送kahao");
    }

    @Override
    public void result(int errcode, String deviceid, String token) {
        // On the first success of an add on those locks, the time order is built and sent. Every
        // other result is reported, including a failure here and the reply to the time frame.
        if (!isSendTime && errcode==0){
            Log.e("blue", "发送时间");
            byte[] order = new byte[16];

            // Time order layout: 0x09 at 0, start at 1, end at 5 and 0 at 9, with zeros up to 16
            // bytes before encryption.
            order[0]=(byte) 0x9;
            System.arraycopy(StringUtils.int2byte(mStartTime),0,order,1,StringUtils.int2byte(mStartTime).length);
            System.arraycopy(StringUtils.int2byte(mEndTime),0,order,5,StringUtils.int2byte(mEndTime).length);
            order[9]=(byte) 0x0;
            BluetoothDevice device = mBle.getmBluetoothGatt().getDevice();
            //绑定的设备mac地址
            String mac = device.getAddress().replace(":", "").toString();

            byte[] order_send = AESHelper.encrypt(order, SdkConfig.DEFAULT_CODE_HEAD+ mac);

            int size = 0;
            if(order_send.length % 16 == 0){
                size = order_send.length/16;
            }else{
                size = order_send.length/16+1;
            }
            for(int j = 0;j<size;j++){
                byte[] new_dat = null;

                if(j == size-1){
                    new_dat =  Arrays.copyOfRange(order_send, j*16, order_send.length);
                }else{
                    new_dat =  Arrays.copyOfRange(order_send, j*16, j*16+16);
                }
                byte[] senddata = new byte[new_dat.length+4];
                senddata[0] = BlueboothUtils.getHeaderByte(0,new_dat.length-1,size>1?true:false);
                senddata[1]= BlueboothUtils.getCmdidByte(10);
                senddata[2]= (byte)(BlueboothUtils.getFragmentid());
                senddata[3]= (byte)j;
                System.arraycopy(new_dat,0,senddata,4,new_dat.length);
                mBleCatCha.setValue(senddata);
                mBle.writeCharacteristic(mBleCatCha);

            }
            // Marks the second phase as done, so the next result is reported and isReConnect
            // returns false.
            isSendTime = true;
        }else {
            sendSetCodeResult(errcode);
        }

    }

    private void sendSetCodeResult(int errcode) {
        SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi.getInstance().mResultHandler.obtainMessage(13, Integer.valueOf(errcode)));
    }

    @Override
    public boolean isReConnect() {
        // True while the time phase is still owed, that is, after an add on those locks until its
        // time frame is sent.
        return !isSendTime;
    }

    @Override
    public void setNoReconnect() {

    }


    @Override
    public void notifyResult(byte[] result) {

    }

    @Override
    public void setDynamicKey(byte[] key) {


    }
}
