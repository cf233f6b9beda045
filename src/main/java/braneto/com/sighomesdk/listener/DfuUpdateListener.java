package braneto.com.sighomesdk.listener;

/**
 * Callback set for a firmware update, where every notification carries the device address string.
 */
public interface DfuUpdateListener {
    void onDeviceConnecting(final String deviceAddress);

    void onDeviceConnected(final String deviceAddress);

    void onDfuProcessStarting(final String deviceAddress);

    void onDfuProcessStarted(final String deviceAddress);

    void onEnablingDfuMode(final String deviceAddress);

    /**
     * Reports percent and speeds along with the current part out of partsTotal, and this interface
     * fixes no range for any of them.
     */
    void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal);

    void onFirmwareValidating(final String deviceAddress);

    void onDeviceDisconnecting(final String deviceAddress);

    void onDeviceDisconnected(final String deviceAddress);

    void onDfuCompleted(final String deviceAddress);

    void onDfuAborted(final String deviceAddress);

    /**
     * Delivers integer error and error-type codes along with a message string.
     */
    void onError(final String deviceAddress, final int error, final int errorType, final String message);
}
