/*
 * Finds the contract activity's RecyclerView and PullToRefreshLayout by id under a root view,
 * assigns them to its fields and sets them to null on unbind. The base class binds first and
 * unbinds after this class.
 */
package braneto.com.sighome.sigguanjia.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class ContractMessageActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private ContractMessageActivity target;

  public ContractMessageActivity_ViewBinding(ContractMessageActivity target) {
    // Searches the whole activity layout by starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContractMessageActivity_ViewBinding(ContractMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or holds a view of another type; the quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contract_message, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_contractmsg, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContractMessageActivity target = this.target;
    // Unbinding a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
