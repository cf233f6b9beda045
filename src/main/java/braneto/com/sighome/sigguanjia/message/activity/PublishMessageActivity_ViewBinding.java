/*
 * Binds the announcement list and the refresh layout of PublishMessageActivity by id from a root
 * view, and nulls both in unbind. The one-argument constructor uses the window's decor view as
 * that root.
 */
package braneto.com.sighome.sigguanjia.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class PublishMessageActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private PublishMessageActivity target;

  public PublishMessageActivity_ViewBinding(PublishMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishMessageActivity_ViewBinding(PublishMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // its message.
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.messageRecyclerView, "field 'messageRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pr_refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublishMessageActivity target = this.target;
    // unbind may run only once, and a later call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
