package com.ixrirex.liblock

import android.bluetooth.BluetoothGatt
import app.common.android.log.LogUtils
import com.ixrirex.fastble.callback.BleGattCallback
import com.ixrirex.fastble.data.BleDevice
import com.ixrirex.fastble.exception.BleException
import com.ixrirex.liblock.listener.BleConnectCallback

/**
 * Connection events of one ICINLock.connect: on success the lock's GATT service is set up (notify on fff1, write on
 * fff2) before the caller hears of it; every event is passed on to [callback].
 */
internal class ConnectListener(
    private val icinLock: ICINLock,
    private val callback: BleConnectCallback?
) : BleGattCallback() {

    override fun onStartConnect() {
        LogUtils.log("onStartConnect")
    }

    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
        LogUtils.log("onConnectFail ${bleDevice?.mac} $exception")
        // Failures are passed on unchanged. With a null callback, events are only logged.
        callback?.onConnectFail(bleDevice, exception)
    }

    override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
        LogUtils.log("onConnectSuccess ${bleDevice?.mac}")
        // initGatt runs before the caller's onConnectSuccess, so the caller may send straight
        // away. With a null device it is skipped, but success is still reported.
        bleDevice?.let { icinLock.initGatt(it) }
        callback?.onConnectSuccess(bleDevice, gatt, status)
    }

    override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
        LogUtils.log("onDisConnected ${device?.mac} active=$isActiveDisConnected")
        callback?.onDisConnected(isActiveDisConnected, device, gatt, status)
    }
}
