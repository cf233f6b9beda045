/*
 * Shows one fee bill's details and lets the user go on to settle it. Loading starts in initData:
 * getDetail fetches the bill by the id passed in the intent, then requests the linked contract to
 * fill the payment-period label and hands the bill to setData. setData fills the header, amounts,
 * item, coupon and flow lists, and records the fields later sent to BillCompleteActivity. The
 * finish button opens that screen with request code 1; a result code of 1 passes the same result
 * to this screen's caller and reloads the bill.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bill.adapter.BillDetailAdapter;
import braneto.com.sighome.sigguanjia.bill.adapter.BillDetailCouponAdapter;
import braneto.com.sighome.sigguanjia.bill.adapter.BillDetailFlowAdapter;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class BillDetailActivity extends AbstractBaseActivity {

    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_time)
    TextView tvStatusTime;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.tv_overdue)
    TextView tvOverdue;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.recycler_rent_detail)
    RecyclerView recyclerRentDetail;
    @BindView(R.id.recycler_pay_discount)
    RecyclerView recyclerPayDiscount;
    @BindView(R.id.recycler_billFlow)
    RecyclerView recyclerBillFlow;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * These defaults hold until setData runs; they are what a finish click would send if the
     * detail never loaded.
     */
    String payAmount = "0";
    String renterName = "0";
    int renterId = 0;
    int billType = 1;
    int billId = 0;
    @BindView(R.id.tv_date_section)
    TextView tvDateSection;
    @BindView(R.id.tv_bill_section)
    TextView tvBillSection;
    @BindView(R.id.tv_pay_point)
    TextView tvPayPoint;
    @BindView(R.id.tv_shouldPaytime)
    TextView tvShouldPaytime;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_amount_point)
    TextView tvAmountPoint;
    /**
     * A value above zero marks the bill as part of an enterprise refund, which blocks settling it
     * from this screen.
     */
    private int epRefundId = 0;

    BillDetailAdapter adapter = new BillDetailAdapter();
    BillDetailCouponAdapter adapterC = new BillDetailCouponAdapter();
    BillDetailFlowAdapter adapterF = new BillDetailFlowAdapter();
    //买单
    List<FeeBillPayDTO.PayItemsBean> payItemsBeanList = new ArrayList<>();
    private FeeBillPayDTO.BankCardBean billBankInfo; // 该笔账单对应的收款账户
    /**
     * Read from the intent in initViews, defaulting to true when the extra is absent. False makes
     * the finish button show a no-permission toast instead of opening the completion screen.
     */
    private boolean settlePrivacy=true;
    @Override
    public void initViews() {
        hiddenNaviBar();
        settlePrivacy = getIntent().getBooleanExtra("settlePrivacy", true);

        recyclerRentDetail.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerPayDiscount.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerBillFlow.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRentDetail.setAdapter(adapter);
        recyclerPayDiscount.setAdapter(adapterC);
        recyclerBillFlow.setAdapter(adapterF);
    }

    @Override
    public void initData() {
        getDetail();
    }
    /**
     * Pads a one-decimal amount to two places. In "12.5" the dot sits at length minus two, so it
     * becomes "12.50", while "12.50" and "12" come back unchanged.
     */
    String getPayAmount(String pay){
        if(pay.indexOf('.')==pay.length()-2){
            return pay+"0";
        }else{
            return pay;
        }
    }

    public void getDetail() {
        showWaitingDialog("加载中...");
        // The request runs on an IO thread, delivers on the main thread and is disposed with the
        // activity's lifecycle, so callbacks do not reach a destroyed screen.
        RetrofitUitls.getApi()
                .getFeeBillDetail(getIntent().getIntExtra("id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BillDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<BillDetailBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // The contract request is issued before setData and runs on its own,
                            // so the payment-way label may arrive after the rest of the screen is
                            // filled.
                            getContractInfo(response.getData().getContractId());
                            setData(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());

                    }
                });
    }
    //获取付款方式情况
    public void getContractInfo(int id) {
        // Shows a second waiting dialog right after getDetail dismissed its own. A failed or
        // unsuccessful response leaves tvPayWay unchanged.
        showWaitingDialog("数据加载中...");
        RetrofitUitls.getApi()
                .getContractDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            tvPayWay.setText(getPayment(response.getData().getChargePeriodType()));
                        }
                    }
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }
    public void setData(BillDetailBean bean) {
        // Kept as received and forwarded to the completion screen as the receiving bank account.
        billBankInfo = bean.getBillBankcardRelaDTO();
        renterName = bean.getRenterName();
        renterId = bean.getRenterId();
        epRefundId = bean.getEpRefundId();
        tvName.setText(renterName);
        tvPhone.setText(bean.getRenterPhone());
        tvStatus.setText("账单·" + getStatus(bean.getBillStatus(), bean.getAdditionStatus()));
        tvStatusTime.setText(getStatusTime(bean));
        tvRoomName.setText(bean.getVillageName() + "-" + bean.getBuildName() + "·" + bean.getApartName());
        // Both date labels keep only the first ten characters of each timestamp, and an empty
        // timestamp yields an empty part.
        tvDateSection.setText(" | "+isDateStringSub(bean.getBillBeginTime(), 10) + "至" + isDateStringSub(bean.getBillEndTime(), 10));
        tvBillSection.setText(isDateStringSub(bean.getBillBeginTime(), 10) + "至" + isDateStringSub(bean.getBillEndTime(), 10));
        tvShouldPaytime.setText(bean.getShouldPaytime().substring(0, 10));
        // The formatted amount is split at its first dot into whole and fractional labels, so
        // "1200.00" shows as "1200" and ".00". The formatted string must contain a dot for these
        // substrings.
        payAmount = Constants.priceFormat(bean.getPayAmount().doubleValue());
        billId = bean.getId();
        tvPayNum.setText(payAmount.substring(0,payAmount.indexOf('.')));
        tvPayPoint.setText(payAmount.substring(payAmount.indexOf('.')));

        // The paid amount arrives as a string. "300.5" splits into "300" and ".5", while "300" is
        // shown as-is with ".00" supplied.
        if(bean.getPaidAmount().indexOf('.')>=0){
            tvPayAmount.setText(bean.getPaidAmount().substring(0,bean.getPaidAmount().indexOf('.')));
            tvAmountPoint.setText(bean.getPaidAmount().substring(bean.getPaidAmount().indexOf('.')));
        }else{
            tvPayAmount.setText(bean.getPaidAmount());
            tvAmountPoint.setText(".00");
        }

        if (bean.getItems() != null) {
            adapter.setNewInstance(bean.getItems());
        }
        if (bean.getCouponUseLogs() != null) {
            adapterC.setNewInstance(bean.getCouponUseLogs());
        }
        // For a paid bill with flow records, a summary row is inserted at the head of the bean's
        // own list before it goes to the flow adapter. That row carries the paid amount, zero
        // balance profit and pay type -1. A paid bill with no flows falls through to the next
        // branch.
        if (bean.getBillStatus() == 2 && !bean.getBillFlowList().isEmpty()) {
            recyclerBillFlow.setVisibility(View.VISIBLE);
            BillDetailBean.BillFlowBean billFlowBean = new BillDetailBean.BillFlowBean();
            billFlowBean.setFlowAmount(bean.getPaidAmount());
            billFlowBean.setBalanceProfit(0);
            billFlowBean.setPayType(-1);
            bean.getBillFlowList().add(0,billFlowBean);
            adapterF.setNewInstance(bean.getBillFlowList());
        }else if(bean.getAdditionStatus()!=0){
            tvFinish.setClickable(false);
            tvFinish.setBackgroundResource(R.drawable.bg_round_blue_25_a_60);//待审核的账单不能完成
        }
        billType = bean.getBillType();

        // Rebuilt on every load, so a reload after settling does not append duplicate entries.
        payItemsBeanList.clear();
        if (bean.getItems() != null) for(BillDetailBean.ItemsBean iBean:bean.getItems()){
            FeeBillPayDTO.PayItemsBean payBean = new FeeBillPayDTO.PayItemsBean();
            payBean.setBillId(bean.getId());
            payBean.setItemId(iBean.getId());
            // Each item contributes its outstanding part; for example, a fee of 1000 with 300
            // already paid adds an entry of 700.
            payBean.setPayAmount(iBean.getFeeAmount() - iBean.getPaidAmount());
            payItemsBeanList.add(payBean);
        }
    }

    /**
     * Truncates to length characters. Null or empty input yields "", and shorter strings come back
     * whole.
     */
    public String isDateStringSub(String dateString, int length) {
        if (TextUtils.isEmpty(dateString)) return "";
        if (dateString.length() > length)
            return dateString.substring(0, length);
        else {
            return dateString;
        }

    }

    /**
     * Maps the billType stored by setData to the label sent to the completion screen. Codes 0 to 8
     * have their own labels, and any other value falls back to the system-bill label.
     */
    public String getBillType() {
        String billTypeString = "系统账单";
        switch (billType) {
            case 0:
                billTypeString = "预定账单";
                break;
            case 1:
                billTypeString = "系统账单";
                break;
            case 2:
                billTypeString = "水电费账单";
                break;
            case 3:
                billTypeString = "自定义账单";
                break;
            case 4:
                billTypeString = "结租账单";
                break;
            case 5:
                billTypeString = "退房账单";
                break;
            case 6:
                billTypeString = "充值账单";
                break;
            case 7:
                billTypeString = "记账";
                break;
            case 8:
                billTypeString = "暖气账单";
                break;
        }
        return billTypeString;
    }

    /**
     * Statuses 0, 1 and 5 have their own labels, with 1 further split by additionStatus. Every
     * other status counts as completed and also hides the bottom bar, so calling this changes the
     * layout.
     */
    public String getStatus(int status, int additionStatus) {
        if (status == 0) {
            return "未出账";
        } else if (status == 1) {
            if (additionStatus != 0) {
                return "审核中";
            } else {
                return "待缴费";
            }
        } else if (status == 5) {
            return "退款失败";
        } else {
            linBottom.setVisibility(View.GONE);
            return "已完成";
        }
    }

    /**
     * Also sets tvOverdue. Paid bills (status 2) show their actual pay date, overdue bills show
     * the day count from the server, and the rest show the days left as computed by getDays.
     */
    public String getStatusTime(BillDetailBean bean) {
        if (bean.getBillStatus() == 2) {
            tvOverdue.setText("已支付");
            return TextUtils.isEmpty(bean.getActualPaytime()) ? "" : isDateStringSub(bean.getActualPaytime(), 10);
        } else {
            if (bean.getOverdue() == 1) {
                tvOverdue.setText("逾期");
                return "逾期" + bean.getOverdueDays() + "天";
            } else {
                tvOverdue.setText("未到期");
                return "剩余" + getDays(bean.getShouldPaytime()) + "天到期";
            }
        }
    }

    /**
     * Counts whole days from now until date, truncated toward zero and floored at 0. A date 36
     * hours ahead gives 1, any past date gives 0, and an unparsable date is logged and also gives
     * 0.
     */
    public int getDays(String date) {
        TimeDatePickerUtils timeUtils=new TimeDatePickerUtils();
        try {
            long diff = ((Date) timeUtils.format2.parseObject(date)).getTime() - System.currentTimeMillis();//时间差
            int days = (int) (diff / 1000 / 60 / 60 / 24);//计算差多少天
            if (days > 0)
                return days;
            else
                return 0;
        } catch (ParseException e) {
            Log.d("", e.getMessage());
        }
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // Permission is checked before the refund rule, so a user without permission sees
                // only the permission message.
                if (!settlePrivacy) {
                    ToastUtils.showLongToast(mContext, "当前角色无权限访问，请联系管理员");
                    return;
                }
                if (epRefundId > 0) {
                    ToastUtils.showToast("该账单属于企业企退账单，不允许单独结算");
                    return;
                }
                // The extras carry the bill label, formatted amount, ids, renter name, outstanding
                // items and bank account; the item list is passed as Serializable.
                Intent intent = new Intent(mContext, BillCompleteActivity.class);
                intent.putExtra("billType", getBillType());
                intent.putExtra("amount", payAmount);
                intent.putExtra("billId", billId);
                intent.putExtra("renterName", renterName);
                intent.putExtra("renterId", renterId);
                intent.putExtra("payItems",(Serializable) payItemsBeanList);
                intent.putExtra("bankInfo",billBankInfo);
                ActivityUtils.startActivityForResult(this, intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A value of 1 from the completion screen is relayed to
        // this screen's caller, and the bill is reloaded to show its new state.
        if (resultCode == 1) {
            setResult(1);
            getDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }


    /**
     * Maps the contract's charge-period type: 0 to 3 are monthly, quarterly, half-yearly and
     * yearly, and any other value shows the "other" label.
     */
    public String getPayment(int type) {
        if (type == 0)
            return "月付";
        else if (type == 1) {
            return "季付";
        } else if (type == 2) {
            return "半年付";
        } else if (type == 3) {
            return "年付";
        } else
            return "其他";
    }
}
