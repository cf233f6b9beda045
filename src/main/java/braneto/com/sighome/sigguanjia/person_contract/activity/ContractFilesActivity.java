/*
 * Shows a contract's attachments grouped under headings by file type, plus an optional card for a
 * submission document. initViews reads the file list and the optional submission from the intent
 * extras. initDataList sorts the files into one bucket per type code and turns each non-empty
 * bucket into a DataBean with its heading, which ContractFileCategoryAdapter renders. toWeb opens
 * a preview screen for a file path when RegrexUtils accepts its format.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.EmptyRecyclerView;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.ContractFileCategoryAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.SubmissionEntity;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class ContractFilesActivity extends AbstractBaseActivity {

    @BindView(R.id.rv_attachment)
    EmptyRecyclerView rvAttachment;
    @BindView(R.id.id_empty_view)
    View emptyView;
    @BindView(R.id.ll_submission)
    LinearLayoutCompat llSubmission;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_submission_file)
    LinearLayoutCompat llSubmissionFile;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Heading-plus-files groups handed to the adapter, in ascending type-code order.
     */
    private List<DataBean> dataList = new ArrayList<>();
    /**
     * Attachments as received in the "files" extra; this is null when the extra is absent.
     */
    List<PersonContractDetialBean.FilesBean> list;

    /**
     * Eight buckets, one per type code 0 to 7, indexed by FilesBean.getFileType().
     */
    private List<List<PersonContractDetialBean.FilesBean>> itemList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_files;
    }

    @Override
    public void initViews() {
        setTitle("合同附件");

        // Both extras are cast from Serializable, so the sender must put a List of FilesBean under
        // "files" and a SubmissionEntity under "submission".
        list = (List<PersonContractDetialBean.FilesBean>) getIntent().getSerializableExtra("files");
        SubmissionEntity submissionEntity = (SubmissionEntity) getIntent().getSerializableExtra("submission");
        initDataList(list);

        // Without a submission the card is hidden entirely; with one, tapping it opens
        // SubmissionDetailActivity with the same entity.
        if (submissionEntity != null) {
            llSubmission.setVisibility(View.VISIBLE);
            tvTitle.setText("呈批件");
            ivType.setImageResource(R.drawable.pic_cpj);
            tvContent.setText(submissionEntity.getTitle());
            llSubmissionFile.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, SubmissionDetailActivity.class);
                intent.putExtra("submission", submissionEntity);
                startActivity(intent);
            });
        } else {
            llSubmission.setVisibility(View.GONE);
        }

    }

    private void initDataList(List<PersonContractDetialBean.FilesBean> list) {
        // With a null or empty list nothing is added, and no adapter or empty view is set on the
        // list.
        if (list != null && !list.isEmpty()) {
            itemList.add(new ArrayList<>());
            itemList.add(new ArrayList<>());
            itemList.add(new ArrayList<>());
            itemList.add(new ArrayList<>());
            itemList.add(new ArrayList<>());
            itemList.add(new ArrayList<>());
            itemList.add(new ArrayList<>());
            itemList.add(new ArrayList<>());
            // A file's type code picks its bucket directly, so the code must lie in 0 to 7.
            for (int i = 0; i < list.size(); i++) {
                itemList.get(list.get(i).getFileType()).add(list.get(i));
            }
            // Buckets are walked in index order and empty ones are skipped. Files with types 2, 0,
            // 2 give two groups: type 0 with one file, then type 2 with two files, each keeping
            // input order.
            for (int i = 0; i < itemList.size(); i++) {
                if(itemList.get(i).isEmpty()){
                    continue;
                }
                // The DataBean holds the bucket list itself, not a copy.
                DataBean dataBean = new DataBean(getFileType(i), itemList.get(i));
                dataList.add(dataBean);
            }

            rvAttachment.setAdapter(new ContractFileCategoryAdapter(this, dataList));
            rvAttachment.setEmptyView(emptyView);
        }
    }

    public void toWeb(String filePath) {
        // Unsupported formats stop here with a toast, and no screen is opened.
        if (!RegrexUtils.isRightFormat(filePath)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", filePath);
        ActivityUtils.startActivity(intent);
    }

    /**
     * One heading and the attachments listed under it.
     */
    public class DataBean {

        private String title;
        private List<PersonContractDetialBean.FilesBean> itemList;

        public DataBean(String title, List<PersonContractDetialBean.FilesBean> itemList) {
            this.title = title;
            this.itemList = itemList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<PersonContractDetialBean.FilesBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<PersonContractDetialBean.FilesBean> itemList) {
            this.itemList = itemList;
        }
    }

    /**
     * Maps a bucket index to its heading: codes 1 to 7 each get a specific document heading, and 0
     * gets the heading for other files.
     */
    private String getFileType(int pos) {
        String head = "未知";
        switch (pos) {
            case 1:
                head = "结租说明文件";
                break;
            case 2:
                head = "合同文本";
                break;
            case 3:
                head = "结租能源明细表";
                break;
            case 4:
                head = "结租物品交割单";
                break;
            case 5:
                head = "入住能源明细表";
                break;
            case 6:
                head = "入住物品交割单";
                break;
            case 7:
                head = "企客框架合作凭证";
                break;
            case 0:
                head = "其他";
                break;
        }
        return head;
    }

}
