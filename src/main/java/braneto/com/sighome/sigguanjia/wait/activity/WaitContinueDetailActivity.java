/*
 * Shows one pending lease-renewal application and lets the user reject it or accept it into the
 * renewal flow. initData reads applyId from the intent and calls getDetail. getDetail loads the
 * application into data, renders it through refreshView and fetches the linked contract so renters
 * and contractType are ready for the next screen. Both buttons are gated by permission flags read
 * from the intent in initViews. Reject opens VerifyUnPassDialog, whose onRejectClick callback
 * posts the reason, reloads and broadcasts event 9000 on success; accept posts a deal request and
 * then opens PersonOverdueContinueRentActivity for a result that can trigger a reload.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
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
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonOverdueContinueRentActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.bean.DealBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;
import braneto.com.sighome.sigguanjia.wait.bean.RejectBean;
import braneto.com.sighome.sigguanjia.wait.bean.WaitContinueBean;

/**
 * Acts as the listener for VerifyUnPassDialog, so the dialog's reject action arrives in
 * onRejectClick on this activity.
 */
public class WaitContinueDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tv_op_name)
    TextView tvOpName;
    @BindView(R.id.tv_op_time)
    TextView tvOpTime;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.rl_op)
    RelativeLayout rlOp;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.tv_contract_time)
    TextView tvContractTime;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_op)
    LinearLayout llOp;

    /**
     * Application detail from the latest successful getDetail; null until the first one arrives,
     * and replaced on each reload.
     */
    private WaitContinueBean data;
    /**
     * Key for the detail, deal and reject requests; 0 when the intent lacks the extra.
     */
    private int applyId;
    /**
     * Filled by getContract and sent as the renterList extra; it is cleared before each fill so
     * repeated loads do not duplicate entries.
     */
    private List<RenterAddDTO> renters = new ArrayList<>();
    /**
     * Stays 0 unless getContract succeeds, and is forwarded as the contractType extra.
     */
    private int contractType = 0;

    /**
     * Permission flag for the reject button, false by default, which blocks that action.
     */
    private boolean rejectReletPrivacy = false;

    @Override
    public void initViews() {
        setTitle("续租申请");
        rejectReletPrivacy = getIntent().getBooleanExtra("rejectReletPrivacy", false);
        reletPrivacy = getIntent().getBooleanExtra("reletPrivacy", false);

    }

    /**
     * Assigned in initViews although declared here; gates the accept button the same way.
     */
    private boolean reletPrivacy = false;

    @Override
    public void initData() {
        applyId = getIntent().getIntExtra("applyId", 0);
        getDetail();
    }

    /**
     * Copies data into the views. Apply status 2 hides the button row and shows the operator block
     * with name, date and reject reason; any other status shows the buttons instead.
     */
    private void refreshView() {
        if (data.getApplyStatus() == 2) {
            llOp.setVisibility(View.GONE);
            rlOp.setVisibility(View.VISIBLE);
        } else {
            llOp.setVisibility(View.VISIBLE);
            rlOp.setVisibility(View.GONE);
        }
        // Operator fields are set only when present, so a missing value leaves the earlier text in
        // place.
        if (data.getOperatorName() != null) {
            tvOpName.setText(data.getOperatorName());
        }
        if (data.getUpdateTime() != null) {
            // Date-time strings keep only the text before the first space; the same split is used
            // for the end time and apply time below.
            tvOpTime.setText(data.getUpdateTime().split(" ")[0]);
        }
        if (data.getRejectReason() != null) {
            tvRejectReason.setText(data.getRejectReason());
        }
        tvBuildName.setText(String.format("%s·%s", data.getBuildName(), data.getApartName()));
        tvRenterName.setText(String.format("%s | %s", data.getRenterName(), data.getRenterPhone()));
        tvContractTime.setText(data.getEndTime().split(" ")[0]);
        tvApplyTime.setText(data.getApplyCreateTime().split(" ")[0]);
        // The duration is a month count, e.g. 12 renders as 12 followed by the month suffix.
        tvTime.setText(String.format("%d个月", data.getRentDuration()));
        // Maps period codes 0 to 4 to monthly, quarterly, half-yearly, yearly and one-time payment
        // labels; any other code leaves the previous label.
        switch (data.getChargePeriodType()) {
            case 0:
                tvType.setText("月付");
                break;
            case 1:
                tvType.setText("季付");
                break;
            case 2:
                tvType.setText("半年付");
                break;
            case 3:
                tvType.setText("年付");
                break;
            case 4:
                tvType.setText("一次性付清");
                break;
        }
    }

    /**
     * Loads the application on the io scheduler and delivers it on the main thread; AutoDispose
     * ends the subscription with the activity lifecycle. Runs on start, after a successful reject
     * and after result code 1 from the renewal screen.
     */
    private void getDetail() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getReDetail(applyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<WaitContinueBean>>() {
                    @Override
                    public void onNext(BaseResponse<WaitContinueBean> response) {
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            data = response.getData();
                            // Fires the contract request before rendering. Renters and
                            // contractType arrive later and asynchronously. The loading dialog
                            // stays open until that response closes it.
                            getContract(data.getContractId());
                            refreshView();
                        } else {
                            // On a non-success code the dialog is closed here because getContract
                            // is never reached.
                            dismissDialog();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_continue_rend_appoint_detail;
    }

    /**
     * Each button first checks its permission flag and, when it is false, shows a long toast
     * without acting.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_accept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (!rejectReletPrivacy) {
                    ToastUtils.showLongToast(mContext, "当前角色无权限访问，请联系管理员");
                    return;
                }
                // The dialog's confirm path calls back into onRejectClick with the typed reason.
                new VerifyUnPassDialog(mContext, this).setTitle("继续驳回").setMessage("您确认要驳回续租吗？").show();
                break;
            case R.id.tv_accept:
                if (!reletPrivacy) {
                    ToastUtils.showLongToast(mContext, "当前角色无权限访问，请联系管理员");
                    return;
                }

                // Accept reads data, which stays null after a failed detail load.
                if (data == null) {
                    return;
                }
                toDealApply();
                break;
        }
    }

    /**
     * Only overdue or lived-in contracts may proceed. It posts a DealBean with applyType 0 and
     * status 4 for this application and contract, and opens the renewal screen only after a
     * success code.
     */
    private void toDealApply() {
        if (data.getStatus() != Constants.CONTRACT_STATUS_BE_OVERDUE && data.getStatus() != Constants.CONTRACT_STATUS_LIVE_IN) {
            ToastUtils.showToast("此合同不可操作");
            return;
        }
        DealBean bean = new DealBean();
        bean.setApplyId(applyId);
        bean.setContractId(data.getContractId());
        bean.setApplyType(0);
        bean.setStatus(4);
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().dealContinueApply(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            toPersonContinueRentActivity();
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

    /**
     * Fetches the contract behind the application to collect its renters and contractType without
     * touching the views. A non-success response keeps the earlier renters and contractType and
     * shows no toast.
     */
    private void getContract(int id) {
        RetrofitUitls.getApi().getContractDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        // Closes the dialog that getDetail left open for this request.
                        dismissDialog();
                        if (response.isSuccess()) {
                            renters.clear();
                            renters.addAll(response.getData().getRenters());
                            contractType = response.getData().getContractType();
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
     * Checks the same status rule again, then passes apartment, contract, prices, period, display
     * strings, renters and end date to PersonOverdueContinueRentActivity under request code 0,
     * which onActivityResult watches.
     */
    private void toPersonContinueRentActivity() {
        if (data.getStatus() == Constants.CONTRACT_STATUS_BE_OVERDUE || data.getStatus() == Constants.CONTRACT_STATUS_LIVE_IN) {
            Intent intent = new Intent();
            intent.setClass(mContext, PersonOverdueContinueRentActivity.class);
            intent.putExtra("apartId", data.getApartId());
            intent.putExtra("contractId", data.getContractId());
            intent.putExtra("roomPrice", data.getSystemRental());
            intent.putExtra("ActualPrice", data.getActualRental());
            intent.putExtra("contractType", contractType);
            intent.putExtra("periodType", data.getChargePeriodType());
            intent.putExtra("renterName", String.format("%s | %s", data.getRenterName(), data.getRenterPhone()));
            intent.putExtra("apartName", String.format("%s·%s", data.getBuildName(), data.getApartName()));
            // The cast holds because renters is created as an ArrayList, which is Serializable.
            intent.putExtra("renterList", (Serializable) renters);
            // Unlike refreshView, which splits on a space, this takes a fixed ten-character prefix
            // of the end time.
            intent.putExtra("outTime", data.getEndTime().substring(0, 10));
            intent.putExtra("isOverDue", data.getStatus() == Constants.CONTRACT_STATUS_BE_OVERDUE);
            ActivityUtils.startActivityForResult(this, intent, 0);
        } else {
            ToastUtils.showToast("此合同不可操作");
        }
    }

    /**
     * Called by VerifyUnPassDialog; null or empty text only shows a prompt and sends nothing.
     */
    @Override
    public void onRejectClick(String reason) {
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast("请输入驳回原因！");
            return;
        }
        showWaitingDialog("提交中...");
        RejectBean bean = new RejectBean();
        bean.setReason(reason);
        RetrofitUitls.getApi().rejectContinue(applyId, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // On success the detail is reloaded so the page reflects the status
                            // from the server, and event 9000 tells listeners such as
                            // WaitContinueListActivity to refresh.
                            getDetail();
                            EventBusUtils.sendEvent(9000, null);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the renewal screen started in toPersonContinueRentActivity; only
        // result code 1 from it triggers a reload.
        if (requestCode == 0 && resultCode == 1) {
            getDetail();
        }
    }
}
