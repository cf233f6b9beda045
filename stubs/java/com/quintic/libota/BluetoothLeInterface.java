// Stand-in for the Quintic BLE OTA library com.quintic.libota (not served by the registry): only the members this app calls.
package com.quintic.libota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

/**
 * The GATT link an otaManager writes the firmware through. The app subclasses it and calls
 * {@link #bleInterfaceInit(BluetoothGatt)} with its connected, discovered GATT object before
 * starting the update. Write results must be passed back to otaManager.notifyWriteDataCompleted()
 * by the app, which owns the GATT callback.
 */
public class BluetoothLeInterface {

    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mDataCharacteristic;

    public BluetoothLeInterface() {
    }

    /**
     * Takes the link and looks up the OTA service and its data characteristic (the known one, or
     * else the first characteristic of the service that can be written).
     *
     * @return false if the link is null or offers no OTA service or writable characteristic
     */
    public boolean bleInterfaceInit(BluetoothGatt gatt) {
        mGatt = gatt;
        mDataCharacteristic = null;
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic data = service.getCharacteristic(bleGlobalVariables.UUID_OTA_DATA_CHARACTERISTIC);
        if (data == null) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int props = c.getProperties();
                if ((props & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    data = c;
                    break;
                }
            }
        }
        mDataCharacteristic = data;
        return data != null;
    }

    boolean isReady() {
        return mGatt != null && mDataCharacteristic != null;
    }

    /** Writes one packet with a response, so that each packet gets a write result. */
    @SuppressWarnings("deprecation")
    boolean writePacket(byte[] packet) {
        if (!isReady()) {
            return false;
        }
        mDataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mDataCharacteristic.setValue(packet);
        return mGatt.writeCharacteristic(mDataCharacteristic);
    }
}
