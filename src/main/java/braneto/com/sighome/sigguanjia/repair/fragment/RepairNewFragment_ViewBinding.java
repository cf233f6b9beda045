/*
 * Assigns the fragment's list, refresh layout and empty view fields from views found under the
 * given root, and clears them again on unbind. The constructor needs a root that already holds all
 * three views. Unbind may be called once; a second call throws because the target reference has
 * already been dropped.
 */
package braneto.com.sighome.sigguanjia.repair.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class RepairNewFragment_ViewBinding implements Unbinder {
    private RepairNewFragment target;

    public RepairNewFragment_ViewBinding(RepairNewFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
        // The empty view is taken as a plain View, with no type cast.
        target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        RepairNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refresh = null;
        target.emptyView = null;
    }
}
