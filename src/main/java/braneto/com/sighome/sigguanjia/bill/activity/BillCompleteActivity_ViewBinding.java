/*
 * Connects a BillCompleteActivity to the views of its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and hooks six clickable views to the
 * activity's single onClick method. unbind reverses this: it nulls the activity's view fields,
 * detaches the listeners, then defers to the base binding. Construction must come before unbind,
 * and unbind may run only once; a second call throws because target is already cleared.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class BillCompleteActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null and uses that to detect a
   * repeated call.
   */
  private BillCompleteActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the five view fields below
   * serve the same purpose for their views.
   */
  private View tvNextView;

  private View linPayDiscountView;

  private View linPayTypeView;

  private View linAddBankView;

  private View linPayTimeView;

  private View linFilePayView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public BillCompleteActivity_ViewBinding(BillCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillCompleteActivity_ViewBinding(final BillCompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout. A layout change that drops one of these ids therefore fails at construction rather
    // than leaving a null field.
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    View view;
    // The view is looked up once and used twice: it is cast into the activity field and kept in
    // tvNextView for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled
    // clicking, so a rapid double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick, which must tell the views apart by
        // their ids.
        target.onClick(p0);
      }
    });
    target.tvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'tvPayDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_pay_discount, "field 'linPayDiscount' and method 'onClick'");
    target.linPayDiscount = Utils.castView(view, R.id.lin_pay_discount, "field 'linPayDiscount'", LinearLayout.class);
    linPayDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPayAmount = Utils.findRequiredViewAsType(source, R.id.ed_pay_amount, "field 'edPayAmount'", EditText.class);
    target.edSerialNumber = Utils.findRequiredViewAsType(source, R.id.ed_serial_number, "field 'edSerialNumber'", EditText.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_pay_type, "field 'linPayType' and method 'onClick'");
    target.linPayType = Utils.castView(view, R.id.lin_pay_type, "field 'linPayType'", LinearLayout.class);
    linPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvRefundTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_tag, "field 'tvRefundTag'", TextView.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvPayPicMust = Utils.findRequiredViewAsType(source, R.id.tv_pay_pic_must, "field 'tvPayPicMust'", TextView.class);
    target.linSerialNumber = Utils.findRequiredViewAsType(source, R.id.lin_serial_number, "field 'linSerialNumber'", LinearLayout.class);
    target.tvAddBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_title, "field 'tvAddBankTitle'", TextView.class);
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_add_bank, "field 'linAddBank' and method 'onClick'");
    target.linAddBank = Utils.castView(view, R.id.lin_add_bank, "field 'linAddBank'", LinearLayout.class);
    linAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.layoutComplete = Utils.findRequiredViewAsType(source, R.id.layout_complete, "field 'layoutComplete'", LinearLayout.class);
    // lin_pay_time and lin_file_pay are bound for clicks only. The activity has no field for them,
    // so unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.lin_pay_time, "method 'onClick'");
    linPayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_file_pay, "method 'onClick'");
    linFilePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before this.target is cleared, so the activity's fields can still be
    // nulled after the guard marks the binding as cleared.
    BillCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the views be collected while the activity object
    // lives on.
    target.tvPayAmount = null;
    target.tvNext = null;
    target.tvPayDiscount = null;
    target.linPayDiscount = null;
    target.edPayAmount = null;
    target.edSerialNumber = null;
    target.tvPayType = null;
    target.linPayType = null;
    target.tvPayTime = null;
    target.tvRefundTag = null;
    target.recyclerFiles = null;
    target.tvBillType = null;
    target.tvPayPicMust = null;
    target.linSerialNumber = null;
    target.tvAddBankTitle = null;
    target.tvAddBank = null;
    target.linAddBank = null;
    target.tvRent = null;
    target.layoutComplete = null;

    // The anonymous listeners hold the target, so removing them drops each view's reference back
    // to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    linPayDiscountView.setOnClickListener(null);
    linPayDiscountView = null;
    linPayTypeView.setOnClickListener(null);
    linPayTypeView = null;
    linAddBankView.setOnClickListener(null);
    linAddBankView = null;
    linPayTimeView.setOnClickListener(null);
    linPayTimeView = null;
    linFilePayView.setOnClickListener(null);
    linFilePayView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
