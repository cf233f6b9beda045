package braneto.com.sighome.sigguanjia.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

/**
 * Binds the bill preview's close icon and list, and sends the close click to target.onClick.
 */
public class PatchBillDialog_ViewBinding implements Unbinder {
  private PatchBillDialog target;

  private View closeClickView;

  public PatchBillDialog_ViewBinding(PatchBillDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatchBillDialog_ViewBinding(final PatchBillDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatchBillDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rvBill = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
