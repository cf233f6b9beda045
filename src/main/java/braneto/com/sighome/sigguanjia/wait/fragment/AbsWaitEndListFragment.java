/*
 * Shows a paged, pull-to-refresh list of contract rows and leaves the adapter, the status filter,
 * the contract type and item clicks to subclasses. initViews binds the subclass adapter to the
 * shared list, and initData starts an automatic refresh. After that, refresh and loadMore both
 * call getContractList, which appends each returned page to that same list on the main thread.
 * pageNum and hasNextPage are shared between the request callbacks and the two listener methods,
 * and initViews must run before any request so that adapter is set.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public abstract class AbsWaitEndListFragment<T extends BaseQuickAdapter> extends BaseFragment implements OnItemClickListener, BaseRefreshListener {

    @BindView(R.id.refresh)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    /**
     * Handed to the adapter through setNewInstance, so rows are changed in place here and then
     * announced with a notify call.
     */
    protected List<PersonContractListBean> list = new ArrayList<>();
    private T adapter;
    /**
     * One-based page index that loadMore advances before a request. If that request fails, it is
     * stepped back, so afterwards it names the last page that arrived.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set only from a successful response and false until then, so load-more is refused before the
     * first page has loaded.
     */
    private boolean hasNextPage = false;

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = getAdapter();
        // Because this list object is handed over, later addAll and clear calls appear after a
        // notify without passing the data again.
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        pullToRefreshLayout.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        pullToRefreshLayout.autoRefresh();
    }

    private void getContractList() {
        // Passes null for the five parameters between the shop id and the contract type. The
        // request runs on the IO scheduler and its callback on the main thread, and AutoDispose
        // disposes it when the fragment's lifecycle scope ends.
        RetrofitUitls.getApi().getContractManagerList(pageNum, pageSize, getStatus()
                , ShopManager.shareInst.getCurrentShop().getId(), null, null, null, null
                , null, getContractType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<PersonContractListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<PersonContractListBean>> response) {
                        // Both spinners are stopped because this callback serves refresh and
                        // load-more alike.
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // More pages exist while the total exceeds the rows requested so far.
                            // With a total of 25 and a page size of 10, page 2 gives 25 > 20,
                            // which is true, and page 3 gives 25 > 30, which is false.
                            hasNextPage = response.getData() != null
                                    && response.getData().getTotal() > pageNum * pageSize;
                            if (response.getData() != null && response.getData().getList() != null) {
                                list.addAll(response.getData().getList());
                            }
                        } else {
                            // A failed load-more rolls pageNum back so the next pull asks for the
                            // same page; page 1 is never lowered.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(response.getMessage());
                        }
                        // The empty layout is set after every response, so the adapter has it
                        // whenever the list ends up with no rows.
                        check();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        check();
                        adapter.notifyDataSetChanged();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void check() {
        adapter.setEmptyView(R.layout.layout_empty);
    }


    @Override
    public void refresh() {
        // The page index is reset and the list cleared before the request, so the first response
        // rebuilds the list instead of appending to old rows.
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getContractList();
    }

    @Override
    public void loadMore() {
        // Without a next page, the load-more spinner is closed at once and a no-more-data toast
        // replaces the request.
        if (!hasNextPage) {
            pullToRefreshLayout.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
        } else {
            pageNum++;
            getContractList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_end_apply_list;
    }

    /**
     * Called once in initViews; the adapter it returns gets its rows from the shared list.
     */
    abstract T getAdapter();

    @Override
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Status codes sent as the status filter with every page request.
     */
    protected abstract Integer[] getStatus();

    /**
     * Contract type sent as the last argument of every page request.
     */
    protected abstract int getContractType();
}
