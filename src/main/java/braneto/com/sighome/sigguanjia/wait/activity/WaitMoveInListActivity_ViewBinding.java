/*
 * Finds the rv_list and refresh views under the given root view and assigns them to the activity's
 * fields. The one-argument constructor uses the activity window's decor view as that root.
 * unbind() nulls both fields and then lets the superclass clear its own bindings.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class WaitMoveInListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitMoveInListActivity target;

  public WaitMoveInListActivity_ViewBinding(WaitMoveInListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitMoveInListActivity_ViewBinding(WaitMoveInListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WaitMoveInListActivity target = this.target;
    // A second unbind() call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;

    super.unbind();
  }
}
