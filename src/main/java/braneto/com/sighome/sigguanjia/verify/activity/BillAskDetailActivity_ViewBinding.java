/*
 * Connects BillAskDetailActivity's annotated fields to views in a given root and sends clicks on
 * the cancel button, both detail headers and the contract row to its onViewClicked. The
 * constructor looks up each view by id, failing when a required view is missing or has the wrong
 * type, and keeps the four clickable views so that unbind can detach their listeners. unbind
 * clears the fields and listeners and may run only once.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class BillAskDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private BillAskDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvCancelView;
  private View tvBillDetailView;
  private View tvBillDetailNowView;
  private View rlContractView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public BillAskDetailActivity_ViewBinding(BillAskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillAskDetailActivity_ViewBinding(final BillAskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    View view;
    // The view is found as a plain View first and cast afterwards, because the same view is needed
    // both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap opens the cancel dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    target.tvBillTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tvBillTime'", TextView.class);
    target.tvBillDay = Utils.findRequiredViewAsType(source, R.id.tv_bill_day, "field 'tvBillDay'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.tvBillPeriod = Utils.findRequiredViewAsType(source, R.id.tv_bill_period, "field 'tvBillPeriod'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bill_detail, "field 'tvBillDetail' and method 'onViewClicked'");
    target.tvBillDetail = Utils.castView(view, R.id.tv_bill_detail, "field 'tvBillDetail'", TextView.class);
    tvBillDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_detail_now, "field 'tvBillDetailNow' and method 'onViewClicked'");
    target.tvBillDetailNow = Utils.castView(view, R.id.tv_bill_detail_now, "field 'tvBillDetailNow'", TextView.class);
    tvBillDetailNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBillNow = Utils.findRequiredViewAsType(source, R.id.rv_bill_now, "field 'rvBillNow'", RecyclerView.class);
    // The contract row has no field in the activity; it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_contract, "method 'onViewClicked'");
    rlContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillAskDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields on a target that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.rvBill = null;
    target.rlContent = null;
    target.tvCancel = null;
    target.tvBuildName = null;
    target.tvBillStatus = null;
    target.tvBillTime = null;
    target.tvBillDay = null;
    target.tvBillType = null;
    target.tvBillNumber = null;
    target.tvBillPeriod = null;
    target.llCancel = null;
    target.tvBillDetail = null;
    target.tvBillDetailNow = null;
    target.rvBillNow = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvBillDetailView.setOnClickListener(null);
    tvBillDetailView = null;
    tvBillDetailNowView.setOnClickListener(null);
    tvBillDetailNowView = null;
    rlContractView.setOnClickListener(null);
    rlContractView = null;

    // The parent's bindings are cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
