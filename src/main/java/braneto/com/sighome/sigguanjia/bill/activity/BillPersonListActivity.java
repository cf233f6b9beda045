/*
 * Shows the renter-paid bills of one contract for the chosen status tab, with the contract's
 * account balances, and lets the user tick unpaid bills to settle them together. initViews reads
 * the extras and wires the adapter to the shared list, and initData then sends the balance and
 * bill requests. Display state derives from billStatus, the open tab, and from list, its bills
 * with their own selected flags. showBills, showSelection and showTabs recompute the counters,
 * totals, merged-payment bar and tab styles from these two. Switching tab clears and reloads the
 * list, and result code 1 from either follow-up screen reloads both requests.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.PersonContractPersonalBillAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractAccountBean;
import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * The renters' bill list of one room contract (房间住客账单, from CompanyContractRoomBillListActivity):
 * the bills the renters pay themselves, in three tabs by bill status, 未出账 (0), 待缴费 (1) and
 * 已缴费 (2), with the total still to pay and the contract's account balances (deposit, rent
 * prepayment, utilities prepayment, total). A bill opens in BillDetailActivity, where it can be
 * settled. When merged payment is switched on for the user (multiPaySwitch), unpaid bills can be
 * ticked and settled together in BillPatchCompleteActivity. Extras: contractId, name (room or
 * renter shown on top), endTime (contract end) and payment (pay period label passed on to the bill
 * detail, optional).
 */
