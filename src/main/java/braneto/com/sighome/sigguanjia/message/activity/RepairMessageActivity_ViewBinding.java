package braneto.com.sighome.sigguanjia.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

/**
 * Binds the list and refresh views by id; a missing id makes findRequiredViewAsType throw.
 */
public class RepairMessageActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private RepairMessageActivity target;

  public RepairMessageActivity_ViewBinding(RepairMessageActivity target) {
    // Uses the whole window decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RepairMessageActivity_ViewBinding(RepairMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_repair_message, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_repair_message, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RepairMessageActivity target = this.target;
    // A second unbind is an error, so it must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    // Nulls the view fields so the activity no longer points at detached views.
    target.refreshLayout = null;

    super.unbind();
  }
}
