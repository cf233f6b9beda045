/*
 * Attaches BottomBreakingApplyDetailActivity's annotated view fields to views found under a root
 * view, and routes taps on tv_cancel to the activity's onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. The two-argument constructor looks up each id and
 * fails if a view is missing or of the wrong type. unbind undoes this exactly once: it clears the
 * fields, detaches the click listener and then lets the superclass clear its own bindings.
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

public class BottomBreakingApplyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private BottomBreakingApplyDetailActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.tvCancel has been
   * nulled.
   */
  private View tvCancelView;

  public BottomBreakingApplyDetailActivity_ViewBinding(BottomBreakingApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomBreakingApplyDetailActivity_ViewBinding(final BottomBreakingApplyDetailActivity target,
      View source) {
    // The superclass binds its own views first, so the base activity's fields are ready before
    // this class's fields are set.
    super(target, source);

    this.target = target;

    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a quick double
    // tap opens only one cancel dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
    target.tvSignAmount = Utils.findRequiredViewAsType(source, R.id.tv_sign_amount, "field 'tvSignAmount'", TextView.class);
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.tvPrincipalName = Utils.findRequiredViewAsType(source, R.id.tv_principal_name, "field 'tvPrincipalName'", TextView.class);
    target.tvContractPeriod = Utils.findRequiredViewAsType(source, R.id.tv_contract_period, "field 'tvContractPeriod'", TextView.class);
    target.tvBottomStatus = Utils.findRequiredViewAsType(source, R.id.tv_bottom_status, "field 'tvBottomStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomBreakingApplyDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOperation = null;
    target.tvCancel = null;
    target.llContent = null;
    target.rvProgress = null;
    target.tvRoomName = null;
    target.tvContract = null;
    target.tvCostAmount = null;
    target.tvSignAmount = null;
    target.tvRenterName = null;
    target.tvPrincipalName = null;
    target.tvContractPeriod = null;
    target.tvBottomStatus = null;

    // Removing the listener releases its reference to the activity along with the view.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // The superclass clears last, mirroring the order used when binding.
    super.unbind();
  }
}
