/*
 * Connects EditNickActivity to its layout. The constructor finds the nickname field and the clear
 * icon, stores them in the activity's fields, and wires the clear icon and the submit button to
 * onClickClear and onSubmit through debouncing listeners. unbind undoes this once: it nulls the
 * fields and detaches both listeners before releasing the base binding.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class EditNickActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private EditNickActivity target;

  private View view2131297225;

  private View view2131298497;

  public EditNickActivity_ViewBinding(EditNickActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public EditNickActivity_ViewBinding(final EditNickActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNickInput = Utils.findRequiredViewAsType(source, R.id.nick_et_name, "field 'etNickInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nick_tv_clear, "field 'clear' and method 'onClickClear'");
    target.clear = Utils.castView(view, R.id.nick_tv_clear, "field 'clear'", ImageView.class);
    // Kept so unbind can later detach exactly the listener set on this view.
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    view2131298497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNickActivity target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickInput = null;
    target.clear = null;

    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131298497.setOnClickListener(null);
    view2131298497 = null;

    super.unbind();
  }
}
