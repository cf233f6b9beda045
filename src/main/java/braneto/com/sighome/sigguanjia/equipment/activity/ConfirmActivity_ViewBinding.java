/*
 * Binds the phone field, code field, countdown button and confirm label of the SMS verification
 * screen. It wires a click listener only to the confirm label, which calls onViewClicked; the
 * countdown button receives its listener from the activity itself. Unbind nulls all four fields
 * and detaches the confirm listener, and a second unbind throws.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.CountdownButton;

public class ConfirmActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private ConfirmActivity target;

  private View tvConfirmClickView;

  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // et_number is bound as a TextView to match the activity's field type.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TextView.class);
    target.btnNumber = Utils.findRequiredViewAsType(source, R.id.btn_number, "field 'btnNumber'", CountdownButton.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    // Debounced, so a quick double tap does not submit twice before the main thread moves on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etNumber = null;
    target.btnNumber = null;
    target.tvConfirm = null;

    // The listener is detached so the confirm view no longer calls into the released activity.
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;

    super.unbind();
  }
}
