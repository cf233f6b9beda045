/*
 * Lists a shop's bills page by page with pull-to-refresh, lets the user select bills and sends a
 * reminder request for the selected ids. refresh and loadMore drive getBillData, which appends
 * pages to list. onItemClick, onAll and allCheck keep three things in step: each bean's selected
 * flag, the ids list and the running sum shown in tvSum. The host must be a WaitBillListActivity,
 * which supplies the two permission flags used when building the adapter and before sending
 * reminders.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.activity.WaitBillListActivity;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitBillSingleAdapter;
import braneto.com.sighome.sigguanjia.wait.bean.RemindBean;

public class BillFragment extends BaseFragment implements BaseRefreshListener, WaitBillSingleAdapter.OnItemCallListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Made visible by check whenever list is empty after a response, and hidden otherwise.
     */
    @BindView(R.id.id_empty_view)
    View emptyView;
    /**
     * Mirrors the select-all icon. It is true while every selectable bill is selected or right
     * after the user turns select-all on.
     */
    private boolean allCheck = false;

    private WaitBillSingleAdapter adapter;
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean hasNextPage = false;
    /**
     * Total pay amount of the selected bills, held as BigDecimal so that adding and subtracting
     * amounts stays exact.
     */
    private BigDecimal sum = new BigDecimal(0);
    /**
     * Ids of the selected bills in the order they were picked; remind sends this list.
     */
    private List<Integer> ids = new ArrayList<>();
    private List<BillDetailBean> list = new ArrayList<>();
    /**
     * Bill type filter, possibly null, forwarded unchanged to billList.
     */
    private Integer billType;

    /**
     * Lets the system recreate the fragment; onCreate then reads the bill type back from the
     * arguments.
     */
    public BillFragment() {
    }

    /**
     * The bill type is passed straight to the list request and may be null. It is also kept in the
     * arguments, so that a fragment the system restores through the no-argument constructor gets it
     * back in onCreate.
     */
    public BillFragment(Integer billType) {
        this.billType = billType;
        Bundle args = new Bundle();
        args.putSerializable("billType", billType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments are set, so the fragment
        // has to come from the one-argument constructor or from restored arguments.
        billType = (Integer) requireArguments().getSerializable("billType");
    }

    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // The cast assumes the host activity is a WaitBillListActivity; isSettlePrivacy is read
        // once here and handed to the adapter.
        adapter = new WaitBillSingleAdapter(context, list, this, ((WaitBillListActivity) getActivity()).isSettlePrivacy());
        rvList.setAdapter(adapter);
        refresh.setRefreshListener(this);
        // Shows the starting total of zero before any bill is picked.
        tvSum.setText(String.format("¥ %s", sum));
    }

    @Override
    protected void initData() {
        refresh.autoRefresh();
    }

    private void getBillData() {
        RetrofitUitls.getApi().billList(ShopManager.shareInst.getCurrentShop().getId(), billType, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<BillDetailBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        // Undoes the increment made by loadMore so the next pull retries the same
                        // page; page 1 is left as it is.
                        if (pageNum != 1) {
                            pageNum -=1;
                        }
                        check();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<BillDetailBean>> response) {
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // With a total of 15 and a page size of 10, page 1 gives 15 > 10, so a
                            // next page exists, and page 2 gives 15 > 20, which is false.
                            hasNextPage = response.getData() != null
                                    && response.getData().getTotal() > pageNum * pageSize;
                            if (response.getData() != null && response.getData().getList() != null) {
                                list.addAll(response.getData().getList());
                            }
                            // If select-all is on when a further page arrives, allCheck rebuilds
                            // sum and ids over the whole list so the new rows are selected and
                            // counted too. Page 1 is skipped because refresh has just cleared the
                            // selection.
                            if (allCheck && pageNum > 1) {
                                allCheck();
                            }
                        } else {
                            // Same rollback as in the error path, here for a response that arrived
                            // with a failure code.
                            if (pageNum != 1) {
                                pageNum -=1;
                            }
                            ToastUtils.showToast(response.getMessage());
                        }
                        check();
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    private void check() {
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // A refresh drops every row, so the select-all state, the total and the selected ids are
        // reset as well. Otherwise they would refer to rows that are gone.
        pageNum = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        allCheck = false;
        ivAll.setImageResource(R.drawable.common_uncheck);
        sum = BigDecimal.ZERO;
        ids.clear();
        tvSum.setText(String.format("¥ %s", sum));
        getBillData();
    }

    @Override
    public void loadMore() {
        if (!hasNextPage) {
            refresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
        } else {
            pageNum++;
            getBillData();
        }
    }

    @Override
    public void onItemCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        // 仅账单类型 1、2 可选
        boolean notSelectable = list.get(position).getBillType() != 1 && list.get(position).getBillType() !=2;
        // Rows of other bill types ignore taps, so they never enter ids or sum.
        if (notSelectable) {
            return;
        }
        if (list.get(position).isSelected()) {
            list.get(position).setSelected(false);
            // indexOf gives the id's position, and remove takes the id out by that index. The
            // row's amount is then subtracted, so a sum of 300 minus a 120 bill leaves 180.
            ids.remove(ids.indexOf(list.get(position).getId()));
            sum = sum.subtract(list.get(position).getPayAmount());
            // After a deselect not every row can be selected, so no scan is needed here.
            allCheck = false;
        } else {
            list.get(position).setSelected(true);
            ids.add(list.get(position).getId());
            sum = sum.add(list.get(position).getPayAmount());
            // A selection may complete the set, so all selectable rows are checked again.
            allCheck = isAllCheck();
        }
        ivAll.setImageResource(allCheck ? R.drawable.common_checked : R.drawable.common_uncheck);
        tvSum.setText(String.format("¥ %s", sum));
        // Only this row is rebound, because the icon and the total were updated just above.
        adapter.notifyItemChanged(position);
    }

    /**
     * Returns true when every loaded bill of type 1 or 2 is selected, and also when no such bill
     * is loaded.
     */
    private boolean isAllCheck() {
        for (BillDetailBean bean : list) {
            boolean notSelectable = bean.getBillType() != 1 && bean.getBillType() !=2;
            if (notSelectable) {
                continue;
            }
            if (!bean.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        remind();
    }

    @OnClick(R.id.iv_all)
    public void onAll(){
        // The flag is flipped first because allCheck reads it to decide whether to select or to
        // clear.
        allCheck =!allCheck;
        ivAll.setImageResource(allCheck ? R.drawable.common_checked : R.drawable.common_uncheck);
        allCheck();
    }

    private void allCheck() {
        // sum and ids are rebuilt from zero rather than adjusted, so already selected rows are not
        // counted twice. For example, bills of 100 and 50 with select-all on give exactly 150.
        sum = BigDecimal.ZERO;
        ids.clear();
        for (BillDetailBean bean: list) {
            boolean notSelectable = bean.getBillType() != 1 && bean.getBillType() !=2;
            if (notSelectable) {
                continue;
            }
            // When clearing, the loop only resets flags; sum and ids keep the zero and empty
            // values set above.
            if (!allCheck) {
                bean.setSelected(false);
            } else {
                bean.setSelected(true);
                ids.add(bean.getId());
                sum = sum.add(bean.getPayAmount());
            }
        }
        tvSum.setText(String.format("¥ %s", sum));
        adapter.notifyDataSetChanged();
    }

    private void remind() {
        // The permission check comes before the selection check, so a user without permission gets
        // the no-permission toast even with nothing selected.
        if (!((WaitBillListActivity) getActivity()).isUrgePrivacy()) {
            ToastUtils.showLongToast(getContext(), "当前角色无权限访问，请联系管理员");
            return;
        }
        if (ids.isEmpty()) {
            ToastUtils.showToast("请先选择催缴账单！");
            return;
        }
        RemindBean bean = new RemindBean();
        bean.setIds(ids);
        // showProgress is matched by dismiss in both callbacks, so the dialog closes on success,
        // on a failure code and on an error alike.
        showProgress();
        RetrofitUitls.getApi().remind(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismiss();
                        // The selection is kept after a reminder, so the same bills can be
                        // reminded again without being picked again.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            ToastUtils.showToast("催缴成功");
                        }else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismiss();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_wait;
    }
}
