/*
 * Binds BillFragment to its layout. The constructor finds six views by id, assigns them to the
 * fragment's fields, and attaches click listeners that call onViewClicked for the submit text and
 * onAll for the select-all icon. Each lookup fails at once if its view is missing or of another
 * type. The two clickable views are kept in fields so that unbind can detach their listeners after
 * clearing the fragment's fields, and unbind can run only once.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  /**
   * Submit view, kept so its click listener can be removed in unbind.
   */
  private View view7f0908c1;

  /**
   * Select-all view, kept for the same reason as the submit view.
   */
  private View view7f090219;

  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0908c1 = view;
    // A debouncing listener guards against rapid repeated taps sending several reminder requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onAll'");
    target.ivAll = Utils.castView(view, R.id.iv_all, "field 'ivAll'", ImageView.class);
    view7f090219 = view;
    // The same debouncing applies to the select-all icon, so a quick double tap does not flip the
    // selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll();
      }
    });
  }

  @Override
  public void unbind() {
    BillFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
    target.tvSum = null;
    target.tvSubmit = null;
    target.emptyView = null;
    target.ivAll = null;

    // Listeners are detached so the views stop holding references to the fragment once bindings
    // are cleared.
    view7f0908c1.setOnClickListener(null);
    view7f0908c1 = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
  }
}
