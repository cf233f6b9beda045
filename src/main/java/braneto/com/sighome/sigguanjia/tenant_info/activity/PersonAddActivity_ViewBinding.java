/*
 * Binds the views of a PersonAddActivity layout into the activity's fields, wires click handling,
 * and tears both down in unbind. Construction first lets the base binding run, then resolves each
 * id under the source view, throwing at once for any missing or wrongly typed view. Twelve views
 * forward clicks to the one onViewClicked(View), so the activity dispatches on the clicked view;
 * eleven of them are also stored in activity fields, while rl_upload_social is stored only here.
 * unbind clears the fields, then removes each listener, then calls the base unbind, and throws if
 * called a second time.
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

public class PersonAddActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; its null value is the only record that
   * bindings were cleared.
   */
  private PersonAddActivity target;

  /**
   * Holds a clickable view only so unbind can detach its listener; the eleven View fields below
   * work the same way.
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

  /**
   * The one stored view that has no matching activity field, so this is the only reference through
   * which its listener can be removed.
   */
  private View view7f090483;

  public PersonAddActivity_ViewBinding(PersonAddActivity target) {
    // Uses the decor view as the search root, so views anywhere in the activity's content are
    // found; call it once the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public PersonAddActivity_ViewBinding(final PersonAddActivity target, View source) {
    // Base fields are bound before this class touches any of its own, so a base layout problem
    // surfaces first.
    super(target, source);

    this.target = target;

    View view;
    // Fails with an IllegalStateException quoting the field description if the id is missing or
    // the view is not an EditText; there is no optional lookup in this class.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
    target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
    view7f090311 = view;
    // Rapid repeat taps are filtered by the debouncing listener, so one quick double tap yields a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_upload_id, "field 'rlUploadId' and method 'onViewClicked'");
    // Cast to RelativeLayout; if the layout changes this view's type, binding fails here with the
    // field name in the message.
    target.rlUploadId = Utils.castView(view, R.id.rl_upload_id, "field 'rlUploadId'", RelativeLayout.class);
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only bindings like this one get no listener and need no cleanup beyond being set to
    // null in unbind.
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.ivChooseMale = Utils.findRequiredViewAsType(source, R.id.iv_choose_male, "field 'ivChooseMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etEmergentName = Utils.findRequiredViewAsType(source, R.id.et_emergent_name, "field 'etEmergentName'", EditText.class);
    target.etEmergentPhone = Utils.findRequiredViewAsType(source, R.id.et_emergent_phone, "field 'etEmergentPhone'", EditText.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    // Each click handler below calls the same method, so adding a new clickable view also needs a
    // matching case in the activity's onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_relation, "field 'llRelation' and method 'onViewClicked'");
    target.llRelation = Utils.castView(view, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    view7f090347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f090771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPo = Utils.findRequiredViewAsType(source, R.id.tv_po, "field 'tvPo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_po, "field 'llPo' and method 'onViewClicked'");
    target.llPo = Utils.castView(view, R.id.ll_po, "field 'llPo'", LinearLayout.class);
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_male, "field 'linMale' and method 'onViewClicked'");
    target.linMale = Utils.castView(view, R.id.lin_male, "field 'linMale'", LinearLayout.class);
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_female, "field 'linFemale' and method 'onViewClicked'");
    target.linFemale = Utils.castView(view, R.id.lin_female, "field 'linFemale'", LinearLayout.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPicType = Utils.findRequiredViewAsType(source, R.id.tv_pic_type, "field 'tvPicType'", TextView.class);
    target.tvSocialType = Utils.findRequiredViewAsType(source, R.id.tv_social_type, "field 'tvSocialType'", TextView.class);
    target.llFiveAdd = Utils.findRequiredViewAsType(source, R.id.ll_five_add, "field 'llFiveAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus' and method 'onViewClicked'");
    target.tvMaritalStatus = Utils.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    view7f090742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sources, "field 'tvSources' and method 'onViewClicked'");
    target.tvSources = Utils.castView(view, R.id.tv_sources, "field 'tvSources'", TextView.class);
    view7f0908a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_home_address, "field 'etHomeAddress' and method 'onViewClicked'");
    // Bound as a TextView with a click handler, in contrast to the neighbouring EditText fields.
    target.etHomeAddress = Utils.castView(view, R.id.et_home_address, "field 'etHomeAddress'", TextView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContactsMark = Utils.findRequiredViewAsType(source, R.id.tv_contacts_mark, "field 'tvContactsMark'", TextView.class);
    target.tvOtherMark = Utils.findRequiredViewAsType(source, R.id.tv_other_mark, "field 'tvOtherMark'", TextView.class);
    // Looked up only for its click handler: the description names a method but no field, so the
    // activity holds no reference to this view.
    view = Utils.findRequiredView(source, R.id.rl_upload_social, "method 'onViewClicked'");
    view7f090483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, keeping the activity reachable through this view until
        // unbind removes it.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonAddActivity target = this.target;
    // Calling unbind twice throws here before anything is touched, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so even if a later step throws, a repeat call still reports
    // the bindings as cleared.
    this.target = null;

    // Every field set in the constructor is reset, so the activity no longer holds views after
    // unbind.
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

    // Listeners are removed in the order they were attached; each stored view is non-null here
    // because findRequiredView throws rather than returning null.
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
    // Without this step the view found for rl_upload_social would keep its listener, and with it
    // the activity, since no field of the activity refers to that view.
    view7f090483.setOnClickListener(null);
    view7f090483 = null;

    // Runs after this class's cleanup so base bindings are released last, the reverse of
    // construction.
    super.unbind();
  }
}
