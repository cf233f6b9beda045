/*
 * Shows one submitted request to its applicant and lets the applicant revoke it while it is still
 * pending. initViews reads the record id from the intent, sets up the flow list and the attachment
 * grid, then starts the detail request; refreshView fills the screen from the reply. Tapping
 * tv_cancel opens a VerifyCancelDialog whose callback, onCancelClick, wraps the typed text in an
 * OptionBean and posts it through undoApply. Both requests use the id field, so it must be read
 * before either runs. A successful revoke sends event 7000, sets result 1 and closes the screen.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

public class SubmitAskDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener {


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
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    /**
     * Adapter for the flow list; it is built over the list field, so it shows whatever refreshView
     * appends there.
     */
    private CommonDetailAdapter adapter;
    /**
     * Record id from the launching intent; it is 0 when the caller passed no "id" extra, and both
     * requests send it unchanged.
     */
    private int id;
    /**
     * Backing rows for the flow adapter; this list instance is handed to the adapter and must not
     * be replaced, only changed in place.
     */
    private List<FlowBean> list = new ArrayList<>();

    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;

    /**
     * Attachment adapter; its rows come from the content's file list, and taps on them lead to
     * toWeb.
     */
    FilesAdapter filesAdapter;

    @BindView(R.id.ll_files)
    LinearLayout llFiles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_ask_detail;
    }


    @Override
    public void initViews() {
        setTitle("呈批件申请详情");
        // The id must be set before getApplyData runs, because the request reads this field.
        id = getIntent().getIntExtra("id", 0);
        initRv();
        getApplyData();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list object that refreshView later fills, so that
        // notifyDataSetChanged alone shows the new rows.
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);

        //附件
        recyclerFiles.setLayoutManager(new GridLayoutManager(this, 4));
        // Attachments are laid out in a grid four cells wide.
        filesAdapter = new FilesAdapter();
        recyclerFiles.setAdapter(filesAdapter);
        // A tap reads the tapped row's file URL and hands it to toWeb.
        filesAdapter.setOnItemClickListener((adapter, view, position) -> {
            toWeb(filesAdapter.getItem(position).getFileUrl());
        });
    }

    /**
     * Opens a file preview only for paths that RegrexUtils.isRightFormat accepts; any other path
     * shows a toast and nothing opens. An accepted path goes to WebViewFilePreviewActivity as the
     * "path" extra.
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
     * Fills the screen from a successful detail reply: title, store name, status label and colour,
     * body, remark, flow rows and attachments.
     */
    private void refreshView(VerifyDetailBean bean) {
        //获取呈批件内容
        String json = GsonUtils.toJson(bean.getContent());
        // The content is written to JSON and read back, so whatever form Gson gives it is turned
        // into a typed SubmitContentBean.
        SubmitContentBean contentBean = GsonUtils.fromJson(json, SubmitContentBean.class);
        tvTitle.setText(contentBean.getTitle());
        tvVillageName.setText(String.format("门店: %s", contentBean.getVillageName()));
        // Status codes 0 to 3 each get their own label and colour; any other code leaves the
        // status view as it was.
        switch (bean.getStatus()) {
            case 0:
                tvStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvStatus.setText("待审核");
                llOperation.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvStatus.setText("已通过");
                llOperation.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已驳回");
                llOperation.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已撤销");
                llOperation.setVisibility(View.GONE);
                break;
        }
        tvDetail.setText(contentBean.getContent());
        tvRemark.setText(contentBean.getRemark());

        // Appends the reply's flows to the shared list, then tells the adapter to redraw.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();

        // This runs after the switch and sets the final visibility, so the cancel bar shows only
        // when the level is 1 and the status is 0. For example, level 2 with status 0 hides it.
        llOperation.setVisibility(bean.getLevel() == 1 && bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        //加载附件
        if (contentBean.getFileList() != null && !contentBean.getFileList().isEmpty()) {
            llFiles.setVisibility(View.VISIBLE);
            // The attachment section is made visible only when the file list is non-null and
            // non-empty; otherwise its visibility is left unchanged.
            filesAdapter.setNewInstance(contentBean.getFileList());
        }
    }

    /**
     * Loads the record for id and shows a waiting dialog until the reply or an error arrives.
     */
    private void getApplyData() {
        showWaitingDialog("加载中...");
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // AutoDispose ties it to this activity's lifecycle, so no callback touches views after the
        // activity goes away.
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // Only the success code fills the screen; any other code shows the
                        // server's message, and the screen stays empty.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    // Transport or parse failures close the dialog and show the exception's
                    // message after the base handling.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * The only bound click is tv_cancel, which asks for a comment before revoking.
     */
    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //弹出输入评论框
                new VerifyCancelDialog(mContext, this).show();
                break;
        }
    }

    @Override
    public void onCancelClick(String content) {
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        // Status 3 is the same code that refreshView labels as revoked.
        bean.setStatus(3);
        undoApply(bean);
    }

    /**
     * Posts the revoke option for this record. On success the list screens are told through event
     * 7000 with no payload, result 1 is set for the caller, and the activity finishes; a failure
     * code keeps the screen open and shows the message.
     */
    private void undoApply(OptionBean bean) {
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
}
