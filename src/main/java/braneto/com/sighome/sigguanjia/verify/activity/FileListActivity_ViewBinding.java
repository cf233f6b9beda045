/*
 * Assigns the attachment screen's five heading TextViews and five RecyclerViews from the given
 * root view, and clears them again in unbind. Every lookup is required, so a missing id fails at
 * bind time. No click listeners are set here; taps come from the adapters.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class FileListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private FileListActivity target;

  public FileListActivity_ViewBinding(FileListActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FileListActivity_ViewBinding(FileListActivity target, View source) {
    // The base binding runs before this class assigns its own fields.
    super(target, source);

    this.target = target;

    target.tvContractFile = Utils.findRequiredViewAsType(source, R.id.tv_contract_file, "field 'tvContractFile'", TextView.class);
    target.rvContractFile = Utils.findRequiredViewAsType(source, R.id.rv_contract_file, "field 'rvContractFile'", RecyclerView.class);
    target.tvThingsFile = Utils.findRequiredViewAsType(source, R.id.tv_things_file, "field 'tvThingsFile'", TextView.class);
    target.rvThingsFile = Utils.findRequiredViewAsType(source, R.id.rv_things_file, "field 'rvThingsFile'", RecyclerView.class);
    target.tvFeeFile = Utils.findRequiredViewAsType(source, R.id.tv_fee_file, "field 'tvFeeFile'", TextView.class);
    target.rvFeeFile = Utils.findRequiredViewAsType(source, R.id.rv_fee_file, "field 'rvFeeFile'", RecyclerView.class);
    target.tvRentFile = Utils.findRequiredViewAsType(source, R.id.tv_rent_file, "field 'tvRentFile'", TextView.class);
    target.rvRentFile = Utils.findRequiredViewAsType(source, R.id.rv_rent_file, "field 'rvRentFile'", RecyclerView.class);
    target.tvOtherFile = Utils.findRequiredViewAsType(source, R.id.tv_other_file, "field 'tvOtherFile'", TextView.class);
    target.rvOtherFile = Utils.findRequiredViewAsType(source, R.id.rv_other_file, "field 'rvOtherFile'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileListActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractFile = null;
    target.rvContractFile = null;
    target.tvThingsFile = null;
    target.rvThingsFile = null;
    target.tvFeeFile = null;
    target.rvFeeFile = null;
    target.tvRentFile = null;
    target.rvRentFile = null;
    target.tvOtherFile = null;
    target.rvOtherFile = null;

    // The base class is unbound last, after this class's own fields are set to null.
    super.unbind();
  }
}
