/*
 * Shows one bill application and lets its submitter revoke it. initViews reads the application id
 * from the intent and prepares the arrow icons and the three lists. initData then requests the
 * detail, and refreshView fills the header, the bill item lists and the approval flow from the
 * response. Which item lists appear depends on the content's operation code, and the cancel row
 * ends up visible only for a pending application at level 1. Tapping cancel opens
 * VerifyCancelDialog, whose onCancelClick sends a revoke option to the server; on success the
 * screen posts event 7000, sets result code 1 and closes.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * 账单申请详情界面
 */
public class BillAskDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener {
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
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
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_bill_detail)
    TextView tvBillDetail;
    @BindView(R.id.tv_bill_detail_now)
    TextView tvBillDetailNow;
    @BindView(R.id.rv_bill_now)
    RecyclerView rvBillNow;
    /**
     * Approval flow adapter, created in initRv over the same list object as the list field.
     */
    private CommonDetailAdapter adapter;
    /**
     * Application id from the "id" extra, 0 when the extra is absent; both the detail request and
     * the revoke request send it.
     */
    private int id;
    /**
     * Set by refreshView; until the detail has loaded it keeps its default 0, so tapping the
     * contract row early passes 0 to the contract screen.
     */
    private int contractId;
    /**
     * Flow entries; because CommonDetailAdapter holds this same list, refreshView appends to it
     * and calls notifyDataSetChanged instead of handing over a new list.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Items of the bill before the change, filled only when the operation code is 1.
     */
    private List<BillItem> billList = new ArrayList<>();
    BillverifyBillAdapter billAdapter = new BillverifyBillAdapter();
    /**
     * Items of the changed, added or deleted bill, filled for operation codes 0, 1 and 2.
     */
    private List<BillItem> billNowList = new ArrayList<>();
    BillverifyBillAdapter billNowAdapter = new BillverifyBillAdapter();
    private Drawable drawableDown;
    private Drawable drawableUp;
    /**
     * Whether rvBill is expanded; read before and flipped after each tap on tvBillDetail.
     */
    private boolean isShowDetail = false;
    private boolean isShowNow = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_ask_detail;
    }

    @Override
    public void initViews() {
        setTitle("账单申请详情");
        Intent intent = getIntent();
        // A missing extra yields 0, which is still sent to verifyDetail.
        id = intent.getIntExtra("id", 0);
        drawableDown = getDrawable(R.drawable.icon_blue_arrow_down);
        drawableUp = getDrawable(R.drawable.icon_blue_arrow_up);
        // setCompoundDrawables draws each drawable within its own bounds, so both arrows get
        // bounds of their minimum size here; without them the icons would not appear.
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        tvBillDetail.setCompoundDrawables(null, null, drawableDown, null);
        tvBillDetailNow.setCompoundDrawables(null, null, drawableUp, null);
        // The adapters created here must exist before refreshView pushes items and flows into
        // them.
        initRv();
    }

    @Override
    public void initData() {
        getApplyData();
    }

    private void initRv() {
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        billAdapter=new BillverifyBillAdapter();
        rvBill.setAdapter(billAdapter);
        rvBillNow.setLayoutManager(new LinearLayoutManager(this));
        billNowAdapter=new BillverifyBillAdapter();
        rvBillNow.setAdapter(billNowAdapter);
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    /**
     * Fills every header field, the item lists and the flow list from one detail response; it
     * appends to the lists rather than clearing them.
     */
    private void refreshView(VerifyDetailBean bean) {
        // The content is written back to JSON and parsed as BillContentBean, so whatever form the
        // response holds for content is read through BillContentBean's typed getters.
        String json = GsonUtils.toJson(bean.getContent());
        BillContentBean content = GsonUtils.fromJson(json, BillContentBean.class);
        contractId = content.getContractId();
        // Puts the village name on one line and building·apartment on the next, e.g. village "A",
        // building "B", apartment "101" gives "A", newline, "B·101".
        tvBuildName.setText(String.format("%s%n%s·%s"
                , content.getContract().getVillageName()
                , content.getContract().getBuildName()
                , content.getContract().getApartName()));
        // billAmount must be a numeric string: Double.parseDouble throws on null or non-numeric
        // text.
        tvBillNumber.setText(Constants.priceFormat(Double.parseDouble(content.getBillAmount())));


        //0新增 1对比 2删除
        switch (content.getCurrOperate()){
            // Operation 1 compares: the previous bill's items go to rvBill and the new items to
            // rvBillNow; a code outside 0, 1 and 2 fills neither list and leaves both headers as
            // laid out.
            case 1:
                tvBillDetail.setVisibility(View.VISIBLE);
                tvBillDetailNow.setVisibility(View.VISIBLE);

                //更改前账单
                billList.addAll(content.getPreBill().getItems());
                billAdapter.setNewInstance(billList);

                //更改后账单
                billNowList.addAll(content.getItems());
                billNowAdapter.setNewInstance(billNowList);

                break;
            // Operations 0 and 2 show only the single list, relabelling its header as added or
            // deleted bill details.
            case 0:
                tvBillDetail.setVisibility(View.GONE);
                tvBillDetailNow.setVisibility(View.VISIBLE);
                tvBillDetailNow.setText("新增账单明细");

                billNowList.addAll(content.getItems());
                billNowAdapter.setNewInstance(billNowList);
                break;
            case 2:

                tvBillDetail.setVisibility(View.GONE);
                tvBillDetailNow.setVisibility(View.VISIBLE);
                tvBillDetailNow.setText("删除账单明细");

                billNowList.addAll(content.getItems());
                billNowAdapter.setNewInstance(billNowList);
                break;
        }



        // Sets the status label and colour; the cancel row visibility chosen here is overridden at
        // the end of the method.
        switch (bean.getStatus()) {
            case 0: //待审核
                tvBillStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvBillStatus.setText("待审核");
                llCancel.setVisibility(View.VISIBLE);
                break;
            case 1: //已通过
                tvBillStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvBillStatus.setText("已通过");
                llCancel.setVisibility(View.GONE);
                break;
            case 2: //已驳回
                tvBillStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBillStatus.setText("已驳回");
                llCancel.setVisibility(View.GONE);
                break;
            case 3: //已撤销
                tvBillStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBillStatus.setText("已撤销");
                llCancel.setVisibility(View.GONE);
                break;
        }
        tvBillTime.setText(String.format("合同有效期：%s至%s"
                , TimeUtils.timeFormat(content.getContract().getStartTime(), getString(R.string.year_month_day))
                , TimeUtils.timeFormat(content.getContract().getEndTime(), getString(R.string.year_month_day))));
        // Days from now to the contract end: e.g. a distance of 5 shows "5天后到期", while any
        // negative distance shows "已到期".
        int dist = TimeUtils.getDistanceOfTwoDate(TimeUtils.getDateFormat(), new Date(content.getContract().getEndTime()));
        if (dist>=0) {
            tvBillDay.setText(String.format("%d天后到期",dist));
        }else{
            tvBillDay.setText("已到期");
        }

        //账单类型 0预定账单 1系统账单 2水电账单 3自定义账单 4结租账单 5退房账单 6充值账单 7记账 8暖气账单
        switch (content.getBillType()) {
            // Maps the bill type code to its label as listed above; an unknown code leaves
            // tvBillType's text unchanged.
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
            default:
                break;
        }
        tvBillPeriod.setText(String.format("%s至%s"
                , TimeUtils.timeFormat(content.getBillBeginTime(), getString(R.string.year_month_day))
                , TimeUtils.timeFormat(content.getBillEndTime(), getString(R.string.year_month_day))));
        // Appended, not replaced, so the flows appear once only as long as refreshView runs once
        // per screen.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();
        // Final rule for the cancel row: both level 1 and status 0 are needed, so a pending
        // application at level 2 hides the row that the status switch showed.
        llCancel.setVisibility(bean.getLevel() == 1 && bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the application detail on an IO thread and handles it on the main thread; AutoDispose
     * ends the subscription with the activity's lifecycle, so no callback touches views
     * afterwards.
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
                        // The waiting dialog closes before either branch, so a failed code still
                        // removes it.
                        dismissDialog();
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
     * Called by VerifyCancelDialog with the reason the user entered; status 3 marks the option as
     * a revoke.
     */
    @Override
    public void onCancelClick(String reason) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(reason);
        optionBean.setStatus(3);//审核状态, 1=同意, 2=驳回, 3=撤销
        undoApply(optionBean);
    }

    /**
     * Posts the option for this application id, using the same threading, lifecycle and error
     * handling as getApplyData.
     */
    private void undoApply(OptionBean optionBean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, optionBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Order on success: post event 7000, set result code 1 for the caller,
                            // then close this screen.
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

    /**
     * One handler for the four clickable views; each header tap toggles its own list
     * independently.
     */
    @OnClick({R.id.tv_cancel, R.id.rl_contract, R.id.tv_bill_detail, R.id.tv_bill_detail_now})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_cancel: //撤销申请
                new VerifyCancelDialog(mContext, this).show();
                break;
            // Opens the contract detail with the contractId taken from the loaded content.
            case R.id.rl_contract:
                intent = new Intent();
                intent.setClass(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", contractId);
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.tv_bill_detail:
                // Arrow and visibility follow the flag before it flips: with isShowDetail false a
                // tap shows the up arrow, makes rvBill visible and sets the flag to true.
                tvBillDetail.setCompoundDrawables(null, null, isShowDetail ? drawableDown : drawableUp, null);
                rvBill.setVisibility(isShowDetail ? View.GONE : View.VISIBLE);
                isShowDetail = !isShowDetail;
                break;
            case R.id.tv_bill_detail_now:
                tvBillDetailNow.setCompoundDrawables(null, null, isShowNow ? drawableDown : drawableUp, null);
                rvBillNow.setVisibility(isShowNow ? View.GONE : View.VISIBLE);
                isShowNow = !isShowNow;
                break;
        }
    }
}
