/*
 * Connects CompanyRenterActivity's annotated fields to views found under a root view and routes
 * taps on tv_edit to the activity's onClick. The constructor binds the base class first, then
 * looks up each view, failing if one is missing or of the wrong type. unbind reverses this: it
 * nulls every field, detaches the click listener and finally clears the base bindings. It may run
 * only once per binding.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyRenterActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Activity being bound. It is set to null by unbind, and a null value marks the bindings as
   * cleared.
   */
  private CompanyRenterActivity target;

  private View tvEditView;

  /**
   * Uses the activity window's decor view as the root for all view lookups.
   */
  public CompanyRenterActivity_ViewBinding(CompanyRenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyRenterActivity_ViewBinding(final CompanyRenterActivity target, View source) {
    // The base class binds its own fields before this class binds the renter screen's.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView. The quoted text names
    // the field in that error.
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.tvRenterPhone = Utils.findRequiredViewAsType(source, R.id.tv_renter_phone, "field 'tvRenterPhone'", TextView.class);
    target.tvRenterCardType = Utils.findRequiredViewAsType(source, R.id.tv_renter_card_type, "field 'tvRenterCardType'", TextView.class);
    target.tvRenterCardNum = Utils.findRequiredViewAsType(source, R.id.tv_renter_card_num, "field 'tvRenterCardNum'", TextView.class);
    target.tvRenterAge = Utils.findRequiredViewAsType(source, R.id.tv_renter_age, "field 'tvRenterAge'", TextView.class);
    target.tvRenterSex = Utils.findRequiredViewAsType(source, R.id.tv_renter_sex, "field 'tvRenterSex'", TextView.class);
    target.tvRenterEducation = Utils.findRequiredViewAsType(source, R.id.tv_renter_education, "field 'tvRenterEducation'", TextView.class);
    target.tvRenterOutlook = Utils.findRequiredViewAsType(source, R.id.tv_renter_outlook, "field 'tvRenterOutlook'", TextView.class);
    target.tvRenterCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_renter_company_name, "field 'tvRenterCompanyName'", TextView.class);
    target.tvRenterCompanyPosition = Utils.findRequiredViewAsType(source, R.id.tv_renter_company_position, "field 'tvRenterCompanyPosition'", TextView.class);
    target.tvRenterContactsName = Utils.findRequiredViewAsType(source, R.id.tv_renter_contacts_name, "field 'tvRenterContactsName'", TextView.class);
    target.tvRenterContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_renter_contacts_phone, "field 'tvRenterContactsPhone'", TextView.class);
    target.tvRenterContactsRelation = Utils.findRequiredViewAsType(source, R.id.tv_renter_contacts_relation, "field 'tvRenterContactsRelation'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // tv_edit is looked up once as a plain View, then used both for the tvEdit field and as the
    // click source.
    View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // Kept so unbind can remove the listener even after target.tvEdit is cleared.
    tvEditView = view;
    // The debouncing listener ignores repeat clicks arriving in quick succession, so a double tap
    // does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPicFront = Utils.findRequiredViewAsType(source, R.id.iv_pic_front, "field 'ivPicFront'", ImageView.class);
    target.ivPicBack = Utils.findRequiredViewAsType(source, R.id.iv_pic_back, "field 'ivPicBack'", ImageView.class);
    target.ivPicSocial = Utils.findRequiredViewAsType(source, R.id.iv_pic_social, "field 'ivPicSocial'", ImageView.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
    target.tvRenterHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_renter_home_address, "field 'tvRenterHomeAddress'", TextView.class);
    target.tvRenterMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_renter_marital_status, "field 'tvRenterMaritalStatus'", TextView.class);
    target.tvRenterSources = Utils.findRequiredViewAsType(source, R.id.tv_renter_sources, "field 'tvRenterSources'", TextView.class);
    target.llMarital = Utils.findRequiredViewAsType(source, R.id.ll_marital, "field 'llMarital'", LinearLayout.class);
    target.llRenterMore = Utils.findRequiredViewAsType(source, R.id.ll_renter_more, "field 'llRenterMore'", LinearLayout.class);
    target.llRenterContact = Utils.findRequiredViewAsType(source, R.id.ll_renter_contact, "field 'llRenterContact'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyRenterActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity once this method ends.
    this.target = null;

    target.tvRenterName = null;
    target.tvRenterPhone = null;
    target.tvRenterCardType = null;
    target.tvRenterCardNum = null;
    target.tvRenterAge = null;
    target.tvRenterSex = null;
    target.tvRenterEducation = null;
    target.tvRenterOutlook = null;
    target.tvRenterCompanyName = null;
    target.tvRenterCompanyPosition = null;
    target.tvRenterContactsName = null;
    target.tvRenterContactsPhone = null;
    target.tvRenterContactsRelation = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.ivPicFront = null;
    target.ivPicBack = null;
    target.ivPicSocial = null;
    target.tvPicTitle = null;
    target.tvRenterHomeAddress = null;
    target.tvRenterMaritalStatus = null;
    target.tvRenterSources = null;
    target.llMarital = null;
    target.llRenterMore = null;
    target.llRenterContact = null;
    target.llEdit = null;

    // Removing the anonymous listener drops its captured reference to the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;

    // Base bindings are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
