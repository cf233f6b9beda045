/*
 * Binds the list and the pull-to-refresh views of EquipMessageActivity by id from a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package braneto.com.sighome.sigguanjia.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class EquipMessageActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private EquipMessageActivity target;

  public EquipMessageActivity_ViewBinding(EquipMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipMessageActivity_ViewBinding(EquipMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_equip_message, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_equip_message, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EquipMessageActivity target = this.target;
    // unbind may run only once per binding, and a second call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
