// Stand-in for FastBle, relocated as com.ixrirex.fastble (not served by the registry): only the members this app calls.
package com.ixrirex.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;

/**
 * Connection events of BleManager.connect, on the main thread. onConnectSuccess comes once the services are
 * discovered; onDisConnected only for a link that had succeeded.
 */
public abstract class BleGattCallback {

    public void onStartConnect() {
    }

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
