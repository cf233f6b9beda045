/*
 * Binds the clean list activity's recycler view, refresh layout and empty view to views found by
 * id, and releases them on unbind. The one-argument constructor searches from the activity's decor
 * view. unbind works once: target is cleared first so a repeated call throws, then the fields are
 * nulled and the base binding releases its own.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.EmptyRecyclerView;
import braneto.com.sighome.sigguanjia.R;

public class WaitCleanListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitCleanListActivity target;

  public WaitCleanListActivity_ViewBinding(WaitCleanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitCleanListActivity_ViewBinding(WaitCleanListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
    // Looked up without a type cast; the activity later hands this view to the recycler view as
    // its empty placeholder.
    target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    WaitCleanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
    target.emptyView = null;

    super.unbind();
  }
}
