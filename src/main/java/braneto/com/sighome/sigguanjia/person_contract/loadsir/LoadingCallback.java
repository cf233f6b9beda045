package braneto.com.sighome.sigguanjia.person_contract.loadsir;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.kingja.loadsir.callback.Callback;

/**
 * 加载中视图. Shown while a page's data is being loaded (it is the default state the pages register
 * with); it is a progress spinner centred over the page.
 */
public class LoadingCallback extends Callback {

    /**
     * The loading state has no layout file: its view is built in {@link #inflateView}.
     */
    @Override
    protected int onCreateView() {
        return 0;
    }

    /**
     * Builds the state's view from code: a frame filling the parent with an indeterminate spinner
     * in the middle.
     */
    @Override
    public View inflateView(Context context, ViewGroup parent) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

}
