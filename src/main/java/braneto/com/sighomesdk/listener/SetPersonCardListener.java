/*
 * Callback pair made of a response with a card name string and a start notice that takes no
 * arguments.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetPersonCardListener {

    void result(SIGLockResp sigLockResp, String cardName);

    void startConfigCard();

}
