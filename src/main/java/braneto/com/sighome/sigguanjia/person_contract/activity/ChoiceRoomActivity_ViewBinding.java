/*
 * Connects ChoiceRoomActivity's view fields to the views in its layout and releases them again.
 * The first constructor searches the activity's whole window; the second searches inside a given
 * view. A required view that is missing or of another type fails at bind time rather than later as
 * a null field.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class ChoiceRoomActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    private ChoiceRoomActivity target;

    public ChoiceRoomActivity_ViewBinding(ChoiceRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceRoomActivity_ViewBinding(ChoiceRoomActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup names its field, so a failure message points at the matching field in
        // ChoiceRoomActivity.
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvMiddle = Utils.findRequiredViewAsType(source, R.id.rv_middle, "field 'rvMiddle'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        target.rlBackRoom = Utils.findRequiredViewAsType(source, R.id.rl_back_room, "field 'rlBackRoom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChoiceRoomActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLeft = null;
        target.rvMiddle = null;
        target.rvRight = null;
        target.rlBackRoom = null;

        super.unbind();
    }
}
