/*
 * Connects ReceiptVerifyDetailActivity's annotated fields to views in its layout by id and routes
 * taps on four views (cancel, pass, show-more and the contract row) to the activity's
 * onViewClicked. The constructor looks up each view, stores it in the matching field, and keeps
 * the four clickable views in their own fields so unbind can later remove their listeners. unbind
 * nulls every field and listener and then calls the parent's unbind; a second call throws because
 * the target is already cleared.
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

public class ReceiptVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private ReceiptVerifyDetailActivity target;

  /**
   * Holds the tv_cancel view whose listener unbind removes.
   */
  private View view2131297828;

  /**
   * Holds the tv_pass view for listener removal in unbind.
   */
  private View view2131298208;

  /**
   * Holds the tv_show_more view for listener removal in unbind.
   */
  private View view2131298438;

  /**
   * Holds the rl_contract view, which has a listener but no field in the activity.
   */
  private View view2131297389;

  /**
   * With no explicit root, lookups run against the window's decor view, so the content view must
   * already be set.
   */
  public ReceiptVerifyDetailActivity_ViewBinding(ReceiptVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptVerifyDetailActivity_ViewBinding(final ReceiptVerifyDetailActivity target,
      View source) {
    super(target, source);

    // Kept so unbind can clear this activity's fields and detect a repeated unbind.
    this.target = target;

    // A required lookup fails at once if the id is missing from the layout or the view has a
    // different type.
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    View view;
    // Looked up as a plain View first because the same instance is both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297828 = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view2131298208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tv_receipt_title, "field 'tvReceiptTitle'", TextView.class);
    target.tvReceiptStatus = Utils.findRequiredViewAsType(source, R.id.tv_receipt_status, "field 'tvReceiptStatus'", TextView.class);
    target.tvReceiptPeriod = Utils.findRequiredViewAsType(source, R.id.tv_receipt_period, "field 'tvReceiptPeriod'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    target.tvReceiptNumber = Utils.findRequiredViewAsType(source, R.id.tv_receipt_number, "field 'tvReceiptNumber'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.tvReceiptHeaderType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_header_type, "field 'tvReceiptHeaderType'", TextView.class);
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
    view2131298438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiptAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_account, "field 'tvReceiptAccount'", TextView.class);
    target.tvContractType = Utils.findRequiredViewAsType(source, R.id.tv_contract_type, "field 'tvContractType'", TextView.class);
    // The contract row only needs a click handler, so the view is kept solely for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.rl_contract, "method 'onViewClicked'");
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptVerifyDetailActivity target = this.target;
    // Guards against unbinding twice; the target is nulled before any field so a second call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.rvBill = null;
    target.rlContent = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.tvReceiptTitle = null;
    target.tvReceiptStatus = null;
    target.tvReceiptPeriod = null;
    target.tvReceiptType = null;
    target.tvReceiptNumber = null;
    target.llBill = null;
    target.llFollow = null;
    target.llOperation = null;
    target.tvReceiptHeaderType = null;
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

    // Listeners are removed so the views no longer hold the inner classes that reference the
    // activity.
    view2131297828.setOnClickListener(null);
    view2131297828 = null;
    view2131298208.setOnClickListener(null);
    view2131298208 = null;
    view2131298438.setOnClickListener(null);
    view2131298438 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;

    // The parent unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
