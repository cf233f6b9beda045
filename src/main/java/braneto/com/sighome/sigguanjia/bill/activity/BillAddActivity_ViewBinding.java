/*
 * Connects the add-bill screen's views to BillAddActivity. The constructor first lets the base
 * binding bind its own views, then looks up each required view and stores it on the activity. For
 * each tappable view it also installs a debounced listener that forwards the tapped view to the
 * activity's onViewClicked. The views kept in this class's own fields exist so that unbind can
 * later detach their listeners. unbind may run only once, and after it the activity's view fields
 * read null.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

/**
 * ButterKnife binding: it looks up the required views of the add-bill form (custom items or a utility recharge) and routes taps on its
 * dates, mode and direction choices, add-item and confirm buttons to onViewClicked.
 */
public class BillAddActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private BillAddActivity target;

  /**
   * Every view that got a click listener is kept here, including the four choice labels that have
   * no field on the activity, so that unbind can remove the listener from exactly those views.
   */
  private View tvStartTimeView;
  private View tvIncomeView;
  private View tvExpenditureView;
  private View tvDiyView;
  private View ivChooseDiyView;
  private View tvInvestView;
  private View ivInvestView;
  private View tvConfirmView;
  private View ivExpenditureView;
  private View ivIncomeView;
  private View tvAddConfigView;
  private View tvEndTimeView;
  private View tvPayTimeView;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole activity
   * layout.
   */
  public BillAddActivity_ViewBinding(BillAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillAddActivity_ViewBinding(final BillAddActivity target, View source) {
    // The base binding runs first, so the fields declared on the base activity are bound before
    // this screen's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from the layout or the view has another type, so a layout change fails here rather
    // than as a null field later.
    target.edBillPay = Utils.findRequiredViewAsType(source, R.id.ed_bill_pay, "field 'edBillPay'", EditText.class);
    target.recyclerPay = Utils.findRequiredViewAsType(source, R.id.recycler_pay, "field 'recyclerPay'", RecyclerView.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    // A tappable view is found once as a plain View, then cast for the activity's field and kept
    // for unbind; the quoted text only feeds the error message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay, start and end time fields are wired the same way; onViewClicked receives only the
    // tapped view, so what a tap on a date field does is decided in the activity.
    view = Utils.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime' and method 'onViewClicked'");
    target.tvPayTime = Utils.castView(view, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    tvPayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerEndTimeChose = Utils.findRequiredViewAsType(source, R.id.recycler_end_time_chose, "field 'recyclerEndTimeChose'", RecyclerView.class);
    target.recyclerConfig = Utils.findRequiredViewAsType(source, R.id.recycler_config, "field 'recyclerConfig'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_config, "field 'tvAddConfig' and method 'onViewClicked'");
    target.tvAddConfig = Utils.castView(view, R.id.tv_add_config, "field 'tvAddConfig'", TextView.class);
    tvAddConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_diy, "field 'ivChooseDiy' and method 'onViewClicked'");
    target.ivChooseDiy = Utils.castView(view, R.id.iv_choose_diy, "field 'ivChooseDiy'", ImageView.class);
    ivChooseDiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDiy = Utils.findRequiredViewAsType(source, R.id.ll_diy, "field 'llDiy'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_invest, "field 'ivInvest' and method 'onViewClicked'");
    target.ivInvest = Utils.castView(view, R.id.iv_invest, "field 'ivInvest'", ImageView.class);
    ivInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInvest = Utils.findRequiredViewAsType(source, R.id.ll_invest, "field 'llInvest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_income, "field 'ivIncome' and method 'onViewClicked'");
    target.ivIncome = Utils.castView(view, R.id.iv_income, "field 'ivIncome'", ImageView.class);
    ivIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expenditure, "field 'ivExpenditure' and method 'onViewClicked'");
    target.ivExpenditure = Utils.castView(view, R.id.iv_expenditure, "field 'ivExpenditure'", ImageView.class);
    ivExpenditureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_income, tv_expenditure, tv_diy and tv_invest are bound only for their clicks; the
    // activity gets no field for them, so only the View passed to onViewClicked identifies them.
    view = Utils.findRequiredView(source, R.id.tv_income, "method 'onViewClicked'");
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditure, "method 'onViewClicked'");
    tvExpenditureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diy, "method 'onViewClicked'");
    tvDiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invest, "method 'onViewClicked'");
    tvInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears the target reference first, so a second call fails fast
   * with IllegalStateException. It then nulls every view field on the activity, detaches each
   * stored listener, and hands over to the base binding last.
   */
  @Override
  public void unbind() {
    BillAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any use of these fields
    // after unbind reads null.
    target.edBillPay = null;
    target.recyclerPay = null;
    target.edRemark = null;
    target.tvConfirm = null;
    target.tvPayTime = null;
    target.recyclerEndTimeChose = null;
    target.recyclerConfig = null;
    target.tvAddConfig = null;
    target.tvTotal = null;
    target.ivChooseDiy = null;
    target.llDiy = null;
    target.ivInvest = null;
    target.llInvest = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivIncome = null;
    target.ivExpenditure = null;

    // Removing the listeners also drops each anonymous listener's reference back to the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvExpenditureView.setOnClickListener(null);
    tvExpenditureView = null;
    tvDiyView.setOnClickListener(null);
    tvDiyView = null;
    ivChooseDiyView.setOnClickListener(null);
    ivChooseDiyView = null;
    tvInvestView.setOnClickListener(null);
    tvInvestView = null;
    ivInvestView.setOnClickListener(null);
    ivInvestView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivExpenditureView.setOnClickListener(null);
    ivExpenditureView = null;
    ivIncomeView.setOnClickListener(null);
    ivIncomeView = null;
    tvAddConfigView.setOnClickListener(null);
    tvAddConfigView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvPayTimeView.setOnClickListener(null);
    tvPayTimeView = null;

    // The base binding is released after this screen's own bindings, mirroring the constructor's
    // order.
    super.unbind();
  }
}
