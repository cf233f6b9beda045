/*
 * Butter Knife binding that fills a CustomerDetailActivity's view fields from its layout and sends
 * taps on five views to the activity's onViewClicked. The constructor looks up each view by
 * resource id inside the source view, stores it on the target, and keeps each clickable view in a
 * private field. unbind later uses those saved views to detach the listeners after it has nulled
 * the target's fields, then runs the base class's unbind. Construction must come first, and unbind
 * may run only once, since a second call throws.
 */
package braneto.com.sighome.sigguanjia.customersource;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CustomerDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  private CustomerDetailActivity target;

  /**
   * Saved separately from target.ivPhone so unbind can still reach the view to remove its listener
   * after the target's fields have been nulled.
   */
  private View viewIvPhone;

  private View viewTvHide;

  private View viewTvAppoint;

  private View viewTvOrder;

  private View viewTvToFollow;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Passing the window's decor view means every id below is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    // The base binding runs first on the same target and source, so anything it binds exists
    // before this class's fields are filled.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given class, and the quoted text names the field in that error. A layout edit that drops or
    // retypes one of these views therefore fails here at bind time, not at first use.
    target.llInfoSource = Utils.findRequiredViewAsType(source, R.id.ll_info_source, "field 'llInfoSource'", LinearLayoutCompat.class);
    target.llInfoRoom = Utils.findRequiredViewAsType(source, R.id.ll_info_room, "field 'llInfoRoom'", LinearLayoutCompat.class);
    target.llInfoPeriod = Utils.findRequiredViewAsType(source, R.id.ll_info_period, "field 'llInfoPeriod'", LinearLayoutCompat.class);
    target.llInfoDate = Utils.findRequiredViewAsType(source, R.id.ll_info_date, "field 'llInfoDate'", LinearLayoutCompat.class);
    target.llInfoArea = Utils.findRequiredViewAsType(source, R.id.ll_info_area, "field 'llInfoArea'", LinearLayoutCompat.class);
    target.llInfoType = Utils.findRequiredViewAsType(source, R.id.ll_info_type, "field 'llInfoType'", LinearLayoutCompat.class);
    target.llInfoFollower = Utils.findRequiredViewAsType(source, R.id.ll_info_follower, "field 'llInfoFollower'", LinearLayoutCompat.class);
    target.llInfoPerson = Utils.findRequiredViewAsType(source, R.id.ll_info_person, "field 'llInfoPerson'", LinearLayoutCompat.class);
    target.llInfoPrice = Utils.findRequiredViewAsType(source, R.id.ll_info_price, "field 'llInfoPrice'", LinearLayoutCompat.class);
    target.llInfoOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_info_order_time, "field 'llInfoOrderTime'", LinearLayoutCompat.class);
    target.llInfoStartTime = Utils.findRequiredViewAsType(source, R.id.ll_info_start_time, "field 'llInfoStartTime'", LinearLayoutCompat.class);
    target.llInfoContent = Utils.findRequiredViewAsType(source, R.id.ll_info_content, "field 'llInfoContent'", LinearLayoutCompat.class);
    // Looked up once and then cast, because this view serves as both a field and a click source;
    // the description names both roles for the error message.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", AppCompatImageView.class);
    viewIvPhone = view;
    // The debouncing listener filters rapid repeat clicks, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity must tell the sources apart by
        // the clicked view passed as v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tvHide' and method 'onViewClicked'");
    target.tvHide = Utils.castView(view, R.id.tv_hide, "field 'tvHide'", TextView.class);
    viewTvHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tvSubName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
    target.tvSubSource = Utils.findRequiredViewAsType(source, R.id.tv_sub_source, "field 'tvSubSource'", TextView.class);
    target.tvSubRoom = Utils.findRequiredViewAsType(source, R.id.tv_sub_room, "field 'tvSubRoom'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvRenterType = Utils.findRequiredViewAsType(source, R.id.tv_renter_type, "field 'tvRenterType'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSubInTime = Utils.findRequiredViewAsType(source, R.id.tv_sub_in_time, "field 'tvSubInTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llProcess = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    // This view only triggers onViewClicked and is never assigned to a target field, so the saved
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.tv_appoint, "method 'onViewClicked'");
    viewTvAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_follow, "method 'onViewClicked'");
    viewTvToFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has the activity
    // to work on.
    CustomerDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field set by the constructor lets the activity stop holding its views once it
    // is unbound.
    target.llInfoSource = null;
    target.llInfoRoom = null;
    target.llInfoPeriod = null;
    target.llInfoDate = null;
    target.llInfoArea = null;
    target.llInfoType = null;
    target.llInfoFollower = null;
    target.llInfoPerson = null;
    target.llInfoPrice = null;
    target.llInfoOrderTime = null;
    target.llInfoStartTime = null;
    target.llInfoContent = null;
    target.ivPhone = null;
    target.tvHide = null;
    target.tvSubName = null;
    target.tvPhone = null;
    target.tvVillage = null;
    target.tvSubSource = null;
    target.tvSubRoom = null;
    target.tvPeriod = null;
    target.tvAppointTime = null;
    target.tvArea = null;
    target.tvRenterType = null;
    target.tvFollow = null;
    target.tvLiveNum = null;
    target.tvAmount = null;
    target.tvSignTime = null;
    target.tvSubInTime = null;
    target.tvContent = null;
    target.llProcess = null;
    target.rvProgress = null;
    target.llBottomBtn = null;

    // Each anonymous listener captures the target, so removing them through the saved views drops
    // the views' references back to the activity.
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewTvHide.setOnClickListener(null);
    viewTvHide = null;
    viewTvAppoint.setOnClickListener(null);
    viewTvAppoint = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvToFollow.setOnClickListener(null);
    viewTvToFollow = null;

    // The base class's bindings are released last, reversing the order the constructor used.
    super.unbind();
  }
}
