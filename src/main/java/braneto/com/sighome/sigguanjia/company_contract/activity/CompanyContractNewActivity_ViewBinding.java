/*
 * Wires the contract screen's views to CompanyContractNewActivity's fields and routes eight
 * clickable views to its single onViewClicked handler. The constructors look up every required
 * view in the source hierarchy, store it on the activity and attach click listeners. They keep
 * each clicked view in a field so unbind can later detach it. unbind reverses the work: it clears
 * the activity's fields, removes the listeners, then hands off to the base binding. Binding and
 * unbinding happen once each, in that order, on the UI thread.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyContractNewActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Non-null from the constructor until unbind; unbind uses null here to detect a second call.
   */
  private CompanyContractNewActivity target;

  /**
   * Clicked views are kept here only so unbind can remove their listeners; the activity may hold
   * no field for some of them, such as the back button.
   */
  private View tvCallView;
  private View tvCompanyAddBillView;
  private View llWaitBillView;
  private View llCompanyDetailView;
  private View llCompanyRentDetailView;
  private View tvEndRentView;
  private View tvMoveInView;
  private View ivBackView;

  @UiThread
  public CompanyContractNewActivity_ViewBinding(CompanyContractNewActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's inflated
    // layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyContractNewActivity_ViewBinding(final CompanyContractNewActivity target,
      View source) {
    // The base binding runs first, so the inherited fields are bound before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the id is missing or
    // the view has another type, so the layout must define every id used here.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.statusTips = Utils.findRequiredViewAsType(source, R.id.statusTips, "field 'statusTips'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.companyContractTips = Utils.findRequiredViewAsType(source, R.id.companyContractTips, "field 'companyContractTips'", TextView.class);
    // Kept as a plain View, so it needs no cast.
    target.vwCall = Utils.findRequiredView(source, R.id.vw_call, "field 'vwCall'");
    // Clickable views are first found untyped and then cast, so the same view object can both fill
    // the field and receive the listener.
    View view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
    // The debouncing listener drops a rapid second tap, so a double tap does not open an action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click routes share this one handler, which must tell the source apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_add_bill, "field 'tvCompanyAddBill' and method 'onViewClicked'");
    target.tvCompanyAddBill = Utils.castView(view, R.id.tv_company_add_bill, "field 'tvCompanyAddBill'", TextView.class);
    tvCompanyAddBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddBill = Utils.findRequiredViewAsType(source, R.id.ll_add_bill, "field 'llAddBill'", LinearLayout.class);
    target.tvNoPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_no_pay_amount, "field 'tvNoPayAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_bill, "field 'llWaitBill' and method 'onViewClicked'");
    target.llWaitBill = Utils.castView(view, R.id.ll_wait_bill, "field 'llWaitBill'", LinearLayout.class);
    llWaitBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_detail, "field 'llCompanyDetail' and method 'onViewClicked'");
    target.llCompanyDetail = Utils.castView(view, R.id.ll_company_detail, "field 'llCompanyDetail'", LinearLayout.class);
    llCompanyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTenancy = Utils.findRequiredViewAsType(source, R.id.tv_tenancy, "field 'tvTenancy'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.rvRental = Utils.findRequiredViewAsType(source, R.id.rv_rental, "field 'rvRental'", RecyclerView.class);
    target.rvRenterHistory = Utils.findRequiredViewAsType(source, R.id.rv_renter_history, "field 'rvRenterHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_rent_detail, "field 'llCompanyRentDetail' and method 'onViewClicked'");
    target.llCompanyRentDetail = Utils.castView(view, R.id.ll_company_rent_detail, "field 'llCompanyRentDetail'", LinearLayout.class);
    llCompanyRentDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRenter = Utils.findRequiredViewAsType(source, R.id.rv_renter, "field 'rvRenter'", RecyclerView.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_end_rent, "field 'tvEndRent' and method 'onViewClicked'");
    target.tvEndRent = Utils.castView(view, R.id.tv_end_rent, "field 'tvEndRent'", TextView.class);
    tvEndRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moveIn, "field 'tvMoveIn' and method 'onViewClicked'");
    target.tvMoveIn = Utils.castView(view, R.id.tv_moveIn, "field 'tvMoveIn'", TextView.class);
    tvMoveInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.llOperation, "field 'llOperation'", LinearLayout.class);
    target.tvRenterHint = Utils.findRequiredViewAsType(source, R.id.tv_renter_hint, "field 'tvRenterHint'", TextView.class);
    // The back button is bound only for its click, so nothing is stored on the activity for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyContractNewActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree after it is torn down.
    target.status = null;
    target.statusTips = null;
    target.title = null;
    target.tvRoomName = null;
    target.companyContractTips = null;
    target.vwCall = null;
    target.tvCall = null;
    target.tvCompanyAddBill = null;
    target.llAddBill = null;
    target.tvNoPayAmount = null;
    target.llWaitBill = null;
    target.tvCompanyName = null;
    target.tvCompanyPhone = null;
    target.llCompanyDetail = null;
    target.tvTenancy = null;
    target.tvPayment = null;
    target.rvRental = null;
    target.rvRenterHistory = null;
    target.llCompanyRentDetail = null;
    target.rvRenter = null;
    target.signView = null;
    target.tvEndRent = null;
    target.tvMoveIn = null;
    target.llOperation = null;
    target.tvRenterHint = null;

    // Detaching each listener breaks the view-to-activity reference held by the anonymous
    // listener.
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvCompanyAddBillView.setOnClickListener(null);
    tvCompanyAddBillView = null;
    llWaitBillView.setOnClickListener(null);
    llWaitBillView = null;
    llCompanyDetailView.setOnClickListener(null);
    llCompanyDetailView = null;
    llCompanyRentDetailView.setOnClickListener(null);
    llCompanyRentDetailView = null;
    tvEndRentView.setOnClickListener(null);
    tvEndRentView = null;
    tvMoveInView.setOnClickListener(null);
    tvMoveInView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
