/*
 * Shows one company's contracts in a paged list that a status tab filters, and puts the count for
 * each status on the tabs. The host CompanyContractRoomsActivity supplies the company ID and a
 * status name in onAttach, so the fragment only works inside that activity. initViews sets up the
 * adapter, item clicks and pull-to-refresh, then loads the counts and the first page. Tab clicks,
 * refreshes and event 5000 reset pageNum to 1 before reloading. All list requests share pageNum,
 * hasNextPage and a request counter, and each successful list response moves pageNum forward by
 * one.
 */
package braneto.com.sighome.sigguanjia.company_contract.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomsActivity;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyContractPersonAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractCount;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractPersonBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class ContractRoomListFragment extends BaseFragment {
    @BindView(R.id.rv_contract)
    RecyclerView rvContract;
    @BindView(R.id.rl_company_person_contract)
    PullToRefreshLayout refreshLayout;
    /**
     * The array order matches the index that setTabView computes: companyAll is 0, companySigning
     * 1, companyHasBeen 2 and companyRent 3.
     */
    @BindViews({R.id.companyAll, R.id.companySigning, R.id.companyHasBeen, R.id.companyRent})
    TextView[] companyTypes;
    @BindView(R.id.companyAll)
    TextView companyAll;
    @BindView(R.id.companySigning)
    TextView companySigning;
    @BindView(R.id.companyHasBeen)
    TextView companyHasBeen;
    @BindView(R.id.companyRent)
    TextView companyRent;
    /**
     * Stays 0 until onAttach copies the ID from the host activity, and is then sent with every
     * count and list request.
     */
    private int companyID = 0;
    int pageNum = 1;
    int pageSize = 300;
    /**
     * Filter code sent with list requests; the tabs set only 0, 2, 3 or 5.
     */
    private int status = 0;//状态
    private String statusName;
    /**
     * Set after each successful list response; once a page comes back empty, loadMore stops asking
     * for more.
     */
    boolean hasNextPage = true;
    /**
     * Raised by one for each list request so that replies to older requests can be recognised and
     * dropped.
     */
    private int listRequestSeq = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // CompanyContractRoomsActivity.
        companyID = ((CompanyContractRoomsActivity) getActivity()).getCompanyID();
        statusName = ((CompanyContractRoomsActivity) getActivity()).getStatusName();
    }

    @OnClick({R.id.companyAll, R.id.companySigning, R.id.companyHasBeen, R.id.companyRent})
    public void onClick(View view) {
        // Each tab stores its status code, goes back to page 1, highlights itself and reloads,
        // which replaces the list. The tab counts are not reloaded here.
        switch (view.getId()) {
            case R.id.companyAll:
                pageNum = 1;
                status = 0;
                setTabView();
                initRvData(false);
                break;
            case R.id.companySigning:
                pageNum = 1;
                status = 2;
                setTabView();
                initRvData(false);
                break;
            case R.id.companyHasBeen:
                pageNum = 1;
                status = 3;
                setTabView();
                initRvData(false);
                break;
            case R.id.companyRent:
                pageNum = 1;
                status = 5;
                setTabView();
                initRvData(false);
                break;
        }
    }

    CompanyContractPersonAdapter companyContractPersonAdapter = new CompanyContractPersonAdapter();

    @Override
    protected void initViews() {
        refreshLayout.setCanRefresh(true);
        rvContract.setLayoutManager(new LinearLayoutManager(context));
        rvContract.setAdapter(companyContractPersonAdapter);
        // The empty layout shows whenever the adapter has no items, for example when a filter
        // matches nothing.
        companyContractPersonAdapter.setEmptyView(R.layout.layout_empty);// 设置空布局
        companyContractPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When the host's status name is "0" or "6", tapping an item only shows a toast and no
            // contract screen opens.
            if(!TextUtils.isEmpty(statusName) && ("0".equals(statusName) || "6".equals(statusName))){
                ToastUtils.showToast("合同不可查看");
                return;
            }
            CompanyContractPersonBean.ListBean dataBean = (CompanyContractPersonBean.ListBean)  adapter.getData().get(position);
            Intent intent = new Intent(context, CompanyContractNewActivity.class);
            intent.putExtra("contractId", dataBean.getContractId());
            startActivity(intent);
        });
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull-to-refresh reloads page 1 and the tab counts, while a tab click reloads
                // only the list.
                pageNum = 1;
                initRvData(false);
                initRvCount();// 刷新数表
            }

            @Override
            public void loadMore() {
                // Fetches the current pageNum only while the last page was non-empty; otherwise
                // the load-more footer closes at once.
                if (hasNextPage) {
                    initRvData(true);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // 加载列表数据
        initRvCount();
        initRvData(false);
    }

    /**
     * 初始请求数据
     */
    private void initRvCount() {
        // The request runs on an IO thread and delivers its result on the main thread. AutoDispose
        // cancels it when the fragment's lifecycle ends. Each count is added after a label, for
        // example "全部 12".
        RetrofitUitls.getApi().getCompanyContractRoomCount(companyID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyContractCount>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyContractCount> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            companyAll.setText("全部 " + baseResponse.getData().getAllNum());
                            companySigning.setText("空闲 " + baseResponse.getData().getNoRentNum());
                            companyHasBeen.setText("已入住 " + baseResponse.getData().getRentingNum());
                            companyRent.setText("结租 " + baseResponse.getData().getRentEndNum());
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 初始请求数据，并且绑定数据源
     */
    private void initRvData(boolean isLoadMore) {
        // Example: a tab is tapped while request 3 is still loading, so this request gets 4. When
        // reply 3 arrives, 3 != 4 and it is ignored, so it can neither overwrite the new tab's
        // list nor close the spinner early.
        final int requestSeq = ++listRequestSeq;
        RetrofitUitls.getApi()
                .getCompanyContractRoomList(companyID,companyID, status, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyContractPersonBean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        if (requestSeq != listRequestSeq) {
                            return;
                        }
                        // Both indicators are closed because the request may have come from either
                        // a refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyContractPersonBean> baseResponse) {
                        if (requestSeq != listRequestSeq) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (baseResponse.isSuccess()) {
                            // Only an empty page sets this false, so a short last page leaves it
                            // true. One more loadMore then returns an empty page.
                            hasNextPage = !baseResponse.getData().getList().isEmpty();
                            // Page 1 replaces the whole list; later pages are passed to
                            // setLoadMoreList.
                            if (pageNum == 1) {
                                companyContractPersonAdapter.setNewInstance(baseResponse.getData().getList());
                            } else {
                                setLoadMoreList(baseResponse, isLoadMore);
                            }
                            // Moves forward after every successful reply. After page 1 loads,
                            // pageNum is 2, so the next loadMore fetches page 2.
                            pageNum++;
                            companyContractPersonAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Appends the rows only for a load-more request and shows a "no more data" toast when the page
     * is empty. Otherwise the rows are dropped.
     */
    private void setLoadMoreList(BaseResponse<CompanyContractPersonBean> baseResponse, boolean isLoadMore) {
        if (isLoadMore) {
            companyContractPersonAdapter.addData(baseResponse.getData().getList());
            if (baseResponse.getData().getList().isEmpty()) {
                ToastUtils.showToast(" 没有更多数据了 ");
            }
        }
    }

    /**
     * Turns the status code into a tab index: 0 gives 0, 2 gives 1, 3 gives 2 and 5 gives 3. For
     * example, status 3 takes the status >= 2 branch, giving 3 - 1 = 2, so companyHasBeen is
     * highlighted. The selected tab gets white text on a solid blue background, and the others get
     * blue text on a faint one.
     */
    private void setTabView() {
        int i = 0;
        int statusIndex = status;
        if(status == 5){
            statusIndex = 3;
        }else if(status >= 2){
            statusIndex = status -1;
        }
        for (TextView textView : companyTypes) {
            textView.setTextColor(ContextCompat.getColor(context, statusIndex == i ? R.color.white : R.color.color_5B84FF));
            textView.setBackgroundResource(statusIndex == i ? R.drawable.bg_round_blue_25 : R.drawable.bg_round_blue_alpha_10);
            i++;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_list;
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // Event code 5000 resets to page 1 and asks the refresh layout to start a refresh.
        if (event.getEventCode() == 5000) {
            pageNum = 1;
            refreshLayout.autoRefresh();
        }
    }

}
