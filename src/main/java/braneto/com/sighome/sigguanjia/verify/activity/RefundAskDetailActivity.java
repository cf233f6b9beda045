/*
 * Shows one refund application in detail and lets the applicant withdraw it. initViews reads the
 * application id and bill id from the launching Intent and wires the two lists. initData then
 * sends two independent requests. The detail response is rendered by refreshView into the header,
 * account, bill and approval-flow views; the audit response becomes a numbered text summary in
 * tvInfo. The lists given to the adapters are the same instances the callbacks fill. Withdrawal
 * goes through VerifyCancelDialog, whose callback posts status 3 with the typed reason, then
 * broadcasts event 7000, sets result 1 and finishes.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.ContractFilesActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.InputMoney;
import braneto.com.sighome.sigguanjia.utils.MyDividerItemDecoration;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.RentBillAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.RefundAuditBean;
import braneto.com.sighome.sigguanjia.verify.bean.RefundContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * 退款申请详情
 */
public class RefundAskDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener {
    @BindView(R.id.tv_refund_type_two)
    TextView tvRefundTypeTwo;
    @BindView(R.id.tv_refund_build)
    TextView tvRefundBuild;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_rented_type)
    TextView tvRentedType;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    /**
     * Container for the payee's bank details; refreshView shows it only when the refund content
     * carries a bank card object.
     */
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_bank)
    TextView tvAccountBank;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.tv_account_bank_branch)
    TextView tvAccountBankBranch;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Holds the withdraw button; its final visibility is set by the last line of refreshView, not
     * by the status switch.
     */
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_unit_value)
    TextView tvUnitValue;
    @BindView(R.id.tv_contact_sd_value)
    TextView tvContactSdValue;
    @BindView(R.id.tv_renter_name_value)
    TextView tvRenterNameValue;
    @BindView(R.id.tv_renter_phone_value)
    TextView tvRenterPhoneValue;
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;
    @BindView(R.id.tv_bill_period)
    TextView tvBillPeriod;
    @BindView(R.id.tv_bill_period_value)
    TextView tvBillPeriodValue;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_bill_type_value)
    TextView tvBillTypeValue;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    /**
     * Same instance is passed to CommonDetailAdapter in initRv, so refreshView adds flows to it in
     * place and notifies instead of swapping the reference.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Bill lines from the refund content are added here and then handed to billAdapter through
     * setNewInstance.
     */
    private List<BillItem> billList = new ArrayList<>();
    RentBillAdapter billAdapter = new RentBillAdapter();
    /**
     * Attachments from the refund content, cleared at the start of each refreshView and sent to
     * ContractFilesActivity as a Serializable extra.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();
    private CommonDetailAdapter adapter;
    /**
     * Application id, 0 when the extra is absent; used by the detail request and by the withdraw
     * request.
     */
    private int id;
    /**
     * Bill id, 0 when the extra is absent; used only by the refund audit request.
     */
    private int billId;
    /**
     * Pattern passed to TimeUtils.timeFormat for every date shown by refreshView.
     */
    private String datePattern = "yyyy-MM-dd";

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_ask_detail;
    }

    @Override
    public void initViews() {
        setTitle("退款申请详情");
        // A missing extra yields 0, and that 0 is still sent in the requests.
        id = getIntent().getIntExtra("id", 0);
        billId = getIntent().getIntExtra("billId", 0);
        // Creates the adapters that the network callbacks later write into, so refreshView depends
        // on this having run first.
        initRv();
    }

    @Override
    public void initData() {
        // Both requests run concurrently and fill separate views; only the detail request shows
        // and dismisses the waiting dialog.
        getApplyData();
        getRefundAudit();
    }

    private void initRv() {//初始化
        rvBill.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new RentBillAdapter();
        rvBill.setAdapter(billAdapter);
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        // Passes this screen's verify type to the shared detail adapter.
        adapter.setVerifyType(7);
        rvProgress.setAdapter(adapter);
    }

    private void refreshView(VerifyDetailBean data) {//信息填充
        // The content is round-tripped through JSON to turn the untyped payload into a
        // RefundContentBean. A missing content returns early after clearing the file list; every
        // later line dereferences refundContent and its nested DTOs without checks.
        RefundContentBean refundContent = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), RefundContentBean.class);
        fileList.clear();
        if (refundContent == null) {
            return;
        }
        if (refundContent.getFiles() != null) {
            fileList.addAll(refundContent.getFiles());
        }
        // %n puts the village on the first line and building·floor·apartment on the second, e.g.
        // village A, building B, floor 3, apartment 301 gives "A", then "B·3·301".
        tvRefundBuild.setText(String.format("%s%n%s·%s·%s", refundContent.getFeeBillDetailDTO().getVillageName(), refundContent.getFeeBillDetailDTO().getBuildName(), refundContent.getFeeBillDetailDTO().getFloorName(), refundContent.getFeeBillDetailDTO().getApartName()));
        tvRefundTime.setText(String.format("合同有效期: %s至%s", TimeUtils.timeFormat(refundContent.getFeeBillDetailDTO().getExtraDTO().getStartTime(), datePattern), TimeUtils.timeFormat(refundContent.getFeeBillDetailDTO().getExtraDTO().getEndTime(), datePattern)));
        String type;
        // Maps the contract status to a label: 2 and 3 share the same in-residence label, and 5
        // (ended) defers to getTypeName with the content's endType, so endType 2 gives 提前结租.
        switch (refundContent.getFeeBillDetailDTO().getExtraDTO().getStatus()) {
            case 0:
                type = "预定";
                break;
            case 1:
                type = "签约未入住";
                break;
            case 2:
            case 3:
                type = "在住";
                break;
            case 4:
                type = "逾期";
                break;
            case 5:
                type = getTypeName(refundContent.getEndType());
                break;
            case 6:
                type = "待确认";
                break;
            case 7:
                type = "预定过期";
                break;
            default:
                type = "未知状态";
                break;
        }
        tvRentedType.setText(type);
        // Application status: -2 pending submission, 0 pending review, 1 approved, 2 rejected, 3
        // withdrawn; any other value leaves the text and colour as they were.
        switch (data.getStatus()) {
            case -2:
                tvRefundStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvRefundStatus.setText("待提交");
                llCancel.setVisibility(View.GONE);
                break;
            case 0:
                tvRefundStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvRefundStatus.setText("待审核");
                llCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvRefundStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvRefundStatus.setText("已通过");
                llCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvRefundStatus.setTextColor(Color.parseColor("#FF5858"));
                tvRefundStatus.setText("已驳回");
                llCancel.setVisibility(View.GONE);
                break;
            case 3:
                tvRefundStatus.setTextColor(Color.parseColor("#FF5858"));
                tvRefundStatus.setText("已撤回");
                llCancel.setVisibility(View.GONE);
                break;
            default:
        }
        // Formats the refund amount with Constants.priceFormat and lets InputMoney apply its sign
        // colouring in mode 1.
        InputMoney.setTextViewPlusMinusColor(mContext, tvRefundAmount, Constants.priceFormat(refundContent.getRefundAmount()), 1);
        // The bank card is optional; without it the whole account block is hidden rather than
        // filled with empty labels.
        if (refundContent.getBankCardDTO() != null) {
            rlAccount.setVisibility(View.VISIBLE);
            tvAccountName.setText(String.format("收款人：%s", refundContent.getBankCardDTO().getCardHolder()));
            tvAccountBank.setText(String.format("开户行：%s", refundContent.getBankCardDTO().getBankcardName()));
            tvAccountNumber.setText(refundContent.getBankCardDTO().getBankcardNum());
            tvAccountBankBranch.setText(String.format("支行：%s", refundContent.getBankCardDTO().getBranchName()));
        } else {
            rlAccount.setVisibility(View.GONE);
        }
        String billType;
        // Bill type codes 0 to 8 map to labels; any other code shows "--".
        switch (refundContent.getFeeBillDetailDTO().getBillType()) {
            case 0:
                billType = "预定账单";
                break;
            case 1:
                billType = "系统账单";
                break;
            case 2:
                billType = "水电账单";
                break;
            case 3:
                billType = "自定义账单";
                break;
            case 4:
                billType = "结租账单";
                break;
            case 5:
                billType = "退房账单";
                break;
            case 6:
                billType = "充值账单";
                break;
            case 7:
                billType = "记账";
                break;
            case 8:
                billType = "暖气账单";
                break;
            default:
                billType = "--";
                break;
        }
        // Company, contract number, renter and checkout date come straight from the nested DTOs.
        tvUnitValue.setText(refundContent.getCompanyInfo().getCompanyName());
        tvContactSdValue.setText(refundContent.getFeeBillDetailDTO().getContractSd());
        tvRenterNameValue.setText(refundContent.getFeeBillDetailDTO().getRenterName());
        tvRenterPhoneValue.setText(refundContent.getFeeBillDetailDTO().getRenterPhone());
        tvEndDateValue.setText(TimeUtils.timeFormat(refundContent.getCheckOutTime(), datePattern));
        // Bill period is begin and end formatted with datePattern and joined by 至.
        tvBillPeriodValue.setText(String.format("%s至%s", TimeUtils.timeFormat(refundContent.getFeeBillDetailDTO().getBillBeginTime(), datePattern), TimeUtils.timeFormat(refundContent.getFeeBillDetailDTO().getBillEndTime(), datePattern)));
        tvBillTypeValue.setText(billType);
        // Bill items are added to billList, which setNewInstance then gives to the adapter.
        billList.addAll(refundContent.getFeeBillDetailDTO().getItems());
        billAdapter.setNewInstance(billList);
        // Flows are added to the list the adapter already holds, so notifyDataSetChanged is needed
        // for the progress list to redraw.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
        // Decides the withdraw button last: it is visible only at level 1 and status 0, whatever
        // the status switch set earlier.
        llCancel.setVisibility(data.getLevel() == 1 && data.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    private void getApplyData() {//数据获取
        // The dialog is dismissed in both onNext and showErrorMessage, so it closes on success,
        // server error and transport failure alike.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> baseResponse) {
                        dismissDialog();
                        // A non-success code only shows the server message; the views keep their
                        // layout defaults.
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(baseResponse.getData());
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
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

    private void getRefundAudit() {
        // No waiting dialog here; a failed call shows a toast, while a non-success code or null
        // data leaves tvInfo unchanged without any message.
        RetrofitUitls.getApi().refundAudit(billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RefundAuditBean>>() {
                    @Override
                    public void onNext(BaseResponse<RefundAuditBean> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                            RefundAuditBean body = baseResponse.getData();
                            // leaseType 0 is treated as monthly rent; every other value is treated
                            // as daily.
                            String leaseType = body.getContract().getLeaseType() == 0 ? "月租" : "日租";
                            String leaseLine = String.format(
                                    "1.%s。按照每%s%s元租金计算房租，共计%s元，合同租期为%s至%s，房租覆盖周期%s至%s；",
                                    getTypeName(body.getContract().getEndType()), leaseType,
                                    Constants.priceFormat(body.getContract().getActualRental()),
                                    Constants.priceFormat(Constants.addDouble(body.getFeeAmount().getPaidAmount(), body.getFeeAmount().getRefundFee())),
                                    getStartWith(body.getContract().getStartTime(), 10),
                                    getStartWith(body.getContract().getEndTime(), 10),
                                    getStartWith(body.getContract().getStartTime(), 10),
                                    getStartWith(body.getContract().getCheckOutTime(), 10)
                            );
                            String summary = leaseLine
                                    + String.format("%n2.%s，%s；",
                                    dealWithFee("违约金", body.getFeeAmount().getFineFee()),
                                    dealWithFee("押金", body.getFeeAmount().getDepositFee()))
                                    + String.format("%n3.%s，%s；",
                                    dealWithFee("租金", body.getFeeAmount().getRefundFee()),
                                    dealWithFee("服务费", body.getFeeAmount().getServiceFee()))
                                    + String.format("%n4.%s；",
                                    dealWithFee("预缴水电费", body.getFeeAmount().getPowerFee()))
                                    + String.format("%n5.%s；",
                                    TextUtils.isEmpty(body.getFeeAmount().getOtherFees()) ? "无其他费用" : body.getFeeAmount().getOtherFees())
                                    + String.format("%n退款共合计：%s元",
                                    Constants.priceFormat(body.getBillAmount()));

                            // Replaces the whole text at once, so a later response overwrites the
                            // earlier summary rather than appending.
                            tvInfo.setText(summary);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Returns at most the first maxLength characters; null or empty input gives an empty string so
     * the summary never prints "null".
     */
    private String getStartWith(String origin, int maxLength) {
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        if (origin.length() <= maxLength) {
            return origin;
        }
        return origin.substring(0, maxLength);
    }

    /**
     * Sign convention: a negative amount is refunded, a positive amount is charged, and exactly 0
     * means no refund. For example, dealWithFee("租金", -200) returns 退租金 plus priceFormat(200) plus
     * 元, and dealWithFee("租金", 200) returns 收取租金 plus priceFormat(200) plus 元.
     */
    private static String dealWithFee(String fee, double num) {
        if (num == 0) {
            return "无" + fee + "退款";
        } else if (num < 0) {
            return "退" + fee + Constants.priceFormat(Math.abs(num)) + "元";
        } else {
            return "收取" + fee + Constants.priceFormat(num) + "元";
        }
    }

    /**
     * Handles the withdraw button and the contract attachment link.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_contract_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Opening the dialog sends nothing; the request is made only when the dialog calls
                // onCancelClick with the entered reason.
                new VerifyCancelDialog(mContext, this).show();
                break;
            case R.id.tv_contract_file:
                // fileList is filled only after the detail request succeeds, so tapping before
                // then, or when the content has no files, shows 暂无附件.
                if (fileList.isEmpty()) {
                    ToastUtils.showToast("暂无附件");
                } else {
                    Intent intent = new Intent(this, ContractFilesActivity.class);
                    // The cast works because fileList is an ArrayList, which implements
                    // Serializable.
                    intent.putExtra("files", ((Serializable) fileList));
                    startActivity(intent);
                }
                break;
            default:
        }
    }

    /*
     * 弹窗取消
     * */
    @Override
    public void onCancelClick(String content) {//撤回
        // Status 3 is the same code that refreshView labels as withdrawn (已撤回).
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(3);
        undoApply(bean);
    }

    /**
     * Posts the option against the application id. On a success code it broadcasts event 7000 with
     * no payload so other screens can react, returns result code 1 to the caller and closes this
     * screen. Otherwise it stays open and shows the message.
     */
    private void undoApply(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> baseResponse) {
                        dismissDialog();
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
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

    /**
     * Maps the contract end type to a label: 1 to 5 each have their own label, and every other
     * value, including 0 and negatives, falls through to 正常结租.
     */
    public String getTypeName(int endType) {//合同终止类型
        if (endType == 5) {
            return "换房结租";
        } else if (endType == 4) {
            return "转租结租";
        } else if (endType == 3) {
            return "逾期结租";
        } else if (endType == 2) {
            return "提前结租";
        } else if (endType == 1) {
            return "违约结租";
        } else {
            return "正常结租";
        }
    }
}
