/*
 * ButterKnife binding for PatrolDialog: it looks up each annotated view by id and assigns it to
 * the dialog's package-visible fields, and unbind clears those fields again.
 * ButterKnife.bind(this) in PatrolDialog.onCreate uses this class, so the layout must already be
 * set.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class PatrolDialog_ViewBinding implements Unbinder {
    private PatrolDialog target;

    public PatrolDialog_ViewBinding(PatrolDialog target) {
        // Looks views up under the dialog window's decor view, which holds the layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PatrolDialog_ViewBinding(PatrolDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or of another type, with the quoted
        // field name in the message.
        target.rlDanger = Utils.findRequiredViewAsType(source, R.id.rl_danger, "field 'rlDanger'", RelativeLayout.class);
        target.rbPatrolDanger1 = Utils.findRequiredViewAsType(source, R.id.rb_patrol_add_danger1, "field 'rbPatrolDanger1'", RadioButton.class);
        target.rbPatrolDanger2 = Utils.findRequiredViewAsType(source, R.id.rb_patrol_add_danger2, "field 'rbPatrolDanger2'", RadioButton.class);
        target.rbPatrolDanger3 = Utils.findRequiredViewAsType(source, R.id.rb_patrol_add_danger3, "field 'rbPatrolDanger3'", RadioButton.class);
        target.rbPatrolDanger4 = Utils.findRequiredViewAsType(source, R.id.rb_patrol_add_danger4, "field 'rbPatrolDanger4'", RadioButton.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_patrol_desc, "field 'etDesc'", EditText.class);
        target.rvPicRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_patrol_pics, "field 'rvPicRecycleView'", RecyclerView.class);
        target.tvCacnel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCacnel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvNotpass = Utils.findRequiredViewAsType(source, R.id.tv_patrol_notpass, "field 'tvNotpass'", TextView.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_patrol_pass, "field 'tvPass'", TextView.class);
    }

    @Override
    public void unbind() {
        PatrolDialog target = this.target;
        // A second unbind fails here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so this binding no longer
        // holds the dialog.
        this.target = null;

        target.rlDanger = null;
        target.rbPatrolDanger1 = null;
        target.rbPatrolDanger2 = null;
        target.rbPatrolDanger3 = null;
        target.rbPatrolDanger4 = null;
        target.etDesc = null;
        target.rvPicRecycleView = null;
        target.tvCacnel = null;
        target.tvConfirm = null;
        target.tvNotpass = null;
        target.tvPass = null;
    }
}
