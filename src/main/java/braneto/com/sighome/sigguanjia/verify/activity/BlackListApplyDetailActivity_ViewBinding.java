/*
 * Connects the detail activity's view fields and its cancel click to the inflated layout, then
 * releases them again in unbind. The one-argument constructor uses the window's decor view as the
 * lookup root, so the content view must already be set. Each required lookup throws an exception
 * naming the field or method when its id is missing or has the wrong type. unbind nulls every
 * field and detaches the click listener, and it may run only once per binding.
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

public class BlackListApplyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private BlackListApplyDetailActivity target;

    /**
     * Kept only so unbind can detach the listener set on this view.
     */
    private View tvCancel;

    public BlackListApplyDetailActivity_ViewBinding(BlackListApplyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlackListApplyDetailActivity_ViewBinding(final BlackListApplyDetailActivity target, View source) {
        // The base binding attaches the shared base-activity views first, before the fields below.
        super(target, source);

        this.target = target;

        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.clPatchContent = Utils.findRequiredViewAsType(source, R.id.cl_patch_content, "field 'clPatchContent'", ConstraintLayout.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
        target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
        View view;
        // The "method 'onClick'" text only names the missing target in the exception thrown when
        // tv_cancel is absent.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancel = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once rather than opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BlackListApplyDetailActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTypeName = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvCardType = null;
        target.tvIdCard = null;
        target.tvPhone = null;
        target.tvDuration = null;
        target.tvCreator = null;
        target.tvReason = null;
        target.clPatchContent = null;
        target.rvFile = null;
        target.rvProgress = null;
        target.llCancel = null;

        // Detaching the listener drops the anonymous class's reference to the activity, so the
        // view no longer holds onto it.
        tvCancel.setOnClickListener(null);
        tvCancel = null;

        // The base class releases its own bindings last, after this class's fields are cleared.
        super.unbind();
    }
}
