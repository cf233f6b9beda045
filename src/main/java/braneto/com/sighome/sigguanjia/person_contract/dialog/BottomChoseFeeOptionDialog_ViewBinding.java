/*
 * Binds the three wheels of BottomChoseFeeOptionDialog by resource id and sends taps on the cancel
 * and confirm labels to its single onClick(View), which tells them apart by id. unbind clears the
 * wheel fields and both click listeners, and it may be called only once.
 */
package braneto.com.sighome.sigguanjia.person_contract.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

import braneto.com.sighome.sigguanjia.R;

public class BottomChoseFeeOptionDialog_ViewBinding implements Unbinder {
  private BottomChoseFeeOptionDialog target;

  private View view2131297828;

  private View view2131297876;

  public BottomChoseFeeOptionDialog_ViewBinding(BottomChoseFeeOptionDialog target) {
    // Uses the window's decor view, so the dialog's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BottomChoseFeeOptionDialog_ViewBinding(final BottomChoseFeeOptionDialog target,
      View source) {
    this.target = target;

    View view;
    target.wParent = Utils.findRequiredViewAsType(source, R.id.w_parent, "field 'wParent'", WheelView.class);
    target.wChild = Utils.findRequiredViewAsType(source, R.id.w_child, "field 'wChild'", WheelView.class);
    target.wType = Utils.findRequiredViewAsType(source, R.id.w_type, "field 'wType'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297828 = view;
    // Each label gets its own debouncing listener, so quick double taps trigger one onClick, and
    // both pass the tapped view so the id switch can pick the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131297876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomChoseFeeOptionDialog target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wParent = null;
    target.wChild = null;
    target.wType = null;

    view2131297828.setOnClickListener(null);
    view2131297828 = null;
    view2131297876.setOnClickListener(null);
    view2131297876 = null;
  }
}
