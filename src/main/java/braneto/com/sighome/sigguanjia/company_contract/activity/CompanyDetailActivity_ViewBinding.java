/*
 * Connects CompanyDetailActivity's view fields to the views in its layout by id, and clears them
 * again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one calls the base binding first, then looks up each id and casts it to the field's
 * type. unbind nulls every field this class set before handing over to the base class, and it
 * refuses a second call.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CompanyDetailActivity target;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // quoted field description goes into that error message.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.taxNum = Utils.findRequiredViewAsType(source, R.id.taxNum, "field 'taxNum'", TextView.class);
    target.legalPerson = Utils.findRequiredViewAsType(source, R.id.legalPerson, "field 'legalPerson'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.llBankName = Utils.findRequiredViewAsType(source, R.id.llBankName, "field 'llBankName'", LinearLayout.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bankAccount, "field 'bankAccount'", TextView.class);
    target.llBankAccount = Utils.findRequiredViewAsType(source, R.id.llBankAccount, "field 'llBankAccount'", LinearLayout.class);
    target.bailorName = Utils.findRequiredViewAsType(source, R.id.bailorName, "field 'bailorName'", TextView.class);
    target.bailorPhone = Utils.findRequiredViewAsType(source, R.id.bailorPhone, "field 'bailorPhone'", TextView.class);
    target.bailorCertType = Utils.findRequiredViewAsType(source, R.id.bailorCertType, "field 'bailorCertType'", TextView.class);
    target.bailorCertNum = Utils.findRequiredViewAsType(source, R.id.bailorCertNum, "field 'bailorCertNum'", TextView.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.companyName = null;
    target.taxNum = null;
    target.legalPerson = null;
    target.contact = null;
    target.bankName = null;
    target.llBankName = null;
    target.bankAccount = null;
    target.llBankAccount = null;
    target.bailorName = null;
    target.bailorPhone = null;
    target.bailorCertType = null;
    target.bailorCertNum = null;
    target.tvPicture = null;
    target.rvPicture = null;

    // The base class releases its own bindings after this class's fields are nulled.
    super.unbind();
  }
}
