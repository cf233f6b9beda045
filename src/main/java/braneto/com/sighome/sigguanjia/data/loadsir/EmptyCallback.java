/*
 * Shows the app's empty-state layout when the LoadSir library switches to this state.
 */
package braneto.com.sighome.sigguanjia.data.loadsir;

import com.kingja.loadsir.callback.Callback;

import braneto.com.sighome.sigguanjia.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }

}
