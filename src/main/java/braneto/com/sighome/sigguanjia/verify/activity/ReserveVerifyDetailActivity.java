/*
 * Shows the details of one reservation approval request and lets the user approve or reject it.
 * initViews reads the request id from the intent and attaches an adapter over a shared flow list.
 * initData fetches the request, and refreshView fills the texts, the status colour, the visibility
 * of the action bar and the flow list. Tapping cancel or pass opens a dialog whose callback builds
 * an OptionBean with status 2 or 1 and posts it for the same id. On success the screen sends event
 * 7000, sets result 1 and finishes. Both requests run on an IO thread, deliver on the main thread
 * and are disposed with the activity's lifecycle.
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
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReserveContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 预定详情页
 */
public class ReserveVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {
    /**
     * Request id read from the intent extra "id", or 0 when the extra is absent. Both the detail
     * fetch and the approve/reject post send it.
     */
    private int id;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_reserve_status)
    TextView tvReserveStatus;
    @BindView(R.id.tv_reverse_time)
    TextView tvReverseTime;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.tv_renter_phone)
    TextView tvRenterPhone;
    @BindView(R.id.tv_renter_id_card)
    TextView tvRenterIdCard;
    @BindView(R.id.tv_renter_period)
    TextView tvRenterPeriod;
    @BindView(R.id.tv_renter_price)
    TextView tvRenterPrice;
    @BindView(R.id.tv_renter_deposit)
    TextView tvRenterDeposit;
    @BindView(R.id.tv_pay_period)
    TextView tvPayPeriod;
    @BindView(R.id.tv_follow_person)
    TextView tvFollowPerson;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    /**
     * The adapter is given this same list object, so refreshView only has to append to it and
     * notify the adapter.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;

    @Override
    public void initViews() {
        setTitle("预定审核详情");
        // getVerifyData and operationVerify both read this id, so it must be set before either of
        // them runs.
        id = getIntent().getIntExtra("id", 0);
        initRv();
    }

    private void initRv() {
        // The adapter must exist before refreshView runs, because refreshView calls
        // adapter.notifyDataSetChanged.
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    private void getVerifyData() {
        // The waiting dialog is dismissed both in onNext and in showErrorMessage, so it closes on
        // any outcome that reaches the subscriber.
        showWaitingDialog("加载中...");
        // The request runs on an IO thread and its result is observed on the main thread, so
        // refreshView can touch views. autoDisposable ties the subscription to this activity's
        // lifecycle so that a late response is dropped.
        RetrofitUitls.getApi().verifyDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
            @Override
            public void onNext(BaseResponse<VerifyDetailBean> response) {
                dismissDialog();
                // For any code other than CODE_SUCCESS, the server message is toasted and the
                // views keep their layout defaults.
                if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                    refreshView(response.getData());
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void showErrorMessage(Throwable error) {
                super.showErrorMessage(error);
                dismissDialog();
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    private void refreshView(VerifyDetailBean verifyDetailBean) {
        // The generic content is serialised back to JSON and parsed again as ReserveContentBean,
        // which turns the untyped payload into typed getters.
        ReserveContentBean reserveBean = GsonUtils.fromJson(GsonUtils.toJson(verifyDetailBean.getContent()), ReserveContentBean.class);
        // Status 0 shows pending in orange, 1 shows approved in blue, and 2 (rejected) and 3
        // (revoked) are shown in red. Any other value leaves the text and colour as the layout
        // sets them.
        switch (verifyDetailBean.getStatus()) {
            case 0:
                tvReserveStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvReserveStatus.setText("待审核");
                break;
            case 1:
                tvReserveStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvReserveStatus.setText("已通过");
                break;
            case 2:
                tvReserveStatus.setTextColor(Color.parseColor("#FF5858"));
                tvReserveStatus.setText("已驳回");
                break;
            case 3:
                tvReserveStatus.setTextColor(Color.parseColor("#FF5858"));
                tvReserveStatus.setText("已撤销");
                break;
            default:
                break;
        }
        // The action bar is shown only when the intent extra "status" is 0 and the server status
        // is also 0. For example, a caller that omits the extra gets the default 1, so the bar
        // stays hidden even for a pending request.
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && verifyDetailBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // %n inserts the platform line separator: the village name goes on the first line and
        // building·apartment on the second.
        tvRoomName.setText(String.format("%s%n%s·%s", reserveBean.getContract().getVillageName(), reserveBean.getContract().getBuildName(), reserveBean.getContract().getApartName()));
        // Only the part of the create time before the first space is shown; a value with no space
        // is shown whole.
        tvReverseTime.setText(verifyDetailBean.getCreateTime().split(" ")[0]);
        tvRenterName.setText(reserveBean.getReserveRenter().getRenterName());
        tvRenterPhone.setText(reserveBean.getReserveRenter().getRenterPhone());
        tvRenterIdCard.setText(reserveBean.getReserveRenter().getCertNum());
        tvRenterPeriod.setText(String.format("%s 至 %s", TimeUtils.timeFormat(reserveBean.getContract().getStartTime(), getString(R.string.year_month_day))
                , TimeUtils.timeFormat(reserveBean.getContract().getEndTime(), getString(R.string.year_month_day))));
        // The monthly rent and the deposit both go through Constants.priceFormat and get a unit
        // suffix appended: yuan per month for rent, yuan for the deposit.
        tvRenterPrice.setText(String.format("%s元/月", Constants.priceFormat(Double.valueOf(reserveBean.getContract().getActualRental()))));
        tvRenterDeposit.setText(String.format("%s元", Constants.priceFormat(Double.valueOf(reserveBean.getContract().getOrderFee()))));
        tvPayPeriod.setText(getPayment(reserveBean.getContract().getChargePeriodType()));
        tvFollowPerson.setText(reserveBean.getContract().getPrincipalName());

        // The server's flow entries are appended to the shared list, and notifyDataSetChanged then
        // redraws the progress list from it.
        list.addAll(verifyDetailBean.getFlows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_verify_detail;
    }

    /**
     * Status 1 marks approval, the same code refreshView displays as approved.
     */
    @Override
    public void onPassClick(String content) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    /**
     * Status 2 marks rejection, matching the rejected code in refreshView.
     */
    @Override
    public void onRejectClick(String content) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }

    /**
     * cancel opens the reject dialog and pass opens the approve dialog. Each dialog gets this
     * activity as its listener, so its result comes back through onRejectClick or onPassClick.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pass})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, this).show();
                break;
            default:
                break;
        }
    }

    private void operationVerify(OptionBean optionBean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, optionBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
            @Override
            public void onNext(BaseResponse<ReplyBean> response) {
                dismissDialog();
                if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                    // Event code 7000 is sent with no payload, and result code 1 is set before
                    // finishing, so the calling screen receives that result.
                    EventBusUtils.sendEvent(7000, null);
                    setResult(1);
                    finish();
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void showErrorMessage(Throwable error) {
                super.showErrorMessage(error);
                dismissDialog();
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    /**
     * 获取支付周期
     */
    private String getPayment(int chargePeriodType) {
        // Maps 0 to monthly, 1 to quarterly, 2 to half-yearly and 3 to yearly payment; any other
        // value falls through to an empty string.
        switch (chargePeriodType) {
            case 0:
                return "月付";
            case 1:
                return "季付";
            case 2:
                return "半年付";
            case 3:
                return "年付";
            default:
                break;
        }
        return "";
    }
}
