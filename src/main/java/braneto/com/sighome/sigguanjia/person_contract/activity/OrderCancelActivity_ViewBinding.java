/*
 * Connects OrderCancelActivity's annotated view fields and its click method to views under a given
 * root. Each required view is looked up by id and cast to the field's type, and the four clickable
 * views forward clicks to target.onClick through a debouncing listener. unbind undoes this once,
 * clearing fields and listeners; a second call throws.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class OrderCancelActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private OrderCancelActivity target;

  private View tvConfirmView;
  private View tvTypeView;
  private View tvCountTipView;
  private View tvFeeAddView;

  public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tv_renter, "field 'tvRenter'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expireTime, "field 'tvExpireTime'", TextView.class);
    // Reused for each id that needs both a field and a click listener, so the looked-up view can
    // be cast and also kept.
    View view;
    // The lookup throws when the id is missing from the layout; the description names the field
    // and the method for that message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Debouncing drops rapid repeat taps, so a double tap on confirm doesn't fire onClick twice in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    target.tvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tvOverdue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_tip, "field 'tvCountTip' and method 'onClick'");
    target.tvCountTip = Utils.castView(view, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
    tvCountTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'priceLabel'", TextView.class);
    // tv_fee_add gets only a listener and no field; the view is still kept so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "method 'onClick'");
    tvFeeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCancelActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvRenter = null;
    target.tvExpireTime = null;
    target.tvConfirm = null;
    target.rlNext = null;
    target.tvOverdue = null;
    target.tvType = null;
    target.recyclerFeeConfig = null;
    target.tvCountTip = null;
    target.tvPrice = null;
    target.priceLabel = null;

    // Detaching the listeners stops the views from holding a reference back to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvCountTipView.setOnClickListener(null);
    tvCountTipView = null;
    tvFeeAddView.setOnClickListener(null);
    tvFeeAddView = null;

    // The base class clears its own bindings after this class clears its own.
    super.unbind();
  }
}
