/*
 * Shows one contract change or invalidation request, identified by the "id" intent extra, and lets
 * a pending level-1 request be withdrawn. initViews reads the id and sets up the approval-flow
 * list, and initData then fetches the request. On a success code, refreshView turns the content
 * into a ContractContentBean, fills the labels, the change items or the remark and the flow list,
 * and stores contractId for the contract-detail buttons. Withdrawal goes through
 * VerifyCancelDialog, whose callback posts status 3 with the text entered. On success it sends
 * event 7000, sets result 1 and finishes. Both requests show a waiting dialog and are disposed
 * with the activity lifecycle.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

public class ContractAskDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener{
    @BindView(R.id.cl_contract_change)
    ConstraintLayout clChange;
    @BindView(R.id.ll_contract_invalid)
    RelativeLayout llContractInvalid;
    @BindView(R.id.tv_contract_build)
    TextView tvContractBuild;
    @BindView(R.id.recycler_change)
    RecyclerView recyclerChange;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_contract_period)
    TextView tvContractPeriod;
    @BindView(R.id.tv_change_reason)
    TextView tvChangeReason;
    @BindView(R.id.tv_contract_status)
    TextView tvContractStatus;
    @BindView(R.id.tv_contract_type)
    TextView tvContractType;



    /**
     * Created in setChangeView on each call, and fed itemList as its data.
     */
    private ChangeContractItemAdapter itemAdapter;
    /**
     * Handed to the change adapter by setNewInstance; refreshView appends without clearing, so a
     * second refresh would show every item twice.
     */
    private List<ContractContentBean.ChangeItem> itemList = new ArrayList<>();

    private CommonDetailAdapter adapter;
    /**
     * Shared with the flow adapter: refreshView adds to this same list and then notifies the
     * adapter.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Request id from the intent, 0 if the extra is missing; used by both the detail request and
     * the withdrawal request.
     */
    private int id;
    /**
     * Stays 0 until refreshView runs, so a detail click before the data loads passes contractId 0.
     */
    private int contractId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_ask_detail;
    }

    @Override
    public void initViews() {
        setTitle("合同申请详情");
        id = getIntent().getIntExtra("id", 0);
        // Creates the flow adapter that refreshView later notifies, so it must run before any
        // detail response arrives.
        initRv();
    }

    @Override
    public void initData() {
        getApplyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }


    private void refreshView(VerifyDetailBean data) {
        // Serializes the content to JSON and parses it back, which converts whatever loose type
        // getContent returns into the typed bean.
        ContractContentBean contractBean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), ContractContentBean.class);
        // %n puts the village on the first line and "build·apartment" on the second.
        tvContractBuild.setText(String.format("%s%n%s·%s", contractBean.getContract().getVillageName(), contractBean.getContract().getBuildName(), contractBean.getContract().getApartName()));
        // Start and end times are both shown as yyyy-MM-dd, joined by 至.
        tvContractPeriod.setText(String.format("合同有效期：%s至%s", TimeUtils.timeFormat(contractBean.getContract().getStartTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(contractBean.getContract().getEndTime(),"yyyy-MM-dd")));

        // Request status sets the label and colour; any value other than 0–3 leaves the status
        // text and llCancel unchanged.
        switch (data.getStatus()){
            case 0:
                tvContractStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvContractStatus.setText("待审核");
                // Only pending requests (status 0) offer withdrawal; the end of this method narrows this
                // further by level.
                llCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvContractStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvContractStatus.setText("已通过");
                llCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvContractStatus.setTextColor(Color.parseColor("#FF5858"));
                tvContractStatus.setText("已驳回");
                llCancel.setVisibility(View.GONE);
                break;
            case 3:
                tvContractStatus.setTextColor(Color.parseColor("#FF5858"));
                tvContractStatus.setText("已撤销");
                llCancel.setVisibility(View.GONE);
                break;
        }

        // Any auditType other than 0 is treated as invalidation and shows the remark layout
        // instead of the change list.
        if (contractBean.getAuditType() == 0) { //合同变更
            // Filled before setChangeView so the new adapter receives the complete item list.
            itemList.addAll(contractBean.getItems());

            llContractInvalid.setVisibility(View.GONE);
            clChange.setVisibility(View.VISIBLE);
            setChangeView();

            tvContent.setText(contractBean.getReason());
        } else {
            clChange.setVisibility(View.GONE);
            llContractInvalid.setVisibility(View.VISIBLE);

            // A null reason shows 暂无, so the label never reads "备注：null".
            if (contractBean.getReason() != null) {
                tvChangeReason.setText(String.format("备注：%s", contractBean.getReason()));
            }else {
                tvChangeReason.setText("备注：暂无");
            }
        }

        // Contract status codes 2 and 3 both show 在住, and any code outside 0–9 shows 未知.
        switch (contractBean.getContract().getStatus()){
            case 0:
                //预定
                tvContractType.setText("预定");
                break;
            case 1:
                //签约未入住
                tvContractType.setText("签约未入住");
                break;
            case 2:
                //在住
                tvContractType.setText("在住");
                break;
            case 3:
                //在住
                tvContractType.setText("在住");
                break;
            case 4:
                //逾期未处理
                tvContractType.setText("逾期未处理");
                break;
            case 5:
                //结租
                tvContractType.setText("结租");
                break;
            case 6:
                //签约未生效
                tvContractType.setText("签约未生效");
                break;
            case 7:
                //预定逾期
                tvContractType.setText("预定逾期");
                break;
            case 8:
                //预定未缴费
                tvContractType.setText("预定未缴费");
                break;
            case 9:
                //作废
                tvContractType.setText("作废");
                break;
            default:
                tvContractType.setText("未知");
                break;
        }

        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
        // Final say on withdrawal: for example level 1 and status 0 shows it, but level 2 and
        // status 0 hides it even though the switch above showed it.
        llCancel.setVisibility(data.getLevel() == 1 && data.getStatus()==0 ? View.VISIBLE : View.GONE);
        contractId = contractBean.getContract().getId();
    }

    private void setChangeView() {
        // Adds nothing to itemList itself; it relies on refreshView having added the items first.
        recyclerChange.setLayoutManager(new LinearLayoutManager(mContext));
        itemAdapter = new ChangeContractItemAdapter();
        recyclerChange.setAdapter(itemAdapter);
        itemAdapter.setNewInstance(itemList);
    }

    //获取申请详情
    private void getApplyData() {
        showWaitingDialog("加载中...");
        // The request runs on the io scheduler and its results are handled on the main thread;
        // AutoDispose ends the subscription with the lifecycle, so no callback touches destroyed
        // views.
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> baseResponse) {
                        dismissDialog();
                        // A non-success code shows the server's message and leaves the screen
                        // unfilled.
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(baseResponse.getData());
                        } else ToastUtils.showToast(baseResponse.getMessage());
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // The dialog is dismissed on errors too, so a failed request does not
                        // leave the loading dialog up.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Both detail buttons open the same contract screen with the stored contractId.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_contract_detail, R.id.tv_contract_detail_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //撤销申请
                new VerifyCancelDialog(mContext, this).show();
                break;
            case R.id.tv_contract_detail:
            case R.id.tv_contract_detail_two:
                //合同详情
                Intent intent = new Intent();
                intent.setClass(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", contractId);
                // Started for a result with request code 0.
                ActivityUtils.startActivityForResult(ContractAskDetailActivity.this, intent,0);
                break;
        }
    }

    /**
     * Status 3 is the same code refreshView labels 已撤销, so a successful withdrawal shows as
     * withdrawn when the request is loaded again.
     */
    @Override
    public void onCancelClick(String content) {
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(3);
        undoApply(bean);
    }

    //撤销申请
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
                            // Posts event code 7000 with no payload before closing, so subscribers
                            // learn about the withdrawal; result 1 tells the caller that it
                            // succeeded.
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else ToastUtils.showToast(baseResponse.getMessage());
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        // A failed withdrawal keeps the screen open and shows the error text, so
                        // the user can try again.
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });

    }


}
