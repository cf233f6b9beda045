/*
 * Connects LiveChangeHouseNextActivity's view fields to its layout and routes taps to its single
 * onClick method. The constructor looks up each id inside source and casts the view into the
 * activity's field. For tappable views it also installs a debouncing listener that passes the
 * clicked view to target.onClick, so the activity must branch on the view's id. The private View
 * fields keep the views that got listeners so unbind can detach them. unbind may run only once,
 * and afterwards every bound field on the activity is null.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.SwitchButton;

public class LiveChangeHouseNextActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private LiveChangeHouseNextActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove it; views
   * bound only as fields need no entry here.
   */
  private View tvOnlineSignView;
  private View tvOutlineSignView;
  private View tvPromotionView;
  private View tvFeeAddView;
  private View tvNextView;
  private View tvOnRentTimeView;
  private View tvPrincipalView;
  private View tvProofView;
  private View tvAddProofView;
  private View tvMonthPayView;
  private View tvSeasonPayView;
  private View tvHalfYearPayView;
  private View tvYearPayView;
  private View tvAddContractFileView;
  private View tvAddView;
  private View tvThingsAddView;
  private View tvAddEnergyView;
  private View tvBillView;

  /**
   * Binds against the window's decor view, so lookups search the whole activity window; the
   * content view must already be set or the required lookups throw.
   */
  public LiveChangeHouseNextActivity_ViewBinding(LiveChangeHouseNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final so the anonymous listeners below can
   * call back into it.
   */
  public LiveChangeHouseNextActivity_ViewBinding(final LiveChangeHouseNextActivity target,
      View source) {
    // The parent binding is set up first, before this class binds any of its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes the quoted description if the
    // id is absent, so a layout missing any of these ids fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_online_sign, "field 'tvOnlineSign' and method 'onClick'");
    // castView throws if the found view is not a TextView; the same view object becomes both the
    // field and the click source.
    target.tvOnlineSign = Utils.castView(view, R.id.tv_online_sign, "field 'tvOnlineSign'", TextView.class);
    tvOnlineSignView = view;
    // The debouncing listener skips a tap that arrives while an earlier one is still pending, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outline_sign, "field 'tvOutlineSign' and method 'onClick'");
    target.tvOutlineSign = Utils.castView(view, R.id.tv_outline_sign, "field 'tvOutlineSign'", TextView.class);
    tvOutlineSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields get no listener and no saved reference; findRequiredViewAsType
    // does the lookup and the cast in one call.
    target.tvOnLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_on_live_time, "field 'tvOnLiveTime'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.edContractPrice = Utils.findRequiredViewAsType(source, R.id.ed_contract_price, "field 'edContractPrice'", EditText.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.edDeposit = Utils.findRequiredViewAsType(source, R.id.ed_deposit, "field 'edDeposit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion' and method 'onClick'");
    target.tvPromotion = Utils.castView(view, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    tvPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "field 'tvFeeAdd' and method 'onClick'");
    target.tvFeeAdd = Utils.castView(view, R.id.tv_fee_add, "field 'tvFeeAdd'", TextView.class);
    tvFeeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
    target.tvContractMust = Utils.findRequiredViewAsType(source, R.id.tv_contract_must, "field 'tvContractMust'", TextView.class);
    target.tvThingsMust = Utils.findRequiredViewAsType(source, R.id.tv_things_must, "field 'tvThingsMust'", TextView.class);
    target.tvEnergyMust = Utils.findRequiredViewAsType(source, R.id.tv_energy_must, "field 'tvEnergyMust'", TextView.class);
    target.rvEnergy = Utils.findRequiredViewAsType(source, R.id.rv_energy, "field 'rvEnergy'", RecyclerView.class);
    target.rvThings = Utils.findRequiredViewAsType(source, R.id.rv_things, "field 'rvThings'", RecyclerView.class);
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerContractFiles = Utils.findRequiredViewAsType(source, R.id.recycler_contract_files, "field 'recyclerContractFiles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_on_rent_time, "field 'tvOnRentTime' and method 'onClick'");
    target.tvOnRentTime = Utils.castView(view, R.id.tv_on_rent_time, "field 'tvOnRentTime'", TextView.class);
    tvOnRentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.recyclerRenter = Utils.findRequiredViewAsType(source, R.id.recycler_renter, "field 'recyclerRenter'", RecyclerView.class);
    target.flowLabel = Utils.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLabel'", TagFlowLayout.class);
    target.tvMarkNext = Utils.findRequiredViewAsType(source, R.id.tv_mark_next, "field 'tvMarkNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal' and method 'onClick'");
    target.tvPrincipal = Utils.castView(view, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
    tvPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    target.switchLin = Utils.findRequiredViewAsType(source, R.id.switch_Lin, "field 'switchLin'", LinearLayout.class);
    target.tvPromotionInfo = Utils.findRequiredViewAsType(source, R.id.tv_promotion_info, "field 'tvPromotionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_proof, "field 'tvProof' and method 'onClick'");
    target.tvProof = Utils.castView(view, R.id.tv_proof, "field 'tvProof'", TextView.class);
    tvProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBCProof = Utils.findRequiredViewAsType(source, R.id.ll_bc_proof, "field 'llBCProof'", LinearLayout.class);
    target.tvBcHint = Utils.findRequiredViewAsType(source, R.id.tv_bc_hint, "field 'tvBcHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_proof, "field 'tvAddProof' and method 'onClick'");
    target.tvAddProof = Utils.castView(view, R.id.tv_add_proof, "field 'tvAddProof'", TextView.class);
    tvAddProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvProofFiles = Utils.findRequiredViewAsType(source, R.id.rv_proof_files, "field 'rvProofFiles'", RecyclerView.class);
    // The four payment-period views are looked up here only for clicks; the activity gets them as
    // fields through tvPays at the end, so each is found twice.
    view = Utils.findRequiredView(source, R.id.tv_month_pay, "method 'onClick'");
    tvMonthPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_season_pay, "method 'onClick'");
    tvSeasonPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half_year_pay, "method 'onClick'");
    tvHalfYearPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year_pay, "method 'onClick'");
    tvYearPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views bound only for clicks are found by id, but none of them is stored in a
    // field of the activity.
    view = Utils.findRequiredView(source, R.id.tv_add_contract_file, "method 'onClick'");
    tvAddContractFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_things_add, "method 'onClick'");
    tvThingsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_energy, "method 'onClick'");
    tvAddEnergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onClick'");
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPays holds the month, season, half-year and year views at indexes 0 to 3. Each required
    // lookup throws rather than returning null, so the null filter never shortens the array, e.g.
    // the season view is always tvPays[1].
    target.tvPays = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_season_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_half_year_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_year_pay, "field 'tvPays'", TextView.class));
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a second call throws
    // "Bindings already cleared." instead of nulling twice.
    LiveChangeHouseNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so activity code that runs
    // after unbind must expect these fields to be null.
    target.tvOnlineSign = null;
    target.tvOutlineSign = null;
    target.tvOnLiveTime = null;
    target.recycler = null;
    target.edContractPrice = null;
    target.tvContractPrice = null;
    target.edDeposit = null;
    target.tvPromotion = null;
    target.tvFeeAdd = null;
    target.recyclerFeeConfig = null;
    target.tvContractMust = null;
    target.tvThingsMust = null;
    target.tvEnergyMust = null;
    target.rvEnergy = null;
    target.rvThings = null;
    target.edReason = null;
    target.tvNext = null;
    target.recyclerContractFiles = null;
    target.tvOnRentTime = null;
    target.tvRenterName = null;
    target.recyclerRenter = null;
    target.flowLabel = null;
    target.tvMarkNext = null;
    target.tvPrincipal = null;
    target.switchView = null;
    target.switchLin = null;
    target.tvPromotionInfo = null;
    target.tvProof = null;
    target.llBCProof = null;
    target.tvBcHint = null;
    target.tvAddProof = null;
    target.rvProofFiles = null;
    target.tvPays = null;

    // Listeners are removed because each anonymous listener holds target; without this the views
    // would keep the activity reachable.
    tvOnlineSignView.setOnClickListener(null);
    tvOnlineSignView = null;
    tvOutlineSignView.setOnClickListener(null);
    tvOutlineSignView = null;
    tvPromotionView.setOnClickListener(null);
    tvPromotionView = null;
    tvFeeAddView.setOnClickListener(null);
    tvFeeAddView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvOnRentTimeView.setOnClickListener(null);
    tvOnRentTimeView = null;
    tvPrincipalView.setOnClickListener(null);
    tvPrincipalView = null;
    tvProofView.setOnClickListener(null);
    tvProofView = null;
    tvAddProofView.setOnClickListener(null);
    tvAddProofView = null;
    tvMonthPayView.setOnClickListener(null);
    tvMonthPayView = null;
    tvSeasonPayView.setOnClickListener(null);
    tvSeasonPayView = null;
    tvHalfYearPayView.setOnClickListener(null);
    tvHalfYearPayView = null;
    tvYearPayView.setOnClickListener(null);
    tvYearPayView = null;
    tvAddContractFileView.setOnClickListener(null);
    tvAddContractFileView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvThingsAddView.setOnClickListener(null);
    tvThingsAddView = null;
    tvAddEnergyView.setOnClickListener(null);
    tvAddEnergyView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;

    // The parent's unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
