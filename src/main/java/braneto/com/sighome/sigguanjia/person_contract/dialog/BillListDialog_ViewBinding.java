/*
 * Connects BillListDialog's views by resource id, routes taps on the close icon to its onClick,
 * and undoes all of that in unbind. The one-argument constructor looks views up in the window's
 * decor view, so the content view must already be set when it runs.
 */
package braneto.com.sighome.sigguanjia.person_contract.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class BillListDialog_ViewBinding implements Unbinder {
  private BillListDialog target;

  private View view2131296816;

  public BillListDialog_ViewBinding(BillListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillListDialog_ViewBinding(final BillListDialog target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Looks up a required view and fails with the quoted field and method names if the layout
    // lacks it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296816 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so the close action runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivClose = null;
    target.tvPrice = null;

    view2131296816.setOnClickListener(null);
    view2131296816 = null;
  }
}
