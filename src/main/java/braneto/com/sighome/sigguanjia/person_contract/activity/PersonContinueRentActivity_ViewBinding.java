/*
 * Connects a PersonContinueRentActivity to its layout. The constructor looks up each id under the
 * source view and stores the typed views in the activity's fields. Each clickable view gets a
 * listener that forwards the click to the activity's single onClick(View), which must tell the
 * views apart by id. The clickable views are also kept in this object's own fields, because unbind
 * needs them to detach those listeners after the activity's fields have been cleared. Calls must
 * go constructor first, then unbind once; the base binding is set up before this class's part and
 * torn down after it.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.SwitchButton;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views and click handlers of PersonContinueRentActivity to the views in its layout.
 */
public class PersonContinueRentActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null and treats that null as the sign that the bindings
   * were already cleared, so a second unbind throws instead of touching released views.
   */
  private PersonContinueRentActivity target;

  /**
   * Each clickable view is held here as well as, for some, in an activity field, because unbind
   * nulls the activity fields first and still needs these references to remove the listeners. The
   * four pay-period views reach the activity only through its tvPays array; the bill and add views
   * reach it through none.
   */
  private View tvMonthPayView;
  private View tvSeasonPayView;
  private View tvHalfYearPayView;
  private View tvYearPayView;
  private View tvPromotionView;
  private View tvBillView;
  private View tvFeeAddView;
  private View tvNextView;
  private View tvOnlineSignView;
  private View tvOutlineSignView;
  private View tvProofView;
  private View tvAddView;
  private View tvAddContractFileView;
  private View tvAddEnergyView;
  private View tvOnRentTimeView;
  private View tvPrincipalView;
  private View tvAddProofView;
  private View tvThingsAddView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window. The
   * activity's content view must already be set, or the required lookups fail.
   */
  public PersonContinueRentActivity_ViewBinding(PersonContinueRentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and each required one throws if its id is missing or holds
   * another view type. A layout change that drops or retypes any of these ids therefore fails
   * here, during binding, with the field or method named in the message.
   */
  public PersonContinueRentActivity_ViewBinding(final PersonContinueRentActivity target, View source) {
    // The base class binds its own views first; this class then fills only the fields
    // PersonContinueRentActivity declares itself.
    super(target, source);

    this.target = target;

    // One local is reused for every clickable view: the view is looked up once, cast into the
    // field, remembered for unbind and given its listener.
    View view;
    // The description string is used only for the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    // castView checks that the found view really is a TextView before the assignment, so a wrong
    // type in the layout fails here rather than later inside the activity.
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on the next-step button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up and cast in one call. They are not remembered in this
    // object, because unbind only has to null the activity field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_online_sign, "field 'tvOnlineSign' and method 'onClick'");
    target.tvOnlineSign = Utils.castView(view, R.id.tv_online_sign, "field 'tvOnlineSign'", TextView.class);
    tvOnlineSignView = view;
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
    target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "field 'tvFeeAdd' and method 'onClick'");
    target.tvFeeAdd = Utils.castView(view, R.id.tv_fee_add, "field 'tvFeeAdd'", TextView.class);
    tvFeeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion' and method 'onClick'");
    target.tvPromotion = Utils.castView(view, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    tvPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPromotionInfo = Utils.findRequiredViewAsType(source, R.id.tv_promotion_info, "field 'tvPromotionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_on_rent_time, "field 'tvOnRentTime' and method 'onClick'");
    target.tvOnRentTime = Utils.castView(view, R.id.tv_on_rent_time, "field 'tvOnRentTime'", TextView.class);
    tvOnRentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOnLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_on_live_time, "field 'tvOnLiveTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.recyclerContractFiles = Utils.findRequiredViewAsType(source, R.id.recycler_contract_files, "field 'recyclerContractFiles'", RecyclerView.class);
    target.rvEnergy = Utils.findRequiredViewAsType(source, R.id.rv_energy, "field 'rvEnergy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal' and method 'onClick'");
    target.tvPrincipal = Utils.castView(view, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
    tvPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edDeposit = Utils.findRequiredViewAsType(source, R.id.ed_deposit, "field 'edDeposit'", EditText.class);
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    target.edContractPrice = Utils.findRequiredViewAsType(source, R.id.ed_contract_price, "field 'edContractPrice'", EditText.class);
    target.tvContractMust = Utils.findRequiredViewAsType(source, R.id.tv_contract_must, "field 'tvContractMust'", TextView.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.tvEnergyMust = Utils.findRequiredViewAsType(source, R.id.tv_energy_must, "field 'tvEnergyMust'", TextView.class);
    target.tvThingsMust = Utils.findRequiredViewAsType(source, R.id.tv_things_must, "field 'tvThingsMust'", TextView.class);
    target.recyclerRenter = Utils.findRequiredViewAsType(source, R.id.recycler_renter, "field 'recyclerRenter'", RecyclerView.class);
    target.mRvThings = Utils.findRequiredViewAsType(source, R.id.rv_things, "field 'mRvThings'", RecyclerView.class);
    target.rvProofFiles = Utils.findRequiredViewAsType(source, R.id.rv_proof_files, "field 'rvProofFiles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_proof, "field 'tvProof' and method 'onClick'");
    target.tvProof = Utils.castView(view, R.id.tv_proof, "field 'tvProof'", TextView.class);
    tvProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_proof, "field 'tvAddProof' and method 'onClick'");
    target.tvAddProof = Utils.castView(view, R.id.tv_add_proof, "field 'tvAddProof'", TextView.class);
    tvAddProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBCProof = Utils.findRequiredViewAsType(source, R.id.ll_bc_proof, "field 'llBCProof'", LinearLayout.class);
    target.linSubletTab = Utils.findRequiredViewAsType(source, R.id.lin_sublet_tab, "field 'linSubletTab'", LinearLayout.class);
    target.flowLabel = Utils.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLabel'", TagFlowLayout.class);
    target.switchLin = Utils.findRequiredViewAsType(source, R.id.switch_Lin, "field 'switchLin'", LinearLayout.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchButton.class);
    target.tvBCHint = Utils.findRequiredViewAsType(source, R.id.tv_bc_hint, "field 'tvBCHint'", TextView.class);
    // From here on, the views are clickable but have no activity field of their own. Only the
    // listener is wired, and the View field kept here lets unbind detach it.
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
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onClick'");
    tvBillView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_add_contract_file, "method 'onClick'");
    tvAddContractFileView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_things_add, "method 'onClick'");
    tvThingsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four pay-period views already bound for clicks are looked up again into an array, in the
    // order month, season, half-year, year, so the activity can address them by index. The
    // required lookups already throw on a missing id, so no null is left for the filtering to
    // remove.
    target.tvPays = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_season_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_half_year_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_year_pay, "field 'tvPays'", TextView.class));
  }

  /**
   * Clears the activity's view fields, then removes each click listener so the views no longer
   * reach the activity through the forwarding callbacks. Last, it lets the base class clear its
   * own bindings.
   */
  @Override
  public void unbind() {
    PersonContinueRentActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above already reports cleared bindings even if a
    // later step throws.
    this.target = null;

    // Every field the constructor assigned is nulled, tvPays included. A field added to the
    // constructor needs a matching line here.
    target.tvNext = null;
    target.recycler = null;
    target.tvOnlineSign = null;
    target.tvOutlineSign = null;
    target.recyclerFeeConfig = null;
    target.tvFeeAdd = null;
    target.tvPromotion = null;
    target.tvPromotionInfo = null;
    target.tvOnRentTime = null;
    target.tvOnLiveTime = null;
    target.tvEndTime = null;
    target.tvRoomName = null;
    target.tvRenterName = null;
    target.recyclerContractFiles = null;
    target.rvEnergy = null;
    target.tvPrincipal = null;
    target.edDeposit = null;
    target.edReason = null;
    target.edContractPrice = null;
    target.tvContractMust = null;
    target.tvContractPrice = null;
    target.tvEnergyMust = null;
    target.tvThingsMust = null;
    target.recyclerRenter = null;
    target.mRvThings = null;
    target.rvProofFiles = null;
    target.tvProof = null;
    target.tvAddProof = null;
    target.llBCProof = null;
    target.linSubletTab = null;
    target.flowLabel = null;
    target.switchLin = null;
    target.switchView = null;
    target.tvBCHint = null;
    target.tvPays = null;

    // Listeners are removed through the references kept in this object, not through the activity's
    // fields, which are already null. Each reference is then dropped as well.
    tvMonthPayView.setOnClickListener(null);
    tvMonthPayView = null;
    tvSeasonPayView.setOnClickListener(null);
    tvSeasonPayView = null;
    tvHalfYearPayView.setOnClickListener(null);
    tvHalfYearPayView = null;
    tvYearPayView.setOnClickListener(null);
    tvYearPayView = null;
    tvPromotionView.setOnClickListener(null);
    tvPromotionView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    tvFeeAddView.setOnClickListener(null);
    tvFeeAddView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvOnlineSignView.setOnClickListener(null);
    tvOnlineSignView = null;
    tvOutlineSignView.setOnClickListener(null);
    tvOutlineSignView = null;
    tvProofView.setOnClickListener(null);
    tvProofView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAddContractFileView.setOnClickListener(null);
    tvAddContractFileView = null;
    tvAddEnergyView.setOnClickListener(null);
    tvAddEnergyView = null;
    tvOnRentTimeView.setOnClickListener(null);
    tvOnRentTimeView = null;
    tvPrincipalView.setOnClickListener(null);
    tvPrincipalView = null;
    tvAddProofView.setOnClickListener(null);
    tvAddProofView = null;
    tvThingsAddView.setOnClickListener(null);
    tvThingsAddView = null;

    // The base teardown runs last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
