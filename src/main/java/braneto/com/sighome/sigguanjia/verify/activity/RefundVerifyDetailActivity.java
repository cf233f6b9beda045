/*
 * Shows one refund approval request and lets the reviewer pass or reject it. initViews reads the
 * approval id and bill id from the Intent and wires the lists, and initData loads the approval
 * detail by id. refreshView fills the header, account, bill, carry-over and progress sections from
 * that detail, then starts a second request by bill id whose reply becomes a numbered refund
 * explanation. refreshView fills billFlowList and flowAmounts before starting that request, and
 * its callback reads them. Pass and reject open dialogs whose callbacks post a status to the
 * server, and a success closes the screen with result 1.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import braneto.com.sighome.sigguanjia.verify.adapter.RentBillFlowAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.RefundAuditBean;
import braneto.com.sighome.sigguanjia.verify.bean.RefundContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 退款审核详情
 */
public class RefundVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {

    /**
     * Container of the pass and reject buttons; refreshView decides whether it is visible.
     */
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    /**
     * Lists the carry-over flows; its adapter and layout manager are attached only when at least
     * one such flow exists.
     */
    @BindView(R.id.recycler_flow)
    RecyclerView recyclerFlow;
    @BindView(R.id.tv_refund_build)
    TextView tvRefundBuild;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.tv_rented_type)
    TextView tvRentedType;
    /**
     * Shows the refund amount from the content bean, passed through InputMoney after price
     * formatting.
     */
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;

    @BindView(R.id.tv_unit_value)
    TextView tvUnitValue;
    @BindView(R.id.tv_contact_sd_value)
    TextView tvContactSdValue;
    @BindView(R.id.tv_renter_phone_value)
    TextView tvRenterPhoneValue;
    @BindView(R.id.tv_renter_name_value)
    TextView tvRenterNameValue;
    @BindView(R.id.tv_bill_period_value)
    TextView tvBillPeriodValue;
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;
    @BindView(R.id.tv_bill_type_value)
    TextView tvBillTypeValue;


    /**
     * Bank account block, hidden when the content has no bank card.
     */
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_bank)
    TextView tvAccountBank;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_account_bank_branch)
    TextView tvAccountBankBranch;
    /**
     * Receives the multi-line refund explanation built in getRefundAudit; it stays as the layout
     * set it if that request fails.
     */
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Approval progress list, backed by the shared list field through CommonDetailAdapter.
     */
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.rv_bill)

    RecyclerView rvBill;

    /**
     * Created in initRv around the same list instance that refreshView appends to, which is why a
     * plain notifyDataSetChanged is enough to show new flows.
     */
    private CommonDetailAdapter adapter;
    private List<FlowBean> list = new ArrayList<>();

    /**
     * Bill line items handed to billAdapter; refreshView appends to it and does not clear it
     * first.
     */
    private List<BillItem> billList = new ArrayList<>();

    /**
     * initRv assigns a new adapter to this field, so the instance attached to rvBill is the one
     * refreshView later fills.
     */
    RentBillAdapter billAdapter = new RentBillAdapter();

    /**
     * Approval record id, used by both verifyDetail and verifyOption; it is 0 when the Intent
     * lacks the extra.
     */
    private int id;
    /**
     * Used only by the refundAudit request.
     */
    private int billId;
    /**
     * Holds only the flows whose operateType is 3; whether it is empty decides both rlFlow
     * visibility and whether the carry-over line is appended to tvInfo.
     */
    private List<RefundContentBean.BillFlowList> billFlowList = new ArrayList<>();
    private RentBillFlowAdapter flowAdapter = new RentBillFlowAdapter();

    /**
     * getVerifyData reads id, so the Intent extras must be read here before initData starts the
     * request.
     */
    @Override
    public void initViews() {
        setTitle("退款审核详情");
        id = getIntent().getIntExtra("id", 0);
        //账单id
        billId = getIntent().getIntExtra("billId", 0);
        // Attaches adapters before any data arrives, so refreshView only has to fill the lists.
        initRv();
    }


    /**
     * Maps a VerifyDetailBean onto every section of the screen and, as its last step, starts the
     * refund audit request that depends on values gathered here.
     */
    private void refreshView(VerifyDetailBean data) {
       // The content field carries no refund-specific type, so it is serialized to JSON and parsed
       // back to obtain a typed RefundContentBean.
       RefundContentBean bean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), RefundContentBean.class);
       //文件
       fileList.clear();
        // Clearing first keeps attachments from doubling if the detail is loaded again; files are
        // added only when content and its files list are present.
        if (data.getContent()!=null && bean.getFiles() != null) {
            fileList.addAll(bean.getFiles());
        }
        if (bean == null) {
            return;
        }





        // Village name on the first line, then building·floor·apartment on the second, separated
        // by the platform line separator from %n.
        tvRefundBuild.setText(String.format("%s%n%s·%s·%s",
                bean.getFeeBillDetailDTO().getVillageName(),
                bean.getFeeBillDetailDTO().getBuildName(),
                bean.getFeeBillDetailDTO().getFloorName(),
                bean.getFeeBillDetailDTO().getApartName()));
        // Both contract dates are formatted with datePattern into the "valid from … to …" line.
        tvRefundTime.setText(String.format("合同有效期: %s至%s", TimeUtils.timeFormat(bean.getFeeBillDetailDTO().getExtraDTO().getStartTime(), datePattern), TimeUtils.timeFormat(bean.getFeeBillDetailDTO().getExtraDTO().getEndTime(), datePattern)));

        String text = "";
        // Maps the contract status to a label: 2 and 3 both read as in residence, 5 defers to the
        // termination kind, so an endType of 2 shows as early termination; any value outside 0 to
        // 7 reads as unknown.
        switch (bean.getFeeBillDetailDTO().getExtraDTO().getStatus()) {
            case 0:
                text = "预定";
                break;
            case 1:
                text = "签约未入住";
                break;
            case 2:
            case 3:
                text = "在住";
                break;
            case 4:
                text = "逾期";
                break;
            case 5:
                text = getTypeName(bean.getEndType());
                break;
            case 6:
                text = "待确认";
                break;
            case 7:
                text = "预定过期";
                break;
            default:
                text = "未知状态";
        }
        tvRentedType.setText(text);
        // Approval status: -2 not submitted, 0 pending, 1 passed, 2 rejected, 3 revoked; the two
        // pending states share one color and the two negative outcomes another. Any other value
        // leaves the label as the layout set it.
        switch (data.getStatus()) {
            case -2:
                tvRefundStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvRefundStatus.setText("待提交");
                break;
            case 0:
                tvRefundStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvRefundStatus.setText("待审核");
                break;
            case 1:
                tvRefundStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvRefundStatus.setText("已通过");
                break;
            case 2:
                tvRefundStatus.setTextColor(Color.parseColor("#FF5858"));
                tvRefundStatus.setText("已驳回");
                break;
            case 3:
                tvRefundStatus.setTextColor(Color.parseColor("#FF5858"));
                tvRefundStatus.setText("已撤销");
                break;
        }

        //只有待审核时才展示审核按钮
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && data.getStatus() == 0 ? View.VISIBLE : View.GONE);
        InputMoney.setTextViewPlusMinusColor(mContext, tvRefundAmount, Constants.priceFormat(bean.getRefundAmount()), 1.0D);
        // The bank card is optional; without it the whole account block is hidden rather than
        // showing empty fields.
        if (bean.getBankCardDTO() != null) {
            rlAccount.setVisibility(View.VISIBLE);
            tvAccountName.setText(String.format("收款人：%s", bean.getBankCardDTO().getCardHolder()));
            tvAccountBank.setText(String.format("开户行：%s", bean.getBankCardDTO().getBankcardName()));
            tvAccountNumber.setText(bean.getBankCardDTO().getBankcardNum());
            tvAccountBankBranch.setText(String.format("支行：%s", bean.getBankCardDTO().getBranchName()));
        } else {
            rlAccount.setVisibility(View.GONE);
        }


        //账单类型 0预定账单；1系统账单；2:水电账单 3.自定义账单;4.结租账单 5:退房账单;6:充值账单;7:记账;8:暖气账单;
        String billType = "--";
        // Any bill type outside 0 to 8 keeps the "--" placeholder.
        switch (bean.getFeeBillDetailDTO().getBillType()) {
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
        }

        // Issuing company, contract number and renter contact come straight from the content bean
        // without null fallbacks.
        tvUnitValue.setText(bean.getCompanyInfo().getCompanyName());
        tvContactSdValue.setText(bean.getFeeBillDetailDTO().getContractSd());
        tvRenterNameValue.setText(bean.getFeeBillDetailDTO().getRenterName());
        tvRenterPhoneValue.setText(bean.getFeeBillDetailDTO().getRenterPhone());

        // Check-out time uses the same yyyy-MM-dd pattern as the other dates.
        tvEndDateValue.setText(TimeUtils.timeFormat(bean.getCheckOutTime(),datePattern));

        tvBillPeriodValue.setText(String.format("%s至%s",
                TimeUtils.timeFormat(bean.getFeeBillDetailDTO().getBillBeginTime(), datePattern),
                TimeUtils.timeFormat(bean.getFeeBillDetailDTO().getBillEndTime(), datePattern)));
        tvBillTypeValue.setText(billType);


        //系统结转
        billFlowList.clear();
        // Only operateType 3 entries count as system carry-over; each one is kept for the list and
        // its flowAmount is summed, so flows of 100 and 50 give a flowAmounts of 150.
        if (bean.getFeeBillDetailDTO().getBillFlowList()!=null){
            for (RefundContentBean.BillFlowList item : bean.getFeeBillDetailDTO().getBillFlowList()) {
                if (item.getOperateType()==3){
                    flowAmounts +=item.getFlowAmount();
                    billFlowList.add(item);
                }
            }
        }

        // When nothing qualifies, rlFlow keeps whatever visibility the layout gives it and
        // recyclerFlow gets no adapter.
        if (!billFlowList.isEmpty()){
            rlFlow.setVisibility(View.VISIBLE);
            recyclerFlow.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerFlow.setAdapter(flowAdapter);
            flowAdapter.setNewInstance(billFlowList);
        }






        // Bill items are appended and the same list is handed to the adapter.
        billList.addAll(bean.getFeeBillDetailDTO().getItems());
        billAdapter.setNewInstance(billList);

        // Appends the approval flows to the list the progress adapter already holds, then
        // refreshes it.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();

        // Starting the audit request here, after the carry-over loop, guarantees the callback sees
        // the final flowAmounts and billFlowList; the refund amount is passed along for the
        // closing "amount due" line.
        getRefundAudit(bean.getRefundAmount());
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    /**
     * Loads the approval detail; the waiting dialog is dismissed on both the reply path and the
     * error path.
     */
    private void getVerifyData() {
        showWaitingDialog("加载中...");

        // The request runs on the IO scheduler, delivers on the main thread and is disposed with
        // the activity lifecycle, so no callback touches views after the screen is gone.
        RetrofitUitls.getApi()
                .verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A non-success code only shows the server message, leaving every section
                        // empty.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_verify_detail;
    }

    /**
     * Shared date format for every date shown by refreshView.
     */
    private String datePattern = "yyyy-MM-dd";
    /**
     * Running total of carry-over flow amounts, filled by refreshView and read by the refundAudit
     * callback.
     */
    private double flowAmounts = 0.00;
    /**
     * Builds the numbered refund explanation for tvInfo; it shows no waiting dialog, and a failed
     * reply or null data leaves the text untouched.
     */
    private void getRefundAudit(double refundAmounts) {
        RetrofitUitls.getApi()
                .refundAudit(billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RefundAuditBean>>() {
                    @Override
                    public void onNext(BaseResponse<RefundAuditBean> response) {
                        super.onNext(response);
                        if (response.isSuccess() && response.getData()!=null) {
                            RefundAuditBean bean = response.getData();
                            // Lease type 0 is described as monthly rent, any other value as daily
                            // rent.
                            String leaseStr = bean.getContract().getLeaseType() == 0 ? "月租" : "日租";
                            String leaseData1 = String.format("1.%s。按照每%s%s元租金计算房租，共计%s元，合同租期为%s至%s，房租覆盖周期%s至%s;",
                                    getTypeName(bean.getContract().getEndType()),
                                    leaseStr,
                                    Constants.priceFormat(bean.getContract().getActualRental()),
                                    Constants.priceFormat(Constants.addDouble(bean.getFeeAmount().getPaidAmount(), bean.getFeeAmount().getRefundFee())),
                                    getStartWith(bean.getContract().getStartTime(),10),
                                    getStartWith(bean.getContract().getEndTime(),10),
                                    getStartWith(bean.getContract().getStartTime(),10),
                                    getStartWith(bean.getContract().getCheckOutTime(),10));
                            String leaseData2 = String.format("%n2.%s,%s;", dealWithFee("违约金",bean.getFeeAmount().getFineFee()),dealWithFee("押金",bean.getFeeAmount().getDepositFee()));
                            String leaseData3 = String.format("%n3.%s,%s;",dealWithFee("租金",bean.getFeeAmount().getRefundFee()),  dealWithFee("服务费",bean.getFeeAmount().getServiceFee()));
                            String leaseData4 = String.format("%n4.%s;", dealWithFee("预缴水电费",bean.getFeeAmount().getPowerFee()));
                            String leaseData5 = String.format("%n5.%s;", TextUtils.isEmpty(bean.getFeeAmount().getOtherFees()) ? "无其他费用" : bean.getFeeAmount().getOtherFees());
                            // The refund total uses the bill amount from the audit reply, not the
                            // refund amount from the detail.
                            String leaseData7 = String.format("%n退款合计：%s元", Constants.priceFormat(bean.getBillAmount()));
                            String data = leaseData1 + leaseData2 + leaseData3 + leaseData4 + leaseData5 + leaseData7;
                            if (!billFlowList.isEmpty()){
                                // Appended right after the total without a line break, so with
                                // carry-over 150 and refund 850 the text ends
                                // "…元-系统结转：150…元=应退金额：850…元" in priceFormat's number form.
                                String leaseData8 = String.format("-系统结转：%s元=应退金额：%s元",Constants.priceFormat(flowAmounts),Constants.priceFormat(refundAmounts));
                                data += leaseData8;
                            }
                            tvInfo.setText(data);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Returns "" for null or empty input, the string itself when it fits, otherwise its first
     * maxLength characters, e.g. "abcdefghijkl" with 10 gives "abcdefghij".
     */
    private String getStartWith(String time, int maxLength) {
        if (TextUtils.isEmpty(time)) return "";
        if (time.length() <= maxLength) return time;
        return time.substring(0, maxLength);
    }

    /**
     *            退给用户钱 :  feeAmount < 0
     *                         收取     feeAmount > 0
     *
     * @param prefix   费用名称
     * @param feeAmount  金额
     * @return 费用说明文字
     */
    private String dealWithFee(String prefix, double feeAmount) {
        // The amount is compared to exactly 0; for the deposit, -200 yields "退押金" plus the
        // formatted 200 and "元", while 200 yields "收取押金" plus the same amount.
        String data = "";
        if (feeAmount == 0) {
            data = "无" + prefix + "退款";
        } else if (feeAmount < 0) {
            data = "退" + prefix + Constants.priceFormat(Math.abs(feeAmount)) + "元";
        } else {
            data = "收取" + prefix + Constants.priceFormat(feeAmount) + "元";
        }
        return data;
    }

    /**
     * Bills get a vertical divider and a linear layout; the progress list shares the list field
     * with its adapter.
     */
    private void initRv() {
        rvBill.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(billAdapter=new RentBillAdapter());

        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        rvProgress.setAdapter(adapter = new CommonDetailAdapter(this, list));
    }

    /**
     * Cancel and pass each open their dialog with this activity as listener; the file entry opens
     * the attachment screen.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pass,R.id.tv_contract_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, this).show();
                break;

            case R.id.tv_contract_file:
                // fileList is empty until refreshView runs, so tapping before the detail loads
                // only shows the no-attachment toast.
                if (fileList.isEmpty()) {
                    ToastUtils.showToast("暂无附件");
                    return;
                }
                Intent intent = new Intent(this, ContractFilesActivity.class);
                // The cast works because fileList is created as an ArrayList, which is
                // Serializable.
                intent.putExtra("files", (Serializable) fileList);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onPassClick(String reason) {
        // Status 1 matches the passed state shown in refreshView; the reason typed in the dialog
        // becomes the content.
        OptionBean bean = new OptionBean();
        bean.setContent(reason);
        bean.setStatus(1);
        operationVerify(bean);
    }

    @Override
    public void onRejectClick(String reason) {
        // Status 2 matches the rejected state shown in refreshView.
        OptionBean bean = new OptionBean();
        bean.setContent(reason);
        bean.setStatus(2);
        operationVerify(bean);
    }


    /**
     * 通过 or 拒绝
     */
    private void operationVerify(OptionBean bean) {
        // Posts the decision for approval id; on success it posts event 7000 with no payload, sets
        // result 1 and closes, otherwise it shows the server message and stays open.
        showWaitingDialog("操作中...");

        RetrofitUitls.getApi()
                .verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * End types 1 to 5 have their own labels; every other value, including 0 and negatives, reads
     * as a normal termination.
     */
    public String getTypeName(int type) {
        if (type == 5) {
            return "换房结租";
        } else if (type == 4) {
            return "转租结租";
        } else if (type == 3) {
            return "逾期结租";
        } else if (type == 2) {
            return "提前结租";
        } else if (type == 1) {
            return "违约结租";
        } else {
            return "正常结租";
        }
    }

    @BindView(R.id.tv_bill_type)
    TextView tvBillType;

    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Wrapper of the carry-over list, made visible only when billFlowList has entries.
     */
    @BindView(R.id.rl_flow)
    LinearLayout rlFlow;
    @BindView(R.id.tv_bill_period)
    TextView tvBillPeriod;

    /**
     * Attachments taken from the content bean, cleared and refilled on each refreshView and passed
     * to ContractFilesActivity.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();




}
