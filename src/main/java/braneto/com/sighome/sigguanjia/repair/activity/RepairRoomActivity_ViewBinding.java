/*
 * Binds the room picker's views for ButterKnife. The constructors look up each view by id in the
 * given root and store it in the activity's fields, and unbind clears those fields again. The
 * single-argument form uses the window's decor view as the root, so the activity's content must
 * already be set.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class RepairRoomActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private RepairRoomActivity target;

  public RepairRoomActivity_ViewBinding(RepairRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairRoomActivity_ViewBinding(RepairRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvMiddle = Utils.findRequiredViewAsType(source, R.id.rv_middle, "field 'rvMiddle'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.rlBackRoom = Utils.findRequiredViewAsType(source, R.id.rl_back_room, "field 'rlBackRoom'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairRoomActivity target = this.target;
    // unbind may run only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvMiddle = null;
    target.rvRight = null;
    target.rlBackRoom = null;
    target.tvTitle = null;

    super.unbind();
  }
}
