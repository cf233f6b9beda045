/*
 * Shows one store-sale review request, fetched by the id passed in the intent, and lets the
 * applicant withdraw it while it is still pending. initViews reads the id, attaches three backing
 * lists to their RecyclerView adapters and then requests the detail. On success, refreshView
 * re-reads the response content as a VillageSellBean and fills the status label, text fields, the
 * sale file, the proof files and the flow steps. Tapping cancel opens VerifyCancelDialog, whose
 * callback posts a status-3 option to the server and closes the screen on success. File rows call
 * back into onItemClick, which opens a web preview when the path passes a format check.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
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
import java.util.stream.Collectors;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.FileListAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.bean.VillageSellBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * Implements both listener interfaces so the cancel dialog and the two file adapters report back
 * to this activity.
 */
public class VillageSellApplyDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener, FileListAdapter.OnItemClickListener {

    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sell_hint)
    TextView tvSellHint;
    @BindView(R.id.rv_sell_file)
    RecyclerView rvSellFile;
    @BindView(R.id.cl_sell_file)
    ConstraintLayout clSellFile;
    @BindView(R.id.tv_file_hint)
    TextView tvFileHint;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.cl_file)
    ConstraintLayout clFile;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.barrier)
    Barrier barrier;
    @BindView(R.id.tv_operator_name_value)
    TextView tvOperatorNameValue;
    @BindView(R.id.etv_content_value)
    ExpandableTextView etvContentValue;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    /**
     * Flow steps shown in rvProgress; the adapter holds this same list instance, so it is mutated
     * in place and then notified rather than replaced.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;
    /**
     * Review id used by both the detail request and the cancel request; 0 when the intent carries
     * no "id" extra.
     */
    private int id;
    /**
     * Holds at most one entry, the sale file, wrapped as a FilesBean so it can share
     * FileListAdapter with the proof files.
     */
    private List<PersonContractDetialBean.FilesBean> saleList = new ArrayList<>();
    private FileListAdapter saleAdapter;
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();
    private FileListAdapter fileAdapter;


    @Override
    public void initViews() {
        setTitle("门店销售审核详情");
        // A missing extra yields 0, and the request is still sent with that value.
        id = getIntent().getIntExtra("id", 0);
        // initRv must run before getApplyData, because refreshView calls notifyDataSetChanged on
        // the adapters that initRv creates.
        initRv();
        getApplyData();
    }


    /**
     * 刷新页面
     *
     * @param data data
     */
    private void refreshView(VerifyDetailBean data) {
        // Serializes the content to JSON and parses it back as VillageSellBean, so its fields can
        // be read through typed getters.
        VillageSellBean sellBean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), VillageSellBean.class);
        // Statuses 0 to 3 map to pending, approved, rejected and withdrawn labels with their
        // colours; any other value leaves tvStatus as laid out.
        switch (data.getStatus()) {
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
        // The cancel bar appears only when the caller's "status" extra and the fetched status are
        // both 0; a missing extra defaults to 1 and hides it. For example, extra 0 with fetched
        // status 1 gives GONE.
        llCancel.setVisibility(getIntent().getIntExtra("status", 1) == 0 && data.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // A null or empty title shows "--"; the remark below uses the same placeholder.
        tvVillage.setText(sellBean.getTitle() == null || sellBean.getTitle().isEmpty() ? "--" : sellBean.getTitle());
        tvOperatorNameValue.setText(sellBean.getOperator());
        etvContentValue.setContent(sellBean.getImportRemark() == null || sellBean.getImportRemark().isEmpty() ? "--" : sellBean.getImportRemark());
        etvContentValue.toGravityRight();

        // The sale file section is shown only for a non-empty path; the file name is copied as is,
        // even when null.
        if (sellBean.getVillageSaleFilePath() != null && sellBean.getVillageSaleFilePath().length() > 0) {
            clSellFile.setVisibility(View.VISIBLE);
            // Clearing before adding keeps the list at a single entry if this runs again.
            saleList.clear();
            PersonContractDetialBean.FilesBean saleBean = new PersonContractDetialBean.FilesBean();
            saleBean.setFilePath(sellBean.getVillageSaleFilePath());
            saleBean.setFileName(sellBean.getVillageSaleFileName());
            saleList.add(saleBean);
            saleAdapter.notifyDataSetChanged();
        } else {
            clSellFile.setVisibility(View.GONE);
        }

        if (sellBean.getProofFileList() != null && sellBean.getProofFileList().size() > 0) {
            clFile.setVisibility(View.VISIBLE);
            fileList.clear();
            // Streams need API 24 (N); the index loop below builds the same list on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileList.addAll(sellBean.getProofFileList().stream().map(bean -> convert(bean)).collect(Collectors.toList()));
            } else {
                for (int i = 0; i < sellBean.getProofFileList().size(); i++) {
                    fileList.add(convert(sellBean.getProofFileList().get(i)));
                }
            }
            fileAdapter.notifyDataSetChanged();
        } else {
            clFile.setVisibility(View.GONE);
        }


        // Flows are appended to the list the progress adapter already displays.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();

    }

    /**
     * Copies only the proof file name and path onto a new FilesBean, the shape FileListAdapter
     * consumes.
     */
    private static PersonContractDetialBean.FilesBean convert(VillageSellBean.ProofFileListBean bean) {
        PersonContractDetialBean.FilesBean detailBean = new PersonContractDetialBean.FilesBean();
        detailBean.setFileName(bean.getProofFileName());
        detailBean.setFilePath(bean.getProofFilePath());
        return detailBean;
    }

    /**
     * 获取审核详情
     */
    private void getApplyData() {
        // The waiting dialog is dismissed in both onNext and showErrorMessage, so it closes on
        // success, on a server error code and on a failure.
        showWaitingDialog("加载中...");
        // Runs the request on the io scheduler and delivers callbacks on the main thread;
        // AutoDispose ends the subscription at the matching lifecycle end event, so callbacks do
        // not reach a destroyed activity.
        RetrofitUitls.getApi().verifyDetail(this.id).subscribeOn(Schedulers.io())//请求事件
                .observeOn(AndroidSchedulers.mainThread())//回调事件
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A non-success code only shows the server message; the views keep their
                        // layout defaults.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());

                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable ex) {
                        super.showErrorMessage(ex);
                        dismissDialog();
                        ToastUtils.showToast(ex.getMessage());
                    }
                });
    }


    /**
     * 初始化adapter
     */
    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);

        rvSellFile.setLayoutManager(new LinearLayoutManager(this));
        // Both file adapters use this activity as their click listener, so taps in either list
        // reach onItemClick.
        saleAdapter = new FileListAdapter(this, saleList, this, 1);
        rvSellFile.setAdapter(saleAdapter);

        rvFile.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileAdapter);

    }

    @OnClick(R.id.tv_cancel)
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyCancelDialog(this.mContext, this).show();
                break;
        }
    }

    /**
     * Status 3 is the value refreshView labels as withdrawn; the dialog text goes along as the
     * content.
     */
    @Override
    public void onCancelClick(String content) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(3);
        undoApply(optionBean);
    }


    /**
     * 撤销申请
     *
     * @param optionBean optionBean
     */
    private void undoApply(OptionBean optionBean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, optionBean).subscribeOn(Schedulers.io())//请求事件
                .observeOn(AndroidSchedulers.mainThread())//回调事件
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // On success, posts event 7000 with no payload, sets result code 1 and
                            // finishes; on failure the screen stays open with a toast.
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());

                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable ex) {
                        super.showErrorMessage(ex);
                        dismissDialog();
                        ToastUtils.showToast(ex.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_village_sell_apply_detail;
    }

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean bean) {
        toWeb(bean.getFilePath());
    }

    /**
     * Paths that fail RegrexUtils.isRightFormat show a "preview not supported" toast; others open
     * WebViewFilePreviewActivity with the path in the "path" extra.
     */
    public void toWeb(String url) {
        if (!RegrexUtils.isRightFormat(url)) {
            ToastUtils.showToast("该文件不支持预览");
        } else {
            Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
            intent.putExtra("path", url);
            ActivityUtils.startActivity(intent);
        }
    }
}
