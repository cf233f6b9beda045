/*
 * Binds the detail screen's views into the BottomBreakingVerifyDetailActivity fields and routes
 * clicks on its cancel and pass buttons to the activity's onViewClicked. The constructor looks
 * each id up under a root view and assigns the field. For the two clickable views it also stores
 * the view and attaches a debounced listener. unbind reverses this in a fixed order: it clears the
 * target, nulls every view field, detaches both listeners, then hands off to the base binding.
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

public class BottomBreakingVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; setting it to null there is what marks the bindings as
   * cleared.
   */
  private BottomBreakingVerifyDetailActivity target;

  /**
   * This view and the next are held only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View view2131297828;

  private View view2131298208;

  /**
   * With no explicit root, the window's decor view is searched, so every id below must be
   * somewhere in the activity's content.
   */
  public BottomBreakingVerifyDetailActivity_ViewBinding(BottomBreakingVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomBreakingVerifyDetailActivity_ViewBinding(final BottomBreakingVerifyDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // so a layout change that drops or retypes one of these views fails here rather than later
    // with a null field.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297828 = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first click
    // has been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view2131298208 = view;
    // Pass and cancel share onViewClicked, which receives the tapped view and so can tell the two
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
    target.tvSignAmount = Utils.findRequiredViewAsType(source, R.id.tv_sign_amount, "field 'tvSignAmount'", TextView.class);
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.tvPrincipalName = Utils.findRequiredViewAsType(source, R.id.tv_principal_name, "field 'tvPrincipalName'", TextView.class);
    target.tvContractPeriod = Utils.findRequiredViewAsType(source, R.id.tv_contract_period, "field 'tvContractPeriod'", TextView.class);
    target.tvBottomStatus = Utils.findRequiredViewAsType(source, R.id.tv_bottom_status, "field 'tvBottomStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomBreakingVerifyDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.rvProgress = null;
    target.llOperation = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.tvRoomName = null;
    target.tvContract = null;
    target.tvCostAmount = null;
    target.tvSignAmount = null;
    target.tvRenterName = null;
    target.tvPrincipalName = null;
    target.tvContractPeriod = null;
    target.tvBottomStatus = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // views no longer keep it reachable.
    view2131297828.setOnClickListener(null);
    view2131297828 = null;
    view2131298208.setOnClickListener(null);
    view2131298208 = null;

    // The base binding's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
