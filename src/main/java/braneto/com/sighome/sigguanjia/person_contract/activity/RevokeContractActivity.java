/*
 * Lets a user revoke a person contract. It shows the room, the renter and a status label taken
 * from the launching intent, offers three preset reasons that copy into the reason box, and sends
 * the reason to the terminate endpoint. For the two signed statuses it also fetches the village's
 * audit configuration, so that when auditing is on, success reports a pending review instead of
 * completion. State flows from initViews (needCheck, villageId) to initData, and from the audit
 * callback (isAuditOpen) to the terminate callback, so initViews has to run before initData.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.AuditConfiguration;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractTerminateDTO;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class RevokeContractActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_renter)
    TextView tvRenter;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.tv_reason1)
    TextView tvReason1;
    @BindView(R.id.tv_reason2)
    TextView tvReason2;
    @BindView(R.id.tv_reason3)
    TextView tvReason3;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Reused for every confirm tap; its reason and contract id are overwritten before each
     * request.
     */
    ContractTerminateDTO terminate = new ContractTerminateDTO();
    String statusKey = "status";
    /**
     * Stays false until an audit response arrives with type 0. If that request fails, or has not
     * returned when confirm is tapped, success shows the plain completion message.
     */
    private boolean isAuditOpen = false;
    private boolean needCheck = false;
    /**
     * 0 means no audit lookup: it is set only for the two signed statuses, and a missing villageId
     * extra also leaves it at 0.
     */
    private int villageId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those fields stay null until
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_revoke;
    }

    @Override
    public void initViews() {
        setTitle("合同撤销");

        tvRoomName.setText(getIntent().getStringExtra("room"));
        tvRenter.setText(getIntent().getStringExtra("renter"));

        // The status extra defaults to 0. A value that matches none of the three constants leaves
        // needCheck false and tvType unchanged. Reserved-unpaid contracts skip the audit lookup.
        if (getIntent().getIntExtra(statusKey, 0) == Constants.CONTRACT_STATUS_RESERVE_NO_PAY) {
            needCheck = false;
            tvType.setText("预定·待缴费");
        } else if (getIntent().getIntExtra(statusKey, 0) == Constants.CONTRACT_STATUS_SIGN_NO_CONFIRM) {
            needCheck = true;
            villageId = getIntent().getIntExtra("villageId", 0);
            tvType.setText("签约未生效");
        } else if (getIntent().getIntExtra(statusKey, 0) == Constants.CONTRACT_STATUS_SIGN_NO_LIVE_IN) {
            needCheck = true;
            villageId = getIntent().getIntExtra("villageId", 0);
            tvType.setText("签约未入住");
        }
    }

    @Override
    public void initData() {
        // Looks up the audit setting only when initViews stored a non-zero village id, which
        // happens only for the two signed statuses.
        if (villageId != 0) {
            getAuditConfiguration(10, villageId);
        }
    }

    public void getAuditConfiguration(int actionType, int villageId) {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getAuditConfiguration(actionType, villageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<AuditConfiguration>>() {
                    @Override
                    public void onNext(BaseResponse<AuditConfiguration> response) {
                        dismissDialog();
                        // A failed response or a null type keeps the previous value; otherwise
                        // type 0 sets isAuditOpen true and any other type, for example 1, sets it
                        // false.
                        if (response.isSuccess() && response.getData() != null) {
                            if (response.getData().getType() != null) {
                                isAuditOpen = response.getData().getType() == 0;
                            }
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable ex) {
                        super.showErrorMessage(ex);
                        dismissDialog();
                    }
                });
    }

    /**
     * A preset reason replaces whatever the user had typed; it does not append to it.
     */
    @OnClick({R.id.tv_reason1, R.id.tv_reason2, R.id.tv_reason3, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reason1:
                edReason.setText(tvReason1.getText());
                break;
            case R.id.tv_reason2:
                edReason.setText(tvReason2.getText());
                break;
            case R.id.tv_reason3:
                edReason.setText(tvReason3.getText());
                break;
            case R.id.tv_confirm:
                terminateContract();
                break;
        }
    }

    public void terminateContract() {
        // TextUtils.isEmpty checks only the length, so a reason made only of spaces passes and is
        // sent as is.
        if (TextUtils.isEmpty(edReason.getText())) {
            ToastUtils.showToast("请输入撤销原因");
            return;
        }
        terminate.setReason(edReason.getText().toString());
        // A missing contractId extra becomes 0 and is still sent.
        terminate.setContractId(getIntent().getIntExtra("contractId", 0));
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().terminateContract(terminate.getContractId(), terminate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(RevokeContractActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // The review-pending text needs both a signed status and an open
                            // audit. For example, sign-no-live-in with type 0 shows it, while
                            // reserve-no-pay never does.
                            ToastUtils.showToast(needCheck && isAuditOpen ? "合同更变审核开启，请耐心等待审核结果" : "合同撤销完成");
                            // Result code 1 reaches the caller only on success; after a failed
                            // response the screen stays open so the user can try again.
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable ex) {
                        super.showErrorMessage(ex);
                        dismissDialog();
                        // Runs after the base handler's own error handling and also shows the
                        // throwable's message to the user.
                        ToastUtils.showToast(ex.getMessage());
                    }
                });
    }
}
