/*
 * Binds WaitContinueDetailActivity's annotated view fields to views found under a source view and
 * routes clicks on the cancel and accept views to onViewClicked. The constructor must run before
 * the activity reads its views. unbind clears every field and both click listeners, and it throws
 * if called a second time.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class WaitContinueDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitContinueDetailActivity target;

  /**
   * Clicked views kept so unbind can remove their listeners; the accept view is held in the next
   * field.
   */
  private View view7f090624;

  private View view7f090597;

  public WaitContinueDetailActivity_ViewBinding(WaitContinueDetailActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WaitContinueDetailActivity_ViewBinding(final WaitContinueDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description to name the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090624 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'onViewClicked'");
    target.tvAccept = Utils.castView(view, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    view7f090597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpName = Utils.findRequiredViewAsType(source, R.id.tv_op_name, "field 'tvOpName'", TextView.class);
    target.tvOpTime = Utils.findRequiredViewAsType(source, R.id.tv_op_time, "field 'tvOpTime'", TextView.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.rlOp = Utils.findRequiredViewAsType(source, R.id.rl_op, "field 'rlOp'", RelativeLayout.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.tvContractTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_time, "field 'tvContractTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitContinueDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvAccept = null;
    target.tvOpName = null;
    target.tvOpTime = null;
    target.tvRejectReason = null;
    target.rlOp = null;
    target.tvBuildName = null;
    target.tvRenterName = null;
    target.tvContractTime = null;
    target.tvApplyTime = null;
    target.tvTime = null;
    target.tvType = null;
    target.llOp = null;

    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f090597.setOnClickListener(null);
    view7f090597 = null;

    // The parent binding releases its own fields after this class has cleared its own.
    super.unbind();
  }
}
