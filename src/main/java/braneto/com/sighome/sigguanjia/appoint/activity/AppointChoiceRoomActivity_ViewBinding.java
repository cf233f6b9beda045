/*
 * Binding that looks up the three RecyclerView columns and the back and filter RelativeLayouts by
 * id and stores them in the activity's fields. unbind sets those fields to null, while the base
 * binding class handles the inherited views.
 */
package braneto.com.sighome.sigguanjia.appoint.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class AppointChoiceRoomActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private AppointChoiceRoomActivity target;

  public AppointChoiceRoomActivity_ViewBinding(AppointChoiceRoomActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AppointChoiceRoomActivity_ViewBinding(AppointChoiceRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when a view id is missing from the layout or the view has
    // another type, so a change to the layout breaks binding at once.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvMiddle = Utils.findRequiredViewAsType(source, R.id.rv_middle, "field 'rvMiddle'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.rlBackRoom = Utils.findRequiredViewAsType(source, R.id.rl_back_room, "field 'rlBackRoom'", RelativeLayout.class);
    target.rlSelectRoom = Utils.findRequiredViewAsType(source, R.id.rl_select_room, "field 'rlSelectRoom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppointChoiceRoomActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields and the same binding
    // can't be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvMiddle = null;
    target.rvRight = null;
    target.rlBackRoom = null;
    target.rlSelectRoom = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
