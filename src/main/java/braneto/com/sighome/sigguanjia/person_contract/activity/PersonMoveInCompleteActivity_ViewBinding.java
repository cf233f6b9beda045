/*
 * Binds the views of a move-in completion screen onto fields of PersonMoveInCompleteActivity
 * through ButterKnife's Utils lookups, and sends clicks on six views to the activity's single
 * onClick method. The constructor finds each view by resource id under the source view, casts it
 * to the field's type and assigns it. Each clickable view also gets a debouncing listener and is
 * kept in a private ViewRef field. unbind undoes this once: it nulls every bound field on the
 * activity, detaches each listener, then hands off to the base class.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class PersonMoveInCompleteActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind, which treats null here as a sign that it has
   * already run.
   */
  private PersonMoveInCompleteActivity target;

  /**
   * Each ViewRef keeps a clickable view so unbind can still remove its listener after the
   * activity's field is nulled. linFilePayViewRef is the only handle on its view, because that
   * view is bound to a method and not to a field.
   */
  private View linDetailViewRef;
  private View linPayDiscountViewRef;
  private View linPayTypeViewRef;
  private View tvNextViewRef;
  private View linPayTimeViewRef;
  private View linFilePayViewRef;

  public PersonMoveInCompleteActivity_ViewBinding(PersonMoveInCompleteActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PersonMoveInCompleteActivity_ViewBinding(final PersonMoveInCompleteActivity target,
      View source) {
    // The base class binds its own views from the same source before these fields are assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView, and the quoted description names the field in that error.
    target.tvPice = Utils.findRequiredViewAsType(source, R.id.tv_pice, "field 'tvPice'", TextView.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_shouldPay, "field 'tvShouldPay'", TextView.class);
    target.tvBillCycle = Utils.findRequiredViewAsType(source, R.id.tv_bill_cycle, "field 'tvBillCycle'", TextView.class);
    // Looked up first as a plain View so that one reference can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.lin_detail, "field 'linDetail' and method 'onClick'");
    target.linDetail = Utils.castView(view, R.id.lin_detail, "field 'linDetail'", LinearLayout.class);
linDetailViewRef = view;
    // The debouncing listener drops rapid repeat taps. Every accepted click on this screen goes to
    // the same onClick, which must tell the views apart by the View it receives.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'tvPayDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_pay_discount, "field 'linPayDiscount' and method 'onClick'");
    target.linPayDiscount = Utils.castView(view, R.id.lin_pay_discount, "field 'linPayDiscount'", LinearLayout.class);
linPayDiscountViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
linPayTypeViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutComplete = Utils.findRequiredViewAsType(source, R.id.layout_complete, "field 'layoutComplete'", LinearLayout.class);
    target.tvPaidKey = Utils.findRequiredViewAsType(source, R.id.tv_paid_key, "field 'tvPaidKey'", TextView.class);
    target.tvPaidValue = Utils.findRequiredViewAsType(source, R.id.tv_paid_value, "field 'tvPaidValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
tvNextViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reBill = Utils.findRequiredViewAsType(source, R.id.re_bill, "field 'reBill'", RelativeLayout.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_pay_time, "field 'linPayTime' and method 'onClick'");
    target.linPayTime = Utils.castView(view, R.id.lin_pay_time, "field 'linPayTime'", LinearLayout.class);
linPayTimeViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.tvPayPicMust = Utils.findRequiredViewAsType(source, R.id.tv_pay_pic_must, "field 'tvPayPicMust'", TextView.class);
    target.linSerialNumber = Utils.findRequiredViewAsType(source, R.id.lin_serial_number, "field 'linSerialNumber'", LinearLayout.class);
    // Only a click handler is bound here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.lin_file_pay, "method 'onClick'");
linFilePayViewRef = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once: the first call clears target, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    PersonMoveInCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be collected even if the activity outlives its layout, and the
    // activity must not read these fields afterwards.
    target.tvPice = null;
    target.tvShouldPay = null;
    target.tvBillCycle = null;
    target.linDetail = null;
    target.recycler = null;
    target.tvPayDiscount = null;
    target.linPayDiscount = null;
    target.edPayAmount = null;
    target.edSerialNumber = null;
    target.tvPayType = null;
    target.linPayType = null;
    target.layoutComplete = null;
    target.tvPaidKey = null;
    target.tvPaidValue = null;
    target.tvNext = null;
    target.reBill = null;
    target.ivDetail = null;
    target.tvPayTime = null;
    target.linPayTime = null;
    target.tvBillType = null;
    target.recyclerFiles = null;
    target.tvPayPicMust = null;
    target.linSerialNumber = null;

    // Each anonymous listener captured target, so leaving it attached would keep the activity
    // reachable from the view and still deliver clicks to an activity whose fields are null.
    linDetailViewRef.setOnClickListener(null);
    linDetailViewRef = null;
    linPayDiscountViewRef.setOnClickListener(null);
    linPayDiscountViewRef = null;
    linPayTypeViewRef.setOnClickListener(null);
    linPayTypeViewRef = null;
    tvNextViewRef.setOnClickListener(null);
    tvNextViewRef = null;
    linPayTimeViewRef.setOnClickListener(null);
    linPayTimeViewRef = null;
    linFilePayViewRef.setOnClickListener(null);
    linFilePayViewRef = null;

    // The base class clears its own bindings last, after this subclass's state is gone.
    super.unbind();
  }
}
