// Stand-in for FastBle, relocated as com.ixrirex.fastble (not served by the registry): only the members this app calls.
package com.ixrirex.fastble.callback;

import com.ixrirex.fastble.exception.BleException;

/**
 * Result of enabling notifications on a characteristic, then every value the device notifies (main thread).
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
