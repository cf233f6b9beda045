/*
 * Binds the two RecyclerViews of AddRepairSelectTypeActivity by id and clears them again on
 * unbind, which throws if called twice. The one-argument constructor searches the whole window
 * from its decor view.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class AddRepairSelectTypeActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private AddRepairSelectTypeActivity target;

  @UiThread
  public AddRepairSelectTypeActivity_ViewBinding(AddRepairSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRepairSelectTypeActivity_ViewBinding(AddRepairSelectTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddRepairSelectTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields drops the activity's references to the views once unbound.
    target.rvLeft = null;
    target.rvRight = null;

    super.unbind();
  }
}
