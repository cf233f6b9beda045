/*
 * Wires a CompanyRenterEditActivity to its form. The constructor looks up each view by id and
 * stores it in the activity's field. For the nine tappable views it also keeps the view here and
 * attaches a listener that passes the tap to the activity's onViewClicked. unbind clears the
 * activity's fields, detaches those nine listeners and then lets the base binding release its own
 * part. The activity reference and the nine kept views are the only state, and unbind may run once
 * per constructed binding.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

/**
 * ButterKnife binding: it looks up the required views of the renter edit form and routes taps on its pickers,
 * sex choices and ok button to onViewClicked.
 */
public class CompanyRenterEditActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CompanyRenterEditActivity target;

  /**
   * Views that got a click listener, kept only so unbind can remove it; views without a listener
   * are not kept here.
   */
  private View etHomeAddressView;
  private View linFemaleView;
  private View linMaleView;
  private View llIdTypeView;
  private View tvMaritalStatusView;
  private View tvSourcesView;
  private View llPoView;
  private View llRecordView;
  private View tvOkView;

  /**
   * Binds against the activity's window decor view, so the activity's layout must already be set
   * when this runs.
   */
  public CompanyRenterEditActivity_ViewBinding(CompanyRenterEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass binds its own views first. Every lookup below fails the whole construction if
   * its id is missing from source, so the layout must contain all of them.
   */
  public CompanyRenterEditActivity_ViewBinding(final CompanyRenterEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    // Tappable views are first found as plain View so the same object can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
    target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
    llIdTypeView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a fast double tap reaches onViewClicked once. All nine listeners share that one method,
    // which tells the taps apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    target.ivChooseMale = Utils.findRequiredViewAsType(source, R.id.iv_choose_male, "field 'ivChooseMale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_male, "field 'linMale' and method 'onViewClicked'");
    target.linMale = Utils.castView(view, R.id.lin_male, "field 'linMale'", LinearLayout.class);
    linMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_female, "field 'linFemale' and method 'onViewClicked'");
    target.linFemale = Utils.castView(view, R.id.lin_female, "field 'linFemale'", LinearLayout.class);
    linFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPo = Utils.findRequiredViewAsType(source, R.id.tv_po, "field 'tvPo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_po, "field 'llPo' and method 'onViewClicked'");
    target.llPo = Utils.castView(view, R.id.ll_po, "field 'llPo'", LinearLayout.class);
    llPoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marital status and sources fields are TextViews wired to onViewClicked rather than typed
    // into.
    view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus' and method 'onViewClicked'");
    target.tvMaritalStatus = Utils.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    tvMaritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sources, "field 'tvSources' and method 'onViewClicked'");
    target.tvSources = Utils.castView(view, R.id.tv_sources, "field 'tvSources'", TextView.class);
    tvSourcesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    // etHomeAddress is cast to TextView, not EditText, and gets a click listener like the pickers.
    view = Utils.findRequiredView(source, R.id.et_home_address, "field 'etHomeAddress' and method 'onViewClicked'");
    target.etHomeAddress = Utils.castView(view, R.id.et_home_address, "field 'etHomeAddress'", TextView.class);
    etHomeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ok button goes through the same onViewClicked as the pickers.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only read or filled by the activity and get no listener.
    target.scrollRenter = Utils.findRequiredViewAsType(source, R.id.scroll_renter, "field 'scrollRenter'", NestedScrollView.class);
    target.llFiveAdd = Utils.findRequiredViewAsType(source, R.id.ll_five_add, "field 'llFiveAdd'", LinearLayout.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.tvOtherMark = Utils.findRequiredViewAsType(source, R.id.tv_other_mark, "field 'tvOtherMark'", TextView.class);
  }

  /**
   * Must run at most once: a second call throws because the first cleared target.
   */
  @Override
  public void unbind() {
    CompanyRenterEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent even if a later step throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on.
    target.etPersonName = null;
    target.etPersonPhone = null;
    target.tvIdType = null;
    target.llIdType = null;
    target.etPersonId = null;
    target.ivChooseMale = null;
    target.linMale = null;
    target.ivFemale = null;
    target.linFemale = null;
    target.tvRecord = null;
    target.llRecord = null;
    target.tvPo = null;
    target.llPo = null;
    target.tvMaritalStatus = null;
    target.tvSources = null;
    target.etAge = null;
    target.etHomeAddress = null;
    target.tvOk = null;
    target.scrollRenter = null;
    target.llFiveAdd = null;
    target.etPosition = null;
    target.etCompany = null;
    target.tvOtherMark = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the activity.
    etHomeAddressView.setOnClickListener(null);
    etHomeAddressView = null;
    linFemaleView.setOnClickListener(null);
    linFemaleView = null;
    linMaleView.setOnClickListener(null);
    linMaleView = null;
    llIdTypeView.setOnClickListener(null);
    llIdTypeView = null;
    tvMaritalStatusView.setOnClickListener(null);
    tvMaritalStatusView = null;
    tvSourcesView.setOnClickListener(null);
    tvSourcesView = null;
    llPoView.setOnClickListener(null);
    llPoView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
