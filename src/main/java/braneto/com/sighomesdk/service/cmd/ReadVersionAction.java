/*
 * Reads the lock's version characteristic and reports it as message 11. The result code is the
 * message object, and the bundle holds the device id under sn and the version string under
 * extra_version.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Message;

import java.util.UUID;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

public class ReadVersionAction implements CmdInterface {
    private BluetoothGattService mBleGatservice;
    private BluetoothGattCharacteristic mVersionBleCatCha;
    private String mDeviceid;
    public ReadVersionAction(String deviceid){
        this.mDeviceid=deviceid;
    }
    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        // The service and characteristic are fixed UUIDs. result later posts its extra1 argument
        // as the version string.
        mBleGatservice=mBLE.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        mVersionBleCatCha=mBleGatservice.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129902"));
        mBLE.readCharacteristic(mVersionBleCatCha);
    }

    @Override
    public void setDynamicKey(byte[] bytes) {
    }

    @Override
    public void notifyResult(byte[] bytes) {

    }

    @Override
    public void result(int result, String extra1, String extra2) {
        Message msg=SIGLockApi.getInstance().mResultHandler.obtainMessage(11,result);
        Bundle bl=new Bundle();
        bl.putString("sn",mDeviceid);
        bl.putString("extra_version",extra1);
        msg.setData(bl);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public boolean isReConnect() {
        // Never asks for a reconnect; the other callbacks do nothing.
        return false;
    }

    @Override
    public void setNoReconnect() {
    }
}
