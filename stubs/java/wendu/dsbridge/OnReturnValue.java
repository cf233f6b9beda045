// Stand-in for DSBridge (not served by the registry): only the members this app calls.
package wendu.dsbridge;

/**
 * Receives what a JavaScript handler called with {@link DWebView#callHandler} returned.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
