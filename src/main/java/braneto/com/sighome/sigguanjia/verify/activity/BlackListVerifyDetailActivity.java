/*
 * Shows one blacklist audit record and lets the reviewer approve or reject it. initViews reads the
 * record id from the launching intent, sets up the two lists, and starts getVerifyData, which
 * fetches the record on an io thread and hands it to refreshView on the main thread. The record's
 * content is turned into a BlackListContentBean by writing it to JSON and parsing it back. The
 * approve and reject buttons each open a dialog, and its callback builds an OptionBean that
 * operationVerify posts; on success the activity sends an event, sets result 1 and closes.
 * Attached files open in a web preview only when their path passes a format check.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 黑名单审核详情
 */
public class BlackListVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener
        , VerifyPassDialog.OnClickListener, FileListAdapter.OnItemClickListener {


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
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    /**
     * Audit flow steps shown in rvProgress. The adapter holds this same list, so it is filled in
     * place and then notified rather than replaced.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;
    /**
     * Record id from the intent extra "id", or 0 when that extra is absent. Both the detail fetch
     * and the decision post use it.
     */
    private int id;


    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list_detail_detail;
    }

    @Override
    public void initViews() {
        setTitle("黑名单审核详情");
        id = getIntent().getIntExtra("id", 0);
        // initRv must run before getVerifyData because refreshView notifies both adapters created
        // there.
        initRv();
        getVerifyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        // fileList is declared further down, but as an instance field it is already initialised
        // when this runs.
        fileListAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileListAdapter);
    }

    private void getVerifyData() {
        // The waiting dialog is dismissed in both onNext and showErrorMessage, so it closes on any
        // server reply or request error.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // On a non-success code the server message is shown as a toast and the
                        // views stay unfilled.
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

    private void refreshView(VerifyDetailBean data) {
        BlackListContentBean content = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), BlackListContentBean.class);
        // When content is null, an object parsed from an empty JSON object keeps the getters below
        // from throwing; its fields keep their default values.
        if (content == null) {
            content = GsonUtils.fromJson("{}", BlackListContentBean.class);
        }
        // Status 0 is pending, 1 approved, 2 rejected and 3 revoked. Any other value leaves
        // tvStatus with the text and colour set in the layout.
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
        // The buttons show only when the caller passed status 0 and the server record is also 0. A
        // missing extra defaults to 1, which hides them; for example, extra 0 with record status 1
        // gives GONE.
        llOperation.setVisibility((getIntent().getIntExtra("status", 1) == 0 && data.getStatus() == 0) ? View.VISIBLE : View.GONE);
        // An auditType of 1 means adding to the blacklist; every other value is shown as removal.
        tvTypeName.setText(content.getAuditType() == 1 ? "加入黑名单" : "解除黑名单");
        tvTime.setText(data.getCreateTime());
        tvName.setText(content.getRealName());
        tvCardType.setText(content.getCertTypeValue());
        tvIdCard.setText(content.getCertNum());
        tvPhone.setText(content.getPhone());
        tvDuration.setText(getDurationString(content.getLimitTimeType()));
        tvCreator.setText(content.getCreator());
        tvReason.setText(content.getReason());
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
        // The attachments section is hidden when files is null or empty. Otherwise fileList is
        // cleared and refilled in place for the shared adapter.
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
     * The binding class wires both views through a debouncing listener. Cancel opens the reject
     * dialog and pass opens the approve dialog, and each dialog calls back into this activity.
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

    @Override
    public void onPassClick(String msg) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(msg);
        // Status 1 marks approval, the same value refreshView shows as approved.
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    @Override
    public void onRejectClick(String msg) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(msg);
        // Status 2 marks rejection, the same value refreshView shows as rejected.
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }

    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();
    private FileListAdapter fileListAdapter;

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean item) {
        toWeb(item.getFilePath());
    }

    public void toWeb(String path) {
        // A path that fails RegrexUtils.isRightFormat gets a toast instead of opening the preview.
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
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
                            // On success, event 7000 is sent with no payload and result code 1 is
                            // set before finish, so both reach listeners and the starting
                            // activity.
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
     * Maps limitTimeType to a duration label: 0 is half a year, 1 to 3 are that many years, and 4
     * is five years. Any other value shows as unknown; for example, 3 gives 3年 and 4 gives 5年.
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
            default:
                return "未知";
        }

    }


}
