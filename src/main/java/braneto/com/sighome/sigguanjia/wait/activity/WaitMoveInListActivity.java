/*
 * Shows a paged list of contracts for the current shop, filtered to a single contract status, with
 * pull-to-refresh and load-more. initData asks the refresh layout to start a refresh. refresh()
 * restarts at page 1 with an emptied list, and loadMore() moves to the next page only while
 * hasNextPage is true. Both paths end in getDataList, which appends the rows to the list the
 * adapter shares and redraws it. Tapping a row opens the company or person contract screen, and
 * the adapter's call callback opens the dialer.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitMoveInAdapter;

public class WaitMoveInListActivity extends AbstractBaseActivity implements OnItemClickListener,
        BaseRefreshListener, WaitMoveInAdapter.OnItemCallListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;

    private WaitMoveInAdapter adapter;

    /**
     * One-based page index sent to the server. It is stepped back after a failed load-more, so the
     * next attempt asks for the same page again.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private int status = Constants.CONTRACT_STATUS_SIGN_NO_LIVE_IN;
    private int contractType = 0;

    /**
     * Starts false and is recomputed only by a successful response. loadMore therefore refuses to
     * page until at least one load has succeeded.
     */
    private boolean hasNextPage = false;

    /**
     * This same instance is handed to the adapter in initRv and is only ever cleared or appended
     * to, never reassigned. That keeps list.get(position) in onItemClick pointing at the row that
     * was tapped.
     */
    private List<PersonContractListBean> list = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("入住");

        initRv();

        refresh.setRefreshListener(this);
    }

    @Override
    public void initData() {
        refresh.autoRefresh();
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WaitMoveInAdapter(this);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);
        adapter.setNewInstance(list);
    }

    private void getDataList() {

        // Sends the page, the single-status array, the current shop id and contractType 0, leaving
        // the five null filters unset. AutoDispose ties the subscription to this activity's
        // lifecycle, so no callback runs on a destroyed screen.
        RetrofitUitls.getApi().getContractManagerList(pageNum, pageSize, getStatus(),
                ShopManager.shareInst.getCurrentShop().getId(),
                null, null, null,
                null, null, contractType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<PersonContractListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<PersonContractListBean>> response) {
                        // Both indicators are stopped whichever gesture started the request,
                        // because the same callback serves refresh and load-more.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Example with total 25 and pageSize 10: page 2 gives 25 > 20, so
                            // there is a next page; page 3 gives 25 > 30, so there is none. Null
                            // data also means there is no next page.
                            hasNextPage = response.getData() != null
                                    && response.getData().getTotal() > pageNum * pageSize;
                            if (response.getData() != null && response.getData().getList() != null) {
                                list.addAll(response.getData().getList());
                            }
                        } else {
                            // Rolls back only pages above 1, so the index never drops below 1.
                            if (pageNum > 1) {
                                pageNum -= 1;
                            }
                            ToastUtils.showToast(response.getMessage());
                        }
                        // Runs on success and on failure alike, so an empty list always shows the
                        // empty layout.
                        check();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        check();
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(e.getMessage());
                    }
                });

    }

    private void check() {
        adapter.setEmptyView(R.layout.layout_empty);
    }

    private Integer[] getStatus() {
        return new Integer[]{status};
    }

    @Override
    public void refresh() {
        // The page is reset and the list cleared before the request, so the response fills an
        // empty list instead of duplicating rows.
        pageNum = 1;
        list.clear();
        getDataList();
    }

    @Override
    public void loadMore() {
        if (!hasNextPage) {
            // No request is made here, so the load-more indicator has to be stopped by hand.
            refresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
            return;
        }
        pageNum++;
        getDataList();
    }

    @Override
    public void onItemCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_end_apply_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        // A non-null company name routes to the company contract screen; every other row goes to
        // the person contract detail screen. Both receive the contract id under "contractId".
        if (list.get(position).getCompanyName() != null) {
            intent = new Intent(mContext, CompanyContractNewActivity.class);
        } else {
            intent = new Intent(mContext, PersonContractDetailActivity.class);
        }
        intent.putExtra("contractId", list.get(position).getId());
        ActivityUtils.startActivityForResult(this, intent, 0);
    }
}
