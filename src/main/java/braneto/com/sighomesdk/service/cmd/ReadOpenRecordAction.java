/*
 * Pulls open records from the lock and posts each one to the SDK result handler as message 25,
 * with the record in the bundle under extra_record. executeAction starts the exchange: on the
 * fixed-UUID characteristic it writes a single control byte, and on any other it writes a plain
 * 10-byte frame. Records then arrive either through setDynamicKey, which parses them with
 * OpenRecordsBean, or through notifyResult, which decodes a 17-byte record itself. result issues
 * further reads while the transfer is open. isEnd stops both further reads and reconnects, while
 * isActionEnd only changes what result posts for code -2.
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
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class ReadOpenRecordAction implements CmdInterface {
    private static final int NEW_BLE_READ_RECORAD = 0x71;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    /**
     * Becomes true at an end byte, at the last record, or on a failure code. It guards result so
     * that the final message is posted only once.
     */
    private boolean isEnd = false;
    private List<OpenRecordsBean> recordEntities=new ArrayList<>();
    private OpenRecordsBean tempRecordEntity;
    private int mTotalNum;
    private String mMac;
    private String deviceid;
    private long starttime=0;
    private long messageid=-1;
    private boolean isresponse=true;
    int initresult=-1;
    /**
     * Set by setNoReconnect and by the last record in notifyResult, and cleared at the start of
     * each notifyResult call. When it is set, a result code of -2 is posted as 0.
     */
    private boolean isActionEnd=false;
    public  static  boolean isBusy=false;
    public void setIsresponse(boolean isresponse){
        this.isresponse=isresponse;
    }
    public ReadOpenRecordAction(String mMac, String deviceid) {
        this.mMac = mMac;
        this.deviceid = deviceid;
        starttime=System.currentTimeMillis();
    }
    public boolean isEnd() {
        return isEnd;
    }


    @Override
    public void setDynamicKey(byte[] bt) {
        // bt must hold at least one byte. A first byte of 0x30 or 0x00 ends the transfer with code
        // 0, and 0x07 or 0x06 ends it by disconnecting without posting anything. Any other value
        // is parsed as a record.
        if (bt[0] == 0x30||bt[0] == 0x00) {
            isEnd = true;
            Log.e("test","读取完毕");
            sendResult(0);
        } else if (bt[0] == 0x07||bt[0]==0x06) {
            isEnd = true;
            mBLE.disconnect();
        } else {
            tempRecordEntity = OpenRecordsBean.bytesToSynRecordRequest(bt);
            // Record messages from this path carry only the bundle and no message object.
            Message msgif = SIGLockApi.getInstance().mResultHandler.obtainMessage(25);
            Bundle bld=new Bundle();
            bld.putSerializable("extra_record", tempRecordEntity);
            msgif.setData(bld);
            SIGLockApi.getInstance().mResultHandler.sendMessage(msgif);
        }
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;
        mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        // The control byte is 0x31 once the transfer has ended and 0x30 while it is still open.
        if (this.mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129905")) {
            byte[] values = new byte[1];
            if (isEnd()) {
                values[0] = (byte) 0x31;
                initresult=0;
            } else {
                values[0] = (byte) 0x30;
            }
            this.mBleCatCha.setValue(values);
            this.mBLE.writeCharacteristic(this.mBleCatCha);
            if(initresult==-1){
                initresult=0;
            }

        } else {
            // Frame layout: byte 0 is the fragment id, byte 2 is command 0x71, byte 3 is 0x01, the
            // bytes from 4 hold the current Unix time in seconds, and byte 8 is 0x01. No encrypted
            // block follows.
            byte[] values = new byte[10];
            values[0] = (byte) (BlueboothUtils.getFragmentid());
            values[2] = (byte) NEW_BLE_READ_RECORAD;
            values[3] = (byte) 0x01;
            byte[] nowBytes = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(nowBytes, 0, values, 4, nowBytes.length);
            values[8] = 0x01;

            byte[] values2 = new byte[values.length];
            System.arraycopy(values, 0, values2, 0, values.length);
            mBleCatCha.setValue(values2);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void result(int result, String extra1, String extra2) {
        // When the action has ended, code -2 is posted as 0 before the switch runs.
        if(isActionEnd&&result==-2){
            Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(25, 0);
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
        }
        switch (result) {
            // While the transfer is open, code 0 reads the stored characteristic again, so reading
            // continues until isEnd is set. This path needs mBLE from executeAction.
            case 0:
                if (!isEnd) {
                    mBLE.readCharacteristic(mBleCatCha);
                    Log.e("test","继续读取数据");
                }
                break;
            default:
                // Any other code ends the transfer and is posted once; codes that come later are
                // ignored.
                if(!isEnd) {
                    isEnd = true;
                    sendResult(result);
                }
                break;
        }
    }

    private void sendResult(int result) {
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(25, result);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        // Only isActionEnd changes here, so isReConnect keeps returning true until isEnd is set.
        isActionEnd=true;
    }

    @Override
    public void notifyResult(byte[] bytes) {
        isActionEnd=false;

        // Bytes 10 and 11 are compared as signed Java bytes. A zero in byte 10 ends the transfer
        // with code 5, and byte 10 below byte 11 ends it without posting. For example, 2 and 3 end
        // silently, while 3 and 2 go on to decode and post the record.
        if(bytes[10]==0x00||bytes[10]<bytes[11]){
            isEnd=true;
            isActionEnd=true;
            if(bytes[10]==0x00){
                Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(25, 5);
                SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
            }
            return;
        }
        // bytes must hold at least 29 bytes, because the record is bytes 12 to 28. Within the
        // record, byte 0 is the open type, bytes 1-4 an identifier, bytes 5-8 the open time and
        // byte 16 the record type.
        byte[] recordBytes = new byte[17];
        System.arraycopy(bytes, 12, recordBytes, 0, 17);
        byte opentype = recordBytes[0];
        byte recordtype=recordBytes[16];
        byte[] opentimebt = new byte[4];
        System.arraycopy(recordBytes, 5, opentimebt, 0, 4);
        int opentime = StringUtils.byteArrayToInt(opentimebt);
        byte[] wordBuf = new byte[4];
        System.arraycopy(recordBytes, 1, wordBuf, 0, 4);
        int word = StringUtils.byteArrayToInt(wordBuf);
        OpenRecordsBean entity=new OpenRecordsBean();
        // Numbers become signed decimal strings, so open type 0x82 gives "-126".
        entity.setOpen_type(opentype+"");
        entity.setOpen_time(opentime+"");
        entity.setRecord_type(recordtype+"");
        entity.setSuccess("1");
        // The identifier is stored only for record type 0x01, in the field chosen by the open
        // type. Open type 0x06 instead decodes bytes 9-15 as a string using the platform default
        // charset.
        if (recordtype == 0x01) {
            switch (opentype) {
                case 0x02:
                    entity.setCode_id(word + "");
                    break;
                case 0x03:
                    entity.setFingerid(word + "");
                    break;
                case 0x05:
                    entity.setCardid(word + "");
                    break;
                case 0x06:
                    byte[] wordBuf1 = new byte[7];
                    System.arraycopy(recordBytes, 9, wordBuf1, 0, 7);
                    String oneTimePassword = new String(wordBuf1);
                    entity.setOne_time_pw(oneTimePassword);
                    break;
                case (byte) 0x82:
                    entity.setCode_id(word + "");
                    break;
                case (byte) 0x83:
                    entity.setFingerid(word + "");
                    break;
            }
        }
        // When bytes 10 and 11 are equal, this is the last record; it is still posted below with
        // code 0.
        if(bytes[10]==bytes[11]){
            isEnd=true;
            isActionEnd=true;
        }
        Message msgif = SIGLockApi.getInstance().mResultHandler.obtainMessage(25,0);
        Bundle bld=new Bundle();
        bld.putSerializable("extra_record", entity);
        msgif.setData(bld);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msgif);
    }


}
