/*
 * Binds the views of the refund verification detail screen onto fields of
 * RefundVerifyDetailActivity and sends clicks on three of them to its onViewClicked method. The
 * two-argument constructor looks up each required view under the given root, casts it and assigns
 * it to the target. The one-argument constructor uses the activity's window decor view as that
 * root. unbind may run only once: it nulls every bound field, detaches the three click listeners
 * and then hands over to the base class's unbind.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class RefundVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind runs; after that it is null, and unbind uses the null as its
   * sign that the bindings are already cleared.
   */
  private RefundVerifyDetailActivity target;

  /**
   * The three View fields keep the clickable views so unbind can remove their listeners. This one
   * belongs to the contract file view, which has a listener but no field on the target.
   */
  private View view7f090667;

  private View view7f0907a0;

  private View view7f090624;

  public RefundVerifyDetailActivity_ViewBinding(RefundVerifyDetailActivity target) {
    // Using the decor view as the root means every lookup searches the whole window, not only a
    // sub-tree of the layout.
    this(target, target.getWindow().getDecorView());
  }

  public RefundVerifyDetailActivity_ViewBinding(final RefundVerifyDetailActivity target, View source) {
    // The base class binds its own views first, so its fields on the target are set before this
    // class's lookups run.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is missing from
    // the layout or the view has another type. A layout change therefore fails here at bind time
    // instead of surfacing later as a null field.
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Lookup and cast are two steps here because the same view must be stored in the target field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090624 = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the clicked view itself, so onViewClicked has to tell them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view7f0907a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundBuild = Utils.findRequiredViewAsType(source, R.id.tv_refund_build, "field 'tvRefundBuild'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.tvBillPeriod = Utils.findRequiredViewAsType(source, R.id.tv_bill_period, "field 'tvBillPeriod'", TextView.class);
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'tvAccountBank'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRentedType = Utils.findRequiredViewAsType(source, R.id.tv_rented_type, "field 'tvRentedType'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAccountBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_branch, "field 'tvAccountBankBranch'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.recyclerFlow = Utils.findRequiredViewAsType(source, R.id.recycler_flow, "field 'recyclerFlow'", RecyclerView.class);
    target.rlFlow = Utils.findRequiredViewAsType(source, R.id.rl_flow, "field 'rlFlow'", LinearLayout.class);
    target.tvUnitValue = Utils.findRequiredViewAsType(source, R.id.tv_unit_value, "field 'tvUnitValue'", TextView.class);
    target.tvContactSdValue = Utils.findRequiredViewAsType(source, R.id.tv_contact_sd_value, "field 'tvContactSdValue'", TextView.class);
    target.tvRenterNameValue = Utils.findRequiredViewAsType(source, R.id.tv_renter_name_value, "field 'tvRenterNameValue'", TextView.class);
    target.tvRenterPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_renter_phone_value, "field 'tvRenterPhoneValue'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvBillTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_type_value, "field 'tvBillTypeValue'", TextView.class);
    target.tvBillPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_period_value, "field 'tvBillPeriodValue'", TextView.class);
    // This view gets only a click listener and no target field, which is why unbind has no
    // matching field to null for it.
    view = Utils.findRequiredView(source, R.id.tv_contract_file, "method 'onViewClicked'");
    view7f090667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundVerifyDetailActivity target = this.target;
    // A second call to unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any repeated call fails at the check above
    // instead of running a second time.
    this.target = null;

    target.rvProgress = null;
    target.rvBill = null;
    target.rlContent = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.tvRefundBuild = null;
    target.tvRefundStatus = null;
    target.tvBillPeriod = null;
    target.tvAccountTitle = null;
    target.tvAccountName = null;
    target.tvAccountBank = null;
    target.tvAccountNumber = null;
    target.rlAccount = null;
    target.llOperation = null;
    target.tvRefundTime = null;
    target.tvRentedType = null;
    target.tvInfo = null;
    target.tvAccountBankBranch = null;
    target.tvRefundAmount = null;
    target.recyclerFlow = null;
    target.rlFlow = null;
    target.tvUnitValue = null;
    target.tvContactSdValue = null;
    target.tvRenterNameValue = null;
    target.tvRenterPhoneValue = null;
    target.tvEndDateValue = null;
    target.tvBillType = null;
    target.tvBillTypeValue = null;
    target.tvBillPeriodValue = null;

    // Removing the listeners drops the anonymous classes' hold on the final target reference, so
    // the activity is no longer reachable through these views.
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f0907a0.setOnClickListener(null);
    view7f0907a0 = null;
    view7f090667.setOnClickListener(null);
    view7f090667 = null;

    // The base unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
