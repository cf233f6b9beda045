/*
 * Shows a paged, pull-to-refresh list of repairs for the current shop, filtered by the status
 * given at construction and by an optional keyword. Becoming visible, pulling to refresh or
 * receiving one of four app events resets to page 1 and calls getDataList, while loadMore advances
 * the page. All of these paths share pageNum, hasNextPage and the list that the adapter displays.
 * Each response clears the list on page 1, appends the page's items, recomputes hasNextPage and
 * toggles the empty view. Tapping a row opens the repair detail screen with that row's id.
 */
package braneto.com.sighome.sigguanjia.repair.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.activity.RepairDetailActivity;
import braneto.com.sighome.sigguanjia.repair.adapter.RepairFurnNewAdapter;
import braneto.com.sighome.sigguanjia.repair.bean.CountDataBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairNewItem;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class RepairNewFragment extends BaseFragment implements BaseRefreshListener, RepairFurnNewAdapter.OnItemClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.id_empty_view)
    View emptyView;
    private RepairFurnNewAdapter adapter;
    /**
     * Search text sent with each request; it stays null until an event with code 4003 supplies
     * one.
     */
    private String keyword = null;
    /**
     * The 1-based page that getDataList requests. Refresh paths reset it to 1, loadMore increments
     * it, and a failed request for a later page decrements it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Recomputed only on a successful response that has page info. It is false until then, so
     * loadMore refuses to load before the first page arrives.
     */
    private boolean hasNextPage = false;
    private int status;

    /**
     * The adapter is given this same instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<RepairNewItem> list = new ArrayList<>();

    public RepairNewFragment() {
    }

    /**
     * The status is also kept in the arguments, so that a fragment the system restores through the
     * no-argument constructor gets it back in onCreate.
     */
    public RepairNewFragment(int status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the status back from the arguments, overriding the constructor value so a restored
        // fragment queries the same status. requireArguments throws if the fragment was built with
        // no arguments.
        status = requireArguments().getInt("status");
    }

    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RepairFurnNewAdapter(context, list, this);
        rvList.setAdapter(adapter);
        refresh.setRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair_new;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("change", "setUserVisibleHint");
        // Each time the page becomes visible it reloads from the first page, replacing the list.
        if (isVisibleToUser) {
            pageNum = 1;
            getDataList();
        }
    }

    private void getDataList() {
        // With no current shop, no request is made and the list is not touched.
        if (ShopManager.shareInst.getCurrentShop() == null) return;
        RetrofitUitls.getApi().repairApartNewList(ShopManager.shareInst.getCurrentShop().getId(), null, status, keyword, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.<BaseResponse<CountDataBean>>autoDisposable
                (AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CountDataBean>>() {

                    @Override
                    public void onNext(BaseResponse<CountDataBean> response) {
                        // Both indicators are stopped whichever gesture started the request.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // The list is cleared before the response code is checked, so a first-page
                        // reply with a non-success code leaves the list empty and the empty view
                        // shown.
                        if (pageNum == 1) {
                            list.clear();
                        }
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            if (response.getData().getPageInfo() != null && response.getData().getPageInfo().getList() != null) {
                                // Example: with total 25 and pageSize 10, page 2 gives 25 > 20, so
                                // more data exists; page 3 gives 25 > 30, which is false, so
                                // loadMore stops there.
                                hasNextPage = response.getData().getPageInfo().getTotal() > pageNum * pageSize;
                                list.addAll(response.getData().getPageInfo().getList());
                            }
                        } else {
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
                        // On error the list is left as it was and a failed later page is rolled
                        // back so it is requested again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        check();
                        ToastUtils.showToast(e.getMessage());
                    }


                });
    }

    private void check() {
        // Shows the empty view exactly when the list has no items and hides it otherwise.
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {

        pageNum = 1;
        getDataList();

        // After starting the reload, it also broadcasts event 4004 with no data for other
        // listeners.
        EventBusUtils.sendEvent(4004, null);
    }

    @Override
    public void loadMore() {

        // Without a next page no request is made, so the load-more indicator is stopped here and
        // the user is told there is no more data.
        if (!hasNextPage) {
            refresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
            return;
        }

        // The page is advanced before the request; the error path undoes this if the request
        // fails.
        pageNum++;
        getDataList();
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {

        super.onAppEvent(event);

        // Event 4003 carries the new keyword as its data. It is stored before the refresh so that
        // the next request uses it.
        if (event.getEventCode() == 4003) {
            keyword = (String) event.getData();
            LogX.e("keyword: ", keyword);
        }
        boolean repairsChanged = event.getEventCode() == 4000
                || event.getEventCode() == 4003
                || event.getEventCode() == 4002
                || event.getEventCode() == 4001;
        // Any of these four codes triggers the layout's automatic refresh; other events only reach
        // the base class handler.
        if (repairsChanged) {
            refresh.autoRefresh();//自动刷新
        }


    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(context, RepairDetailActivity.class);
        // The position indexes the same list the adapter shows, so the id matches the tapped row.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }
}
