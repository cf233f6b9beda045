/*
 * Looks up each annotated view of the detail activity in a root view and assigns it to its field,
 * and attaches click listeners to the cancel and accept views that forward to onViewClicked. The
 * two clickable views are also kept in fields of this binding so unbind can detach their listeners
 * after the activity's fields are nulled. The base binding runs first on construction and last on
 * unbind, and construction throws if a required id is missing or has the wrong type.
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

public class WaitEndDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitEndDetailActivity target;

  /**
   * Holds the tv_cancel view so unbind can remove its listener.
   */
  private View view7f090624;

  /**
   * Holds the tv_accept view so unbind can remove its listener.
   */
  private View view7f090597;

  public WaitEndDetailActivity_ViewBinding(WaitEndDetailActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WaitEndDetailActivity_ViewBinding(final WaitEndDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast for the activity field, then given a
    // listener.
    View view;
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyEndTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_end_time, "field 'tvApplyEndTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090624 = view;
    // A debouncing listener, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by the listener, so the call goes
        // straight to the activity.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'onViewClicked'");
    target.tvAccept = Utils.castView(view, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    view7f090597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOpName = Utils.findRequiredViewAsType(source, R.id.tv_op_name, "field 'tvOpName'", TextView.class);
    target.tvOpTime = Utils.findRequiredViewAsType(source, R.id.tv_op_time, "field 'tvOpTime'", TextView.class);
    target.rlOp = Utils.findRequiredViewAsType(source, R.id.rl_op, "field 'rlOp'", RelativeLayout.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitEndDetailActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvName = null;
    target.tvEndTime = null;
    target.tvApplyTime = null;
    target.tvApplyEndTime = null;
    target.tvReason = null;
    target.tvAccountName = null;
    target.tvAccount = null;
    target.tvCancel = null;
    target.tvAccept = null;
    target.tvOpName = null;
    target.tvOpTime = null;
    target.rlOp = null;
    target.llOp = null;
    target.tvRejectReason = null;

    // The saved view references are needed here because the activity's own fields were just set to
    // null.
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f090597.setOnClickListener(null);
    view7f090597 = null;

    super.unbind();
  }
}
