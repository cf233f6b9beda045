package braneto.com.sighome.sigguanjia.wait.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

/**
 * Binds rv_list and refresh into the fragment; both views are required in the layout.
 */
public class FinishOverOrCloseFragment_ViewBinding implements Unbinder {
  private FinishOverOrCloseFragment target;

  public FinishOverOrCloseFragment_ViewBinding(FinishOverOrCloseFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FinishOverOrCloseFragment target = this.target;
    // Unbinding twice is rejected so a cleared binding is not reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the destroyed views.
    target.rvList = null;
    target.refresh = null;
  }
}
