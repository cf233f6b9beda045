/*
 * Connects the refund detail screen's layout views to fields of RefundAskDetailActivity and sends
 * clicks on two of them to its onViewClicked handler, using ButterKnife's Utils helpers. The
 * constructor finds each view by resource id inside the source view, checks its type and assigns
 * it to the activity. The lookups are required, so a missing id or a view of the wrong class
 * throws during construction. The two clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears every reference it set and then hands over to the superclass.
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

public class RefundAskDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; null means the bindings are already cleared.
   */
  private RefundAskDetailActivity target;

  /**
   * The cancel view is held here as well as in the activity's tvCancel, because unbind nulls that
   * field before it removes the listener.
   */
  private View tvCancelView;

  /**
   * No activity field receives the contract file view, so this is the only reference unbind can
   * use to remove its listener.
   */
  private View tvContractFileView;

  public RefundAskDetailActivity_ViewBinding(RefundAskDetailActivity target) {
    // Searches the whole activity window, since every id is looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RefundAskDetailActivity_ViewBinding(final RefundAskDetailActivity target, View source) {
    // The base class binds its own views first, from the same source.
    super(target, source);

    this.target = target;

    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops clicks that arrive in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler and pass the clicked view, so onViewClicked
        // must tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'tvAccountBank'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvBillPeriod = Utils.findRequiredViewAsType(source, R.id.tv_bill_period, "field 'tvBillPeriod'", TextView.class);
    target.tvRefundBuild = Utils.findRequiredViewAsType(source, R.id.tv_refund_build, "field 'tvRefundBuild'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRentedType = Utils.findRequiredViewAsType(source, R.id.tv_rented_type, "field 'tvRentedType'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAccountBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_branch, "field 'tvAccountBankBranch'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundTypeTwo = Utils.findRequiredViewAsType(source, R.id.tv_refund_type_two, "field 'tvRefundTypeTwo'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvUnitValue = Utils.findRequiredViewAsType(source, R.id.tv_unit_value, "field 'tvUnitValue'", TextView.class);
    target.tvContactSdValue = Utils.findRequiredViewAsType(source, R.id.tv_contact_sd_value, "field 'tvContactSdValue'", TextView.class);
    target.tvRenterNameValue = Utils.findRequiredViewAsType(source, R.id.tv_renter_name_value, "field 'tvRenterNameValue'", TextView.class);
    target.tvRenterPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_renter_phone_value, "field 'tvRenterPhoneValue'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvBillTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_type_value, "field 'tvBillTypeValue'", TextView.class);
    target.tvBillPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_period_value, "field 'tvBillPeriodValue'", TextView.class);
    // Fetched without a cast, since only its click is bound and no typed field needs it.
    view = Utils.findRequiredView(source, R.id.tv_contract_file, "method 'onViewClicked'");
    tvContractFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundAskDetailActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the instance reads as unbound from this point on.
    this.target = null;

    target.rvProgress = null;
    target.rvBill = null;
    target.rlContent = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.tvAccountTitle = null;
    target.tvAccountName = null;
    target.tvAccountBank = null;
    target.tvAccountNumber = null;
    target.rlAccount = null;
    target.tvRefundType = null;
    target.tvBillPeriod = null;
    target.tvRefundBuild = null;
    target.tvRefundStatus = null;
    target.tvRefundTime = null;
    target.tvRentedType = null;
    target.tvInfo = null;
    target.tvAccountBankBranch = null;
    target.tvRefundAmount = null;
    target.tvRefundTypeTwo = null;
    target.llContent = null;
    target.tvUnitValue = null;
    target.tvContactSdValue = null;
    target.tvRenterNameValue = null;
    target.tvRenterPhoneValue = null;
    target.tvEndDateValue = null;
    target.tvBillType = null;
    target.tvBillTypeValue = null;
    target.tvBillPeriodValue = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // stop referring to it.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvContractFileView.setOnClickListener(null);
    tvContractFileView = null;

    // The superclass clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
