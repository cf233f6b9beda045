/*
 * Connects SubmitAskDetailActivity's annotated fields to the views in a layout and removes those
 * links later. The constructor looks up each required view under a root view and stores it in the
 * target's field. It also sends taps on tv_cancel to onViewClicked through a debouncing listener.
 * unbind clears every field and that listener; it works only once.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class SubmitAskDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private SubmitAskDetailActivity target;

  private View tvCancelView;

  /**
   * Uses the activity window's decor view as the root, so every view is looked up across the whole
   * window.
   */
  public SubmitAskDetailActivity_ViewBinding(SubmitAskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitAskDetailActivity_ViewBinding(SubmitAskDetailActivity target, View source) {
    // The parent binding runs first and binds the base activity's own fields.
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing from source or
    // the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_villageName, "field 'tvVillageName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so that unbind can detach the click listener after the target has been cleared.
    tvCancelView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before it
    // forwards the tap to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.llFiles = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'llFiles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubmitAskDetailActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvVillageName = null;
    target.tvDetail = null;
    target.tvRemark = null;
    target.llContent = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.llOperation = null;
    target.recyclerFiles = null;
    target.llFiles = null;

    // Detaches the listener so the view no longer holds a reference back to this binding.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
