/*
 * Binds the fingerprint grant form's six views into FingerGrantActivity and sends clicks on four
 * of them to its onClick method, which switches on the view id. Each clickable view is stored in
 * its own field so unbind can remove its listener after clearing the activity's fields.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class FingerGrantActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private FingerGrantActivity target;

  private View ivPhoneClickView;

  private View startTimeClickView;

  private View endTimeClickView;

  private View confirmClickView;

  public FingerGrantActivity_ViewBinding(FingerGrantActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public FingerGrantActivity_ViewBinding(final FingerGrantActivity target, View source) {
    super(target, source);

    this.target = target;

    // The shared local holds each clickable view long enough to cast it into the activity field,
    // remember it here and attach its listener.
    View view;
    // A missing id or a wrong view type throws here, naming the field, instead of leaving a null
    // for later code.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneClickView = view;
    // Debouncing keeps a fast double tap from reaching onClick twice, which could open two pickers
    // or start the next screen twice.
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
  }

  @Override
  public void unbind() {
    FingerGrantActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.ivPhone = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvConfirm = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    ivPhoneClickView.setOnClickListener(null);
    ivPhoneClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;

    // The base binding is released after this class's own references.
    super.unbind();
  }
}
