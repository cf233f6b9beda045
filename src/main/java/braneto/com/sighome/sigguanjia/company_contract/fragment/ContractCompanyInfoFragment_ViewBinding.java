/*
 * Assigns each of ContractCompanyInfoFragment's twelve bound view fields by looking up its id in
 * the inflated layout. It attaches no listeners. unbind nulls every field so the fragment holds no
 * views afterwards, and it may be called only once.
 */
package braneto.com.sighome.sigguanjia.company_contract.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class ContractCompanyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private ContractCompanyInfoFragment target;

  public ContractCompanyInfoFragment_ViewBinding(ContractCompanyInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing from the layout or
    // the view is not of the requested class.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyNum = Utils.findRequiredViewAsType(source, R.id.tv_company_num, "field 'tvCompanyNum'", TextView.class);
    target.tvLegalName = Utils.findRequiredViewAsType(source, R.id.tv_legal_name, "field 'tvLegalName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.tvBailorName = Utils.findRequiredViewAsType(source, R.id.tv_bailor_name, "field 'tvBailorName'", TextView.class);
    target.tvBailorPhone = Utils.findRequiredViewAsType(source, R.id.tv_bailor_phone, "field 'tvBailorPhone'", TextView.class);
    target.tvBailorType = Utils.findRequiredViewAsType(source, R.id.tv_bailor_type, "field 'tvBailorType'", TextView.class);
    target.tvBailorCardId = Utils.findRequiredViewAsType(source, R.id.tv_bailor_card_id, "field 'tvBailorCardId'", TextView.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.tvFiles = Utils.findRequiredViewAsType(source, R.id.tv_files, "field 'tvFiles'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractCompanyInfoFragment target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released once the fragment no longer needs its layout.
    target.tvCompanyName = null;
    target.tvCompanyNum = null;
    target.tvLegalName = null;
    target.tvContact = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.tvBailorName = null;
    target.tvBailorPhone = null;
    target.tvBailorType = null;
    target.tvBailorCardId = null;
    target.recyclerFiles = null;
    target.tvFiles = null;
  }
}
