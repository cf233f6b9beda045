// Stand-in for FastBle, relocated as com.ixrirex.fastble (not served by the registry): only the members this app calls.
package com.ixrirex.fastble.callback;

import com.ixrirex.fastble.exception.BleException;

/**
 * Progress of a write: data longer than one BLE packet goes out in 20-byte pieces; onWriteSuccess comes for each
 * piece (current counts from 1 to total), onWriteFailure once, after which the remaining pieces are dropped.
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
