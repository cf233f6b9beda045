// Stand-in for FastBle, relocated as com.ixrirex.fastble (not served by the registry): only the members this app calls.
package com.ixrirex.fastble.scan;

/**
 * Scan settings. A scan ends by itself after the scan time-out (10 s by default, 0 or less = until cancelScan()).
 */
public class BleScanRuleConfig {

    public static final long DEFAULT_SCAN_TIME_OUT = 10000;

    private long scanTimeOut = DEFAULT_SCAN_TIME_OUT;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public void setScanTimeOut(long scanTimeOut) {
        this.scanTimeOut = scanTimeOut;
    }
}
