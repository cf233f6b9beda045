/*
 * Connects LiveChangeGetEquipNumberActivity's annotated fields to their views by id. It also
 * forwards tv_next clicks, through a debouncing listener, to the activity's onClick. unbind
 * reverses this by clearing the fields and the listener.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

public class LiveChangeGetEquipNumberActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private LiveChangeGetEquipNumberActivity target;

  private View tvNextView;

  public LiveChangeGetEquipNumberActivity_ViewBinding(LiveChangeGetEquipNumberActivity target) {
    // The one-argument form uses the activity's window decor view as the root for looking up the
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public LiveChangeGetEquipNumberActivity_ViewBinding(final LiveChangeGetEquipNumberActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails if tv_next is missing from the layout. The view is kept in tvNextView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these views is required, and the lookup checks that it has the declared type.
    target.tvNewRoomName = Utils.findRequiredViewAsType(source, R.id.tv_new_room_name, "field 'tvNewRoomName'", TextView.class);
    target.meterEle = Utils.findRequiredViewAsType(source, R.id.meter_ele, "field 'meterEle'", MeterDeviceView.class);
    target.meterColdWater = Utils.findRequiredViewAsType(source, R.id.meter_cold_water, "field 'meterColdWater'", MeterDeviceView.class);
    target.meterHotWater = Utils.findRequiredViewAsType(source, R.id.meter_hot_water, "field 'meterHotWater'", MeterDeviceView.class);
    target.meterGas = Utils.findRequiredViewAsType(source, R.id.meter_gas, "field 'meterGas'", MeterDeviceView.class);
  }

  @Override
  public void unbind() {
    LiveChangeGetEquipNumberActivity target = this.target;
    // A second call to unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvNewRoomName = null;
    target.meterEle = null;
    target.meterColdWater = null;
    target.meterHotWater = null;
    target.meterGas = null;

    // Removing the listener stops the view from calling back into an activity whose fields are
    // already null.
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
