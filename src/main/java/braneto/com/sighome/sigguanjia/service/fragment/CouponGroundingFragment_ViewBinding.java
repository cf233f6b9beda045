/*
 * Connects CouponGroundingFragment to its layout. The constructor finds the recycler and refresh
 * views, stores them in the fragment's fields, and wires the create button to onClick through a
 * debouncing listener; unbind undoes all of this.
 */
package braneto.com.sighome.sigguanjia.service.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class CouponGroundingFragment_ViewBinding implements Unbinder {
  private CouponGroundingFragment target;

  /**
   * Keeps a reference to the create button so unbind can remove its click listener.
   */
  private View view7f09068f;

  public CouponGroundingFragment_ViewBinding(final CouponGroundingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted field name appears in
    // the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.prRefresh = Utils.findRequiredViewAsType(source, R.id.pr_refresh, "field 'prRefresh'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onClick'");
    view7f09068f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CouponGroundingFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.prRefresh = null;

    view7f09068f.setOnClickListener(null);
    view7f09068f = null;
  }
}
