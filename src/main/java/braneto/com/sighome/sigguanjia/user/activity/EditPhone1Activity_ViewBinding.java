/*
 * Binds EditPhone1Activity's phone text view and wires the confirm button to onOkClick through a
 * debouncing listener. unbind clears that field and that listener, and then releases the base
 * binding.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class EditPhone1Activity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private EditPhone1Activity target;

  private View view2131298161;

  public EditPhone1Activity_ViewBinding(EditPhone1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPhone1Activity_ViewBinding(final EditPhone1Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The phone view gets no click handler, so only its field is assigned.
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOkClick'");
    // Saved so unbind can detach this listener without looking the view up again.
    view2131298161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPhone1Activity target = this.target;
    // A null target means unbind already ran, so calling it a second time throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhone = null;

    view2131298161.setOnClickListener(null);
    view2131298161 = null;

    super.unbind();
  }
}
