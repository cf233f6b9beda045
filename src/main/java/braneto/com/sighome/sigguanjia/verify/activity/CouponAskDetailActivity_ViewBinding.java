/*
 * Binds CouponAskDetailActivity's annotated view fields to views found under a root view, and
 * routes clicks on tv_cancel to onViewClicked. unbind undoes both. The constructor must run before
 * the activity uses those fields, and unbind may be called only once.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CouponAskDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CouponAskDetailActivity target;

  private View tvCancelView;

  public CouponAskDetailActivity_ViewBinding(CouponAskDetailActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponAskDetailActivity_ViewBinding(final CouponAskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    View view;
    // findRequiredView throws if tv_cancel is missing. The message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The view is kept so unbind can detach its click listener after the target fields are
    // cleared.
    tvCancelView = view;
    // DebouncingOnClickListener drops a rapid second tap, which limits stacking several cancel
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
    target.tvCouponPeriod = Utils.findRequiredViewAsType(source, R.id.tv_coupon_period, "field 'tvCouponPeriod'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponAskDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.tvCouponDetail = null;
    target.tvCouponPeriod = null;
    target.tvCouponType = null;
    target.tvCouponTitle = null;
    target.tvCouponStatus = null;

    // Removing the listener drops the reference the view held to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
