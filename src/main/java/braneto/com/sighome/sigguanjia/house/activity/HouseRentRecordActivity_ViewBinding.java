/*
 * Binds the back icon, the title text, the record list and the refresh layout of
 * HouseRentRecordActivity into its fields, and clears them again on unbind; no click handlers are
 * attached here.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class HouseRentRecordActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private HouseRentRecordActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public HouseRentRecordActivity_ViewBinding(HouseRentRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout or the view is not of the
   * stated type.
   */
  public HouseRentRecordActivity_ViewBinding(HouseRentRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.rvRent = Utils.findRequiredViewAsType(source, R.id.rv_rent, "field 'rvRent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call because target is cleared first; the fields are nulled before the
    // base binding releases its own views.
    HouseRentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvFloor = null;
    target.rvRent = null;
    target.refresh = null;

    super.unbind();
  }
}
