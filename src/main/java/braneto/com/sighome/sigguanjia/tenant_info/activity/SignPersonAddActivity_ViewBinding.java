/*
 * Binds the views of SignPersonAddActivity's layout to the activity's fields and routes clicks on
 * twelve of them to the activity's one onViewClicked method. The constructor finds each view by
 * resource id under a root view and stores it in a field on the activity. Each clickable view is
 * also kept in one of this class's view fields. unbind then clears the activity's fields, removes
 * every click listener and finally calls the base class. Each binding is made once and may be
 * unbound only once.
 */
package braneto.com.sighome.sigguanjia.tenant_info.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class SignPersonAddActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind runs. Once unbind sets it to null, that null marks the binding
   * as cleared, and a second unbind throws.
   */
  private SignPersonAddActivity target;

  /**
   * These twelve View fields each keep one clickable view, one per click binding. unbind can then
   * remove each listener without a new lookup. The rl_upload_social view is kept only here,
   * because the activity has no field for it.
   */
  private View view7f090311;

  private View view7f090482;

  private View view7f090345;

  private View view7f090347;

  private View view7f090771;

  private View view7f09033a;

  private View view7f0902aa;

  private View view7f09029b;

  private View view7f090742;

  private View view7f0908a9;

  private View view7f090176;

  private View view7f090483;

  /**
   * Uses the activity window's decor view as the search root. The layout must therefore already be
   * in the window, or the required lookups below fail.
   */
  public SignPersonAddActivity_ViewBinding(SignPersonAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignPersonAddActivity_ViewBinding(final SignPersonAddActivity target, View source) {
    // The base class binds its own views first. Its unbind runs last, at the end of unbind below.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing under source or if the view is not of the
    // given class. The quoted description names the field in that error.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    // A single local is reused for each clickable view. The view is found, cast into the
    // activity's field, stored in its view field for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
    target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
    view7f090311 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just handled.
    // All twelve listeners call the same onViewClicked with the clicked view, so that method must
    // tell them apart by the view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_upload_id, "field 'rlUploadId' and method 'onViewClicked'");
    target.rlUploadId = Utils.castView(view, R.id.rl_upload_id, "field 'rlUploadId'", RelativeLayout.class);
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.ivChooseMale = Utils.findRequiredViewAsType(source, R.id.iv_choose_male, "field 'ivChooseMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etEmergentName = Utils.findRequiredViewAsType(source, R.id.et_emergent_name, "field 'etEmergentName'", EditText.class);
    target.etEmergentPhone = Utils.findRequiredViewAsType(source, R.id.et_emergent_phone, "field 'etEmergentPhone'", EditText.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relation, "field 'llRelation' and method 'onViewClicked'");
    target.llRelation = Utils.castView(view, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    view7f090347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f090771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPo = Utils.findRequiredViewAsType(source, R.id.tv_po, "field 'tvPo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_po, "field 'llPo' and method 'onViewClicked'");
    target.llPo = Utils.castView(view, R.id.ll_po, "field 'llPo'", LinearLayout.class);
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_male, "field 'linMale' and method 'onViewClicked'");
    target.linMale = Utils.castView(view, R.id.lin_male, "field 'linMale'", LinearLayout.class);
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_female, "field 'linFemale' and method 'onViewClicked'");
    target.linFemale = Utils.castView(view, R.id.lin_female, "field 'linFemale'", LinearLayout.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPicType = Utils.findRequiredViewAsType(source, R.id.tv_pic_type, "field 'tvPicType'", TextView.class);
    target.tvSocialType = Utils.findRequiredViewAsType(source, R.id.tv_social_type, "field 'tvSocialType'", TextView.class);
    target.llFiveAdd = Utils.findRequiredViewAsType(source, R.id.ll_five_add, "field 'llFiveAdd'", LinearLayout.class);
    // tvMaritalStatus is a TextView but it takes clicks, so it is found with findRequiredView and
    // castView, not findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus' and method 'onViewClicked'");
    target.tvMaritalStatus = Utils.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    view7f090742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sources, "field 'tvSources' and method 'onViewClicked'");
    target.tvSources = Utils.castView(view, R.id.tv_sources, "field 'tvSources'", TextView.class);
    view7f0908a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // etHomeAddress is bound as a TextView, not an EditText, and it reacts to clicks like the rows
    // above.
    view = Utils.findRequiredView(source, R.id.et_home_address, "field 'etHomeAddress' and method 'onViewClicked'");
    target.etHomeAddress = Utils.castView(view, R.id.et_home_address, "field 'etHomeAddress'", TextView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContactsMark = Utils.findRequiredViewAsType(source, R.id.tv_contacts_mark, "field 'tvContactsMark'", TextView.class);
    target.tvOtherMark = Utils.findRequiredViewAsType(source, R.id.tv_other_mark, "field 'tvOtherMark'", TextView.class);
    // This lookup has no field, only the click method, so the view is cast to nothing and only
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_upload_social, "method 'onViewClicked'");
    view7f090483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignPersonAddActivity target = this.target;
    // The target is read and nulled before any work, so a repeated or late call fails at once
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer refers to the layout's
    // views after unbind.
    target.etPersonName = null;
    target.etPersonPhone = null;
    target.tvIdType = null;
    target.llIdType = null;
    target.etPersonId = null;
    target.rlUploadId = null;
    target.etAge = null;
    target.ivChooseMale = null;
    target.ivFemale = null;
    target.tvRecord = null;
    target.llRecord = null;
    target.etCompany = null;
    target.etPosition = null;
    target.etEmergentName = null;
    target.etEmergentPhone = null;
    target.tvRelation = null;
    target.llRelation = null;
    target.tvOk = null;
    target.tvPo = null;
    target.llPo = null;
    target.linMale = null;
    target.linFemale = null;
    target.tvPicType = null;
    target.tvSocialType = null;
    target.llFiveAdd = null;
    target.tvMaritalStatus = null;
    target.tvSources = null;
    target.etHomeAddress = null;
    target.tvContactsMark = null;
    target.tvOtherMark = null;

    // Each anonymous listener refers to target. Removing the listeners keeps the views from
    // holding the activity through them.
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
    view7f090347.setOnClickListener(null);
    view7f090347 = null;
    view7f090771.setOnClickListener(null);
    view7f090771 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f090742.setOnClickListener(null);
    view7f090742 = null;
    view7f0908a9.setOnClickListener(null);
    view7f0908a9 = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f090483.setOnClickListener(null);
    view7f090483 = null;

    super.unbind();
  }
}
