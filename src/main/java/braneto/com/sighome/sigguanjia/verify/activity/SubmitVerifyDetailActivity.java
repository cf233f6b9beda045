/*
 * Shows one submitted request to a reviewer and lets the reviewer approve or reject it. initViews
 * reads the record id, sets up the flow list and the attachment grid, then loads the record;
 * refreshView fills the screen from the reply. Tapping tv_pass or tv_cancel opens a pass or reject
 * dialog. Their callbacks, onPassClick and onRejectClick, build an OptionBean with status 1 or 2
 * and post it through operationVerify, using the shared id. The action bar appears only when the
 * caller passed a "status" extra of 0 and the record itself has status 0.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.FilesAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.SubmitContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

public class SubmitVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_villageName)
    TextView tvVillageName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    private CommonDetailAdapter adapter;

    /**
     * Record id from the intent, or 0 when it is absent; both the detail request and the option
     * request send this value.
     */
    private int id;
    /**
     * Flow rows shared with the adapter. refreshView fills this instance, so it must not be
     * reassigned.
     */
    private List<FlowBean> list = new ArrayList<>();

    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;

    FilesAdapter filesAdapter;

    @BindView(R.id.ll_files)
    LinearLayout llFiles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_verify;
    }

    @Override
    public void initViews() {
        setTitle("呈批件审核详情");
        // Set before getVerifyData, which reads it.
        id = getIntent().getIntExtra("id", 0);
        initRv();
        getVerifyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the same list that refreshView appends to, so notifyDataSetChanged
        // shows the new flows.
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);

        //附件
        recyclerFiles.setLayoutManager(new GridLayoutManager(this, 4));
        filesAdapter = new FilesAdapter();
        recyclerFiles.setAdapter(filesAdapter);
        // A tap on an attachment cell sends that row's file URL to toWeb. The grid is four cells
        // wide.
        filesAdapter.setOnItemClickListener((adapter, view, position) -> {
            toWeb(filesAdapter.getItem(position).getFileUrl());
        });
    }

    /**
     * Only paths that RegrexUtils.isRightFormat accepts open WebViewFilePreviewActivity with the
     * "path" extra; other paths show a toast.
     */
    public void toWeb(String path) {
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Binds this activity's annotated views and click methods through ButterKnife once the base
     * onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * tv_cancel opens the reject dialog and tv_pass opens the pass dialog; this activity receives
     * the result of each.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //弹出输入评论框
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, this).show();
                break;
        }
    }


    /**
     * Fills title, store, status, body, remark, flows and attachments from a successful reply, and
     * decides whether the action bar is shown.
     */
    private void refreshView(VerifyDetailBean bean) {
        //获取呈批件内容
        String json = GsonUtils.toJson(bean.getContent());
        // Writing the content to JSON and reading it back turns whatever form Gson gave it into a
        // SubmitContentBean.
        SubmitContentBean contentBean = GsonUtils.fromJson(json, SubmitContentBean.class);
        tvTitle.setText(contentBean.getTitle());
        tvVillageName.setText(String.format("门店: %s", contentBean.getVillageName()));
        // Codes 0 to 3 map to a label and colour; any other code leaves tvStatus untouched. Unlike
        // the switch on the applicant's screen, this one sets no visibility.
        switch (bean.getStatus()) {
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
        // Both conditions must hold. The intent's "status" extra defaults to 1, so a caller that
        // omits it never sees the buttons; an extra of 0 with record status 1 also hides them.
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && bean.getStatus() == 0 ?
                View.VISIBLE : View.GONE);
        tvDetail.setText(contentBean.getContent());
        tvRemark.setText(contentBean.getRemark());

        // Appends the reply's flows to the shared list and redraws the adapter.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();
        //加载附件
        if (contentBean.getFileList() != null && !contentBean.getFileList().isEmpty()) {
            // The attachment section is shown only for a non-null, non-empty file list; with no
            // files it keeps its layout visibility.
            llFiles.setVisibility(View.VISIBLE);
            filesAdapter.setNewInstance(contentBean.getFileList());
        }
    }

    /**
     * Loads the record for id behind a waiting dialog, which every reply or error path closes.
     */
    private void getVerifyData() {
        showWaitingDialog("加载中...");
        // The call runs on io, is observed on the main thread, and is disposed with the activity's
        // lifecycle through AutoDispose.
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // Any code other than success only shows the server message, and the
                        // screen stays unfilled.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    // On a thrown error the base handling runs first, then the dialog closes and
                    // the exception message is shown.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Approval sends the reviewer's text with status 1.
     */
    @Override
    public void onPassClick(String content) {
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(1);
        operationVerify(bean);
    }

    /**
     * Rejection sends the reviewer's text with status 2, the code refreshView labels as rejected.
     */
    @Override
    public void onRejectClick(String content) {
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(2);
        operationVerify(bean);
    }

    /**
     * Posts the chosen option for id; pass and reject share this method and differ only in the
     * status inside the bean.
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
                            // On success it sends event 7000 with a null payload, returns result 1
                            // to the caller and closes; a failure code leaves the screen open so
                            // the reviewer can retry.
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
}
