/*
 * Adds a fingerprint to a lock over BLE in two phases. executeAction writes one encrypted add
 * request holding the user id, index, finger type and validity window. When the lock's
 * notification reports success, notifyResult starts a background thread that streams the template
 * in 128-byte chunks. The newFinger flag links the two phases, so only the first success after
 * executeAction starts the upload; failures and all later notifications go to the SDK result
 * handler. executeAction must run first, because it stores the link and characteristic that the
 * upload reuses.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.util.Log;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetFingerWithDataAction  implements CmdInterface {

    private BluetoothLeClass mBLE;

    public static  final int NEW_BLE_FINGER_SET = 0x6b;

    public static final int NEW_BLE_OP_ADD = 0x01;
    public static final int NEW_BLE_OP_DELETE= 0x02;
    public static final int NEW_BLE_OP_MODIFY_DURTIME = 0x03;
    public static final int NEW_BLE_OP_TRANS_DATA=0x04;

    private BluetoothGattCharacteristic mBleCatCha;
    /**
     * executeAction sets this and the first successful notification clears it, so the template
     * upload starts at most once per executeAction call.
     */
    boolean  newFinger = false;
    private String mDeviceid;
    private String mUserid;
    private long mStartTime;
    private long mEndTime;
    private int mFingerType;
    private byte[] mIndex;
    private byte[] mdynamicKey;
    private String mFpData;


    public SetFingerWithDataAction(byte[] index, String deviceid, int fingerType, String userid, long startTime, long endTime,String fpData){
        this.mDeviceid =deviceid;
        this.mIndex = index;
        this.mFingerType = fingerType;
        this.mUserid = userid;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mFpData = fpData;
    }

    @Override
    public void executeAction(BluetoothLeClass mBle, BluetoothGattCharacteristic mBleCatCha) {

        this.mBLE = mBle;
        this.mBleCatCha = mBleCatCha;
        newFinger = true;
        BluetoothDevice device = mBLE.getmBluetoothGatt().getDevice();
        //绑定的设备mac地址
        String mac = device.getAddress().replace(":", "").toString();

        // Ten-byte clear header: fragment id, number of 16-byte blocks, command 0x6b, operation,
        // Unix seconds from offset 4, then a flag byte at 8; byte 9 stays zero.
        byte[] senddata = new byte[10];
        //0,1,2,3 mark
        senddata[0] = (byte)(BlueboothUtils.getFragmentid());
        senddata[1] = (byte) 0x0;
        senddata[2] = (byte) NEW_BLE_FINGER_SET;
        senddata[3]= (byte)NEW_BLE_OP_ADD;
        byte[] bytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(bytes,0,senddata,4,bytes.length);
        senddata[8] = (byte)0x01;
        byte[] commdata = new byte[16*2];
        // Two blocks, because the 32-byte body divided by 16 is 2.
        senddata[1]= (byte)(commdata.length/16);

        // Body layout: user id at 0 (parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException), the first four index bytes at 4, 0x01 at 8, finger type at 9,
        // start time at 10 and end time at 14; bytes 18 to 31 stay zero.
        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)),0,commdata,0,4);
        System.arraycopy(mIndex,0,commdata,4,4);
        commdata[8] = (byte)0x01;
        commdata[9] = (byte) mFingerType;
        System.arraycopy(StringUtils.int2byte(mStartTime),0,commdata,10,4);
        System.arraycopy(StringUtils.int2byte(mEndTime),0,commdata,14,4);
        // Only the body is encrypted, with a key built from the SDK's fixed prefix and the lock's
        // MAC address without colons; the header goes ahead of it in the clear.
        byte[] order = AESHelper.encrypt(commdata, SdkConfig.DEFAULT_CODE_HEAD + mac);


        int allcount =order.length+10;
        byte[] alldata = new byte[allcount];
        System.arraycopy(senddata,0,alldata,0,10);
        System.arraycopy(order,0,alldata,10,order.length);

        // Header and ciphertext go out in a single characteristic write, with no fragmentation.
        mBleCatCha.setValue(alldata);
        Log.e("写入数据", StringUtils.bytesToHexString(alldata));
        mBle.writeCharacteristic(mBleCatCha);


    }



    /**
     * Runs on its own thread, started from notifyResult. It decodes the hex template and sends one
     * frame per 128-byte chunk with operation 0x04, sleeping 100 ms before each write. An empty
     * template sends nothing.
     */
    private void sendFingerData() {
        byte[] senddata = new byte[10];
        // One frame's body is a chunk number, a four-byte checksum, then up to 128 data bytes;
        // tempcommdata is the full 143-byte frame, reused for every non-final chunk.
        byte[] commdata = new byte[128+5];
        byte[] tempcommdata = new byte[128+15];

        senddata[0] = (byte)(BlueboothUtils.getFragmentid());
        senddata[1] = (byte) 0x0;
        senddata[2] = (byte) NEW_BLE_FINGER_SET;
        senddata[3]= (byte)NEW_BLE_OP_TRANS_DATA;

        byte[] fpdata = StringUtils.hexStringToBytes(this.mFpData);
        byte[] alldata = null;
        int m = 0;
        int j = 0;
        int size = 0;
        int sizesection =128;
        boolean isEnd = false;
        // Example: a 300-byte template gives chunks 0 and 1 of 128 bytes in 143-byte frames with
        // block count 8 and flag 1, then chunk 2 of 44 bytes in a 59-byte frame with block count 2
        // and flag 0.
        while (m<fpdata.length){
            byte[] timedata = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timedata,0,senddata,4,timedata.length);
            // The final chunk clears the more-data flag at byte 8 and gets an exactly sized frame,
            // including when the length is an exact multiple of 128.
            if (m+sizesection >= fpdata.length){
                size = fpdata.length - m;
                senddata[8] = (byte)0x0;
                alldata = new byte[size+15];
                isEnd = true;
            }else {
                size = sizesection;
                senddata[8] = (byte)0x01;
            }
            // Integer division, so 44 bytes gives a block count of 2.
            senddata[1]= (byte)(size/16);
            j=size;
            // The checksum is the sum of the chunk's bytes read as unsigned 0 to 255; it reaches
            // at most 128 × 255 = 32640, well within an int.
            int sum = 0;
            for (int index =0;index<j;index++){
                sum += (fpdata[m+index]&0xFF);
            }

            // Chunk number as one byte: 0 for the first 128 bytes, 1 for the next, and so on.
            commdata[0] = (byte)(m/sizesection);
            System.arraycopy(StringUtils.int2byte(sum),0,commdata,1,4);
            System.arraycopy(fpdata,m,commdata,5,size);
            if (isEnd){
                System.arraycopy(senddata,0,alldata,0,10);
                System.arraycopy(commdata,0,alldata,10,size+5);
                mBleCatCha.setValue(alldata);

            }else {
                System.arraycopy(senddata,0,tempcommdata,0,10);
                System.arraycopy(commdata,0,tempcommdata,10,size+5);
                mBleCatCha.setValue(tempcommdata);
            }


            m+=size;

            // The pause spaces out successive writes; an interrupt is only printed, and the write
            // still goes ahead.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mBLE.writeCharacteristic(mBleCatCha);

        }

    }


    private void sendSetCodeResult(int errcode){

        // Posts message 32 to the SDK's result handler, with the error code boxed as its object.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(32, Integer.valueOf(errcode));
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }



    @Override
    public void result(int errcode, String deviceid, String token) {


    }

    @Override
    public void notifyResult(byte[] result) {

        BleResponse bleResponse = BleResponse.toBleResponse(result);
        // Only the first success after executeAction moves on to the upload, which runs off the
        // calling thread because sendFingerData sleeps between writes.
        if(bleResponse.errcode == 0 && newFinger) {
            newFinger = false;
            new Thread(){
                @Override
                public void run() {
                    sendFingerData();
                }
            }.start();

        }else {
            // Failures, and every notification once the upload has begun, are reported as message
            // 32.
            sendSetCodeResult(bleResponse.errcode);
        }

    }

    @Override
    public boolean isReConnect() {
        // This command never asks for a reconnect.
        return false;
    }
    @Override
    public void setNoReconnect() {

    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

}
