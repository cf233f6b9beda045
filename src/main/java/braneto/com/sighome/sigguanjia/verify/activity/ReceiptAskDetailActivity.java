/*
 * Shows one invoice-application approval record and lets it be revoked. initViews reads the record
 * id from the intent, prepares the expand and collapse arrows and sets up two lists. initData then
 * calls getApplyData, which fetches the record off the main thread and passes it to refreshView on
 * the main thread. refreshView fills in the header, status, invoice details, bill list and
 * approval-flow list, and decides whether the cancel row is shown. A cancel tap opens
 * VerifyCancelDialog, whose callback onCancelClick sends a status change through undoApply and
 * closes the screen on success.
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
import braneto.com.sighome.sigguanjia.verify.adapter.ReceiptVerifyDetailBillAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.BillBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReceiptContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * The activity registers itself as the cancel dialog's listener, so the reason the user confirms
 * comes back through onCancelClick.
 */
public class ReceiptAskDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener {

    @BindView(R.id.tv_receipt_title)
    TextView tvReceiptTitle;
    @BindView(R.id.tv_receipt_status)
    TextView tvReceiptStatus;
    @BindView(R.id.tv_receipt_period)
    TextView tvReceiptPeriod;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_receipt_number)
    TextView tvReceiptNumber;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_receipt_header)
    TextView tvReceiptHeader;
    @BindView(R.id.tv_receipt_mark)
    TextView tvReceiptMark;
    @BindView(R.id.tv_receipt_bank)
    TextView tvReceiptBank;
    @BindView(R.id.ll_receipt_bank)
    LinearLayout llReceiptBank;
    @BindView(R.id.ll_receipt_account)
    LinearLayout llReceiptAccount;
    @BindView(R.id.tv_receipt_address)
    TextView tvReceiptAddress;
    @BindView(R.id.ll_receipt_address)
    LinearLayout llReceiptAddress;
    @BindView(R.id.tv_receipt_remark)
    TextView tvReceiptRemark;
    @BindView(R.id.ll_receipt_remark)
    LinearLayout llReceiptRemark;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;
    @BindView(R.id.tv_receipt_account)
    TextView tvReceiptAccount;
    TextView tvReceiptHeaderType;
    @BindView(R.id.tv_contract_type)
    TextView tvContractType;

    private CommonDetailAdapter adapter;
    /**
     * The flow adapter is given this exact list. refreshView appends to it and then calls
     * notifyDataSetChanged, so replacing the reference would cut it off from the adapter.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Holds the bills shown in rvBill. refreshView appends to it and then hands it to billAdapter.
     */
    private List<BillBean> billList = new ArrayList<>();
    private ReceiptVerifyDetailBillAdapter billAdapter;
    /**
     * The record id comes from the "id" intent extra and is 0 when the extra is absent. The detail
     * request and the revoke request both use it.
     */
    private int id;
    /**
     * The toggle in onViewClicked swaps these arrow icons on tvShowMore, and initViews sets their
     * bounds.
     */
    private Drawable drawableDown;
    private Drawable drawableUp;
    /**
     * Records whether the four extra invoice rows are expanded. It starts false to match the down
     * arrow that initViews sets.
     */
    private boolean isShowMore = false;

    /**
     * refreshView sets this from the response's contract info, and it is sent as the contractId
     * extra when contract detail opens. It stays 0 until data arrives.
     */
    private int contractId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_ask_detail;
    }

    @Override
    public void initViews() {
        setTitle("发票申请详情");
        id = getIntent().getIntExtra("id", 0);
        drawableDown = getDrawable(R.drawable.icon_drop_down);
        drawableUp = getDrawable(R.drawable.icon_drop_up);
        // setCompoundDrawables draws each drawable at its own bounds, unlike the intrinsic-bounds
        // variant. Without these two calls the icons would have zero size and not appear.
        drawableDown.setBounds(0, 0, drawableDown.getIntrinsicWidth(), drawableDown.getIntrinsicHeight());
        drawableUp.setBounds(0, 0, drawableUp.getIntrinsicWidth(), drawableUp.getIntrinsicHeight());
        tvShowMore.setCompoundDrawables(null, null, drawableDown, null);
        // The adapters must exist before the response from initData reaches refreshView, because
        // refreshView writes into them.
        initRv();
    }

    @Override
    public void initData() {
        getApplyData();
    }

    private void initRv() {
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new ReceiptVerifyDetailBillAdapter();
        rvBill.setAdapter(billAdapter);
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list field itself. That is why refreshView can append and
        // notify instead of passing in new data.
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    private void refreshView(VerifyDetailBean bean) {
        // Whatever object getContent returns is turned into a ReceiptContentBean by serializing it
        // to JSON and parsing it back. If this yields null, every UI update below is skipped.
        ReceiptContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), ReceiptContentBean.class);
        if (contentBean != null) {

            // Only the first bill decides the label. For example, a first bill with a non-empty
            // epContractId shows the enterprise-contract text. A null or empty bill list, or an
            // empty id, shows the personal-contract text.
            if (contentBean.getBills() != null && !contentBean.getBills().isEmpty() && contentBean.getBills().get(0).getEpContractId() != null && contentBean.getBills().get(0).getEpContractId().length() > 0) {
                tvContractType.setText("企业合同");
            } else {
                tvContractType.setText("个人合同");
            }

            // Captured here so that onViewClicked can open the contract later.
            contractId = contentBean.getContractInfo().getContractId();
            // The village name goes on the first line and building·apartment on the second. For
            // example, village A, building 3 and apartment 101 give "A", a line break, then
            // "3·101".
            tvReceiptTitle.setText(String.format("%s%n%s·%s", contentBean.getVillageName(), contentBean.getBuildName(), contentBean.getApartName()));
            // Both timestamps are shown as yyyy-MM-dd through TimeUtils.
            tvReceiptPeriod.setText(String.format("合同有效期：%s至%s", TimeUtils.timeFormat(contentBean.getStartTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(contentBean.getEndTime(), "yyyy-MM-dd")));
            // Status 0 is pending, 1 approved, 2 rejected and 3 revoked, each with its own colour.
            // Any other value leaves the status text and the cancel row unchanged.
            switch (bean.getStatus()) {
                case 0:
                    tvReceiptStatus.setTextColor(Color.parseColor("#FF9F40"));
                    tvReceiptStatus.setText("待审核");
                    llCancel.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvReceiptStatus.setTextColor(Color.parseColor("#5B84FF"));
                    tvReceiptStatus.setText("已通过");
                    llCancel.setVisibility(View.GONE);
                    break;
                case 2:
                    tvReceiptStatus.setTextColor(Color.parseColor("#FF5858"));
                    tvReceiptStatus.setText("已驳回");
                    llCancel.setVisibility(View.GONE);
                    break;
                case 3:
                    tvReceiptStatus.setTextColor(Color.parseColor("#FF5858"));
                    tvReceiptStatus.setText("已撤销");
                    llCancel.setVisibility(View.GONE);
                    break;
            }

            // Only type 0 shows the ordinary-invoice label. Every other value shows the
            // VAT-invoice label.
            if (contentBean.getType() == 0) {
                tvReceiptType.setText("申请普通发票");
            } else {
                tvReceiptType.setText("申请增值税发票");
            }
            // The amount arrives as a string and is parsed to double before priceFormat. A
            // non-numeric string makes parseDouble throw NumberFormatException.
            tvReceiptNumber.setText(Constants.priceFormat(Double.parseDouble(contentBean.getAmount())));

            // this view has no layout binding, so it may be null
            if (tvReceiptHeaderType != null) {
                // Title type 0 shows the company-header label, and any other value shows the
                // personal one.
                if (contentBean.getTitleType() == 0) {
                    tvReceiptHeaderType.setText("公司抬头");
                } else {
                    tvReceiptHeaderType.setText("个人抬头");
                }
            }

            tvReceiptHeader.setText(contentBean.getTitle());
            tvReceiptMark.setText(contentBean.getNumber());
            tvReceiptBank.setText(contentBean.getBankName());
            tvReceiptAccount.setText(contentBean.getBankAccount());
            tvReceiptAddress.setText(contentBean.getAddress());
            tvReceiptRemark.setText(contentBean.getRemark());
            // A null getBills adds nothing. The same list instance is handed to the adapter.
            if (null != contentBean.getBills()) {
                billList.addAll(contentBean.getBills());
            }
            // This runs even when getBills is null, so the adapter always receives billList, which
            // may be empty.
            billAdapter.setNewInstance(billList);
            // Flows are appended to the adapter's own list, and then the whole list is redrawn.
            list.addAll(bean.getFlows());
            adapter.notifyDataSetChanged();

            // This check overrides the visibility chosen in the switch. For status 0 the cancel
            // row stays visible only when level is 1, so status 0 with level 2 ends up hidden.
            if (bean.getLevel() == 1 && bean.getStatus() == 0) {
                llCancel.setVisibility(View.VISIBLE);
            } else {
                llCancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取审核详情
     */
    private void getApplyData() {
        // The waiting dialog is dismissed on both the response path and the error path below.
        showWaitingDialog("加载中...");
        // The request runs on the io scheduler and its results arrive on the main thread.
        // AutoDispose ties the subscription to this activity's lifecycle, so the callbacks stop
        // once the activity ends.
        RetrofitUitls.getApi()
                .verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> resultBaseResponse) {
                        dismissDialog();
                        // A non-success code leaves the screen unfilled and only shows the
                        // server's message.
                        if (resultBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(resultBaseResponse.getData());
                        } else {
                            ToastUtils.showToast(resultBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        // The base handling runs first, then the dialog is closed and the
                        // throwable's message is shown.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * The annotation covers only tv_cancel and tv_show_more. The binding class attaches the actual
     * listeners.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_show_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens personal contract detail with the contractId captured in refreshView.
            case R.id.rl_contract:
                Intent intent = new Intent();
                intent.setClass(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", contractId);
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.tv_cancel:
                // The dialog reports the confirmed reason back through onCancelClick, because this
                // activity is passed to it as the listener.
                new VerifyCancelDialog(mContext, this).show();
                break;
            case R.id.tv_show_more:
                // When expanded, hide the account, address, bank and remark rows, set the "查看全部"
                // text and show the down arrow. When collapsed, show those rows with the "收起" text
                // and the up arrow.
                if (isShowMore) {
                    llReceiptAccount.setVisibility(View.GONE);
                    llReceiptAddress.setVisibility(View.GONE);
                    llReceiptBank.setVisibility(View.GONE);
                    llReceiptRemark.setVisibility(View.GONE);
                    tvShowMore.setText("查看全部");
                    tvShowMore.setCompoundDrawables(null, null, drawableDown, null);
                } else {
                    llReceiptAccount.setVisibility(View.VISIBLE);
                    llReceiptAddress.setVisibility(View.VISIBLE);
                    llReceiptBank.setVisibility(View.VISIBLE);
                    llReceiptRemark.setVisibility(View.VISIBLE);
                    tvShowMore.setText("收起");
                    tvShowMore.setCompoundDrawables(null, null, drawableUp, null);
                }
                // The flag flips after either branch, so each tap reverses the last one.
                isShowMore = !isShowMore;
                break;
        }
    }

    @Override
    public void onCancelClick(String content) {
        // Status 3 matches the revoked label in refreshView, and the dialog's text is sent as the
        // content.
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(3);
        undoApply(bean);
    }

    /**
     * 撤销申请
     */
    private void undoApply(OptionBean bean) {
        // The record id used is the one read in initViews, not one taken from the response.
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi()
                .verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> resultBaseResponse) {
                        dismissDialog();
                        // On success it posts event 7000 with no payload, sets result code 1 and
                        // finishes. On failure the screen stays open and shows the message.
                        if (resultBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(resultBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // Errors are handled as in getApplyData: base handling first, then the
                        // dialog is closed and the message is shown.
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }
}
