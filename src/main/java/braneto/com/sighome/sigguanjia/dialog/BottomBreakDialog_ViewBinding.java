/*
 * Binds BottomBreakDialog's cancel and confirm text views from a root view. Clicks on either go to
 * the dialog's shared onClick(View), which receives the clicked view so its id picks the action.
 * Each lookup is required and fails if the view is absent, so binding follows setContentView.
 * unbind clears the fields and listeners once; a second call throws IllegalStateException.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class BottomBreakDialog_ViewBinding implements Unbinder {
  private BottomBreakDialog target;

  /**
   * The raw views are kept beside the target's fields so that unbind can still remove their click
   * listeners after those fields are nulled.
   */
  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public BottomBreakDialog_ViewBinding(BottomBreakDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomBreakDialog_ViewBinding(final BottomBreakDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BottomBreakDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
