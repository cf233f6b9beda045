/*
 * Binds the second change-room signing screen, a SignChangeRoomNextActivity, to its views. It
 * fills about two dozen activity fields and a four-element TextView array, and it routes taps from
 * seventeen views to one onClick method. The constructor resolves every id under a single root. It
 * writes the fields, attaches a debouncing listener to each clickable view and keeps those views
 * in its own fields. unbind reverses this: it nulls the activity's fields and the array, then
 * detaches and drops each listener, and it fails if called a second time. The four payment-period
 * views are looked up twice, once for their listeners and once for the array.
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

public class SignChangeRoomNextActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. A null value means unbind has already run, and a
   * second call then throws.
   */
  private SignChangeRoomNextActivity target;

  /**
   * These fields hold the seventeen views that received click listeners so unbind can remove them.
   * Ten of those views, such as tv_add and tv_bill, have no field on the activity, so these fields
   * are the only references to them.
   */
  private View tvOnRentTimeView;
  private View tvPromotionView;
  private View tvPrincipalView;
  private View tvOnlineSignView;
  private View tvOutlineSignView;
  private View tvProofView;
  private View tvAddProofView;
  private View tvNextView;
  private View tvAddView;
  private View tvMonthPayView;
  private View tvSeasonPayView;
  private View tvHalfYearPayView;
  private View tvYearPayView;
  private View tvFeeAddView;
  private View tvAddFileView;
  private View tvAddContractFileView;
  private View tvBillView;

  public SignChangeRoomNextActivity_ViewBinding(SignChangeRoomNextActivity target) {
    // The decor view is the root of the activity's window, so all ids are searched across the
    // whole screen. This needs the content view to be set already, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SignChangeRoomNextActivity_ViewBinding(final SignChangeRoomNextActivity target,
      View source) {
    // The base class binds its own views first, so an error there is raised before any field here
    // is assigned.
    super(target, source);

    this.target = target;

    View view;
    // The field name does not match the id: rvRenter is found under recycler_renter. If either
    // side is renamed, only the id string here controls the lookup.
    target.rvRenter = Utils.findRequiredViewAsType(source, R.id.recycler_renter, "field 'rvRenter'", RecyclerView.class);
    target.tvOnLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_on_live_time, "field 'tvOnLiveTime'", TextView.class);
    // Clickable views are found once into the shared local, cast for the activity field, kept for
    // unbind and given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.tv_on_rent_time, "field 'tvOnRentTime' and method 'onClick'");
    target.tvOnRentTime = Utils.castView(view, R.id.tv_on_rent_time, "field 'tvOnRentTime'", TextView.class);
    tvOnRentTimeView = view;
    // The debouncing listener ignores a rapid second tap, so one gesture cannot trigger onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick with the tapped view, and the
        // activity tells the sources apart from that argument.
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.edContractPrice = Utils.findRequiredViewAsType(source, R.id.ed_contract_price, "field 'edContractPrice'", EditText.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.edDeposit = Utils.findRequiredViewAsType(source, R.id.ed_deposit, "field 'edDeposit'", EditText.class);
    // As with rvRenter, the id names here differ from the field names, such as recycler_fee_config
    // for rvFeeConfig, and the lookup goes by the id.
    target.rvFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'rvFeeConfig'", RecyclerView.class);
    target.rvContract = Utils.findRequiredViewAsType(source, R.id.recycler_contract_files, "field 'rvContract'", RecyclerView.class);
    target.rvOtherFile = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'rvOtherFile'", RecyclerView.class);
    // A missing id or a view that is not a TagFlowLayout throws IllegalStateException. The quoted
    // text is used only in that message.
    target.flowLabel = Utils.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLabel'", TagFlowLayout.class);
    target.tvSignRenterInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_renter_info, "field 'tvSignRenterInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion' and method 'onClick'");
    target.tvPromotion = Utils.castView(view, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    tvPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal' and method 'onClick'");
    target.tvPrincipal = Utils.castView(view, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
    tvPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // From here on, the views are bound for their click only: no activity field is written, and no
    // type check runs before the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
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
    // The four payment-period views get listeners here, and the array assignment at the end of the
    // constructor looks them up again for tvPays.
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
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "method 'onClick'");
    tvFeeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_file, "method 'onClick'");
    tvAddFileView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onClick'");
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookups run in this order: month, season, half-year, year. tvPays[0] is therefore the
    // month view and tvPays[3] the year view. A required lookup throws instead of returning null,
    // so the null filtering removes nothing, and the array always has four elements that are the
    // same instances that got listeners above.
    target.tvPays = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvPays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_season_pay, "field 'tvPays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_half_year_pay, "field 'tvPays'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_year_pay, "field 'tvPays'", TextView.class));
  }

  @Override
  public void unbind() {
    SignChangeRoomNextActivity target = this.target;
    // Fails before any field is touched if the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The back-reference is dropped first, so this binding stops referring to the activity before
    // the views are released.
    this.target = null;

    // Nulling every bound field, including the tvPays array, releases the view tree from the
    // activity. Code that runs after unbind and reads these fields gets null.
    target.rvRenter = null;
    target.tvOnLiveTime = null;
    target.tvOnRentTime = null;
    target.recycler = null;
    target.edContractPrice = null;
    target.tvContractPrice = null;
    target.edDeposit = null;
    target.rvFeeConfig = null;
    target.rvContract = null;
    target.rvOtherFile = null;
    target.flowLabel = null;
    target.tvSignRenterInfo = null;
    target.tvPromotion = null;
    target.edReason = null;
    target.tvPrincipal = null;
    target.tvOnlineSign = null;
    target.tvOutlineSign = null;
    target.switchView = null;
    target.switchLin = null;
    target.tvPromotionInfo = null;
    target.tvProof = null;
    target.llBCProof = null;
    target.tvBcHint = null;
    target.tvAddProof = null;
    target.rvProofFiles = null;
    // Only the array reference is cleared here. The four payment views keep their listeners until
    // the matching fields are handled below.
    target.tvPays = null;

    // Each listener captures the final target, so removing it breaks the reference from the view
    // back to the activity. Dropping the field then releases the view from this binding.
    tvOnRentTimeView.setOnClickListener(null);
    tvOnRentTimeView = null;
    tvPromotionView.setOnClickListener(null);
    tvPromotionView = null;
    tvPrincipalView.setOnClickListener(null);
    tvPrincipalView = null;
    tvOnlineSignView.setOnClickListener(null);
    tvOnlineSignView = null;
    tvOutlineSignView.setOnClickListener(null);
    tvOutlineSignView = null;
    tvProofView.setOnClickListener(null);
    tvProofView = null;
    tvAddProofView.setOnClickListener(null);
    tvAddProofView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    // These four calls detach the listeners from the same views whose array was cleared above,
    // which completes their release.
    tvMonthPayView.setOnClickListener(null);
    tvMonthPayView = null;
    tvSeasonPayView.setOnClickListener(null);
    tvSeasonPayView = null;
    tvHalfYearPayView.setOnClickListener(null);
    tvHalfYearPayView = null;
    tvYearPayView.setOnClickListener(null);
    tvYearPayView = null;
    tvFeeAddView.setOnClickListener(null);
    tvFeeAddView = null;
    tvAddFileView.setOnClickListener(null);
    tvAddFileView = null;
    tvAddContractFileView.setOnClickListener(null);
    tvAddContractFileView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;

    // The base class is released last, in the reverse of construction, where super ran before any
    // field here was bound.
    super.unbind();
  }
}
