/*
 * Fills the three view fields of the bind-device screen from its layout and clears them again on
 * unbind. Each lookup is required, so a layout that lacks one of these ids fails at bind time
 * instead of leaving a null field.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class BindEquipmentActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private BindEquipmentActivity target;

  public BindEquipmentActivity_ViewBinding(BindEquipmentActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BindEquipmentActivity_ViewBinding(BindEquipmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etDeviceSn = Utils.findRequiredViewAsType(source, R.id.et_device_sn, "field 'etDeviceSn'", EditText.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.tvCapture = Utils.findRequiredViewAsType(source, R.id.tv_capture, "field 'tvCapture'", TextView.class);
  }

  @Override
  public void unbind() {
    BindEquipmentActivity target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceSn = null;
    target.tvBind = null;
    target.tvCapture = null;

    super.unbind();
  }
}
