/*
 * Binds EditPhone2Activity's new-phone field, code field and code-request button. It wires the
 * code-request button to onVerifyCodeClick and the confirm button to onConfirmClicked through
 * debouncing listeners. The code button is both a field and a click target, so it is found once
 * and then cast. unbind clears the three fields and both listeners before releasing the base
 * binding.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class EditPhone2Activity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private EditPhone2Activity target;

  private View view2131298627;

  private View view2131298161;

  public EditPhone2Activity_ViewBinding(EditPhone2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPhone2Activity_ViewBinding(final EditPhone2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.newPhone, "field 'newPhone'", EditText.class);
    target.newCode = Utils.findRequiredViewAsType(source, R.id.newCode, "field 'newCode'", EditText.class);
    // findRequiredView fails with this description if the layout lacks the id, so binding stops
    // here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.userNewCode, "field 'userNewCode' and method 'onVerifyCodeClick'");
    target.userNewCode = Utils.castView(view, R.id.userNewCode, "field 'userNewCode'", TextView.class);
    view2131298627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onConfirmClicked'");
    view2131298161 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap runs onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPhone2Activity target = this.target;
    // target is null only after a previous unbind, which makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhone = null;
    target.newCode = null;
    target.userNewCode = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into an activity whose fields are now null.
    view2131298627.setOnClickListener(null);
    view2131298627 = null;
    view2131298161.setOnClickListener(null);
    view2131298161 = null;

    super.unbind();
  }
}
