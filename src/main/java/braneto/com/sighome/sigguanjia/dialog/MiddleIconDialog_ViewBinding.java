/*
 * Binds MiddleIconDialog's five views under a root view and routes clicks on the close icon and
 * the button to the dialog's onClick through debouncing listeners. unbind clears the target, nulls
 * the five fields and removes both listeners, and it throws if called a second time.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class MiddleIconDialog_ViewBinding implements Unbinder {
  private MiddleIconDialog target;

  private View closeClickView;

  private View buttonClickView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public MiddleIconDialog_ViewBinding(MiddleIconDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiddleIconDialog_ViewBinding(final MiddleIconDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws, and the message names the field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBlueTxt = Utils.findRequiredViewAsType(source, R.id.tv_blue_txt, "field 'tvBlueTxt'", TextView.class);
    target.tvGaryTxt = Utils.findRequiredViewAsType(source, R.id.tv_gary_txt, "field 'tvGaryTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onClick'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    buttonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MiddleIconDialog target = this.target;
    // The target doubles as a bound flag: once it is null, any further unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivIcon = null;
    target.tvBlueTxt = null;
    target.tvGaryTxt = null;
    target.tvButton = null;

    // Detaching the listeners stops the retained views from calling onClick on a dialog that is no
    // longer bound.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    buttonClickView.setOnClickListener(null);
    buttonClickView = null;
  }
}
