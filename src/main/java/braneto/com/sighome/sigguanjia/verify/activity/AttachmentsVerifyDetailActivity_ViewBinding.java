/*
 * Attaches views to the fields of AttachmentsVerifyDetailActivity and wires its two buttons. The
 * constructor looks up each view by id under the source view, which is the window's decor view by
 * default, and fails if a view is missing or of the wrong type. It then attaches debouncing click
 * listeners to tv_cancel and tv_pass that forward to target.onClick. unbind reverses this by
 * clearing the fields, removing the listeners and delegating to super; a second call throws.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class AttachmentsVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private AttachmentsVerifyDetailActivity target;

  /**
   * The button views are kept so unbind can detach their listeners later.
   */
  private View tvCancelView;

  private View tvPassView;

  public AttachmentsVerifyDetailActivity_ViewBinding(AttachmentsVerifyDetailActivity target) {
    // Uses the decor view as the source, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentsVerifyDetailActivity_ViewBinding(final AttachmentsVerifyDetailActivity target,
      View source) {
    // The superclass binds its own fields before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // description string names the field in that error.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
    target.tvOperationType = Utils.findRequiredViewAsType(source, R.id.tv_operation_type, "field 'tvOperationType'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.clPatchContent = Utils.findRequiredViewAsType(source, R.id.cl_patch_content, "field 'clPatchContent'", ConstraintLayout.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap does not open the dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentsVerifyDetailActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvContract = null;
    target.tvFileType = null;
    target.tvOperationType = null;
    target.tvOperator = null;
    target.clPatchContent = null;
    target.rvFile = null;
    target.rvProgress = null;
    target.llOperation = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;

    // super.unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
