/*
 * Connects PersonContractChangeActivity to its layout through ButterKnife. The constructor looks
 * up each required view by id, stores it in the activity's fields and attaches debounced click
 * listeners that all route to the activity's single onClick switch. unbind reverses this: it nulls
 * the fields, detaches the listeners and then lets the base binding clear its own views. The
 * bindings must exist before the activity touches its view fields, and unbind may run only once.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class PersonContractChangeActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private PersonContractChangeActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View tvEndTimeView;
  private View tvMonthPayView;
  private View tvSeasonPayView;
  private View tvHalfYearPayView;
  private View tvYearPayView;
  private View tvPriceChangeView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public PersonContractChangeActivity_ViewBinding(PersonContractChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonContractChangeActivity_ViewBinding(final PersonContractChangeActivity target,
      View source) {
    // The base class binds its own views before this class binds the contract-change ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    // The debounced listener ignores a click that follows another too closely, so quick double
    // taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only assigned; they have no click handling.
    target.recyclerTime = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'recyclerTime'", RecyclerView.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_price_change, "method 'onClick'");
    tvPriceChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order here fixes the tvPays indexes (month, season, half year, year) that the activity's
    // viewChange depends on. Each lookup is required, so a missing view throws before any null
    // could be filtered out.
    target.tvPays = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_season_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_half_year_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_year_pay, "field 'tvPays'", TextView.class));
  }

  @Override
  public void unbind() {
    PersonContractChangeActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEndTime = null;
    target.recyclerTime = null;
    target.edRemark = null;
    target.tvPrice = null;
    target.tvPays = null;

    // Detaching each listener drops the views' references back to the activity.
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvMonthPayView.setOnClickListener(null);
    tvMonthPayView = null;
    tvSeasonPayView.setOnClickListener(null);
    tvSeasonPayView = null;
    tvHalfYearPayView.setOnClickListener(null);
    tvHalfYearPayView = null;
    tvYearPayView.setOnClickListener(null);
    tvYearPayView = null;
    tvPriceChangeView.setOnClickListener(null);
    tvPriceChangeView = null;

    // Called last, so the base bindings are cleared only after this class's bindings.
    super.unbind();
  }
}