public class BillPersonListActivity extends AbstractBaseActivity implements OnBillItemSelectListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_bill_capture)
    TextView tvBillCapture;
    @BindView(R.id.tv_bill_endTime)
    TextView tvBillEndTime;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_hydropower)
    TextView tvHydropower;
    @BindView(R.id.tv_advance)
    TextView tvAdvance;
    @BindView(R.id.lin_tips)
    LinearLayout linTips;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.tv_select_amount)
    TextView tvSelectAmount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cl_pay)
    ConstraintLayout clPay;
    /**
     * Order matters: each tab's array index equals its bill status, which showTabs relies on to
     * highlight tvTabs[billStatus].
     */
    @BindViews({R.id.tv_no_account, R.id.tv_noPay, R.id.tv_hasPay})
    TextView[] tvTabs;

    /**
     * Bill status per tab; the index of a tab in tvTabs is its status.
     */
    static final int STATUS_NO_ACCOUNT = 0;
    static final int STATUS_NO_PAY = 1;
    static final int STATUS_HAS_PAY = 2;
    /**
     * Shared by the bill detail and the merged payment screens; onActivityResult reacts only to
     * this code together with result code 1.
     */
    private static final int REQUEST_PAY = 100;

    /**
     * Account types of getContractAccount's prepayAccountList.
     */
    static final int ACCOUNT_DEPOSIT = 1;
    static final int ACCOUNT_RENT = 2;
    static final int ACCOUNT_UTILITIES = 4;

    /**
     * Read from the extra, with 0 when it is missing; every request of this screen is made for
     * this id.
     */
    private int contractId;
    private String payment;
    /**
     * The open tab. It starts on unpaid, so the first load fills the 待缴金额 header, which is only
     * written while this tab is open.
     */
    private int billStatus = STATUS_NO_PAY;
    /**
     * Read once in initViews, so a later change of the stored flag takes effect only after the
     * screen is opened again.
     */
    private boolean payMerge;
    /**
     * The single list behind the adapter. Replies refill it in place with clear and addAll, and
     * the selection flags live on its FeeBill objects, so the helpers below read everything from
     * here.
     */
    private final List<FeeBill> list = new ArrayList<>();
    private PersonContractPersonalBillAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_person_list_screen;
    }

    @Override
    public void initViews() {
        hiddenNaviBar();
        tvTitle.setText("住客账单");
        contractId = getIntent().getIntExtra("contractId", 0);
        payment = getIntent().getStringExtra("payment");
        String name = getIntent().getStringExtra("name");
        tvName.setText(name == null ? "" : name);
        String endTime = getIntent().getStringExtra("endTime");
        // Without an end time the line stays blank instead of showing the prefix alone.
        tvBillEndTime.setText(endTime == null || endTime.isEmpty() ? "" : "合同有效期至 " + endTime);
        tvWait.setText("待缴金额(元)");
        tvBillCapture.setText("0.00");
        payMerge = UserInfoManager.shareInst.getPayMerge();

        // The renters settle these bills themselves, so the row's own settle button stays hidden;
        // a bill is settled from its detail screen.
        adapter = new PersonContractPersonalBillAdapter(true, this);
        adapter.setPaySwitch(payMerge);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(adapter);
        // Rows are served from list, and the click handler indexes the same list by position, so
        // row positions and list indexes must stay aligned.
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openBill(list.get(position)));
        // Tabs and the bar are drawn before any data arrives, so the unpaid tab is highlighted and
        // the bar stays hidden while loading.
        showTabs();
        showSelection();
    }

    @Override
    public void initData() {
        // The two requests run independently; the balances panel and the bill list fill in
        // whichever order their replies arrive.
        getAccount();
        getBills();
    }

    private void openBill(FeeBill bill) {
        Intent intent = new Intent(mContext, BillDetailActivity.class);
        intent.putExtra("id", bill.getId());
        if (payment != null) {
            intent.putExtra("payment", payment);
        }
        ActivityUtils.startActivityForResult(this, intent, REQUEST_PAY);
    }

    private void getBills() {
        // Snapshot of the tab this request is for; onNext compares it with the tab that is open
        // when the reply lands.
        final int status = billStatus;
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getCompanyContractRoomBillList(contractId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeBill>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        // On failure list is left as it was, so after a tab switch it stays
                        // cleared.
                        adapter.setEmptyView(R.layout.layout_empty);
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<FeeBill>> response) {
                        // The dialog is closed before the tab check, so a stale reply that is
                        // dropped still dismisses it.
                        dismissDialog();
                        // A reply for a tab the user has already left is dropped.
                        if (status != billStatus) {
                            return;
                        }
                        // On an unsuccessful reply the previous rows stay, and only the server's
                        // message is shown.
                        if (response.isSuccess()) {
                            list.clear();
                            if (response.getData() != null) {
                                list.addAll(response.getData());
                            }
                            showBills();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        adapter.setEmptyView(R.layout.layout_empty);
                    }
                });
    }

    private void showBills() {
        // Ticks never survive a reload: every bill starts unselected, so the bar's count and
        // amount restart at zero.
        for (FeeBill bill : list) {
            bill.setSelected(false);
        }
        adapter.setSelAllNum(selectableCount(list));
        adapter.notifyDataSetChanged();
        number.setText(String.format(Locale.CHINA, "共%d笔", list.size()));
        // On the paid tab the figure adds paid amounts, elsewhere the amounts still due. For
        // example, two unpaid bills owing 120.50 and 80 give 200.5, which is then formatted by
        // priceFormat.
        amount.setText("¥" + Constants.priceFormat(sum(list, false, billStatus == STATUS_HAS_PAY)));
        llNumber.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // The header total is rewritten only on the unpaid tab, so it keeps that tab's figure
        // while the other tabs are browsed.
        if (billStatus == STATUS_NO_PAY) {
            tvBillCapture.setText(Constants.priceFormat(sum(list, false, false)));
        }
        showSelection();
    }

    /**
     * A bill can be ticked for merged payment when it waits for payment, is not under review and
     * still has something to pay (the rule the adapter uses for its checkbox).
     */
    static boolean isSelectable(FeeBill bill) {
        // Example: a waiting bill (status 1) with additionStatus 0 and payAmount 30 is selectable;
        // the same bill at payAmount 0, or with additionStatus 1, is not.
        return bill.getBillStatus() == STATUS_NO_PAY && bill.getAdditionStatus() == 0 && bill.getPayAmount() > 0;
    }

    static int selectableCount(List<FeeBill> bills) {
        int n = 0;
        for (FeeBill bill : bills) {
            if (isSelectable(bill)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Adds up the bills (only the ticked ones when onlySelected): the paid amount when paid is
     * true, else the amount still to pay.
     */
    static double sum(List<FeeBill> bills, boolean onlySelected, boolean paid) {
        // Each amount is converted with BigDecimal.valueOf and added as a decimal; the total turns
        // into a double only once, at the end.
        BigDecimal total = BigDecimal.ZERO;
        for (FeeBill bill : bills) {
            // With onlySelected false every bill counts whatever its flag; an empty list gives 0.
            if (onlySelected && !bill.isSelected()) {
                continue;
            }
            total = total.add(BigDecimal.valueOf(paid ? bill.getPaidAmount() : bill.getPayAmount()));
        }
        return total.doubleValue();
    }

    static int selectedCount(List<FeeBill> bills) {
        int n = 0;
        for (FeeBill bill : bills) {
            if (bill.isSelected()) {
                n++;
            }
        }
        return n;
    }

    /**
     * The merged-payment bar shows on the unpaid tab when the switch is on and at least two bills
     * can be ticked.
     */
    private void showSelection() {
        // Example: with payMerge on, on the unpaid tab, bills owing 50, 0 and 70 give two
        // selectable bills, so the bar shows; with only one selectable bill it stays hidden.
        boolean show = payMerge && billStatus == STATUS_NO_PAY && selectableCount(list) > 1;
        clPay.setVisibility(show ? View.VISIBLE : View.GONE);
        int selected = selectedCount(list);
        tvSelectNumber.setText(String.format(Locale.CHINA, "已选%d笔", selected));
        tvSelectAmount.setText("¥" + Constants.priceFormat(sum(list, true, false)));
        // Requiring selected > 0 keeps the select-all icon unchecked when nothing can be ticked,
        // where 0 == 0 would otherwise read as all selected.
        boolean all = selected > 0 && selected == selectableCount(list);
        ivSelectAll.setImageResource(all ? R.drawable.common_checked : R.drawable.common_uncheck);
    }

    private void showTabs() {
        for (int i = 0; i < tvTabs.length; i++) {
            boolean selected = i == billStatus;
            tvTabs[i].setTextColor(ContextCompat.getColor(mContext, selected ? R.color.white : R.color.color_5B84FF));
            tvTabs[i].setBackgroundResource(selected ? R.drawable.bg_round_blue_25 : R.drawable.bg_round_blue_alpha_10);
        }
    }

    private void getAccount() {
        RetrofitUitls.getApi().getContractAccount(contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ContractAccountBean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // If the balances cannot be loaded, the whole panel is hidden rather than
                        // showing zeros.
                        linTips.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(BaseResponse<ContractAccountBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            showAccount(response.getData());
                        } else {
                            linTips.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Remaining amount of one account type, "0.00" when the contract has none.
     */
    static String accountAmount(ContractAccountBean account, int type) {
        if (account.getPrepayAccountList() != null) {
            for (ContractAccountBean.PrepayAccountListBean item : account.getPrepayAccountList()) {
                // The first entry of the requested type that has a remainAmount wins; its text is
                // shown as sent, without reformatting.
                if (item.getAccountType() == type && item.getRemainAmount() != null) {
                    return item.getRemainAmount();
                }
            }
        }
        return "0.00";
    }

    private void showAccount(ContractAccountBean account) {
        linTips.setVisibility(View.VISIBLE);
        tvDeposit.setText("押金：¥" + accountAmount(account, ACCOUNT_DEPOSIT));
        tvAdvance.setText("预存租金：¥" + accountAmount(account, ACCOUNT_RENT));
        tvHydropower.setText("水电预存：¥" + accountAmount(account, ACCOUNT_UTILITIES));
        tvBalance.setText("账户余额：¥" + (account.getTotalAccount() == null ? "0.00" : account.getTotalAccount()));
    }

    @Override
    public void itemSelect(int position, boolean isSelect) {
        showSelection();
    }

    private void selectAll() {
        // Toggle: when every selectable bill is ticked, all are cleared; otherwise exactly the
        // selectable ones are ticked and any other flag is cleared. With 3 selectable bills and 2
        // ticked, a tap ticks all 3, and a second tap clears them.
        boolean all = selectedCount(list) == selectableCount(list) && selectedCount(list) > 0;
        for (FeeBill bill : list) {
            bill.setSelected(!all && isSelectable(bill));
        }
        adapter.notifyDataSetChanged();
        showSelection();
    }

    private void payTogether() {
        List<Integer> ids = new ArrayList<>();
        for (FeeBill bill : list) {
            if (bill.isSelected()) {
                ids.add(bill.getId());
            }
        }
        // The button is only visible with two or more selectable bills, but the user may still
        // tick just one, so the count is checked again here.
        if (ids.size() < 2) {
            ToastUtils.showToast("合并支付请至少选择两个账单");
            return;
        }
        Intent intent = new Intent(mContext, BillPatchCompleteActivity.class);
        // The amount is passed as the formatted text of the unpaid sum of the ticked bills.
        intent.putExtra("amount", Constants.priceFormat(sum(list, true, false)));
        // The cast selects the Serializable overload of putExtra; a value typed as List matches no
        // overload.
        intent.putExtra("idList", (ArrayList<Integer>) ids);
        ActivityUtils.startActivityForResult(this, intent, REQUEST_PAY);
    }

    @OnClick({R.id.iv_select_all, R.id.tv_pay, R.id.iv_back, R.id.tv_noPay, R.id.tv_no_account, R.id.tv_hasPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_all:
                selectAll();
                break;
            case R.id.tv_pay:
                payTogether();
                break;
            case R.id.tv_no_account:
                switchTab(STATUS_NO_ACCOUNT);
                break;
            case R.id.tv_noPay:
                switchTab(STATUS_NO_PAY);
                break;
            case R.id.tv_hasPay:
                switchTab(STATUS_HAS_PAY);
                break;
            default:
                break;
        }
    }

    private void switchTab(int status) {
        // Tapping the open tab does nothing, so no duplicate request is sent.
        if (billStatus == status) {
            return;
        }
        billStatus = status;
        // The old tab's rows are cleared and the adapter is notified before the request, so they
        // never show under the new tab while it loads.
        list.clear();
        adapter.notifyDataSetChanged();
        showTabs();
        showSelection();
        getBills();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1: a bill was settled; the lists, the unpaid total and the balances change.
        if (requestCode == REQUEST_PAY && resultCode == 1) {
            EventBusUtils.sendEvent(5000, null);
            getAccount();
            getBills();
        }
    }
}
