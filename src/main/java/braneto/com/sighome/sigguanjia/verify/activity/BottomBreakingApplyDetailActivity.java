/*
 * Shows one bottom-breaking signing application to the person who filed it, and lets them withdraw
 * it while it is still pending. The approval id comes from the launching intent. The detail is
 * fetched on an IO thread, and on the main thread its loosely typed content is reshaped into
 * BottomBreakingContentBean to fill the room, rent, tenant, principal, lease period and status
 * views and the approval-flow list. The withdraw button opens VerifyCancelDialog, whose callback
 * posts status 3 with the typed reason for the same id; on success the activity broadcasts an
 * event, sets result 1 and closes. Both requests are disposed along with the activity's lifecycle.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * @description 破底签约申请详情页
 */
public class BottomBreakingApplyDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener {

    /**
     * Bar holding the withdraw action; refreshView switches it between VISIBLE and GONE, and its
     * final state comes from the level and status check at the end of that method.
     */
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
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
     * Approval-flow entries, appended once the detail arrives; this list is handed to the adapter
     * in initRv and the adapter is notified after each append.
     */
    private List<FlowBean> list = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("破底签约申请详情");

        // Falls back to 0 when the launching intent has no "id" extra, and that 0 is then sent as
        // the approval id by both requests.
        id = getIntent().getIntExtra("id", 0);

        initRv();
    }

    @Override
    public void initData() {
        getApplyData();
    }

    /**
     * Must run before refreshView, because refreshView calls notifyDataSetChanged on the adapter
     * created here.
     */
    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    /**
     * Loads the approval detail for id; the waiting dialog stays up until either a response or a
     * transport error arrives.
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
                        // Dismissing before the branch closes the waiting dialog for server-side
                        // failure codes as well as for success.
                        dismissDialog();
                        // Any code other than CODE_SUCCESS shows the server's message and leaves
                        // every view as laid out.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Network or parsing failures come here instead of onNext, so the dialog
                        // must also be dismissed here or it would stay on screen.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Fills every detail view from one response; it reads contentBean.getContract() repeatedly, so
     * the content must include a contract for this to complete.
     */
    private void refreshView(VerifyDetailBean data) {
        // Serialising the untyped content and parsing it back turns whatever structure Gson
        // produced into a typed BottomBreakingContentBean.
        BottomBreakingContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), BottomBreakingContentBean.class);

        //审批状态
        switch (data.getStatus()) {
            // 0 pending (orange), 1 passed (blue), 2 rejected and 3 withdrawn (both red); any
            // other status leaves the label's text and colour unchanged.
            case 0:
                tvBottomStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvBottomStatus.setText("待审核");
                llOperation.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvBottomStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvBottomStatus.setText("已通过");
                llOperation.setVisibility(View.GONE);
                break;
            case 2:
                tvBottomStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBottomStatus.setText("已驳回");
                llOperation.setVisibility(View.GONE);
                break;
            case 3:
                tvBottomStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBottomStatus.setText("已撤销");
                llOperation.setVisibility(View.GONE);
                break;
        }

        //房间
        tvRoomName.setText(String.format("%s%n%s·%s", contentBean.getContract().getVillageName(),
                contentBean.getContract().getBuildName(), contentBean.getContract().getApartName()));
        //查看关联合同
        tvContract.setOnClickListener(view -> {
            // The lambda captures contentBean, so the contract id is read when the link is tapped,
            // not when the listener is set.
            Intent intent = new Intent();
            intent.setClass(mContext, PersonContractDetailActivity.class);
            intent.putExtra("contractId", contentBean.getContract().getId());
            ActivityUtils.startActivity(this, intent);
        });
        //当前租金
        if (contentBean.getOriginPrice() != null) {
            // Rent is shown as the formatted amount followed by 元/月; a null price shows 暂无 rather
            // than a number.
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


        // Appends rather than replaces, so a second successful load would repeat the earlier flow
        // entries.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();

        // Only a level 1 record that is still pending (status 0) shows the withdraw bar; for
        // example, level 2 with status 0 hides it.
        if (data.getLevel() == 1 && data.getStatus() == 0) {
            llOperation.setVisibility(View.VISIBLE);
        } else {
            llOperation.setVisibility(View.GONE);
        }
    }

    /**
     * A single branch exists because tv_cancel is the only view bound to this handler.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyCancelDialog(mContext, this).show();
                break;
        }
    }

    @Override
    public void onCancelClick(String reason) {
        // Withdrawal uses status 3, the same value refreshView labels 已撤销, together with the
        // reason entered in the dialog.
        OptionBean bean = new OptionBean();
        bean.setContent(reason);
        bean.setStatus(3);
        undoApply(bean);
    }

    /**
     * Posts the withdrawal for this approval id and closes the page on success, so the detail is
     * never reloaded here.
     */
    private void undoApply(OptionBean bean) {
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
                            // Broadcasts event 7000 with no payload and returns result code 1 to
                            // the caller before finishing.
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
        return R.layout.activity_bottom_breaking_apply_detail;
    }
}
