/*
 * Shows one attachment-audit record and lets the reviewer approve or reject it. initViews reads
 * the record id from the launching intent, sets up the two lists and requests the detail.
 * refreshView converts the record's untyped content into an AttachmentBean, fills the labels,
 * appends the flow entries to the progress list and puts at most one file into the file list. The
 * pass and reject buttons open dialogs whose callbacks build an OptionBean with status 1 or 2 and
 * post it under the same id; on success the screen sends an event, sets result 1 and closes.
 * Tapping a file opens a web preview only when its path passes a format check.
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
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.FileListAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.AttachmentBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 附件审核
 */
public class AttachmentsVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener,
        VerifyPassDialog.OnClickListener, FileListAdapter.OnItemClickListener {
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_file_type)
    TextView tvFileType;
    @BindView(R.id.tv_operation_type)
    TextView tvOperationType;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.cl_patch_content)
    ConstraintLayout clPatchContent;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    /**
     * Record id taken from the "id" extra, defaulting to 0 when the extra is absent; both the
     * detail request and the verify request use it, so it must be set before getVerifyData runs.
     */
    private int id;
    private CommonDetailAdapter adapter;
    private FileListAdapter fileListAdapter;
    /**
     * Backing list handed to the progress adapter; refreshView mutates this same instance and then
     * notifies, so the adapter sees the new rows without being rebuilt.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Holds at most one entry, built from the attachment's fields; it is cleared before that entry
     * is added.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_attachments_verify_detail;
    }

    @Override
    public void initViews() {
        setTitle("附件审核详情");
        id = getIntent().getIntExtra("id", 0);
        // initRv has to run before getVerifyData, because refreshView calls notifyDataSetChanged
        // on both adapters.
        initRv();
        getVerifyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        // The activity registers itself as the item listener, so taps on a file reach onItemClick;
        // the trailing 1 is passed to FileListAdapter as is.
        fileListAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileListAdapter);
    }

    private void getVerifyData() {
        showWaitingDialog("加载中...");
        // The request runs on an io thread and its result is delivered on the main thread so views
        // can be touched; AutoDispose ties the subscription to this activity's lifecycle so
        // callbacks stop once that scope ends.
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        // The waiting dialog is dismissed on both the success and the error path;
                        // a non-success code only shows the server message and leaves the views
                        // unfilled.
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

    private void refreshView(VerifyDetailBean verifyDetailBean) {
        // content arrives as an untyped object, so it is serialized to JSON and parsed back to
        // obtain a typed AttachmentBean.
        AttachmentBean bean = GsonUtils.fromJson(GsonUtils.toJson(verifyDetailBean.getContent()), AttachmentBean.class);
        // A status outside 0 to 3 matches no case and leaves tvStatus with its layout defaults.
        switch (verifyDetailBean.getStatus()) {
            case 0:
                tvStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvStatus.setText("待审核");
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvStatus.setText("已通过");
                break;
            case 2:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已驳回");
                break;
            case 3:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已撤销");
                break;
        }

        // The action bar appears only when the caller passed status 0 and the record itself is
        // still status 0; a missing extra defaults to 1 and hides it. Example: extra 0 with record
        // status 2 gives GONE.
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && verifyDetailBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // %n inserts the platform line separator, putting the village name on the first line and
        // building·apartment on the second.
        tvRoomName.setText(String.format("%s%n%s·%s", bean.getVillageName(), bean.getBuildName(), bean.getApartName()));
        tvTime.setText(verifyDetailBean.getCreateTime());
        tvContract.setText(bean.getContractSd());
        tvFileType.setText(getFileType(bean.getFileType()));
        // auditStatus 1 shows the upload label; every other value shows the delete label.
        tvOperationType.setText(bean.getAuditStatus() == 1 ? "上传" : "删除");
        tvOperator.setText(bean.getApplyName());
        // Flow entries are appended to whatever the list already holds; the list is not cleared
        // here.
        list.addAll(verifyDetailBean.getFlows());
        adapter.notifyDataSetChanged();
        // A null or empty path hides the attachment section and leaves fileList untouched.
        if (bean.getFilePath() != null && !bean.getFilePath().isEmpty()) {
            clPatchContent.setVisibility(View.VISIBLE);
            fileList.clear();
            PersonContractDetialBean.FilesBean filesBean = new PersonContractDetialBean.FilesBean();
            filesBean.setFileName(bean.getFileName());
            filesBean.setFilePath(bean.getFilePath());
            filesBean.setFileType(bean.getFileType());
            fileList.add(filesBean);
            fileListAdapter.notifyDataSetChanged();
        } else {
            clPatchContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_pass})
    public void onClick(View view) {
        // Each dialog receives this activity as its listener, so its buttons call back into
        // onRejectClick or onPassClick.
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, this).show();
                break;
        }
    }

    @Override
    public void onPassClick(String content) {
        // Status 1 marks approval; content is the text the reviewer entered in the dialog.
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    @Override
    public void onRejectClick(String content) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        // Status 2 marks rejection, the same value refreshView shows as rejected.
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean bean) {
        toWeb(bean.getFilePath());
    }

    /**
     * A path failing RegrexUtils.isRightFormat shows a "not supported" toast and starts nothing;
     * any other path goes to WebViewFilePreviewActivity under the "path" extra.
     */
    public void toWeb(String url) {
        if (!RegrexUtils.isRightFormat(url)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", url);
        ActivityUtils.startActivity(intent);
    }

    private void operationVerify(OptionBean optionBean) {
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
                            // On success, event code 7000 is sent with no payload and result code
                            // 1 is set before finishing; on failure the screen stays open and
                            // shows the server message.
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
     * A code outside 0 to 6 matches no case and returns the unknown label; for example, 7 returns
     * "未知".
     */
    private String getFileType(int fileType) {
        //0-其他,1-结租说明文件,2-合同文本,3-结租能源明细表,4-结租物品交割单,5-入住能源明细表,6-入住物品交割单
        String name = "未知";
        switch (fileType) {
            case 0:
                name = "其他";
                break;
            case 1:
                name = "结租说明文件";
                break;
            case 2:
                name = "合同文本";
                break;
            case 3:
                name = "结租能源明细表";
                break;
            case 4:
                name = "结租物品交割单";
                break;
            case 5:
                name = "入住能源明细表";
                break;
            case 6:
                name = "入住物品交割单";
                break;
        }
        return name;
    }
}
