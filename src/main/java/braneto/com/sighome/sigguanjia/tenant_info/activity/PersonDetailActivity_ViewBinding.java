/*
 * Connects PersonDetailActivity's annotated fields to views inside a source view and routes taps
 * on the delete and edit views to its onClick. The constructor runs the base binding first. It
 * then looks up each view by id, casts it to the field's declared type, and attaches a debouncing
 * listener to the two clickable views, keeping those views so they can be detached later. unbind
 * reverses this: it clears the target reference, nulls every field, removes both listeners, and
 * then lets the base class clear its own bindings.
 */
package braneto.com.sighome.sigguanjia.tenant_info.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class PersonDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private PersonDetailActivity target;

  private View deleteView;

  private View editView;

  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    // Binding the activity alone searches from the window's decor view, so the content layout must
    // be set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    // The base binding runs first, so fields declared in the base activity are set before these.
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required. A missing id or a view of another type throws at bind time, with
    // the field name in the message, instead of leaving the field null.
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
    // The delete view is found once as a plain View, so the same instance can fill the field, get
    // the listener and be kept in deleteView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // The debouncing listener drops further taps until it re-enables itself, so a quick double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Edit follows the same pattern. Both listeners call the one onClick, which tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPicFront = Utils.findRequiredViewAsType(source, R.id.iv_pic_front, "field 'ivPicFront'", ImageView.class);
    target.ivPicBack = Utils.findRequiredViewAsType(source, R.id.iv_pic_back, "field 'ivPicBack'", ImageView.class);
    target.ivPicScial = Utils.findRequiredViewAsType(source, R.id.iv_pic_social, "field 'ivPicScial'", ImageView.class);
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
    PersonDetailActivity target = this.target;
    // A second unbind throws, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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
    target.ivPicScial = null;
    target.tvPicTitle = null;
    target.tvRenterHomeAddress = null;
    target.tvRenterMaritalStatus = null;
    target.tvRenterSources = null;
    target.llMarital = null;
    target.llRenterMore = null;
    target.llRenterContact = null;
    target.llEdit = null;

    // Each anonymous listener captures target, so the listeners are removed to stop the views from
    // keeping the activity reachable.
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
