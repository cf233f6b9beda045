/*
 * Shows the current shop's rooms waiting for cleaning as a paged pull-to-refresh list and lets
 * each row be marked clean. refresh resets to page one and clears the list, and loadMore advances
 * pageNum while hasNextPage holds. Both go through getDataList, whose callback appends results,
 * recomputes hasNextPage and stops the indicators. A row's clean action builds a CleanBean,
 * submits it in clean, and on success triggers a full reload.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.EmptyRecyclerView;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitCleanAdapter;
import braneto.com.sighome.sigguanjia.wait.bean.CleanBean;
import braneto.com.sighome.sigguanjia.wait.bean.WaitCleanBean;

/**
 * 待清洁列表
 */
public class WaitCleanListActivity extends AbstractBaseActivity implements BaseRefreshListener, WaitCleanAdapter.OnItemCleanListener {

    /**
     * 1-based index of the page last requested; on a failed load-more it is rolled back, so the
     * next attempt asks for the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Starts false and is set only from a successful reply, so loadMore does not page before the
     * first page has loaded.
     */
    private boolean hasNextPage = false;
    private List<WaitCleanBean> list = new ArrayList<>();
    @BindView(R.id.rv_list)
    EmptyRecyclerView rvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.id_empty_view)
    View emptyView;
    private WaitCleanAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_clean_list;
    }

    @Override
    public void initViews() {
        setTitle("清洁");
        initRv();
        refresh.setRefreshListener(this);
    }

    @Override
    public void initData() {
        // autoRefresh starts the pull-to-refresh, whose listener registered in initViews is this
        // activity's refresh, which performs the first load.
        refresh.autoRefresh();
    }

    private void initRv() {
    rvList.setLayoutManager(new LinearLayoutManager(mContext));
    adapter=new WaitCleanAdapter(this);
rvList.setAdapter(adapter);
    // The adapter is given this activity's list; later code only changes that list in place with
    // clear and addAll, followed by notifyDataSetChanged.
    adapter.setNewInstance(list);
    }

    private void getDataList() {
        // Without a selected shop no request is sent, and both indicators are stopped here.
        if (ShopManager.shareInst.getCurrentShop() == null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            ToastUtils.showToast("未选择门店");
            return;
        }
        // Requests page pageNum with pageSize rows for the shop; the reply is handled on the main
        // thread and disposed with the activity lifecycle.
        RetrofitUitls.getApi().dirtyList(ShopManager.shareInst.getCurrentShop().getId(), 1, pageNum, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<WaitCleanBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<WaitCleanBean>> pageInfoBaseResponse) {
                        // Both indicators are stopped because the same callback serves refresh and
                        // load-more.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (pageInfoBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // More pages exist while total exceeds the rows requested so far.
                            // Example with pageSize 10 and total 25: page 2 gives 25 > 20, so
                            // true; page 3 gives 25 > 30, so false.
                            hasNextPage = pageInfoBaseResponse.getData() != null && !(pageInfoBaseResponse.getData().getTotal() <= (pageNum * pageSize));
                            if (pageInfoBaseResponse.getData() != null && pageInfoBaseResponse.getData().getList() != null) {
                                // Appends rather than replaces; refresh clears the list before
                                // page one, so the list gathers the pages of a single pass.
                                list.addAll(pageInfoBaseResponse.getData().getList());
                            }
                        } else {
                            // Undoes loadMore's increment so pageNum stays at the last page
                            // actually loaded; it never goes below 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }

                            ToastUtils.showToast(pageInfoBaseResponse.getMessage());
                        }
                        // check and the notify run on a failure code too, so the empty view is
                        // attached after the first reply either way.
                        check();
                        adapter.notifyDataSetChanged();
                    }


                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        check();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Sets the empty view only once, on the first response, so the placeholder is not attached
     * while the first load is still running.
     */
    private void check() {
        if (rvList.getEmptyView() == null) {
            rvList.setEmptyView(emptyView);
        }
    }

    private void clean(CleanBean bean) {
        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().cleanRoom(bean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        dismissDialog();
                        if (objectBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            ToastUtils.showToast("置净成功！");
                            // Reloads from page one, so the list shows the server's data after the
                            // change instead of dropping the row locally.
                            refresh.autoRefresh();
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void refresh() {
        // pageNum and the list are reset and the adapter notified before the request, so stale
        // rows vanish at once and the reply becomes page one.
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getDataList();
    }

    @Override
    public void loadMore() {
        // No request is made here, so the load-more indicator must be stopped in this branch,
        // since getDataList won't run to stop it.
        if (!hasNextPage) {
            refresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
            return;
        }
        pageNum++;
        getDataList();
    }

    /**
     * position indexes list, the list the adapter was given; the bean carries that item's id as
     * apartId, deal status 1 and an empty info string.
     */
    @Override
    public void onItemClean(int position) {
        CleanBean bean = new CleanBean();
        bean.setApartId(list.get(position).getId());
        bean.setDealStatus(1);
        bean.setInfo("");
        clean(bean);
    }
}
