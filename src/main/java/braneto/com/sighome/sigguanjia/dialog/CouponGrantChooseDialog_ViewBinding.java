/*
 * Connects the filter dialog's fields and click handling to views found by id under a root view,
 * and undoes this on unbind. The constructor assigns the date labels and the two lists to fields
 * and sets a click listener on each of the eleven clickable views. Each listener forwards to the
 * dialog's onClick. It then fills the type and status arrays. Every clickable view is also kept in
 * a private field so that unbind can detach its listener after clearing the dialog's fields.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class CouponGrantChooseDialog_ViewBinding implements Unbinder {
  private CouponGrantChooseDialog target;

  /**
   * These view references are held only so that unbind can remove the listener set on each view.
   */
  private View startTimeClick;
  private View endTimeClick;
  private View typeSellClick;
  private View typeDirectClick;
  private View statusUnUseClick;
  private View statusUsedClick;
  private View statusExpireClick;
  private View statusEffectiveClick;
  private View statusRecycleClick;
  private View resetClick;
  private View commitClick;

  /**
   * Searches the dialog window's decor view, so it must run after the dialog's content view is
   * set, or the required lookups fail.
   */
  public CouponGrantChooseDialog_ViewBinding(CouponGrantChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can capture it and call its onClick.
   */
  public CouponGrantChooseDialog_ViewBinding(final CouponGrantChooseDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. The description string is used in
    // the error thrown if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks and then calls doClick. doClick passes
    // the view to the dialog's single onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two lists take part in no click handling here; their item clicks are set up by the
    // dialog itself in onCreate.
    target.recyclerParentFee = Utils.findRequiredViewAsType(source, R.id.recycler_parent_fee, "field 'recyclerParentFee'", RecyclerView.class);
    target.recyclerFee = Utils.findRequiredViewAsType(source, R.id.recycler_fee, "field 'recyclerFee'", RecyclerView.class);
    // The type and status views get only a listener here; they are looked up again below to build
    // the arrays.
    view = Utils.findRequiredView(source, R.id.tv_type_sell, "method 'onClick'");
    typeSellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_direct, "method 'onClick'");
    typeDirectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_un_use, "method 'onClick'");
    statusUnUseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_used, "method 'onClick'");
    statusUsedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_expire, "method 'onClick'");
    statusExpireClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_effective, "method 'onClick'");
    statusEffectiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_recycle, "method 'onClick'");
    statusRecycleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    resetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Array order decides the index each view gets in setTvTypes and setTvStatus, so it must stay
    // in step with the codes used there. Sell and direct are 0 and 1; unused, used, expired,
    // recycled and effective are 0 to 4. The listener fields above are set in a different order,
    // which has no effect on these indexes.
    target.tvTypes = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_type_sell, "field 'tvTypes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_type_direct, "field 'tvTypes'", TextView.class));
    target.tvStatus = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_status_un_use, "field 'tvStatus'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_status_used, "field 'tvStatus'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_status_expire, "field 'tvStatus'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_status_recycle, "field 'tvStatus'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_status_effective, "field 'tvStatus'", TextView.class));
  }

  @Override
  public void unbind() {
    CouponGrantChooseDialog target = this.target;
    // Unbinding twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields first means later access to them from the dialog sees null
    // instead of detached views.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerParentFee = null;
    target.recyclerFee = null;
    target.tvTypes = null;
    target.tvStatus = null;

    // Removing each listener drops the reference it holds to the dialog, so the views no longer
    // call back into it. Nulling the fields releases the views themselves.
    startTimeClick.setOnClickListener(null);
    startTimeClick = null;
    endTimeClick.setOnClickListener(null);
    endTimeClick = null;
    typeSellClick.setOnClickListener(null);
    typeSellClick = null;
    typeDirectClick.setOnClickListener(null);
    typeDirectClick = null;
    statusUnUseClick.setOnClickListener(null);
    statusUnUseClick = null;
    statusUsedClick.setOnClickListener(null);
    statusUsedClick = null;
    statusExpireClick.setOnClickListener(null);
    statusExpireClick = null;
    statusEffectiveClick.setOnClickListener(null);
    statusEffectiveClick = null;
    statusRecycleClick.setOnClickListener(null);
    statusRecycleClick = null;
    resetClick.setOnClickListener(null);
    resetClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
  }
}
