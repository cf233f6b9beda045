/*
 * Shows a paged, pull-to-refresh list of finish applications for the current shop, and opens a
 * detail screen for a tapped row. refresh() resets to page 1, clears the shared list and requests
 * it. loadMore() moves pageNum forward only while hasNextPage allows. getList() appends each page
 * to the list the adapter holds and moves pageNum back when a request fails. A detail screen that
 * returns result 1, or an app event with code 10000, reloads from the first page.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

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

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.activity.WaitEndDetailActivity;
import braneto.com.sighome.sigguanjia.wait.activity.WaitEndMainActivity;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitEndAdapter;
import braneto.com.sighome.sigguanjia.wait.bean.FinishApplyBean;

public class FinishApplyFragment extends BaseFragment implements WaitEndAdapter.OnItemCallListener, OnItemClickListener, BaseRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;

    private WaitEndAdapter adapter;

    /**
     * The next 1-based page to load. loadMore moves it forward and a failure moves it back, so
     * after a failed load-more it names the last page that did load.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays false until a response shows more rows exist; loadMore makes no request while it is
     * false.
     */
    private boolean hasNextPage = false;

    /**
     * The same instance is handed to the adapter by setNewInstance, so rows reach the screen only
     * by changing this list and notifying; it must not be reassigned.
     */
    private List<FinishApplyBean> list = new ArrayList<>();

    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's status argument is -1 here, where FinishOverOrCloseFragment passes its own
        // status.
        adapter = new WaitEndAdapter(getContext(), -1, this);
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);
        // Makes the layout call refresh() and loadMore(); initData's autoRefresh relies on this
        // listener being set.
        refresh.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        refresh.autoRefresh();
    }

    private void getList() {
        // Results arrive on the main thread and the subscription is disposed with the fragment's
        // lifecycle, so the callbacks can update views directly.
        RetrofitUitls.getApi().getFinishApply(ShopManager.shareInst.getCurrentShop().getId(), pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<FinishApplyBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<FinishApplyBean>> listBaseResponse) {
                        // One handler serves both refresh and load-more, so it stops both
                        // indicators whichever one started the request.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (listBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // More pages exist while the total exceeds the rows covered so far.
                            // With total 25 and 10 per page, page 2 gives 25 > 20, true; page 3
                            // gives 25 > 30, false. A null data block ends paging.
                            hasNextPage = listBaseResponse.getData() != null
                                    && listBaseResponse.getData().getTotal() > (pageNum * pageSize);
                            if (listBaseResponse.getData() != null && listBaseResponse.getData().getList() != null) {
                                list.addAll(listBaseResponse.getData().getList());
                            }
                        } else {
                            // Undoes loadMore's increment so the next pull retries the same page.
                            // Rows already loaded stay, and page 1 is never pushed below 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(listBaseResponse.getMessage());
                        }
                        // Installs the empty layout on every response so that an empty list shows
                        // it instead of a blank area.
                        check();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // Errors from the request get the same page rollback as a failed server
                        // code.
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
        // The list is cleared and notified before the request so stale rows vanish at once and
        // page 1 is not appended after old data.
        list.clear();
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void loadMore() {
        // At the last page no request is made: finishing load-more stops the spinner, and a toast
        // says there is no more data.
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
        // Request code 0 matches the one onItemClick starts the detail screen with; result 1
        // reloads from page 1.
        if (requestCode == 0) {
            if (resultCode == 1) {//刷新
                refresh.autoRefresh();
            }
        }
    }

    @Override
    public void onItemCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean comes from the clicked view's tag, not from position, so the adapter must tag
        // each item view with its FinishApplyBean or this cast fails.
        FinishApplyBean bean = (FinishApplyBean) view.getTag();
        Intent intent = new Intent(getContext(), WaitEndDetailActivity.class);
        intent.putExtra("applyId", bean.getApplyId());
        // Both privacy flags are read from the host, so this fragment must live in
        // WaitEndMainActivity or the casts throw.
        intent.putExtra("endRentPrivacy", ((WaitEndMainActivity) getActivity()).isEndRentPrivacy());
        intent.putExtra("rejectPrivacy", ((WaitEndMainActivity) getActivity()).isRejectPrivacy());
        ActivityUtils.startActivityForResult(this, intent, 0);
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // Event code 10000 triggers the same reload as a returning detail screen.
        if (appEvent.getEventCode() == 10000) {
            refresh.autoRefresh();
        }
    }
}
