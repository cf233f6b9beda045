/*
 * Binds the views of CompanyContractBillListActivity's layout onto its fields and clears them
 * again on unbind. The constructor lets the parent binding do its lookups first, then finds each
 * required view by id under a source view and casts it to the field's type. unbind drops the
 * target reference, nulls each field and then hands off to the parent unbind.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyContractBillListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CompanyContractBillListActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public CompanyContractBillListActivity_ViewBinding(CompanyContractBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyContractBillListActivity_ViewBinding(CompanyContractBillListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing under source or the view has another
    // class, and the quoted string names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'ivBack'", RelativeLayout.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.tvBillCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_bill_companyName, "field 'tvBillCompanyName'", TextView.class);
    target.tvBillBailorName = Utils.findRequiredViewAsType(source, R.id.tv_bill_ba_name, "field 'tvBillBailorName'", TextView.class);
    target.tvBillEndTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_endTime, "field 'tvBillEndTime'", TextView.class);
    target.tvBillCapture = Utils.findRequiredViewAsType(source, R.id.tv_bill_capture, "field 'tvBillCapture'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyContractBillListActivity target = this.target;
    // A null target marks bindings already released, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvBill = null;
    target.tvBillCompanyName = null;
    target.tvBillBailorName = null;
    target.tvBillEndTime = null;
    target.tvBillCapture = null;

    // The parent unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
