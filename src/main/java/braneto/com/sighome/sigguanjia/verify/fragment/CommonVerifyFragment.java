/*
 * Pages list items from one of two endpoints into a RecyclerView, with an end-of-list footer and
 * tab labels showing the server's total. The pull layout calls refresh or loadMore, which set
 * pageNum and call getVerifyData or getApplyData according to isVerify. A response replaces the
 * list on page 1 and appends otherwise, then updates hasNextPage, the footer, the host activity's
 * tab text and the empty view. onPause reads the pull layout's private loading flags by
 * reflection, rolls pageNum back and bumps requestSeq so the pending response is dropped; onResume
 * then sends that request again.
 */
package braneto.com.sighome.sigguanjia.verify.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.AdapterFactory;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.FooterAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class CommonVerifyFragment extends BaseFragment implements BaseRefreshListener {

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.pr_refresh)
    PullToRefreshLayout prRefresh;
    @BindView(R.id.id_empty_view)
    View emptyView;
    /**
     * Passed to the adapter factory in initViews; responses change this list in place and then
     * call notifyDataSetChanged on the adapter.
     */
    private List<VerifyBean> dataList = new ArrayList<>();
    private CommonAdapter<? extends RecyclerView.ViewHolder> adapter;
    private int status;
    private int moduleType;
    private boolean isVerify;
    /**
     * One-based page index sent to the API; raised by loadMore before the request and lowered
     * again when that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * False until a successful response shows the total exceeds pageNum * pageSize, so loadMore
     * sends nothing before the first page arrives.
     */
    private boolean hasNextPage = false;
    /**
     * Page index saved by refresh so onPause can restore it when the refresh is abandoned.
     */
    private int oldPageNum = 1;
    /**
     * Incremented when onPause abandons a pending request, so its late response is ignored.
     */
    private int requestSeq = 0;
    /**
     * The request that onPause abandoned, sent again by onResume.
     */
    private Runnable abandonedRequest;
    private AdapterFactory adapterFactory = new AdapterFactory();
    ConcatAdapter concatAdapter;
    FooterAdapter footerAdapter;
    /**
     * Holds at most one end-of-list marker, shown by footerAdapter.
     */
    List<String> footerList = new ArrayList<>();

    public CommonVerifyFragment() {
    }

    /**
     * The values are also kept in the arguments, so that a fragment the system restores through the
     * no-argument constructor gets them back in onCreate.
     */
    public CommonVerifyFragment(int status, int moduleType, boolean isVerify) {
        this.status = status;
        this.moduleType = moduleType;
        this.isVerify = isVerify;
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("moduleType", moduleType);
        args.putBoolean("isVerify", isVerify);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so a fragment made with the
        // no-argument constructor needs setArguments before it is created.
        status = requireArguments().getInt("status");
        moduleType = requireArguments().getInt("moduleType");
        isVerify = requireArguments().getBoolean("isVerify");
    }

    @Override
    protected void initViews() {
        prRefresh.setRefreshListener(this);
        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = adapterFactory.getAdapter(moduleType, getActivity(), dataList, status, isVerify);
        footerAdapter = new FooterAdapter(footerList);
        // The ConcatAdapter shows the footer rows after the content rows.
        concatAdapter = new ConcatAdapter(adapter, footerAdapter);
        rvCommon.setAdapter(concatAdapter);
    }

    private void notifyFooter() {
        footerList.clear();
        // The marker appears only after paging past page 1. With a total of 5, page 1 sets
        // hasNextPage false yet shows no footer; with a total of 23, the marker appears at page 3.
        if (pageNum > 1 && !hasNextPage) {
            footerList.add("-- 到底了 --");
        }
        footerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // autoRefresh is also how onActivityResult and an abandoned refresh reload the list.
        prRefresh.autoRefresh();
    }

    private void getApplyData() {
        // Captures the sequence at send time; if onPause bumps requestSeq before the response
        // arrives, both callbacks return without touching state.
        final int seq = requestSeq;
        RetrofitUitls.getApi().applyList(status, moduleType, pageNum, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<VerifyBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        if (seq != requestSeq) {
                            return;
                        }
                        prRefresh.finishLoadMore();
                        prRefresh.finishRefresh();
                        // Undoes the increment from loadMore so the failed page is requested again
                        // next time; a failed page-1 load keeps pageNum at 1.
                        if (pageNum != 1) {
                            pageNum--;
                        }
                        emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<VerifyBean>> pageInfoBaseResponse) {
                        if (seq != requestSeq) {
                            return;
                        }
                        prRefresh.finishLoadMore();
                        prRefresh.finishRefresh();
                        if (pageInfoBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // A page-1 result replaces the list, so refresh discards earlier
                            // pages; later pages are appended.
                            if (pageNum == 1)
                                dataList.clear();
                            // The tab shows the server's total, not the number of items loaded so
                            // far.
                            setTabText(status, pageInfoBaseResponse.getData().getTotal());
                            dataList.addAll(pageInfoBaseResponse.getData().getList());
                            // With pageSize 10 and a total of 23: page 1 gives 23 > 10, so true;
                            // page 2 gives 23 > 20, so true; page 3 gives 23 <= 30, so false.
                            hasNextPage = pageInfoBaseResponse.getData().getTotal() <= (pageNum * pageSize) ? false : true;
                            notifyFooter();
                        } else {
                            // A non-success code is handled like a transport error: the page index
                            // is rolled back and the server message is shown.
                            if (pageNum != 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(pageInfoBaseResponse.getMessage());
                        }
                        // The empty view follows the list after every outcome, so an error on a
                        // non-empty list keeps the old items visible.
                        emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same flow as getApplyData, but against verifyList, and it logs the list size before a page-1
     * clear.
     */
    private void getVerifyData() {
        final int seq = requestSeq;
        RetrofitUitls.getApi().verifyList(status, moduleType, pageNum, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<VerifyBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        if (seq != requestSeq) {
                            return;
                        }
                        prRefresh.finishLoadMore();
                        prRefresh.finishRefresh();
                        if (pageNum != 1) {
                            pageNum--;
                        }
                        emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<VerifyBean>> pageInfoBaseResponse) {
                        if (seq != requestSeq) {
                            return;
                        }
                        prRefresh.finishLoadMore();
                        prRefresh.finishRefresh();
                        if (pageInfoBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            if (pageNum == 1) {
                                Log.e("pageNum", "" + dataList.size());
                                dataList.clear();
                            }
                            setTabText(status, pageInfoBaseResponse.getData().getTotal());
                            dataList.addAll(pageInfoBaseResponse.getData().getList());
                            hasNextPage = pageInfoBaseResponse.getData().getTotal() <= (pageNum * pageSize) ? false : true;
                            notifyFooter();
                        } else {
                            if (pageNum != 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(pageInfoBaseResponse.getMessage());
                        }
                        emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    private void setTabText(int status, int size) {
        // Looks up tab_verify in the host activity's layout, so the fragment must be attached to
        // an activity whose layout has it, with enough tabs for the indices below.
        TabLayout tabLayout = getActivity().findViewById(R.id.tab_verify);
        // For moduleType 7 outside verify mode there are four tabs: status -2 maps to tab 0
        // labelled to be submitted, 0 to tab 1 pending review, 1 to tab 2 approved, and 3 to tab 3
        // withdrawn; any other status changes no tab.
        if (moduleType == 7 && !isVerify) {
            switch (status) {
                case -2:
                    tabLayout.getTabAt(0).setText("待提交(" + size + ")");
                    break;
                case 0:
                    tabLayout.getTabAt(1).setText("待审核(" + size + ")");
                    break;
                case 1:
                    tabLayout.getTabAt(2).setText("已通过(" + size + ")");
                    break;
                case 3:
                    tabLayout.getTabAt(3).setText("已撤回(" + size + ")");
                    break;
            }

        } else {
            // Otherwise the status is the tab index, except status 3, which shares tab 2. Status 2
            // labels that tab rejected and status 3 labels it withdrawn, whichever loaded last.
            TabLayout.Tab tab = tabLayout.getTabAt((status == 3 ? 2 : status));
            if (status == 0) {
                tab.setText("待审核(" + size + ")");
            } else if (status == 1) {
                tab.setText("已通过(" + size + ")");
            } else if (status == 2) {
                tab.setText("已驳回(" + size + ")");
            } else {
                tab.setText("已撤回(" + size + ")");
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_common;
    }

    @Override
    public void refresh() {
        // Saves the current page before resetting to 1 so onPause can restore it if this refresh
        // is abandoned.
        oldPageNum = pageNum;
        pageNum = 1;
        if (isVerify) {
            getVerifyData();
        } else {
            getApplyData();
        }
    }

    @Override
    public void loadMore() {
        // Without a next page no request is sent; the load-more indicator is stopped and a
        // no-more-data toast is shown.
        if (!hasNextPage) {
            prRefresh.finishLoadMore();
            ToastUtils.showToast("暂无更多数据！");
            return;
        }
        // Incremented before the request; the response handlers decrement it again on failure.
        pageNum++;
        if (isVerify) {
            getVerifyData();
        } else {
            getApplyData();
        }
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // An app event with code 7000 reloads from page 1.
        if (appEvent.getEventCode() == 7000) {
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 0 with resultCode 1 triggers a reload; other results go to the
        // superclass only.
        if (requestCode == 0 && resultCode == 1) {
            prRefresh.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (abandonedRequest != null) {
            // Cleared before running so a resume sends the saved request once.
            Runnable request = abandonedRequest;
            abandonedRequest = null;
            request.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undo a pending load-more / refresh of the pull layout, read through reflection
        try {
            // Reads a private flag of the pull layout by name; if the class has no such field, the
            // exceptions are logged and nothing is rolled back.
            Field field = prRefresh.getClass().getDeclaredField("isLoadMore");
            field.setAccessible(true);
            boolean isLoadMore = field.getBoolean(prRefresh);
            if (isLoadMore) {
                // Rolls back the increment from loadMore so onResume loads the interrupted page
                // again.
                pageNum--;
                // Makes the pending response's callbacks see a stale sequence and return, so they
                // neither change pageNum nor touch the list.
                requestSeq++;
                // loadMore runs again on resume and re-increments pageNum to the interrupted page,
                // since hasNextPage is unchanged.
                abandonedRequest = this::loadMore;
                prRefresh.finishLoadMore();
            }
        } catch (NoSuchFieldException e) {
            LogX.i("", "");
        } catch (IllegalAccessException ex) {
            LogX.i("", "");
        }
        try {
            Field field = prRefresh.getClass().getDeclaredField("isRefresh");
            field.setAccessible(true);
            boolean isRefresh = field.getBoolean(prRefresh);
            if (isRefresh) {
                // Restores the page saved by refresh, so a later loadMore continues from where the
                // list was before the refresh began.
                pageNum = oldPageNum;
                requestSeq++;
                // If both flags were set, this assignment runs second and the refresh replaces the
                // saved load-more.
                abandonedRequest = prRefresh::autoRefresh;
                prRefresh.finishRefresh();
            }
        } catch (NoSuchFieldException e) {
            LogX.i("", "");
        } catch (IllegalAccessException ex) {
            LogX.i("", "");
        }
    }
}
