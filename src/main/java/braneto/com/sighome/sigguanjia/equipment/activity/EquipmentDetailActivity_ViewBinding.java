/*
 * Binds EquipmentDetailActivity's views and its shared click handler. The constructor looks up
 * each view by id under a root view, stores it in the activity's fields and, for clickable views,
 * keeps the view in a local field with a debouncing listener that calls onViewClicked. unbind()
 * reverses this: it clears the activity's fields, then removes each listener before handing off to
 * the base binding. Construction must come before unbind, and unbind may run only once.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

/**
 * Binds EquipmentDetailActivity's views and routes its clicks to onViewClicked, and unbinds them so the views
 * no longer reference the activity.
 */
public class EquipmentDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private EquipmentDetailActivity target;

  /**
   * These fields keep each view that got a listener, so that unbind can detach the listener
   * without another lookup.
   */
  private View eleMoreClickView;

  private View ivBackClickView;

  private View lockMoreClickView;

  private View rlElecClickView;

  private View rlWaterClickView;

  private View waterMoreClickView;

  private View tvBindLockClickView;

  private View tvBindWaterClickView;

  private View tvBindEleClickView;

  private View tvWaterGetNumClickView;

  private View tvElecGetNumClickView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found.
   */
  public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first, so its views are bound before this class's views.
   */
  public EquipmentDetailActivity_ViewBinding(final EquipmentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from the layout. A layout change therefore fails here, at bind time, not later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view is not an ImageView.
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a repeat click that comes before the first has been handled,
    // so a double tap does not run onViewClicked twice. Every clickable view here sends its clicks
    // to that one method, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call and fails in the same way on
    // a missing id or a wrong type.
    target.svHead = Utils.findRequiredViewAsType(source, R.id.sv_head, "field 'svHead'", HorizontalScrollView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    // No type is given here, so waterStatus receives a plain View. The same holds for lockStatus
    // and eleStatus.
    target.waterStatus = Utils.findRequiredView(source, R.id.water_status, "field 'waterStatus'");
    target.waterOnlineStatus = Utils.findRequiredViewAsType(source, R.id.water_online_status, "field 'waterOnlineStatus'", TextView.class);
    target.tvWaterNum = Utils.findRequiredViewAsType(source, R.id.tv_water_num, "field 'tvWaterNum'", TextView.class);
    target.tvWaterTime = Utils.findRequiredViewAsType(source, R.id.tv_water_time, "field 'tvWaterTime'", TextView.class);
    // The "get reading" buttons are bound as Button, so the layout must declare Button (or a
    // subclass) at these ids.
    view = Utils.findRequiredView(source, R.id.tv_water_get_num, "field 'tvWaterGetNum' and method 'onViewClicked'");
    target.tvWaterGetNum = Utils.castView(view, R.id.tv_water_get_num, "field 'tvWaterGetNum'", Button.class);
    tvWaterGetNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_more, "field 'waterMore' and method 'onViewClicked'");
    target.waterMore = Utils.castView(view, R.id.water_more, "field 'waterMore'", ImageView.class);
    waterMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_water, "field 'tvBindWater' and method 'onViewClicked'");
    target.tvBindWater = Utils.castView(view, R.id.tv_bind_water, "field 'tvBindWater'", TextView.class);
    tvBindWaterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_water, "field 'rlWater' and method 'onViewClicked'");
    target.rlWater = Utils.castView(view, R.id.rl_water, "field 'rlWater'", RelativeLayout.class);
    rlWaterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lockStatus = Utils.findRequiredView(source, R.id.lock_status, "field 'lockStatus'");
    target.lockOnlineStatus = Utils.findRequiredViewAsType(source, R.id.lock_online_status, "field 'lockOnlineStatus'", TextView.class);
    target.lockDataIcon = Utils.findRequiredViewAsType(source, R.id.lock_data_icon, "field 'lockDataIcon'", ImageView.class);
    target.lockData = Utils.findRequiredViewAsType(source, R.id.lock_data, "field 'lockData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_lock, "field 'tvBindLock' and method 'onViewClicked'");
    target.tvBindLock = Utils.castView(view, R.id.tv_bind_lock, "field 'tvBindLock'", TextView.class);
    tvBindLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_more, "field 'lockMore' and method 'onViewClicked'");
    target.lockMore = Utils.castView(view, R.id.lock_more, "field 'lockMore'", ImageView.class);
    lockMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eleStatus = Utils.findRequiredView(source, R.id.ele_status, "field 'eleStatus'");
    target.eleOnlineStatus = Utils.findRequiredViewAsType(source, R.id.ele_online_status, "field 'eleOnlineStatus'", TextView.class);
    target.tvElecNum = Utils.findRequiredViewAsType(source, R.id.tv_elec_num, "field 'tvElecNum'", TextView.class);
    target.tvElecTime = Utils.findRequiredViewAsType(source, R.id.tv_elec_time, "field 'tvElecTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_elec_get_num, "field 'tvElecGetNum' and method 'onViewClicked'");
    target.tvElecGetNum = Utils.castView(view, R.id.tv_elec_get_num, "field 'tvElecGetNum'", Button.class);
    tvElecGetNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ele_more, "field 'eleMore' and method 'onViewClicked'");
    target.eleMore = Utils.castView(view, R.id.ele_more, "field 'eleMore'", ImageView.class);
    eleMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_ele, "field 'tvBindEle' and method 'onViewClicked'");
    target.tvBindEle = Utils.castView(view, R.id.tv_bind_ele, "field 'tvBindEle'", TextView.class);
    tvBindEleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is rlEle but the id is rl_elec, so renaming either side means updating this pair.
    view = Utils.findRequiredView(source, R.id.rl_elec, "field 'rlEle' and method 'onViewClicked'");
    target.rlEle = Utils.castView(view, R.id.rl_elec, "field 'rlEle'", RelativeLayout.class);
    rlElecClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared. Otherwise it clears this class's fields and
   * listeners and then calls the base unbind.
   */
  @Override
  public void unbind() {
    // Reads into a local and clears the field before any other work. A failure later in this
    // method still leaves the binding marked as cleared.
    EquipmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.back = null;
    target.svHead = null;
    target.roomName = null;
    target.waterStatus = null;
    target.waterOnlineStatus = null;
    target.tvWaterNum = null;
    target.tvWaterTime = null;
    target.tvWaterGetNum = null;
    target.waterMore = null;
    target.tvBindWater = null;
    target.rlWater = null;
    target.lockStatus = null;
    target.lockOnlineStatus = null;
    target.lockDataIcon = null;
    target.lockData = null;
    target.tvBindLock = null;
    target.lockMore = null;
    target.eleStatus = null;
    target.eleOnlineStatus = null;
    target.tvElecNum = null;
    target.tvElecTime = null;
    target.tvElecGetNum = null;
    target.eleMore = null;
    target.tvBindEle = null;
    target.rlEle = null;

    // Each anonymous listener captures the activity, so removing it lets the views let go of the
    // activity.
    eleMoreClickView.setOnClickListener(null);
    eleMoreClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    lockMoreClickView.setOnClickListener(null);
    lockMoreClickView = null;
    rlElecClickView.setOnClickListener(null);
    rlElecClickView = null;
    rlWaterClickView.setOnClickListener(null);
    rlWaterClickView = null;
    waterMoreClickView.setOnClickListener(null);
    waterMoreClickView = null;
    tvBindLockClickView.setOnClickListener(null);
    tvBindLockClickView = null;
    tvBindWaterClickView.setOnClickListener(null);
    tvBindWaterClickView = null;
    tvBindEleClickView.setOnClickListener(null);
    tvBindEleClickView = null;
    tvWaterGetNumClickView.setOnClickListener(null);
    tvWaterGetNumClickView = null;
    tvElecGetNumClickView.setOnClickListener(null);
    tvElecGetNumClickView = null;

    // The base binding is cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
