/*
 * Connects the layout views of a BillPersonListActivity to its fields and sends clicks on six
 * views to the activity's onViewClicked. The constructor looks up each required view in the source
 * tree, casts it and stores it on the target. Clickable views are also kept in this class's own
 * fields so that unbind can later detach their listeners. unbind may run only once: it nulls every
 * target field, removes the listeners and then lets the base binding clear its own part.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class BillPersonListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private BillPersonListActivity target;

  /**
   * These fields exist only so unbind can remove the click listeners. Four of these views
   * (iv_back, tv_noPay, tv_no_account, tv_hasPay) have no single field on the target, although the
   * last three also go into the tvTabs array.
   */
  private View ivSelectAllView;
  private View tvPayView;
  private View ivBackView;
  private View tvNoPayView;
  private View tvNoAccountView;
  private View tvHasPayView;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already
   * hold every required id when this runs.
   */
  public BillPersonListActivity_ViewBinding(BillPersonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillPersonListActivity_ViewBinding(final BillPersonListActivity target, View source) {
    // The base binding runs first, so the fields it binds are set before this class does its own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the quoted field if the id is
    // missing from the source tree or the view has another type, so the layout must contain every
    // id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvBillCapture = Utils.findRequiredViewAsType(source, R.id.tv_bill_capture, "field 'tvBillCapture'", TextView.class);
    target.tvBillEndTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_endTime, "field 'tvBillEndTime'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvHydropower = Utils.findRequiredViewAsType(source, R.id.tv_hydropower, "field 'tvHydropower'", TextView.class);
    target.tvAdvance = Utils.findRequiredViewAsType(source, R.id.tv_advance, "field 'tvAdvance'", TextView.class);
    target.linTips = Utils.findRequiredViewAsType(source, R.id.lin_tips, "field 'linTips'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // This view is looked up once and used both as the ivSelectAll field and as a click target.
    // DebouncingOnClickListener suppresses rapid repeat clicks and then passes the clicked view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    ivSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    target.tvSelectAmount = Utils.findRequiredViewAsType(source, R.id.tv_select_amount, "field 'tvSelectAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clPay = Utils.findRequiredViewAsType(source, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
    // iv_back, tv_noPay, tv_no_account and tv_hasPay get click listeners only; the last three are
    // fetched again below to build tvTabs.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noPay, "method 'onViewClicked'");
    tvNoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_account, "method 'onViewClicked'");
    tvNoAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hasPay, "method 'onViewClicked'");
    tvHasPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Tab order is fixed: index 0 is tv_no_account, 1 is tv_noPay and 2 is tv_hasPay, which is not
    // the order their listeners were attached in. All three lookups are required, so none is null
    // and the array always has three elements.
    target.tvTabs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_no_account, "field 'tvTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_noPay, "field 'tvTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hasPay, "field 'tvTabs'", TextView.class));
  }

  /**
   * A second call throws, because the first call clears target before doing anything else.
   */
  @Override
  public void unbind() {
    BillPersonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding references to views after unbind.
    target.tvTitle = null;
    target.tvWait = null;
    target.tvBillCapture = null;
    target.tvBillEndTime = null;
    target.number = null;
    target.amount = null;
    target.llNumber = null;
    target.rvBill = null;
    target.tvDeposit = null;
    target.tvBalance = null;
    target.tvHydropower = null;
    target.tvAdvance = null;
    target.linTips = null;
    target.tvName = null;
    target.ivSelectAll = null;
    target.tvSelectNumber = null;
    target.tvSelectAmount = null;
    target.tvPay = null;
    target.clPay = null;
    target.tvTabs = null;

    // Removing the listeners drops the anonymous listener objects, each of which captures target.
    ivSelectAllView.setOnClickListener(null);
    ivSelectAllView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNoPayView.setOnClickListener(null);
    tvNoPayView = null;
    tvNoAccountView.setOnClickListener(null);
    tvNoAccountView = null;
    tvHasPayView.setOnClickListener(null);
    tvHasPayView = null;

    // This runs last, so the base binding clears its own fields only after this class has cleared
    // its fields.
    super.unbind();
  }
}
