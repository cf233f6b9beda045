/*
 * Shows a paged list of coupons for one enable value, fetched ten at a time from the coupon API.
 * From this list the user can open a coupon's detail, create a coupon, or grant, delete, take down
 * or put up a coupon. The enable value and a Boolean permission array come in through the
 * constructor and arguments, and each action checks one array slot before doing anything.
 * Pull-to-refresh, load-more and certain app events all lead back to getCouponList, which shares
 * list and pageNum with the adapter callbacks. Each action that changes a coupon asks for
 * confirmation in a dialog, then calls the API and asks the refresh layout to reload on success.
 */
package braneto.com.sighome.sigguanjia.service.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.TipsCurrentDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.service.activity.CouponGrantActivity;
import braneto.com.sighome.sigguanjia.service.activity.CouponUnGrantDetailActivity;
import braneto.com.sighome.sigguanjia.service.activity.CreateCouponActivity;
import braneto.com.sighome.sigguanjia.service.adapter.CouponAdapter;
import braneto.com.sighome.sigguanjia.service.bean.CouponUnGrantBean;
import braneto.com.sighome.sigguanjia.service.bean.CreateCouponBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Receives the adapter's per-row grant, delete, off-shelf and grounding callbacks with a row
 * position, which is used as an index into list.
 */
