/*
 * Shows a paged, filterable list of financial flow records for the current shop, plus income and
 * expense counts and totals for the same filters. Popups, the date dialog and the search box write
 * filter fields and then call layoutRefresh.autoRefresh on the pull-to-refresh layout, whose
 * listener is this activity. refresh() resets paging, clears the shared list and runs getData and
 * getBillNum with identical filters, and loadMore() fetches the next page into the same list.
 * Tapping a row first loads its contract detail, then opens either the company room bill screen or
 * the bill detail screen.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.bill.adapter.BillAdapter;
import braneto.com.sighome.sigguanjia.bill.bean.BillNumberBean;
import braneto.com.sighome.sigguanjia.bill.bean.FlowItemBean;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomBillDetailActivity;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;
import braneto.com.sighome.sigguanjia.dialog.BillTopPopup;
import braneto.com.sighome.sigguanjia.dialog.BottomMonthDayDialog;
import braneto.com.sighome.sigguanjia.equipment.bean.CheckItemBean;
import braneto.com.sighome.sigguanjia.house.fragment.BuildingPopup;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.DateUtil;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Acts as the listener for four sources: building/floor selection, pull-to-refresh and load-more,
 * the month/day picker, and the three BillTopPopup option lists.
 */
public class BillListActivity extends AbstractBaseActivity implements BuildingPopup.SelectFloorListener, BaseRefreshListener, BottomMonthDayDialog.OnTimeConfirmListener, BillTopPopup.SelectItemListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search)
    TextView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_sel)
    LinearLayout llSel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.layout_refresh)
    PullToRefreshLayout layoutRefresh;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_income_num)
    TextView tvIncomeNum;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_out_num)
    TextView tvOutNum;
    @BindView(R.id.tv_income_total)
    TextView tvIncomeTotal;
    @BindView(R.id.tv_out_total)
    TextView tvOutTotal;
    @BindView(R.id.id_empty_view)
    View emptyView;

    //支付类型
    private Integer payType = null;
    //账单类型
    private Integer billType = null;
    //楼栋
    private Integer buildId = null;
    //楼层
    private Integer floorId = null;
    //起始时间
    private String startTime = null;
    //结束时间
    private String endTime = null;
    /**
     * Format for the end of a day. A day string d becomes "d 23:59:59", so a one-day range covers
     * the whole day inclusively.
     */
    private String endPt = "%s 23:59:59";
    //操作
    private Integer operateType = null;
    //搜索
    private String apartName = null;
    //弹出选择框
    private BuildingPopup popFloorUtil;
    private BillTopPopup popExpenseType;
    private BillTopPopup popPayType;
    private BillTopPopup popBillType;

    /**
     * The same instance is handed to the adapter through setNewInstance, so rows are changed by
     * mutating it and calling notifyDataSetChanged. Assigning a new list here would disconnect it
     * from the adapter.
     */
    private List<FlowItemBean> list = new ArrayList<>();
    private BillAdapter adapter = new BillAdapter();
    /**
     * One-based page index sent to billList. It is reset to 1 on refresh and rolled back by one
     * when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Updated only when a non-empty page arrives. loadMore reads it to decide whether another
     * request is made.
     */
    private boolean hasNextPage = false;

    /**
     * Options for the bill-type popup (tab 0). Index 0 is "all" with code -1, and onItemClick
     * turns it into a null filter.
     */
    private List<CheckItemBean> list0 = new ArrayList<>();
    /**
     * Options for the payment-method popup (tab 1). These codes are sent as the single entry of
     * the payTypes list.
     */
    private List<CheckItemBean> list1 = new ArrayList<>();
    /**
     * Options for the flow-type popup (tab 2). The chosen code becomes operateType.
     */
    private List<CheckItemBean> list2 = new ArrayList<>();

    /**
     * Sets up views, defaults the time filter to today and builds the popups. The first load is
     * left to initData.
     */
    @Override
    public void initViews() {
        hiddenNaviBar();
        tvTitle.setText("财务流水");

        tvTime.setText(DateUtil.getToday());
        // Today's range runs from 00:00:00 to 23:59:59. It matches the day branch of onTime, so
        // the default behaves like picking today in the dialog.
        startTime = String.format("%s 00:00:00", DateUtil.getToday());
        endTime = String.format(endPt, DateUtil.getToday());

        popFloorUtil = new BuildingPopup(mContext, true);
        popFloorUtil.setSelectFloorListener(this);
        layoutRefresh.setRefreshListener(this);

        rvBill.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setNewInstance(list);
        // A non-zero epContractId marks a company-contract row. Any other row is treated as a
        // personal contract and routed by contractId.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (list.get(position).getEpContractId() != 0) {
                ToastUtils.showToast("企业账单！");
                toEpBill(list.get(position).getBillId(), list.get(position).getEpContractId(), list.get(position));
            } else {
                toPersonBill(list.get(position).getBillId(), list.get(position).getContractId());
            }
        });
        rvBill.setAdapter(adapter);

        // Fires only on ACTION_UP of Enter or Search, so one key press triggers a single refresh
        // instead of one for the down event and one for the up event. The typed text is stored
        // as-is, and an empty box sends an empty string rather than null.
        edSearch.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) &&
                    event.getAction() == KeyEvent.ACTION_UP) {

                apartName = edSearch.getText().toString();
                layoutRefresh.autoRefresh();

                return true;
            }
            return false;
        });

        // Fills list0 to list2 before they are passed to the popups below.
        initPopData();

        // The tab numbers 0, 1 and 2 given here are the values onItemClick switches on to decide
        // which filter to change.
        popBillType = new BillTopPopup(this, list0, 0, this);
        popPayType = new BillTopPopup(this, list1, 1, this);
        popExpenseType = new BillTopPopup(this, list2, 2, this);
    }

    /**
     * Loads the company contract, then opens CompanyContractRoomBillDetailActivity. Only the
     * company name and end time are copied into a fresh detail object. The FeeBill carries the
     * bill id and the row's apartment and building names. The waiting dialog is dismissed on both
     * success and error, and a non-success code shows the server message instead of navigating.
     */
    private void toEpBill(int billId, int epContractId, FlowItemBean bean) {
        showWaitingDialog("获取信息中...");
        RetrofitUitls.getApi().getCompanyContractDetail(epContractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyContractDetailInfo>>() {

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyContractDetailInfo> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            Intent intent = new Intent(BillListActivity.this, CompanyContractRoomBillDetailActivity.class);
                            CompanyContractDetailInfo companyContractDetailInfo = new CompanyContractDetailInfo();
                            companyContractDetailInfo.setCompanyName(response.getData().getCompanyName());
                            companyContractDetailInfo.setEndTime(response.getData().getEndTime());
                            intent.putExtra("detailInfo", companyContractDetailInfo);

                            FeeBill feeBill = new FeeBill();
                            feeBill.setId(billId);
                            feeBill.setApartName(bean.getApartName());
                            feeBill.setBuildName(bean.getBuildName());
                            feeBill.setBillStatus(2);
                            intent.putExtra("feeBill", feeBill);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the personal contract only to turn its charge period type into a payment label through
     * getPayment. That label and the bill id are the extras passed to BillDetailActivity.
     */
    private void toPersonBill(int billId, int contractId) {
        showWaitingDialog("获取信息中...");
        RetrofitUitls.getApi().getContractDetail(contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            Intent intent = new Intent(BillListActivity.this, BillDetailActivity.class);
                            intent.putExtra("id", billId);
                            intent.putExtra("payment", getPayment(response.getData().getChargePeriodType()));
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Each brace block scopes its own bean variable so the same name can be reused. Within each
     * list only the first "all" entry starts checkable, and the lists keep insertion order, so
     * list position equals menu position.
     */
    private void initPopData() {
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("全部");
            bean.setCode(-1);
            bean.setCheckable(true);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("预定账单");
            bean.setCode(0);
            bean.setCheckable(false);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("系统账单");
            bean.setCode(1);
            bean.setCheckable(false);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("水电费账单");
            bean.setCode(2);
            bean.setCheckable(false);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("自定义账单");
            bean.setCode(3);
            bean.setCheckable(false);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("结租账单");
            bean.setCode(4);
            bean.setCheckable(false);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("退房账单");
            bean.setCode(5);
            bean.setCheckable(false);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("充值账单");
            bean.setCode(6);
            bean.setCheckable(false);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("记账");
            bean.setCode(7);
            bean.setCheckable(false);
            list0.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("暖气账单");
            bean.setCode(8);
            bean.setCheckable(false);
            list0.add(bean);
        }

        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("全部");
            bean.setCode(-1);
            bean.setCheckable(true);
            list1.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("转账");
            bean.setCode(1);
            bean.setCheckable(false);
            list1.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("刷卡");
            bean.setCode(2);
            bean.setCheckable(false);
            list1.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("支付宝");
            bean.setCode(3);
            bean.setCheckable(false);
            list1.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("微信");
            bean.setCode(4);
            bean.setCheckable(false);
            list1.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("龙支付");
            bean.setCode(5);
            bean.setCheckable(false);
            list1.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("公对公转账");
            bean.setCode(6);
            bean.setCheckable(false);
            list1.add(bean);
        }

        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("全部");
            bean.setCode(-1);
            bean.setCheckable(true);
            list2.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("收入");
            bean.setCode(1);
            bean.setCheckable(false);
            list2.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("支出");
            bean.setCode(2);
            bean.setCheckable(false);
            list2.add(bean);
        }
        {
            CheckItemBean bean = new CheckItemBean();
            bean.setName("结转");
            bean.setCode(3);
            bean.setCheckable(false);
            list2.add(bean);
        }
    }

    /**
     * The first load goes through autoRefresh, so it follows the same refresh() path as a user
     * pull.
     */
    @Override
    public void initData() {
        layoutRefresh.autoRefresh();
    }

    /**
     * Requests one page with the current filters and appends the results to list. It does nothing
     * when no shop is selected. The outcome of the request ends both refresh and load-more
     * indicators.
     */
    private void getData() {
        if (ShopManager.shareInst.getCurrentShop() == null) {
            return;
        }
        // A null payType becomes an empty list, while a chosen one becomes a one-element list.
        List<Integer> payTypes = new ArrayList<>();
        if (payType != null) {
            payTypes.add(payType);
        }
        RetrofitUitls.getApi()
                .billList(ShopManager.shareInst.getCurrentShop().getId(), payTypes, billType, buildId, floorId, startTime, endTime, operateType, apartName, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<FlowItemBean>>>() {

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        layoutRefresh.finishRefresh();
                        layoutRefresh.finishLoadMore();

                        // Undoes the increment made by loadMore so the next attempt requests the
                        // same page. For example, if page 3 fails, pageNum goes back to 2 and the
                        // next loadMore asks for 3 again. A failure on page 1 leaves pageNum at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        adapter.setEmptyView(R.layout.layout_empty);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<FlowItemBean>> response) {
                        layoutRefresh.finishRefresh();
                        layoutRefresh.finishLoadMore();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            if (response.getData() != null && response.getData().getList() != null && !response.getData().getList().isEmpty()) {
                                // For example, with pages = 5, page 4 sets hasNextPage to true and
                                // page 5 sets it to false. Rows are appended rather than replacing
                                // the list, because refresh() already cleared it for page 1.
                                hasNextPage = response.getData().getPages() > pageNum;
                                list.addAll(response.getData().getList());
                            }
                        } else {
                            // Same rollback as in the error path, for a response that arrived but
                            // carries a non-success code.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(response.getMessage());
                        }
                        // The empty view is set on every response, so an empty list shows the
                        // empty layout. notifyDataSetChanged redraws after both append and clear.
                        adapter.setEmptyView(R.layout.layout_empty);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    /**
     * Note the view pairing: tv_pay opens the flow-type popup (tab 2, operateType) and tv_way
     * opens the payment-method popup (tab 1, payType).
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_search, R.id.tv_time, R.id.tv_floor, R.id.tv_bill, R.id.tv_pay, R.id.tv_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // The right icon swaps the toolbar area for the search bar. The search button
                // reverses the swap.
                rlRight.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search:
                // Closing the search bar also clears the search filter and reloads the list.
                apartName = null;
                edSearch.setText("");
                rlSearch.setVisibility(View.GONE);
                rlRight.setVisibility(View.VISIBLE);
                layoutRefresh.autoRefresh();
                break;
            case R.id.tv_time:
                // This activity is passed as the OnTimeConfirmListener, so the picked value comes
                // back through onTime.
                new BottomMonthDayDialog(BillListActivity.this, false, false, BillListActivity.this).show();
                break;
            case R.id.tv_floor:
                popFloorUtil.showAsDown(llSel);
                break;
            case R.id.tv_bill:
                popBillType.showAsDown(llSel);
                break;
            case R.id.tv_pay:
                popExpenseType.showAsDown(llSel);
                break;
            case R.id.tv_way:
                popPayType.showAsDown(llSel);
                break;
        }
    }

    @Override
    public void select(int buildId, String buildName, int floorId, String floorName) {
        if (buildId == -1 && floorId == -1) {
            this.buildId = null;
            this.floorId = null;
            tvFloor.setText("楼栋楼层");
        } else if (buildId != -1 && floorId == -1) {
            this.buildId = buildId;
            this.floorId = null;
            tvFloor.setText(String.format("%s", buildName));
        } else {
            this.buildId = buildId;
            this.floorId = floorId;
            tvFloor.setText(String.format("%s%s", buildName, floorName));
        }
        layoutRefresh.autoRefresh();
    }

    @Override
    public void refresh() {
        pageNum = 1;
        list.clear();
        getData();
        getBillNum();
    }

    /**
     * Fetches income and expense counts and totals for the same filters as getData, without
     * paging, and writes them into the summary views. It also returns early when no shop is
     * selected.
     */
    private void getBillNum() {
        if (ShopManager.shareInst.getCurrentShop() == null) {
            return;
        }
        List<Integer> payTypes = new ArrayList<>();
        if (payType != null) {
            payTypes.add(payType);
        }
        RetrofitUitls.getApi().billNumber(ShopManager.shareInst.getCurrentShop().getId(), payTypes, billType, buildId, floorId, startTime, endTime, operateType, apartName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BillNumberBean>>() {

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        // Failure only redraws the list and shows a toast. The summary views keep
                        // their previous values.
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<BillNumberBean> response) {
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            tvIncomeNum.setText(String.format("%d笔", response.getData().getIncomeCount()));
                            String num = String.format("%d笔", response.getData().getExpenseCount());
                            SpannableString ss = new SpannableString(num);
                            // The span covers every character except the last one, so only the
                            // count is red and the trailing unit is not. For example, "12笔" has
                            // length 3, so the span covers indexes 0 to 2, which is "12".
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3000")), 0, num.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvOutNum.setText(ss);
                            // toPlainString prints the decimal amount without exponent notation.
                            tvIncomeTotal.setText(String.format("¥ %s", response.getData().getIncome().toPlainString()));
                            tvOutTotal.setText(String.format("¥ %s", response.getData().getExpense().toPlainString()));
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadMore() {
        if (!hasNextPage) {
            layoutRefresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了！");
            return;
        }
        pageNum++;
        getData();
    }

    @Override
    public void onTime(int type, String date) {
        tvTime.setText(date);
        switch (type) {
            case 1:
                // A month value m becomes a start of "m-01 00:00:00".
                startTime = String.format("%s-01 00:00:00", date);
                // Splits the year-month string on '-' to get the year and month numbers.
                // DateUtil.getMonthLastDay uses them to build the last day, which endPt turns into
                // that day at 23:59:59.
                int year = Integer.parseInt(date.split("-")[0]);
                int month = Integer.parseInt(date.split("-")[1]);
                endTime = String.format(endPt, DateUtil.getMonthLastDay(year, month));
                break;
            case 2:
                startTime = String.format("%s 00:00:00", date);
                endTime = String.format(endPt, date);
                break;
        }
        layoutRefresh.autoRefresh();
    }

    @Override
    public void onItemClick(int tab, int position) {
        switch (tab) {
            case 0:
                String codeName0 = list0.get(position).getName();
                billType = list0.get(position).getCode();
                if (position == 0) {
                    billType = null;
                    codeName0 = "账单类型";
                }
                tvBill.setText(codeName0);
                popBillType.dismiss();
                break;
            case 1:
                String codeName1 = list1.get(position).getName();
                payType = list1.get(position).getCode();
                if (position == 0) {
                    payType = null;
                    codeName1 = "支付方式";
                }
                tvWay.setText(codeName1);
                popPayType.dismiss();
                break;
            case 2:
                String codeName2 = list2.get(position).getName();
                operateType = list2.get(position).getCode();
                if (position == 0) {
                    operateType = null;
                    codeName2 = "流水类型";
                }
                tvPay.setText(codeName2);
                popExpenseType.dismiss();
                break;
        }
        layoutRefresh.autoRefresh();
    }

    /**
     * Maps a charge period code to a display label by comparing it with the Constants.PAYMENT
     * codes in order. Any code that matches none of them falls through to the "other" label.
     */
    private String getPayment(int code) {
        if (code == Constants.PAYMENT.MONTH.getCode()) {
            return "月付";
        } else if (code == Constants.PAYMENT.QUARTER.getCode()) {
            return "季付";
        } else if (code == Constants.PAYMENT.HALFYEAR.getCode()) {
            return "半年付";
        } else if (code == Constants.PAYMENT.YEAR.getCode()) {
            return "年付";
        } else {
            return "其他";
        }
    }
}
