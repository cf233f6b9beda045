/*
 * Binds ChannelVerifyDetailActivity's view fields to their layout ids with ButterKnife and routes
 * clicks on tv_cancel and tv_pass to onBindClick. The constructor looks up each view and fails if
 * a required id is missing or has the wrong type. unbind reverses this by nulling every field and
 * detaching both click listeners, and it may run only once per binding.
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

public class ChannelVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ChannelVerifyDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090624;

  private View view7f0907a0;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole activity
   * layout.
   */
  public ChannelVerifyDetailActivity_ViewBinding(ChannelVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelVerifyDetailActivity_ViewBinding(final ChannelVerifyDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvRenterNameValue = Utils.findRequiredViewAsType(source, R.id.tv_renter_name_value, "field 'tvRenterNameValue'", TextView.class);
    target.tvIdCardValue = Utils.findRequiredViewAsType(source, R.id.tv_id_card_value, "field 'tvIdCardValue'", TextView.class);
    target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhoneValue'", TextView.class);
    target.tvRoomValue = Utils.findRequiredViewAsType(source, R.id.tv_room_value, "field 'tvRoomValue'", TextView.class);
    target.tvRentDurationValue = Utils.findRequiredViewAsType(source, R.id.tv_rent_duration_value, "field 'tvRentDurationValue'", TextView.class);
    target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPriceValue'", TextView.class);
    target.tvChannelValue = Utils.findRequiredViewAsType(source, R.id.tv_channel_value, "field 'tvChannelValue'", TextView.class);
    target.etvDescription = Utils.findRequiredViewAsType(source, R.id.etv_description, "field 'etvDescription'", ExpandableTextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.clFile = Utils.findRequiredViewAsType(source, R.id.cl_file, "field 'clFile'", ConstraintLayout.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // raw view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090624 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not open two
    // decision dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onBindClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view7f0907a0 = view;
    // Same debounced routing for the pass button; onBindClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Order does not matter here, since every lookup reads the same source tree.
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChannelVerifyDetailActivity target = this.target;
    // A second unbind throws rather than quietly repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call trips the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.tvIdCard = null;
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
    target.tvPass = null;
    target.llOperation = null;

    // Listeners are detached so the views no longer reference this binding or, through it, the
    // activity.
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f0907a0.setOnClickListener(null);
    view7f0907a0 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
