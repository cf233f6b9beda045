/*
 * Updates the firmware of the device's main controller over BLE as a state machine driven by
 * result(). executeAction sends the upgrade request, and each success status then advances
 * mStatus. The steps are the firmware info (padded size and byte sum), each 1024-byte slice as an
 * info frame plus 64 sixteen-byte data frames, a check command, a jump command, and finally a
 * success report. Slices go out mostly as no-response writes on the characteristic given to
 * setNoRresponse, which must be set before the first slice. Progress and outcome go to the SDK
 * result handler as message 24.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.otaManager;

import java.io.File;
import java.lang.reflect.Field;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;
import braneto.com.sighomesdk.utils.FileUtils;

public class MasterOTAAction implements CmdInterface{
	/**
	 * Values of mStatus in the order result() walks through them; each success moves to the next
	 * one.
	 */
	private final int MASTER_OTA_REQUEST = 0X00,MASTER_OTA_FIRMINFO = 0X01,MASTER_OTA_FIRMDATA =0X02,MASTER_OTA_FRAME = 0X03,MASTER_OTA_FRAMEDATA = 0X04;
	private BluetoothLeClass mBLE;
	private byte[] masterData;
	byte[] tempdata;
	private final String TAG = "OTAUpdateAction";
	private BluetoothGattCharacteristic mBleCatCha,mNoResponseBleCatCha;
	public String mac;
	private  boolean mConnected = false;
	private otaManager updateManager = new otaManager();
	private boolean mStopUpdate = false;//升级是否中断，当发生异常时
	/**
	 * Only ERROR_CODE is used here, passed to sendResult when the firmware file cannot be read.
	 */
	public static final int UPDATE_DATA = 1, ERROR_CODE = 2, CANCEL_DATA = 3;
	private int mStatus = 0;//当前的操作状态
	private int mCurrentPostion = 0;//当前的固件包下标
	private int mTotalPostion = 0;//固件包总数据下标
	private int mCurrentPresent = 0;//当前升级进度.
	/**
	 * Set by result() so that an in-progress sendNoResFirmInfo loop stops sending frames once a
	 * status has arrived.
	 */
	private boolean isStopSend = false;//是不是停止发送
	String filepath,filename;

	private boolean isEnd = false;

	public MasterOTAAction(String mac,String fileName,String filepath){
		this.mac = mac;
		this.filename = fileName;
		this.filepath = filepath;
	}

	/**
	 * Must be called before slices are sent, since sendNoResFirmInfo writes the info frame and
	 * frames 1 to 63 through this characteristic.
	 */
	public void setNoRresponse(BluetoothGattCharacteristic mBleCatCha){
		this.mNoResponseBleCatCha = mBleCatCha;
	}
	@Override
	public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
		mBLE = ble;
		mBleCatCha = characteristic;
		//先发送主控升级请求
		byte[] data = new byte[16];
		data[0] = 0x01;
		byte[] commdheader = new byte[4];//0-4
		// Every command is 20 bytes: a 4-byte header then a 16-byte payload whose first byte
		// selects the step (0x01 request, 0x02 info, 0x04 check, 0x05 jump).
		byte[] commd = new byte[20];
		//拼接数据头,发送指令
		byte fragmentID = (byte) BlueboothUtils.getFragmentid();
		commdheader[0] = BlueboothUtils.getHeaderByte(0, 15, false);
		commdheader[1] = BlueboothUtils.getUnCodeCmdidByte(0x12);
		commdheader[2] = fragmentID;
		commdheader[3] = 0x00;
		//重组数据
		System.arraycopy(commdheader, 0, commd, 0, commdheader.length);
		System.arraycopy(data, 0, commd, commdheader.length,data.length);
		Log.e("OTA","发送主控升级请求");
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);//需要回调
		characteristic.setValue(commd);
		mBLE.writeCharacteristic(characteristic);
	}

	@Override
	public void result(int err, String eui, String data) {
		Log.e("OTA","收到状态"+err);
		isStopSend = true;
		// Cancels the pending 500 ms resend of the current slice, since a status for it has now
		// arrived.
		delayHandler.removeMessages(0);
		if(err == 0){
			switch (mStatus) {
				case MASTER_OTA_REQUEST:
					sendfirmInfo();
					mStatus++;
					break;
				case MASTER_OTA_FIRMINFO:
					sendNoResFirmInfo();
					mStatus++;
					break;
				case MASTER_OTA_FIRMDATA:
					// Progress uses integer division: with 40 slices, the ack for slice 0 gives
					// (0+1)*100/40 = 2, and the ack for slice 39 gives 100.
					mCurrentPresent = (mCurrentPostion + 1) * 100 / mTotalPostion;
					sendProgressInfo();
				    mCurrentPostion++;
					if(mCurrentPostion < mTotalPostion){
						try {
							// Waits 20 ms, then sends the next slice on the calling thread.
							Thread.sleep(20);
						}catch (Exception e){}
						sendNoResFirmInfo();
					}else{//校验固件可行性
						//校验分片固件
						sendCheckFim();
						mStatus++;
					}
					break;
				case MASTER_OTA_FRAME:
					sendEndCmd();
					mStatus++;
					break;
				case MASTER_OTA_FRAMEDATA:
					//通知升级成功
					sendResult(0);
					break;
			}
		}else if(err == 143||err==33){
			//错误，重新发送当前分片
			try {
				Thread.sleep(20);
			}catch (Exception e){}
			sendNoResFirmInfo();
		}else if(err == 144){//错误，重新开始升级
			try {
				Thread.sleep(20);
			}catch (Exception e){}
			// Counters are cleared and the request is resent; with mStatus back at REQUEST, the
			// next success re-reads the file in sendfirmInfo.
			mCurrentPostion = 0;
			mTotalPostion = 0;
			executeAction(mBLE,mBleCatCha);
			mStatus = MASTER_OTA_REQUEST;
		}else{
			// Any other code is reported as the final result, which also ends reconnection through
			// isEnd.
			sendResult(err);
			mStopUpdate = true;
		}
	}

	//进度信息
	public void sendProgressInfo(){
		//界面通知 通知当前进度
		Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(24);
		Bundle bundle = new Bundle();
		bundle.putInt("extra_ota_progress",mCurrentPresent);
		msg.setData(bundle);
		SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
	}
	//输出结果
	public void sendResult(int data){
		// After this, isReConnect returns false.
		isEnd =true;
		//界面通知 升级结果
		Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(24, data);
		SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
	}
	//输出失败
	public void sendFailed(int code){
	}

	private void sendEndCmd(){//发送跳转命令
		byte[] payload = new byte[16];
		payload[0] = 0x05;
		byte[] commdheader = new byte[4];//0-4
		byte[] commd = new byte[20];
		//拼接数据头,发送指令
		byte fragmentID = (byte) BlueboothUtils.getFragmentid();
		commdheader[0] = BlueboothUtils.getHeaderByte(0, 15, false);
		commdheader[1] = BlueboothUtils.getUnCodeCmdidByte(0x12);
		commdheader[2] = fragmentID;
		commdheader[3] = 0x00;
		//重组数据
		System.arraycopy(commdheader, 0, commd, 0, commdheader.length);
		System.arraycopy(payload, 0, commd, commdheader.length,payload.length);
		Log.e("OTA","发送跳转信息");
		mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);//需要回调
		mBleCatCha.setValue(commd);
		mBLE.writeCharacteristic(mBleCatCha);
	}

	private void sendCheckFim(){
		//发送校验固件格式是可正常执行
		try {
			// Waits one second after the last slice before asking the device to check the image.
			Thread.sleep(1000);
		}catch (Exception e){}
		byte[] payload = new byte[16];
		payload[0] = 0x04;//校验固件
		byte[] commdheader = new byte[4];//0-4
		byte[] commd = new byte[20];
		//拼接数据头,发送指令
		byte fragmentID = (byte) BlueboothUtils.getFragmentid();
		commdheader[0] = BlueboothUtils.getHeaderByte(0, 15, false);
		commdheader[1] = BlueboothUtils.getUnCodeCmdidByte(0x12);
		commdheader[2] = fragmentID;
		commdheader[3] = 0x00;
		//重组数据
		System.arraycopy(commdheader, 0, commd, 0, commdheader.length);
		System.arraycopy(payload, 0, commd, commdheader.length,payload.length);
		Log.e("OTA","发送校验信息");
		try {
			//通过反射清除mDeviceBusy标记
			Class gattClass=mBLE.getmBluetoothGatt().getClass();
			gattClass.getDeclaredFields();
			Field mDeviceBusy= gattClass.getDeclaredField("mDeviceBusy");
			mDeviceBusy.setAccessible(true);
			mDeviceBusy.set(mBLE.getmBluetoothGatt(), false);
		}catch (Exception e){
		}
		mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);//需要回调
		mBleCatCha.setValue(commd);
		mBLE.writeCharacteristic(mBleCatCha);
	}

	/**
	 * 发送以1kb为单位的固件包输入信息,需要回调
	 */
	private void sendFirmInfo(){
		tempdata = new byte[1024];
		System.arraycopy(masterData, mCurrentPostion * 1024, tempdata, 0, 1024);
		byte[] payload = new byte[16];
		payload[0] = (byte)mCurrentPostion;//当前固件分片包下标
		int sum = 0;
		for (int i=0;i<tempdata.length;i++){
			sum += tempdata[i]&0xff;
		}
		byte[] crc = StringUtils.int2byte(sum);
		payload[5] = crc[3];
		payload[6] = crc[2];
		payload[7] = crc[1];
		payload[8] = crc[0];
		//书写包头
		byte[] commdheader = new byte[4];//0-4
		byte[] commd = new byte[20];
		//拼接数据头,发送指令
		byte fragmentID = (byte) BlueboothUtils.getFragmentid();
		commdheader[0] = BlueboothUtils.getHeaderByte(0, 15, false);
		commdheader[1] = BlueboothUtils.getUnCodeCmdidByte(0x13);//发送的分片固件命令
		commdheader[2] = fragmentID;
		commdheader[3] = (byte)0x80;//标题头为0x80时表示分片包信息头
		//重组数据
		System.arraycopy(commdheader, 0, commd, 0, commdheader.length);
		System.arraycopy(payload, 0, commd, commdheader.length,payload.length);
		Log.e("OTA","分片文件信息"+StringUtils.bytesToHexString(commd));
		mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);//需要回调
		mBleCatCha.setValue(commd);
		mBLE.writeCharacteristic(mBleCatCha);
	}

	private int framePostio = 1;//数据的1组下标

	private void sendFirmData(){
		byte[] frameData = new byte[16];
		System.arraycopy(tempdata, (framePostio - 1) *16, frameData, 0, 16);
		//书写包头
		byte[] commdheader1 = new byte[4];//0-4
		byte[] commd1 = new byte[20];
		//拼接数据头,发送指令
		byte fragmentID = (byte) BlueboothUtils.getFragmentid();
		commdheader1[0] = BlueboothUtils.getHeaderByte(0, 15, true);
		commdheader1[1] = BlueboothUtils.getUnCodeCmdidByte(0x13);//发送的分片固件命令
		commdheader1[2] = fragmentID;
		commdheader1[3] =(byte) framePostio;//第几帧
		//重组数据
		System.arraycopy(commdheader1, 0, commd1, 0, commdheader1.length);
		System.arraycopy(frameData, 0, commd1, commdheader1.length,frameData.length);
		Log.e("OTA","第"+mCurrentPostion+"片数据"+framePostio+"组"+StringUtils.bytesToHexString(commd1));
		mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);//需要回调
		mBleCatCha.setValue(commd1);
		mBLE.writeCharacteristic(mBleCatCha);
		framePostio++;
	}

	/**
	 * new Handler() binds to the Looper of the thread that constructs this action. If no status
	 * arrives within 500 ms of a slice's last frame, this resends the same slice.
	 */
	private Handler delayHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			sendNoResFirmInfo();
		}
	};
	//不需要回调的模式
	private void sendNoResFirmInfo(){
		Boolean busy = false;
		// Cleared first so that a status received before this call does not stop the new slice's
		// frames.
		isStopSend = false;
		tempdata = new byte[1024];
		// masterData is padded to a multiple of 1024 in sendfirmInfo, so the slice at
		// mCurrentPostion*1024 always has a full 1024 bytes.
		System.arraycopy(masterData, mCurrentPostion * 1024, tempdata, 0, 1024);
		byte[] payload = new byte[16];
		payload[0] = (byte)mCurrentPostion;//当前固件分片包下标
		// Unsigned byte sum of the slice; for example, a slice of all 0xFF sums to 1024*255 =
		// 261120.
		int sum = 0;
		for (int i=0;i<tempdata.length;i++){
			sum += tempdata[i]&0xff;
		}
		byte[] crc = StringUtils.int2byte(sum);
		// The bytes from int2byte go into payload[5..8] in reverse order, the same as the size and
		// whole-image sum in sendfirmInfo.
		payload[5] = crc[3];
		payload[6] = crc[2];
		payload[7] = crc[1];
		payload[8] = crc[0];
		//书写包头
		byte[] commdheader = new byte[4];//0-4
		byte[] commd = new byte[20];
		//拼接数据头,发送指令
		byte fragmentID = (byte) BlueboothUtils.getFragmentid();
		commdheader[0] = BlueboothUtils.getHeaderByte(0, 15, false);
		commdheader[1] = BlueboothUtils.getUnCodeCmdidByte(0x13);//发送的分片固件命令
		commdheader[2] = fragmentID;
		commdheader[3] = (byte)0x80;//标题头为0x80时表示分片包信息头
		//重组数据
		System.arraycopy(commdheader, 0, commd, 0, commdheader.length);
		System.arraycopy(payload, 0, commd, commdheader.length,payload.length);
		Log.e("OTA","分片文件信息"+StringUtils.bytesToHexString(commd));
		try {
			//通过反射清除mDeviceBusy标记
			Class gattClass=mBLE.getmBluetoothGatt().getClass();
			gattClass.getDeclaredFields();
			Field mDeviceBusy= gattClass.getDeclaredField("mDeviceBusy");
			mDeviceBusy.setAccessible(true);
			mDeviceBusy.set(mBLE.getmBluetoothGatt(), busy);
		}catch (Exception e){
		}
		// The info frame uses no-response mode, so the device sends no status for it and the data
		// frames follow straight away.
		mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);//不需要回调
		mNoResponseBleCatCha.setValue(commd);
		mBLE.writeCharacteristic(mNoResponseBleCatCha);
		// 64 frames of 16 bytes cover the 1024-byte slice, header byte 3 carries the frame number
		// 1 to 64, and frames are spaced 10 ms apart.
		for (int i =1;i<=64;i++) {
			if(isStopSend)return;
			try {
				Thread.sleep(10);
			}catch (Exception e){}
			byte[] frameData = new byte[16];
			System.arraycopy(tempdata, (i - 1) *16, frameData, 0, 16);
			//书写包头
			byte[] commdheader1 = new byte[4];//0-4
			byte[] commd1 = new byte[20];
			//拼接数据头,发送指令
			byte fragmentID1 = (byte) BlueboothUtils.getFragmentid();
			commdheader1[0] = BlueboothUtils.getHeaderByte(0, 15, true);
			commdheader1[1] = BlueboothUtils.getUnCodeCmdidByte(0x13);//发送的分片固件命令
			commdheader1[2] = fragmentID1;
			commdheader1[3] =(byte) i;//第几帧
			//重组数据
			System.arraycopy(commdheader1, 0, commd1, 0, commdheader1.length);
			System.arraycopy(frameData, 0, commd1, commdheader1.length,frameData.length);
			Log.e("OTA","第"+mCurrentPostion+"片数据"+i+"组"+StringUtils.bytesToHexString(commd1));
			try {
				//通过反射清除mDeviceBusy标记
				Class gattClass1=mBLE.getmBluetoothGatt().getClass();
				gattClass1.getDeclaredFields();
				Field mDeviceBusy1= gattClass1.getDeclaredField("mDeviceBusy");
				mDeviceBusy1.setAccessible(true);
				mDeviceBusy1.set(mBLE.getmBluetoothGatt(), busy);
			}catch (Exception e){
			}
			// Only the last frame is written with a response on the main characteristic, so the
			// device's status for the whole slice reaches result(), and the 500 ms resend timer
			// starts.
			if(i == 64){
				mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);//需要回调
				mBleCatCha.setValue(commd1);
				mBLE.writeCharacteristic(mBleCatCha);
				//延时500ms
				delayHandler.sendEmptyMessageDelayed(0,500);
			}else{
				mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);//不需要回调
				mNoResponseBleCatCha.setValue(commd1);
				mBLE.writeCharacteristic(mNoResponseBleCatCha);
			}

		}
	}

	private void sendfirmInfo(){
		try {
			byte[] serverdata = FileUtils.toByteArray(filepath+ File.separator+filename);
			// A partial last block is rounded up: a 2500-byte file gives num = 2 and a 3072-byte
			// buffer, and the extra 572 bytes are later set to 0xFF.
			if(serverdata.length%1024!=0){
				int num =(int) Math.floor(serverdata.length/1024);
				masterData = new byte[1024*(num+1)];
			}else {
				// For an exact multiple this equals the file length, for example 4096 gives 4096.
				int num =serverdata.length*1024/1024;
				masterData = new byte[num];
			}
			System.arraycopy(serverdata, 0, masterData, 0, serverdata.length);
			//获取校验码
			int sum = 0;
			// The sum covers the padded image, so 572 padding bytes add 572*255 = 145860 to it.
			for (int i=0;i<masterData.length;i++){
				if(i>=serverdata.length){
					masterData[i] = (byte) 0xff;
				}
				sum += masterData[i]&0xff;
			}
		byte[] payload = new byte[16];
		payload[0] = 0x02;
			// Number of 1 KB slices; it is the bound for mCurrentPostion in result().
			mTotalPostion = masterData.length/ 1024;//1K传输
		// The reported size is the padded length, not the file length.
		byte[] size = StringUtils.int2byte(masterData.length);
		payload[1] = size[3];
		payload[2] = size[2];
		payload[3] = size[1];
		payload[4] = size[0];
		byte[] crc = StringUtils.int2byte(sum);
		payload[5] = crc[3];
		payload[6] = crc[2];
		payload[7] = crc[1];
		payload[8] = crc[0];
		//书写包头
		byte[] commdheader = new byte[4];//0-4
		byte[] commd = new byte[20];
		//拼接数据头,发送指令
		byte fragmentID = (byte) BlueboothUtils.getFragmentid();
		commdheader[0] = BlueboothUtils.getHeaderByte(0, 15, false);
		commdheader[1] = BlueboothUtils.getUnCodeCmdidByte(0x12);
		commdheader[2] = fragmentID;
		commdheader[3] = 0x00;
		//重组数据
		System.arraycopy(commdheader, 0, commd, 0, commdheader.length);
		System.arraycopy(payload, 0, commd, commdheader.length,payload.length);
		Log.e("OTA","发送固件");
		mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);//需要回调
		mBleCatCha.setValue(commd);
			mBLE.writeCharacteristic(mBleCatCha);
			Log.e("MasterOTAAction","sum===="+sum+"=====size===="+masterData.length);
		}catch (Exception e){
			// Any exception here, from reading the file or from the write, ends the update with
			// ERROR_CODE (2).
			Log.e("MasterOTAAction","read firmware failed", e);
			mStopUpdate = true;
			sendResult(ERROR_CODE);
		}
	}

	@Override
	public boolean isReConnect() {
		// Keeps asking for reconnection until sendResult has reported an outcome.
		return !isEnd;
	}

	@Override
	public void notifyResult(byte[] data) {

	}

	@Override
	public void setNoReconnect() {

	}

	@Override
	public void setDynamicKey(byte[] data) {

	}
}
