/*
 * Connects BillVerifyDetailActivity's annotated fields to the views found under a root view, and
 * routes clicks on five views to its onViewClicked. Clickable views are also kept in this object's
 * own fields so that unbind can later remove their listeners. unbind clears every bound field and
 * listener, and throws if called a second time.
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

public class BillVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private BillVerifyDetailActivity target;

  private View tvCancelView;
  private View tvPassView;
  private View tvBillDetailView;
  private View tvBillDetailNowView;
  private View rlContractView;

  public BillVerifyDetailActivity_ViewBinding(BillVerifyDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BillVerifyDetailActivity_ViewBinding(final BillVerifyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the given description, if the
    // id is missing or the view has the wrong type.
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a double tap on a decision button doesn't open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    tvPassView = view;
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
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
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
    // rl_contract has no activity field and only a click binding. Its view is held here so unbind
    // can detach the listener.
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
    BillVerifyDetailActivity target = this.target;
    // target doubles as the bound state: once it is cleared, a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.rvBill = null;
    target.rlContent = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.tvBuildName = null;
    target.tvBillStatus = null;
    target.tvBillTime = null;
    target.tvBillDay = null;
    target.tvBillType = null;
    target.tvBillNumber = null;
    target.tvBillPeriod = null;
    target.llOperation = null;
    target.tvBillDetail = null;
    target.tvBillDetailNow = null;
    target.rvBillNow = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvBillDetailView.setOnClickListener(null);
    tvBillDetailView = null;
    tvBillDetailNowView.setOnClickListener(null);
    tvBillDetailNowView = null;
    rlContractView.setOnClickListener(null);
    rlContractView = null;

    // The parent binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
