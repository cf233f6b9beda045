/*
 * Connects ContractFilesActivity's seven view fields to views in its layout and clears them on
 * unbind. The single-argument constructor uses the activity window's decor view as the search
 * root; the two-argument form searches a given view. Every view is required, so a missing id fails
 * at bind time rather than later as a null field.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.EmptyRecyclerView;
import braneto.com.sighome.sigguanjia.R;

public class ContractFilesActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    private ContractFilesActivity target;

    public ContractFilesActivity_ViewBinding(ContractFilesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContractFilesActivity_ViewBinding(ContractFilesActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", EmptyRecyclerView.class);
        // The empty view is looked up without a type check because its field is a plain View, so
        // any widget with this id fits.
        target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
        target.llSubmission = Utils.findRequiredViewAsType(source, R.id.ll_submission, "field 'llSubmission'", LinearLayoutCompat.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.llSubmissionFile = Utils.findRequiredViewAsType(source, R.id.ll_submission_file, "field 'llSubmissionFile'", LinearLayoutCompat.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ContractFilesActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAttachment = null;
        target.emptyView = null;
        target.llSubmission = null;
        target.tvTitle = null;
        target.ivType = null;
        target.llSubmissionFile = null;
        target.tvContent = null;

        // The parent binding is released last, after this class's own fields are cleared.
        super.unbind();
    }
}
