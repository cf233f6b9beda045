/*
 * Binds the views of a company refund verification screen to fields of
 * CompanyRefundVerifyActivity, and sends clicks on four of those views to the activity's
 * onBindClick. The constructor finds each view by resource id under a root view, casts it to the
 * field's type and stores it in the activity. A missing view or a view of the wrong type throws,
 * and the message names the field. The four clickable views are also kept in fields here, so
 * unbind can detach their listeners after it has cleared the activity's fields. unbind works only
 * once: it clears every field and listener and then unbinds the superclass, and a second call
 * throws.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;

public class CompanyRefundVerifyActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; it is set to null on unbind, which is how a
   * repeated unbind is detected.
   */
  private CompanyRefundVerifyActivity target;

  /**
   * Kept apart from target.llCompanyName because unbind nulls the activity's fields first and
   * still needs this view to remove its listener.
   */
  private View clickLlCompanyName;

  private View clickTvContractFile;

  private View clickTvCancel;

  private View clickTvPass;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity content;
   * the content view must already be set or the required lookups throw.
   */
  public CompanyRefundVerifyActivity_ViewBinding(CompanyRefundVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyRefundVerifyActivity_ViewBinding(final CompanyRefundVerifyActivity target,
      View source) {
    // The superclass binds its own views first, and unbind reverses this by clearing this class's
    // views before calling super.unbind().
    super(target, source);

    this.target = target;

    // Reused for the four clickable views: each is found untyped, cast into the activity field,
    // remembered here and given a click listener.
    View view;
    // Throws if R.id.tv_village is absent or is not a TextView; the quoted text names the field in
    // that error.
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of the view.
    view = Utils.findRequiredView(source, R.id.ll_company_name, "field 'llCompanyName' and method 'onBindClick'");
    target.llCompanyName = Utils.castView(view, R.id.ll_company_name, "field 'llCompanyName'", LinearLayout.class);
    clickLlCompanyName = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on the company name
    // reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this same method, so onBindClick must tell them apart by
        // the id of the view it receives.
        target.onBindClick(p0);
      }
    });
    target.tvUnitValue = Utils.findRequiredViewAsType(source, R.id.tv_unit_value, "field 'tvUnitValue'", TextView.class);
    target.tvContactSd = Utils.findRequiredViewAsType(source, R.id.tv_contact_sd, "field 'tvContactSd'", TextView.class);
    target.tvContactSdValue = Utils.findRequiredViewAsType(source, R.id.tv_contact_sd_value, "field 'tvContactSdValue'", TextView.class);
    target.tvPrincipalName = Utils.findRequiredViewAsType(source, R.id.tv_principal_name, "field 'tvPrincipalName'", TextView.class);
    target.tvPrincipalNameValue = Utils.findRequiredViewAsType(source, R.id.tv_principal_name_value, "field 'tvPrincipalNameValue'", TextView.class);
    target.tvPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.tv_principal_phone, "field 'tvPrincipalPhone'", TextView.class);
    target.tvPrincipalPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_principal_phone_value, "field 'tvPrincipalPhoneValue'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.tvBillTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_type_value, "field 'tvBillTypeValue'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // Field name and resource id differ here (tvIdValue vs tv_id_num); errors report the field
    // name, so look up the id when tracing a failure.
    target.tvIdValue = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdValue'", TextView.class);
    target.clBaseCompany = Utils.findRequiredViewAsType(source, R.id.cl_base_company, "field 'clBaseCompany'", ConstraintLayout.class);
    target.rvLivingRecord = Utils.findRequiredViewAsType(source, R.id.rv_living_record, "field 'rvLivingRecord'", RecyclerView.class);
    target.tvLivingRecordExpand = Utils.findRequiredViewAsType(source, R.id.tv_living_record_expand, "field 'tvLivingRecordExpand'", TextView.class);
    target.llLivingRecord = Utils.findRequiredViewAsType(source, R.id.ll_living_record, "field 'llLivingRecord'", LinearLayout.class);
    target.llInstruction = Utils.findRequiredViewAsType(source, R.id.ll_instruction, "field 'llInstruction'", LinearLayout.class);
    target.rvBillList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rvBillList'", RecyclerView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvBankRefund = Utils.findRequiredViewAsType(source, R.id.tv_bank_refund, "field 'tvBankRefund'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tvBankBranch'", TextView.class);
    // Same pattern as the company-name row: the contract-file text is both a bound field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_contract_file, "field 'tvContractFile' and method 'onBindClick'");
    target.tvContractFile = Utils.castView(view, R.id.tv_contract_file, "field 'tvContractFile'", TextView.class);
    clickTvContractFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // The cancel button is bound and clickable, with the same shared handler as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    clickTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The pass button follows the same pattern; onBindClick receives this view and decides the
    // action from its id.
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onBindClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    clickTvPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.rvCompanyBill = Utils.findRequiredViewAsType(source, R.id.rv_company_bill, "field 'rvCompanyBill'", RecyclerView.class);
    target.tvRoomBillExpand = Utils.findRequiredViewAsType(source, R.id.tv_room_bill_expand, "field 'tvRoomBillExpand'", TextView.class);
    target.llRoomBill = Utils.findRequiredViewAsType(source, R.id.ll_room_bill, "field 'llRoomBill'", LinearLayout.class);
    target.clBank = Utils.findRequiredViewAsType(source, R.id.cl_bank, "field 'clBank'", ConstraintLayout.class);
    // Cast to the app's ExpandableTextView; a plain TextView under this id would fail the type
    // check at bind time.
    target.etvThing = Utils.findRequiredViewAsType(source, R.id.etv_thing, "field 'etvThing'", ExpandableTextView.class);
    target.tvThingMore = Utils.findRequiredViewAsType(source, R.id.tv_thing_more, "field 'tvThingMore'", TextView.class);
    target.tvBillTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_type_title, "field 'tvBillTypeTitle'", TextView.class);
    target.tvCompanyRoomBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_room_bill_title, "field 'tvCompanyRoomBillTitle'", TextView.class);
  }

  /**
   * Releases the activity's view references and click listeners; call it once, after which this
   * object holds no activity reference.
   */
  @Override
  public void unbind() {
    CompanyRefundVerifyActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.tvVillage = null;
    target.tvRoom = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvCompanyName = null;
    target.llCompanyName = null;
    target.tvUnitValue = null;
    target.tvContactSd = null;
    target.tvContactSdValue = null;
    target.tvPrincipalName = null;
    target.tvPrincipalNameValue = null;
    target.tvPrincipalPhone = null;
    target.tvPrincipalPhoneValue = null;
    target.tvEndDate = null;
    target.tvEndDateValue = null;
    target.tvBillTypeValue = null;
    target.tvId = null;
    target.tvIdValue = null;
    target.clBaseCompany = null;
    target.rvLivingRecord = null;
    target.tvLivingRecordExpand = null;
    target.llLivingRecord = null;
    target.llInstruction = null;
    target.rvBillList = null;
    target.tvRefundAmount = null;
    target.llBill = null;
    target.tvCardNum = null;
    target.tvBankRefund = null;
    target.tvBankName = null;
    target.tvBankBranch = null;
    target.tvContractFile = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.llOperation = null;
    target.rvCompanyBill = null;
    target.tvRoomBillExpand = null;
    target.llRoomBill = null;
    target.clBank = null;
    target.etvThing = null;
    target.tvThingMore = null;
    target.tvBillTypeTitle = null;
    target.tvCompanyRoomBillTitle = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    clickLlCompanyName.setOnClickListener(null);
    clickLlCompanyName = null;
    clickTvContractFile.setOnClickListener(null);
    clickTvContractFile = null;
    clickTvCancel.setOnClickListener(null);
    clickTvCancel = null;
    clickTvPass.setOnClickListener(null);
    clickTvPass = null;

    // Called last so the superclass releases its views only after this class has released its own.
    super.unbind();
  }
}
