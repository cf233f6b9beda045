/*
 * Connects AttachmentsApplyDetailActivity's annotated view fields and its cancel click handler to
 * the views of its layout, then releases them again. The constructor looks up every view by id and
 * assigns it to the activity's fields, then attaches a click listener to the cancel button that
 * calls onClick. unbind reverses this by clearing the fields and removing the listener. It extends
 * the base activity binding, which is set up first and released last.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class AttachmentsApplyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    private AttachmentsApplyDetailActivity target;

    private View tvCancelView;

    @UiThread
    public AttachmentsApplyDetailActivity_ViewBinding(AttachmentsApplyDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole content
        // of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttachmentsApplyDetailActivity_ViewBinding(AttachmentsApplyDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: if the id is missing or the view has another type, binding
        // fails with an exception instead of leaving the field null.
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
        target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);

        View view;

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        // Kept in a field only so that unbind can remove the listener later.
        tvCancelView = view;
        // The debouncing listener drops repeated taps that arrive before the first one is handled,
        // so a quick double tap opens the cancel dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AttachmentsApplyDetailActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbinding.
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
        target.llCancel = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        super.unbind();
    }
}
