/*
 * Connects RepairListNewActivity's annotated fields and its click handler to the views of its
 * layout, using ButterKnife's view lookups. The constructor looks up each view, assigns it to the
 * activity and routes clicks on four views to onViewClicked. unbind reverses all of this and may
 * be called only once.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.BaseViewPager;
import braneto.com.sighome.sigguanjia.R;

public class RepairListNewActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RepairListNewActivity target;

  /**
   * The four click views are kept so that unbind can remove their listeners; each one matches the
   * view set in the constructor.
   */
  private View view7f090250;

  private View view7f090269;

  private View view7f090872;

  private View view7f09085b;

  @UiThread
  public RepairListNewActivity_ViewBinding(RepairListNewActivity target) {
    // Uses the activity's whole window as the root view for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairListNewActivity_ViewBinding(final RepairListNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails here rather than later.
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vpList'", BaseViewPager.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f090250 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f090872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // tv_repair_add has a click handler but no field, so only the listener is stored.
    view = Utils.findRequiredView(source, R.id.tv_repair_add, "method 'onViewClicked'");
    view7f09085b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairListNewActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpList = null;
    target.tabList = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.rlRight = null;
    target.tvSearch = null;
    target.edSearch = null;
    target.rlSearch = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090872.setOnClickListener(null);
    view7f090872 = null;
    view7f09085b.setOnClickListener(null);
    view7f09085b = null;

    super.unbind();
  }
}
