/*
 * Looks up the threshold dialog's four views by id inside a root view and assigns them to the
 * dialog's fields, then clears them again on unbind. The one-argument constructor searches the
 * dialog window's decor view, so it only works once the content view is set. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time instead of later.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class CouponFullReductionSettingDialog_ViewBinding implements Unbinder {
  private CouponFullReductionSettingDialog target;

  public CouponFullReductionSettingDialog_ViewBinding(CouponFullReductionSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponFullReductionSettingDialog_ViewBinding(CouponFullReductionSettingDialog target,
      View source) {
    this.target = target;

    target.edMinCost = Utils.findRequiredViewAsType(source, R.id.ed_min_cost, "field 'edMinCost'", EditText.class);
    target.edCouValue = Utils.findRequiredViewAsType(source, R.id.ed_cou_value, "field 'edCouValue'", EditText.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponFullReductionSettingDialog target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMinCost = null;
    target.edCouValue = null;
    target.tvRight = null;
    target.ivClose = null;
  }
}
