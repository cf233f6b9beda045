/*
 * Connects the activity's annotated fields to views found under a root view, and routes clicks on
 * tv_cancel and tv_pass to onViewClicked. Each lookup is required, so a layout without one of
 * these ids fails at bind time with an exception naming the field. The two clickable views are
 * kept in fields so that unbind can detach their listeners. unbind then nulls every field and
 * hands over to the base binding.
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

public class CouponVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CouponVerifyDetailActivity target;

  private View view7f090624;

  private View view7f0907a0;

  public CouponVerifyDetailActivity_ViewBinding(CouponVerifyDetailActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponVerifyDetailActivity_ViewBinding(CouponVerifyDetailActivity target, View source) {
    // The base binding runs before this class assigns its own fields.
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener. The description string names both,
    // so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090624 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the current one
    // has been handled, so one tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view7f0907a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvCouponType is bound like the other fields even though the activity never writes to it.
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvCouponPeriod = Utils.findRequiredViewAsType(source, R.id.tv_coupon_period, "field 'tvCouponPeriod'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponVerifyDetailActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.tvCouponTitle = null;
    target.tvCouponPeriod = null;
    target.tvCouponType = null;
    target.tvCouponDetail = null;
    target.tvCouponStatus = null;
    target.llOperation = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // click handlers.
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f0907a0.setOnClickListener(null);
    view7f0907a0 = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
