/*
 * Shows the current shop's company contracts as a paged list that can be filtered by contract
 * status, with pull-to-refresh and load-more. Every load goes through initRvData. It requests page
 * pageNum for the current status, and on success it either replaces the list for page 1 or appends
 * to it, then advances pageNum. Status tabs reset to page 1, restyle the tab row and reload. Event
 * code 5000 resets the page and asks the refresh layout to refresh. Tapping parts of a row opens
 * CompanyContractRoomsActivity on a chosen tab, or opens the dialer with the bailor's phone.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyContractAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractListBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyContractListActivity extends AbstractBaseActivity {
    @BindView(R.id.rl_company_contract)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rv_company_contract)
    RecyclerView rvContract;

    /**
     * The next page to request, counted from 1. It is reset to 1 on refresh and on each tab
     * change, and it is incremented only after a successful response that matches its request.
     */
    int pageNum = 1;
    int pageSize = 20;
    CompanyContractAdapter adapter = new CompanyContractAdapter();

    @BindViews({R.id.companyAll, R.id.companyOrganization, R.id.companyWait, R.id.companyOngoing, R.id.companyEnd, R.id.companyCancel})
    TextView[] companyTypeView;

    /**
     * Load-more stops only after a request returns an empty page. A short final page still leaves
     * this true, which costs one extra request.
     */
    boolean hasNextPage = true;
    String status = null;//状态;null代表全部，0：机构待签，2：用户待签，3：租约中，5：已到期，6：已解约

    @Override
    public void initViews() {
        setTitle("企业合同");
        rvContract.setLayoutManager(new LinearLayoutManager(this));
        rvContract.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so the cast relies on every item being
            // a ListBean.
            CompanyContractListBean.ListBean itemData = (CompanyContractListBean.ListBean) adapter.getData().get(position);

            switch (view.getId()) {
                case R.id.tv_phone:
                    call(itemData.getBailorPhone());
                    break;
                case R.id.lin_company:
                    toRoomList(itemData, 0); //企业合同

                    break;
                case R.id.lin_room:
                    toRoomList(itemData, 1); //房间合同
                    break;
                case R.id.lin_bill:
                    toRoomList(itemData, 2); //企业账单
                    break;
                default:

                    break;
            }
        });
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void loadMore() {
                // When there is no next page, the load-more indicator must still be stopped here,
                // because no request will call finishLoadMore.
                if (hasNextPage) {
                    initRvData(true);
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showToast( " 没有更多数据了 ");
                }
            }
        });


    }

    /**
     * Opens the rooms screen with tab as its "current" extra. It also passes the contract's id,
     * the company name, a "start 至 end" date range, and the status as a string.
     */
    private void toRoomList(CompanyContractListBean.ListBean itemData, int tab) {
        Intent intent = new Intent(this, CompanyContractRoomsActivity.class);
        intent.putExtra("current", tab);
        intent.putExtra("companyID", itemData.getId());
        intent.putExtra("companyName", itemData.getCompanyName());
        intent.putExtra("contractDate", itemData.getStartTime() + " 至 " + itemData.getEndTime());
        intent.putExtra("status", itemData.getStatus() + "");
        startActivity(intent);
    }

    private void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Pull-to-refresh always restarts at page 1 but keeps the selected status.
     */
    private void refreshData() {
        pageNum = 1;
        initData();
    }

    @Override
    public void initData() {


        // Without a selected shop, no request is made and a toast says so, and the list keeps what
        // it already shows.
        if (ShopManager.shareInst.getCurrentShop() == null) {
            ToastUtils.showToast("未选择门店");
            return;
        }
        initRvData(false);

    }

    /**
     * isLoading is true only for load-more, which skips the blocking waiting dialog.
     */
    private void initRvData(boolean isLoading) {
        if (!isLoading) {
            showWaitingDialog("数据加载中...");
        }
        // This check runs after the dialog has been opened, so this path dismisses it.
        if (ShopManager.shareInst.getCurrentShop() == null) {
            dismissDialog();
            return;
        }
        // Snapshots of the page and status this request is for. onNext compares them with the
        // fields and discards a reply that a tab change or refresh has overtaken. For example, tab
        // "3" requests page 1 and the user switches to "5" before it returns; status no longer
        // equals "3", so that reply leaves the list untouched.
        final int requestPage = pageNum;
        final String requestStatus = status;
        // status is sent as null for the all-contracts tab.
        RetrofitUitls.getApi().getCompanyContractList(ShopManager.shareInst.getCurrentShop().getId(), status, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyContractListBean>>() {


                    // An error stops both the refresh and load-more indicators, since the
                    // subscriber does not know which gesture started the request.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyContractListBean> companyContractListBeanBaseResponse) {
                        if (requestPage != pageNum || !TextUtils.equals(requestStatus, status)) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (companyContractListBeanBaseResponse.isSuccess()) {
                            hasNextPage = !companyContractListBeanBaseResponse.getData().getList().isEmpty();
                            // pageNum still holds the page just requested, because it is
                            // incremented only below. Page 1 replaces the adapter data and later
                            // pages are appended.
                            if (pageNum == 1) {
                                adapter.setNewInstance(companyContractListBeanBaseResponse.getData().getList());
                            } else {
                                adapter.addData(companyContractListBeanBaseResponse.getData().getList());
                                if (companyContractListBeanBaseResponse.getData().getList().isEmpty()) {
                                    ToastUtils.showToast( " 没有更多数据了 ");
                                }

                            }
                            // Advanced even after an empty page, but hasNextPage is now false, so
                            // loadMore will not request again.
                            pageNum++;
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(companyContractListBeanBaseResponse.getMessage());
                        }

                    }
                });
    }

    /**
     * Highlights the tab for a status code and resets the others. Codes map to array positions by
     * skipping unused codes: null → 0, "0" → 1, "2" → 3−1 = 2, "3" → 4−1 = 3, "5" → 6−2 = 4, "6" →
     * 7−2 = 5. This matches the order of companyTypeView. parseInt throws on a non-numeric code,
     * and callers here pass only these fixed codes or null.
     */
    private void setTabTypeView(String status) {
        int index = TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status) + 1;
        if (index >= 6) {
            index = index - 2;
        } else if (index >= 3) {
            index = index - 1;
        }
        for (int i = 0; i < companyTypeView.length; i++) {
            companyTypeView[i].setTextColor(ContextCompat.getColor(mContext, index == i ? R.color.white : R.color.color_5B84FF));
            companyTypeView[i].setBackgroundResource(index == i ? R.drawable.bg_round_blue_25 : R.drawable.bg_round_blue_alpha_10);

        }

    }

    @OnClick({R.id.companyAll, R.id.companyOrganization, R.id.companyWait, R.id.companyOngoing, R.id.companyEnd, R.id.companyCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.companyCancel://已解约
                // Each tab sets the page and status before calling initRvData. The request and the
                // stale-reply check in onNext then both see the new filter.
                pageNum = 1;
                status = "6";
                setTabTypeView("6");
                initRvData(false);
                break;
            case R.id.companyEnd://已到期
                pageNum = 1;
                status = "5";
                setTabTypeView("5");
                initRvData(false);
                break;
            case R.id.companyOngoing://租约中
                pageNum = 1;
                status = "3";
                setTabTypeView("3");
                initRvData(false);
                break;
            case R.id.companyWait://用户待签
                pageNum = 1;
                status = "2";
                setTabTypeView("2");
                initRvData(false);
                break;

            case R.id.companyOrganization:
                //机构待签
                pageNum = 1;
                status = "0";
                setTabTypeView("0");
                initRvData(false);
                break;
            case R.id.companyAll://全部状态
                pageNum = 1;
                status = null;
                setTabTypeView(null);
                initRvData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // Code 5000 is sent by the lease-extension screen after a successful extension.
        if (event.getEventCode() == 5000) {
            //刷新数据
            pageNum = 1;
            // pageNum is reset before autoRefresh so the reload starts from the first page.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_contract_list;
    }
}
