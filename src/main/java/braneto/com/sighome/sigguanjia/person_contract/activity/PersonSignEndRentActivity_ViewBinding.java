/*
 * Binds the end-of-lease activity's layout views into its fields and sends clicks on thirteen
 * views to the activity's one onClick(View), which has to dispatch by view id. Binding happens in
 * the two-argument constructor, after the base class binds its own views. Every clickable view is
 * also kept here, because unbind needs it to remove the listener. unbind nulls the activity's
 * thirty-one bound fields, detaches the listeners, then calls the base class; it throws if it is
 * called twice.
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

/**
 * Binds the views and click handlers of PersonSignEndRentActivity to the views in its layout.
 */
public class PersonSignEndRentActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null means this binding has already been
   * released.
   */
  private PersonSignEndRentActivity target;

  /**
   * Views kept only for unbind. tv_finish, lin_contract, lin_mater and lin_goods have no activity
   * field, so these are the only references to them held here.
   */
  private View tvTypeView;
  private View tvRentTimeView;
  private View tvFinishView;
  private View tvFeeAddView;
  private View linAddBankView;
  private View tvCountTipView;
  private View tvReasonView;
  private View linContractView;
  private View tvAddFileView;
  private View tvAddContractFileView;
  private View linMaterView;
  private View linGoodsView;
  private View tvSubmitSelectView;

  /**
   * Searches the window's decor view, so the activity's content view must already be inflated.
   */
  public PersonSignEndRentActivity_ViewBinding(PersonSignEndRentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonSignEndRentActivity_ViewBinding(final PersonSignEndRentActivity target, View source) {
    // The base class's views are bound before this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes ButterKnife throw an IllegalStateException
    // that quotes this description.
    target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
    // This view is both a field and a click source, so it is found once, cast into the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fee_add, "field 'tvFeeAdd' and method 'onClick'");
    target.tvFeeAdd = Utils.castView(view, R.id.tv_fee_add, "field 'tvFeeAdd'", TextView.class);
    tvFeeAddView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been released on the main thread. A double tap on, say, the add-fee view runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same onClick, so new clickable views need a
        // matching id case there.
        target.onClick(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tv_renter, "field 'tvRenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rent_time, "field 'tvRentTime' and method 'onClick'");
    target.tvRentTime = Utils.castView(view, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    tvRentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_tip, "field 'tvCountTip' and method 'onClick'");
    target.tvCountTip = Utils.castView(view, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
    tvCountTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a RelativeLayout, so the layout's rl_next must be that class or a subclass, or
    // castView throws.
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_add_bank, "field 'linAddBank' and method 'onClick'");
    target.linAddBank = Utils.castView(view, R.id.lin_add_bank, "field 'linAddBank'", LinearLayout.class);
    linAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    target.tvAddBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_title, "field 'tvAddBankTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_file, "field 'tvAddFile' and method 'onClick'");
    target.tvAddFile = Utils.castView(view, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    tvAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each list in this screen gets a RecyclerView field; setting up adapters and layout managers
    // is left to the activity.
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_contract_file, "field 'tvAddContractFile' and method 'onClick'");
    target.tvAddContractFile = Utils.castView(view, R.id.tv_add_contract_file, "field 'tvAddContractFile'", TextView.class);
    tvAddContractFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerContractFiles = Utils.findRequiredViewAsType(source, R.id.recycler_contract_files, "field 'recyclerContractFiles'", RecyclerView.class);
    target.tvContractMark = Utils.findRequiredViewAsType(source, R.id.tv_contract_mark, "field 'tvContractMark'", TextView.class);
    target.recyclerMater = Utils.findRequiredViewAsType(source, R.id.recycler_mater, "field 'recyclerMater'", RecyclerView.class);
    target.tvPayMust = Utils.findRequiredViewAsType(source, R.id.tv_pay_must, "field 'tvPayMust'", TextView.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvDeliveryMust = Utils.findRequiredViewAsType(source, R.id.tv_delivery_must, "field 'tvDeliveryMust'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_select, "field 'tvSubmitSelect' and method 'onClick'");
    target.tvSubmitSelect = Utils.castView(view, R.id.tv_submit_select, "field 'tvSubmitSelect'", TextView.class);
    tvSubmitSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubmitMark = Utils.findRequiredViewAsType(source, R.id.tv_submit_mark, "field 'tvSubmitMark'", TextView.class);
    target.tvRentMark = Utils.findRequiredViewAsType(source, R.id.tv_rent_mark, "field 'tvRentMark'", TextView.class);
    target.recyclerContract = Utils.findRequiredViewAsType(source, R.id.recycler_contract, "field 'recyclerContract'", RecyclerView.class);
    target.tvSubmitHint = Utils.findRequiredViewAsType(source, R.id.tv_submit_hint, "field 'tvSubmitHint'", TextView.class);
    // Bound as a plain View, so any widget under view_line_bg is accepted.
    target.viewLineBg = Utils.findRequiredViewAsType(source, R.id.view_line_bg, "field 'viewLineBg'", View.class);
    // The field name does not match the layout id tv_price_label, so renaming either one means
    // updating this line.
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'priceLabel'", TextView.class);
    // From here on, the bound views get a click listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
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
  }

  @Override
  public void unbind() {
    PersonSignEndRentActivity target = this.target;
    // A second unbind throws here instead of calling methods on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a repeated call is caught by the check above.
    this.target = null;

    // The activity's fields are nulled, so using them after unbind fails fast with a
    // NullPointerException.
    target.recyclerFeeConfig = null;
    target.tvFeeAdd = null;
    target.llSubmit = null;
    target.tvEndTime = null;
    target.tvRoomName = null;
    target.tvRenter = null;
    target.tvRentTime = null;
    target.tvPrice = null;
    target.tvCountTip = null;
    target.tvType = null;
    target.rlNext = null;
    target.linAddBank = null;
    target.tvAddBank = null;
    target.tvAddBankTitle = null;
    target.tvReason = null;
    target.tvAddFile = null;
    target.recyclerFiles = null;
    target.tvAddContractFile = null;
    target.recyclerContractFiles = null;
    target.tvContractMark = null;
    target.recyclerMater = null;
    target.tvPayMust = null;
    target.recyclerGoods = null;
    target.tvDeliveryMust = null;
    target.tvSubmitSelect = null;
    target.tvSubmitMark = null;
    target.tvRentMark = null;
    target.recyclerContract = null;
    target.tvSubmitHint = null;
    target.viewLineBg = null;
    target.priceLabel = null;

    // The listeners are detached in declaration order, not binding order; the order has no effect,
    // but every kept view has to appear here.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvRentTimeView.setOnClickListener(null);
    tvRentTimeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvFeeAddView.setOnClickListener(null);
    tvFeeAddView = null;
    linAddBankView.setOnClickListener(null);
    linAddBankView = null;
    tvCountTipView.setOnClickListener(null);
    tvCountTipView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    linContractView.setOnClickListener(null);
    linContractView = null;
    tvAddFileView.setOnClickListener(null);
    tvAddFileView = null;
    tvAddContractFileView.setOnClickListener(null);
    tvAddContractFileView = null;
    linMaterView.setOnClickListener(null);
    linMaterView = null;
    linGoodsView.setOnClickListener(null);
    linGoodsView = null;
    tvSubmitSelectView.setOnClickListener(null);
    tvSubmitSelectView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
