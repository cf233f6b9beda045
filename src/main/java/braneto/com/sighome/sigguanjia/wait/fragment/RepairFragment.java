/*
 * Shows a paged, pull-to-refresh list of repair entries for the current shop, filtered by a status
 * that may be null. The status travels through the fragment arguments, is restored in onCreate and
 * is sent with every repairList request. refresh() clears the shared list and loads page 1;
 * loadMore() moves pageNum forward while hasNextPage allows; getList() appends each page and moves
 * the page back when a request fails. Rows have no click handling here, and reloading happens only
 * through the pull layout.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomBean;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitRepairAdapter;

public class RepairFragment extends BaseFragment implements BaseRefreshListener {
    /**
     * Rows per request; the hasNextPage check also multiplies the page number by it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * An Integer so that null can be kept and sent as is; it is stored with putSerializable
     * because a Bundle has no nullable int.
     */
    private Integer status;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;

    private WaitRepairAdapter adapter;

    private int pageNum = 1;
    private boolean hasNextPage = false;

    /**
     * Needs arguments containing the status, since onCreate uses requireArguments, which throws
     * when none are set.
     */
    public RepairFragment() {
    }

    /**
     * The status is also kept in the arguments, so that a fragment the system restores through the
     * no-argument constructor gets it back in onCreate.
     */
    public RepairFragment(Integer status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putSerializable("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializable returns the stored Integer, null included, so a null status survives
        // recreation.
        status = (Integer) requireArguments().getSerializable("status");
    }


    /**
     * The adapter holds this list by reference after setNewInstance; making it final keeps that
     * link from being broken by reassignment.
     */
    private final List<RepairRoomBean> list = new ArrayList<>();

    @Override
    protected void initViews() {
        // Sets the listener that lets initData's autoRefresh reach refresh().
        refresh.setRefreshListener(this);
        adapter = new WaitRepairAdapter(context);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        adapter.setNewInstance(list);
    }

    @Override
    protected void initData() {
        refresh.autoRefresh();
    }

    private void getList() {
        // Callbacks are delivered on the main thread and disposed with the fragment's lifecycle.
        RetrofitUitls.getApi().repairList(ShopManager.shareInst.getCurrentShop().getId(),
                        status, pageNum, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<RepairRoomBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<RepairRoomBean>> listBaseResponse) {
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (listBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // With total 12, page 1 gives 12 > 10, so one more page is allowed;
                            // after page 2, 12 > 20 ends paging. A null data block also ends it.
                            hasNextPage = listBaseResponse.getData() != null
                                    && listBaseResponse.getData().getTotal() > pageNum * PAGE_SIZE;
                            if (listBaseResponse.getData() != null && listBaseResponse.getData().getList() != null) {
                                list.addAll(listBaseResponse.getData().getList());
                            }
                        } else {
                            // Undoes the loadMore increment so the next pull asks for the same
                            // page again; the rows already loaded are kept.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(listBaseResponse.getMessage());
                        }
                        // Reinstalls the empty layout so that an empty result shows it.
                        check();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // Request errors get the same rollback as a failed server code.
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
        // Rows are cleared and notified before the request, so page 1 replaces the old data rather
        // than following it.
        list.clear();
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void loadMore() {
        // Past the last page no request is made; the spinner stops, and a toast says there is no
        // more data.
        if (!hasNextPage) {
            refresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
        } else {
            pageNum++;
            getList();
        }
    }

}
