/*
 * Binds the views of a bill detail screen to fields of BillDetailActivity and sends clicks on its
 * finish and back views to the activity's onViewClicked. The constructor sets up the parent
 * binding, then finds each view by resource id under the given root, casts it and stores it on the
 * target. unbind reverses this: it nulls every bound field, removes the two click listeners, then
 * lets the parent clear its own bindings. A binding can be unbound only once.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class BillDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on unbind, which marks the
   * binding as already used.
   */
  private BillDetailActivity target;

  /**
   * unbind nulls target.tvFinish before removing listeners, so this separate reference is what
   * lets the finish view's listener be removed.
   */
  private View tvFinishView;

  private View ivBackView;

  public BillDetailActivity_ViewBinding(BillDetailActivity activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(activity, activity.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View view) {
    super(target, view);
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llBill = Utils.findRequiredViewAsType(view, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // A single lookup serves both the field and the click binding, so the description names both
    // uses for the error raised when the view is missing.
    View view2 = Utils.findRequiredView(view, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view2, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view2;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view2 is reused for the back view, and both views share onViewClicked, which has to tell
    // them apart by the clicked view's id.
    view2 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view2, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayWay = Utils.findRequiredViewAsType(view, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTime = Utils.findRequiredViewAsType(view, R.id.tv_status_time, "field 'tvStatusTime'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(view, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvDateSection = Utils.findRequiredViewAsType(view, R.id.tv_date_section, "field 'tvDateSection'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(view, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayPoint = Utils.findRequiredViewAsType(view, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
    target.tvAmountPoint = Utils.findRequiredViewAsType(view, R.id.tv_amount_point, "field 'tvAmountPoint'", TextView.class);
    target.recyclerRentDetail = Utils.findRequiredViewAsType(view, R.id.recycler_rent_detail, "field 'recyclerRentDetail'", RecyclerView.class);
    target.recyclerPayDiscount = Utils.findRequiredViewAsType(view, R.id.recycler_pay_discount, "field 'recyclerPayDiscount'", RecyclerView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(view, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.recyclerBillFlow = Utils.findRequiredViewAsType(view, R.id.recycler_billFlow, "field 'recyclerBillFlow'", RecyclerView.class);
    target.linBottom = Utils.findRequiredViewAsType(view, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.tvShouldPaytime = Utils.findRequiredViewAsType(view, R.id.tv_shouldPaytime, "field 'tvShouldPaytime'", TextView.class);
    target.tvOverdue = Utils.findRequiredViewAsType(view, R.id.tv_overdue, "field 'tvOverdue'", TextView.class);
    target.tvBillSection = Utils.findRequiredViewAsType(view, R.id.tv_bill_section, "field 'tvBillSection'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // Reading the field into a local and then nulling it makes a second unbind throw instead of
    // running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rlContent = null;
    target.llBill = null;
    target.llTime = null;
    target.tvFinish = null;
    target.ivBack = null;
    target.tvPayWay = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.tvStatusTime = null;
    target.tvRoomName = null;
    target.tvDateSection = null;
    target.tvPayAmount = null;
    target.tvPayPoint = null;
    target.tvAmountPoint = null;
    target.recyclerRentDetail = null;
    target.recyclerPayDiscount = null;
    target.tvPayNum = null;
    target.recyclerBillFlow = null;
    target.linBottom = null;
    target.tvShouldPaytime = null;
    target.tvOverdue = null;
    target.tvBillSection = null;

    // The listeners are removed through the saved views, because the target's fields were nulled
    // above; otherwise each anonymous listener would keep holding the activity.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
