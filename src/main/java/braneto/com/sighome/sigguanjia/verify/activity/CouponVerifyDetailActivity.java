/*
 * Shows one coupon approval request, fetched by id, and lets the reviewer pass or reject it.
 * initViews reads the "id" extra and attaches the flow adapter to the shared list. initData then
 * calls getVerifyData, and a successful response goes through refreshView into the coupon texts, a
 * coloured status label and the flow list. The two operation buttons open a reject or pass dialog.
 * Their callbacks build an OptionBean with status 2 or 1 and send it through operationVerify. Both
 * requests subscribe on the io scheduler, deliver on the main thread and are disposed with this
 * activity's lifecycle.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 优惠券审核详情
 *
 */
public class CouponVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener,VerifyPassDialog.OnClickListener{
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_coupon_period)
    TextView tvCouponPeriod;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.tv_coupon_detail)
    TextView tvCouponDetail;
    @BindView(R.id.tv_coupon_status)
    TextView tvCouponStatus;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    /**
     * Backing list shared by reference with the adapter built in initRv, so refreshView only has
     * to fill it and notify the adapter.
     */
    private List<FlowBean> list=new ArrayList<>();
    private CommonDetailAdapter adapter;
    /**
     * Request id from the intent; the same value is sent to both verifyDetail and verifyOption.
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_verify_detail;
    }

    @Override
    public void initViews() {
        setTitle("优惠券审核详情");
        // A missing extra gives 0, which is still sent unchanged to the server.
        id = getIntent().getIntExtra("id",0);
        // The adapter must exist before any response arrives, because refreshView calls
        // notifyDataSetChanged on it.
        initRv();
    }


    private void refreshView(VerifyDetailBean data) {
        // The content object is serialised to JSON and parsed back as CouponContentBean, so
        // whatever type getContent returns is mapped onto the bean by matching field names.
        String json = GsonUtils.toJson(data.getContent());
        CouponContentBean couponBean = GsonUtils.fromJson(json, CouponContentBean.class);
        tvCouponTitle.setText(couponBean.getCouponDefinitionDTO().getCouponName());
        // Status 0 is shown as pending in orange and 1 as passed in blue. Status 2 and 3 are shown
        // as rejected and revoked, both in red. Any other value leaves the label as the layout
        // defines it.
        switch (data.getStatus()){
            case 0:

                tvCouponStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvCouponStatus.setText("待审核");
                break;
            case 1:

                tvCouponStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvCouponStatus.setText("已通过");
                break;
            case 2:
                tvCouponStatus.setTextColor(Color.parseColor("#FF5858"));
                tvCouponStatus.setText("已驳回");
                break;
            case 3:
                tvCouponStatus.setTextColor(Color.parseColor("#FF5858"));
                tvCouponStatus.setText("已撤销");
                break;
        }
        // The operation bar is visible only when the caller passed status 0 and the server also
        // reports 0. A missing extra defaults to 1 and keeps it hidden. For example, extra 0 with
        // server status 1 gives GONE.
        llOperation.setVisibility(getIntent().getIntExtra("status",1)==0&&data.getStatus()==0?View.VISIBLE:View.GONE);
        // Both the start and end times are formatted with the same year_month_day pattern
        // resource.
        tvCouponPeriod.setText(String.format("活动时间：%s至%s", TimeUtils.timeFormat(couponBean.getCouponDefinitionDTO().getStartTime(),getString(R.string.year_month_day)),TimeUtils.timeFormat(couponBean.getCouponDefinitionDTO().getEndTime(),getString(R.string.year_month_day))));
        tvCouponDetail.setText(couponBean.getCouponDefinitionDTO().getDescription());
        // Flows are appended to the list the adapter already holds, then the adapter is told the
        // whole data set changed.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
    }





    @Override
    public void initData() {
        getVerifyData();
    }
    //获取审核详情
    private void getVerifyData(){
        // The waiting dialog is dismissed in both onNext and showErrorMessage, so it closes on
        // either outcome.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CouponVerifyDetailActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> baseResponse) {
                        dismissDialog();
                        // On a non-success code only the server message is toasted and the screen
                        // keeps its layout defaults.
                        if(baseResponse.getCode()==BaseResponse.CODE_SUCCESS){
                            refreshView(baseResponse.getData());
                        }else{
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // The base handler runs first, then the dialog is closed and the
                        // throwable's message is toasted.
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    /**
     * tv_cancel opens the reject dialog and tv_pass opens the pass dialog. This activity is passed
     * as the listener, so the reviewer's input comes back through onRejectClick or onPassClick.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pass})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext,this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext,this).show();
                break;
        }
    }

    @Override
    public void onPassClick(String content) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    @Override
    public void onRejectClick(String reason) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(reason);
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }
    /**
     * On success it sends event 7000 with a null payload, sets result code 1 and finishes. On a
     * failure code or an error it only toasts and stays open, so the reviewer can try again.
     */
    private void operationVerify(OptionBean option){
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi()
                .verifyOption(id,option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CouponVerifyDetailActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> baseResponse) {
                        dismissDialog();
                        if(baseResponse.getCode()==BaseResponse.CODE_SUCCESS){
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        }else{
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }
}
