/*
 * Shows one signing-approval request, fetched by its id, and lets the approver pass or reject it.
 * initViews reads the id extra and attaches two adapters to lists the activity owns: one for the
 * approval flow and one for files. initData loads the detail, and refreshView fills the text
 * fields, the status label, a single contract-file entry and the flow list; it relies on the
 * adapters initRv created. The cancel and pass buttons open dialogs whose callbacks build an
 * OptionBean with status 2 or 1 and submit it through operationVerify, which closes the screen on
 * success. A file entry opens in a preview activity only when its path passes a format check.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 签约审批详情
 */
public class SignVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener, FileListAdapter.OnItemClickListener {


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
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    /**
     * Backing list for the flow adapter, which holds this same instance, so refreshView only has
     * to add items and notify.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Backing list for the file adapter; refreshView fills it with at most one entry, the PDF
     * contract.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();
    private CommonDetailAdapter adapter;
    //文件列表
    private FileListAdapter fileAdapter;
    //申请id
    private int id;

    @Override
    public void initViews() {
        setTitle("签约审核详情");
        // Defaults to 0 when the intent has no "id" extra; the same id is used both to load the
        // detail and to submit the decision.
        id = getIntent().getIntExtra("id", 0);
        initRv();
    }

    /**
     * Each adapter is built over the activity's own list, so later clear/add plus
     * notifyDataSetChanged update the screen without new adapters. The file adapter receives this
     * activity as its item listener, so taps reach onItemClick.
     */
    private void initRv() {
        //流程进度列表
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
        //查看文件列表
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileAdapter);
    }

    @Override
    public void initData() {
        getApplyData();
    }

    /**
     * Runs the request on the io scheduler and handles it on the main thread; AutoDispose ties the
     * subscription to this activity's lifecycle so a late response is not handled after the screen
     * ends. Both outcomes dismiss the waiting dialog; a non-success code only shows the server
     * message and leaves the views unfilled.
     */
    private void getApplyData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    // Errors from the call also dismiss the dialog, and the throwable's message is
                    // shown as a toast.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void refreshView(VerifyDetailBean data) {
        // The content value is serialized to JSON and parsed again so its fields can be read as a
        // SignContentBean.
        SignContentBean bean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()),
                SignContentBean.class);
        // A status outside 0 to 3 leaves the label's text and color unchanged.
        switch (data.getStatus()) {
            case 0:
                tvBottomStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvBottomStatus.setText("待审核");
                break;
            case 1:
                tvBottomStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvBottomStatus.setText("已通过");
                break;
            case 2:
                //不通过
                tvBottomStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBottomStatus.setText("已驳回");
                break;
            case 3:
                //撤回
                tvBottomStatus.setTextColor(Color.parseColor("#FF5858"));
                tvBottomStatus.setText("已撤销");
                break;
        }
        // Buttons appear only when the caller passed status 0 and the server also reports 0. A
        // missing extra defaults to 1, which hides them; for example, opened with 0 while the
        // server already reports 1 gives GONE.
        int status = getIntent().getIntExtra("status", 1);
        llOperation.setVisibility(status == 0 && data.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // Content without a contract leaves the contract fields as they are.
        if (bean.getContract() != null) {
            // %n puts the village name on the first line, and building·apartment on the second.
            tvRoomName.setText(String.format("%s%n%s·%s", bean.getContract().getVillageName(),
                    bean.getContract().getBuildName(), bean.getContract().getApartName()));
            tvSignName.setText(bean.getContract().getRenterName());
            tvSignPhone.setText(bean.getContract().getRenterPhone());
            // Both ends are formatted as yyyy-MM-dd and joined with " 至 ", e.g. a start and end
            // date become "start 至 end".
            tvSignRent.setText(String.format("%s 至 %s", TimeUtils.timeFormat(bean.getContract().getStartTime(),
                    "yyyy-MM-dd"), TimeUtils.timeFormat(bean.getContract().getEndTime(), "yyyy-MM-dd")));
            tvPayTime.setText(getPayment(bean.getContract().getChargePeriodType()));
            tvSignPrincipal.setText(bean.getContract().getPrincipalName());
            tvSignPrincipalPhone.setText(bean.getContract().getPrincipalPhone());
        }
        // Only a non-null, non-empty PDF URL shows the file section. It is wrapped as a single
        // FilesBean so the shared file adapter and its click path can be reused.
        if (bean.getPdfContractUrl() != null && !bean.getPdfContractUrl().isEmpty()) {
            clPatchContent.setVisibility(View.VISIBLE);
            // Clearing first keeps the list at exactly this one entry if refreshView runs again.
            fileList.clear();
            PersonContractDetialBean.FilesBean detialBean = new PersonContractDetialBean.FilesBean();
            detialBean.setFileName("签约合同详情");
            detialBean.setFilePath(bean.getPdfContractUrl());
            fileList.add(detialBean);
            fileAdapter.notifyDataSetChanged();
        } else {
            clPatchContent.setVisibility(View.GONE);
        }
        //流程列表
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
    }

    /**
     * Callback from the pass dialog; the remark travels with status 1.
     */
    @Override
    public void onPassClick(String auditRemark) {
        OptionBean bean = new OptionBean();
        bean.setContent(auditRemark);
        bean.setStatus(1);
        operationVerify(bean);
    }

    /**
     * Callback from the reject dialog; same shape as pass but with status 2.
     */
    @Override
    public void onRejectClick(String auditRemark) {
        OptionBean bean = new OptionBean();
        bean.setContent(auditRemark);
        bean.setStatus(2);
        operationVerify(bean);
    }

    /**
     * Cancel opens the reject dialog and pass opens the pass dialog. Each dialog gets this
     * activity as its listener, whose onRejectClick or onPassClick builds the submission.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pass})
    public void onClick(View view) {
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
     * Posts the decision for this id. On success it sends event 7000 with no payload, sets result
     * 1 and finishes. On a non-success code or an error the screen stays open with a toast, so the
     * user can try again.
     */
    private void operationVerify(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi()
                .verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            //通知审核列表刷新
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
        return R.layout.activity_sign_verify_detail;
    }

    /**
     * Forwards a tapped file entry's path to toWeb.
     */
    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean bean) {
        toWeb(bean.getFilePath());
    }

    /**
     * The preview activity starts only when RegrexUtils accepts the path; any other path, the PDF
     * contract's included, gets a "not supported" toast instead.
     */
    public void toWeb(String path) {
        if (RegrexUtils.isRightFormat(path)) {
            Intent intent = new Intent(mContext,
                    WebViewFilePreviewActivity.class);
            intent.putExtra("path", path);
            ActivityUtils.startActivity(intent);
        } else {
            ToastUtils.showToast("该文件不支持预览");
        }
    }

    /**
     * 0月付/1季付/2半年付/3年付/4一次性付清
     */
    private static String getPayment(int payment) {
        // Any code outside 0 to 4, negatives included, returns an empty string, so tvPayTime goes
        // blank instead of failing; for example 2 gives 半年付.
        switch (payment) {
            case 0:
                return "月付";
            case 1:
                return "季付";
            case 2:
                return "半年付";
            case 3:
                return "年付";
            case 4:
                return "一次性付清";
            default:
                return "";
        }
    }
}
