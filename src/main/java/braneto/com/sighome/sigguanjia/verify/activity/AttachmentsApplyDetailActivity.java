/*
 * Shows the details of one attachment approval request and lets the applicant withdraw it while it
 * is still pending. initViews reads the request id from the launching intent, wires the two lists
 * to their adapters and then fetches the request; refreshView fills the header fields, the
 * approval flow list and the attached file from the response. The fields list and fileList are
 * shared with their adapters and changed in place, so each change is followed by a notify call.
 * Withdrawing goes through VerifyCancelDialog, whose callback posts status 3 for the same id and
 * closes the screen on success.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * description 附件申请详情
 */
public class AttachmentsApplyDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener, FileListAdapter.OnItemClickListener {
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
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;

    /**
     * Renders the approval flow entries held in list; it keeps that same list object, so
     * refreshView fills the list in place rather than replacing it.
     */
    private CommonDetailAdapter adapter;
    private FileListAdapter fileListAdapter;

    /**
     * Request id read from the intent extra "id", or 0 if the extra is absent; both the detail
     * request and the withdraw request send it.
     */
    private int id;

    private List<FlowBean> list = new ArrayList<>();
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_attachments_ask_detail;
    }

    @Override
    public void initViews() {
        setTitle("附件申请详情");

        id = getIntent().getIntExtra("id", 0);

        initRv();

        getApplyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);

        rvFile.setLayoutManager(new LinearLayoutManager(this));
        // Passes this activity as the item click listener, so a tap on a file row comes back to
        // onItemClick; the trailing 1 is handed to the adapter as is.
        fileListAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileListAdapter);
    }

    //加载申请数据
    private void getApplyData() {
        showWaitingDialog("加载中...");
        // Runs the request on the IO scheduler and delivers the result on the main thread;
        // AutoDispose ties the subscription to this activity's lifecycle, so it is disposed when
        // the activity is destroyed.
        RetrofitUitls.getApi().verifyDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
            @Override
            public void onNext(BaseResponse<VerifyDetailBean> response) {
                // The waiting dialog is closed on both the response path and the error path; a
                // non-success code only shows the server message and leaves the views unfilled.
                dismissDialog();
                if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                    refreshView(response.getData());
                } else
                    ToastUtils.showToast(response.getMessage());
            }

            @Override
            public void showErrorMessage(Throwable e) {
                super.showErrorMessage(e);
                dismissDialog();
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    //刷新
    private void refreshView(VerifyDetailBean data) {
        // content has no fixed type here, so it is written back to JSON and parsed as
        // AttachmentBean, which maps whatever keys it carries onto that bean's fields.
        AttachmentBean bean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), AttachmentBean.class);
        //审批状态 0 待审核  1 已通过  2 已驳回  3 已撤销
        switch (data.getStatus()) {
            case 0:
                tvStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvStatus.setText("待审核");
                llCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvStatus.setText("已通过");
                llCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已驳回");
                llCancel.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已撤销");
                llCancel.setVisibility(View.GONE);
                break;
        }

        // Puts the village name on the first line, then the building and apartment joined by a
        // middle dot, so village A, building B and apartment C show as "A", a line break, then
        // "B·C".
        tvRoomName.setText(String.format("%s%n%s·%s", bean.getVillageName(), bean.getBuildName(), bean.getApartName()));
        tvTime.setText(data.getCreateTime());
        tvContract.setText(bean.getContractSd());
        tvFileType.setText(getFileType(bean.getFileType()));
        // Only auditStatus 1 shows the upload label; every other value, including 0, shows the
        // delete label.
        tvOperationType.setText(bean.getAuditStatus() == 1 ? "上传" : "删除");
        tvOperator.setText(bean.getApplyName());

        // Appends the flow entries to the list the adapter already holds, then notifies the
        // adapter so it redraws.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();

        // Overrides the visibility chosen in the switch: the cancel row shows only when level is 1
        // and the request is still pending (status 0).
        llCancel.setVisibility((data.getLevel() == 1 && data.getStatus() == 0) ? View.VISIBLE : View.GONE);

        // With no file path the attachment section is hidden and fileList is left untouched;
        // otherwise the list is rebuilt with exactly one entry made from the bean's name, path and
        // type.
        if (bean.getFilePath() == null || bean.getFilePath().isEmpty()) {
            clPatchContent.setVisibility(View.GONE);

        } else {
            clPatchContent.setVisibility(View.VISIBLE);

            fileList.clear();
            PersonContractDetialBean.FilesBean filesBean = new PersonContractDetialBean.FilesBean();
            filesBean.setFileName(bean.getFileName());
            filesBean.setFilePath(bean.getFilePath());
            filesBean.setFileType(bean.getFileType());
            fileList.add(filesBean);
            fileListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // This activity is the dialog's OnCancelListener, so the text the user confirms in
                // the dialog arrives in onCancelClick.
                new VerifyCancelDialog(mContext, this).show();
                break;
        }
    }

    @Override
    public void onCancelClick(String content) {
        // Builds the withdraw request from the user's text and status 3, the withdrawn state in
        // the status codes used by refreshView.
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(3);
        operationVerify(bean);
    }

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean bean) {
        toWeb(bean.getFilePath());
    }

    /**
     * Checks the path with RegrexUtils.isRightFormat first; if the check fails a toast says the
     * file can't be previewed and nothing opens, otherwise the path goes to
     * WebViewFilePreviewActivity under the extra "path".
     */
    public void toWeb(String fileUrl) {
        if (!RegrexUtils.isRightFormat(fileUrl)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", fileUrl);
        ActivityUtils.startActivity(intent);
    }


    private void operationVerify(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
            @Override
            public void onNext(BaseResponse<ReplyBean> response) {
                dismissDialog();
                if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                    // On success it sends event 7000 with no payload, returns result code 1 to the
                    // caller and closes; on a non-success code the screen stays open and shows the
                    // server message.
                    EventBusUtils.sendEvent(7000, null);
                    setResult(1);
                    finish();
                } else
                    ToastUtils.showToast(response.getMessage());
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
     * Maps file type codes 0 to 6 to their labels, for example 2 gives the contract text label;
     * any other code gives the unknown label.
     */
    private String getFileType(int fileType) {
        switch (fileType) {
            case 0:
                return "其他";
            case 1:
                return "结租说明文件";
            case 2:
                return "合同文本";
            case 3:
                return "结租能源明细表";
            case 4:
                return "结租物品交割单";
            case 5:
                return "入住能源明细表";
            case 6:
                return "入住物品交割单";
            default:
                return "未知";
        }
    }
}
