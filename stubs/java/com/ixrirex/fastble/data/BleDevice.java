// Stand-in for FastBle, relocated as com.ixrirex.fastble (not served by the registry): only the members this app calls.
package com.ixrirex.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen by a scan or addressed by MAC: the platform device and its advertised name.
 */
public class BleDevice {

    private final BluetoothDevice device;
    private final String mac;
    private final String name;

    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.mac = device != null ? device.getAddress() : null;
        this.name = name;
    }

    /** A device known only by its address (a failed connect to an invalid or unknown MAC). */
    public BleDevice(String mac) {
        this.device = null;
        this.mac = mac;
        this.name = null;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        // The given name; FastBle asks the platform device instead.
        return name;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return "BleDevice{mac=" + mac + ", name=" + name + "}";
    }
}
