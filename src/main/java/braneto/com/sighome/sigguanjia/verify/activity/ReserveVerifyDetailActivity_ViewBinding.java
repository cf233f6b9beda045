/*
 * Binds the fifteen views of the reservation verification detail screen onto
 * ReserveVerifyDetailActivity's @BindView fields and routes clicks on cancel and pass to its
 * onBindClick method. The two-argument constructor looks up, casts and assigns each required view
 * under the given root; the one-argument form uses the window decor view. unbind may run only
 * once: it nulls all fifteen fields, removes both listeners and then calls the base unbind.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class ReserveVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ReserveVerifyDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners on the cancel and pass views.
   */
  private View view7f090624;

  private View view7f0907a0;

  public ReserveVerifyDetailActivity_ViewBinding(ReserveVerifyDetailActivity target) {
    // The decor view root lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ReserveVerifyDetailActivity_ViewBinding(final ReserveVerifyDetailActivity target,
      View source) {
    // The base class binds its views before this class assigns its own.
    super(target, source);

    this.target = target;

    View view;
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvReserveStatus = Utils.findRequiredViewAsType(source, R.id.tv_reserve_status, "field 'tvReserveStatus'", TextView.class);
    target.tvReverseTime = Utils.findRequiredViewAsType(source, R.id.tv_reverse_time, "field 'tvReverseTime'", TextView.class);
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.tvRenterPhone = Utils.findRequiredViewAsType(source, R.id.tv_renter_phone, "field 'tvRenterPhone'", TextView.class);
    target.tvRenterIdCard = Utils.findRequiredViewAsType(source, R.id.tv_renter_id_card, "field 'tvRenterIdCard'", TextView.class);
    target.tvRenterPeriod = Utils.findRequiredViewAsType(source, R.id.tv_renter_period, "field 'tvRenterPeriod'", TextView.class);
    target.tvRenterPrice = Utils.findRequiredViewAsType(source, R.id.tv_renter_price, "field 'tvRenterPrice'", TextView.class);
    target.tvRenterDeposit = Utils.findRequiredViewAsType(source, R.id.tv_renter_deposit, "field 'tvRenterDeposit'", TextView.class);
    target.tvPayPeriod = Utils.findRequiredViewAsType(source, R.id.tv_pay_period, "field 'tvPayPeriod'", TextView.class);
    target.tvFollowPerson = Utils.findRequiredViewAsType(source, R.id.tv_follow_person, "field 'tvFollowPerson'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // A missing or mistyped view makes the lookup throw with the field and method names in its
    // message, so layout mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners forward the clicked view, and onBindClick picks the dialog by that view's
        // id.
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onBindClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view7f0907a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReserveVerifyDetailActivity target = this.target;
    // Throws when unbind is called again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvReserveStatus = null;
    target.tvReverseTime = null;
    target.tvRenterName = null;
    target.tvRenterPhone = null;
    target.tvRenterIdCard = null;
    target.tvRenterPeriod = null;
    target.tvRenterPrice = null;
    target.tvRenterDeposit = null;
    target.tvPayPeriod = null;
    target.tvFollowPerson = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.llOperation = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f0907a0.setOnClickListener(null);
    view7f0907a0 = null;

    // The base class unbinds last, after this class's fields and listeners are released.
    super.unbind();
  }
}
