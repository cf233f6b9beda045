/*
 * Keeps one lease on screen and refreshes it from the server. initViews wires views and listeners,
 * initData calls getData, and only a successful contract load goes on to refreshView, the balance
 * request and the bill request, so those never run for an id that failed to load. The renter and
 * bill lists are fields shared with their adapters and refilled in place. billStatus holds the
 * chosen bill tab and is read both when a bill request starts and when its answer arrives. Every
 * operation screen is opened through startForReload, and its result, like a new intent or a
 * matching app event, runs getData again.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bill.activity.BillAddActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillDetailActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillPatchCompleteActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.ContractDetailRenInfoAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.PersonContractPersonalBillAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractAccountBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractBillListBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonDetailActivity;
import braneto.com.sighome.sigguanjia.utils.AndroidSystemUtils;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * 合同详情: the hub of one personal lease ("contractId" extra, an int). It loads the contract
 * (getContractDetail), its prepaid balances (getContractAccount) and its bills
 * (getContractFeeBill, pending or settled), lists the renters, attachments and bills, and offers
 * the operations the contract's status allows:
 * <ul>
 * <li>reserved (0, 7 overdue): sign the reservation (HouseSignActivity), change the reserved room
 * (0, PersonReserveChangeHouseActivity), cancel the reservation (OrderCancelActivity);</li>
 * <li>reserved but unpaid (8) and signed but not effective (6): revoke (RevokeContractActivity);</li>
 * <li>signed, not moved in (1): move in (PersonMoveInCompleteActivity), change room
 * (SignChangeRoomActivity), end (PersonSignEndRentActivity), revoke, change terms
 * (PersonContractChangeActivity);</li>
 * <li>living (3) and overdue (4): renew (PersonOverdueContinueRentActivity), end
 * (PersonEndRentActivity); living only: change room (LiveChangeHouseActivity), sublet
 * (PersonSubletActivity), change terms.</li>
 * </ul>
 * Renters open PersonDetailActivity, new renters are added with PersonAddActivity, bills open
 * BillDetailActivity, several pending bills can be paid together (BillPatchCompleteActivity) when
 * merged payment is switched on, custom bills are added with BillAddActivity and the attachments
 * open in ContractFilesActivity. Every screen started from here reloads the contract when it
 * returns.
 */
public class PersonContractDetailActivity extends AbstractBaseActivity {

    /**
     * Bill tab codes. The same value is sent as the status argument of getContractFeeBill, so each
     * tab asks the server for its own list.
     */
    static final int BILL_PENDING = 1;
    static final int BILL_SETTLED = 2;
    /**
     * The single request code for every screen opened from here; onActivityResult reloads on it
     * whatever screen answered.
     */
    private static final int REQUEST_ACTION = 100;

    TextView tvStatus;
    TextView tvStatusTips;
    TextView tvRoomName;
    TextView tvRenterInfo;
    TextView tvContractNo;
    TextView tvLeaseTime;
    TextView tvRentDuration;
    TextView tvPayType;
    TextView tvRentPrice;
    TextView tvRoomPrice;
    TextView tvDeposit;
    TextView tvSignType;
    TextView tvCreateTime;
    TextView tvNingQing;
    TextView tvAccount;
    TextView tvFiles;
    TextView tvBillWait;
    TextView tvBillDone;
    TextView tvBillTotal;
    TextView tvNoBill;
    TextView tvPatchInfo;
    /**
     * llContent, llError and llActions are shown or hidden wholesale: content only after a
     * contract has loaded, the error panel only while nothing has loaded, and the action bar only
     * when one of its buttons is visible.
     */
    View llPatch;
    View llContent;
    View llError;
    View llActions;

    /**
     * 0 means no id was passed; getData then shows the error panel instead of calling the server.
     */
    int contractId = 0;
    /**
     * Null until the first successful load. Every action and the attachment click check it first,
     * and a failed reload keeps the last loaded value on screen.
     */
    PersonContractDetialBean contract;
    /**
     * The bill tab on screen. getBills captures it per request so that an answer for a tab the
     * user has left is dropped.
     */
    int billStatus = BILL_PENDING;

