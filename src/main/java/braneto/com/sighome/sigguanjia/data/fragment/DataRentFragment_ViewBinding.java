/*
 * Links each annotated view field of DataRentFragment to its view in the inflated layout, looked
 * up by id and cast to the field's type. The constructor fills the fields and unbind sets them all
 * back to null. A second unbind throws instead of clearing twice.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class DataRentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; its null state marks the bindings as
   * released.
   */
  private DataRentFragment target;

  @UiThread
  public DataRentFragment_ViewBinding(DataRentFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field, instead of leaving
    // it null.
    target.rvRent = Utils.findRequiredViewAsType(source, R.id.rv_rent, "field 'rvRent'", RecyclerView.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
    target.tvToRent = Utils.findRequiredViewAsType(source, R.id.tv_to_rent, "field 'tvToRent'", TextView.class);
    target.tvRental = Utils.findRequiredViewAsType(source, R.id.tv_rental, "field 'tvRental'", TextView.class);
    target.tvMonthDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_detail_title, "field 'tvMonthDetailTitle'", TextView.class);
    target.tvMonthDetailPercent = Utils.findRequiredViewAsType(source, R.id.tv_month_detail_percent, "field 'tvMonthDetailPercent'", TextView.class);
    target.tvHintTrend = Utils.findRequiredViewAsType(source, R.id.tv_hint_trend, "field 'tvHintTrend'", TextView.class);
    target.ivTrend = Utils.findRequiredViewAsType(source, R.id.iv_trend, "field 'ivTrend'", ImageView.class);
    target.tvTrend = Utils.findRequiredViewAsType(source, R.id.tv_trend, "field 'tvTrend'", TextView.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    // Bound as a plain View, so no type check or cast applies.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRentFragment target = this.target;
    // Guards against double unbinding, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding itself no longer keeps the
    // fragment reachable.
    this.target = null;

    target.rvRent = null;
    target.rvRanking = null;
    target.tvToRent = null;
    target.tvRental = null;
    target.tvMonthDetailTitle = null;
    target.tvMonthDetailPercent = null;
    target.tvHintTrend = null;
    target.ivTrend = null;
    target.tvTrend = null;
    target.llRate = null;
    target.emptyView = null;
  }
}
