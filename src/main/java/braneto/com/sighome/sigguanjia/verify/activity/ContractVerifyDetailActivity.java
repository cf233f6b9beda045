/*
 * Shows one contract audit request, either a contract change or a contract voiding, and lets the
 * user pass or reject it. initViews reads the audit id from the intent and sets up the progress
 * list, and initData fetches the audit detail. refreshView then fills the header, the status
 * labels, the change items or the voiding note, and the flow list. Button clicks open the pass or
 * reject dialog, and the dialog callbacks build an OptionBean and post it through operationVerify.
 * On success the screen broadcasts an event, sets result 1 and finishes. contractId is filled only
 * once the detail loads.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.ChangeContractItemAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.ContractContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 合同审核详情 包含变更和作废合同
 */
public class ContractVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {

    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;//驳回
    @BindView(R.id.tv_ok)
    TextView tvOk;//通过
    @BindView(R.id.tv_contract_build)
    TextView tvContractBuild;
    @BindView(R.id.tv_contract_status)
    TextView tvContractStatus;
    @BindView(R.id.tv_contract_period)
    TextView tvContractPeriod;
    @BindView(R.id.tv_contract_type)
    TextView tvContractType;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.cl_contract_change)
    ConstraintLayout clChange;
    @BindView(R.id.tv_content)
    TextView tvContent;//审核内容
    @BindView(R.id.recycler_change)
    RecyclerView recyclerChange;
    @BindView(R.id.ll_contract_invalid)
    RelativeLayout llContractInvalid;
    @BindView(R.id.tv_change_reason)
    TextView tvChangeReason;

    /**
     * Change items shown in recyclerChange. They are filled from the response only for change
     * audits.
     */
    private List<ContractContentBean.ChangeItem> itemList = new ArrayList<>();
    private ChangeContractItemAdapter itemAdapter;
    private CommonDetailAdapter adapter;
    /**
     * Flow records backing the progress list. The adapter holds this same list, so refreshView
     * appends into it and notifies rather than replacing it.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Audit record id from the "id" extra, or 0 when the extra is absent. It is used for both the
     * detail request and the pass/reject request.
     */
    private int id;
    /**
     * Stays 0 until refreshView runs.
     */
    private int contractId;//合同id

    @Override
    public void initViews() {
        setTitle("合同审核详情");
        id = getIntent().getIntExtra("id", 0);
        initRv();
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    /**
     * The adapter receives list itself, so later additions to list appear after
     * notifyDataSetChanged; refreshView depends on this adapter already existing.
     */
    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    private void refreshView(VerifyDetailBean bean) {
        // Content arrives as an untyped object. Serializing it back to JSON and parsing that as
        // ContractContentBean turns it into a typed bean.
        ContractContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), ContractContentBean.class);
        // Example: village A, build 3 and apart 101 give "A", a line break from %n, then "3·101".
        tvContractBuild.setText(String.format("%s%n%s·%s", contentBean.getContract().getVillageName(), contentBean.getContract().getBuildName(), contentBean.getContract().getApartName()));
        // Start and end times are both formatted by TimeUtils as yyyy-MM-dd.
        tvContractPeriod.setText(String.format("合同有效期：%s至%s", TimeUtils.timeFormat(contentBean.getContract().getStartTime(), "yyyy-MM-dd"),
                TimeUtils.timeFormat(contentBean.getContract().getEndTime(), "yyyy-MM-dd")));
        // Audit status 0 to 3 maps to pending, passed, rejected and revoked, each with its own
        // color, and any other value leaves the label untouched. The operation bar set next is
        // visible only when the intent's "status" extra (default 1) and this status are both 0.
        switch (bean.getStatus()) {
            case 0:
                tvContractStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvContractStatus.setText("待审核");
                break;
            case 1:
                tvContractStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvContractStatus.setText("已通过");
                break;
            case 2:
                tvContractStatus.setTextColor(Color.parseColor("#FF5858"));
                tvContractStatus.setText("已驳回");
                break;
            case 3:
                tvContractStatus.setTextColor(Color.parseColor("#FF5858"));
                tvContractStatus.setText("已撤销");
                break;
        }
        //待审核时显示通过/驳回按钮
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // auditType 0 is a change, so its items fill itemList and its reason goes to tvContent.
        // Any other value is treated as a voiding, which shows the reason in tvChangeReason, or a
        // placeholder when the reason is null.
        if (contentBean.getAuditType() == 0) {//变更合同
            // itemList is filled before setChangeView hands it to the new adapter.
            itemList.addAll(contentBean.getItems());

            llContractInvalid.setVisibility(View.GONE);
            clChange.setVisibility(View.VISIBLE);
            setChangeView();
            tvContent.setText(contentBean.getReason());//变更原因
        } else {
            clChange.setVisibility(View.GONE);
            llContractInvalid.setVisibility(View.VISIBLE);
            if (contentBean.getReason() != null) {
                tvChangeReason.setText(String.format("备注：%s", contentBean.getReason()));
            } else {
                tvChangeReason.setText("备注：暂无");
            }
        }
        // Contract statuses 2 and 3 share the in-residence label, and values outside 0 to 9 show
        // unknown.
        switch (contentBean.getContract().getStatus()) {
            case 0:
                tvContractType.setText("预定");
                break;
            case 1:
                tvContractType.setText("签约未入住");
                break;
            case 2:
            case 3:
                tvContractType.setText("在住");
                break;
            case 4:
                tvContractType.setText("逾期未处理");
                break;
            case 5:
                tvContractType.setText("结租");
                break;
            case 6:
                tvContractType.setText("签约未生效");
                break;
            case 7:
                tvContractType.setText("预定逾期");
                break;
            case 8:
                tvContractType.setText("预定未缴费");
                break;
            case 9:
                tvContractType.setText("作废");
                break;
            default:
                tvContractType.setText("未知");
                break;
        }

        // Flows are appended to the list the adapter already holds, and then the whole list is
        // redrawn.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();
        // contractId is set only here, so the detail buttons pass 0 until a load has succeeded.
        contractId = contentBean.getContract().getId();
    }

    /**
     * Each call creates a new adapter and gives it itemList as its data.
     */
    private void setChangeView() {
        recyclerChange.setLayoutManager(new LinearLayoutManager(mContext));
        itemAdapter = new ChangeContractItemAdapter();
        recyclerChange.setAdapter(itemAdapter);
        itemAdapter.setNewInstance(itemList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_verify_detail;
    }

    //获取审核详情
    private void getVerifyData() {
        // The waiting dialog is dismissed in both onNext and showErrorMessage, so either outcome
        // closes it.
        showWaitingDialog("加载中...");
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // AutoDispose ends the subscription with the activity lifecycle, so no callback reaches
        // the views after teardown.
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A non-success code is only shown as a toast, and the views keep their
                        // layout defaults.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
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
     * tv_contract_detail and tv_contract_invalid_detail both open PersonContractDetailActivity
     * with the current contractId and request code 0.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.tv_contract_detail, R.id.tv_contract_invalid_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_ok:
                new VerifyPassDialog(mContext, this).show();
                break;
            case R.id.tv_contract_detail://合同详情
            case R.id.tv_contract_invalid_detail:
                Intent intent = new Intent();
                intent.setClass(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", contractId);
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
        }
    }

    /**
     * Called by VerifyPassDialog with the entered text. Status 1 matches the passed label in
     * refreshView.
     */
    @Override
    public void onPassClick(String content) {
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(1);
        operationVerify(bean);
    }

    /**
     * Called by VerifyUnPassDialog. Status 2 matches the rejected label in refreshView.
     */
    @Override
    public void onRejectClick(String content) {
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(2);
        operationVerify(bean);
    }

    //审核通过 或者 驳回
    private void operationVerify(OptionBean bean) {
        showWaitingDialog("操作中...");
        // Uses the same threading, lifecycle handling and dialog dismissal as getVerifyData.
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // On success, other screens are notified through event 7000, result
                            // code 1 is set for the caller, and this screen closes.
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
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

}
