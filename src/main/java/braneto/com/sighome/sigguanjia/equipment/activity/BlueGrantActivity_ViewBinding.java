/*
 * Binds the six views of the Bluetooth grant screen and sends clicks on the phone icon, both time
 * labels and confirm to the activity's single onClick, which switches on the view id. The clicked
 * views are also kept in fields of their own so unbind can detach their listeners. Unbind then
 * nulls every view field on the activity.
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

public class BlueGrantActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private BlueGrantActivity target;

  /**
   * These are held only so unbind can remove the listeners set in the constructor.
   */
  private View ivPhoneClickView;
  private View tvStartTimeClickView;
  private View tvEndTimeClickView;
  private View tvConfirmClickView;

  public BlueGrantActivity_ViewBinding(BlueGrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlueGrantActivity_ViewBinding(final BlueGrantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    // The view is fetched once. It is then cast with a type check into the activity field, stored
    // for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlueGrantActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.ivPhone = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvConfirm = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    ivPhoneClickView.setOnClickListener(null);
    ivPhoneClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;

    super.unbind();
  }
}
