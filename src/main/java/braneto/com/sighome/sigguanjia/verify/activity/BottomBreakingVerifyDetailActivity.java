/*
 * Shows a bottom-breaking signing application to an approver and, where allowed, lets them pass or
 * reject it. The approval id comes from the launching intent. The detail is fetched on an IO
 * thread, and on the main thread its content is reshaped into BottomBreakingContentBean to fill
 * the room, rent, tenant, principal, lease period and status views and the approval-flow list.
 * Pass and reject each open a dialog whose callback sends status 1 or 2 with the entered reason
 * through operationVerify; on success the page broadcasts an event, sets result 1 and closes.
 * Requests are disposed along with the activity's lifecycle.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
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
import braneto.com.sighome.sigguanjia.verify.bean.BottomBreakingContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * @description 破底签约审批详情页
 */
public class BottomBreakingVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {

    /**
     * Shown only when the intent's "status" extra is 0 and the loaded record's status is also 0; a
     * missing extra defaults to 1, which hides the bar even for a pending record.
     */
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.tv_sign_amount)
    TextView tvSignAmount;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.tv_principal_name)
    TextView tvPrincipalName;
    @BindView(R.id.tv_contract_period)
    TextView tvContractPeriod;
    @BindView(R.id.tv_bottom_status)
    TextView tvBottomStatus;


    private CommonDetailAdapter adapter;

    private int id;//审批id
    /**
     * Flow entries appended after the detail loads; this list is handed to the adapter in initRv
     * and the adapter is notified after each append.
     */
    private List<FlowBean> list = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("破底签约审核详情");

        // Defaults to 0 when the "id" extra is absent; both the load and the decision request then
        // use 0.
        id = getIntent().getIntExtra("id", 0);

        initRv();
    }

    @Override
    public void initData() {
        getApplyData();
    }

    /**
     * Creates the adapter that refreshView later notifies, so it has to exist before data arrives.
     */
    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    /**
     * Fetches the approval detail for id behind a waiting dialog that is closed on every outcome.
     */
    private void getApplyData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        // Closed before the code check so that a failure code does not leave the
                        // dialog showing.
                        dismissDialog();
                        // A non-success code only shows the server's message; no views change and
                        // the action bar stays as laid out.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Transport or parsing errors arrive here rather than in onNext, so the
                        // dialog is dismissed on this path too.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Unlike the applicant's page, the action bar here depends on the launching intent's status as
     * well as on the record's own status.
     */
    private void refreshView(VerifyDetailBean data) {
        // The Gson round trip converts the untyped content into a BottomBreakingContentBean.
        BottomBreakingContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), BottomBreakingContentBean.class);

        //审批状态
        switch (data.getStatus()) {
            // 0 pending, 1 passed, 2 rejected, 3 withdrawn; unknown values keep the label's layout
            // text and colour.
            case 0:
                tvBottomStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvBottomStatus.setText("待审核");
                break;
            case 1:
                tvBottomStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvBottomStatus.setText("已通过");
                break;
            case 2:
                tvBottomStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBottomStatus.setText("已驳回");
                break;
            case 3:
                tvBottomStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBottomStatus.setText("已撤销");
                break;
        }
        //操作按钮
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && data.getStatus() == 0 ? View.VISIBLE : View.GONE);


        //房间
        tvRoomName.setText(String.format("%s%n%s·%s", contentBean.getContract().getVillageName(),
                contentBean.getContract().getBuildName(), contentBean.getContract().getApartName()));
        //查看关联合同
        tvContract.setOnClickListener(view -> {
            // The contract id is read from the captured contentBean when the link is tapped.
            Intent intent = new Intent();
            intent.setClass(mContext, PersonContractDetailActivity.class);
            intent.putExtra("contractId", contentBean.getContract().getId());
            ActivityUtils.startActivity(this, intent);
        });
        //当前租金
        if (contentBean.getOriginPrice() != null) {
            // A non-null price is shown as the formatted value followed by 元/月; null shows 暂无.
            tvCostAmount.setText(String.format("%s元/月", Constants.priceFormat(contentBean.getOriginPrice().doubleValue())));
        } else {
            tvCostAmount.setText("暂无");
        }
        //签约租金
        if (contentBean.getContract().getPromoRental() != null) {
            tvSignAmount.setText(String.format("%s元/月", Constants.priceFormat(contentBean.getContract().getPromoRental().doubleValue())));
        } else {
            tvSignAmount.setText("暂无");
        }
        //承租人
        tvRenterName.setText(contentBean.getContract().getRenterName() != null && !contentBean.getContract().getRenterName().isEmpty() ? contentBean.getContract().getRenterName() : "暂无");
        //负责人
        tvPrincipalName.setText(contentBean.getContract().getPrincipalName() != null && !contentBean.getContract().getPrincipalName().isEmpty() ? contentBean.getContract().getPrincipalName() : "暂无");
        //租赁期限
        tvContractPeriod.setText(String.format("%s 至 %s", TimeUtils.timeFormat(contentBean.getContract().getStartTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(contentBean.getContract().getEndTime(), "yyyy-MM-dd")));


        // Appends to whatever is already in the list, so entries from earlier loads would remain.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
    }

    /**
     * Here tv_cancel opens the reject dialog and tv_pass opens the approve dialog.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, this).show();
                break;
        }
    }

    @Override
    public void onRejectClick(String reason) {
        // Rejection is sent as status 2, matching the 已驳回 label in refreshView.
        OptionBean bean = new OptionBean();
        bean.setContent(reason);
        bean.setStatus(2);
        operationVerify(bean);
    }

    @Override
    public void onPassClick(String reason) {
        // Approval is sent as status 1, matching the 已通过 label, with the dialog text as its
        // comment.
        OptionBean bean = new OptionBean();
        bean.setContent(reason);
        bean.setStatus(1);
        operationVerify(bean);
    }

    /**
     * Sends the decision for this approval id; on success the page closes instead of reloading the
     * detail.
     */
    private void operationVerify(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Posts event 7000 without a payload and reports result code 1 before
                            // finishing.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_breaking_verify_detail;
    }
}
