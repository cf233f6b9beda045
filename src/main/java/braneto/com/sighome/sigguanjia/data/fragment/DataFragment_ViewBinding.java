/*
 * Binds DataFragment's rv_title and tv_shop views into its fields and forwards debounced tv_shop
 * clicks to onViewClicked; unbind clears the fields and the listener again.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f09087f;

  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view7f09087f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitle = null;
    target.tvShop = null;

    view7f09087f.setOnClickListener(null);
    view7f09087f = null;
  }
}
