/*
 * Binds PatrolActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the building, status, date and add-custom views to onViewClicked. Each clickable view
 * is also kept in its own field so unbind can detach its listener. unbind then clears every bound
 * field and the target, and may run only once.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class PatrolActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private PatrolActivity target;

  private View view7f0902e7;

  private View view7f090301;

  private View view7f09035b;

  private View view7f0907a6;

  public PatrolActivity_ViewBinding(PatrolActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolActivity_ViewBinding(final PatrolActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw an exception naming the field when the id is missing or has another
    // view type, rather than leaving the field null.
    target.llFilterBar = Utils.findRequiredViewAsType(source, R.id.ll_sel, "field 'llFilterBar'", LinearLayout.class);
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_build, "field 'llBuild' and method 'onViewClicked'");
    target.llBuild = Utils.castView(view, R.id.ll_build, "field 'llBuild'", LinearLayout.class);
    view7f0902e7 = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap
    // opens a popup or the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onViewClicked'");
    target.llStatus = Utils.castView(view, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    view7f09035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    view7f090301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPatrol = Utils.findRequiredViewAsType(source, R.id.rv_patrol, "field 'rvPatrol'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_patrol, "field 'refreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_patrol_addcustom, "field 'tvAddCustom' and method 'onViewClicked'");
    target.tvAddCustom = Utils.castView(view, R.id.tv_patrol_addcustom, "field 'tvAddCustom'", TextView.class);
    view7f0907a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.llFilterBar = null;
    target.tvBuild = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.llBuild = null;
    target.llStatus = null;
    target.llDate = null;
    target.rvPatrol = null;
    target.refreshLayout = null;
    target.tvAddCustom = null;

    // Listeners are removed from the stored views so they no longer call back into the released
    // activity.
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f090301.setOnClickListener(null);
    view7f090301 = null;
    view7f0907a6.setOnClickListener(null);
    view7f0907a6 = null;

    // The superclass unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
