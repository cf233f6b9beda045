/*
 * Shows the bills of one room under a company contract and switches between two lists, unpaid and
 * completed. initViews reads the intent extras, replacing a missing extra with an empty bean,
 * fills the header, and wires the tabs and the list. initData then shows a waiting dialog and
 * loads the current tab. A tab switch, a pull to refresh and event 5000 all go through getData.
 * getData tags each request with the tab it was sent for, so a reply that arrives after a tab
 * change does not overwrite the list. The one list is shared by the adapter and the item click
 * handler.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bill.activity.BillPersonListActivity;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyBillListAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractBillListBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * The bills of one room of a company contract (from a room's "待缴账单" and from the room rows of
 * CompanyContractBillListActivity): the room, the company and the unpaid total on top, the bills
 * the company pays split into "待缴费" (status 1) and "已完成" (status 2); a bill opens in
 * CompanyContractRoomBillDetailActivity. "住客账单" opens the bills the room's renters pay
 * themselves (BillPersonListActivity). Extras: contractItem (the room's
 * CompanyContractBillListBean.EpcFeeBillListsBean, with the room contract id), detailInfo
 * (CompanyContractDetailInfo: company name, bailor, term) and complete (true starts on "已完成").
 */
public class CompanyContractRoomBillListActivity extends AbstractBaseActivity implements BaseRefreshListener {

    /**
     * Sent as the status argument of the room bill request and compared with billStatus to pick
     * the highlighted tab.
     */
    static final int STATUS_WAIT = 1;
    static final int STATUS_COMPLETE = 2;

    private CompanyContractBillListBean.EpcFeeBillListsBean contractItem;
    private CompanyContractDetailInfo detailInfo;
    /**
     * The currently shown tab. initViews sets it from the "complete" extra, and only switchTab
     * changes it afterwards.
     */
    private int billStatus = STATUS_WAIT;

