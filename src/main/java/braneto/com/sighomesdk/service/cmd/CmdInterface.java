/*
 * Declares the callbacks each Bluetooth command object implements: it is started with a connection
 * and a characteristic, receives status results, notified bytes and keys, and reports whether
 * reconnection should continue.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;

import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

public interface CmdInterface {
	public void result(int err,String eui,String data);
	public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) ;
	public boolean isReConnect();
	public void notifyResult(byte[] data);
	public void setNoReconnect();
	public void setDynamicKey(byte[] data);
}
