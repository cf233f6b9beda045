/*
 * Binds the views of the service main fragment's layout into fields of a ServiceMainFragment and
 * wires fifteen of those views so that a tap calls the fragment's single onViewClicked handler.
 * The constructor looks up each view by resource id under a root view. It assigns the typed result
 * to the fragment and keeps its own reference to every view that gets a click listener. unbind
 * later reverses this: it nulls the fragment's view fields, then detaches and drops each listener
 * through those kept references. The two calls must come in that order, and unbind may run only
 * once.
 */
package braneto.com.sighome.sigguanjia.service.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.CustomLinearLayout;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.TransformersLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object calls unbind when the fragment's
 * views are torn down, and the fragment stops referencing them.
 */
public class ServiceMainFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared at the start of unbind; a null value here is what
   * marks the bindings as already cleared.
   */
  private ServiceMainFragment target;

  /**
   * Holds each view that has a click listener, so unbind can remove it. Four of these, for
   * service_equipment, lin_lock, lin_ele and lin_water, have no field on the fragment, so this
   * class holds the only path back to them.
   */
  private View tvShopView;
  private View tvSearchView;
  private View llAppointdWaitView;
  private View llContinceRentWaitView;
  private View llEndRentWaitView;
  private View llMoveinWaitView;
  private View llAppointWaitView;
  private View llVerifyWaitView;
  private View llRepairWaitView;
  private View llCleanWaitView;
  private View llWaitBillView;
  private View serviceEquipmentView;
  private View linLockView;
  private View linEleView;
  private View linWaterView;

  /**
   * Runs every lookup at once. Each one is required, so if any id is absent under source, or a
   * view has another class, construction throws and leaves the fragment with some fields set and
   * others not.
   */
  public ServiceMainFragment_ViewBinding(final ServiceMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType is a find followed by a cast. The quoted text names the field in the
    // exception raised when the id cannot be found or the view is not a SwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Reused for each clickable view in turn: each block first stores the view it finds in its own
    // field, so the next lookup can overwrite this variable without losing the earlier view.
    View view;
    // Found as a plain View first, because the same instance must both be cast for the fragment
    // field and receive a click listener. The description names both uses, so a lookup failure
    // points at either.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    // castView throws if the view at tv_shop is not a TextView, so a layout change to another
    // widget type fails at bind time instead of at first use.
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // Kept separately because unbind nulls target.tvShop before it clears listeners, and it still
    // needs this view then.
    tvShopView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click is
    // still being handled. Rapid repeated taps therefore reach the handler once, even across
    // different bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class routes to this same method and passes the tapped
        // view. The fragment must therefore tell the sources apart by the view's id; adding a
        // clickable view means adding a case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here through tv_water_low_count get no listener. They are only assigned to
    // the fragment, so unbind just nulls them.
    target.tvWaitOpAmount = Utils.findRequiredViewAsType(source, R.id.tv_wait_op_amount, "field 'tvWaitOpAmount'", TextView.class);
    target.tvLaterAmount = Utils.findRequiredViewAsType(source, R.id.tv_later_amount, "field 'tvLaterAmount'", TextView.class);
    target.tvDoneAmount = Utils.findRequiredViewAsType(source, R.id.tv_done_amount, "field 'tvDoneAmount'", TextView.class);
    target.tvLaterCount = Utils.findRequiredViewAsType(source, R.id.tv_later_count, "field 'tvLaterCount'", TextView.class);
    target.tvDoneCount = Utils.findRequiredViewAsType(source, R.id.tv_done_count, "field 'tvDoneCount'", TextView.class);
    target.tvLockofflinecount = Utils.findRequiredViewAsType(source, R.id.tv_lock_offline_count, "field 'tvLockofflinecount'", TextView.class);
    target.tvLocklowcount = Utils.findRequiredViewAsType(source, R.id.tv_lock_low_count, "field 'tvLocklowcount'", TextView.class);
    target.tvEleofflinecount = Utils.findRequiredViewAsType(source, R.id.tv_ele_offline_count, "field 'tvEleofflinecount'", TextView.class);
    target.tvElelowCount = Utils.findRequiredViewAsType(source, R.id.tv_ele_low_count, "field 'tvElelowCount'", TextView.class);
    target.tvWaterofflineCount = Utils.findRequiredViewAsType(source, R.id.tv_water_offline_count, "field 'tvWaterofflineCount'", TextView.class);
    target.tvWaterlowCount = Utils.findRequiredViewAsType(source, R.id.tv_water_low_count, "field 'tvWaterlowCount'", TextView.class);
    // Each of the nine ll_ blocks from here through ll_wait_bill repeats the tv_shop pattern:
    // find, cast to LinearLayout, keep a reference, attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_appointd_wait, "field 'llAppointdWait' and method 'onViewClicked'");
    target.llAppointdWait = Utils.castView(view, R.id.ll_appointd_wait, "field 'llAppointdWait'", LinearLayout.class);
    llAppointdWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contince_rent_wait, "field 'llContinceRentWait' and method 'onViewClicked'");
    target.llContinceRentWait = Utils.castView(view, R.id.ll_contince_rent_wait, "field 'llContinceRentWait'", LinearLayout.class);
    llContinceRentWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_rent_wait, "field 'llEndRentWait' and method 'onViewClicked'");
    target.llEndRentWait = Utils.castView(view, R.id.ll_end_rent_wait, "field 'llEndRentWait'", LinearLayout.class);
    llEndRentWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_movein_wait, "field 'llMoveinWait' and method 'onViewClicked'");
    target.llMoveinWait = Utils.castView(view, R.id.ll_movein_wait, "field 'llMoveinWait'", LinearLayout.class);
    llMoveinWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appoint_wait, "field 'llAppointWait' and method 'onViewClicked'");
    target.llAppointWait = Utils.castView(view, R.id.ll_appoint_wait, "field 'llAppointWait'", LinearLayout.class);
    llAppointWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verify_wait, "field 'llVerifyWait' and method 'onViewClicked'");
    target.llVerifyWait = Utils.castView(view, R.id.ll_verify_wait, "field 'llVerifyWait'", LinearLayout.class);
    llVerifyWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair_wait, "field 'llRepairWait' and method 'onViewClicked'");
    target.llRepairWait = Utils.castView(view, R.id.ll_repair_wait, "field 'llRepairWait'", LinearLayout.class);
    llRepairWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_wait, "field 'llCleanWait' and method 'onViewClicked'");
    target.llCleanWait = Utils.castView(view, R.id.ll_clean_wait, "field 'llCleanWait'", LinearLayout.class);
    llCleanWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_bill, "field 'llWaitBill' and method 'onViewClicked'");
    target.llWaitBill = Utils.castView(view, R.id.ll_wait_bill, "field 'llWaitBill'", LinearLayout.class);
    llWaitBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_contract and ll_transaction are bound as plain LinearLayouts with no click wiring, even
    // though they sit beside clickable rows of the same type.
    target.llContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    target.llTransaction = Utils.findRequiredViewAsType(source, R.id.ll_transaction, "field 'llTransaction'", LinearLayout.class);
    // ll_repair and cll_work_table must be CustomLinearLayout instances in the layout; a plain
    // LinearLayout there would fail the cast.
    target.llRepair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'llRepair'", CustomLinearLayout.class);
    target.cllWorkTable = Utils.findRequiredViewAsType(source, R.id.cll_work_table, "field 'cllWorkTable'", CustomLinearLayout.class);
    target.tvLockOfflineCountHint = Utils.findRequiredViewAsType(source, R.id.tv_lock_offline_count_hint, "field 'tvLockOfflineCountHint'", TextView.class);
    target.tvLockLowCountHint = Utils.findRequiredViewAsType(source, R.id.tv_lock_low_count_hint, "field 'tvLockLowCountHint'", TextView.class);
    target.tvEleOfflineCountHint = Utils.findRequiredViewAsType(source, R.id.tv_ele_offline_count_hint, "field 'tvEleOfflineCountHint'", TextView.class);
    target.tvEleLowCountHint = Utils.findRequiredViewAsType(source, R.id.tv_ele_low_count_hint, "field 'tvEleLowCountHint'", TextView.class);
    target.tvWaterOfflineCountHint = Utils.findRequiredViewAsType(source, R.id.tv_water_offline_count_hint, "field 'tvWaterOfflineCountHint'", TextView.class);
    target.tvWaterLowCountHint = Utils.findRequiredViewAsType(source, R.id.tv_water_low_count_hint, "field 'tvWaterLowCountHint'", TextView.class);
    target.tvLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_lock_title, "field 'tvLockTitle'", TextView.class);
    target.tvEleTitle = Utils.findRequiredViewAsType(source, R.id.tv_ele_title, "field 'tvEleTitle'", TextView.class);
    target.tvWaterTitle = Utils.findRequiredViewAsType(source, R.id.tv_water_title, "field 'tvWaterTitle'", TextView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.tvContractTitle = Utils.findRequiredViewAsType(source, R.id.tv_contract_title, "field 'tvContractTitle'", TextView.class);
    // The field names do not follow the ids here: tvReserve reads tv_appoint_num and tvReserveHint
    // reads tv_appoint_num_hint. Go by the id strings when tracing which widget a field shows.
    target.tvReserve = Utils.findRequiredViewAsType(source, R.id.tv_appoint_num, "field 'tvReserve'", TextView.class);
    target.tvReserveHint = Utils.findRequiredViewAsType(source, R.id.tv_appoint_num_hint, "field 'tvReserveHint'", TextView.class);
    target.tvMoveinWait = Utils.findRequiredViewAsType(source, R.id.tv_movein_wait, "field 'tvMoveinWait'", TextView.class);
    target.tvMoveinWaitHint = Utils.findRequiredViewAsType(source, R.id.tv_movein_wait_hint, "field 'tvMoveinWaitHint'", TextView.class);
    target.tvEndRentWait = Utils.findRequiredViewAsType(source, R.id.tv_end_rent_wait, "field 'tvEndRentWait'", TextView.class);
    target.tvEndRentWaitHint = Utils.findRequiredViewAsType(source, R.id.tv_end_rent_wait_hint, "field 'tvEndRentWaitHint'", TextView.class);
    target.tvContinceRentWait = Utils.findRequiredViewAsType(source, R.id.tv_contince_rent_wait, "field 'tvContinceRentWait'", TextView.class);
    target.tvContinceRentWaitHint = Utils.findRequiredViewAsType(source, R.id.tv_contince_rent_wait_hint, "field 'tvContinceRentWaitHint'", TextView.class);
    target.tvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_daily_title, "field 'tvDailyTitle'", TextView.class);
    // Here too the field and id names differ: tvAppoint maps to tv_overview_yuyue and
    // tvAppointHint to its _hint partner. The same holds for the _shenhe, _baoxiu and _qingjie ids
    // just below.
    target.tvAppoint = Utils.findRequiredViewAsType(source, R.id.tv_overview_yuyue, "field 'tvAppoint'", TextView.class);
    target.tvAppointHint = Utils.findRequiredViewAsType(source, R.id.tv_overview_yuyue_hint, "field 'tvAppointHint'", TextView.class);
    target.tvOverviewVerify = Utils.findRequiredViewAsType(source, R.id.tv_overview_shenhe, "field 'tvOverviewVerify'", TextView.class);
    target.tvOverviewVerifyHint = Utils.findRequiredViewAsType(source, R.id.tv_overview_shenhe_hint, "field 'tvOverviewVerifyHint'", TextView.class);
    // The field really is named getTvOverviewRepair, with the get prefix, and it is nulled under
    // that exact name in unbind.
    target.getTvOverviewRepair = Utils.findRequiredViewAsType(source, R.id.tv_overview_baoxiu, "field 'getTvOverviewRepair'", TextView.class);
    target.tvOverviewRepairHint = Utils.findRequiredViewAsType(source, R.id.tv_overview_baoxiu_hint, "field 'tvOverviewRepairHint'", TextView.class);
    target.tvOverviewClean = Utils.findRequiredViewAsType(source, R.id.tv_overview_qingjie, "field 'tvOverviewClean'", TextView.class);
    target.tvOverviewCleanHint = Utils.findRequiredViewAsType(source, R.id.tv_overview_qingjie_hint, "field 'tvOverviewCleanHint'", TextView.class);
    // tl_layout must be a TransformersLayout; it is the last plain field bound before the
    // listener-only views.
    target.tlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tlLayout'", TransformersLayout.class);
    // The description names only the method, because no fragment field receives this view. The
    // listener, and the reference kept below, are the only things this binding keeps for
    // service_equipment.
    view = Utils.findRequiredView(source, R.id.service_equipment, "method 'onViewClicked'");
    serviceEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin_lock, lin_ele and lin_water follow the service_equipment pattern: required to exist,
    // reported to onViewClicked, never exposed as fields.
    view = Utils.findRequiredView(source, R.id.lin_lock, "method 'onViewClicked'");
    linLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ele, "method 'onViewClicked'");
    linEleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_water, "method 'onViewClicked'");
    linWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binding: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // fragment.
    ServiceMainFragment target = this.target;
    // The state check comes before any change, so a repeated call leaves everything as it is and
    // only raises the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object no longer refers to the fragment even if a later step throws.
    this.target = null;

    // Covers only views that were assigned to the fragment; the four listener-only views have
    // nothing to null here.
    target.refreshLayout = null;
    target.tvShop = null;
    target.tvSearch = null;
    target.tvWaitOpAmount = null;
    target.tvLaterAmount = null;
    target.tvDoneAmount = null;
    target.tvLaterCount = null;
    target.tvDoneCount = null;
    target.tvLockofflinecount = null;
    target.tvLocklowcount = null;
    target.tvEleofflinecount = null;
    target.tvElelowCount = null;
    target.tvWaterofflineCount = null;
    target.tvWaterlowCount = null;
    target.llAppointdWait = null;
    target.llContinceRentWait = null;
    target.llEndRentWait = null;
    target.llMoveinWait = null;
    target.llAppointWait = null;
    target.llVerifyWait = null;
    target.llRepairWait = null;
    target.llCleanWait = null;
    target.llWaitBill = null;
    target.llContract = null;
    target.llTransaction = null;
    target.llRepair = null;
    target.cllWorkTable = null;
    target.tvLockOfflineCountHint = null;
    target.tvLockLowCountHint = null;
    target.tvEleOfflineCountHint = null;
    target.tvEleLowCountHint = null;
    target.tvWaterOfflineCountHint = null;
    target.tvWaterLowCountHint = null;
    target.tvLockTitle = null;
    target.tvEleTitle = null;
    target.tvWaterTitle = null;
    target.tvDeviceTitle = null;
    target.tvContractTitle = null;
    target.tvReserve = null;
    target.tvReserveHint = null;
    target.tvMoveinWait = null;
    target.tvMoveinWaitHint = null;
    target.tvEndRentWait = null;
    target.tvEndRentWaitHint = null;
    target.tvContinceRentWait = null;
    target.tvContinceRentWaitHint = null;
    target.tvDailyTitle = null;
    target.tvAppoint = null;
    target.tvAppointHint = null;
    target.tvOverviewVerify = null;
    target.tvOverviewVerifyHint = null;
    target.getTvOverviewRepair = null;
    target.tvOverviewRepairHint = null;
    target.tvOverviewClean = null;
    target.tvOverviewCleanHint = null;
    target.tlLayout = null;

    // Each listener is removed before the reference is dropped. Otherwise the view would keep its
    // anonymous listener, and through it the fragment, if the view outlives the fragment. These
    // steps rely on the constructor having finished, since an unset reference here would be null.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llAppointdWaitView.setOnClickListener(null);
    llAppointdWaitView = null;
    llContinceRentWaitView.setOnClickListener(null);
    llContinceRentWaitView = null;
    llEndRentWaitView.setOnClickListener(null);
    llEndRentWaitView = null;
    llMoveinWaitView.setOnClickListener(null);
    llMoveinWaitView = null;
    llAppointWaitView.setOnClickListener(null);
    llAppointWaitView = null;
    llVerifyWaitView.setOnClickListener(null);
    llVerifyWaitView = null;
    llRepairWaitView.setOnClickListener(null);
    llRepairWaitView = null;
    llCleanWaitView.setOnClickListener(null);
    llCleanWaitView = null;
    llWaitBillView.setOnClickListener(null);
    llWaitBillView = null;
    // The service_equipment, lin_lock, lin_ele and lin_water listeners can only be removed through
    // these kept references, because the fragment never held those views.
    serviceEquipmentView.setOnClickListener(null);
    serviceEquipmentView = null;
    linLockView.setOnClickListener(null);
    linLockView = null;
    linEleView.setOnClickListener(null);
    linEleView = null;
    // Once this runs, all fifteen kept references are null, and only the target check above still
    // guards against another call.
    linWaterView.setOnClickListener(null);
    linWaterView = null;
  }
}
