/*
 * Wires the activity's view fields to views found by id under a root view, and sends taps on both
 * action buttons to the activity's onClick, then undoes all of it in unbind. The constructor looks
 * up and casts each required view and keeps the two button views so their listeners can be
 * detached later. unbind may succeed only once per binding; a second call throws
 * IllegalStateException.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;

public class CouponUnGrantDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CouponUnGrantDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from each button.
   */
  private View leftButtonView;
  private View rightButtonView;

  public CouponUnGrantDetailActivity_ViewBinding(CouponUnGrantDetailActivity activity) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity window.
    this(activity, activity.getWindow().getDecorView());
  }

  public CouponUnGrantDetailActivity_ViewBinding(CouponUnGrantDetailActivity target, View source) {
    // The parent binding binds the base activity's fields first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFeeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tvFeeName'", TextView.class);
    target.tvGrantTime = Utils.findRequiredViewAsType(source, R.id.tv_grant_time, "field 'tvGrantTime'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvGrantType = Utils.findRequiredViewAsType(source, R.id.tv_grant_type, "field 'tvGrantType'", TextView.class);
    target.tvDurationType = Utils.findRequiredViewAsType(source, R.id.tv_duration_type, "field 'tvDurationType'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", ExpandableTextView.class);
    target.tvGrantNum = Utils.findRequiredViewAsType(source, R.id.tv_grant_num, "field 'tvGrantNum'", TextView.class);
    target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvGroundingTime = Utils.findRequiredViewAsType(source, R.id.tv_grounding_time, "field 'tvGroundingTime'", TextView.class);
    target.tvExamineName = Utils.findRequiredViewAsType(source, R.id.tv_examine_name, "field 'tvExamineName'", TextView.class);
    target.tvExamineTime = Utils.findRequiredViewAsType(source, R.id.tv_examine_time, "field 'tvExamineTime'", TextView.class);
    View view;
    // The button is fetched as a plain View first so the same reference can both be cast into the
    // field and receive a listener.
    view = Utils.findRequiredView(source, R.id.tv_button_left, "field 'tvButtonLeft' and method 'onClick'");
    target.tvButtonLeft = Utils.castView(view, R.id.tv_button_left, "field 'tvButtonLeft'", TextView.class);
    leftButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not start
    // two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight' and method 'onClick'");
    target.tvButtonRight = Utils.castView(view, R.id.tv_button_right, "field 'tvButtonRight'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CouponUnGrantDetailActivity target = this.target;
    // The target is copied to a local before being cleared, so this check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvStatus = null;
    target.tvFeeName = null;
    target.tvGrantTime = null;
    target.tvUseType = null;
    target.tvCouponName = null;
    target.tvGrantType = null;
    target.tvDurationType = null;
    target.tvDuration = null;
    target.tvMultiple = null;
    target.tvDescription = null;
    target.tvGrantNum = null;
    target.tvUseNum = null;
    target.tvCreateTime = null;
    target.tvGroundingTime = null;
    target.tvExamineName = null;
    target.tvExamineTime = null;
    target.tvButtonLeft = null;
    target.tvButtonRight = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    // The parent's fields are released last, after this class's own.
    super.unbind();
  }
}
