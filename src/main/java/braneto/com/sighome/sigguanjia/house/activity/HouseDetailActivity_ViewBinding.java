/*
 * Connects HouseDetailActivity's annotated fields to views looked up by id under a root view,
 * casting each one to its declared type. It also attaches listeners that send clicks on ll_sat,
 * ll_setting, iv_back and tv_move to onViewClicked. The four clickable views are kept in fields so
 * unbind can detach their listeners later. unbind also clears every bound field of the activity
 * and may run only once.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class HouseDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private HouseDetailActivity target;

  /**
   * This field and the next three hold ll_sat, ll_setting, iv_back and tv_move, in that order, so
   * unbind can remove their listeners.
   */
  private View view7f090356;

  private View view7f090358;

  private View view7f09021d;

  private View view7f090753;

  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    // The parent binding runs first with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the string names the field and the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_sat, "field 'llSat' and method 'onViewClicked'");
    target.llSat = Utils.castView(view, R.id.ll_sat, "field 'llSat'", LinearLayout.class);
    view7f090356 = view;
    // The debouncing listener suppresses rapid repeated clicks and forwards the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvApartName = Utils.findRequiredViewAsType(source, R.id.tv_apart_name, "field 'tvApartName'", TextView.class);
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_villageName, "field 'tvVillageName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvToward = Utils.findRequiredViewAsType(source, R.id.tv_toward, "field 'tvToward'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvLease = Utils.findRequiredViewAsType(source, R.id.tv_lease, "field 'tvLease'", TextView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvBanNum = Utils.findRequiredViewAsType(source, R.id.tv_ban_num, "field 'tvBanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_move, "field 'tvMove' and method 'onViewClicked'");
    target.tvMove = Utils.castView(view, R.id.tv_move, "field 'tvMove'", TextView.class);
    view7f090753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSat = null;
    target.llSetting = null;
    target.ivBack = null;
    target.banner = null;
    target.tvApartName = null;
    target.tvVillageName = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.tvToward = null;
    target.tvFloor = null;
    target.tvLease = null;
    target.tvLayout = null;
    target.recycler = null;
    target.tvBanNum = null;
    target.tvMove = null;

    // Removing the listeners drops the anonymous classes that reference the target.
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f090753.setOnClickListener(null);
    view7f090753 = null;

    // The parent unbinding runs last, after this class's fields are cleared.
    super.unbind();
  }
}
