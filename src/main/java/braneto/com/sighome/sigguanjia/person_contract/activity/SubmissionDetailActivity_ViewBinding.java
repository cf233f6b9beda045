/*
 * Binds the nine view fields of SubmissionDetailActivity to the views with matching ids and
 * releases them again. The constructor assigns each field from the source root. unbind sets them
 * all back to null so the activity no longer holds its views, and it may be called only once.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class SubmissionDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private SubmissionDetailActivity target;

  /**
   * Starts the search at the activity's decor view, so the whole window is searched.
   */
  @UiThread
  public SubmissionDetailActivity_ViewBinding(SubmissionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmissionDetailActivity_ViewBinding(SubmissionDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout mismatch shows up here at bind time.
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.llFiles = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'llFiles'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_villageName, "field 'tvVillageName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fields can still be cleared after this.target is nulled; a second
    // call throws.
    SubmissionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFiles = null;
    target.llFiles = null;
    target.rvProgress = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvVillageName = null;
    target.tvDetail = null;
    target.tvRemark = null;
    target.llContent = null;

    super.unbind();
  }
}