    /**
     * The adapter is handed this same list in initViews, so refreshView clears and refills it in
     * place and then notifies, rather than giving the adapter a new list.
     */
    final List<RenterAddDTO> renterList = new ArrayList<>();
    final ContractDetailRenInfoAdapter renterAdapter = new ContractDetailRenInfoAdapter();
    /**
     * Shared with billAdapter in the same way; getBills and switchBills clear and refill it, and
     * showBills renders it.
     */
    final List<FeeBill> billList = new ArrayList<>();
    PersonContractPersonalBillAdapter billAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_contract_detail_screen;
    }

    @Override
    public void initViews() {
        setTitle("合同详情");
        tvStatus = findViewById(R.id.tv_status);
        tvStatusTips = findViewById(R.id.tv_status_tips);
        tvRoomName = findViewById(R.id.tv_room_name);
        tvRenterInfo = findViewById(R.id.tv_renter_info);
        tvContractNo = findViewById(R.id.tv_contract_no);
        tvLeaseTime = findViewById(R.id.tv_lease_time);
        tvRentDuration = findViewById(R.id.tv_rent_duration);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvRentPrice = findViewById(R.id.tv_rent_price);
        tvRoomPrice = findViewById(R.id.tv_room_price);
        tvDeposit = findViewById(R.id.tv_deposit);
        tvSignType = findViewById(R.id.tv_sign_type);
        tvCreateTime = findViewById(R.id.tv_create_time);
        tvNingQing = findViewById(R.id.tv_ningqing);
        tvAccount = findViewById(R.id.tv_account);
        tvFiles = findViewById(R.id.tv_files);
        tvBillWait = findViewById(R.id.tv_bill_wait);
        tvBillDone = findViewById(R.id.tv_bill_done);
        tvBillTotal = findViewById(R.id.tv_bill_total);
        tvNoBill = findViewById(R.id.tv_no_bill);
        tvPatchInfo = findViewById(R.id.tv_patch_info);
        llPatch = findViewById(R.id.ll_patch);
        llContent = findViewById(R.id.ll_content);
        llError = findViewById(R.id.ll_error);
        llActions = findViewById(R.id.ll_actions);

        // A missing extra leaves 0, which getData treats as a contract that does not exist.
        contractId = getIntent().getIntExtra("contractId", 0);

        RecyclerView rvRenters = findViewById(R.id.rv_renters);
        rvRenters.setLayoutManager(new LinearLayoutManager(mContext));
        rvRenters.setAdapter(renterAdapter);
        renterAdapter.setNewInstance(renterList);
        // The click position indexes renterList directly, which holds because the adapter renders
        // that very list.
        renterAdapter.setOnItemClickListener((adapter, view, position) -> toRenterDetail(renterList.get(position)));

        // The adapter calls back on each check-box change, so the selected count and sum under the
        // list stay current while the user ticks bills.
        billAdapter = new PersonContractPersonalBillAdapter(false, (position, isSelect) -> refreshPatchInfo());
        RecyclerView rvBills = findViewById(R.id.rv_bills);
        rvBills.setLayoutManager(new LinearLayoutManager(mContext));
        rvBills.setAdapter(billAdapter);
        billAdapter.setNewInstance(billList);
        // The settle button inside a bill row goes to the same detail screen as a tap on the row
        // itself.
        billAdapter.addChildClickViewIds(R.id.tv_settlement);
        billAdapter.setOnItemClickListener((adapter, view, position) -> toBillDetail(billList.get(position)));
        billAdapter.setOnItemChildClickListener((adapter, view, position) -> toBillDetail(billList.get(position)));

        tvBillWait.setOnClickListener(v -> switchBills(BILL_PENDING));
        tvBillDone.setOnClickListener(v -> switchBills(BILL_SETTLED));
        findViewById(R.id.tv_patch_pay).setOnClickListener(v -> toPatchPay());
        findViewById(R.id.tv_add_bill).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BillAddActivity.class);
            intent.putExtra("contractId", contractId);
            startForReload(intent);
        });
        findViewById(R.id.tv_add_renter).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PersonAddActivity.class);
            intent.putExtra("contractId", contractId);
            startForReload(intent);
        });
        findViewById(R.id.tv_add_referrer).setOnClickListener(v -> toReferrer());
        findViewById(R.id.tv_call).setOnClickListener(v -> {
            if (contract != null) {
                AndroidSystemUtils.callPhone(contract.getRenterPhone());
            }
        });
        tvFiles.setOnClickListener(v -> {
            // The attachment screen opens only when there is something to show: at least one file
            // or a submission document. A click before the contract has loaded does nothing.
            if (contract != null && (!files().isEmpty() || contract.getSubmission() != null)) {
                Intent intent = new Intent(mContext, ContractFilesActivity.class);
                intent.putExtra("files", files());
                intent.putExtra("submission", contract.getSubmission());
                ActivityUtils.startActivity(intent);
            }
        });
        // Retry from the error panel simply reruns the full load.
        findViewById(R.id.tv_reload).setOnClickListener(v -> getData());

        findViewById(R.id.tv_action_sign).setOnClickListener(v -> toSignReserve());
        findViewById(R.id.tv_action_reserve_change).setOnClickListener(v -> toReserveChangeRoom());
        findViewById(R.id.tv_action_order_cancel).setOnClickListener(v -> toOrderCancel());
        findViewById(R.id.tv_action_revoke).setOnClickListener(v -> toRevoke());
        findViewById(R.id.tv_action_move_in).setOnClickListener(v -> toMoveIn());
        findViewById(R.id.tv_action_sign_change_room).setOnClickListener(v -> toSignChangeRoom());
        findViewById(R.id.tv_action_sign_end_rent).setOnClickListener(v -> toSignEndRent());
        findViewById(R.id.tv_action_continue_rent).setOnClickListener(v -> toContinueRent());
        findViewById(R.id.tv_action_live_change_room).setOnClickListener(v -> toLiveChangeRoom());
        findViewById(R.id.tv_action_sublet).setOnClickListener(v -> toSublet());
        findViewById(R.id.tv_action_end_rent).setOnClickListener(v -> toEndRent());
        findViewById(R.id.tv_action_contract_change).setOnClickListener(v -> toContractChange());

        // Sets the tab colours for the default pending tab. Content stays hidden until getData
        // succeeds.
        showBillTabs();
        llContent.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Runs when an existing instance is brought back, for example by the renewal success screen,
     * which starts this activity with CLEAR_TOP. The stored intent is replaced so later getIntent
     * calls see the new one, and the old id is kept if the new intent has none.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        contractId = intent.getIntExtra("contractId", contractId);
        getData();
    }

    /**
     * Loads the contract; its balances and bills are loaded once the contract is known.
     */
    void getData() {
        // Without an id there is nothing to request: a toast and the error panel are shown, and no
        // dialog is opened that would need dismissing.
        if (contractId == 0) {
            ToastUtils.showToast("合同不存在");
            llError.setVisibility(View.VISIBLE);
            return;
        }
        // The dialog is dismissed in both the success and error callbacks below.
        showWaitingDialog("数据加载中...");
        // The subscription is tied to the activity lifecycle through AutoDispose, so an answer
        // that arrives after the matching end event is not delivered to views of a finished
        // screen.
        RetrofitUitls.getApi().getContractDetail(contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        dismissDialog();
                        // Balances and bills are requested only after the contract is known, and
                        // refreshView runs first, so the action buttons match the fresh status
                        // before the lists fill.
                        if (response.isSuccess() && response.getData() != null) {
                            contract = response.getData();
                            llError.setVisibility(View.GONE);
                            llContent.setVisibility(View.VISIBLE);
                            refreshView(contract);
                            getAccount();
                            getBills();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            // On a failed reload the previously shown contract stays visible. The
                            // error panel appears only when nothing has been loaded yet.
                            if (contract == null) {
                                llError.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                        if (contract == null) {
                            llError.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Balance failures are silent: the text is just emptied, with no toast, because the bill and
     * contract calls already report errors.
     */
    private void getAccount() {
        RetrofitUitls.getApi().getContractAccount(contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ContractAccountBean>>() {
                    @Override
                    public void onNext(BaseResponse<ContractAccountBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            tvAccount.setText(accountText(response.getData()));
                        } else {
                            tvAccount.setText("");
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        tvAccount.setText("");
                    }
                });
    }

    /**
     * Builds the multi-line balance text. For example, with a null total and one prepay item named
     * 水费 with remainAmount 20, it gives "预存余额 ¥0.00" followed by a line "水费: ¥20".
     */
    static String accountText(ContractAccountBean bean) {
        StringBuilder sb = new StringBuilder("预存余额 ¥").append(bean.getTotalAccount() == null ? "0.00" : bean.getTotalAccount());
        if (bean.getPrepayAccountList() != null) {
            for (ContractAccountBean.PrepayAccountListBean item : bean.getPrepayAccountList()) {
                sb.append('\n').append(item.getAccountName()).append(": ¥").append(item.getRemainAmount());
            }
        }
        return sb.toString();
    }

    /**
     * Loads the bills of the current tab. The tab is captured in status at the start so the answer
     * can be checked against the tab still on screen.
     */
    void getBills() {
        final int status = billStatus;
        RetrofitUitls.getApi().getContractFeeBill(contractId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ContractBillListBean>>() {
                    @Override
                    public void onNext(BaseResponse<ContractBillListBean> response) {
                        // Drops a stale answer. For example, if the user switches from pending (1)
                        // to settled (2) while the pending request is in flight, that answer
                        // arrives with status 1 ≠ 2 and is ignored, and the settled request fills
                        // the list.
                        if (status != billStatus) {
                            return;
                        }
                        // The list is cleared even on failure, so a failed load shows the
                        // empty-list label rather than the previous tab's bills. The total line
                        // keeps its last text.
                        billList.clear();
                        if (response.isSuccess() && response.getData() != null) {
                            if (response.getData().getFeeBills() != null) {
                                billList.addAll(response.getData().getFeeBills());
                            }
                            // The summary always reports the unpaid count and amount, on either
                            // tab. An empty amount is shown as 0.00.
                            tvBillTotal.setText(String.format(Locale.ROOT, "待缴 %d 笔，合计 ¥%s", response.getData().getNoPayNum(),
                                    TextUtils.isEmpty(response.getData().getNoPayAmount()) ? "0.00" : response.getData().getNoPayAmount()));
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        showBills();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Tapping the tab already shown does nothing. Otherwise the list is emptied and shown at once
     * so the old tab's bills never appear under the new tab while the request runs.
     */
    private void switchBills(int status) {
        if (billStatus == status) {
            return;
        }
        billStatus = status;
        showBillTabs();
        billList.clear();
        showBills();
        getBills();
    }

    private void showBillTabs() {
        // The chosen tab is drawn blue and the other grey, both as opaque ARGB colours.
        tvBillWait.setTextColor(billStatus == BILL_PENDING ? 0xFF306DFE : 0xFF666666);
        tvBillDone.setTextColor(billStatus == BILL_SETTLED ? 0xFF306DFE : 0xFF666666);
    }

    /**
     * Merged payment: with the switch on, pending bills that can be paid (status 1, no audit on
     * them, something to pay) get a check box once there are at least two of them.
     */
    void showBills() {
        // Every render starts with nothing checked, so a selection never survives a reload or a
        // tab switch.
        for (FeeBill bill : billList) {
            bill.setSelected(false);
        }
        // Check boxes are offered only on the pending tab and only when merged payment is switched
        // on for the user.
        billAdapter.setPaySwitch(billStatus == BILL_PENDING && UserInfoManager.shareInst.getPayMerge());
        // The adapter is told how many bills can be checked at all, which it can use when deciding
        // what to show.
        billAdapter.setSelAllNum(countPayable(billList));
        billAdapter.notifyDataSetChanged();
        tvNoBill.setVisibility(billList.isEmpty() ? View.VISIBLE : View.GONE);
        refreshPatchInfo();
    }

    /**
     * A bill counts as payable only when its status is 1, its addition status is 0 and the amount
     * due is above zero. A bill of amount 0 is never offered.
     */
    static boolean isPayable(FeeBill bill) {
        return bill.getBillStatus() == 1 && bill.getAdditionStatus() == 0 && bill.getPayAmount() > 0;
    }

    static int countPayable(List<FeeBill> bills) {
        int n = 0;
        for (FeeBill bill : bills) {
            if (isPayable(bill)) {
                n++;
            }
        }
        return n;
    }

    /** Ids of the checked bills that can be paid, in list order. */
    ArrayList<Integer> selectedBillIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (FeeBill bill : billList) {
            if (bill.isSelected() && isPayable(bill)) {
                ids.add(bill.getId());
            }
        }
        return ids;
    }

    /**
     * Sums the amount due of exactly the bills selectedBillIds returns, so the amount and the id
     * list sent together always describe the same bills.
     */
    double selectedAmount() {
        double sum = 0;
        for (FeeBill bill : billList) {
            if (bill.isSelected() && isPayable(bill)) {
                sum = Constants.addDouble(sum, bill.getPayAmount());
            }
        }
        return sum;
    }

    void refreshPatchInfo() {
        // Merging needs more than one payable bill. For example, with one payable bill out of
        // three the panel is hidden, and with two it shows. The text is refreshed even while the
        // panel is hidden.
        boolean canMerge = billStatus == BILL_PENDING && UserInfoManager.shareInst.getPayMerge() && countPayable(billList) > 1;
        llPatch.setVisibility(canMerge ? View.VISIBLE : View.GONE);
        tvPatchInfo.setText(String.format(Locale.ROOT, "已选 %d 笔，合计 ¥%s", selectedBillIds().size(), Constants.priceFormat(selectedAmount())));
    }

    private void toPatchPay() {
        ArrayList<Integer> ids = selectedBillIds();
        // Matches the more-than-one rule of refreshPatchInfo: one checked bill is refused with a
        // toast, since a single bill is paid from its own detail screen.
        if (ids.size() < 2) {
            ToastUtils.showToast("请至少选择两笔账单合并支付");
            return;
        }
        Intent intent = new Intent(mContext, BillPatchCompleteActivity.class);
        // The amount goes as a formatted string, and the ids go as an ArrayList<Integer>, which an
        // Intent extra can carry.
        intent.putExtra("amount", Constants.priceFormat(selectedAmount()));
        intent.putExtra("idList", ids);
        startForReload(intent);
    }

    private void toBillDetail(FeeBill bill) {
        Intent intent = new Intent(mContext, BillDetailActivity.class);
        intent.putExtra("id", bill.getId());
        // Before the contract has loaded, the period falls back to 0, which payType renders as 月付.
        intent.putExtra("payment", payType(contract == null ? 0 : contract.getChargePeriodType()));
        intent.putExtra("settlePrivacy", true);
        startForReload(intent);
    }

    /**
     * Fills every field from one contract and then decides which operations are offered. It runs
     * again on every reload, so all of its steps overwrite state rather than add to it.
     */
    void refreshView(PersonContractDetialBean bean) {
        int status = bean.getStatus();
        tvStatus.setText(statusName(status));
        // The tips are computed against the current moment, so the remaining or overdue day count
        // is as of this reload.
        tvStatusTips.setText(statusTips(bean, new Date()));
        // Tips that come back empty, such as for a settled contract or an unreadable end date,
        // hide the line instead of leaving a blank row.
        tvStatusTips.setVisibility(TextUtils.isEmpty(tvStatusTips.getText()) ? View.GONE : View.VISIBLE);
        tvRoomName.setText(roomName(bean));
        setMessage(roomName(bean));
        tvRenterInfo.setText(renterLabel(bean));
        tvContractNo.setText(String.valueOf(bean.getId()));
        tvLeaseTime.setText(String.format("%s 至 %s", day(bean.getStartTime()), day(bean.getEndTime())));
        // A duration of 0 or less is shown as blank rather than "0个月".
        tvRentDuration.setText(bean.getRentDuration() > 0 ? bean.getRentDuration() + "个月" : "");
        tvPayType.setText(payType(bean.getChargePeriodType()));
        tvRentPrice.setText(Constants.priceFormat(bean.getActualRental()) + "元/月");
        tvRoomPrice.setText(Constants.priceFormat(bean.getSystemRental()) + "元/月");
        tvDeposit.setText(TextUtils.isEmpty(bean.getDepositFee()) ? "" : bean.getDepositFee() + "元");
        // Contract type 1 means online signing; every other value is shown as offline.
        tvSignType.setText(bean.getContractType() == 1 ? "线上签约" : "线下签约");
        tvCreateTime.setText(nonNull(bean.getCreateTime()));
        tvNingQing.setVisibility(bean.getNingQingStation() == 1 ? View.VISIBLE : View.GONE);

        renterList.clear();
        if (bean.getRenters() != null) {
            renterList.addAll(bean.getRenters());
        }
        renterAdapter.notifyDataSetChanged();
        // File text cases: no files and no submission gives "暂无附件"; two files plus a submission
        // gives "合同附件 2 个及呈批件，点击查看".
        int fileCount = bean.getFiles() == null ? 0 : bean.getFiles().size();
        if (fileCount == 0) {
            tvFiles.setText(bean.getSubmission() == null ? "暂无附件" : "呈批件，点击查看");
        } else {
            tvFiles.setText("合同附件 " + fileCount + " 个" + (bean.getSubmission() == null ? "" : "及呈批件") + "，点击查看");
        }

        // Buttons are chosen through the Constants status codes, while statusName and statusTips
        // switch on number literals. Both must keep meaning the same statuses if either is
        // changed.
        boolean reserved = status == Constants.CONTRACT_STATUS_RESERVE;
        boolean reserveOverdue = status == Constants.CONTRACT_STATUS_RESERVE_BE_OVERDUE;
        boolean signed = status == Constants.CONTRACT_STATUS_SIGN_NO_LIVE_IN;
        boolean living = status == Constants.CONTRACT_STATUS_LIVE_IN;
        boolean overdue = status == Constants.CONTRACT_STATUS_BE_OVERDUE;
        show(R.id.tv_action_sign, reserved || reserveOverdue);
        show(R.id.tv_action_reserve_change, reserved);
        show(R.id.tv_action_order_cancel, reserved || reserveOverdue);
        show(R.id.tv_action_revoke, status == Constants.CONTRACT_STATUS_RESERVE_NO_PAY
                || status == Constants.CONTRACT_STATUS_SIGN_NO_CONFIRM || signed);
        show(R.id.tv_action_move_in, signed);
        show(R.id.tv_action_sign_change_room, signed);
        show(R.id.tv_action_sign_end_rent, signed);
        show(R.id.tv_action_continue_rent, living || overdue);
        show(R.id.tv_action_live_change_room, living);
        show(R.id.tv_action_sublet, living);
        show(R.id.tv_action_end_rent, living || overdue);
        show(R.id.tv_action_contract_change, signed || living);
        // Adding renters, referrers and bills are not part of the action bar, so hasVisibleAction
        // does not count them.
        show(R.id.tv_add_renter, signed || living);
        show(R.id.tv_add_referrer, signed || living);
        show(R.id.tv_add_bill, signed || living || overdue);
        // When the status offers no operation, such as a settled or void contract, the whole
        // action bar is hidden instead of showing an empty strip.
        llActions.setVisibility(hasVisibleAction() ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks the view up on every call, since these buttons are not kept in fields.
     */
    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must list the same action ids that refreshView toggles. An action added there but not here
     * could leave the bar hidden while it is the only visible button.
     */
    private boolean hasVisibleAction() {
        int[] ids = {R.id.tv_action_sign, R.id.tv_action_reserve_change, R.id.tv_action_order_cancel, R.id.tv_action_revoke,
                R.id.tv_action_move_in, R.id.tv_action_sign_change_room, R.id.tv_action_sign_end_rent,
                R.id.tv_action_continue_rent, R.id.tv_action_live_change_room, R.id.tv_action_sublet,
                R.id.tv_action_end_rent, R.id.tv_action_contract_change};
        for (int id : ids) {
            // Reads the visibility that the show calls in refreshView have just set, so it must
            // run after them.
            if (findViewById(id).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the server's status code to its label. Any code outside 0–12 is shown as 未知.
     */
    static String statusName(int status) {
        switch (status) {
            case 0:
                return "预定";
            case 1:
                return "签约未入住";
            case 2:
                return "已续租";
            case 3:
                return "在住";
            case 4:
                return "逾期未处理";
            case 5:
                return "结租";
            case 6:
                return "签约未生效";
            case 7:
                return "预定逾期";
            case 8:
                return "预定未缴费";
            case 9:
                return "作废";
            case 10:
                return "预定审核中";
            case 11:
                return "破底签约审核中";
            case 12:
                return "签约审核中";
            default:
                return "未知";
        }
    }

    /**
     * Living contracts show the days left (or, past the end, the days overdue); a signed contract
     * waiting for move-in and reservations show what is due.
     */
    static String statusTips(PersonContractDetialBean bean, Date today) {
        // For reservations, a missing start time gives no tip rather than a bare label.
        switch (bean.getStatus()) {
            case 0:
            case 7:
                return TextUtils.isEmpty(bean.getStartTime()) ? "" : "预定入住日期 " + day(bean.getStartTime());
            case 1:
                return "请尽快办理入住";
            case 3:
            case 4:
                // Example: an end date three days ago gives -3 and "逾期3天"; an end date of today
                // gives 0 and "剩余到期天数 0天".
                long days = daysBetween(today, bean.getEndTime());
                // An unreadable end date yields no tip at all, which refreshView then hides.
                if (days == Long.MIN_VALUE) {
                    return "";
                }
                return days < 0 ? String.format(Locale.ROOT, "逾期%d天", -days)
                        : String.format(Locale.ROOT, "剩余到期天数 %d天", days);
            case 8:
                return "请尽快缴纳预定金";
            default:
                return "";
        }
    }

    /**
     * Whole days from today to the given yyyy-MM-dd[...] date, negative once it has passed;
     * Long.MIN_VALUE when the date cannot be read.
     */
    static long daysBetween(Date today, String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return Long.MIN_VALUE;
        }
        // A new formatter is made on each call, since SimpleDateFormat is not safe to share
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        try {
            // day() first cuts any time part, so a value like yyyy-MM-dd HH:mm:ss is read as its
            // date alone.
            Date end = format.parse(day(endTime));
            // Today is formatted and parsed back to get local midnight, so both ends are whole
            // days and a time of day cannot shift the count.
            Date start = format.parse(format.format(today));
            // Rounded, so a daylight-saving day of 23 or 25 hours still counts as one day.
            return Math.round((end.getTime() - start.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Unknown period codes give an empty label, which leaves the field blank.
     */
    static String payType(int chargePeriodType) {
        switch (chargePeriodType) {
            case 0:
                return "月付";
            case 1:
                return "季付";
            case 2:
                return "半年付";
            case 3:
                return "年付";
            default:
                return "";
        }
    }

    /**
     * Keeps the first ten characters, so a yyyy-MM-dd HH:mm:ss value becomes yyyy-MM-dd. Shorter
     * strings pass through unchanged, and null becomes "".
     */
    static String day(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * With no building name, only the room name is shown; otherwise the two are joined as
     * building·room. A null room name becomes "".
     */
    static String roomName(PersonContractDetialBean bean) {
        if (TextUtils.isEmpty(bean.getBuildName())) {
            return nonNull(bean.getApartName());
        }
        return bean.getBuildName() + "·" + nonNull(bean.getApartName());
    }

    /** "name | phone" of the signing renter, the form the operation screens show. */
    static String renterLabel(PersonContractDetialBean bean) {
        return String.format("%s | %s", nonNull(bean.getRenterName()), nonNull(bean.getRenterPhone()));
    }

    /** The signing renter (type 1), else the reserving renter (type 0), else the first one. */
    static RenterAddDTO mainRenter(PersonContractDetialBean bean) {
        // Returns null when the contract lists no renters; callers must handle that.
        if (bean.getRenters() == null || bean.getRenters().isEmpty()) {
            return null;
        }
        for (RenterAddDTO renter : bean.getRenters()) {
            if (renter.getRenterType() == 1) {
                return renter;
            }
        }
        for (RenterAddDTO renter : bean.getRenters()) {
            if (renter.getRenterType() == 0) {
                return renter;
            }
        }
        return bean.getRenters().get(0);
    }

    /** The main renter's id as the refund-account screens need it, 0 when unknown. */
    static int mainRenterId(PersonContractDetialBean bean) {
        RenterAddDTO renter = mainRenter(bean);
        if (renter == null) {
            return 0;
        }
        // The renter's own id is preferred over the record id. A non-numeric or missing id gives 0
        // rather than throwing.
        String id = !TextUtils.isEmpty(renter.getRenterId()) ? renter.getRenterId() : renter.getId();
        try {
            return id == null ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Falls back to the id of the currently chosen shop when the contract has no village id or has
     * not loaded yet.
     */
    private int villageId() {
        if (contract != null && contract.getVillageId() != 0) {
            return contract.getVillageId();
        }
        return ShopManager.shareInst.getCurrentShop().getId();
    }

    /**
     * renters and files return new ArrayLists so they can go into Intent extras and the contract's
     * own lists are left untouched. Both read contract directly, so every caller checks it for
     * null first.
     */
    private ArrayList<RenterAddDTO> renters() {
        return contract.getRenters() == null ? new ArrayList<>() : new ArrayList<>(contract.getRenters());
    }

    private ArrayList<PersonContractDetialBean.FilesBean> files() {
        return contract.getFiles() == null ? new ArrayList<>() : new ArrayList<>(contract.getFiles());
    }

    /**
     * Every operation screen goes through here, so its return always reaches onActivityResult and
     * reloads the contract.
     */
    private void startForReload(Intent intent) {
        ActivityUtils.startActivityForResult(this, intent, REQUEST_ACTION);
    }

    private void toRenterDetail(RenterAddDTO renter) {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, PersonDetailActivity.class);
        intent.putExtra("type", renter.getRenterType());
        intent.putExtra("hasAudit", contract.getHasAudit());
        intent.putExtra("villageId", villageId());
        // The renter record is read by the renter's own id; deleting removes the renter from this
        // contract by the contract-renter id.
        intent.putExtra("renterId", !TextUtils.isEmpty(renter.getRenterId()) ? renter.getRenterId() : renter.getId());
        // Falls back to the record id when the renter has no mapping id.
        intent.putExtra("dataId", !TextUtils.isEmpty(renter.getRenterMapId()) ? renter.getRenterMapId() : renter.getId());
        intent.putExtra("contractId", contractId);
        startForReload(intent);
    }

    /** 推荐渠道: ReferrerAddActivity grants a referrer coupon or records an agency for this lease. */
    private void toReferrer() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, ReferrerAddActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("villageId", villageId());
        intent.putExtra("name", contract.getRenterName());
        intent.putExtra("phone", contract.getRenterPhone());
        intent.putExtra("startTime", day(contract.getStartTime()));
        intent.putExtra("endTime", day(contract.getEndTime()));
        startForReload(intent);
    }

    /** 预定转签约: HouseSignActivity signs the reservation when given its renter. */
    private void toSignReserve() {
        if (contract == null) {
            return;
        }
        // With no renter on the contract, a renter is built from the contract's name and phone, so
        // the signing screen always gets one.
        RenterAddDTO renter = mainRenter(contract);
        if (renter == null) {
            renter = new RenterAddDTO();
            renter.setRenterName(contract.getRenterName());
            renter.setRenterPhone(contract.getRenterPhone());
        }
        Intent intent = new Intent(mContext, HouseSignActivity.class);
        intent.putExtra("renter", renter);
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartId", contract.getApartId());
        intent.putExtra("apartName", roomName(contract));
        intent.putExtra("roomPrice", contract.getSystemRental());
        intent.putExtra("ActualPrice", contract.getActualRental());
        intent.putExtra("chargePeriodType", contract.getChargePeriodType());
        startForReload(intent);
    }

    private void toReserveChangeRoom() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, PersonReserveChangeHouseActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartName", roomName(contract));
        intent.putExtra("renter", renterLabel(contract));
        intent.putExtra("startTime", day(contract.getStartTime()));
        intent.putExtra("endTime", day(contract.getEndTime()));
        intent.putExtra("periodType", contract.getChargePeriodType());
        startForReload(intent);
    }

    private void toOrderCancel() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, OrderCancelActivity.class);
        intent.putExtra("id", contractId);
        intent.putExtra("room", roomName(contract));
        intent.putExtra("renter", renterLabel(contract));
        // The reservation's expiry passed on is its start date.
        intent.putExtra("expireTime", day(contract.getStartTime()));
        intent.putExtra("orderFee", contract.getOrderFee());
        intent.putExtra("status", contract.getStatus());
        startForReload(intent);
    }

    private void toRevoke() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, RevokeContractActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("room", roomName(contract));
        intent.putExtra("renter", renterLabel(contract));
        intent.putExtra("status", contract.getStatus());
        intent.putExtra("villageId", villageId());
        startForReload(intent);
    }

    private void toMoveIn() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, PersonMoveInCompleteActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartId", contract.getApartId());
        intent.putExtra("startTime", contract.getStartTime());
        intent.putExtra("renterList", renters());
        intent.putExtra("files", files());
        startForReload(intent);
    }

    private void toSignChangeRoom() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, SignChangeRoomActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartId", contract.getApartId());
        intent.putExtra("apartName", roomName(contract));
        intent.putExtra("renter", renterLabel(contract));
        intent.putExtra("renterList", renters());
        intent.putExtra("startTime", day(contract.getStartTime()));
        intent.putExtra("endTime", day(contract.getEndTime()));
        intent.putExtra("periodType", contract.getChargePeriodType());
        intent.putExtra("files", files());
        intent.putExtra("contractType", contract.getContractType());
        intent.putExtra("NingQingStation", contract.getNingQingStation() == 1);
        startForReload(intent);
    }

    private void toSignEndRent() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, PersonSignEndRentActivity.class);
        putEndRentExtras(intent);
        startForReload(intent);
    }

    private void toEndRent() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, PersonEndRentActivity.class);
        putEndRentExtras(intent);
        startForReload(intent);
    }

    /** The extras both end-of-lease screens read (as WaitEndDetailActivity passes them, plus files). */
    private void putEndRentExtras(Intent intent) {
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartId", contract.getApartId());
        intent.putExtra("apartName", roomName(contract));
        intent.putExtra("renterName", renterLabel(contract));
        intent.putExtra("endTime", day(contract.getEndTime()));
        // Passes 0 when the main renter's id is missing or not numeric.
        intent.putExtra("renterId", mainRenterId(contract));
        intent.putExtra("files", files());
    }

    /**
     * Renewal goes through the settlement of the current term first, the same way
     * WaitContinueDetailActivity starts it.
     */
    private void toContinueRent() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, PersonOverdueContinueRentActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartId", contract.getApartId());
        intent.putExtra("apartName", roomName(contract));
        intent.putExtra("renterName", renterLabel(contract));
        intent.putExtra("roomPrice", contract.getSystemRental());
        intent.putExtra("ActualPrice", contract.getActualRental());
        intent.putExtra("contractType", contract.getContractType());
        intent.putExtra("periodType", contract.getChargePeriodType());
        intent.putExtra("renterList", renters());
        intent.putExtra("outTime", day(contract.getEndTime()));
        // True only for the overdue status, so a living contract is renewed as not overdue.
        intent.putExtra("isOverDue", contract.getStatus() == Constants.CONTRACT_STATUS_BE_OVERDUE);
        intent.putExtra("files", files());
        intent.putExtra("NingQingStation", contract.getNingQingStation() == 1);
        startForReload(intent);
    }

    private void toLiveChangeRoom() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, LiveChangeHouseActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartId", contract.getApartId());
        intent.putExtra("apartName", roomName(contract));
        intent.putExtra("renter", renterLabel(contract));
        intent.putExtra("renterList", renters());
        intent.putExtra("periodType", contract.getChargePeriodType());
        intent.putExtra("endTime", day(contract.getEndTime()));
        intent.putExtra("files", files());
        intent.putExtra("contractType", contract.getContractType());
        intent.putExtra("NingQingStation", contract.getNingQingStation() == 1);
        startForReload(intent);
    }

    private void toSublet() {
        if (contract == null) {
            return;
        }
        Intent intent = new Intent(mContext, PersonSubletActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartId", contract.getApartId());
        intent.putExtra("apartName", roomName(contract));
        intent.putExtra("renterName", renterLabel(contract));
        intent.putExtra("endTime", day(contract.getEndTime()));
        intent.putExtra("files", files());
        intent.putExtra("roomPrice", contract.getSystemRental());
        intent.putExtra("ActualPrice", contract.getActualRental());
        intent.putExtra("contractType", contract.getContractType());
        intent.putExtra("NingQingStation", contract.getNingQingStation() == 1);
        startForReload(intent);
    }

    private void toContractChange() {
        if (contract == null) {
            return;
        }
        // A contract with an audit pending (hasAudit 1) cannot be changed again; the user gets a
        // toast and no screen opens.
        if (contract.getHasAudit() == 1) {
            ToastUtils.showToast("合同变更审核中");
            return;
        }
        Intent intent = new Intent(mContext, PersonContractChangeActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("cPrice", Constants.priceFormat(contract.getActualRental()));
        intent.putExtra("startTime", day(contract.getStartTime()));
        intent.putExtra("endTime", day(contract.getEndTime()));
        intent.putExtra("periodType", contract.getChargePeriodType());
        intent.putExtra("villageId", villageId());
        intent.putExtra("renterName", renterLabel(contract));
        startForReload(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any answer to this request code reloads, even a cancel, so the screen never shows data
        // older than what the opened screen may have changed.
        if (requestCode == REQUEST_ACTION) {
            // A screen that reports a change (result 1, or OK) also makes the list that opened this
            // detail refresh when it gets result 1 back.
            if (resultCode != RESULT_CANCELED) {
                setResult(1);
            }
            getData();
        }
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // 3001 contract / room changed, 9000 renewed, 10000 lease ended.
        int code = appEvent.getEventCode();
        // Handled like an activity result: the opener is told to refresh and the contract is
        // loaded again.
        if (code == 3001 || code == 9000 || code == 10000) {
            setResult(1);
            getData();
        }
    }
}
