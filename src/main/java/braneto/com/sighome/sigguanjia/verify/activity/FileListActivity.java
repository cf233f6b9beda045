/*
 * Lists the attachments passed in the "files" extra, split by file type into five groups. Each
 * group has its own heading and RecyclerView, and a group with no files is hidden. Every adapter
 * reports taps back to this activity. onItemClick hands the file path to toWeb, which opens a
 * preview screen or shows a toast when the path fails RegrexUtils.isRightFormat.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.FileListAdapter;

/**
 * 审核附件
 */
public class FileListActivity extends AbstractBaseActivity implements FileListAdapter.OnItemClickListener{

    @BindView(R.id.tv_contract_file)
    TextView tvContractFile;
    @BindView(R.id.rv_contract_file)
    RecyclerView rvContractFile;
    @BindView(R.id.tv_things_file)
    TextView tvThingsFile;
    @BindView(R.id.rv_things_file)
    RecyclerView rvThingsFile;
    @BindView(R.id.tv_fee_file)
    TextView tvFeeFile;
    @BindView(R.id.rv_fee_file)
    RecyclerView rvFeeFile;
    @BindView(R.id.tv_rent_file)
    TextView tvRentFile;
    @BindView(R.id.rv_rent_file)
    RecyclerView rvRentFile;
    @BindView(R.id.tv_other_file)
    TextView tvOtherFile;
    @BindView(R.id.rv_other_file)
    RecyclerView rvOtherFile;
    private List<PersonContractDetialBean.FilesBean> contractList;
    private List<PersonContractDetialBean.FilesBean> thingsList;
    private List<PersonContractDetialBean.FilesBean> feeList;
    private List<PersonContractDetialBean.FilesBean> rentList;
    private List<PersonContractDetialBean.FilesBean> otherList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_file_list;
    }
    @Override
    public void initViews() {
        setTitle("附件");
        // Unchecked cast of the serialized extra. A null or empty list leaves every group empty,
        // so all sections are hidden.
        List<PersonContractDetialBean.FilesBean> files = (List<PersonContractDetialBean.FilesBean>) getIntent().getSerializableExtra("files");
        initList(files);
        initAdapter();
    }

    /**
     * All five lists are recreated on every call, so earlier contents are discarded.
     */
    private void initList(List<PersonContractDetialBean.FilesBean> files){
        contractList = new ArrayList<>();
        thingsList = new ArrayList<>();
        feeList = new ArrayList<>();
        rentList = new ArrayList<>();
        otherList = new ArrayList<>();
        if(files!=null&&!files.isEmpty()){
            for(int i=0;i<files.size();i++){
                // Type 1 goes to rentList, 2 to contractList, 3 to feeList and 4 to thingsList;
                // any other value goes to otherList. For example, types [2, 2, 7] give two
                // contract items and one other item.
                switch (files.get(i).getFileType()){
                    case 1:
                        rentList.add(files.get(i));
                        break;
                    case 2:
                        contractList.add(files.get(i));
                        break;
                    case 3:
                        feeList.add(files.get(i));
                        break;
                    case 4:
                        thingsList.add(files.get(i));
                        break;
                    default:
                        otherList.add(files.get(i));
                }
            }
        }


    }
    private void initAdapter(){
        // Every adapter gets this activity as its click listener, so taps from all five lists go
        // to onItemClick.
        rvContractFile.setAdapter(new FileListAdapter(mContext,contractList,this));
        rvThingsFile.setAdapter(new FileListAdapter(mContext,thingsList,this));
        rvFeeFile.setAdapter(new FileListAdapter(mContext,feeList,this));
        rvRentFile.setAdapter(new FileListAdapter(mContext,rentList,this));
        rvOtherFile.setAdapter(new FileListAdapter(mContext,otherList,this));
        // Each heading and its list are hidden or shown together, based only on whether that group
        // is empty.
        tvContractFile.setVisibility(contractList.isEmpty()?View.GONE:View.VISIBLE);
        rvContractFile.setVisibility(contractList.isEmpty()?View.GONE:View.VISIBLE);
        tvThingsFile.setVisibility(thingsList.isEmpty()?View.GONE:View.VISIBLE);
        rvThingsFile.setVisibility(thingsList.isEmpty()?View.GONE:View.VISIBLE);
        tvFeeFile.setVisibility(feeList.isEmpty()?View.GONE:View.VISIBLE);
        rvFeeFile.setVisibility(feeList.isEmpty()?View.GONE:View.VISIBLE);
        tvRentFile.setVisibility(rentList.isEmpty()?View.GONE:View.VISIBLE);
        rvRentFile.setVisibility(rentList.isEmpty()?View.GONE:View.VISIBLE);
        tvOtherFile.setVisibility(otherList.isEmpty()?View.GONE:View.VISIBLE);
        rvOtherFile.setVisibility(otherList.isEmpty()?View.GONE:View.VISIBLE);
    }

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean file) {
        toWeb(file.getFilePath());
    }

    /**
     * Paths that fail the format check only produce a toast, and no screen is started.
     */
    public void toWeb(String url) {
        if (!RegrexUtils.isRightFormat(url)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        // The preview screen receives the unchanged path under the "path" extra.
        intent.putExtra("path", url);
        ActivityUtils.startActivity(intent);
    }
}
