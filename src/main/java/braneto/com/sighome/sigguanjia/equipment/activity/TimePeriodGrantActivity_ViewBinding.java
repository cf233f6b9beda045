/*
 * Binds TimePeriodGrantActivity's views to its fields and sends their clicks to its onClick, using
 * ButterKnife's Utils lookups under a root view. The one-argument constructor uses the window's
 * decor view as that root and passes it to the two-argument constructor. That constructor lets the
 * base binding bind its own views first. Seven fields are assigned. Five views (random, start
 * time, end time, confirm and the phone icon) each get a debounced listener and are kept here so
 * that unbind can detach them later.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class TimePeriodGrantActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held only until unbind. A null value marks the binding as already cleared.
   */
  private TimePeriodGrantActivity target;

  private View randomClickView;

  private View startTimeClickView;

  private View endTimeClickView;

  private View confirmClickView;

  /**
   * The phone icon has a click handler but no field on the activity, so this reference is the only
   * handle unbind has to detach its listener.
   */
  private View phoneClickView;

  public TimePeriodGrantActivity_ViewBinding(TimePeriodGrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimePeriodGrantActivity_ViewBinding(final TimePeriodGrantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout mismatch fails at bind time rather than later through a null field.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_random, "field 'tvRandom' and method 'onClick'");
    target.tvRandom = Utils.castView(view, R.id.tv_random, "field 'tvRandom'", TextView.class);
    randomClickView = view;
    // The debounced listener drops a repeat tap that arrives before clicks are re-enabled. Every
    // listener passes the tapped view on, so the activity's single onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimePeriodGrantActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.edPassword = null;
    target.tvRandom = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvConfirm = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    randomClickView.setOnClickListener(null);
    randomClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;

    // Base class cleanup runs last, after this subclass has released its own references.
    super.unbind();
  }
}
