/*
 * Shows one room bill of a company contract: its status, due-date countdown, billing period, fee
 * items, paid total and the amount still owed. initViews reads the contract and the bill from the
 * launching intent, fills the header and picks a layout state from the bill status. initData then
 * fetches the bill's detail by id on a background thread and fills the dates, the item list and
 * the amounts on the main thread. setViewState and getAmount are helpers for that response
 * handling.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyContractRoomBillDetailAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractRoomBillDetailBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.request.bean.contract.ContractIdFeeBillCustom;
import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyContractRoomBillDetailActivity extends AbstractBaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_contract_time)
    TextView tvContractTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_time)
    TextView tvStatusTime;
    @BindView(R.id.tv_should_time)
    TextView tvShouldTime;
    @BindView(R.id.tv_should_time_tips)
    TextView tvShouldTimeTips;
    @BindView(R.id.tv_bill_time)
    TextView tvBillTime;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.shouldPay)
    TextView shouldPay;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Both come from intent extras; the bill must be present, since initViews reads its id at
     * once.
     */
    CompanyContractDetailInfo companyContractDetailInfo;
    FeeBill feeBill;
    CompanyContractRoomBillDetailAdapter companyContractRoomBillDetailAdapter;
    /**
     * Set in initViews from the bill and sent as the request key in initData, so initViews has to
     * run first.
     */
    int id;
    /**
     * Configured in initViews to print at least two decimals without grouping, e.g. 1234.5 becomes
     * "1234.50".
     */
    NumberFormat numberFormat = NumberFormat.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_bill_detail;
    }

    @Override
    public void initViews() {
        // Hides the title bar supplied by the base layout, since this screen has its own title
        // views.
        findViewById(R.id.rl_base_title).setVisibility(View.GONE);
        companyContractDetailInfo = (CompanyContractDetailInfo) getIntent().getSerializableExtra("detailInfo");
        feeBill = (FeeBill) getIntent().getSerializableExtra("feeBill");
        id = feeBill.getId();

        tvTitle.setText("账单详情");
        tvCompanyName.setText(companyContractDetailInfo.getCompanyName());
        tvContractTime.setText("合同有效期至：" + companyContractDetailInfo.getEndTime());
        tvRoomName.setText(feeBill.getVillageName() + "-" + feeBill.getBuildName() + "·" + feeBill.getApartName());
        // Status 1 shows the countdown views and hides the collection block, status 2 does the
        // reverse, and any other value is treated like 1 but with its own label.
        if (feeBill.getBillStatus() == 1) {
            tvStatus.setText("账单·待缴费");
            llCollection.setVisibility(View.GONE);
            tvStatusTime.setVisibility(View.VISIBLE);
            tvShouldTimeTips.setVisibility(View.VISIBLE);
        } else if (feeBill.getBillStatus() == 2) {
            tvStatus.setText("账单·已完成");
            llCollection.setVisibility(View.VISIBLE);
            tvStatusTime.setVisibility(View.GONE);
            tvShouldTimeTips.setVisibility(View.GONE);
        } else {
            tvStatus.setText("账单·未出账");
            llCollection.setVisibility(View.GONE);
            tvStatusTime.setVisibility(View.VISIBLE);
            tvShouldTimeTips.setVisibility(View.VISIBLE);
        }

        companyContractRoomBillDetailAdapter = new CompanyContractRoomBillDetailAdapter(mContext);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(companyContractRoomBillDetailAdapter);

        // Turning grouping off keeps large amounts free of separators, e.g. 12345.6 prints as
        // "12345.60".
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(2);
    }

    /**
     * Takes a due-time string, counts days from now to it, and shows an overdue, due-today or
     * remaining-days message.
     */
    public void setViewState(String shouldpayTime) {
        int days = TimeUtils.getHTdaoqiCount(new Date(), TimeUtils.parseDate(shouldpayTime));
        // A negative count means the due time has passed; it is negated for display, so -3 shows
        // as 3 days overdue.
        if (days < 0) {
            tvStatusTime.setVisibility(View.VISIBLE);
            tvStatusTime.setText("逾期" + days * -1 + "天");
            tvShouldTimeTips.setText("逾期");
        } else if (days == 0) {
            tvStatusTime.setVisibility(View.VISIBLE);
            tvStatusTime.setText("今天账单到期");
            tvShouldTimeTips.setText("未到期");
        } else {
            tvStatusTime.setVisibility(View.VISIBLE);
            tvStatusTime.setText("剩余" + days + "天到期");
            tvShouldTimeTips.setText("未到期");
        }
    }

    @Override
    public void initData() {
        // The waiting dialog is closed on both the error and the success path.
        showWaitingDialog("");
        RetrofitUitls.getApi().getCompanyContractRoomBillDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyContractRoomBillDetailBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyContractRoomBillDetailBean> companyContractRoomBillDetailBeanBaseResponse) {
                        dismissDialog();
                        if (companyContractRoomBillDetailBeanBaseResponse.isSuccess()) {
                            CompanyContractRoomBillDetailBean companyContractRoomBillDetailBean = companyContractRoomBillDetailBeanBaseResponse.getData();
                            // Only pending bills get the live countdown; other statuses keep what
                            // initViews set.
                            if (feeBill.getBillStatus()==1){
                                setViewState(companyContractRoomBillDetailBean.getShouldPaytime());
                            }
                            // Keeps the text before the first space, dropping any time part; the
                            // response must supply a non-null due time.
                            tvShouldTime.setText(companyContractRoomBillDetailBean.getShouldPaytime().split(" ")[0]);
                            tvBillTime.setText(String.format("%s至%s", companyContractRoomBillDetailBean.getBillBeginTime().split(" ")[0], companyContractRoomBillDetailBean.getBillEndTime().split(" ")[0]));
                            List<ContractIdFeeBillCustom.Item> items = new ArrayList<>();
                            BigDecimal shouldPayDecimal = new BigDecimal("0");
                            // A null item list becomes an empty one, so the sum stays zero and the
                            // adapter gets an empty list.
                            if (companyContractRoomBillDetailBean.getItems() != null) {
                                items.addAll(companyContractRoomBillDetailBean.getItems());
                            }
                            // Sums item fee amounts into the amount owed before payments.
                            for (ContractIdFeeBillCustom.Item item : items) {
                                shouldPayDecimal = shouldPayDecimal.add(item.getFeeAmount());
                            }
                            // The amount owed is the item sum minus the paid total, with a null
                            // total taken as zero: items of 100.00 and 50.50 with a total of 50
                            // give 100.50.
                            BigDecimal total = getAmount(companyContractRoomBillDetailBean.getTotalAmount());
                            BigDecimal toPay = shouldPayDecimal.subtract(total);
                            shouldPay.setText(String.format("￥%s", numberFormat.format(toPay.doubleValue())));
                            // Unlike the owed amount, the total is printed from its double value
                            // without numberFormat, so it may show one decimal.
                            tvTotal.setText(String.format("￥%s", total.doubleValue()));
                            // Replaces the adapter's list with the fetched items, then refreshes
                            // the recycler view.
                            companyContractRoomBillDetailAdapter.setNewInstance(items);
                            companyContractRoomBillDetailAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(companyContractRoomBillDetailBeanBaseResponse.getMessage());
                        }
                    }

                });
    }

    /**
     * 获取金额数据
     */
    public BigDecimal getAmount(BigDecimal amount) {
        // Returns zero for a null amount so arithmetic on it never sees null.
        return amount == null ? new BigDecimal("0") : amount;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is handled; it closes this screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
