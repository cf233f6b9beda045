/*
 * Shows one blacklist application, fetched by the "id" passed in the launching Intent, and lets
 * the user withdraw it while it is pending. initViews reads the id, prepares both lists and starts
 * the detail request. refreshView then fills the header fields, the approval-flow list and the
 * attachment list from the response. The id field is shared by the detail and withdraw requests.
 * Withdrawing runs from the cancel button to the dialog, then onCancelClick, then operationVerify,
 * which on success posts event 7000, sets result 1 and closes the screen.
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
import braneto.com.sighome.sigguanjia.verify.bean.BlackListContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * Receives two callbacks: the reason typed into VerifyCancelDialog through onCancelClick, and a
 * tapped attachment from FileListAdapter through onItemClick.
 */
public class BlackListApplyDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener, FileListAdapter.OnItemClickListener {


    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_creator)
    TextView tvCreator;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.cl_patch_content)
    ConstraintLayout clPatchContent;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;

    /**
     * Backing list shared by reference with CommonDetailAdapter, so refreshView changes it in
     * place and then notifies the adapter instead of handing over a new list.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Backing list of FileListAdapter, shared by reference like list and cleared before each
     * refill.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();
    private CommonDetailAdapter adapter;
    private FileListAdapter fileListAdapter;
    /**
     * Set once in initViews and sent with both the detail request and the withdraw request.
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list_ask_detail;
    }

    @Override
    public void initViews() {
        setTitle("黑名单申请详情");
        // A missing "id" extra yields 0, and that 0 is still sent to verifyDetail and later to
        // verifyOption.
        id = getIntent().getIntExtra("id", 0);
        // initRv must run before getApplyData, because refreshView calls notifyDataSetChanged on
        // both adapters, and those adapters are only created here.
        initRv();
        getApplyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);

        rvFile.setLayoutManager(new LinearLayoutManager(this));
        fileListAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileListAdapter);
    }

    private void refreshView(VerifyDetailBean bean) {
        // Round-trips the content through JSON to turn whatever getContent returns into a
        // BlackListContentBean. A null result falls back to an object parsed from "{}", so the
        // getters below always have an object to read from.
        BlackListContentBean content = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), BlackListContentBean.class);
        if (content == null) {
            content = GsonUtils.fromJson("{}", BlackListContentBean.class);
        }
        // Status codes 0 to 3 each set a label and colour; any other value leaves tvStatus
        // unchanged.
        switch (bean.getStatus()) {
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
        // Only auditType 1 shows the add-to-blacklist label; every other value, including 0, shows
        // the removal label.
        tvTypeName.setText(content.getAuditType() == 1 ? "加入黑名单" : "解除黑名单");
        tvTime.setText(bean.getCreateTime());
        tvName.setText(content.getRealName());
        tvCardType.setText(content.getCertTypeValue());
        tvIdCard.setText(content.getCertNum());
        tvPhone.setText(content.getPhone());
        tvDuration.setText(getDurationString(content.getLimitTimeType()));
        tvCreator.setText(content.getCreator());
        tvReason.setText(content.getReason());

        // Flows are appended without clearing first, and addAll throws NullPointerException if
        // getFlows returns null.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();

        // Overrides the visibility chosen in the switch: the cancel row shows only for level 1
        // with status 0. For example, level 2 with status 0 hides it even though case 0 made it
        // visible.
        llCancel.setVisibility(bean.getLevel() == 1 && bean.getStatus() == 0 ? View.VISIBLE : View.GONE);

        // A null or empty file list hides the whole attachment block rather than showing an empty
        // list.
        if (content.getFiles() != null && !content.getFiles().isEmpty()) {
            clPatchContent.setVisibility(View.VISIBLE);
            fileList.clear();
            fileList.addAll(content.getFiles());
            fileListAdapter.notifyDataSetChanged();
        } else {
            clPatchContent.setVisibility(View.GONE);
        }
    }

    /**
     * Only tv_cancel is bound here; its dialog reports back through onCancelClick.
     */
    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyCancelDialog(mContext, this).show();
                break;
        }
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. AutoDispose
     * ties the subscription to this activity's lifecycle so callbacks stop after it ends. The
     * waiting dialog is dismissed on both the response path and the error path, and a non-success
     * code shows the server message instead of filling the view.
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

    @Override
    public void onCancelClick(String content) {
        // Status 3 is the same code refreshView labels as withdrawn, and the dialog's text travels
        // as the option content.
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
     * Only paths that RegrexUtils.isRightFormat accepts open WebViewFilePreviewActivity with a
     * "path" extra; every other path just shows a toast.
     */
    public void toWeb(String path) {
        if (RegrexUtils.isRightFormat(path)) {
            Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
            intent.putExtra("path", path);
            ActivityUtils.startActivity(intent);
        } else {
            ToastUtils.showToast("该文件不支持预览");
        }
    }

    /**
     * On success, posts event 7000 with no payload, returns result code 1 to the caller and
     * closes. A non-success code or an error leaves the screen open with a toast.
     */
    private void operationVerify(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

    /**
     * Maps codes 0 to 4 to half a year, 1, 2, 3 and 5 years, so code 4 means five years, not four.
     * Any other code gives the unknown label.
     */
    private String getDurationString(int limitTimeType) {
        switch (limitTimeType) {
            case 0:
                return "半年";
            case 1:
                return "1年";
            case 2:
                return "2年";
            case 3:
                return "3年";
            case 4:
                return "5年";
        }
        return "未知";
    }
}
