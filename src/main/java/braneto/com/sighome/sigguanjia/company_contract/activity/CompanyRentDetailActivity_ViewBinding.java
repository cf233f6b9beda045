/*
 * Binds all seventeen annotated views of CompanyRentDetailActivity by looking each one up by id
 * under a root view and storing it in the matching activity field. There are no click bindings, so
 * the only bound state is the target reference. unbind nulls every field, then unbinds the base
 * class, and throws if it is called a second time.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyRentDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null signals that the bindings have already been released.
   */
  private CompanyRentDetailActivity target;

  public CompanyRentDetailActivity_ViewBinding(CompanyRentDetailActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyRentDetailActivity_ViewBinding(CompanyRentDetailActivity target, View source) {
    // The base class binds first, so this constructor only adds the detail screen's own views.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws here, so every id read in initData is
    // guaranteed to be bound.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSignTimeName = Utils.findRequiredViewAsType(source, R.id.tv_sign_time_name, "field 'tvSignTimeName'", TextView.class);
    target.tvSignDuration = Utils.findRequiredViewAsType(source, R.id.tv_sign_duration, "field 'tvSignDuration'", TextView.class);
    target.tvContractType = Utils.findRequiredViewAsType(source, R.id.tv_contract_type, "field 'tvContractType'", TextView.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.rvFees = Utils.findRequiredViewAsType(source, R.id.rv_fees, "field 'rvFees'", RecyclerView.class);
    // The divider is bound as a plain View, since only its visibility is used.
    target.vwLine = Utils.findRequiredView(source, R.id.vw_line, "field 'vwLine'");
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.rvFeesPerson = Utils.findRequiredViewAsType(source, R.id.rv_fees_person, "field 'rvFeesPerson'", RecyclerView.class);
    target.vwLinePerson = Utils.findRequiredView(source, R.id.vw_line_person, "field 'vwLinePerson'");
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyRentDetailActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views. Any later use of them in the activity after unbind
    // would throw a NullPointerException.
    target.tvRoomName = null;
    target.tvCompanyName = null;
    target.tvSignTime = null;
    target.tvSignTimeName = null;
    target.tvSignDuration = null;
    target.tvContractType = null;
    target.tvContractPrice = null;
    target.tvPayment = null;
    target.tvCompany = null;
    target.rvFees = null;
    target.vwLine = null;
    target.tvDepositPrice = null;
    target.tvPersonal = null;
    target.rvFeesPerson = null;
    target.vwLinePerson = null;
    target.tvPicture = null;
    target.rvPicture = null;

    // Base-class unbinding runs last, after this class's fields are cleared.
    super.unbind();
  }
}
