/*
 * Finds each view of the submit-verify detail screen in a source view tree and stores it in the
 * matching field of the activity. It routes clicks on the cancel and pass buttons to the
 * activity's onClick. unbind() later clears those fields and click listeners. The base binding
 * class binds its own fields first and releases them last. Construction must come before unbind(),
 * and unbind() may run only once.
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

public class SubmitVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private SubmitVerifyDetailActivity target;

  private View tvCancelView;
  private View tvPassView;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must already be
   * in the activity's view tree when this runs.
   */
  public SubmitVerifyDetailActivity_ViewBinding(SubmitVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitVerifyDetailActivity_ViewBinding(final SubmitVerifyDetailActivity target,
      View source) {
    // The base class binds its views before this class binds its own, and unbind() releases them
    // in the reverse order.
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_villageName, "field 'tvVillageName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // Each clickable view is kept both as a typed field and as a raw View in tvCancelView or
    // tvPassView, so that unbind() can detach its listener after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Both buttons send their clicks to the same onClick, so the activity must tell them apart by
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.llFiles = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'llFiles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubmitVerifyDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of running the cleanup twice.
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
    target.tvPass = null;
    target.llOperation = null;
    target.recyclerFiles = null;
    target.llFiles = null;

    // Removing the listeners stops the views from calling onClick on an activity whose fields are
    // now null.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;

    super.unbind();
  }
}
