/*
 * Callback with no arguments that signals a fee has changed.
 */
package braneto.com.sighome.sigguanjia.person_contract;

public interface FeeChangeListener {
    void feeChange();
}
