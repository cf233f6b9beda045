/*
 * Binds the bill list screen's views to fields of BillListActivity and sends clicks on eight of
 * them to the activity's single onViewClicked method. The constructor looks each view up by id
 * under the given root, checks its type, stores it in the activity and keeps every clickable view
 * so its listener can be removed later. Binding must happen after the activity's content is in
 * place, or the required lookups fail. unbind clears the activity's fields and listeners, works
 * only once, and hands off to the base binding last.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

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

public class BillListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Kept until unbind; unbind treats null as already cleared.
   */
  private BillListActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener, which holds a reference to the
   * activity.
   */
  private View timeClickView;
  private View floorClickView;
  private View payClickView;
  private View billClickView;
  private View wayClickView;
  private View leftClickView;
  private View rightClickView;
  private View searchClickView;

  /**
   * Uses the window's decor view as the root, so ids from the activity's content view and the base
   * layout can be found from it.
   */
  public BillListActivity_ViewBinding(BillListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    // The base binding runs first and binds the fields that AbstractBaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    // castView fails with an error naming 'tvTime' if the view is not a TextView.
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked with the clicked view, so the activity
        // has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which combines the lookup and the
    // type check.
    target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'tvIncomeTotal'", TextView.class);
    target.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tvIncomeNum'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvOutTotal = Utils.findRequiredViewAsType(source, R.id.tv_out_total, "field 'tvOutTotal'", TextView.class);
    target.tvOutNum = Utils.findRequiredViewAsType(source, R.id.tv_out_num, "field 'tvOutNum'", TextView.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_floor, "field 'tvFloor' and method 'onViewClicked'");
    target.tvFloor = Utils.castView(view, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    floorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    billClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_way, "field 'tvWay' and method 'onViewClicked'");
    target.tvWay = Utils.castView(view, R.id.tv_way, "field 'tvWay'", TextView.class);
    wayClickView = view;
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
    // The search view is bound from tv_search into the field ivSearch and typed as a TextView.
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
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshLayout.class);
    // emptyView is kept as a plain View, so no type check is made.
    target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // A second call throws here rather than running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    // Releases every bound view reference so the views can be collected while the activity object
    // lives on.
    target.tvTime = null;
    target.tvIncomeTotal = null;
    target.tvIncomeNum = null;
    target.tvIncome = null;
    target.tvOutTotal = null;
    target.tvOutNum = null;
    target.tvOut = null;
    target.rvBill = null;
    target.tvFloor = null;
    target.tvPay = null;
    target.tvBill = null;
    target.tvWay = null;
    target.llSel = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.rlRight = null;
    target.ivSearch = null;
    target.edSearch = null;
    target.rlSearch = null;
    target.layoutRefresh = null;
    target.emptyView = null;

    // Each listener is removed before its view reference is dropped, because the listeners capture
    // the activity.
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    floorClickView.setOnClickListener(null);
    floorClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    billClickView.setOnClickListener(null);
    billClickView = null;
    wayClickView.setOnClickListener(null);
    wayClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;

    // Base fields are cleared last, after this class's own state.
    super.unbind();
  }
}
