/*
 * Binds each view field of PatrolDetailActivity to its layout id through ButterKnife's Utils, and
 * clears the fields on unbind. The target-only constructor searches the window's decor view; the
 * two-argument one searches the given source view and also runs the base class binding first.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class PatrolDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private PatrolDetailActivity target;

  @UiThread
  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
    // Uses the whole window's decor view as the root, so every id is looked up across the full
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.vp_patroldetail_banner, "field 'bannerPager'", ViewPager2.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_patroldetail, "field 'viewPager2'", ViewPager2.class);
    target.tvBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvBannerNum'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_patrol_tab, "field 'llTab'", LinearLayout.class);
    target.tvTabMethod = Utils.findRequiredViewAsType(source, R.id.tv_patrol_tab_method, "field 'tvTabMethod'", TextView.class);
    target.tvTabRecord = Utils.findRequiredViewAsType(source, R.id.tv_patrol_tab_record, "field 'tvTabRecord'", TextView.class);
    target.tvPatrol = Utils.findRequiredViewAsType(source, R.id.tv_patrol_detail_patrol, "field 'tvPatrol'", TextView.class);
    target.rlBannerContainer = Utils.findRequiredViewAsType(source, R.id.rl_patrol_headcontainer, "field 'rlBannerContainer'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_patrol_detail_address, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_patrol_info, "field 'tvContent'", TextView.class);
    target.tvPatrolName = Utils.findRequiredViewAsType(source, R.id.tv_patrol_name, "field 'tvPatrolName'", TextView.class);
  }

  @Override
  public void unbind() {
    PatrolDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so any use after unbind
    // fails on null.
    target.bannerPager = null;
    target.viewPager2 = null;
    target.tvBannerNum = null;
    target.llTab = null;
    target.tvTabMethod = null;
    target.tvTabRecord = null;
    target.tvPatrol = null;
    target.rlBannerContainer = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvPatrolName = null;

    // The base class clears its own bindings only after this class has cleared its fields.
    super.unbind();
  }
}
