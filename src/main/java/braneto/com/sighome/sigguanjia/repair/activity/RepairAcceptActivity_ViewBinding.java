/*
 * Finds RepairAcceptActivity's views under a root view, stores them in its fields, and routes taps
 * on the submit view to onViewClicked; unbind undoes both. Each lookup is required and typed, so a
 * layout missing an id or holding another view type fails during binding rather than later. The
 * base class binds first and unbinds last.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class RepairAcceptActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private RepairAcceptActivity target;

  /**
   * Keeps the submit view so unbind can still detach its listener after the target's fields have
   * been nulled.
   */
  private View view2131296304;

  public RepairAcceptActivity_ViewBinding(RepairAcceptActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RepairAcceptActivity_ViewBinding(final RepairAcceptActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llWorker = Utils.findRequiredViewAsType(source, R.id.ll_worker, "field 'llWorker'", LinearLayout.class);
    target.accrptFloorName = Utils.findRequiredViewAsType(source, R.id.accrptFloorName, "field 'accrptFloorName'", TextView.class);
    target.acceptContent = Utils.findRequiredViewAsType(source, R.id.acceptContent, "field 'acceptContent'", TextView.class);
    target.acceptName = Utils.findRequiredViewAsType(source, R.id.accept_name, "field 'acceptName'", EditText.class);
    target.acceptPhone = Utils.findRequiredViewAsType(source, R.id.accept_phone, "field 'acceptPhone'", EditText.class);
    target.acceptNote = Utils.findRequiredViewAsType(source, R.id.accept_note, "field 'acceptNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.accept_submit, "field 'acceptSubmit' and method 'onViewClicked'");
    target.acceptSubmit = Utils.castView(view, R.id.accept_submit, "field 'acceptSubmit'", TextView.class);
    view2131296304 = view;
    // DebouncingOnClickListener ignores a second tap that comes before its debounce resets, so a
    // quick double tap normally sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RepairAcceptActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWorker = null;
    target.accrptFloorName = null;
    target.acceptContent = null;
    target.acceptName = null;
    target.acceptPhone = null;
    target.acceptNote = null;
    target.acceptSubmit = null;

    view2131296304.setOnClickListener(null);
    view2131296304 = null;

    super.unbind();
  }
}
