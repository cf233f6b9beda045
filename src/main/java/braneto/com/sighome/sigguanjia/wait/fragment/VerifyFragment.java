/*
 * Shows a paged list of pending approval items for a single moduleType inside a pull-to-refresh
 * RecyclerView. The refresh and loadMore callbacks reset or advance pageNum and then call
 * getVerifyData, which appends that page's items to list and redraws the adapter. pageNum,
 * hasNextPage and list are shared between these callbacks and the response handler, so a failed
 * request steps pageNum back. Tapping a row opens a detail screen chosen by the row's type, and a
 * result code of 1 from that screen makes the host activity refresh its title for this module.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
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
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.activity.ActiVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.BillVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.ContractVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CouponVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.PriceVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.ReceiptVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.RefundVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.SubmitVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;
import braneto.com.sighome.sigguanjia.wait.activity.WaitVerifyListActivity;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitVerifyAdapter;

public class VerifyFragment extends BaseFragment implements WaitVerifyAdapter.OnItemClickListener, BaseRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;

    public VerifyFragment() {
    }

    /**
     * moduleType is passed to every list request and to refreshTitle on the host activity. It is
     * also kept in the arguments, so that a fragment the system restores through the no-argument
     * constructor gets it back in onCreate.
     */
    public VerifyFragment(Integer moduleType) {
        this.moduleType = moduleType;
        Bundle args = new Bundle();
        args.putSerializable("moduleType", moduleType);
        setArguments(args);
    }

    /**
     * Reads moduleType back from the arguments, which covers both the direct constructor call and
     * re-creation by the system; requireArguments throws if the fragment was built without
     * arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleType = (Integer) requireArguments().getSerializable("moduleType");
    }

    private WaitVerifyAdapter adapter;
    private Integer moduleType;

    /**
     * pageNum is 1-based and holds the last page requested; pageSize stays at 10, and hasNextPage
     * stays false until a successful response reports more items.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean hasNextPage = false;

    /**
     * Backing data for the adapter; it is filled and cleared in place, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<VerifyBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_end_apply_list;
    }

    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WaitVerifyAdapter(getContext(), this);
        adapter.setNewInstance(list);
        rvList.setAdapter(adapter);
        refresh.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        refresh.autoRefresh();
    }

    /**
     * Requests page pageNum of this module on the io scheduler and handles the result on the main
     * thread; AutoDispose ties the subscription to this fragment's lifecycle, so the subscription
     * is disposed when that lifecycle ends.
     */
    private void getVerifyData() {
        RetrofitUitls.getApi()
                .preVerifyList(moduleType, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<VerifyBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        // refresh can already be null here, because the view binding's unbind
                        // clears it.
                        if (refresh != null) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                        // Steps back so that the next loadMore requests the failed page again; on
                        // page 1 nothing changes, so pageNum never drops below 1.
                        if (pageNum != 1) {
                            pageNum -= 1;
                        }
                        adapter.setEmptyView(R.layout.layout_empty);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<VerifyBean>> pageInfoBaseResponse) {
                        if (pageInfoBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // More pages exist while the total is larger than the items covered so
                            // far: with total 25 and pageSize 10, page 1 gives 25 > 10 and page 2
                            // gives 25 > 20, both true, while page 3 gives 25 > 30, false.
                            hasNextPage = pageInfoBaseResponse.getData() != null
                                    && pageInfoBaseResponse.getData().getTotal() > (pageSize * pageNum);
                            if (pageInfoBaseResponse.getData() != null) {
                                if (pageInfoBaseResponse.getData().getList() != null) {
                                    list.addAll(pageInfoBaseResponse.getData().getList());
                                }
                            }
                        } else {
                            // A non-success code is handled like a network error: the page number
                            // is stepped back and the server's message is shown.
                            if (pageNum != 1) {
                                pageNum -= 1;
                            }
                            ToastUtils.showToast(pageInfoBaseResponse.getMessage());
                        }
                        // The empty layout is set on every response, so it is in place whenever
                        // list ends up empty.
                        adapter.setEmptyView(R.layout.layout_empty);
                        adapter.notifyDataSetChanged();
                        if (refresh != null) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        // Resets to page 1 and clears the shown items before the request, so a refresh replaces
        // the list instead of appending to it.
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getVerifyData();
    }

    @Override
    public void loadMore() {
        // With no further page, the load-more indicator is closed at once and no request is made;
        // pageNum only advances when a request follows.
        if (!hasNextPage) {
            refresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
        } else {
            pageNum++;
            getVerifyData();
        }
    }

    @Override
    public void onItemClick(int position, int type) {
        Intent intent;
        // Type codes pick the detail screen; 1, 2, 3 and any code not listed fall through to the
        // contract detail screen.
        switch (type) {
            case 4://活动审批
                intent = new Intent(getContext(), ActiVerifyDetailActivity.class);
                break;
            case 5://调价审批
                intent = new Intent(getContext(), PriceVerifyDetailActivity.class);
                break;
            case 6://赠送水电费
                intent = new Intent(getContext(), BillVerifyDetailActivity.class);
                break;
            case 7://退费审批
                intent = new Intent(getContext(), RefundVerifyDetailActivity.class);
                // Only the refund screen also gets the bill id, taken from the item's content.
                intent.putExtra("billId",list.get(position).getContent().getBillId());
                break;
            case 8://减免费用
                intent = new Intent(getContext(), CouponVerifyDetailActivity.class);
                break;
            case 9://赠送小票
                intent = new Intent(getContext(), ReceiptVerifyDetailActivity.class);
                break;
            case 11://投诉提交
                intent = new Intent(getContext(), SubmitVerifyDetailActivity.class);
                break;
            case 2://合同续租
            case 3://提前退租
            case 1://合同签约
            default:
                intent = new Intent(getContext(), ContractVerifyDetailActivity.class);
                break;
        }
        // Every detail screen gets the item id; position must be a valid index into list, the same
        // data the adapter shows.
        intent.putExtra("id", list.get(position).getId());
        // Request code 0 is the one that onActivityResult checks.
        ActivityUtils.startActivityForResult(this, intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 makes the host refresh this module's title; the cast requires the fragment
        // to live in WaitVerifyListActivity, and the list itself is not reloaded here.
        if (requestCode == 0 && resultCode == 1) {
            ((WaitVerifyListActivity) getActivity()).refreshTitle(moduleType);
        }
    }
}
