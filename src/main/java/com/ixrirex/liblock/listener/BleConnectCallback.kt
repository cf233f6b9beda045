package com.ixrirex.liblock.listener

import android.bluetooth.BluetoothGatt
import com.ixrirex.fastble.data.BleDevice
import com.ixrirex.fastble.exception.BleException

/**
 * Outcome of ICINLock.connect, on the main thread. onConnectSuccess comes after the lock's service is found and
 * notifications are being switched on, so a request can be sent right away.
 */
interface BleConnectCallback {

    /**
     * Arguments come unchanged from the BleGattCallback, so each of the nullable ones may be null.
     */
    fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int)

    fun onConnectFail(bleDevice: BleDevice?, exception: BleException?)

    fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int)
}
