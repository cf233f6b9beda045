/*
 * Reads a version string from a fixed characteristic of the lock's GATT service, posts it to the
 * SDK result handler as message 28, then writes one 16-byte zero payload back to the
 * characteristic it was given. When the version characteristic is absent, message 28 carries an
 * empty version and object 0xFF, and the zero payload is written at once. Otherwise only the read
 * is issued, and setDynamicKey posts the version built from its bytes with object 0 and then
 * writes the same payload. The command never asks for a reconnect.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Message;

import java.util.Arrays;
import java.util.UUID;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class ReadMasterVersion implements CmdInterface {
    private BluetoothGattService mBleGatservice;
    /**
     * Set by executeAction; setDynamicKey writes through mBLE and mBleCatCha, so executeAction
     * must run first.
     */
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mVersionBleCatCha;
    private BluetoothGattCharacteristic mBleCatCha;

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;
        // The service and the version characteristic are looked up by fixed UUIDs on every call.
        mBleGatservice = mBLE.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        mVersionBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129907"));
        if(mVersionBleCatCha!=null){
            mBLE.readCharacteristic(mVersionBleCatCha);
        }else{
            Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(28);
            Bundle bl=new Bundle();
            bl.putString("extra_version", "");
            msg.setData(bl);
            // Object 0xFF here, against 0 in setDynamicKey, tells the receiver that no version
            // characteristic was found.
            msg.obj = 0xFF;
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);

            // The payload is all zeros. Since 16 % 16 is 0, remain stays 0 and packageCount is 1,
            // so the loop writes a single 20-byte frame with index 0.
            byte[] values = new byte[16];

            int packageCount = 0;
            int remain = 0;
            if (values.length % 16 != 0) {
                remain = 1;
            }
            packageCount = values.length / 16 + remain;
            for (int j = 0; j < packageCount; j++) {
                byte[] airbites = null;
                if (j == packageCount - 1) {
                    airbites = Arrays.copyOfRange(values, j * 16, values.length);
                } else {
                    airbites = Arrays.copyOfRange(values, j * 16, j * 16 + 16);
                }
                byte[] values1 = new byte[4 + airbites.length];
                values1[0] = BlueboothUtils.getHeaderByte(0, airbites.length - 1, packageCount > 1);
                // The command id comes from the two-argument getCmdidByte(0, false).
                values1[1] = BlueboothUtils.getCmdidByte(0, false);
                values1[2] = (byte) BlueboothUtils.getFragmentid();
                values1[3] = (byte) j;
                System.arraycopy(airbites, 0, values1, 4, airbites.length);
                mBleCatCha.setValue(values1);
                mBLE.writeCharacteristic(mBleCatCha);
            }
        }
    }

    @Override
    public void setDynamicKey(byte[] bytes) {
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(28);
        Bundle bl=new Bundle();
        // StringUtils.byteToString turns the received bytes into the version string.
        bl.putString("extra_version", StringUtils.byteToString(bytes));
        msg.setData(bl);
        msg.obj = 0;
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);

        // This is the same single zero packet that executeAction writes when the characteristic is
        // missing.
        byte[] values = new byte[16];

        int packageCount = 0;
        int remain = 0;
        if (values.length % 16 != 0) {
            remain = 1;
        }
        packageCount = values.length / 16 + remain;
        for (int j = 0; j < packageCount; j++) {
            byte[] airbites = null;
            if (j == packageCount - 1) {
                airbites = Arrays.copyOfRange(values, j * 16, values.length);
            } else {
                airbites = Arrays.copyOfRange(values, j * 16, j * 16 + 16);
            }
            byte[] values1 = new byte[4 + airbites.length];
            values1[0] = BlueboothUtils.getHeaderByte(0, airbites.length - 1, packageCount > 1);
            values1[1] = BlueboothUtils.getCmdidByte(0, false);
            values1[2] = (byte) BlueboothUtils.getFragmentid();
            values1[3] = (byte) j;
            System.arraycopy(airbites, 0, values1, 4, airbites.length);
            mBleCatCha.setValue(values1);
            mBLE.writeCharacteristic(mBleCatCha);
        }

    }

    @Override
    public void notifyResult(byte[] bytes) {

    }

    @Override
    public void result(int result, String extra1, String extra2) {

    }

    @Override
    public boolean isReConnect() {
        // Never asks for a reconnect; the remaining callbacks do nothing.
        return false;
    }

    @Override
    public void setNoReconnect() {

    }
}