    private TextView tvTabWait;
    private TextView tvTabComplete;
    private PullToRefreshLayout refreshLayout;
    /**
     * Given to the adapter in initViews and afterwards only changed in place, always followed by
     * notifyDataSetChanged. The item click reads position from it, so it must hold exactly what is
     * on screen.
     */
    private final List<FeeBill> list = new ArrayList<>();
    private final CompanyBillListAdapter adapter = new CompanyBillListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_contract_room_bill_list;
    }

    @Override
    public void initViews() {
        setTitle("房间账单");
        contractItem = (CompanyContractBillListBean.EpcFeeBillListsBean) getIntent().getSerializableExtra("contractItem");
        if (contractItem == null) {
            // With no extra, the screen still opens with blank names, and the request uses
            // whatever contract id an empty bean reports.
            contractItem = new CompanyContractBillListBean.EpcFeeBillListsBean();
        }
        detailInfo = (CompanyContractDetailInfo) getIntent().getSerializableExtra("detailInfo");
        if (detailInfo == null) {
            detailInfo = new CompanyContractDetailInfo();
        }
        billStatus = getIntent().getBooleanExtra("complete", false) ? STATUS_COMPLETE : STATUS_WAIT;

        this.<TextView>findViewById(R.id.tv_room_bill_room).setText(roomName(contractItem));
        this.<TextView>findViewById(R.id.tv_room_bill_company).setText(nonNull(detailInfo.getCompanyName())
                + (detailInfo.getBailorName() == null ? "" : "  委托人：" + detailInfo.getBailorName()));
        this.<TextView>findViewById(R.id.tv_room_bill_end_time).setText("合同有效期至 " + nonNull(detailInfo.getEndTime()));
        // A missing unpaid amount is shown as "0.00". Otherwise the amount is shown as the bean
        // returns it.
        this.<TextView>findViewById(R.id.tv_room_bill_no_pay).setText("待缴费 ¥" + (contractItem.getNoPayAmount() == null ? "0.00" : contractItem.getNoPayAmount()));
        findViewById(R.id.tv_room_bill_person).setOnClickListener(v -> openRenterBills());

        tvTabWait = findViewById(R.id.tv_room_bill_tab_wait);
        tvTabComplete = findViewById(R.id.tv_room_bill_tab_complete);
        tvTabWait.setOnClickListener(v -> switchTab(STATUS_WAIT));
        tvTabComplete.setOnClickListener(v -> switchTab(STATUS_COMPLETE));

        refreshLayout = findViewById(R.id.layout_room_bill_refresh);
        // The bill list comes as one unpaged reply, so only pull to refresh is enabled. loadMore
        // just ends the gesture.
        refreshLayout.setCanLoadMore(false);
        refreshLayout.setRefreshListener(this);
        RecyclerView rvBill = findViewById(R.id.rv_room_bill);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(adapter);
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openBill(list.get(position)));
        // Colours the tabs for the starting status, which may be the completed tab when "complete"
        // was true.
        showTabs();
    }

    @Override
    public void initData() {
        showWaitingDialog("加载中...");
        getData();
    }

    /**
     * Joins building, floor and unit with '·', skipping null or empty parts. For example, "A栋",
     * null and "101" give "A栋·101", and all three missing give "". Package-visible, and also used
     * for the name passed to the renter bill screen.
     */
    static String roomName(CompanyContractBillListBean.EpcFeeBillListsBean item) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{item.getBuildName(), item.getFloorName(), item.getApartName()}) {
            if (part != null && !part.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('·');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void switchTab(int status) {
        // Tapping the tab already shown does nothing, so no request is repeated.
        if (billStatus == status) {
            return;
        }
        billStatus = status;
        showTabs();
        // The old tab's bills are cleared at once, before the reply. A tap during loading cannot
        // open a bill from the other tab.
        list.clear();
        adapter.notifyDataSetChanged();
        showWaitingDialog("加载中...");
        getData();
    }

    private void showTabs() {
        setTab(tvTabWait, billStatus == STATUS_WAIT);
        setTab(tvTabComplete, billStatus == STATUS_COMPLETE);
    }

    private void setTab(TextView tab, boolean selected) {
        // The selected tab is white on a solid blue background, the other blue on a light blue
        // one.
        tab.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.white : R.color.color_5B84FF));
        tab.setBackgroundResource(selected ? R.drawable.bg_round_blue_25 : R.drawable.bg_round_blue_alpha_10);
    }

    private void getData() {
        // Captured at send time, so onNext can tell whether the user has changed tab since this
        // request left.
        final int status = billStatus;
        int contractId = contractItem.getContractId();
        // The room contract id fills both id parameters of the request.
        RetrofitUitls.getApi().getCompanyContractRoomBillList(contractId, contractId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeBill>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // On failure the list keeps what it held. After a tab switch that is
                        // nothing, so the empty layout shows.
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        adapter.setEmptyView(R.layout.layout_empty);
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<FeeBill>> response) {
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        // A reply for a tab the user has already left is dropped.
                        if (status != billStatus) {
                            return;
                        }
                        // A successful reply replaces the whole list. Null data leaves the list
                        // empty. A failed reply only shows its message and leaves the list as it
                        // was.
                        if (response.isSuccess()) {
                            list.clear();
                            if (response.getData() != null) {
                                list.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        // The empty layout is only set after the first reply, so it does not
                        // appear while the first load is still running.
                        adapter.setEmptyView(R.layout.layout_empty);
                    }
                });
    }

    private void openBill(FeeBill bill) {
        // Bills without unit or building names take this room's names before being passed on, so
        // the detail screen can show the room. This changes the bill object held in list.
        if (bill.getApartName() == null) {
            bill.setApartName(contractItem.getApartName());
        }
        if (bill.getBuildName() == null) {
            bill.setBuildName(contractItem.getBuildName());
        }
        Intent intent = new Intent(mContext, CompanyContractRoomBillDetailActivity.class);
        intent.putExtra("detailInfo", detailInfo);
        intent.putExtra("feeBill", bill);
        startActivity(intent);
    }

    /**
     * The bills the renters of this room pay themselves (房间住客账单).
     */
    private void openRenterBills() {
        Intent intent = new Intent(mContext, BillPersonListActivity.class);
        // The room contract id, the joined room name and the company contract end date are sent to
        // the renter bill screen.
        intent.putExtra("contractId", contractItem.getContractId());
        intent.putExtra("name", roomName(contractItem));
        intent.putExtra("endTime", detailInfo.getEndTime());
        startActivity(intent);
    }

    @Override
    public void refresh() {
        // Reloads the current tab without the waiting dialog, because the pull to refresh
        // indicator already shows progress.
        getData();
    }

    @Override
    public void loadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // 5000: a company contract changed (bill added, paid, moved); reload the current tab.
        if (appEvent.getEventCode() == 5000) {
            // Reloads without a dialog. The request is still tagged with the tab it was sent for.
            getData();
        }
    }
}
