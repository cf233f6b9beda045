/*
 * Shows the announcement list in pages of 20 with pull-to-refresh and load-more. Refresh resets
 * pageNum to 1, and load-more increments it while hasNextPage is true. initData fetches the
 * current page and either replaces or appends the adapter's data. A failed fetch steps pageNum
 * back by one so the same page is requested again.
 */
package braneto.com.sighome.sigguanjia.message.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.message.adapter.PublishMessageAdapter;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.user.bean.AnnouncementBean;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class PublishMessageActivity extends AbstractBaseActivity {

    @BindView(R.id.messageRecyclerView)
    RecyclerView messageRecyclerView;

    @BindView(R.id.pr_refresh_layout)
    PullToRefreshLayout refreshLayout ;

    int pageSize = 20 ;
    /**
     * The page number counts from 1. It changes only in refreshData, loadMore and the failure
     * paths.
     */
    int pageNum = 1 ;
    /**
     * Updated from each successful response. While it is false, loadMore only stops the spinner.
     */
    boolean hasNextPage = true ;
    PublishMessageAdapter publishMessageAdapter = new PublishMessageAdapter() ;

    @Override
    public void initViews(){
        setTitle("公告");
        messageRecyclerView.setAdapter(publishMessageAdapter);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshListener(new BaseRefreshListener(){
            @Override
            public void refresh() {
                refreshData();
            }
            @Override
            public void loadMore() {
                // No request is sent once the last page has been reached.
                if(hasNextPage) {
                    pageNum++ ;
                    initData() ;
                }else{
                    refreshLayout.finishLoadMore() ;
                }
            }
        });
    }

    void refreshData(){
        pageNum = 1 ;
        initData();
    }
    @Override
    public void initData(){
        // The result is handled on the main thread, and AutoDispose ties the subscription to the
        // activity lifecycle.
        RetrofitUitls.getApi().getAnnouncementList(pageNum ,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<AnnouncementBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Both spinners are stopped because either gesture may have started this
                        // request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Undoes the increment made by loadMore. Page 1 is never stepped back.
                        if (pageNum > 1) pageNum-- ;
                        ToastUtils.showToast(e.getMessage()) ;
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<AnnouncementBean>> pageInfoBaseResponse) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (pageInfoBaseResponse.isSuccess()) {
                            hasNextPage = pageInfoBaseResponse.getData().isHasNextPage() ;
                            // Page 1 replaces the list and later pages append to it. For example,
                            // pageNum 3 adds up to 20 items after the 40 already shown.
                            if(pageNum == 1) publishMessageAdapter.setNewInstance(pageInfoBaseResponse.getData().getList());
                            else  publishMessageAdapter.addData(pageInfoBaseResponse.getData().getList());
                            publishMessageAdapter.notifyDataSetChanged();
                        }else{
                                // A failure reported by the server is handled the same way as a
                                // network error, so the page is retried next time.
                                if (pageNum > 1) pageNum-- ;
                                ToastUtils.showToast(pageInfoBaseResponse.getMessage()) ;
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_publish ;
    }
}
