/*
 * Lists renewal applications for the current shop page by page and opens
 * WaitContinueDetailActivity for a tapped row. Pull-to-refresh resets to page 1 and clears the
 * list; load-more advances pageNum only while hasNextPage is true, and a failed page steps pageNum
 * back. The same list backs the adapter and item clicks. Permission flags from the intent are
 * forwarded to the detail screen, and event 9000 triggers another refresh.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitContinueAdapter;
import braneto.com.sighome.sigguanjia.wait.bean.FinishApplyBean;

public class WaitContinueListActivity extends AbstractBaseActivity implements BaseRefreshListener, OnItemClickListener, WaitContinueAdapter.OnItemCallListener {
    @BindView(R.id.rv_list)
    EmptyRecyclerView rvList;
    @BindView(R.id.id_empty_view)
    View emptyView;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;

    private WaitContinueAdapter adapter;
    /**
     * Handed to the adapter through setNewInstance, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private List<FinishApplyBean> list = new ArrayList<>();
    /**
     * Page index starting at 1; each page holds pageSize rows.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set from each successful response and read by loadMore before it asks for another page.
     */
    private boolean hasNextPage = false;
    private boolean rejectReletPrivacy = false;
    private boolean reletPrivacy = false;

    @Override
    public void initViews() {
        setTitle("续租申请");
        rejectReletPrivacy = getIntent().getBooleanExtra("rejectReletPrivacy", false);
        reletPrivacy = getIntent().getBooleanExtra("reletPrivacy", false);

        initRv();
        refresh.setRefreshListener(this);
    }

    @Override
    public void initData() {
        refresh.autoRefresh();
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WaitContinueAdapter(this);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);
        adapter.setNewInstance(list);
    }

    /**
     * Requests page pageNum for the current shop id; results are appended, so refresh must clear
     * list before calling this.
     */
    private void getDataList() {
        RetrofitUitls.getApi().getRenewalList(ShopManager.shareInst.getCurrentShop().getId(), pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<FinishApplyBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<FinishApplyBean>> response) {
                        // Both refresh and load-more indicators are stopped, whichever action
                        // started the call.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // More pages exist while total exceeds the rows requested so far, e.g.
                            // total 25, page 2, size 10: 25 > 20 means there is a next page.
                            // getData() is checked for null before its total is read.
                            hasNextPage = response.getData() != null && (response.getData().getTotal()
                                    > pageNum * pageSize);
                            if (response.getData() != null && response.getData().getList() != null) {
                                list.addAll(response.getData().getList());
                            }
                        } else {
                            // Undoes the increment from loadMore so the same page is asked for
                            // again next time; page 1 is never decremented.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(response.getMessage());
                        }
                        check();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        check();
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Attaches emptyView once, after the first response, either successful or failed.
     */
    private void check() {
        if (rvList.getEmptyView() == null) {
            rvList.setEmptyView(emptyView);
        }
    }

    @Override
    public void refresh() {
        pageNum = 1;
        list.clear();
        getDataList();
    }

    @Override
    public void loadMore() {
        // Without a next page, the load-more spinner is stopped and a no-more-data toast is shown
        // instead of a request.
        if (!hasNextPage) {
            refresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
            return;
        }
        pageNum++;
        getDataList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_continue_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(this, WaitContinueDetailActivity.class);
        // position indexes list directly, which matches the adapter because both use the same list
        // instance.
        intent.putExtra("applyId", list.get(position).getApplyId());
        intent.putExtra("rejectReletPrivacy", rejectReletPrivacy);
        intent.putExtra("reletPrivacy", reletPrivacy);
        ActivityUtils.startActivityForResult(this, intent, 0);
    }

    @Override
    public void onItemCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // Event 9000 is sent by the detail screen after a successful reject.
        if (appEvent.getEventCode() == 9000) {
            refresh.autoRefresh();
        }
    }
}
