/*
 * Looks up the views of an AttendRenterActivity layout, stores them in the activity's fields and
 * attaches click handlers, then undoes all of this in unbind. The constructor runs the base
 * binding first, then fills each field by id, failing at once if a required view is absent or has
 * the wrong type. Nine views get a DebouncingOnClickListener that forwards to the single
 * onViewClicked(View), so the activity has to tell clicks apart by the view it receives. Those
 * nine views are also kept here so that unbind can detach their listeners, and unbind works only
 * once.
 */
package braneto.com.sighome.sigguanjia.tenant_info.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class AttendRenterActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; unbind sets this to null and relies on that null as its
   * "already cleared" flag.
   */
  private AttendRenterActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for each View field below.
   */
  private View view7f090311;

  private View view7f090345;

  private View view7f090771;

  private View view7f09033a;

  private View view7f0902aa;

  private View view7f09029b;

  private View view7f090742;

  private View view7f0908a9;

  private View view7f090176;

  /**
   * Searches the window's decor view, so the whole activity content is scanned; the layout must
   * already be set, or every required lookup fails and throws.
   */
  public AttendRenterActivity_ViewBinding(AttendRenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendRenterActivity_ViewBinding(final AttendRenterActivity target, View source) {
    // The base class binds its own views first, so a missing base view fails before any field of
    // this class is set.
    super(target, source);

    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is not under source or the view
    // is not an EditText, so a layout mismatch shows up at bind time rather than as a later
    // NullPointerException.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    // A view that needs both a field and a click handler is found untyped, then cast, so one
    // reference serves the field, the listener and the unbind bookkeeping.
    view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
    target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
    view7f090311 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has
    // finished dispatching, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener holds target, which is why unbind must clear it again.
        target.onViewClicked(v);
      }
    });
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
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
    // Bound as a field only, with no click handler, so it needs no stored View for unbind.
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
    // Bound as a TextView that also takes clicks, unlike the EditText fields around it.
    target.etHomeAddress = Utils.castView(view, R.id.et_home_address, "field 'etHomeAddress'", TextView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.tvOtherMark = Utils.findRequiredViewAsType(source, R.id.tv_other_mark, "field 'tvOtherMark'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendRenterActivity target = this.target;
    // A second call throws rather than silently doing nothing, so a double unbind is caught at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be collected even if the activity object
    // outlives its views.
    target.etPersonName = null;
    target.etPersonPhone = null;
    target.tvIdType = null;
    target.llIdType = null;
    target.etPersonId = null;
    target.ivChooseMale = null;
    target.ivFemale = null;
    target.tvRecord = null;
    target.llRecord = null;
    target.tvOk = null;
    target.tvPo = null;
    target.llPo = null;
    target.linMale = null;
    target.linFemale = null;
    target.llFiveAdd = null;
    target.tvMaritalStatus = null;
    target.tvSources = null;
    target.etHomeAddress = null;
    target.etCompany = null;
    target.tvOtherMark = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous class; these
    // fields cannot be null here because findRequiredView throws instead of returning null.
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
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

    // Base bindings are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
