/*
 * Binds the equipment list screen's views into fields of EquipmentListActivity and sends clicks on
 * six of them to its single onViewClicked handler. The handler gets the clicked view, so it must
 * tell the six apart by id. The constructor looks up each view under a root view, casts it to its
 * field type and attaches a debouncing listener where a click is needed. Each clickable view is
 * also kept in a private field so that unbind can detach its listener. unbind then clears the
 * activity's fields, removes the listeners and finally lets the base binding release its own
 * views.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class EquipmentListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private EquipmentListActivity target;

  /**
   * Held only so unbind can remove its listener; the five click views below follow the same
   * pattern.
   */
  private View buildClickView;

  private View typeClickView;

  private View statusClickView;

  private View leftClickView;

  private View rightClickView;

  private View searchClickView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's inflated layout.
   */
  public EquipmentListActivity_ViewBinding(EquipmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentListActivity_ViewBinding(final EquipmentListActivity target, View source) {
    // The base binding runs first, so the views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type. A layout change therefore fails at bind time instead of leaving a null
    // for later code.
    target.rvEquipment = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvEquipment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_build, "field 'tvBuild' and method 'onViewClicked'");
    target.tvBuild = Utils.castView(view, R.id.tv_build, "field 'tvBuild'", TextView.class);
    buildClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    statusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSel = Utils.findRequiredViewAsType(source, R.id.ll_sel, "field 'llSel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    // The search view is looked up by tv_search and cast to TextView, matching how ivSearch is
    // declared in the activity.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.tv_search, "field 'ivSearch'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivBuild = Utils.findRequiredViewAsType(source, R.id.iv_build, "field 'ivBuild'", ImageView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshLayout.class);
  }

  /**
   * Must be called once per binding; a second call throws because the first call already cleared
   * target.
   */
  @Override
  public void unbind() {
    EquipmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.rvEquipment = null;
    target.tvBuild = null;
    target.tvType = null;
    target.tvStatus = null;
    target.llSel = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.rlRight = null;
    target.ivSearch = null;
    target.edSearch = null;
    target.rlSearch = null;
    target.ivStatus = null;
    target.ivType = null;
    target.ivBuild = null;
    target.layoutRefresh = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it alive.
    buildClickView.setOnClickListener(null);
    buildClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    statusClickView.setOnClickListener(null);
    statusClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;

    // The base class is unbound last, after this subclass's own references are gone.
    super.unbind();
  }
}
