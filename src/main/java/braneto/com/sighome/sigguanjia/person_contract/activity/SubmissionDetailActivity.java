/*
 * Shows the details of one submission passed in the "submission" intent extra. initViews fills the
 * title, store name, status, content and remark from that object. It then builds two lists: the
 * approval flow rows in a vertical list and the attached files in a four-column grid. The file
 * adapter is created inside initRv, so initRv has to run before the file list is filled. Tapping a
 * file opens it in WebViewFilePreviewActivity, unless RegrexUtils.isRightFormat rejects its URL,
 * in which case a toast is shown instead.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.SubmissionEntity;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.FilesAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;

/**
 * 呈批件详情
 */
public class SubmissionDetailActivity extends AbstractBaseActivity {

    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.ll_files)
    LinearLayout llFiles;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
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

    /**
     * Replaced by the submission's flow list in initViews before initRv hands it to the adapter.
     */
    private List<FlowBean> list = new ArrayList<>();
    private int id;
    /**
     * Null until initRv runs.
     */
    FilesAdapter filesAdapter;



    @Override
    public void initViews() {
        setTitle("呈批件详情");
        // The cast assumes the extra holds a SubmissionEntity; the fields below are read straight
        // from it.
        SubmissionEntity submission = (SubmissionEntity) getIntent().getSerializableExtra("submission");
        tvTitle.setText(submission.getTitle());
        tvVillageName.setText(String.format("门店: %s", submission.getVillageName()));
        // Each status from 0 to 3 sets its own text and colour; any other value leaves the status
        // view as the layout defines it.
        switch (submission.getStatus()) {
            case 0:// 待审核
                tvStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvStatus.setText("待审核");
                break;
            case 1: // 通过
                tvStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvStatus.setText("已通过");
                break;
            case 2: // 驳回
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已驳回");
                break;
            case 3: // 撤销
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已撤销");
                break;
        }
        tvDetail.setText(submission.getContent());
        tvRemark.setText(submission.getRemark());
        list = submission.getFlows();
        initRv();// 初始化列表
        // Needs filesAdapter, which initRv has just created.
        filesAdapter.setNewInstance(submission.getFileList());// 初始化文件
    }


    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));

        CommonDetailAdapter commonDetailAdapter = new CommonDetailAdapter(
                SubmissionDetailActivity.this, list);
        rvProgress.setAdapter(commonDetailAdapter);
        recyclerFiles.setLayoutManager(new GridLayoutManager(this, 4));
        filesAdapter = new FilesAdapter();
        recyclerFiles.setAdapter(filesAdapter);
        // Looks up the item at the tapped position when the tap happens.
        filesAdapter.setOnItemClickListener((adapter, view, position) -> {
            toWeb(filesAdapter.getItem(position).getFileUrl());
        });
    }

    public void toWeb(String path) {
        // A file whose URL fails the format check is not opened; the user sees only a toast.
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent i = new Intent(mContext, WebViewFilePreviewActivity.class);
        i.putExtra("path", path);
        ActivityUtils.startActivity(i);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_submission_detail;
    }
}
