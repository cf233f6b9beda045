/*
 * Shows one promotion application to a reviewer and lets them approve or reject it. initViews
 * reads the record id and sets up the progress list. initData then fetches verifyDetail, and
 * refreshView fills in the status, summary, dates, remark and flows and decides whether the
 * approve/reject bar appears. Tapping tv_pass or tv_cancel opens VerifyPassDialog or
 * VerifyUnPassDialog. Their callbacks build an OptionBean with status 1 or 2 and send it with
 * verifyOption; on success the screen broadcasts event 7000, sets result 1 and finishes. Requests
 * run on the io scheduler, deliver on the main thread and are tied to the activity lifecycle.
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
import braneto.com.sighome.sigguanjia.utils.MathUtil;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.ActiveContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * des:活动审核详情
 */
public class ActiVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_act_name)
    TextView tvActName;
    @BindView(R.id.tv_act_time)
    TextView tvActTime;
    @BindView(R.id.tv_act_status)
    TextView tvActStatus;
    @BindView(R.id.tv_act_type)
    TextView tvActType;
     @BindView(R.id.tv_act_content)
    TextView tvActContent;
    private CommonDetailAdapter adapter;
    /**
     * The adapter keeps this exact instance, so refreshView adds to it in place and then notifies
     * the adapter.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Record id from the "id" intent extra, 0 when the extra is missing. Both the detail request
     * and the review request use it.
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_verify_detail;
    }

    @Override
    public void initViews() {
        setTitle("活动审核详情");
        id = getIntent().getIntExtra("id", 0);
        initRv();
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    private void refreshView(VerifyDetailBean bean) {
        // The untyped content is round-tripped through JSON to read it as ActiveContentBean.
        ActiveContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), ActiveContentBean.class);
        // Status 0 is pending, 1 approved, 2 rejected and 3 withdrawn. A value outside these
        // leaves the status text untouched.
        switch (bean.getStatus()) {
            case 0:
                tvActStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvActStatus.setText("待审核");
                break;
            case 1:
                tvActStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvActStatus.setText("已通过");
                break;
            case 2:
                tvActStatus.setTextColor(Color.parseColor("#FF5858"));
                tvActStatus.setText("已驳回");
                break;
            case 3:
                tvActStatus.setTextColor(Color.parseColor("#FF5858"));
                tvActStatus.setText("已撤销");
                break;
        }
        // The bar needs two things: the caller's "status" extra must equal 0, and the record must
        // still be at status 0. A missing extra defaults to 1 and hides the bar, so a record
        // already decided on the server stays read-only even if the caller passed 0.
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // valueType 0 is a fixed reduction, for example minCost 100 and value 20 shown as 满100减20.
        // Both strings must parse as doubles, or Double.parseDouble throws.
        if (contentBean.getPromotionDetail().getValueType() == 0) {
            tvActType.setText("满减活动");
            tvActName.setText(String.format("满%s减%s", MathUtil.numberPointOfTwo(Double.parseDouble(contentBean.getPromotionDetail().getMinCost())), MathUtil.numberPointOfTwo(Double.parseDouble(contentBean.getPromotionDetail().getValue()))));
        } else {
            tvActType.setText("满折活动");
            tvActName.setText(String.format("满%s元%s折", MathUtil.numberPointOfTwo(Double.parseDouble(contentBean.getPromotionDetail().getMinCost())), MathUtil.numberPointOfOne(Double.parseDouble(contentBean.getPromotionDetail().getValue()) * 10)));
        }
        // Both dates are formatted as yyyy-MM-dd by TimeUtils.timeFormat.
        tvActTime.setText(String.format("活动时间：%s至%s", TimeUtils.timeFormat(contentBean.getPromotionDetail().getStartTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(contentBean.getPromotionDetail().getEndTime(), "yyyy-MM-dd")));
        tvActContent.setText(contentBean.getRemark());
        // Flows are appended to the shared list, then the whole list is redrawn.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    /**
     * 获取审核详情
     */
    private void getVerifyData() {
        // The dialog is closed in both onNext and showErrorMessage.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ActiVerifyDetailActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {

                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A non-success code also arrives here; only its message is toasted and
                        // the view stays empty.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable responeThrowable) {
                        // The base error handling runs first, then the dialog is closed and the
                        // error message is shown.
                        super.showErrorMessage(responeThrowable);
                        dismissDialog();
                        ToastUtils.showToast(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Both buttons share this handler. Each one only opens a dialog; the request itself is sent
     * from the dialog's callback.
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

    /**
     * 审核
     */
    private void operationVerify(OptionBean bean) {
        // Approve and reject both go through here; only the status inside the OptionBean differs.
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ActiVerifyDetailActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {

                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // On success, event 7000 is broadcast, result 1 is set for the caller
                            // and the screen closes. On failure the screen stays open for another
                            // attempt.
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable responeThrowable) {
                        super.showErrorMessage(responeThrowable);
                        dismissDialog();
                        ToastUtils.showToast(responeThrowable.getMessage());
                    }
                });
    }

    @Override
    public void onRejectClick(String value) {
        OptionBean bean = new OptionBean();
        bean.setContent(value);
        // Status 2 matches the rejected label in refreshView. The dialog's text is sent as the
        // content.
        bean.setStatus(2);
        operationVerify(bean);
    }

    @Override
    public void onPassClick(String value) {
        OptionBean bean = new OptionBean();
        bean.setContent(value);
        // Status 1 matches the approved label. The dialog's text is sent as the content.
        bean.setStatus(1);
        operationVerify(bean);
    }
}
