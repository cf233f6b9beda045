/*
 * Fills CommonVerifyFragment's three bound view fields from an inflated root and clears them
 * again. The constructor looks each view up by id, and the two typed lookups also check the view's
 * class; unbind nulls the fields and drops the target.
 */
package braneto.com.sighome.sigguanjia.verify.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class CommonVerifyFragment_ViewBinding implements Unbinder {
    private CommonVerifyFragment target;

    public CommonVerifyFragment_ViewBinding(CommonVerifyFragment target, View source) {
        this.target = target;

        target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        target.prRefresh = Utils.findRequiredViewAsType(source, R.id.pr_refresh, "field 'prRefresh'", PullToRefreshLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        CommonVerifyFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCommon = null;
        target.prRefresh = null;
        target.emptyView = null;
    }
}
