/*
 * Sets a lock's open time over one of two BLE protocols, chosen by the characteristic's UUID. On
 * the fixed UUID, executeAction encrypts the set type and time under a key built from the SDK
 * prefix and the MAC, fragments it with command id 20, and the outcome arrives through result. On
 * any other characteristic it first asks the lock for a dynamic AES key with command 0x77.
 * notifyResult decrypts that key with the stored AES key, then setOpenTime sends command 0x6e
 * encrypted under it. isEnd stays false, and isReConnect stays true, until an outcome is posted as
 * message 19.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.OpenResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetOpenTimeAction implements CmdInterface {


    private BluetoothLeClass mBLE;

    private static  final  int NEW_BLE_SET_OPENTIME = 0x6e;
    private static final int NEW_BLE_GET_AES= 0x77;
    private static final int NEW_BLE_OP_OPENTIME_CODE_OPEN =0x01;
    private static final int NEW_BLE_OP_OPENTIME_CODE_CLOSED = 0x02;


    private BluetoothGattCharacteristic mBleCatCha;
    private boolean isEnd = false;
    private int mTime;
    private String mDeviceid;
    private int mSettype;
    private KeyListBean mBleKey;
    private byte[] mdynamicKey;


    public SetOpenTimeAction(int time, String deviceid, int setType, KeyListBean bleKey){
        this.mTime = time;
        this.mDeviceid = deviceid;
        this.mSettype = setType;
        this.mBleKey = bleKey;
    }

    @Override
    public void executeAction(BluetoothLeClass mBle, BluetoothGattCharacteristic mBleCatCha) {

        this.mBLE = mBle;
        this.mBleCatCha = mBleCatCha;

        String mac = mBle.getmBluetoothDeviceAddress().replace(":", "").toString();

        // The UUID is lower-cased before the comparison, so its case in the characteristic does
        // not matter.
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")){
            byte[] order = new byte[16];

            // Order layout: set type at 0 and time at 1 to 4; the remaining bytes stay zero.
            order[0]=(byte) mSettype;
            System.arraycopy(StringUtils.int2byte(mTime),0,order,1,4);

            byte[] order_send = AESHelper.encrypt(order, SdkConfig.DEFAULT_CODE_HEAD+ mac);

            // Ceiling of the length over 16; each piece goes behind a four-byte header with
            // command id 20 and its index at byte 3.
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
                senddata[1]= BlueboothUtils.getCmdidByte(20);
                senddata[2]= (byte)(BlueboothUtils.getFragmentid());
                senddata[3]= (byte)j;
                System.arraycopy(new_dat,0,senddata,4,new_dat.length);
                mBleCatCha.setValue(senddata);
                mBle.writeCharacteristic(mBleCatCha);
            }
            return;
        }else {
            requestAESData();
            return;
        }


    }


    /**
     * Asks the lock for its dynamic key with a ten-byte header and no body: block count 0, command
     * 0x77, Unix seconds at 4 and flag 1 at byte 8. The reply comes back through notifyResult.
     */
    private void requestAESData() {
        byte[] senddata = new byte[10];
        byte[] commdata = new byte[10];
        senddata[0] = (byte)(BlueboothUtils.getFragmentid());
        senddata[1] = (byte) 0x0;
        senddata[2] = (byte) NEW_BLE_GET_AES;
        byte[] bytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(bytes,0,senddata,4,bytes.length);
        senddata[8] = (byte) 0x1;

        System.arraycopy(senddata,0,commdata,0,10);
        mBleCatCha.setValue(commdata);
        mBLE.writeCharacteristic(mBleCatCha);
        StringUtils.bytesToHexString(commdata);

    }

    @Override
    public void result(int errcode, String deviceid, String token) {
        // Any result ends the command and reports its code.
        isEnd = true;
        sendSetCodeResult(errcode);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {

    }
    private void sendSetCodeResult(int errcode){

        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(19, Integer.valueOf(errcode));
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    /**
     * Needs mdynamicKey from notifyResult, so it runs only after the 0x77 reply.
     */
    private void setOpenTime(){
        byte[] senddata = new byte[10];

        senddata[0] = (byte)(BlueboothUtils.getFragmentid());
        senddata[1] = (byte) 0x0;
        senddata[2] = (byte) NEW_BLE_SET_OPENTIME;
        byte[] bytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(bytes,0,senddata,4,bytes.length);
        byte[] postdata;
        senddata[8] = (byte) 0x0;
        // Only set type 0x01 carries a body; any other value sends the close operation with the
        // header alone.
        if (mSettype == NEW_BLE_OP_OPENTIME_CODE_OPEN){
            senddata[3] =(byte)NEW_BLE_OP_OPENTIME_CODE_OPEN;
            // Body layout: time at 0 and the BLE key's bytes from 4, across two 16-byte blocks,
            // hence block count 2; a key longer than 28 bytes makes arraycopy throw.
            byte[] order = new byte[16*2];
            senddata[1] = (byte)0x02;
            System.arraycopy(StringUtils.int2byte(mTime),0,order,0,4);
            System.arraycopy(mBleKey.getKeys().getBle_key().getBytes(), 0, order,
                    4, mBleKey.getKeys().getBle_key().getBytes().length);
            // Encrypted with the dynamic key decrypted in notifyResult, not with the MAC-based
            // key.
            postdata = AESHelper.encrypt(order,mdynamicKey);
        }else {
            senddata[3] = (byte)NEW_BLE_OP_OPENTIME_CODE_CLOSED;
            postdata = new byte[0];
        }


        // A single write of header plus ciphertext; for close, the frame is just the 10-byte
        // header.
        int allcount =postdata.length+10;
        byte[] alldata = new byte[allcount];
        System.arraycopy(senddata,0,alldata,0,10);
        System.arraycopy(postdata,0,alldata,10,postdata.length);

        mBleCatCha.setValue(alldata);
        mBLE.writeCharacteristic(mBleCatCha);
    }

    @Override
    public void notifyResult(byte[] result) {
        OpenResponse openResponse = OpenResponse.toDeviceInitResponse(result);
        Log.e("Blue", "开门搜到数据=="+openResponse.cmdid);
        // A 0x77 reply carries the dynamic key, encrypted, in the first 16 bytes of its custom
        // data; it is decrypted with the stored AES key and the open-time command follows at once.
        // Any other reply ends the command and is reported as message 19.
        if (openResponse.cmdid == NEW_BLE_GET_AES){
            byte[] aes = new byte[16];
            System.arraycopy(openResponse.customData,0,aes,0,16);
            mdynamicKey = AESHelper.decrypt(aes,mBleKey.getKeys().getAes_key());
            setOpenTime();
        }else {
            isEnd = true;
            Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(19, Integer.valueOf(openResponse.errcode));
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
        }

    }

    @Override
    public void setDynamicKey(byte[] key) {

    }
}
