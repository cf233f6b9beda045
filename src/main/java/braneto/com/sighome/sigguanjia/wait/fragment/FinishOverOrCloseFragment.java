/*
 * Shows a paged, pull-to-refresh list of contracts for the current shop, filtered by one status,
 * and opens a company or personal contract screen for a tapped row. The status comes from the
 * constructor, is stored in the arguments and read back in onCreate, then goes to the adapter and
 * to every list request. refresh() clears the shared list and loads page 1; loadMore() moves
 * pageNum forward while hasNextPage allows; getList() appends each page and moves pageNum back on
 * failure. A returning screen with result 1, or an app event with code 10000, reloads from the
 * first page.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitEndAdapter;
import braneto.com.sighome.sigguanjia.wait.bean.FinishApplyBean;

public class FinishOverOrCloseFragment extends BaseFragment implements WaitEndAdapter.OnItemCallListener, OnItemClickListener, BaseRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;

    private WaitEndAdapter adapter;

    /**
     * The next 1-based page. It is moved back after a failed load-more, so a retry asks for the
     * same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set only from a successful response; loadMore makes no request while it is false.
     */
    private boolean hasNextPage = false;

    /**
     * Shared by reference with the adapter through setNewInstance; rows appear only by changing
     * this list and notifying.
     */
    private List<FinishApplyBean> list = new ArrayList<>();
    /**
     * The filter value sent with each request and given to the adapter; it is 0 if the arguments
     * lack the key.
     */
    private int status;

    /**
     * Usable only when arguments holding the status are set, because onCreate reads them with
     * requireArguments, which throws when there are none.
     */
    public FinishOverOrCloseFragment() {
    }

    /**
     * The status is also kept in the arguments, so that a fragment the system restores through the
     * no-argument constructor gets it back in onCreate.
     */
    public FinishOverOrCloseFragment(int status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the constructor value with the one from the arguments, so a recreated
        // fragment keeps its filter.
        status = requireArguments().getInt("status");
    }

    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same status that the requests use.
        adapter = new WaitEndAdapter(getContext(), status, this);
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);
        refresh.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        refresh.autoRefresh();
    }

    private void getList() {
        // Callbacks run on the main thread and stop when the fragment's lifecycle ends, so views
        // can be updated directly.
        RetrofitUitls.getApi().getFinishList(ShopManager.shareInst.getCurrentShop().getId(), status, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<FinishApplyBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<FinishApplyBean>> listBaseResponse) {
                        // One handler serves both refresh and load-more, so it stops both
                        // indicators.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (listBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // With total 15 and 10 per page, page 1 gives 15 > 10, so one more
                            // page follows; after page 2, 15 > 20 is false. A null data block ends
                            // paging.
                            hasNextPage = listBaseResponse.getData() != null
                                    && listBaseResponse.getData().getTotal() > (pageNum * pageSize);
                            if (listBaseResponse.getData() != null && listBaseResponse.getData().getList() != null) {
                                list.addAll(listBaseResponse.getData().getList());
                            }
                        } else {
                            // A failed page keeps the earlier rows and undoes loadMore's
                            // increment; page 1 stays at 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(listBaseResponse.getMessage());
                        }
                        // Installs the empty layout so that an empty list shows it.
                        check();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // The error path moves the page back the same way as a failed server code.
                        if (pageNum > 1) {
                            pageNum--;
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


    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_end_apply_list;
    }

    @Override
    public void refresh() {
        pageNum = 1;
        // Clearing before the request keeps page 1 from being appended after old rows.
        list.clear();
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void loadMore() {
        // At the last page nothing is requested; the spinner stops, and a toast says there is no
        // more data.
        if (!hasNextPage) {
            refresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
        } else {
            pageNum++;
            getList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 is the one both contract screens are started with in onItemClick.
        if (requestCode == 0) {
            if (resultCode == 1) {//刷新
                refresh.autoRefresh();
            }
        }
    }

    @Override
    public void onItemCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is taken from the clicked view's tag, so the adapter must set it on each item
        // view.
        FinishApplyBean bean = (FinishApplyBean) view.getTag();
        // Whichever screen opens, it receives the row's id as contractId and request code 0, so a
        // result of 1 reloads this list.
        if (bean.getEpContractId() != 0) {//企业合同
            Intent intent = new Intent(getContext(), CompanyContractNewActivity.class);
            intent.putExtra("contractId", bean.getId());
            ActivityUtils.startActivityForResult(this, intent, 0);
        } else {//个人合同
            Intent intent = new Intent(getContext(), PersonContractDetailActivity.class);
            intent.putExtra("contractId", bean.getId());
            ActivityUtils.startActivityForResult(this, intent, 0);
        }
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // Code 10000 reloads from page 1 through the pull layout.
        if (appEvent.getEventCode() == 10000) {
            refresh.autoRefresh();
        }
    }
}
