/*
 * Connects the views of LiveChangeHouseActivity's layout to that activity's fields and sends
 * clicks on eleven of those views to its single onClick method. The constructor looks up each view
 * by id under the given root, casts it and stores it in the matching activity field. Views that
 * take clicks are also kept in private fields here, so that unbind can detach their listeners.
 * unbind reverses all of this: it clears the activity's fields, removes the listeners and then
 * lets the base binding clean up its own views; a second call throws.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

/**
 * Extends the base activity binding so that views declared on the shared base class are bound by
 * the superclass and only this activity's own views are handled here.
 */
public class LiveChangeHouseActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null value is how a repeated unbind is detected.
   */
  private LiveChangeHouseActivity target;

  /**
   * Each of these click-view fields holds the same View object that was cast into the activity's
   * field, kept so that unbind can clear its listener even after the activity's reference has been
   * nulled.
   */
  private View tvChoseRoomClickView;

  private View tvReasonClickView;

  private View tvCountTipClickView;

  private View tvFeeAddClickView;

  private View linRentClickView;

  private View linMaterClickView;

  private View linGoodsClickView;

  private View linOtherClickView;

  private View tvNextClickView;

  private View tvSubmitSelectClickView;

  private View linContractClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups below fail.
   */
  @UiThread
  public LiveChangeHouseActivity_ViewBinding(LiveChangeHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveChangeHouseActivity_ViewBinding(final LiveChangeHouseActivity target, View source) {
    // The base class binds its views first, so base fields are ready before this class's views are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is not present under source.
    // The description string names the field and method, so that message points to what needs the
    // view.
    view = Utils.findRequiredView(source, R.id.tv_chose_room, "field 'tvChoseRoom' and method 'onClick'");
    target.tvChoseRoom = Utils.castView(view, R.id.tv_chose_room, "field 'tvChoseRoom'", TextView.class);
    tvChoseRoomClickView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across every instance. After
    // one click is handled, further clicks on any bound view are ignored until a reset posted to
    // the main thread runs, so two quick taps on different buttons produce only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views route to this one method, so onClick must tell them apart,
        // typically by p0's id; a newly bound clickable view also needs a case there.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. If the layout holds a view of a
    // different type under this id, the failure is reported with the field name instead of a bare
    // ClassCastException.
    target.tvSignRenter = Utils.findRequiredViewAsType(source, R.id.tv_sign_renter, "field 'tvSignRenter'", TextView.class);
    target.tvPredictPrice = Utils.findRequiredViewAsType(source, R.id.tv_predict_price, "field 'tvPredictPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
    target.recyclerRent = Utils.findRequiredViewAsType(source, R.id.recycler_rent, "field 'recyclerRent'", RecyclerView.class);
    target.recyclerMater = Utils.findRequiredViewAsType(source, R.id.recycler_mater, "field 'recyclerMater'", RecyclerView.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.recyclerOther = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'recyclerOther'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_tip, "field 'tvCountTip' and method 'onClick'");
    target.tvCountTip = Utils.castView(view, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
    tvCountTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "field 'tvFeeAdd' and method 'onClick'");
    target.tvFeeAdd = Utils.castView(view, R.id.tv_fee_add, "field 'tvFeeAdd'", TextView.class);
    tvFeeAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_rent, "field 'linRent' and method 'onClick'");
    target.linRent = Utils.castView(view, R.id.lin_rent, "field 'linRent'", LinearLayout.class);
    linRentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mater, "field 'linMater' and method 'onClick'");
    target.linMater = Utils.castView(view, R.id.lin_mater, "field 'linMater'", LinearLayout.class);
    linMaterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_goods, "field 'linGoods' and method 'onClick'");
    target.linGoods = Utils.castView(view, R.id.lin_goods, "field 'linGoods'", LinearLayout.class);
    linGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_other, "field 'linOther' and method 'onClick'");
    target.linOther = Utils.castView(view, R.id.lin_other, "field 'linOther'", LinearLayout.class);
    linOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRoomContent = Utils.findRequiredViewAsType(source, R.id.ll_room_content, "field 'llRoomContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name priceLabel does not follow the id tv_price_label, unlike the other bindings,
    // so a search by id will not find the field name and a search by field name will not find the
    // id.
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'priceLabel'", TextView.class);
    target.tvRentMark = Utils.findRequiredViewAsType(source, R.id.tv_rent_mark, "field 'tvRentMark'", TextView.class);
    // These four lookups are cast to the project's MeterDeviceView, so the layout must use that
    // class, or a subclass of it, for each meter id.
    target.meterEle = Utils.findRequiredViewAsType(source, R.id.meter_ele, "field 'meterEle'", MeterDeviceView.class);
    target.meterColdWater = Utils.findRequiredViewAsType(source, R.id.meter_cold_water, "field 'meterColdWater'", MeterDeviceView.class);
    target.meterHotWater = Utils.findRequiredViewAsType(source, R.id.meter_hot_water, "field 'meterHotWater'", MeterDeviceView.class);
    target.meterGas = Utils.findRequiredViewAsType(source, R.id.meter_gas, "field 'meterGas'", MeterDeviceView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.tvPayMust = Utils.findRequiredViewAsType(source, R.id.tv_pay_must, "field 'tvPayMust'", TextView.class);
    target.tvDeliveryMust = Utils.findRequiredViewAsType(source, R.id.tv_delivery_must, "field 'tvDeliveryMust'", TextView.class);
    target.tvContractMark = Utils.findRequiredViewAsType(source, R.id.tv_contract_mark, "field 'tvContractMark'", TextView.class);
    target.tvSubmitHint = Utils.findRequiredViewAsType(source, R.id.tv_submit_hint, "field 'tvSubmitHint'", TextView.class);
    // Kept as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.viewLineBg = Utils.findRequiredView(source, R.id.view_line_bg, "field 'viewLineBg'");
    target.tvSubmitMark = Utils.findRequiredViewAsType(source, R.id.tv_submit_mark, "field 'tvSubmitMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_select, "field 'tvSubmitSelect' and method 'onClick'");
    target.tvSubmitSelect = Utils.castView(view, R.id.tv_submit_select, "field 'tvSubmitSelect'", TextView.class);
    tvSubmitSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerContract = Utils.findRequiredViewAsType(source, R.id.recycler_contract, "field 'recyclerContract'", RecyclerView.class);
    // lin_contract only gets a click handler. The activity has no field for it, so
    // linContractClickView is the only reference this binding keeps to that view.
    view = Utils.findRequiredView(source, R.id.lin_contract, "method 'onClick'");
    linContractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local variable before the field is cleared, so the activity's fields can still
    // be nulled after this binding has dropped its own reference.
    LiveChangeHouseActivity target = this.target;
    // Binding and unbinding pair one to one, so calling unbind a second time throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views after unbind. Any
    // later use of these fields in the activity will then throw a NullPointerException.
    target.tvChoseRoom = null;
    target.tvSignRenter = null;
    target.tvPredictPrice = null;
    target.tvReason = null;
    target.recyclerFeeConfig = null;
    target.recyclerRent = null;
    target.recyclerMater = null;
    target.recyclerGoods = null;
    target.recyclerOther = null;
    target.tvCountTip = null;
    target.tvPrice = null;
    target.rlNext = null;
    target.tvTip = null;
    target.llReason = null;
    target.tvFeeAdd = null;
    target.llSubmit = null;
    target.linRent = null;
    target.linMater = null;
    target.linGoods = null;
    target.linOther = null;
    target.llRoomContent = null;
    target.tvNext = null;
    target.priceLabel = null;
    target.tvRentMark = null;
    target.meterEle = null;
    target.meterColdWater = null;
    target.meterHotWater = null;
    target.meterGas = null;
    target.tvDeviceTitle = null;
    target.tvPayMust = null;
    target.tvDeliveryMust = null;
    target.tvContractMark = null;
    target.tvSubmitHint = null;
    target.viewLineBg = null;
    target.tvSubmitMark = null;
    target.tvSubmitSelect = null;
    target.recyclerContract = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable. These click-view fields are non-null here, because every one was set in
    // the constructor and a repeated unbind has already thrown above.
    tvChoseRoomClickView.setOnClickListener(null);
    tvChoseRoomClickView = null;
    tvReasonClickView.setOnClickListener(null);
    tvReasonClickView = null;
    tvCountTipClickView.setOnClickListener(null);
    tvCountTipClickView = null;
    tvFeeAddClickView.setOnClickListener(null);
    tvFeeAddClickView = null;
    linRentClickView.setOnClickListener(null);
    linRentClickView = null;
    linMaterClickView.setOnClickListener(null);
    linMaterClickView = null;
    linGoodsClickView.setOnClickListener(null);
    linGoodsClickView = null;
    linOtherClickView.setOnClickListener(null);
    linOtherClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvSubmitSelectClickView.setOnClickListener(null);
    tvSubmitSelectClickView = null;
    linContractClickView.setOnClickListener(null);
    linContractClickView = null;

    // The base binding is released last, after this class's own fields and listeners have been
    // cleared.
    super.unbind();
  }
}
