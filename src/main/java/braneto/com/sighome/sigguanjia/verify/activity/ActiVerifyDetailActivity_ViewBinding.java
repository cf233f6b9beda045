/*
 * Connects ActiVerifyDetailActivity's annotated fields to views in its layout, and sends taps on
 * both tv_cancel and tv_pass to the single onViewClicked handler. The one-argument constructor
 * binds against the window's decor view. The two-argument constructor first runs the base binding
 * for AbstractBaseActivity, then looks up each required view by id. unbind reverses this work and
 * may be called only once.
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

public class ActiVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private ActiVerifyDetailActivity target;

  /**
   * Kept so that unbind can remove the reject button's click listener.
   */
  private View tvCancelView;

  /**
   * Kept so that unbind can remove the approve button's click listener.
   */
  private View tvPassView;

  @UiThread
  public ActiVerifyDetailActivity_ViewBinding(ActiVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiVerifyDetailActivity_ViewBinding(final ActiVerifyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    View view;
    // tv_cancel is both a field and a click source, so a single lookup fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pass follows the same pattern and also calls onViewClicked, which tells the two buttons
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    // The debouncing listener ignores taps that come before the previous one is handled, so one
    // quick double tap opens only one dialog.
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
    ActiVerifyDetailActivity target = this.target;
    // Calling unbind twice throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.rvProgress = null;
    target.llOperation = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.tvActName = null;
    target.tvActTime = null;
    target.tvActStatus = null;
    target.tvActType = null;
    target.tvActContent = null;

    // Both listeners are detached because each one captures the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;

    // Base fields are released after this class's own fields.
    super.unbind();
  }
}
