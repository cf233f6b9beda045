/*
 * Shows one check-out request loaded by its id and lets the user either reject it or accept it
 * into an end-of-rent screen. initViews reads two permission flags from the launching intent, and
 * initData reads the request id and calls getDetail, whose success stores the response in data and
 * runs refreshView. Taps do nothing until data is loaded. Reject opens a reason dialog whose
 * callback onRejectClick posts the rejection, while accept calls deal and then opens one of two
 * end-rent screens chosen by contract status. A successful reject and a result code 1 from that
 * screen both reload the detail.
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

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonEndRentActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonSignEndRentActivity;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;
import braneto.com.sighome.sigguanjia.wait.bean.RejectBean;
import braneto.com.sighome.sigguanjia.wait.bean.WaitEndDetailBean;

/**
 * 退房申请详情页
 */

public class WaitEndDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener {

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_apply_end_time)
    TextView tvApplyEndTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tv_op_name)
    TextView tvOpName;
    @BindView(R.id.tv_op_time)
    TextView tvOpTime;
    @BindView(R.id.rl_op)
    RelativeLayout rlOp;
    @BindView(R.id.ll_op)
    LinearLayout llOp;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;//驳回原因
    /**
     * Last loaded detail; null until the first successful fetch, and the click and network
     * handlers below read ids from it.
     */
    private WaitEndDetailBean data;
    /**
     * Read from the "applyId" extra, defaulting to 0 when the extra is absent; sent to
     * getFinishDetail on every reload.
     */
    private int applyId;
    /**
     * Both permission flags default to false, so a launch without the extras disables both
     * actions.
     */
    private boolean endRentPrivacy = false;//处理退租权限
    private boolean rejectPrivacy = false;//驳回权限

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_rend_appoint_detail;
    }

    @Override
    public void initViews() {
        setTitle("退房申请");
        endRentPrivacy = getIntent().getBooleanExtra("endRentPrivacy", false);
        rejectPrivacy = getIntent().getBooleanExtra("rejectPrivacy", false);
    }

    @Override
    public void initData() {
        applyId = getIntent().getIntExtra("applyId", 0);
        getDetail();

    }

    private void refreshView() {
        // Exactly one of the two blocks is visible: the operator block for this status, the action
        // buttons for every other status.
        if (data.getApplyStatus() == 2) {//已驳回
            llOp.setVisibility(View.GONE);
            rlOp.setVisibility(View.VISIBLE);
        } else {
            llOp.setVisibility(View.VISIBLE);
            rlOp.setVisibility(View.GONE);
        }
        if (data.getOperatorName() != null){
            tvOpName.setText(data.getOperatorName());
        }
        if (data.getUpdateTime() != null){
            // Keeps only the text before the first space, so a "day time" value shows the day part
            // and a value without a space is shown whole.
            tvOpTime.setText(data.getUpdateTime().split(" ")[0]);
        }
        if (data.getRejectReason() != null){
            tvRejectReason.setText(data.getRejectReason());
        }

        // String.format renders a null building, apartment, renter name or phone as the text
        // "null" rather than failing.
        tvRoomName.setText(String.format("%s·%s", data.getBuildName(), data.getApartName()));
        tvName.setText(String.format("%s | %s", data.getRenterName(), data.getRenterPhone()));
        // Unlike the optional fields above, the end, apply-create and check-out times are split
        // without null checks, so the response must carry all three.
        tvEndTime.setText(data.getEndTime().split(" ")[0]);
        tvApplyTime.setText(data.getApplyCreateTime().split(" ")[0]);
        tvApplyEndTime.setText(data.getCheckOutTime().split(" ")[0]);
        if (data.getReason() != null) {
            tvReason.setText(data.getReason());
        }
        // Holder and number are filled independently; a missing card or field leaves the layout's
        // default text.
        if (data.getBankCardDetailDTO() != null) {
            if (data.getBankCardDetailDTO().getCardHolder() != null) {
                tvAccountName.setText(data.getBankCardDetailDTO().getCardHolder());
            }
            if (data.getBankCardDetailDTO().getBankcardNum() != null) {
                tvAccount.setText(data.getBankCardDetailDTO().getBankcardNum());
            }
        }
    }

    /**
     * Loads on the io thread and handles the result on the main thread, with AutoDispose tying the
     * subscription to this activity's lifecycle. Both callbacks dismiss the waiting dialog; a
     * non-success code shows the server message and leaves data and the views unchanged.
     */
    private void getDetail() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .getFinishDetail(applyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<WaitEndDetailBean>>() {

                    @Override
                    public void onNext(BaseResponse<WaitEndDetailBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            data = response.getData();
                            refreshView();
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

    @OnClick({R.id.tv_cancel, R.id.tv_accept})
    public void onViewClicked(View view) {
        // Both actions read ids from data, so taps before the first successful load are ignored.
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel://驳回

                // Permission is checked at tap time, so the buttons stay visible to users without
                // it and only show a toast.
                if (!rejectPrivacy) {
                    ToastUtils.showLongToast(mContext, "当前角色无权限访问，请联系管理员");
                    return;
                }

                // This activity is the dialog's listener, so the entered reason comes back through
                // onRejectClick.
                new VerifyUnPassDialog(mContext, this).show();

                break;
            case R.id.tv_accept://退租


                if (!endRentPrivacy) {
                    ToastUtils.showLongToast(mContext, "当前角色无权限访问，请联系管理员");
                    return;
                }

                toDealRent();

                break;
        }
    }

    /**
     * 退租为状态修改
     */
    private void toDealRent() {
        // Calls deal with the request id, the literal 1, the contract id and the literal 4; only a
        // success code moves on to choosing the end-rent screen.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .deal(data.getApplyId(), 1, data.getContractId(), 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {

                            toPersonEndRentActivity();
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

    private void toPersonEndRentActivity() {
        Intent intent = new Intent();
        // Live-in or overdue contracts open PersonEndRentActivity and signed-but-not-moved-in
        // contracts open PersonSignEndRentActivity. Any other status stops with a toast, and by
        // then the deal call has already succeeded.
        if (data.getStatus() == Constants.CONTRACT_STATUS_LIVE_IN || data.getStatus() == Constants.CONTRACT_STATUS_BE_OVERDUE) {
            intent.setClass(mContext, PersonEndRentActivity.class);
        } else if (data.getStatus() == Constants.CONTRACT_STATUS_SIGN_NO_LIVE_IN) {
            intent.setClass(mContext, PersonSignEndRentActivity.class);
        } else {
            ToastUtils.showToast("此合同不可操作");
            return;
        }
        intent.putExtra("apartId", data.getApartId());
        intent.putExtra("contractId", data.getContractId());
        intent.putExtra("renterName", String.format("%s | %s", data.getRenterName(), data.getRenterPhone()));
        // substring(0, 10) needs an end time of at least ten characters, or it throws
        // StringIndexOutOfBoundsException; this differs from the space split used in refreshView.
        intent.putExtra("endTime", data.getEndTime().substring(0, 10));
        intent.putExtra("apartName", String.format("%s·%s", data.getBuildName(), data.getApartName()));
        // Request code 0 is what onActivityResult checks before reloading the detail.
        ActivityUtils.startActivityForResult(this, intent, 0);
    }

    @Override
    public void onRejectClick(String reason) {
        // A null or empty reason only shows a toast; no request is sent.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast("请输入驳回原因！");
            return;
        }

        showWaitingDialog("提交中");
        RejectBean bean = new RejectBean();
        bean.setReason(reason);
        RetrofitUitls
                .getApi()
                .rejectApply(data.getApplyId(), bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Reloads the detail so refreshView reflects the status the server now
                            // reports.
                            getDetail();
                            // 开始通知刷新页面
                            EventBusUtils.sendEvent(10000, null);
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
        // Only request code 0 combined with result code 1 reloads; any other result leaves the
        // page as it is.
        if (requestCode == 0 && resultCode == 1) {
            getDetail();
        }
    }
}
