/*
 * Looks up the activity's views in the layout, stores them in the activity's fields, and sends
 * clicks on eleven of them to the activity's single onClick(View), which has to tell them apart by
 * view id. The two-argument constructor does all of the binding, after the base class has bound
 * its own views. The one-argument form uses the window's decor view as the root, so the content
 * view must already be set when it runs. Each clickable view is also kept in a field here so that
 * unbind can detach its listener. unbind nulls every activity field, then hands over to the base
 * class, and may run only once.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.MyPriceEditText;

/**
 * Binds the views of PersonReserveChangeHouseActivity and routes clicks on the room, reason, date,
 * pay-period and button views to onClick.
 */
public class PersonReserveChangeHouseActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held until unbind; a null here is how unbind detects that the bindings were already cleared.
   */
  private PersonReserveChangeHouseActivity target;
  /**
   * These views are kept only so unbind can remove their click listeners. tv_contract and
   * tv_to_back are held nowhere else, because the activity has no field for them.
   */
  private View tvChoseRoomView;
  private View llReasonView;
  private View llOnLiveTimeView;
  private View llOnRentTimeView;
  private View tvNextView;
  private View tvMonthPayView;
  private View tvSeasonPayView;
  private View tvHalfYearPayView;
  private View tvYearPayView;
  private View tvContractView;
  private View tvToBackView;

  public PersonReserveChangeHouseActivity_ViewBinding(PersonReserveChangeHouseActivity target) {
    // Uses the whole window as the search root, so setContentView must have run before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public PersonReserveChangeHouseActivity_ViewBinding(final PersonReserveChangeHouseActivity target, View source) {
    // The base class binds its shared views first, and only then are this activity's fields
    // filled.
    super(target, source);
    this.target = target;

    View view;
    // If the id is missing or the view has another type, ButterKnife throws an
    // IllegalStateException that quotes this description, so the layout must contain every view
    // bound here.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tv_renter, "field 'tvRenter'", TextView.class);
    // Looked up and cast in two steps because the same view both fills a field and gets a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_chose_room, "field 'tvChoseRoom' and method 'onClick'");
    target.tvChoseRoom = Utils.castView(view, R.id.tv_chose_room, "field 'tvChoseRoom'", TextView.class);
    tvChoseRoomView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier
    // debounced click has been released on the main thread. A quick double tap therefore reaches
    // onClick only once, and this holds across all such listeners, not just this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view ends in the same onClick, with the clicked view as its argument.
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reason, "field 'llReason' and method 'onClick'");
    target.llReason = Utils.castView(view, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    llReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOnLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_on_live_time, "field 'tvOnLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_on_live_time, "field 'llOnLiveTime' and method 'onClick'");
    target.llOnLiveTime = Utils.castView(view, R.id.ll_on_live_time, "field 'llOnLiveTime'", LinearLayout.class);
    llOnLiveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOnRentTime = Utils.findRequiredViewAsType(source, R.id.tv_on_rent_time, "field 'tvOnRentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_on_rent_time, "field 'llOnRentTime' and method 'onClick'");
    target.llOnRentTime = Utils.castView(view, R.id.ll_on_rent_time, "field 'llOnRentTime'", LinearLayout.class);
    llOnRentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edContractPrice = Utils.findRequiredViewAsType(source, R.id.ed_contract_price, "field 'edContractPrice'", MyPriceEditText.class);
    target.edDeposit = Utils.findRequiredViewAsType(source, R.id.ed_deposit, "field 'edDeposit'", MyPriceEditText.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linSuccess = Utils.findRequiredViewAsType(source, R.id.lin_success, "field 'linSuccess'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    // Only the listener is wanted here, not a field; the same view is bound again into tvPays
    // further down.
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
    view = Utils.findRequiredView(source, R.id.tv_contract, "method 'onClick'");
    tvContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_back, "method 'onClick'");
    tvToBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four pay views are looked up a second time, into an array ordered month, season,
    // half-year, year, so array indexes follow that order. arrayFilteringNull would drop nulls,
    // but required lookups never return null, so the array always holds four views.
    target.tvPays = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvPays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_season_pay, "field 'tvPays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_half_year_pay, "field 'tvPays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_year_pay, "field 'tvPays'", TextView.class));
  }

  @Override
  public void unbind() {
    PersonReserveChangeHouseActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any unbind that re-enters or follows this one hits the check above.
    this.target = null;

    // Dropping the activity's view references means any later use of these fields fails with a
    // NullPointerException rather than touching a detached layout.
    target.tvTip = null;
    target.tvRenter = null;
    target.tvChoseRoom = null;
    target.tvPrice = null;
    target.tvReason = null;
    target.llReason = null;
    target.tvOnLiveTime = null;
    target.llOnLiveTime = null;
    target.tvOnRentTime = null;
    target.llOnRentTime = null;
    target.edContractPrice = null;
    target.edDeposit = null;
    target.llChange = null;
    target.tvNext = null;
    target.linSuccess = null;
    target.llButton = null;
    target.rvTime = null;
    target.tvPays = null;

    // Listeners are removed so the views can no longer call onClick on an activity that has been
    // unbound.
    tvChoseRoomView.setOnClickListener(null);
    tvChoseRoomView = null;
    llReasonView.setOnClickListener(null);
    llReasonView = null;
    llOnLiveTimeView.setOnClickListener(null);
    llOnLiveTimeView = null;
    llOnRentTimeView.setOnClickListener(null);
    llOnRentTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvMonthPayView.setOnClickListener(null);
    tvMonthPayView = null;
    tvSeasonPayView.setOnClickListener(null);
    tvSeasonPayView = null;
    tvHalfYearPayView.setOnClickListener(null);
    tvHalfYearPayView = null;
    tvYearPayView.setOnClickListener(null);
    tvYearPayView = null;
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    tvToBackView.setOnClickListener(null);
    tvToBackView = null;

    // The base class clears its own bindings last, after this subclass has cleared everything it
    // set.
    super.unbind();
  }
}
