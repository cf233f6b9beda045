/*
 * Binds the bill detail screen's views to CompanyContractRoomBillDetailActivity and routes the
 * back button to its onViewClicked. The constructor looks up each required view and stores it on
 * the activity. unbind clears those fields and the listener, then clears the base binding.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyContractRoomBillDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Null after unbind; a second call detects this and fails.
   */
  private CompanyContractRoomBillDetailActivity target;

  /**
   * Held only so unbind can remove the back button's listener; the activity has no field for it.
   */
  private View ivBackView;

  @UiThread
  public CompanyContractRoomBillDetailActivity_ViewBinding(
      CompanyContractRoomBillDetailActivity target) {
    // Searches the window's decor view, which holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyContractRoomBillDetailActivity_ViewBinding(
      final CompanyContractRoomBillDetailActivity target, View source) {
    // The inherited fields are bound before this class's own lookups.
    super(target, source);

    this.target = target;

    // Every lookup is required and fails with an exception naming the field if the id is absent or
    // has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvContractTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_time, "field 'tvContractTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tvStatusTime'", TextView.class);
    target.tvShouldTime = Utils.findRequiredViewAsType(source, R.id.tv_should_time, "field 'tvShouldTime'", TextView.class);
    target.tvShouldTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_should_time_tips, "field 'tvShouldTimeTips'", TextView.class);
    target.tvBillTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tvBillTime'", TextView.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    target.shouldPay = Utils.findRequiredViewAsType(source, R.id.shouldPay, "field 'shouldPay'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a quick second tap, so the screen is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyContractRoomBillDetailActivity target = this.target;
    // Calling unbind twice fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCompanyName = null;
    target.tvRoomName = null;
    target.tvContractTime = null;
    target.tvStatus = null;
    target.tvStatusTime = null;
    target.tvShouldTime = null;
    target.tvShouldTimeTips = null;
    target.tvBillTime = null;
    target.llCollection = null;
    target.shouldPay = null;
    target.rvBill = null;
    target.tvTotal = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is cleared last, reversing the constructor's order.
    super.unbind();
  }
}
