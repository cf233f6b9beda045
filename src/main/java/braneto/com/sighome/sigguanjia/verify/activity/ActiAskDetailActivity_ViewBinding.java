/*
 * Connects ActiAskDetailActivity's annotated fields to views in its layout, routes taps on
 * tv_cancel to onViewClicked, and undoes all of this in unbind. The one-argument constructor uses
 * the window's decor view as the root. The two-argument constructor first lets
 * AbstractBaseActivity_ViewBinding bind the base fields, then looks up each required view by its
 * id.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class ActiAskDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private ActiAskDetailActivity target;

  /**
   * The view is kept here so that unbind can detach the click listener from the same view.
   */
  private View tvCancelView;

  @UiThread
  public ActiAskDetailActivity_ViewBinding(ActiAskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiAskDetailActivity_ViewBinding(final ActiAskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    View view;
    // A single lookup serves both the field and the click handler, because tv_cancel carries both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'tvActName'", TextView.class);
    target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tvActTime'", TextView.class);
    target.tvActStatus = Utils.findRequiredViewAsType(source, R.id.tv_act_status, "field 'tvActStatus'", TextView.class);
    target.tvActType = Utils.findRequiredViewAsType(source, R.id.tv_act_type, "field 'tvActType'", TextView.class);
    target.tvActContent = Utils.findRequiredViewAsType(source, R.id.tv_act_content, "field 'tvActContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiAskDetailActivity target = this.target;
    // A second call to unbind fails at once instead of silently clearing references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.rvProgress = null;
    target.llCancel = null;
    target.tvCancel = null;
    target.tvActName = null;
    target.tvActTime = null;
    target.tvActStatus = null;
    target.tvActType = null;
    target.tvActContent = null;

    // Removing the listener releases the anonymous handler, which captures the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
