/*
 * Connects SelectShopActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and stores it in the activity, then sends reset and commit
 * clicks to onViewClicked. unbind clears those fields and listeners and can run only once.
 */
package braneto.com.sighome.sigguanjia.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class SelectShopActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private SelectShopActivity target;

  private View tvResertView;
  private View tvCommitView;

  public SelectShopActivity_ViewBinding(SelectShopActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public SelectShopActivity_ViewBinding(final SelectShopActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);

    View tvResert = Utils.findRequiredView(source, R.id.tv_resert, "field 'tvResert' and method 'onViewClicked'");
    target.tvResert = Utils.castView(tvResert, R.id.tv_resert, "field 'tvResert'", TextView.class);
    // Kept so that unbind can later remove the listener.
    tvResertView = tvResert;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap does not commit
    // twice.
    tvResert.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View tvCommit = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(tvCommit, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = tvCommit;
    tvCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectShopActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShop = null;
    target.tvResert = null;
    target.tvCommit = null;
    target.ivAll = null;

    tvResertView.setOnClickListener(null);
    tvResertView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    super.unbind();
  }
}
