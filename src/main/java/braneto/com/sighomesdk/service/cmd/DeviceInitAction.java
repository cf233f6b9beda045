/*
 * Initialises a device by writing one packet that carries the system time and two keys, then
 * forwards the device's reply to the SDK result handler. executeAction stores the connection and
 * builds the packet as a 10-byte plain header followed by a 32-byte key block encrypted with a key
 * derived from the device MAC. notifyResult parses the reply into DeviceInitResponse and posts its
 * fields in a Bundle. isReConnect stays true until result, notifyResult or setNoReconnect marks
 * the action finished.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.DeviceInitResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class DeviceInitAction implements CmdInterface{
	/**
	 * Marks the action finished; isReConnect returns its negation, so it reports true until one of
	 * the finishing callbacks runs.
	 */
	private boolean isEnd = false;
	private String mBluekey,mAeskey;
	private int systemTime;
	private BluetoothLeClass mBLE;
	public	DeviceInitAction(String bluekey,String aeskey,int systemTime){
		this.mBluekey = bluekey;
		this.mAeskey = aeskey;
		this.systemTime = systemTime;
	}
	@Override
	public void result(int err, String eui, String data) {
		isEnd = true;
	}

	@Override
	public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
		this.mBLE = ble;
		// mBLE must be set before writeTimeData, which reads the device address from it.
		writeTimeData(characteristic,systemTime);
	}

	/**
	 * 写入数据
	 */
	private static final int NEW_BLE_SET_BLE_KEY  = 0x65;

	/** 写入加密后的密钥与系统时间 */
	private void writeTimeData(BluetoothGattCharacteristic characteristic, int sysTime) {
		// Colons are stripped, so AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF, and this is appended to
		// SdkConfig.DEFAULT_CODE_HEAD to form the encryption key.
		String deviceCode = this.mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
		// Header layout: byte 0 fragment id, 1 the value 2, 2 the command 0x65, 3 the value 0x01,
		// 4 to 7 the time, 8 zero, 9 left zero.
		byte[] commdheader = new byte[10];

		byte[] commdContent = new byte[32];

		//发送指令
		byte fragmentID = (byte) BlueboothUtils.getFragmentid();
		commdheader[0] = fragmentID;
		commdheader[1] = (byte)2;
		commdheader[2] = NEW_BLE_SET_BLE_KEY;
		commdheader[3] = 0x01;

		byte[] sysytimearrys = StringUtils.int2byte(sysTime);
		// The time bytes start at offset 4 and must end before byte 8, which is set right after.
		System.arraycopy(sysytimearrys, 0, commdheader, 4, sysytimearrys.length);
		commdheader[8] = 0x00;

		byte[] aesKeyBytes = this.mAeskey.getBytes();

		byte[] blueKeyBytes = this.mBluekey.getBytes();
		// Each key must fit in 16 bytes. A longer AES key runs into the blue key's slot and is
		// overwritten there, a blue key over 16 bytes makes arraycopy throw, and shorter keys
		// leave zero padding.
		System.arraycopy(aesKeyBytes, 0, commdContent, 0, aesKeyBytes.length);
		System.arraycopy(blueKeyBytes, 0, commdContent, 16, blueKeyBytes.length);

		byte[] encrypt = AESHelper.encrypt(commdContent,
				SdkConfig.DEFAULT_CODE_HEAD
						+ deviceCode);

		//拼接数据
		byte[] neWValue = new byte[encrypt.length+commdheader.length];

		System.arraycopy(commdheader, 0, neWValue, 0, commdheader.length);
		System.arraycopy(encrypt, 0, neWValue, commdheader.length, encrypt.length);

		characteristic.setValue(neWValue);
		this.mBLE.writeCharacteristic(characteristic);
	}

	/**
	 * 通知界面修改
	 */
	private void boardcastStatus(int result,int energy,String uversion,String imei,String imsi,int isNBInit) {
		// Message code 2 with the numeric result as obj; the Bundle repeats it as a string next to
		// the other fields.
		Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(
				2,result);
		Bundle bundle = new Bundle();
		bundle.putInt("extra_gateban_status",SIGLockApi.GATEBAN_STATUS_SET_KEY);
		if(mBLE!=null){
			bundle.putString("mac",mBLE.getmBluetoothGatt().getDevice().getAddress() );
		}
		bundle.putString("result",result+"");
		bundle.putString("version",uversion);
		bundle.putString("elec",energy+"");
		// String concatenation turns a null imei or imsi into the text "null" rather than leaving
		// the key empty.
		bundle.putString("imei",imei+"");
		bundle.putString("imsi",imsi+"");

		bundle.putInt("isNBInit",isNBInit);
		msg.setData(bundle);
		SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
	}
	@Override
	public boolean isReConnect() {
		return !isEnd;
	}
	@Override
	public void notifyResult(byte[] data) {
		Log.e("blue", "收到数据");
		isEnd = true;
		//获取设备信息
		DeviceInitResponse response = DeviceInitResponse.toDeviceInitResponse(data);
		isEnd = true;
		boardcastStatus(response.errcode, response.elec,response.version,response.imei, response.imsi,response.isNBInit);
	}
	@Override
	public void setNoReconnect() {
		this.isEnd = true;
	}
	@Override
	public void setDynamicKey(byte[] data) {

	}
}
