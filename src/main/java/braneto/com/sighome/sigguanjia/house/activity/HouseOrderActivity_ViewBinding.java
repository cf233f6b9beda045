/*
 * Binds the order-form views of HouseOrderActivity into the activity's fields and routes clicks on
 * ten of them to the activity's single onClick method. The constructor looks up every view under
 * one root, casts it to the field's type and remembers each clickable view. The four
 * payment-period views feed both click handling and the grouped tvPays array. unbind reverses all
 * of this: it clears the fields, detaches the listeners and then lets the base binding clean up
 * its own views, and it may run only once.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class HouseOrderActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already cleared.
   */
  private HouseOrderActivity target;

  /**
   * Each onClick* field keeps the view that received a click listener so unbind can detach it
   * later; the month, season, half-year and year pay views are held only through these fields and
   * tvPays.
   */
  private View onClickIdType;

  private View onClickNext;

  private View onClickLiveInDate;

  private View onClickToContract;

  private View onClickToBack;

  private View onClickRentInDate;

  private View onClickMonthPay;

  private View onClickSeasonPay;

  private View onClickHalfYearPay;

  private View onClickYearPay;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this is called.
   */
  public HouseOrderActivity_ViewBinding(HouseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first so inherited views are bound before this class's own; every
   * required lookup throws if the id is absent from the layout or the view has the wrong type, so
   * the layout must contain all ids listed below.
   */
  public HouseOrderActivity_ViewBinding(final HouseOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    // Clickable views follow one pattern: look up once, cast into the field, remember the view for
    // unbind, then attach a listener that forwards to target.onClick, which must tell the buttons
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_id_type, "field 'tvIdType' and method 'onClick'");
    target.tvIdType = Utils.castView(view, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    onClickIdType = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double tap
    // normally reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    onClickNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_in_date, "field 'tvLiveInDate' and method 'onClick'");
    target.tvLiveInDate = Utils.castView(view, R.id.tv_live_in_date, "field 'tvLiveInDate'", TextView.class);
    onClickLiveInDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvApartName = Utils.findRequiredViewAsType(source, R.id.tv_apart_name, "field 'tvApartName'", TextView.class);
    target.tvApartMessage = Utils.findRequiredViewAsType(source, R.id.tv_apart_message, "field 'tvApartMessage'", TextView.class);
    target.edCPrice = Utils.findRequiredViewAsType(source, R.id.ed_c_price, "field 'edCPrice'", EditText.class);
    target.tvYPrice = Utils.findRequiredViewAsType(source, R.id.tv_y_price, "field 'tvYPrice'", TextView.class);
    target.scrollTop = Utils.findRequiredViewAsType(source, R.id.scroll_top, "field 'scrollTop'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_contract, "field 'tvToContract' and method 'onClick'");
    target.tvToContract = Utils.castView(view, R.id.tv_to_contract, "field 'tvToContract'", TextView.class);
    onClickToContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_back, "field 'tvToBack' and method 'onClick'");
    target.tvToBack = Utils.castView(view, R.id.tv_to_back, "field 'tvToBack'", TextView.class);
    onClickToBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent_in_date, "field 'tvRentInDate' and method 'onClick'");
    target.tvRentInDate = Utils.castView(view, R.id.tv_rent_in_date, "field 'tvRentInDate'", TextView.class);
    onClickRentInDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay views get no single-view field; only their click wiring is set up here, and their
    // TextView references come from tvPays below.
    view = Utils.findRequiredView(source, R.id.tv_month_pay, "method 'onClick'");
    onClickMonthPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_season_pay, "method 'onClick'");
    onClickSeasonPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half_year_pay, "method 'onClick'");
    onClickHalfYearPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year_pay, "method 'onClick'");
    onClickYearPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four pay views are looked up again and cast; nulls would be filtered out, but the
    // required lookups already throw on a missing view, so the array always holds four entries in
    // month, season, half-year, year order.
    target.tvPays = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_season_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_half_year_pay, "field 'tvPays'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_year_pay, "field 'tvPays'", TextView.class));
  }

  @Override
  public void unbind() {
    // A second unbind call fails here with IllegalStateException, because target is cleared on the
    // first call before anything else is released.
    HouseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPersonPhone = null;
    target.etPersonName = null;
    target.tvIdType = null;
    target.etPersonId = null;
    target.tvNext = null;
    target.recycler = null;
    target.tvLiveInDate = null;
    target.tvApartName = null;
    target.tvApartMessage = null;
    target.edCPrice = null;
    target.tvYPrice = null;
    target.scrollTop = null;
    target.tvToContract = null;
    target.tvToBack = null;
    target.tvRentInDate = null;
    target.tvPays = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity after unbinding.
    onClickIdType.setOnClickListener(null);
    onClickIdType = null;
    onClickNext.setOnClickListener(null);
    onClickNext = null;
    onClickLiveInDate.setOnClickListener(null);
    onClickLiveInDate = null;
    onClickToContract.setOnClickListener(null);
    onClickToContract = null;
    onClickToBack.setOnClickListener(null);
    onClickToBack = null;
    onClickRentInDate.setOnClickListener(null);
    onClickRentInDate = null;
    onClickMonthPay.setOnClickListener(null);
    onClickMonthPay = null;
    onClickSeasonPay.setOnClickListener(null);
    onClickSeasonPay = null;
    onClickHalfYearPay.setOnClickListener(null);
    onClickHalfYearPay = null;
    onClickYearPay.setOnClickListener(null);
    onClickYearPay = null;

    // The base cleanup runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
