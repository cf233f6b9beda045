/*
 * Binds every annotated view of ChannelApplyDetailActivity and wires its cancel text to
 * onBindClick. The constructor resolves each id under the root, assigns the matching field, stores
 * the cancel view and gives it a debounced listener. unbind must be called at most once: it clears
 * the target and every field, then removes the listener before handing off to the base binding.
 * The activity's code works only after this constructor has filled its fields, since refreshView
 * and initRv use them without null checks.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;

public class ChannelApplyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held so unbind can null the activity's fields; its null value afterwards marks the bindings as
   * cleared.
   */
  private ChannelApplyDetailActivity target;

  /**
   * The cancel view is stored only so unbind can remove its click listener.
   */
  private View view2131297828;

  /**
   * The one-argument form searches the window's decor view, so all ids must be in the activity's
   * content hierarchy.
   */
  public ChannelApplyDetailActivity_ViewBinding(ChannelApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelApplyDetailActivity_ViewBinding(final ChannelApplyDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not the given class, so removing or
    // retyping one of these views in the layout fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvValidityType = Utils.findRequiredViewAsType(source, R.id.tv_validity_type, "field 'tvValidityType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.tvRenterNameValue = Utils.findRequiredViewAsType(source, R.id.tv_renter_name_value, "field 'tvRenterNameValue'", TextView.class);
    target.tvIdCardValue = Utils.findRequiredViewAsType(source, R.id.tv_id_card_value, "field 'tvIdCardValue'", TextView.class);
    target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhoneValue'", TextView.class);
    target.tvRoomValue = Utils.findRequiredViewAsType(source, R.id.tv_room_value, "field 'tvRoomValue'", TextView.class);
    target.tvRentDurationValue = Utils.findRequiredViewAsType(source, R.id.tv_rent_duration_value, "field 'tvRentDurationValue'", TextView.class);
    target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPriceValue'", TextView.class);
    target.tvChannelValue = Utils.findRequiredViewAsType(source, R.id.tv_channel_value, "field 'tvChannelValue'", TextView.class);
    // The description view is cast to the app's ExpandableTextView, which is the type
    // setDescriptionView calls setContent on.
    target.etvDescription = Utils.findRequiredViewAsType(source, R.id.etv_description, "field 'etvDescription'", ExpandableTextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.clFile = Utils.findRequiredViewAsType(source, R.id.cl_file, "field 'clFile'", ConstraintLayout.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // The description names both the field and the method, so a lookup failure reports that the
    // click binding is affected as well.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297828 = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // so a double tap opens VerifyCancelDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    // llCancel is bound after the click wiring; refreshView toggles its visibility by status.
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChannelApplyDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.tvRenterName = null;
    target.tvIdCard = null;
    target.tvPhone = null;
    target.tvRoom = null;
    target.tvValidityType = null;
    target.tvPrice = null;
    target.tvChannel = null;
    target.tvRenterNameValue = null;
    target.tvIdCardValue = null;
    target.tvPhoneValue = null;
    target.tvRoomValue = null;
    target.tvRentDurationValue = null;
    target.tvPriceValue = null;
    target.tvChannelValue = null;
    target.etvDescription = null;
    target.tvFile = null;
    target.rvFile = null;
    target.clFile = null;
    target.llDescription = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.llCancel = null;

    // Detaching the listener drops the anonymous class that captures the activity, so the view
    // stops holding it.
    view2131297828.setOnClickListener(null);
    view2131297828 = null;

    super.unbind();
  }
}
