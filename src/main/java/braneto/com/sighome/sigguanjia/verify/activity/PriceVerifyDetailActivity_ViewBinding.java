/*
 * Connects PriceVerifyDetailActivity's annotated fields to views found by ID in the given root,
 * and routes taps on tv_cancel and tv_pass to its onViewClicked. The one-argument constructor uses
 * the window's decor view as the root. The superclass binds its own fields first. unbind reverses
 * the work: it clears every field and both click listeners before calling super.unbind, and it can
 * run only once.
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

public class PriceVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PriceVerifyDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the same view after the target's field has been
   * nulled.
   */
  private View tvCancelView;

  private View tvPassView;

  public PriceVerifyDetailActivity_ViewBinding(PriceVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceVerifyDetailActivity_ViewBinding(final PriceVerifyDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each findRequired lookup throws an error naming the field when the ID is absent from source,
    // so every listed view must exist in the layout.
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    View view;
    // The view is fetched once, cast into the field and given the click listener; the description
    // names both uses, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables, so a quick
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMonthNumberBefore = Utils.findRequiredViewAsType(source, R.id.tv_month_number_before, "field 'tvMonthNumberBefore'", TextView.class);
    target.tvMonthNumberAfter = Utils.findRequiredViewAsType(source, R.id.tv_month_number_after, "field 'tvMonthNumberAfter'", TextView.class);
    target.ivPriceMonth = Utils.findRequiredViewAsType(source, R.id.iv_price_month, "field 'ivPriceMonth'", ImageView.class);
    target.tvPriceMonthCent = Utils.findRequiredViewAsType(source, R.id.tv_price_month_cent, "field 'tvPriceMonthCent'", TextView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    target.tvPriceStatus = Utils.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tvPriceStatus'", TextView.class);
    target.tvMonthNumberBeforeUnit = Utils.findRequiredViewAsType(source, R.id.tv_month_number_before_unit, "field 'tvMonthNumberBeforeUnit'", TextView.class);
    target.tvMonthNumberAfterUnit = Utils.findRequiredViewAsType(source, R.id.tv_month_number_after_unit, "field 'tvMonthNumberAfterUnit'", TextView.class);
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
  }

  @Override
  public void unbind() {
    PriceVerifyDetailActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.tvMonthNumberBefore = null;
    target.tvMonthNumberAfter = null;
    target.ivPriceMonth = null;
    target.tvPriceMonthCent = null;
    target.llOperation = null;
    target.tvBuildName = null;
    target.tvPriceStatus = null;
    target.tvMonthNumberBeforeUnit = null;
    target.tvMonthNumberAfterUnit = null;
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

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;

    // The superclass clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
