// Stand-in for FastBle, relocated as com.ixrirex.fastble (not served by the registry): only the members this app calls.
package com.ixrirex.fastble.callback;

import com.ixrirex.fastble.data.BleDevice;

import java.util.List;

/**
 * Scan events, all on the main thread: the start (false when no scan could begin), each new device once, then the
 * end with every device found (also after cancelScan()).
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
