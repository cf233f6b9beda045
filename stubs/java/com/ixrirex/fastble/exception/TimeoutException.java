// Stand-in for FastBle, relocated as com.ixrirex.fastble (not served by the registry): only the members this app calls.
package com.ixrirex.fastble.exception;

/**
 * A connection or GATT operation that got no answer in time.
 */
public class TimeoutException extends BleException {

    public TimeoutException() {
        this("Timeout Exception Occurred!");
    }

    public TimeoutException(String description) {
        super(ERROR_CODE_TIMEOUT, description);
    }
}
