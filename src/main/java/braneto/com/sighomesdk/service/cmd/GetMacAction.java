/*
 * Holds a device code and posts a MAC address to the SDK result handler through notifyMacAddress.
 * Its interface callbacks do nothing, and isReConnect returns false.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

/**
 * 获取MAC地址
 **/

public class GetMacAction implements CmdInterface {

	private String mSnunm = "";
	public GetMacAction(String deviceCode){
		this.mSnunm = deviceCode;
	}
	@Override
	public void result(int err, String eui, String data) {
	}

	@Override
	public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
	}

	@Override
	public boolean isReConnect() {
		return false;
	}
	/**
	 * Posts message code 10 with obj 0 and the address under "mac". The caller supplies the
	 * address; nothing in this class looks it up.
	 */
	public void notifyMacAddress(String mac){
		//通知被包使用
		Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(10);
		msg.obj= 0;
		Bundle b = new Bundle();
		b.putString("mac", mac);
		msg.setData(b);
		SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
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
