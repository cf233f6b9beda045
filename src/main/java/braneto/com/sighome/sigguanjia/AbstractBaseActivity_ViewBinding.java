/*
 * Finds each of AbstractBaseActivity's twelve bound view fields by id inside a source view and
 * assigns it, failing at once if an id is missing or the view has the wrong type. unbind hands the
 * fields back by setting them all to null and can be called only once.
 */
package braneto.com.sighome.sigguanjia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AbstractBaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private AbstractBaseActivity target;

  @UiThread
  public AbstractBaseActivity_ViewBinding(AbstractBaseActivity target) {
    // Uses the decor view as the search root, so views from both the shared frame and the inflated
    // subclass layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractBaseActivity_ViewBinding(AbstractBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the given class; the
    // quoted field name is used in its error message.
    target.ivBaseLeft = Utils.findRequiredViewAsType(source, R.id.iv_base_left, "field 'ivBaseLeft'", ImageView.class);
    target.rlBaseLeft = Utils.findRequiredViewAsType(source, R.id.rl_base_left, "field 'rlBaseLeft'", RelativeLayout.class);
    target.ivBaseRight1 = Utils.findRequiredViewAsType(source, R.id.iv_base_right1, "field 'ivBaseRight1'", ImageView.class);
    target.ivBaseRight2 = Utils.findRequiredViewAsType(source, R.id.iv_base_right2, "field 'ivBaseRight2'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseMessage = Utils.findRequiredViewAsType(source, R.id.tv_base_message, "field 'tvBaseMessage'", TextView.class);
    target.rlBaseTitle = Utils.findRequiredViewAsType(source, R.id.rl_base_title, "field 'rlBaseTitle'", RelativeLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", RelativeLayout.class);
    target.rlBaseRight = Utils.findRequiredViewAsType(source, R.id.rl_base_right, "field 'rlBaseRight'", RelativeLayout.class);
    target.rlBaseBody = Utils.findRequiredViewAsType(source, R.id.rl_base_body, "field 'rlBaseBody'", RelativeLayout.class);
    target.tvPrivacyHint = Utils.findRequiredViewAsType(source, R.id.tv_privacy_hint, "field 'tvPrivacyHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractBaseActivity target = this.target;
    // A second unbind throws. AbstractBaseActivity calls it only from onDestroy, and only when it
    // holds an unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivBaseLeft = null;
    target.rlBaseLeft = null;
    target.ivBaseRight1 = null;
    target.ivBaseRight2 = null;
    target.tvBaseRight = null;
    target.tvBaseTitle = null;
    target.tvBaseMessage = null;
    target.rlBaseTitle = null;
    target.baseLayout = null;
    target.rlBaseRight = null;
    target.rlBaseBody = null;
    target.tvPrivacyHint = null;
  }
}
