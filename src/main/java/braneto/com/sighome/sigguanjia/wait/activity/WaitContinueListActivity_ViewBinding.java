/*
 * Binds the list activity's recycler view, pull-to-refresh layout and empty-state view from a root
 * view onto the activity's fields, and clears them again on unbind. The one-argument constructor
 * uses the window's decor view as that root, and the base binding handles whatever the parent
 * activity class binds.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.EmptyRecyclerView;
import braneto.com.sighome.sigguanjia.R;

public class WaitContinueListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitContinueListActivity target;

  public WaitContinueListActivity_ViewBinding(WaitContinueListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitContinueListActivity_ViewBinding(WaitContinueListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
    // The empty view is bound as a plain View with no type cast, so any view type carrying this id
    // is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    WaitContinueListActivity target = this.target;
    // Unbinding works once; a second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
    target.emptyView = null;

    // Child fields are cleared before the parent's unbind, the reverse of the constructor's order.
    super.unbind();
  }
}
