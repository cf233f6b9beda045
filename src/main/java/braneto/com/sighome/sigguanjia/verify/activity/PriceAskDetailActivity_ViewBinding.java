/*
 * Binds PriceAskDetailActivity's view fields and its cancel click. The constructor looks up each
 * id in the source view and assigns it to the matching activity field, failing if a required view
 * is missing or has the wrong type. It also routes tv_cancel clicks to onViewClicked through a
 * debouncing listener. unbind reverses this: it nulls every field and detaches the click listener
 * before letting the base class clear its own bindings.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class PriceAskDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses it to detect a second unbind.
   */
  private PriceAskDetailActivity target;

  /**
   * Keeps the tv_cancel view so unbind can remove the click listener set on it.
   */
  private View view7f090624;

  public PriceAskDetailActivity_ViewBinding(PriceAskDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PriceAskDetailActivity_ViewBinding(final PriceAskDetailActivity target, View source) {
    // The base class binds its own fields first, using the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // string names the field in that error.
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.tvMonthNumberBefore = Utils.findRequiredViewAsType(source, R.id.tv_month_number_before, "field 'tvMonthNumberBefore'", TextView.class);
    target.tvMonthNumberAfter = Utils.findRequiredViewAsType(source, R.id.tv_month_number_after, "field 'tvMonthNumberAfter'", TextView.class);
    target.ivPriceMonth = Utils.findRequiredViewAsType(source, R.id.iv_price_month, "field 'ivPriceMonth'", ImageView.class);
    target.tvPriceMonthCent = Utils.findRequiredViewAsType(source, R.id.tv_price_month_cent, "field 'tvPriceMonthCent'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    target.tvPriceStatus = Utils.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tvPriceStatus'", TextView.class);
    target.tvMonthNumberBeforeUnit = Utils.findRequiredViewAsType(source, R.id.tv_month_number_before_unit, "field 'tvMonthNumberBeforeUnit'", TextView.class);
    target.tvMonthNumberAfterUnit = Utils.findRequiredViewAsType(source, R.id.tv_month_number_after_unit, "field 'tvMonthNumberAfterUnit'", TextView.class);
    target.linProgress = Utils.findRequiredViewAsType(source, R.id.lin_progress, "field 'linProgress'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.clVillageContent = Utils.findRequiredViewAsType(source, R.id.cl_village_content, "field 'clVillageContent'", ConstraintLayout.class);
    target.clPatchContent = Utils.findRequiredViewAsType(source, R.id.cl_patch_content, "field 'clPatchContent'", ConstraintLayout.class);
    target.tvVillageHint = Utils.findRequiredViewAsType(source, R.id.tv_village_hint, "field 'tvVillageHint'", TextView.class);
    target.tvVillageRoom = Utils.findRequiredViewAsType(source, R.id.tv_village_room, "field 'tvVillageRoom'", TextView.class);
    target.tvVillageRoomType = Utils.findRequiredViewAsType(source, R.id.tv_village_room_type, "field 'tvVillageRoomType'", TextView.class);
    target.tvVillageChangeContent = Utils.findRequiredViewAsType(source, R.id.tv_village_change_content, "field 'tvVillageChangeContent'", TextView.class);
    target.ivVillagePrice = Utils.findRequiredViewAsType(source, R.id.iv_village_price, "field 'ivVillagePrice'", ImageView.class);
    target.tvVillagePercent = Utils.findRequiredViewAsType(source, R.id.tv_village_percent, "field 'tvVillagePercent'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.ivPatchPic = Utils.findRequiredViewAsType(source, R.id.iv_patch_pic, "field 'ivPatchPic'", ImageView.class);
    target.tvPatchName = Utils.findRequiredViewAsType(source, R.id.tv_patch_name, "field 'tvPatchName'", TextView.class);
    // A plain required lookup, because only a click listener is attached and no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090624 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PriceAskDetailActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.rvProgress = null;
    target.tvMonthNumberBefore = null;
    target.tvMonthNumberAfter = null;
    target.ivPriceMonth = null;
    target.tvPriceMonthCent = null;
    target.llCancel = null;
    target.tvBuildName = null;
    target.tvPriceStatus = null;
    target.tvMonthNumberBeforeUnit = null;
    target.tvMonthNumberAfterUnit = null;
    target.linProgress = null;
    target.llContent = null;
    target.clVillageContent = null;
    target.clPatchContent = null;
    target.tvVillageHint = null;
    target.tvVillageRoom = null;
    target.tvVillageRoomType = null;
    target.tvVillageChangeContent = null;
    target.ivVillagePrice = null;
    target.tvVillagePercent = null;
    target.tvStartDate = null;
    target.ivPatchPic = null;
    target.tvPatchName = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    view7f090624.setOnClickListener(null);
    view7f090624 = null;

    // The base class unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
