/*
 * Connects CompanyRefundApplyActivity's fields to views in its layout by ID and wires three
 * clickable views to the activity's onBindClick. The constructor looks up each view and throws if
 * a required one is absent or of the wrong class; for the clickable views it also keeps the raw
 * View so unbind can detach the listener. unbind reverses this: it nulls every field, removes the
 * click listeners, then lets the base binding release its own views. The binding must be built
 * after the layout is inflated and unbound at most once.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;

public class CompanyRefundApplyActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CompanyRefundApplyActivity target;

  /**
   * Raw references to the clickable views, held so unbind can remove their listeners after the
   * matching target fields have already been nulled.
   */
  private View companyNameView;
  private View contractFileView;
  private View cancelView;

  public CompanyRefundApplyActivity_ViewBinding(CompanyRefundApplyActivity target) {
    // Without an explicit root, lookups search from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyRefundApplyActivity_ViewBinding(final CompanyRefundApplyActivity target,
      View source) {
    // The base binding runs first, so the views it binds are set before this class's lookups.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: findRequiredView returns a plain View, castView checks its
    // class, and the same object receives the listener.
    View view;
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_name, "field 'llCompanyName' and method 'onBindClick'");
    // castView throws if the view at ll_company_name is not a LinearLayout, so layout and field
    // types must change together.
    target.llCompanyName = Utils.castView(view, R.id.ll_company_name, "field 'llCompanyName'", LinearLayout.class);
    companyNameView = view;
    // The debouncing listener drops clicks that arrive before its reset runs on the main thread,
    // then forwards the clicked view. All three clickable views call the same onBindClick, which
    // must tell them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnitValue = Utils.findRequiredViewAsType(source, R.id.tv_unit_value, "field 'tvUnitValue'", TextView.class);
    target.tvContactSd = Utils.findRequiredViewAsType(source, R.id.tv_contact_sd, "field 'tvContactSd'", TextView.class);
    target.tvContactSdValue = Utils.findRequiredViewAsType(source, R.id.tv_contact_sd_value, "field 'tvContactSdValue'", TextView.class);
    target.tvPrincipalName = Utils.findRequiredViewAsType(source, R.id.tv_principal_name, "field 'tvPrincipalName'", TextView.class);
    target.tvPrincipalNameValue = Utils.findRequiredViewAsType(source, R.id.tv_principal_name_value, "field 'tvPrincipalNameValue'", TextView.class);
    target.tvPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.tv_principal_phone, "field 'tvPrincipalPhone'", TextView.class);
    target.tvPrincipalPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_principal_phone_value, "field 'tvPrincipalPhoneValue'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvBillTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_type_value, "field 'tvBillTypeValue'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // The field name and the layout ID differ here (tvIdValue is bound to tv_id_num), so renaming
    // either side must keep this pairing.
    target.tvIdValue = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdValue'", TextView.class);
    target.clBaseCompany = Utils.findRequiredViewAsType(source, R.id.cl_base_company, "field 'clBaseCompany'", ConstraintLayout.class);
    target.rvCompanyBill = Utils.findRequiredViewAsType(source, R.id.rv_company_bill, "field 'rvCompanyBill'", RecyclerView.class);
    target.tvRoomBillExpand = Utils.findRequiredViewAsType(source, R.id.tv_room_bill_expand, "field 'tvRoomBillExpand'", TextView.class);
    target.llRoomBill = Utils.findRequiredViewAsType(source, R.id.ll_room_bill, "field 'llRoomBill'", LinearLayout.class);
    target.rvLivingRecord = Utils.findRequiredViewAsType(source, R.id.rv_living_record, "field 'rvLivingRecord'", RecyclerView.class);
    target.tvLivingRecordExpand = Utils.findRequiredViewAsType(source, R.id.tv_living_record_expand, "field 'tvLivingRecordExpand'", TextView.class);
    target.llLivingRecord = Utils.findRequiredViewAsType(source, R.id.ll_living_record, "field 'llLivingRecord'", LinearLayout.class);
    target.llInstruction = Utils.findRequiredViewAsType(source, R.id.ll_instruction, "field 'llInstruction'", LinearLayout.class);
    target.rvBillList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rvBillList'", RecyclerView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.tvBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvBankTitle'", TextView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvBankRefund = Utils.findRequiredViewAsType(source, R.id.tv_bank_refund, "field 'tvBankRefund'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tvBankBranch'", TextView.class);
    // Second clickable view; it follows the same lookup, cast, save and listener steps and routes
    // to the same onBindClick.
    view = Utils.findRequiredView(source, R.id.tv_contract_file, "field 'tvContractFile' and method 'onBindClick'");
    target.tvContractFile = Utils.castView(view, R.id.tv_contract_file, "field 'tvContractFile'", TextView.class);
    contractFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // Third clickable view, wired like the other two; its saved reference is cancelView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.clBank = Utils.findRequiredViewAsType(source, R.id.cl_bank, "field 'clBank'", ConstraintLayout.class);
    // ExpandableTextView is the app's own view class; the lookup throws if the layout declares a
    // different class at this ID.
    target.etvThing = Utils.findRequiredViewAsType(source, R.id.etv_thing, "field 'etvThing'", ExpandableTextView.class);
    target.tvThingMore = Utils.findRequiredViewAsType(source, R.id.tv_thing_more, "field 'tvThingMore'", TextView.class);
    target.tvBillTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_type_title, "field 'tvBillTypeTitle'", TextView.class);
    target.tvCompanyRoomBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_room_bill_title, "field 'tvCompanyRoomBillTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyRefundApplyActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail immediately instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any code that reads
    // them after unbind sees null.
    target.tvVillage = null;
    target.tvRoom = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvCompanyName = null;
    target.llCompanyName = null;
    target.tvBaseTitle = null;
    target.tvUnit = null;
    target.tvUnitValue = null;
    target.tvContactSd = null;
    target.tvContactSdValue = null;
    target.tvPrincipalName = null;
    target.tvPrincipalNameValue = null;
    target.tvPrincipalPhone = null;
    target.tvPrincipalPhoneValue = null;
    target.tvEndDate = null;
    target.tvEndDateValue = null;
    target.tvBillType = null;
    target.tvBillTypeValue = null;
    target.tvId = null;
    target.tvIdValue = null;
    target.clBaseCompany = null;
    target.rvCompanyBill = null;
    target.tvRoomBillExpand = null;
    target.llRoomBill = null;
    target.rvLivingRecord = null;
    target.tvLivingRecordExpand = null;
    target.llLivingRecord = null;
    target.llInstruction = null;
    target.rvBillList = null;
    target.tvRefundAmount = null;
    target.llBill = null;
    target.tvBankTitle = null;
    target.ivBank = null;
    target.tvCardNum = null;
    target.tvBankRefund = null;
    target.tvBankName = null;
    target.tvBankBranch = null;
    target.tvContractFile = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.clBank = null;
    target.etvThing = null;
    target.tvThingMore = null;
    target.tvBillTypeTitle = null;
    target.tvCompanyRoomBillTitle = null;

    // The anonymous listeners capture target, so removing them from the saved views stops the
    // views from keeping the activity reachable.
    companyNameView.setOnClickListener(null);
    companyNameView = null;
    contractFileView.setOnClickListener(null);
    contractFileView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base class unbinds last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
