/*
 * Binds the views of the customer edit screen to fields of CustomerEditActivity, and sends taps on
 * six of them to the activity's single onViewClicked handler. The constructor first lets the
 * superclass bind its own views through super(target, source). It then finds each view by id under
 * the root view, checks its type and stores it on the target. Each clickable view is also kept in
 * one of the view7f… fields so that unbind can remove its listener later. unbind can run only
 * once, because a second call finds target already null and throws.
 */
package braneto.com.sighome.sigguanjia.customersource;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CustomerEditActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Activity that receives the bound views. Setting it to null in unbind is how a repeated unbind
   * is detected.
   */
  private CustomerEditActivity target;

  /**
   * Each of these View fields holds one clickable view only so that unbind can clear its listener;
   * the names are used as they stand.
   */
  private View view7f090871;

  private View view7f0905d3;

  private View view7f0905d1;

  private View view7f0905d0;

  private View view7f0905cc;

  private View view7f0905d2;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window.
   */
  public CustomerEditActivity_ViewBinding(CustomerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerEditActivity_ViewBinding(final CustomerEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string
    // becomes part of that error. castView then checks the type, so a layout that changes this
    // view to another widget fails here at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f090871 = view;
    // A DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on save reaches
    // onViewClicked only once. All six clickable views share the same handler, and the handler
    // tells them apart by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_time, "field 'tvAppointTime' and method 'onViewClicked'");
    target.tvAppointTime = Utils.castView(view, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    view7f0905d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_source, "field 'tvAppointSource' and method 'onViewClicked'");
    target.tvAppointSource = Utils.castView(view, R.id.tv_appoint_source, "field 'tvAppointSource'", TextView.class);
    view7f0905d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Village and period are only bound as fields and get no click listener, so they have no
    // view7f… field to clean up in unbind.
    target.tvAppointVillage = Utils.findRequiredViewAsType(source, R.id.tv_appoint_village, "field 'tvAppointVillage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint_room_type, "field 'tvAppointRoomType' and method 'onViewClicked'");
    target.tvAppointRoomType = Utils.castView(view, R.id.tv_appoint_room_type, "field 'tvAppointRoomType'", TextView.class);
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_amount, "field 'tvAppointAmount' and method 'onViewClicked'");
    target.tvAppointAmount = Utils.castView(view, R.id.tv_appoint_amount, "field 'tvAppointAmount'", TextView.class);
    view7f0905cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppointPeriod = Utils.findRequiredViewAsType(source, R.id.tv_appoint_period, "field 'tvAppointPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint_start_date, "field 'tvAppointStartDate' and method 'onViewClicked'");
    target.tvAppointStartDate = Utils.castView(view, R.id.tv_appoint_start_date, "field 'tvAppointStartDate'", TextView.class);
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five EditText fields are bound without listeners, and the activity reads their text
    // itself.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAppointPeriod = Utils.findRequiredViewAsType(source, R.id.et_appoint_period, "field 'etAppointPeriod'", EditText.class);
    target.etLiveNum = Utils.findRequiredViewAsType(source, R.id.et_live_num, "field 'etLiveNum'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared first. A null here means unbind has
    // already run, which is reported by an exception rather than ignored.
    CustomerEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to views of the released layout.
    target.tvSave = null;
    target.tvAppointTime = null;
    target.tvAppointSource = null;
    target.tvAppointVillage = null;
    target.tvAppointRoomType = null;
    target.tvAppointAmount = null;
    target.tvAppointPeriod = null;
    target.tvAppointStartDate = null;
    target.etName = null;
    target.etPhone = null;
    target.etAppointPeriod = null;
    target.etLiveNum = null;
    target.etContent = null;

    // Listeners are removed because the anonymous listeners capture the activity, and the views
    // would otherwise keep it reachable.
    view7f090871.setOnClickListener(null);
    view7f090871 = null;
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
    view7f0905d1.setOnClickListener(null);
    view7f0905d1 = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
    view7f0905cc.setOnClickListener(null);
    view7f0905cc = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;

    // The superclass clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
