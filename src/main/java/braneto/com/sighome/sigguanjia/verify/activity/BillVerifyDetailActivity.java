/*
 * Shows one bill-audit record, loaded by the "id" intent extra, and lets the reviewer approve or
 * reject it. initViews prepares the arrow icons and the three lists, and initData then calls
 * getVerifyData. That request fills the screen through refreshView, which also stores contractId
 * for the contract link. The approve and reject dialogs report back through onPassClick and
 * onRejectClick, which both go through operationVerify. A successful operation broadcasts event
 * 7000, sets result 1 and closes the screen.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import java.util.Date;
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
import braneto.com.sighome.sigguanjia.verify.adapter.BillverifyBillAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.BillContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

public class BillVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {


    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.tv_bill_status)
    TextView tvBillStatus;
    @BindView(R.id.tv_bill_time)
    TextView tvBillTime;
    @BindView(R.id.tv_bill_day)
    TextView tvBillDay;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.tv_bill_period)
    TextView tvBillPeriod;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_bill_detail)
    TextView tvBillDetail;
    @BindView(R.id.tv_bill_detail_now)
    TextView tvBillDetailNow;
    @BindView(R.id.rv_bill_now)
    RecyclerView rvBillNow;

    /**
     * id is read once in initViews and defaults to 0. contractId stays 0 until refreshView runs,
     * so tapping the contract row before the data arrives passes 0.
     */
    private int id, contractId;
    /**
     * This same list instance is handed to CommonDetailAdapter in initRv, so refreshView only
     * appends to it and then calls notifyDataSetChanged.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;

    private List<BillItem> billList=new ArrayList<>();
    /**
     * initRv replaces both adapters with the instances that are actually attached to rvBill and
     * rvBillNow.
     */
    BillverifyBillAdapter billAdapter = new BillverifyBillAdapter();
    private List<BillItem> billNowList=new ArrayList<>();
    BillverifyBillAdapter billNowAdapter = new BillverifyBillAdapter();
    private Drawable arrowDown, arrowUp;
    /**
     * Both flags start false, which matches the down arrow set in initViews. Each flag flips on
     * every tap of its header.
     */
    private boolean isShowDetail=false,isShowNow=false;

    @Override
    public void initViews() {
        setTitle("账单审核详情");
        id = getIntent().getIntExtra("id", 0);
        arrowDown = getDrawable(R.drawable.icon_blue_arrow_down);
        arrowUp = getDrawable(R.drawable.icon_blue_arrow_up);
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds must be set
        // here or the arrows would have zero size.
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        tvBillDetail.setCompoundDrawables(null, null, arrowDown, null);
        tvBillDetailNow.setCompoundDrawables(null, null, arrowDown, null);
        // The adapters must be attached before getVerifyData can deliver data, because refreshView
        // pushes items into them.
        initRv();
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    private void initRv() {

        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(billAdapter=new BillverifyBillAdapter());

        rvBillNow.setLayoutManager(new LinearLayoutManager(this));
        rvBillNow.setAdapter(billNowAdapter=new BillverifyBillAdapter());

        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        rvProgress.setAdapter(adapter = new CommonDetailAdapter(this, list));

    }

    private void refreshView(VerifyDetailBean bean) {
        // The content is serialised to JSON and parsed back as BillContentBean to turn the loosely
        // typed content into that bean.
        BillContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), BillContentBean.class);
        contractId = contentBean.getContractId();
        // %n inserts a line separator, so the village name sits on the first line and
        // "build·apart" on the second.
        tvBuildName.setText(String.format("%s%n%s·%s", contentBean.getContract().getVillageName(), contentBean.getContract().getBuildName(), contentBean.getContract().getApartName()));
        // Double.parseDouble throws NumberFormatException on a non-numeric amount and
        // NullPointerException on null.
        tvBillNumber.setText(Constants.priceFormat(Double.parseDouble(contentBean.getBillAmount())));
        // currOperate picks which item lists appear: 0 shows only added items, 1 shows the
        // previous bill's items plus the current ones, and 2 shows only deleted items. Case 1
        // keeps the header texts from the layout. Any other value leaves both lists empty and the
        // headers as the layout sets them.
        switch (contentBean.getCurrOperate()){
            case 0:
                tvBillDetail.setVisibility(View.GONE);
                tvBillDetailNow.setVisibility(View.VISIBLE);
                tvBillDetailNow.setText("新增账单明细");
                billNowList.addAll(contentBean.getItems());
                billNowAdapter.setNewInstance(billNowList);
                break;
            case 1:
                tvBillDetail.setVisibility(View.VISIBLE);
                tvBillDetailNow.setVisibility(View.VISIBLE);
                billList.addAll(contentBean.getPreBill().getItems());
                billAdapter.setNewInstance(billList);
                billNowList.addAll(contentBean.getItems());
                billNowAdapter.setNewInstance(billNowList);
                break;
            case 2:
                tvBillDetail.setVisibility(View.GONE);
                tvBillDetailNow.setVisibility(View.VISIBLE);
                tvBillDetailNow.setText("删除账单明细");
                billNowList.addAll(contentBean.getItems());
                billNowAdapter.setNewInstance(billNowList);
                break;
        }

        // Status 0 is pending, 1 passed, 2 rejected and 3 revoked, each with its own colour. Any
        // other value leaves tvBillStatus unchanged.
        switch (bean.getStatus()) {
            case 0:
                tvBillStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvBillStatus.setText("待审核");
                break;
            case 1:
                tvBillStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvBillStatus.setText("已通过");
                break;
            case 2:
                tvBillStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBillStatus.setText("已驳回");
                break;
            case 3:
                tvBillStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBillStatus.setText("已撤销");
                break;
        }
        // The approve/reject bar shows only when the caller passed status 0 and the record itself
        // is still pending. A missing extra defaults to 1, which hides the bar.
        llOperation.setVisibility((getIntent().getIntExtra("status", 1) == 0 && bean.getStatus() == 0) ? View.VISIBLE : View.GONE);
        tvBillTime.setText(String.format("合同有效期：%s至%s", TimeUtils.timeFormat(contentBean.getContract().getStartTime(),
                getString(R.string.year_month_day)), TimeUtils.timeFormat(contentBean.getContract().getEndTime(), getString(R.string.year_month_day))));
        // Adding 1 shifts the distance: a returned distance of 0 shows "1天后到期", and -1 becomes 0
        // and still shows "0天后到期". Only a distance of -2 or less shows "已到期".
        int dayFromEnd = TimeUtils.getDistanceOfTwoDate(new Date(), new Date(contentBean.getContract().getEndTime())) + 1;
        if (dayFromEnd >= 0) {
            tvBillDay.setText(String.format("%d天后到期", dayFromEnd));
        } else {
            tvBillDay.setText("已到期");
        }
        // Bill types 0 to 8 map to fixed labels. Any other value leaves tvBillType unchanged.
        switch (contentBean.getBillType()) {
            case 0:
                tvBillType.setText("预定账单");
                break;
            case 1:
                tvBillType.setText("系统账单");
                break;
            case 2:
                tvBillType.setText("水电账单");
                break;
            case 3:
                tvBillType.setText("自定义账单");
                break;
            case 4:
                tvBillType.setText("结租账单");
                break;
            case 5:
                tvBillType.setText("退房账单");
                break;
            case 6:
                tvBillType.setText("充值账单");
                break;
            case 7:
                tvBillType.setText("记账");
                break;
            case 8:
                tvBillType.setText("暖气账单");
                break;
        }

        tvBillPeriod.setText(String.format("账单周期:%s至%s", TimeUtils.timeFormat(contentBean.getBillBeginTime(),
                getString(R.string.year_month_day)), TimeUtils.timeFormat(contentBean.getBillEndTime(), getString(R.string.year_month_day))));

        //待办时间线
        list.addAll(bean.getFlows());
        // list is the adapter's own backing list, so a full refresh is enough to show the appended
        // flows.
        adapter.notifyDataSetChanged();

    }

    /**
     * The request runs on the IO scheduler and delivers on the main thread. AutoDispose ties the
     * subscription to this activity's lifecycle, so callbacks stop once the screen is destroyed.
     * The waiting dialog is dismissed on both the response path and the error path.
     */
    private void getVerifyData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A non-success code only shows the server message. The screen then stays
                        // empty and refreshView is not called.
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
     * The contract row, the two decision buttons and the two collapsible list headers all share
     * this handler.
     */
    @OnClick({R.id.rl_contract, R.id.tv_cancel, R.id.tv_pass,R.id.tv_bill_detail,R.id.tv_bill_detail_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_contract:
                Intent intent = new Intent();
                intent.setClass(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", contractId);
                // The stored contractId is forwarded, so its value depends on whether refreshView
                // has already run.
                ActivityUtils.startActivity(BillVerifyDetailActivity.this, intent);
                break;
            case R.id.tv_cancel:
                // The activity passes itself as the dialog's listener, and the dialog's result
                // comes back through onPassClick or onRejectClick.
                new VerifyUnPassDialog(mContext, BillVerifyDetailActivity.this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, BillVerifyDetailActivity.this).show();
                break;
            case R.id.tv_bill_detail:
                // The icon and visibility are chosen from the old flag before it flips. For
                // example, with isShowDetail false the header gets the up arrow, rvBill becomes
                // VISIBLE and the flag becomes true.
                tvBillDetail.setCompoundDrawables(null,null,isShowDetail?arrowDown:arrowUp,null);
                rvBill.setVisibility(isShowDetail?View.GONE:View.VISIBLE);
                isShowDetail=!isShowDetail;
                break;
            case R.id.tv_bill_detail_now:
                tvBillDetailNow.setCompoundDrawables(null,null,isShowNow?arrowDown:arrowUp,null);
                rvBillNow.setVisibility(isShowNow?View.GONE:View.VISIBLE);
                isShowNow=!isShowNow;
                break;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_verify_detail;
    }


    @Override
    public void onPassClick(String content) {
        // Status 1 marks approval. onRejectClick builds the same bean with status 2.
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    @Override
    public void onRejectClick(String content) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }

    /**
     * On success the method broadcasts event 7000 with no payload, sets result code 1 and
     * finishes. A failure code or error only shows a toast and keeps the screen open, so the
     * reviewer can retry.
     */
    private void operationVerify(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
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
