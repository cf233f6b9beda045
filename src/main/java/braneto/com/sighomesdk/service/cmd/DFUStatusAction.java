/*
 * Looks up a service and its write characteristic by the two UUID strings on the connected
 * device's GATT and writes a fixed command there. If either lookup fails it disconnects instead,
 * and it never asks for a reconnect.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

/**
 * 向DFU特征写入 {1,1}
 **/

public class DFUStatusAction implements CmdInterface {

    /**
     * Both strings go through UUID.fromString on each executeAction call, so they must stay in the
     * standard hyphenated UUID form or the call throws.
     */
    public static final String UUID_DFU_WRITE           = "8ec90003-f315-4f60-9fb8-838830daea50";
    public static final String SERVICE_DFU_UUID         = "0000fe59-0000-1000-8000-00805f9b34fb";

    private BluetoothGattService mDFUService;
    private BluetoothGattCharacteristic mDFUCatCha;

    @Override
    public void result(int err, String eui, String data) {

    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {


// 根据uuid获取服务
        mDFUService = ble.getmBluetoothGatt().
                getService(UUID.fromString(SERVICE_DFU_UUID));

// 根据服务获取特征

        if (mDFUService != null) {
            // Only looked up once the service exists, because getCharacteristic needs a non-null
            // service.
            mDFUCatCha = mDFUService.getCharacteristic(UUID.fromString(UUID_DFU_WRITE));
        }
        // A lock without the DFU service drops the link, so the disconnect listener reports.
        if (mDFUService == null || mDFUCatCha == null) {
            ble.disconnect();
            return;
        }
        byte[] cmd = new byte[]{1,1};
        mDFUCatCha.setValue(cmd);
        // The write's reply reaches result() or notifyResult(), which are both empty, so nothing
        // here reacts to it.
        ble.writeCharacteristic(mDFUCatCha);
    }

    @Override
    public boolean isReConnect() {
        // Returns false regardless of whether the write succeeded.
        return false;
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
