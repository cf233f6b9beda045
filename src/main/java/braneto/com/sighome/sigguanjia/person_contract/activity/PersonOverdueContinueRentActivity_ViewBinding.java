/*
 * Binds the views of an overdue continue-rent screen onto PersonOverdueContinueRentActivity
 * through ButterKnife's Utils lookups, and routes clicks on nine views to the activity's one
 * onClick method. The constructor finds each view by resource id under the source view, casts it
 * to the field type and assigns it. For clickable views it also attaches a debouncing listener and
 * keeps the view in a private ViewRef field. Four MeterDeviceView widgets and six RecyclerViews
 * are bound the same way as plain widgets. unbind runs once: it nulls the activity's fields,
 * detaches all nine listeners, then calls the base class.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

/**
 * A non-null target means the bindings are live, and unbind sets it to null to mark them cleared.
 */
public class PersonOverdueContinueRentActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private PersonOverdueContinueRentActivity target;

  /**
   * These views are kept so unbind can detach each listener after the matching activity fields are
   * nulled. tvNextSubletViewRef is the only reference to its view, since that view has no field on
   * the activity.
   */
  private View tvFeeAddViewRef;
  private View tvCountTipViewRef;
  private View linRentViewRef;
  private View linMaterViewRef;
  private View linGoodsViewRef;
  private View linOtherViewRef;
  private View linContractViewRef;
  private View tvSubmitSelectViewRef;
  private View tvNextSubletViewRef;

  public PersonOverdueContinueRentActivity_ViewBinding(PersonOverdueContinueRentActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run, or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PersonOverdueContinueRentActivity_ViewBinding(
      final PersonOverdueContinueRentActivity target, View source) {
    // The base class binds its own views from the same source before any of these are assigned.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that error.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tv_renter, "field 'tvRenter'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
    // Looked up as a plain View first so that one reference serves the cast into the field, the
    // ViewRef kept for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "field 'tvFeeAdd' and method 'onClick'");
    target.tvFeeAdd = Utils.castView(view, R.id.tv_fee_add, "field 'tvFeeAdd'", TextView.class);
tvFeeAddViewRef = view;
    // Debounced so that a burst of taps gives a single call. All nine listeners call the same
    // onClick, which must branch on the View passed in.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_tip, "field 'tvCountTip' and method 'onClick'");
    target.tvCountTip = Utils.castView(view, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
tvCountTipViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    // Here the field name and the id differ (priceLabel against tv_price_label), so search by the
    // id when tracing this view in the layout.
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'priceLabel'", TextView.class);
    target.tvOverdueType = Utils.findRequiredViewAsType(source, R.id.tv_overdue_type, "field 'tvOverdueType'", TextView.class);
    // MeterDeviceView is type-checked like any widget, so the layout must hold that class or a
    // subclass at each of these four ids, or binding throws.
    target.meterEle = Utils.findRequiredViewAsType(source, R.id.meter_ele, "field 'meterEle'", MeterDeviceView.class);
    target.meterColdWater = Utils.findRequiredViewAsType(source, R.id.meter_cold_water, "field 'meterColdWater'", MeterDeviceView.class);
    target.meterHotWater = Utils.findRequiredViewAsType(source, R.id.meter_hot_water, "field 'meterHotWater'", MeterDeviceView.class);
    target.meterGas = Utils.findRequiredViewAsType(source, R.id.meter_gas, "field 'meterGas'", MeterDeviceView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_rent, "field 'linRent' and method 'onClick'");
    target.linRent = Utils.castView(view, R.id.lin_rent, "field 'linRent'", LinearLayout.class);
linRentViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mater, "field 'linMater' and method 'onClick'");
    target.linMater = Utils.castView(view, R.id.lin_mater, "field 'linMater'", LinearLayout.class);
linMaterViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_goods, "field 'linGoods' and method 'onClick'");
    target.linGoods = Utils.castView(view, R.id.lin_goods, "field 'linGoods'", LinearLayout.class);
linGoodsViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_other, "field 'linOther' and method 'onClick'");
    target.linOther = Utils.castView(view, R.id.lin_other, "field 'linOther'", LinearLayout.class);
linOtherViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_contract, "field 'linContract' and method 'onClick'");
    target.linContract = Utils.castView(view, R.id.lin_contract, "field 'linContract'", LinearLayout.class);
linContractViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No adapter or layout manager is attached to these RecyclerViews here; the binding only
    // assigns the views.
    target.recyclerRent = Utils.findRequiredViewAsType(source, R.id.recycler_rent, "field 'recyclerRent'", RecyclerView.class);
    target.recyclerMater = Utils.findRequiredViewAsType(source, R.id.recycler_mater, "field 'recyclerMater'", RecyclerView.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.recyclerOther = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'recyclerOther'", RecyclerView.class);
    target.recyclerContract = Utils.findRequiredViewAsType(source, R.id.recycler_contract, "field 'recyclerContract'", RecyclerView.class);
    target.tvContractMark = Utils.findRequiredViewAsType(source, R.id.tv_contract_mark, "field 'tvContractMark'", TextView.class);
    target.tvSubmitHint = Utils.findRequiredViewAsType(source, R.id.tv_submit_hint, "field 'tvSubmitHint'", TextView.class);
    // Bound without a type, so any View at this id is accepted and no cast can fail.
    target.viewLineBg = Utils.findRequiredView(source, R.id.view_line_bg, "field 'viewLineBg'");
    target.tvRentMark = Utils.findRequiredViewAsType(source, R.id.tv_rent_mark, "field 'tvRentMark'", TextView.class);
    target.tvPayMust = Utils.findRequiredViewAsType(source, R.id.tv_pay_must, "field 'tvPayMust'", TextView.class);
    target.tvDeliveryMust = Utils.findRequiredViewAsType(source, R.id.tv_delivery_must, "field 'tvDeliveryMust'", TextView.class);
    target.tvSubmitMark = Utils.findRequiredViewAsType(source, R.id.tv_submit_mark, "field 'tvSubmitMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_select, "field 'tvSubmitSelect' and method 'onClick'");
    target.tvSubmitSelect = Utils.castView(view, R.id.tv_submit_select, "field 'tvSubmitSelect'", TextView.class);
tvSubmitSelectViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here, and the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_next_sublet, "method 'onClick'");
tvNextSubletViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call already cleared target.
   */
  @Override
  public void unbind() {
    PersonOverdueContinueRentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity must not read any of these fields, because they stay null until a
    // new binding is made.
    target.tvRoomName = null;
    target.tvRenter = null;
    target.tvEndTime = null;
    target.recyclerFeeConfig = null;
    target.tvFeeAdd = null;
    target.tvCountTip = null;
    target.tvPrice = null;
    target.rlNext = null;
    target.priceLabel = null;
    target.tvOverdueType = null;
    target.meterEle = null;
    target.meterColdWater = null;
    target.meterHotWater = null;
    target.meterGas = null;
    target.tvDeviceTitle = null;
    target.llSubmit = null;
    target.linRent = null;
    target.linMater = null;
    target.linGoods = null;
    target.linOther = null;
    target.linContract = null;
    target.recyclerRent = null;
    target.recyclerMater = null;
    target.recyclerGoods = null;
    target.recyclerOther = null;
    target.recyclerContract = null;
    target.tvContractMark = null;
    target.tvSubmitHint = null;
    target.viewLineBg = null;
    target.tvRentMark = null;
    target.tvPayMust = null;
    target.tvDeliveryMust = null;
    target.tvSubmitMark = null;
    target.tvSubmitSelect = null;

    // Each listener captured target, so detaching it keeps the view from holding the activity
    // reachable and stops clicks reaching an activity whose fields are now null.
    tvFeeAddViewRef.setOnClickListener(null);
    tvFeeAddViewRef = null;
    tvCountTipViewRef.setOnClickListener(null);
    tvCountTipViewRef = null;
    linRentViewRef.setOnClickListener(null);
    linRentViewRef = null;
    linMaterViewRef.setOnClickListener(null);
    linMaterViewRef = null;
    linGoodsViewRef.setOnClickListener(null);
    linGoodsViewRef = null;
    linOtherViewRef.setOnClickListener(null);
    linOtherViewRef = null;
    linContractViewRef.setOnClickListener(null);
    linContractViewRef = null;
    tvSubmitSelectViewRef.setOnClickListener(null);
    tvSubmitSelectViewRef = null;
    tvNextSubletViewRef.setOnClickListener(null);
    tvNextSubletViewRef = null;

    // The base class clears its own bindings after this subclass has finished.
    super.unbind();
  }
}
