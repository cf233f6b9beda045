/*
 * Links ReceiptAskDetailActivity's annotated fields to views in its layout, and removes those
 * links again. The constructor looks up each view by id under the source view, checks its type and
 * stores it in the activity's field. For tv_cancel and tv_show_more it also keeps the view and
 * attaches a debouncing listener that forwards to onViewClicked. unbind clears every field and
 * listener and may run only once per binding. The base class's bindings are set up first and
 * released last.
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

public class ReceiptAskDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held until unbind, where setting it to null marks the binding as cleared.
   */
  private ReceiptAskDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View tvCancelView;

  private View tvShowMoreView;

  public ReceiptAskDetailActivity_ViewBinding(ReceiptAskDetailActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptAskDetailActivity_ViewBinding(final ReceiptAskDetailActivity target, View source) {
    // The base class's fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.tvReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tv_receipt_title, "field 'tvReceiptTitle'", TextView.class);
    target.tvReceiptStatus = Utils.findRequiredViewAsType(source, R.id.tv_receipt_status, "field 'tvReceiptStatus'", TextView.class);
    target.tvReceiptPeriod = Utils.findRequiredViewAsType(source, R.id.tv_receipt_period, "field 'tvReceiptPeriod'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    target.tvReceiptNumber = Utils.findRequiredViewAsType(source, R.id.tv_receipt_number, "field 'tvReceiptNumber'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    // Looked up as a plain View first so that the same instance can be cast into the field, kept
    // for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another. Otherwise it
    // passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvReceiptHeader = Utils.findRequiredViewAsType(source, R.id.tv_receipt_header, "field 'tvReceiptHeader'", TextView.class);
    target.tvReceiptMark = Utils.findRequiredViewAsType(source, R.id.tv_receipt_mark, "field 'tvReceiptMark'", TextView.class);
    target.tvReceiptBank = Utils.findRequiredViewAsType(source, R.id.tv_receipt_bank, "field 'tvReceiptBank'", TextView.class);
    target.llReceiptBank = Utils.findRequiredViewAsType(source, R.id.ll_receipt_bank, "field 'llReceiptBank'", LinearLayout.class);
    target.llReceiptAccount = Utils.findRequiredViewAsType(source, R.id.ll_receipt_account, "field 'llReceiptAccount'", LinearLayout.class);
    target.tvReceiptAddress = Utils.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'tvReceiptAddress'", TextView.class);
    target.llReceiptAddress = Utils.findRequiredViewAsType(source, R.id.ll_receipt_address, "field 'llReceiptAddress'", LinearLayout.class);
    target.tvReceiptRemark = Utils.findRequiredViewAsType(source, R.id.tv_receipt_remark, "field 'tvReceiptRemark'", TextView.class);
    target.llReceiptRemark = Utils.findRequiredViewAsType(source, R.id.ll_receipt_remark, "field 'llReceiptRemark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onViewClicked'");
    target.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    tvShowMoreView = view;
    // Same forwarding as for tv_cancel. Both views share one handler, which tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReceiptAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_account, "field 'tvReceiptAccount'", TextView.class);
    // tvReceiptHeaderType has no lookup here, so it keeps its default null.
    target.tvContractType = Utils.findRequiredViewAsType(source, R.id.tv_contract_type, "field 'tvContractType'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptAskDetailActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every bound field is set to null so the activity holds no views after unbinding.
    target.tvReceiptTitle = null;
    target.tvReceiptStatus = null;
    target.tvReceiptPeriod = null;
    target.tvReceiptType = null;
    target.tvReceiptNumber = null;
    target.rvBill = null;
    target.rlContent = null;
    target.llBill = null;
    target.rvProgress = null;
    target.llFollow = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.tvReceiptHeader = null;
    target.tvReceiptMark = null;
    target.tvReceiptBank = null;
    target.llReceiptBank = null;
    target.llReceiptAccount = null;
    target.tvReceiptAddress = null;
    target.llReceiptAddress = null;
    target.tvReceiptRemark = null;
    target.llReceiptRemark = null;
    target.tvShowMore = null;
    target.tvReceiptAccount = null;
    target.tvContractType = null;

    // Listeners are removed from the stored views before the references are released.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvShowMoreView.setOnClickListener(null);
    tvShowMoreView = null;

    // The base class's bindings are released after this class's own, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
