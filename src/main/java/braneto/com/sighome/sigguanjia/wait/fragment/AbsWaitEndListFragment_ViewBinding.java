/*
 * Connects AbsWaitEndListFragment to its layout. The constructor finds the refresh layout and the
 * recycler view by id and assigns them to the fragment's fields, and it fails at once if either is
 * missing or of another type. unbind sets those fields back to null and can run only once; a
 * second call throws IllegalStateException because target is already null.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class AbsWaitEndListFragment_ViewBinding implements Unbinder {
  private AbsWaitEndListFragment target;

  public AbsWaitEndListFragment_ViewBinding(AbsWaitEndListFragment target, View source) {
    this.target = target;

    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbsWaitEndListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshLayout = null;
    target.recyclerView = null;
  }
}
