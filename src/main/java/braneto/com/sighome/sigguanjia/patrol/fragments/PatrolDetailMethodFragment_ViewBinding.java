/*
 * Binds the description TextView of PatrolDetailMethodFragment by looking it up by id in the given
 * root view, and releases it on unbind.
 */
package braneto.com.sighome.sigguanjia.patrol.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class PatrolDetailMethodFragment_ViewBinding implements Unbinder {
  private PatrolDetailMethodFragment target;

  public PatrolDetailMethodFragment_ViewBinding(PatrolDetailMethodFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView, naming the
    // field in its message.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_patrol_detail_methoddesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PatrolDetailMethodFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