public class CouponGroundingFragment extends BaseFragment implements BaseRefreshListener, CouponAdapter.CouponListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.pr_refresh)
    PullToRefreshLayout prRefresh;

    CouponAdapter adapter;
    /**
     * Next page to request. It starts at 1, rises by one only after a successful load, and is
     * reset to 1 by refresh. For example, once refresh has loaded page 1 it becomes 2, so loadMore
     * asks for page 2; a failed load leaves it as it was, so the next attempt repeats the same
     * page.
     */
    int pageNum = 1;
    /**
     * Sent as the third argument of the list request and also passed to the adapter and the detail
     * screen.
     */
    int enable = 0;
    List<CouponUnGrantBean.CouponBean> list = new ArrayList<>();
    /**
     * Permission flags by slot: 1 guards create, 2 putting up, 3 taking down, 4 granting and 5
     * deleting. Only FALSE blocks an action, because the checks use Boolean.FALSE.equals, so a
     * slot holding null or TRUE lets it through.
     */
    Boolean[] managePrivacy;

    public CouponGroundingFragment() {
    }

    /**
     * The values are also kept in the arguments, so that a fragment the system restores through the
     * no-argument constructor gets them back in onCreate.
     */
    public CouponGroundingFragment(int enable, Boolean[] managePrivacy) {
        this.enable = enable;
        this.managePrivacy = managePrivacy;
        Bundle args = new Bundle();
        args.putInt("enable", enable);
        args.putSerializable("managePrivacy", managePrivacy);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments overwrite the fields set by the constructor, so a restored fragment and a
        // newly built one end up with the same values. requireArguments throws if no arguments
        // were set, as happens when the no-argument constructor is used directly.
        enable = requireArguments().getInt("enable");
        managePrivacy = (Boolean[]) requireArguments().getSerializable("managePrivacy");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_ground;
    }

    @Override
    protected void initViews() {
        prRefresh.setRefreshListener(this);
        // The adapter is built after onCreate has read enable, so it gets the restored value.
        adapter = new CouponAdapter(enable, this);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(context, CouponUnGrantDetailActivity.class);
            // position is used directly as an index into list, so list must match the rows the
            // adapter shows.
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("enable", enable);
            intent.putExtra("managePrivacy", managePrivacy);
            startActivity(intent);
        });
        // The list is handed over before the first request; later loads change its contents and
        // call notifyDataSetChanged instead of passing in a new list.
        adapter.setNewInstance(list);

        getCouponList();
    }

    @OnClick(R.id.tv_create)
    public void onClick() {
        if (Boolean.FALSE.equals(managePrivacy[1])) {
            ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
            return;
        }
        startActivity(new Intent(context, CreateCouponActivity.class));
    }

    private void getCouponList() {
        showProgress();
        // Requests page pageNum with a page size of 10. The call runs on the IO scheduler and its
        // results arrive on the main thread, where the views and list are changed.
        RetrofitUitls.getApi().getCouponList(pageNum, 10, enable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<CouponUnGrantBean>>() {
                    @Override
                    public void onNext(BaseResponse<CouponUnGrantBean> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        // Both finish calls run whatever the outcome, so neither the refresh
                        // indicator nor the load-more indicator is left running.
                        prRefresh.finishLoadMore();
                        prRefresh.finishRefresh();
                        dismiss();
                        if (listBaseResponse.isSuccess()) {
                            // Only a first-page result replaces the contents; later pages are
                            // appended. An unsuccessful response leaves both list and pageNum
                            // unchanged.
                            if (pageNum == 1) {
                                list.clear();
                            }
                            list.addAll(listBaseResponse.getData().getList());
                            adapter.notifyDataSetChanged();
                            pageNum++;
                        }
                        // The empty layout is set after every response, whether it succeeded or
                        // not.
                        adapter.setEmptyView(R.layout.layout_empty);
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismiss();
                        prRefresh.finishLoadMore();
                        prRefresh.finishRefresh();
                        // A failed request keeps the current list and pageNum, so the next
                        // load-more asks for the same page again.
                        adapter.setEmptyView(R.layout.layout_empty);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void refresh() {
        // Resetting to 1 makes the next successful response clear the list before adding rows.
        pageNum = 1;
        getCouponList();
    }

    @Override
    public void loadMore() {
        // Uses pageNum as it was left by the last successful load.
        getCouponList();
    }

    @Override
    public void couponGrant(int position) {
        if (Boolean.FALSE.equals(managePrivacy[4])) {
            ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
            return;
        }
        Intent intent = new Intent(context, CouponGrantActivity.class);
        intent.putExtra("couponId", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void couponDelete(int position) {
        if (Boolean.FALSE.equals(managePrivacy[5])) {
            ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
            return;
        }
        // The id is taken now, so a refresh while the dialog is open can't change the coupon.
        int couponId = list.get(position).getId();
        new TipsCurrentDialog(context).setTitle("将要删除" + list.get(position).getCouponName() + getCouponType(list.get(position).getCouponType()) + "，删除后已发放租客未使用优惠券将被回收")
                .setMessage("确认删除吗？").setListener(() -> {
            showProgress();
            RetrofitUitls.getApi().couponDelete(couponId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onNext(BaseResponse<Object> baseResponse) {
                            super.onNext(baseResponse);
                            dismiss();
                            if (baseResponse.isSuccess()) {
                                ToastUtils.showToast("删除成功");
                                // On success the list is reloaded through the refresh layout
                                // instead of the row being removed locally; on failure the server
                                // message is shown and the list stays as it is.
                                prRefresh.autoRefresh();
                            } else {
                                ToastUtils.showToast(baseResponse.getMessage());
                            }
                        }

                        @Override
                        public void showErrorMessage(Throwable e) {
                            super.showErrorMessage(e);
                            dismiss();
                            ToastUtils.showToast(e.getMessage());
                        }
                    });
        }).show();
    }

    @Override
    public void couponOffShelf(int position) {
        if (Boolean.FALSE.equals(managePrivacy[3])) {
            ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
            return;
        }
        // The id is read before the dialog opens, as in couponDelete.
        int couponId = list.get(position).getId();
        new TipsCurrentDialog(context).setTitle("将要下架" + list.get(position).getCouponName() + getCouponType(list.get(position).getCouponType()))
                .setMessage("确认下架吗？").setListener(() -> {
            showProgress();
            RetrofitUitls.getApi().couponOffShelf(couponId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onNext(BaseResponse<Object> baseResponse) {
                            super.onNext(baseResponse);
                            dismiss();
                            if (baseResponse.isSuccess()) {
                                ToastUtils.showToast("下架成功");
                                prRefresh.autoRefresh();
                            } else {
                                ToastUtils.showToast(baseResponse.getMessage());
                            }
                        }

                        @Override
                        public void showErrorMessage(Throwable e) {
                            super.showErrorMessage(e);
                            dismiss();
                            ToastUtils.showToast(e.getMessage());
                        }
                    });
        }).show();
    }

    @Override
    public void couponGrounding(int position) {
        if (Boolean.FALSE.equals(managePrivacy[2])) {
            ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
            return;
        }
        int couponId = list.get(position).getId();
        new TipsCurrentDialog(context).setTitle("将要上架" + list.get(position).getCouponName() + getCouponType(list.get(position).getCouponType()))
                .setMessage("确认上架吗？").setListener(() -> {
            showProgress();
            RetrofitUitls.getApi().couponEnable(couponId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpSubscriber<BaseResponse<CreateCouponBean>>() {
                        @Override
                        public void onNext(BaseResponse<CreateCouponBean> baseResponse) {
                            super.onNext(baseResponse);
                            dismiss();
                            if (baseResponse.isSuccess()) {
                                // The toast text depends on the returned audit flag: "0" gives the
                                // pending-review message, and any other value gives the plain
                                // success message.
                                ToastUtils.showToast("0".equals(baseResponse.getData().getHasAudit()) ? "上架审核已提交，请耐心等待审核结果" : "上架成功");
                                prRefresh.autoRefresh();
                            } else {
                                ToastUtils.showToast(baseResponse.getMessage());
                            }
                        }

                        @Override
                        public void showErrorMessage(Throwable e) {
                            super.showErrorMessage(e);
                            dismiss();
                            ToastUtils.showToast(e.getMessage());
                        }
                    });
        }).show();
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // Each of these five event codes triggers the same reload; any other code is left to the
        // base class handler only.
        if (appEvent.getEventCode() == 20006
                || appEvent.getEventCode() == 20002
                || appEvent.getEventCode() == 20004
                || appEvent.getEventCode() == 20003
                || appEvent.getEventCode() == 20005) {
            prRefresh.autoRefresh();
        }
    }

    /**
     * Builds the type label used in the dialog titles. 0 and 1 each get their own label, and every
     * other value, including negative ones, gets the last label.
     */
    private String getCouponType(int type) {
        if (type == 0) return "推荐有奖";
        else if (type == 1) return "定向优惠券";
        return "活动优惠";
    }
}
