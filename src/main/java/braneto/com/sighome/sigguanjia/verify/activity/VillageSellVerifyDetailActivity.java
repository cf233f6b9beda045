/*
 * Shows one store-sale approval record and lets the reviewer pass or reject it. initViews reads
 * the record id from the launching intent, sets up the approval-flow list and two file lists, then
 * requests the record; the success callback fills the status, text fields and lists through
 * refreshView. The pass and cancel buttons open dialogs whose callbacks build an OptionBean and
 * send it with the same id; on success the screen posts an event, sets result 1 and finishes.
 * Tapping any file opens a web preview, but only when its path passes a format check.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * Implements both dialog listeners and the file-item listener so it can pass itself to the dialogs
 * and to both file adapters.
 */
public class VillageSellVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener, FileListAdapter.OnItemClickListener {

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
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    /**
     * The same instance is handed to CommonDetailAdapter in initRv, so it must be changed in place
     * and never reassigned, or notifyDataSetChanged would redraw a stale list.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;
    private FileListAdapter fileAdapter;
    private FileListAdapter saleAdapter;
    /**
     * Record id from the intent extra "id"; both the detail request and the pass/reject request
     * use it, and it is 0 when the extra is missing.
     */
    private int id;
    /**
     * Like list, these two lists are owned by their adapters and are cleared and refilled rather
     * than replaced.
     */
    private List<PersonContractDetialBean.FilesBean> saleList = new ArrayList<>();
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_village_sell_verify_detail;
    }

    @Override
    public void initViews() {
        setTitle("门店销售审核详情");
        id = getIntent().getIntExtra("id", 0);
        // Adapters must exist before getVerifyData runs, because its callback calls
        // notifyDataSetChanged on them.
        initRv();
        getVerifyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);

        rvSellFile.setLayoutManager(new LinearLayoutManager(this));
        // Both file adapters get this activity as item listener, so taps in either list end up in
        // onItemClick.
        saleAdapter = new FileListAdapter(this, saleList, this, 1);
        rvSellFile.setAdapter(saleAdapter);

        rvFile.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileAdapter);
    }

    private void refreshView(VerifyDetailBean data) {
        // Serialising content to JSON and parsing it back turns the loosely typed content object
        // into a VillageSellBean.
        VillageSellBean content = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), VillageSellBean.class);
        // Status 0 to 3 map to pending, passed, rejected and revoked; any other value leaves the
        // status text and colour unchanged.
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
            default:
                break;
        }
        // The buttons show only when the launching intent carried status 0 and the record itself
        // is still pending. If the extra is absent it defaults to 1, so the buttons stay hidden
        // even for a pending record.
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && data.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // A null or empty title shows "--"; the import remark below gets the same placeholder.
        tvVillage.setText(content.getTitle() != null && !content.getTitle().isEmpty() ? content.getTitle():"--");
        tvOperatorNameValue.setText(content.getOperator());
        etvContentValue.setContent(content.getImportRemark() != null && !content.getImportRemark().isEmpty() ? content.getImportRemark():"--");
        etvContentValue.toGravityRight();

        // The single sale file is wrapped as a one-item list so it can reuse FileListAdapter.
        // Clearing first keeps a reload from showing the file twice.
        if (content.getVillageSaleFilePath() != null && content.getVillageSaleFilePath().length() > 0) {
            clSellFile.setVisibility(View.VISIBLE);
            saleList.clear();
            PersonContractDetialBean.FilesBean bean = new PersonContractDetialBean.FilesBean();
            bean.setFilePath(content.getVillageSaleFilePath());
            bean.setFileName(content.getVillageSaleFileName());
            saleList.add(bean);
            saleAdapter.notifyDataSetChanged();
        } else {
            clSellFile.setVisibility(View.GONE);
        }

        if (content.getProofFileList() != null && !content.getProofFileList().isEmpty()){
            clFile.setVisibility(View.VISIBLE);
            fileList.clear();
            // Streams need API 24 (N). Older devices take the index loop, which builds the same
            // list in the same order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileList.addAll(content.getProofFileList().stream().map(VillageSellVerifyDetailActivity :: convert).collect(Collectors.toList()));
            }else {
                for (int i = 0; i < content.getProofFileList().size(); i++) {
                    fileList.add(convert(content.getProofFileList().get(i)));
                }
            }
            fileAdapter.notifyDataSetChanged();
        } else {
            clFile.setVisibility(View.GONE);
        }

        // Flow entries are appended to the list shared with the progress adapter.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies only the proof file's name and path into the bean type FileListAdapter displays.
     */
    private static PersonContractDetialBean.FilesBean convert(VillageSellBean.ProofFileListBean proofFile) {
        PersonContractDetialBean.FilesBean bean = new PersonContractDetialBean.FilesBean();
        bean.setFileName(proofFile.getProofFileName());
        bean.setFilePath(proofFile.getProofFilePath());
        return bean;
    }

    /**
     * Shows a waiting dialog that both the response and the error path dismiss.
     */
    private void getVerifyData() {
        showWaitingDialog("加载中...");
        // Runs the request on the io scheduler and delivers the result on the main thread, since
        // refreshView touches views. AutoDispose ends the subscription at the matching lifecycle
        // end event.
        RetrofitUitls.getApi()
                .verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A non-success code only shows the server message as a toast; the screen
                        // keeps its empty layout.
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
     * Both buttons only open a dialog; the request is sent later from the dialog's callback.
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

    @Override
    public void onPassClick(String res) {
        OptionBean bean = new OptionBean();
        bean.setContent(res);
        // Status 1 is the value refreshView shows as passed.
        bean.setStatus(1);
        operationVerify(bean);
    }

    @Override
    public void onRejectClick(String res) {
        OptionBean bean = new OptionBean();
        bean.setContent(res);
        // Status 2 is the value refreshView shows as rejected; the entered text goes in content
        // either way.
        bean.setStatus(2);
        operationVerify(bean);
    }

    /**
     * Sends the decision for the current id, with the same threading and lifecycle handling as
     * getVerifyData.
     */
    private void operationVerify(OptionBean opbean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi()
                .verifyOption(id, opbean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Event 7000 is posted and result 1 set before finish, so listeners
                            // and the calling screen both learn of the change. On failure the
                            // screen stays open for a retry.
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
    public void onItemClick(PersonContractDetialBean.FilesBean item) {
        toWeb(item.getFilePath());
    }

    public void toWeb(String path) {
        // Paths that fail RegrexUtils.isRightFormat get a "this file does not support preview"
        // toast and no navigation.
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }
}
