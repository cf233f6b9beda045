/*
 * Shows the detail of one signing application, fetched by the id passed in the launching intent,
 * and lets the user withdraw it. initViews reads the id and attaches the two recycler views to
 * lists that this activity owns. initData then requests the detail, and refreshView fills the
 * header fields, the status label, the contract file entry and the approval flow from the
 * response. Tapping cancel opens a VerifyCancelDialog, whose callback posts an option with status
 * 3; on success the screen sends event 7000, sets result 1 and closes. File entries open a web
 * preview only when their path passes the format check.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.FileListAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.SignContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * @class describe 签约申请详情
 */
public class SignApplyDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener, FileListAdapter.OnItemClickListener {
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_bottom_status)
    TextView tvBottomStatus;
    @BindView(R.id.tv_sign_name)
    TextView tvSignName;
    @BindView(R.id.tv_sign_phone)
    TextView tvSignPhone;
    @BindView(R.id.tv_sign_rent)
    TextView tvSignRent;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_sign_principal)
    TextView tvSignPrincipal;
    @BindView(R.id.tv_sign_principal_phone)
    TextView tvSignPrincipalPhone;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.cl_patch_content)
    ConstraintLayout clPatchContent;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    /**
     * Application id from the intent extra "id", or 0 when the extra is absent; both the detail
     * request and the option request send this value.
     */
    private int id;
    /**
     * Backing list of the progress adapter. The adapter keeps this same instance, so it must be
     * changed in place and never reassigned.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;
    /**
     * Backing list of the file adapter; refreshView clears it before adding its single contract
     * entry.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();
    private FileListAdapter fileAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_apply_detail;
    }

    @Override
    public void initViews() {
        setTitle("签约申请详情");
        id = getIntent().getIntExtra("id", 0);
        initRv();
    }

    /**
     * Each adapter holds a reference to its list, so later updates only change list or fileList
     * and call notifyDataSetChanged instead of building new adapters.
     */
    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        // Taps on file rows come back through this activity's onItemClick.
        fileAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileAdapter);

    }

    @Override
    public void initData() {
        getApplyData();
    }

    /**
     * The request runs on an IO thread and its result is handled on the main thread; AutoDispose
     * ties the subscription to this activity's lifecycle so callbacks stop arriving once that
     * scope ends.
     */
    private void getApplyData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> detailBeanBaseResponse) {
                        // The waiting dialog is closed before branching, so it closes for success
                        // and failure codes alike.
                        dismissDialog();
                        // A non-success code only shows the server message and leaves every field
                        // unfilled.
                        if (detailBeanBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(detailBeanBaseResponse.getData());
                        } else {
                            ToastUtils.showToast(detailBeanBaseResponse.getMessage());
                        }


                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // Network and conversion errors arrive here instead of onNext, so the
                        // dialog has to be dismissed here as well.
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });


    }

    /**
     * Fills the screen from one detail response. The content is round-tripped through JSON to turn
     * the loosely typed content into a SignContentBean. Content without a contract leaves the
     * contract fields as they are.
     */
    private void refreshView(VerifyDetailBean bean) {
        SignContentBean sign = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), SignContentBean.class);

        // Status 0 is pending review (orange), 1 approved (blue), 2 rejected and 3 withdrawn (both
        // red); any other value leaves the label unchanged. The visibility set in each case is
        // replaced at the end of this method.
        switch (bean.getStatus()) {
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
        // Example: village "A", building "3" and apartment "201" give "A" on the first line and
        // "3·201" on the second, because %n inserts the platform line separator.
        if (sign.getContract() != null) {
            tvRoomName.setText(String.format("%s%n%s·%s",
                    sign.getContract().getVillageName(),
                    sign.getContract().getBuildName(),
                    sign.getContract().getApartName()));
            tvSignName.setText(sign.getContract().getRenterName());
            tvSignPhone.setText(sign.getContract().getRenterPhone());
            // Both ends are formatted as yyyy-MM-dd and joined as "start 至 end", e.g. "2020-01-01
            // 至 2020-12-31".
            String rentStart = TimeUtils.timeFormat(sign.getContract().getStartTime(), "yyyy-MM-dd");
            String rentEnd = TimeUtils.timeFormat(sign.getContract().getEndTime(), "yyyy-MM-dd");
            tvSignRent.setText(String.format("%s 至 %s",
                    rentStart,
                    rentEnd));
            // A charge period type outside 0 to 4 shows an empty payment label.
            tvPayTime.setText(getPayment(sign.getContract().getChargePeriodType()));
            tvSignPrincipal.setText(sign.getContract().getPrincipalName());
            tvSignPrincipalPhone.setText(sign.getContract().getPrincipalPhone());
        }
        //补充合同文件
        if (sign.getPdfContractUrl() != null && !sign.getPdfContractUrl().isEmpty()) {
            clPatchContent.setVisibility(View.VISIBLE);
            fileList.clear();
            PersonContractDetialBean.FilesBean fileBean = new PersonContractDetialBean.FilesBean();
            //补充合同文件
            fileBean.setFileName("签约合同详情");
            fileBean.setFilePath(sign.getPdfContractUrl());
            fileList.add(fileBean);
            fileAdapter.notifyDataSetChanged();
        } else {
            clPatchContent.setVisibility(View.GONE);
        }
        // Flows are appended without clearing, so each call adds its flows after any that are
        // already shown.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();
        // This line sets the operation bar's visibility last. The bar shows only when level is 1
        // and status is 0, so a pending application at any other level hides it even though case 0
        // above made it visible.
        llOperation.setVisibility(((1 == bean.getLevel()) && (0 == bean.getStatus())) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean data) {
        // Every file row is previewed through toWeb, which checks the path first.
        toWeb(data.getFilePath());
    }

    /**
     * VerifyCancelDialog calls this with the entered reason. Status 3 matches the withdrawn label
     * that refreshView shows.
     */
    @Override
    public void onCancelClick(String desc) {
        OptionBean bean = new OptionBean();
        bean.setContent(desc);
        bean.setStatus(3);
        undoApply(bean);

    }

    /**
     * The generated binding sends tv_cancel taps here. The dialog then reports its result through
     * onCancelClick.
     */
    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                new VerifyCancelDialog(mContext, this).show();
                break;
        }
    }

    /**
     * Posts the option for this application id. On success it sends event 7000 with no payload and
     * sets result code 1 before finishing, so the caller can react; on a failure code or error the
     * screen stays open and shows a toast.
     */
    private void undoApply(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> replyBeanBaseResponse) {
                        dismissDialog();
                        if (replyBeanBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(replyBeanBaseResponse.getMessage());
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

    /**
     * 预览
     */
    public void toWeb(String path) {
        // A path accepted by RegrexUtils.isRightFormat opens WebViewFilePreviewActivity with the
        // path in the "path" extra; any other path only shows a not-supported toast.
        if (RegrexUtils.isRightFormat(path)) {
            Intent previewIntent = new Intent(mContext, WebViewFilePreviewActivity.class);
            previewIntent.putExtra("path", path);
            ActivityUtils.startActivity(previewIntent);
        } else {
            ToastUtils.showToast("该文件不支持预览");
        }
    }

    /**
     * Maps charge period types 0 to 4 to the monthly, quarterly, half-yearly, yearly and one-off
     * labels. For example, 2 returns the half-yearly label, and any value outside 0 to 4 returns
     * the empty string it starts with.
     */
    private static String getPayment(int paymentType) {
        String payMethod = "";
        switch (paymentType) {
            case 0:
                payMethod = "月付";
                break;
            case 1:
                payMethod = "季付";
                break;
            case 2:
                payMethod = "半年付";
                break;
            case 3:
                payMethod = "年付";
                break;
            case 4:
                payMethod = "一次性付清";
                break;
        }
        return payMethod;
    }
}
