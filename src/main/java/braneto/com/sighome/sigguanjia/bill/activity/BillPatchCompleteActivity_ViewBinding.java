/*
 * Binds the views of the bill-completion screen into fields of BillPatchCompleteActivity and wires
 * five of them to its onBindClick handler. The constructor looks up each view by id from a root
 * view, casts it and stores it on the activity. unbind later nulls those fields and detaches the
 * listeners, so it must run only once, after binding.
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
import braneto.com.sighome.sigguanjia.utils.MyPriceEditText;

public class BillPatchCompleteActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private BillPatchCompleteActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View tvBillTypeView;
  private View linPayTypeView;
  private View tvPayTimeView;
  private View tvNextView;
  private View linFilePayView;

  public BillPatchCompleteActivity_ViewBinding(BillPatchCompleteActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BillPatchCompleteActivity_ViewBinding(final BillPatchCompleteActivity target, View source) {
    // The base class binds its own views first, then this class adds the screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onBindClick'");
    target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    tvBillTypeView = view;
    // The debouncing listener drops rapid repeat clicks. Each of the five clickable views forwards
    // the clicked view to the same onBindClick, which can tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Combines lookup and cast in one step, failing with the quoted field name if the view is
    // missing or has another type.
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.edPayAmount = Utils.findRequiredViewAsType(source, R.id.ed_pay_amount, "field 'edPayAmount'", MyPriceEditText.class);
    target.edSerialNumber = Utils.findRequiredViewAsType(source, R.id.ed_serial_number, "field 'edSerialNumber'", EditText.class);
    target.linSerialNumber = Utils.findRequiredViewAsType(source, R.id.lin_serial_number, "field 'linSerialNumber'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_pay_type, "field 'linPayType' and method 'onBindClick'");
    target.linPayType = Utils.castView(view, R.id.lin_pay_type, "field 'linPayType'", LinearLayout.class);
    linPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime' and method 'onBindClick'");
    target.tvPayTime = Utils.castView(view, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    tvPayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.linPayTime = Utils.findRequiredViewAsType(source, R.id.lin_pay_time, "field 'linPayTime'", LinearLayout.class);
    target.tvPayPicMust = Utils.findRequiredViewAsType(source, R.id.tv_pay_pic_must, "field 'tvPayPicMust'", TextView.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.layoutComplete = Utils.findRequiredViewAsType(source, R.id.layout_complete, "field 'layoutComplete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onBindClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // This view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.lin_file_pay, "method 'onBindClick'");
    linFilePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillPatchCompleteActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.tvBillType = null;
    target.tvPayAmount = null;
    target.tvRent = null;
    target.edPayAmount = null;
    target.edSerialNumber = null;
    target.linSerialNumber = null;
    target.tvPayType = null;
    target.linPayType = null;
    target.tvPayTime = null;
    target.linPayTime = null;
    target.tvPayPicMust = null;
    target.recyclerFiles = null;
    target.layoutComplete = null;
    target.tvNext = null;

    // Removing each listener drops its reference to the activity, so the views no longer hold on
    // to it.
    tvBillTypeView.setOnClickListener(null);
    tvBillTypeView = null;
    linPayTypeView.setOnClickListener(null);
    linPayTypeView = null;
    tvPayTimeView.setOnClickListener(null);
    tvPayTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    linFilePayView.setOnClickListener(null);
    linFilePayView = null;

    // Runs last so the base class clears its own bindings after this class's cleanup.
    super.unbind();
  }
}
