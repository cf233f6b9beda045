/*
 * Connects RefundAccountActivity's views. The constructor finds rvBank, emptyView and
 * layoutRefresh under the given root and sends debounced clicks on the add view to onClicks.
 * unbind clears the fields and the listener, and throws if it is called a second time.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class RefundAccountActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private RefundAccountActivity target;

  /**
   * Kept so that unbind can remove the add view's click listener.
   */
  private View view7f0905ab;

  public RefundAccountActivity_ViewBinding(RefundAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundAccountActivity_ViewBinding(final RefundAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    // emptyView is bound as a plain View with no cast, which is why it needs no class argument.
    target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicks'");
    view7f0905ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundAccountActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBank = null;
    target.emptyView = null;
    target.layoutRefresh = null;

    view7f0905ab.setOnClickListener(null);
    view7f0905ab = null;

    super.unbind();
  }
}
