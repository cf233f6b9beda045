/*
 * Shows the details of one coupon request, chosen by the integer "id" extra of the launching
 * Intent, and lets the user withdraw the request. initViews reads the id and attaches the shared
 * flow list to the progress RecyclerView, and initData starts the detail request. On success,
 * refreshView fills in the coupon name, status, period, description and approval flow. Tapping the
 * cancel text opens VerifyCancelDialog, whose onCancelClick callback sends a status-3 option
 * through undoApply. A successful withdrawal posts event 7000, sets result 1 and finishes the
 * activity.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.CouponContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

public class CouponAskDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener{

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_coupon_detail)
    TextView tvCouponDetail;
    @BindView(R.id.tv_coupon_period)
    TextView tvCouponPeriod;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_coupon_status)
    TextView tvCouponStatus;
    /**
     * Request id sent to both verifyDetail and verifyOption; it is 0 when the Intent carries no
     * "id" extra.
     */
    private int id;
    /**
     * Backing list owned by this activity and shared with the adapter, so it is changed in place
     * and then announced with notifyDataSetChanged.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;

    @Override
    public void initViews() {
        setTitle("优惠券申请详情");
        id = getIntent().getIntExtra("id",0);
        initRv();
    }

    @Override
    public void initData() {
        getApplyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before refreshView runs, because refreshView calls
        // notifyDataSetChanged on it.
        adapter = new CommonDetailAdapter(this,list);
        rvProgress.setAdapter(adapter);
    }

    private void refreshView(VerifyDetailBean data) {
        // Serialising the content to JSON and parsing it back reads it as a CouponContentBean,
        // whatever object type getContent returns.
        String contentStr = GsonUtils.toJson(data.getContent());
        CouponContentBean couponContentBean = GsonUtils.fromJson(contentStr,CouponContentBean.class);
        tvCouponTitle.setText(couponContentBean.getCouponDefinitionDTO().getCouponName());
        // Status 0 is pending, 1 approved, 2 rejected and 3 withdrawn; any other value leaves the
        // label and its colour as the layout set them.
        switch (data.getStatus()){
            case 0:
                tvCouponStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvCouponStatus.setText("待审核");
                llCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvCouponStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvCouponStatus.setText("已通过");
                llCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvCouponStatus.setTextColor(Color.parseColor("#FF5858"));
                tvCouponStatus.setText("已驳回");
                llCancel.setVisibility(View.GONE);
                break;
            case 3:
                tvCouponStatus.setTextColor(Color.parseColor("#FF5858"));
                tvCouponStatus.setText("已撤销");
                llCancel.setVisibility(View.GONE);
                break;
        }
        // Both ends use the year_month_day pattern and are joined as "活动时间：<start>至<end>".
        tvCouponPeriod.setText(String.format("活动时间：%s至%s",
                TimeUtils.timeFormat(couponContentBean.getCouponDefinitionDTO().getStartTime(), getString(R.string.year_month_day)),
                TimeUtils.timeFormat(couponContentBean.getCouponDefinitionDTO().getEndTime(), getString(R.string.year_month_day))));
        tvCouponDetail.setText(couponContentBean.getCouponDefinitionDTO().getDescription());
        // Flows are appended without clearing first, so the list holds one copy only if this runs
        // once per screen.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
        // This overrides the visibility set in the switch. Cancel is offered only when level is 1
        // and status is 0. For example, level 2 with status 0 hides the row even though case 0
        // showed it.
        llCancel.setVisibility(data.getLevel()==1&&data.getStatus()==0?View.VISIBLE:View.GONE);
    }

    private void getApplyData(){
        showWaitingDialog("加载中...");
        // The network call runs on the io scheduler and results come back on the main thread.
        // AutoDispose disposes the subscription with the activity lifecycle, so the callbacks stop
        // touching views once the screen is gone.
        RetrofitUitls.getApi().verifyDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        // The waiting dialog is dismissed before the code check, so it closes on
                        // both the success path and the error-message path.
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS){
                            refreshView(response.getData());
                        }else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Failures such as network errors arrive here rather than in onNext, so
                        // the dialog must also be dismissed here.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        // tv_cancel is the only view routed here, and each tap opens a new dialog with this
        // activity as its listener.
        switch (view.getId()){
            case R.id.tv_cancel:
                new VerifyCancelDialog(mContext,this).show();
                break;
        }
    }

    @Override
    public void onCancelClick(String reason) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(reason);
        // Status 3 is the value refreshView shows as withdrawn (已撤销).
        optionBean.setStatus(3);
        // 撤销申请
        undoApply(optionBean);
    }

    private void undoApply(OptionBean bean){
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS){
                            // Event 7000 and result code 1 are emitted only after the server
                            // accepts the withdrawal. On a non-success code the screen stays open
                            // and shows the server message.
                            EventBusUtils.sendEvent(7000,null);
                            setResult(1);
                            finish();
                        }else {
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
        return R.layout.activity_coupon_ask_detail;
    }
}
