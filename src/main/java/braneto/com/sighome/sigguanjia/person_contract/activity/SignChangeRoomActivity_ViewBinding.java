/*
 * Binds the change-room signing screen's views to fields on a SignChangeRoomActivity and routes
 * clicks from eleven views to its single onClick method. The constructor looks up every id under
 * one root view, writes the matches into the activity's fields, and attaches a debouncing click
 * listener to each clickable view. It also keeps the clickable views in its own fields. unbind
 * later uses those fields to detach the listeners and to null the activity's fields, and it may
 * run only once per binding.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class SignChangeRoomActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind reads it to find the activity and sets it to
   * null to mark the binding as cleared.
   */
  private SignChangeRoomActivity target;

  /**
   * These fields hold every view that got a click listener, so unbind can detach the listeners.
   * For the views without a field on the activity, such as tv_fee_add, they are the only reference
   * kept.
   */
  private View tvChoseRoomView;
  private View tvReasonView;
  private View tvCountTipView;
  private View tvSubmitSelectView;
  private View tvFeeAddView;
  private View tvAddContractFileView;
  private View tvAddOtherFileView;
  private View tvNextView;
  private View linMaterView;
  private View linGoodsView;
  private View linContractView;

  public SignChangeRoomActivity_ViewBinding(SignChangeRoomActivity target) {
    // The window's decor view is the root of the whole window, so every id is searched across the
    // full screen. Call this after the layout is set; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SignChangeRoomActivity_ViewBinding(final SignChangeRoomActivity target, View source) {
    // The base class binds its own views first, so a base lookup failure is thrown before any of
    // this class's fields are written.
    super(target, source);

    this.target = target;

    // A single local is reused for each clickable view, so each one is found once and then used
    // both for the cast and for the listener.
    View view;
    // A required lookup throws IllegalStateException when the id is absent under source, and the
    // cast variant also throws on a wrong type. The quoted field name only appears in that
    // exception message.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_room, "field 'tvChoseRoom' and method 'onClick'");
    target.tvChoseRoom = Utils.castView(view, R.id.tv_chose_room, "field 'tvChoseRoom'", TextView.class);
    // Kept so unbind can clear the listener on this exact view instance, even after the activity's
    // field has been nulled.
    tvChoseRoomView = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap cannot run onClick twice
    // for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onClick and pass the tapped view, so the activity
        // must tell the sources apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvSignRenter = Utils.findRequiredViewAsType(source, R.id.tv_sign_renter, "field 'tvSignRenter'", TextView.class);
    target.tvPredictPrice = Utils.findRequiredViewAsType(source, R.id.tv_predict_price, "field 'tvPredictPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFeeConfig = Utils.findRequiredViewAsType(source, R.id.rv_fee_config, "field 'rvFeeConfig'", RecyclerView.class);
    target.rvReturnFiles = Utils.findRequiredViewAsType(source, R.id.rv_return_files, "field 'rvReturnFiles'", RecyclerView.class);
    target.rvOtherFiles = Utils.findRequiredViewAsType(source, R.id.rv_other_files, "field 'rvOtherFiles'", RecyclerView.class);
    target.tvRentMark = Utils.findRequiredViewAsType(source, R.id.tv_rent_mark, "field 'tvRentMark'", TextView.class);
    target.recyclerMater = Utils.findRequiredViewAsType(source, R.id.recycler_mater, "field 'recyclerMater'", RecyclerView.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvPayMust = Utils.findRequiredViewAsType(source, R.id.tv_pay_must, "field 'tvPayMust'", TextView.class);
    target.tvDeliveryMust = Utils.findRequiredViewAsType(source, R.id.tv_delivery_must, "field 'tvDeliveryMust'", TextView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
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
    target.tvMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_money_label, "field 'tvMoneyLabel'", TextView.class);
    target.tvContractMark = Utils.findRequiredViewAsType(source, R.id.tv_contract_mark, "field 'tvContractMark'", TextView.class);
    target.tvSubmitHint = Utils.findRequiredViewAsType(source, R.id.tv_submit_hint, "field 'tvSubmitHint'", TextView.class);
    // No class argument is given, so viewLineBg is stored as a plain View and no type check
    // applies to it.
    target.viewLineBg = Utils.findRequiredView(source, R.id.view_line_bg, "field 'viewLineBg'");
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.tvSubmitMark = Utils.findRequiredViewAsType(source, R.id.tv_submit_mark, "field 'tvSubmitMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_select, "field 'tvSubmitSelect' and method 'onClick'");
    target.tvSubmitSelect = Utils.castView(view, R.id.tv_submit_select, "field 'tvSubmitSelect'", TextView.class);
    tvSubmitSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerContract = Utils.findRequiredViewAsType(source, R.id.recycler_contract, "field 'recyclerContract'", RecyclerView.class);
    // Bound for its click only: the activity gets no field for tv_fee_add, and the listener is
    // attached without any cast.
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "method 'onClick'");
    tvFeeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_contract_file, "method 'onClick'");
    tvAddContractFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_other_file, "method 'onClick'");
    tvAddOtherFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mater, "method 'onClick'");
    linMaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_goods, "method 'onClick'");
    linGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_contract, "method 'onClick'");
    linContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignChangeRoomActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before any other work, so this object no longer points to
    // the activity.
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the view tree after
    // unbinding. Code that reads these fields afterwards gets null.
    target.tvTip = null;
    target.tvChoseRoom = null;
    target.tvSignRenter = null;
    target.tvPredictPrice = null;
    target.tvReason = null;
    target.rvFeeConfig = null;
    target.rvReturnFiles = null;
    target.rvOtherFiles = null;
    target.tvRentMark = null;
    target.recyclerMater = null;
    target.recyclerGoods = null;
    target.tvPayMust = null;
    target.tvDeliveryMust = null;
    target.rlNext = null;
    target.tvCountTip = null;
    target.tvPrice = null;
    target.tvMoneyLabel = null;
    target.tvContractMark = null;
    target.tvSubmitHint = null;
    target.viewLineBg = null;
    target.llSubmit = null;
    target.tvSubmitMark = null;
    target.tvSubmitSelect = null;
    target.recyclerContract = null;

    // Each anonymous listener captures the final target, so a live listener would still reach the
    // activity through its view. Passing null breaks that link.
    tvChoseRoomView.setOnClickListener(null);
    tvChoseRoomView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    tvCountTipView.setOnClickListener(null);
    tvCountTipView = null;
    tvSubmitSelectView.setOnClickListener(null);
    tvSubmitSelectView = null;
    tvFeeAddView.setOnClickListener(null);
    tvFeeAddView = null;
    tvAddContractFileView.setOnClickListener(null);
    tvAddContractFileView = null;
    tvAddOtherFileView.setOnClickListener(null);
    tvAddOtherFileView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    linMaterView.setOnClickListener(null);
    linMaterView = null;
    linGoodsView.setOnClickListener(null);
    linGoodsView = null;
    linContractView.setOnClickListener(null);
    linContractView = null;

    // The order is the reverse of construction, which called super first: the base class's
    // bindings are released only after this class's.
    super.unbind();
  }
}
