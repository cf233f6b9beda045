/*
 * Shows one promotion application to the person who applied and lets them withdraw it while it is
 * still pending. initViews reads the record id from the intent and sets up the progress list.
 * initData then fetches the detail with verifyDetail, and on success refreshView fills in the
 * status, promotion summary, dates, remark and flow list. Tapping cancel opens VerifyCancelDialog;
 * its callback sends status 3 through verifyOption, and a successful reply broadcasts event 7000,
 * sets result 1 and closes the screen. Both requests run on the io scheduler, deliver on the main
 * thread and are tied to this activity's lifecycle.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * des:活动申请详情
 */
public class ActiAskDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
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
     * This is the backing list handed to CommonDetailAdapter in initRv. refreshView appends to
     * this same instance and then notifies, so reassigning the field would leave the adapter
     * showing the old list.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Record id from the "id" intent extra, 0 when the extra is absent. Both the detail request
     * and the withdraw request use it.
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_ask_detail;
    }

    @Override
    public void initViews() {
        setTitle("活动申请详情");
        id = getIntent().getIntExtra("id", 0);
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

    private void refreshView(VerifyDetailBean bean) {
        // The content arrives as an untyped object, so it is serialized back to JSON and parsed as
        // ActiveContentBean to reach the promotion fields.
        ActiveContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), ActiveContentBean.class);
        // Status 0 is pending, 1 approved, 2 rejected and 3 withdrawn, each with its own label and
        // colour. Any other value matches no case and leaves the status text as it was.
        switch (bean.getStatus()) {
            case 0:
                tvActStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvActStatus.setText("待审核");
                llCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvActStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvActStatus.setText("已通过");
                llCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvActStatus.setTextColor(Color.parseColor("#FF5858"));
                tvActStatus.setText("已驳回");
                llCancel.setVisibility(View.GONE);
                break;
            case 3:
                tvActStatus.setTextColor(Color.parseColor("#FF5858"));
                tvActStatus.setText("已撤销");
                llCancel.setVisibility(View.GONE);
                break;
        }
        // valueType 0 is a fixed reduction: minCost 100 and value 20 read as 满100减20, with each
        // number passed through MathUtil.numberPointOfTwo. Both fields must be numeric strings, or
        // Double.parseDouble throws.
        if (contentBean.getPromotionDetail().getValueType() == 0) {
            tvActType.setText("满减活动");
            tvActName.setText(String.format("满%s减%s", MathUtil.numberPointOfTwo(Double.parseDouble(contentBean.getPromotionDetail().getMinCost())), MathUtil.numberPointOfTwo(Double.parseDouble(contentBean.getPromotionDetail().getValue()))));
        } else {
            tvActType.setText("满折活动");
            tvActName.setText(String.format("满%s元%s折", MathUtil.numberPointOfTwo(Double.parseDouble(contentBean.getPromotionDetail().getMinCost())), MathUtil.numberPointOfOne(Double.parseDouble(contentBean.getPromotionDetail().getValue()) * 10)));
        }
        // Start and end times are both formatted by TimeUtils.timeFormat with the pattern
        // yyyy-MM-dd.
        tvActTime.setText(String.format("活动时间：%s至%s", TimeUtils.timeFormat(contentBean.getPromotionDetail().getStartTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(contentBean.getPromotionDetail().getEndTime(), "yyyy-MM-dd")));
        tvActContent.setText(contentBean.getRemark());
        // Flows are appended to the list the adapter already holds rather than replacing it, and
        // then the whole list is redrawn.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();
        // This final check overrides the visibility set in the switch above. The cancel bar shows
        // only when level is 1 and status is still 0.
        llCancel.setVisibility(bean.getLevel() == 1 && bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 请求申请详情
     */
    private void getApplyData() {
        // The waiting dialog is dismissed in both onNext and showErrorMessage, so it closes
        // whether a reply or an error arrives.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ActiAskDetailActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {

                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A reply with a non-success code still reaches onNext. In that case the
                        // server message is toasted and the view stays unfilled.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable responeThrowable) {
                        // super runs first so the base subscriber's own error handling still
                        // happens; then the dialog is closed and the throwable message is toasted.
                        super.showErrorMessage(responeThrowable);
                        dismissDialog();
                        ToastUtils.showToast(responeThrowable.getMessage());
                    }
                });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyCancelDialog(mContext, this).show();
                break;
        }
    }

    @Override
    public void onCancelClick(String content) {
        // Status 3 matches the withdrawn label in refreshView. The text entered in the dialog is
        // sent as the content.
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(3);
        undoApply(bean);
    }

    /**
     * 撤销申请
     */
    private void undoApply(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ActiAskDetailActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {

                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Event 7000 is broadcast through EventBusUtils and result code 1 is
                            // returned to the caller before the screen finishes.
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
}
