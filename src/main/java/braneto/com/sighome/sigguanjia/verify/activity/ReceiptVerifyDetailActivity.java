/*
 * Shows one invoice-application approval record and lets the reviewer pass or reject it. initViews
 * reads the record id from the launching intent, prepares the arrow icons for the show-more toggle
 * and attaches the bill and flow lists to their adapters. initData then fetches the record, and
 * refreshView turns its generic content into a receipt bean to fill the header, status, amount,
 * invoice-title fields, bill list and approval-flow list. The pass and reject buttons open dialogs
 * whose callbacks post an OptionBean with status 1 or 2 for the same id, and a successful post
 * broadcasts an event, sets a result and closes the screen. The contract id taken from the loaded
 * record is what the contract row opens.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.ReceiptVerifyDetailBillAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.BillBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReceiptContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 审核-发票申请详情
 */

public class ReceiptVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {

    /**
     * Each annotated field is filled by the matching binding class from the view with the same id,
     * so it is null until binding has run and again after unbind.
     */
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_receipt_title)
    TextView tvReceiptTitle;
    @BindView(R.id.tv_receipt_status)
    TextView tvReceiptStatus;
    @BindView(R.id.tv_receipt_period)
    TextView tvReceiptPeriod;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_receipt_number)
    TextView tvReceiptNumber;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_receipt_header_type)
    TextView tvReceiptHeaderType;
    @BindView(R.id.tv_receipt_header)
    TextView tvReceiptHeader;
    @BindView(R.id.tv_receipt_mark)
    TextView tvReceiptMark;
    @BindView(R.id.tv_receipt_bank)
    TextView tvReceiptBank;
    @BindView(R.id.ll_receipt_bank)
    LinearLayout llReceiptBank;
    @BindView(R.id.ll_receipt_account)
    LinearLayout llReceiptAccount;
    @BindView(R.id.tv_receipt_address)
    TextView tvReceiptAddress;
    @BindView(R.id.ll_receipt_address)
    LinearLayout llReceiptAddress;
    @BindView(R.id.tv_receipt_remark)
    TextView tvReceiptRemark;
    @BindView(R.id.ll_receipt_remark)
    LinearLayout llReceiptRemark;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;
    @BindView(R.id.tv_receipt_account)
    TextView tvReceiptAccount;
    @BindView(R.id.tv_contract_type)
    TextView tvContractType;

    /**
     * Approval-flow adapter; it is built around the list field below, so appending to that list
     * and notifying is how new rows appear.
     */
    private CommonDetailAdapter adapter;
    private List<FlowBean> list = new ArrayList<>();
    private List<BillBean> billList = new ArrayList<>();
    private ReceiptVerifyDetailBillAdapter billAdapter;
    /**
     * Tracks whether the optional invoice rows (bank, account, address, remark) are currently
     * expanded; false means the next tap expands them.
     */
    private boolean isShowMore = false;

    /**
     * Record id from the intent extra "id", defaulting to 0 when absent; both the detail request
     * and the approve/reject request use it.
     */
    private int id;
    private Drawable dropDownDrawable;
    private Drawable dropUpDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_verify_detail;
    }

    @Override
    public void initViews() {
        setTitle("发票审核详情");
        id = getIntent().getIntExtra("id", 0);

        dropDownDrawable = getDrawable(R.drawable.icon_drop_down);
        dropUpDrawable = getDrawable(R.drawable.icon_drop_up);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets its
        // intrinsic size here before use.
        dropDownDrawable.setBounds(0, 0, dropDownDrawable.getIntrinsicWidth(), dropDownDrawable.getIntrinsicHeight());
        dropUpDrawable.setBounds(0, 0, dropUpDrawable.getIntrinsicWidth(), dropUpDrawable.getIntrinsicHeight());
        tvShowMore.setCompoundDrawables(null, null, dropDownDrawable, null);

        initRv();
    }

    /**
     * Set only once a detail response is shown; until then a tap on the contract row passes 0.
     */
    private int contractId;// 合同ID

    private void refreshView(VerifyDetailBean data) {
        // The content arrives as a generic object, so it is written back to JSON and read as
        // ReceiptContentBean to get typed fields.
        ReceiptContentBean content = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), ReceiptContentBean.class);
        if (null != content) {
            // Counts as a company contract only when there is at least one bill and the first
            // bill's epContractId is non-empty; no bills, or "" as that id, gives the personal
            // label.
            boolean isQYHT = null != content.getBills() && !content.getBills().isEmpty() && null != content.getBills().get(0).getEpContractId() && content.getBills().get(0).getEpContractId().length() > 0;
            if (isQYHT) {
                tvContractType.setText("企业合同");
            } else {
                tvContractType.setText("个人合同");
            }

            //初始数据
            contractId = content.getContractInfo().getContractId();

            // Village name on the first line, then building and apartment joined by a middle dot
            // on the second; %n inserts the platform line separator.
            tvReceiptTitle.setText(String.format("%s%n%s·%s", content.getContractInfo().getVillageName(), content.getBuildName(), content.getApartName()));

            tvReceiptPeriod.setText(String.format("合同有效期：%s至%s", TimeUtils.timeFormat(content.getStartTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(content.getEndTime(), "yyyy-MM-dd")));
            //0:待审批；1:审批通过；2:审批拒绝；3:已撤销
            switch (data.getStatus()) {
                case 0:
                    tvReceiptStatus.setTextColor(Color.parseColor("#FF9F40"));
                    tvReceiptStatus.setText("待审核");
                    break;
                case 1:
                    tvReceiptStatus.setTextColor(Color.parseColor("#5B84FF"));
                    tvReceiptStatus.setText("已通过");
                    break;
                case 2:
                    tvReceiptStatus.setTextColor(Color.parseColor("#FF5858"));
                    tvReceiptStatus.setText("已驳回");
                    break;
                case 3:
                    tvReceiptStatus.setTextColor(Color.parseColor("#FF5858"));
                    tvReceiptStatus.setText("已撤销");
                    break;
            }
            // The action bar needs both the list-level status extra (default 1 when missing) and
            // the record status to be 0; e.g. extra 0 with record status 1 hides it.
            llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && data.getStatus() == 0 ? View.VISIBLE : View.GONE);
            // Only type 0 means an ordinary invoice; any other value shows the VAT label.
            if (content.getType() == 0) {
                tvReceiptType.setText("申请普通发票");
            } else {
                tvReceiptType.setText("申请增值税发票");
            }
            // The amount comes as text and is parsed to a double before formatting, so non-numeric
            // text throws NumberFormatException here.
            tvReceiptNumber.setText("¥" + Constants.priceFormat(Double.parseDouble(content.getAmount())));
            // Only titleType 0 shows the company header; every other value shows the personal
            // header.
            if (content.getTitleType() == 0) {
                tvReceiptHeaderType.setText("公司抬头");
            } else {
                tvReceiptHeaderType.setText("个人抬头");
            }
            tvReceiptHeader.setText(content.getTitle());
            tvReceiptMark.setText(content.getNumber());
            tvReceiptBank.setText(content.getBankName());
            tvReceiptAccount.setText(content.getBankAccount());
            tvReceiptAddress.setText(content.getAddress());
            tvReceiptRemark.setText(content.getRemark());

            // Appended rather than replaced; a null getBills adds nothing.
            if (null != content.getBills()) {
                billList.addAll(content.getBills());
            }
            // The adapter is handed the field list itself rather than a copy.
            billAdapter.setNewInstance(billList);

            // Flows go into the same list the flow adapter was built with, so a full refresh is
            // needed to redraw them.
            list.addAll(data.getFlows());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    /**
     * Shows a loading dialog, runs the request on the IO scheduler and handles the reply on the
     * main thread; AutoDispose drops the subscription with the activity lifecycle so no callback
     * touches a destroyed screen.
     */
    private void getVerifyData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> verifyDetailBeanBaseResponse) {
                        // Dismissed first so the dialog closes on both the success and the
                        // failure-code branch.
                        dismissDialog();
                        if (verifyDetailBeanBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(verifyDetailBeanBaseResponse.getData());
                        } else {
                            ToastUtils.showToast(verifyDetailBeanBaseResponse.getMessage());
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
     * refreshView uses both adapters, so this must run before any detail response is handled.
     */
    private void initRv() {
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new ReceiptVerifyDetailBillAdapter();
        rvBill.setAdapter(billAdapter);

        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    @OnClick({R.id.rl_contract, R.id.tv_pass, R.id.tv_cancel, R.id.tv_show_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show_more:
                // isShowMore starts false, so the first tap takes the expand branch; the flag is
                // flipped only after the views change.
                if (isShowMore) {
                    //收起
                    llReceiptBank.setVisibility(View.GONE);
                    llReceiptAccount.setVisibility(View.GONE);
                    llReceiptAddress.setVisibility(View.GONE);
                    llReceiptRemark.setVisibility(View.GONE);
                    tvShowMore.setText("查看全部");
                    tvShowMore.setCompoundDrawables(null, null, dropDownDrawable, null);
                } else {
                    //展开
                    llReceiptBank.setVisibility(View.VISIBLE);
                    llReceiptAccount.setVisibility(View.VISIBLE);
                    llReceiptAddress.setVisibility(View.VISIBLE);
                    llReceiptRemark.setVisibility(View.VISIBLE);
                    tvShowMore.setText("收起");
                    tvShowMore.setCompoundDrawables(null, null, dropUpDrawable, null);
                }
                isShowMore = !isShowMore;
                break;
            case R.id.tv_pass:
                // Passing this as listener routes the dialog's confirmation to onPassClick or
                // onRejectClick.
                new VerifyPassDialog(mContext, this).show();
                break;
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.rl_contract:
                Intent intent = new Intent();
                intent.setClass(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", contractId);
                ActivityUtils.startActivity(this, intent);
                break;
        }
    }

    /**
     * Status 1 matches the approved code shown by refreshView; the text typed in the dialog
     * becomes the option content.
     */
    @Override
    public void onPassClick(String content) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    /**
     * Status 2 matches the rejected code shown by refreshView.
     */
    @Override
    public void onRejectClick(String content) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }

    /**
     * Posts the decision for the current record id; on success it sends event code 7000 with no
     * payload, returns result code 1 to the caller and closes, while a failure code or error only
     * shows a toast and keeps the screen open.
     */
    private void operationVerify(OptionBean optionBean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, optionBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> replyBeanBaseResponse) {
                        dismissDialog();
                        if (replyBeanBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(replyBeanBaseResponse.getMessage());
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
}
