/*
 * Binds OperatorDialog's recycler and cancel text under a root view; unbind nulls both fields and
 * throws if the binding was already cleared.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class OperatorDialog_ViewBinding implements Unbinder {
  private OperatorDialog target;

  /**
   * Looks up views from the window's decor view, so the content view must be set first.
   */
  public OperatorDialog_ViewBinding(OperatorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperatorDialog_ViewBinding(OperatorDialog target, View source) {
    this.target = target;

    // A missing id or a wrong class throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    OperatorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCancel = null;
  }
}
