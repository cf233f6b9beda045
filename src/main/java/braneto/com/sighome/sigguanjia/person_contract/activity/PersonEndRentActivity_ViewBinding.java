/*
 * Looks up the views the end-rent screen uses inside a source view and stores them in the
 * activity's fields. Taps on seven of those views go to the activity's single onClick method
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * source. The base binding is set up first in the constructor and torn down last in unbind. unbind
 * may run only once: it clears the target reference, nulls every bound field, detaches the click
 * listeners and drops the held views.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

/**
 * Binds the views and click handlers of PersonEndRentActivity to the views in its layout.
 */
public class PersonEndRentActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PersonEndRentActivity target;

  /**
   * Views that got a click listener are also kept here, apart from the activity's fields, so
   * unbind can still detach their listeners after it has nulled those fields.
   */
  private View tvTypeView;
  private View tvReasonView;
  private View tvRentTimeView;
  private View tvFeeAddView;
  private View tvNextView;
  private View tvCountTipView;
  private View linAddBankView;

  public PersonEndRentActivity_ViewBinding(PersonEndRentActivity target) {
    // Binding against the decor view means every lookup searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public PersonEndRentActivity_ViewBinding(final PersonEndRentActivity target, View source) {
    // The base binding runs first, so its fields are in place before this class binds the screen's
    // own views.
    super(target, source);

    this.target = target;

    // A reused variable. Each clickable view is found once, cast into its activity field,
    // remembered in a held field, then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tv_renter, "field 'tvRenter'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rent_time, "field 'tvRentTime' and method 'onClick'");
    target.tvRentTime = Utils.castView(view, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    tvRentTimeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click, so a rapid double tap reaches onClick once. All
    // seven views call the same target.onClick, which receives the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four meter views and the remaining plain text views are bound without any listener.
    target.meterEle = Utils.findRequiredViewAsType(source, R.id.meter_ele, "field 'meterEle'", MeterDeviceView.class);
    target.meterColdWater = Utils.findRequiredViewAsType(source, R.id.meter_cold_water, "field 'meterColdWater'", MeterDeviceView.class);
    target.meterHotWater = Utils.findRequiredViewAsType(source, R.id.meter_hot_water, "field 'meterHotWater'", MeterDeviceView.class);
    target.meterGas = Utils.findRequiredViewAsType(source, R.id.meter_gas, "field 'meterGas'", MeterDeviceView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'priceLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_tip, "field 'tvCountTip' and method 'onClick'");
    target.tvCountTip = Utils.castView(view, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
    tvCountTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    target.tvAddBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_title, "field 'tvAddBankTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_add_bank, "field 'linAddBank' and method 'onClick'");
    target.linAddBank = Utils.castView(view, R.id.lin_add_bank, "field 'linAddBank'", LinearLayout.class);
    linAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardHolder = Utils.findRequiredViewAsType(source, R.id.tv_card_Holder, "field 'tvCardHolder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "field 'tvFeeAdd' and method 'onClick'");
    target.tvFeeAdd = Utils.castView(view, R.id.tv_fee_add, "field 'tvFeeAdd'", TextView.class);
    tvFeeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonEndRentActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else marks this binding as spent.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released with the window
    // rather than kept alive by the activity.
    target.tvRoomName = null;
    target.tvRenter = null;
    target.tvEndTime = null;
    target.tvRentTime = null;
    target.tvType = null;
    target.tvReason = null;
    target.meterEle = null;
    target.meterColdWater = null;
    target.meterHotWater = null;
    target.meterGas = null;
    target.tvPrice = null;
    target.priceLabel = null;
    target.tvNext = null;
    target.tvCountTip = null;
    target.rlNext = null;
    target.tvAddBank = null;
    target.tvAddBankTitle = null;
    target.linAddBank = null;
    target.tvCardHolder = null;
    target.tvFeeAdd = null;
    target.tvDeviceTitle = null;
    target.tvCardNum = null;
    target.recyclerFeeConfig = null;

    // Each anonymous listener captured target, so removing them from the views drops those
    // references as well.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    tvRentTimeView.setOnClickListener(null);
    tvRentTimeView = null;
    tvFeeAddView.setOnClickListener(null);
    tvFeeAddView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCountTipView.setOnClickListener(null);
    tvCountTipView = null;
    linAddBankView.setOnClickListener(null);
    linAddBankView = null;

    // The base binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
