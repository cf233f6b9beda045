/*
 * Attaches end-of-lease documents to a FinishDTO built by the previous step and submits it.
 * initViews adopts the extras, builds five file lists with their adapters in type-code order,
 * seeds them from the contract's existing attachments, and shows the required marks from the
 * product's strategy switches. Files enter through pickFile, the hasPermissions override, the
 * picker and its upload callback, which stamps the type held in fileType; a 呈批件 is chosen through
 * getSubmissionList and onItemSelect, which store its id in the DTO. submit checks the rules in
 * checkFiles, flattens the lists into the DTO and, on success, opens the success screen and closes
 * both end-rent steps.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractIdBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.SubmissionBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ContractPhotoPicker;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 结租资料: second step of ending a living / overdue personal lease. PersonEndRentActivity has
 * collected the end type, date, reason, meter readings, bill items and refund account into a
 * FinishDTO ("data"); here the documents the rent product requires are attached (结租说明 or a
 * 呈批件, contract text, goods hand-over list, energy list, other files) and the lease is ended with
 * {@code contractFinish(contractId, dto)}. Other extras: productBean, files (the contract's current
 * attachments, pre-sorted into the sections), apartId, contractId and type (the end operation, 0 =
 * 结租, written to the DTO's endOperate).
 */
public class PersonRentFilesActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener,
        ItemSelectDialog.ItemSelectListener {

    /** File type codes: 0 other, 1 end-rent statement, 2 contract text, 3 energy list, 4 goods list. */
    static final int FILE_OTHER = 0;
    static final int FILE_STATEMENT = 1;
    static final int FILE_CONTRACT = 2;
    static final int FILE_ENERGY = 3;
    /**
     * The codes double as indexes into fileLists and adapters, so they must stay 0..4 and
     * contiguous.
     */
    static final int FILE_GOODS = 4;

    TextView tvSubmitSelect;

    /**
     * Replaced by the "data" extra when present; this screen adds endOperate, submissionId and
     * files to it.
     */
    FinishDTO dto = new FinishDTO();
    RentProductBean productBean = new RentProductBean();
    int contractId = 0;
    int apartId = 0;
    /**
     * Section chosen by the last pickFile, read by the upload callback when it runs.
     */
    int fileType = FILE_OTHER;

    /** Indexed by file type code 0..4. */
    final List<List<PersonContractDetialBean.FilesBean>> fileLists = new ArrayList<>();
    final List<FileItemRemoveAdapter> adapters = new ArrayList<>();
    /**
     * Holds the options from the latest load only; onItemSelect resolves a chosen id against this
     * list.
     */
    private final List<Customer.DicsBean> listSubmission = new ArrayList<>();
    private ItemSelectDialog submissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_rent_files_screen;
    }

    @Override
    public void initViews() {
        setTitle("结租资料");
        tvSubmitSelect = findViewById(R.id.tv_submit_select);
        contractId = getIntent().getIntExtra("contractId", 0);
        apartId = getIntent().getIntExtra("apartId", 0);
        FinishDTO data = (FinishDTO) getIntent().getSerializableExtra("data");
        if (data != null) {
            dto = data;
        }
        // endOperate is set from "type" even when "data" was missing, defaulting to 0.
        dto.setEndOperate(getIntent().getIntExtra("type", 0));
        RentProductBean product = (RentProductBean) getIntent().getSerializableExtra("productBean");
        if (product != null) {
            productBean = product;
        }

        // Ids are listed in type-code order (other, statement, contract, energy, goods) so list i
        // and adapter i serve type i; reordering this array would file documents under the wrong
        // heading.
        int[] recyclerIds = {R.id.recycler_other, R.id.recycler_rent, R.id.recycler_contract, R.id.recycler_mater, R.id.recycler_goods};
        for (int i = 0; i < recyclerIds.length; i++) {
            List<PersonContractDetialBean.FilesBean> list = new ArrayList<>();
            fileLists.add(list);
            FileItemRemoveAdapter adapter = new FileItemRemoveAdapter(mContext, list, this);
            adapters.add(adapter);
            RecyclerView rv = findViewById(recyclerIds[i]);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(adapter);
        }
        // Must run after the loop, because it indexes fileLists by type.
        initContractFiles();

        RentProductBean.ProductRentStrategyInfoDTOBean strategy = productBean.getProductRentStrategyInfoDTO();
        setMust(R.id.tv_submit_mark, strategy.getRefundSubmissionSwitch());
        setMust(R.id.tv_rent_mark, strategy.getRefundFileSwitch());
        setMust(R.id.tv_contract_mark, strategy.getContractTextSwitch());
        setMust(R.id.tv_delivery_must, strategy.getEndGoodsFileSwitch());
        setMust(R.id.tv_pay_must, strategy.getEndElewaFileSwitch());
        // The hint shows only when both refund switches are on, the case where either a 呈批件 or a
        // statement satisfies checkFiles.
        findViewById(R.id.tv_submit_hint).setVisibility(strategy.getRefundFileSwitch() && strategy.getRefundSubmissionSwitch()
                ? View.VISIBLE : View.GONE);

        tvSubmitSelect.setOnClickListener(v -> getSubmissionList());
        findViewById(R.id.lin_rent).setOnClickListener(v -> pickFile(FILE_STATEMENT));
        findViewById(R.id.lin_contract).setOnClickListener(v -> pickFile(FILE_CONTRACT));
        findViewById(R.id.lin_goods).setOnClickListener(v -> pickFile(FILE_GOODS));
        findViewById(R.id.lin_mater).setOnClickListener(v -> pickFile(FILE_ENERGY));
        findViewById(R.id.lin_other).setOnClickListener(v -> pickFile(FILE_OTHER));
        findViewById(R.id.tv_next).setOnClickListener(v -> submit());
    }

    private void setMust(int id, boolean must) {
        findViewById(id).setVisibility(must ? View.VISIBLE : View.GONE);
    }

    /**
     * The contract's current attachments are sorted by type into the sections; types outside 0..4
     * are not shown here.
     */
    private void initContractFiles() {
        List<PersonContractDetialBean.FilesBean> files = (List<PersonContractDetialBean.FilesBean>) getIntent().getSerializableExtra("files");
        if (files == null) {
            return;
        }
        for (PersonContractDetialBean.FilesBean bean : files) {
            // For example a bean of type 3 joins the energy list, while one of type 7 is skipped
            // and so is not part of the files submit sends.
            if (bean.getFileType() >= FILE_OTHER && bean.getFileType() <= FILE_GOODS) {
                fileLists.get(bean.getFileType()).add(bean);
            }
        }
        for (FileItemRemoveAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    private void pickFile(int type) {
        fileType = type;
        requestCameraAndStoragePermissions();
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        ContractPhotoPicker.open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ContractPhotoPicker.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            ContractPhotoPicker.upload(this, data, bean -> {
                bean.setFileType(fileType);
                bean.setContractId(contractId);
                // fileType indexes the list and adapter directly, which is why the codes must
                // match the recycler order.
                fileLists.get(fileType).add(bean);
                adapters.get(fileType).notifyDataSetChanged();
            });
        }
    }

    private void getSubmissionList() {
        showWaitingDialog("加载中...");
        // Requests page 1 with a page size of 999 for the current shop, so the options arrive in
        // one page.
        RetrofitUitls.getApi().getSubmissionList(1, 999, 1, ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<SubmissionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<SubmissionBean>> response) {
                        dismissDialog();
                        // Cleared before the reply is checked, so a failed or empty load leaves
                        // nothing for onItemSelect to match.
                        listSubmission.clear();
                        if (!response.isSuccess()) {
                            ToastUtils.showToast(response.getMessage());
                            return;
                        }
                        if (response.getData() == null || response.getData().getList() == null
                                || response.getData().getList().isEmpty()) {
                            ToastUtils.showToast("没有可选呈批件");
                            return;
                        }
                        for (SubmissionBean bean : response.getData().getList()) {
                            Customer.DicsBean item = new Customer.DicsBean();
                            item.setDicKey(bean.getId());
                            item.setDicValue(bean.getTitle());
                            // Each option becomes a dictionary item keyed by submission id with
                            // its title as the value, the item shape ItemSelectDialog is given;
                            // parentKey is -1 for every item.
                            item.setParentKey(-1);
                            listSubmission.add(item);
                        }
                        // The dialog is created once and reused; setSelId preselects the id
                        // already in the DTO, so reopening shows the current choice.
                        if (submissionDialog == null) {
                            submissionDialog = new ItemSelectDialog(mContext, PersonRentFilesActivity.this, false);
                        }
                        submissionDialog.show();
                        submissionDialog.setTitle("呈批件");
                        submissionDialog.setList(listSubmission);
                        submissionDialog.setSelId(dto.getSubmissionId());
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    @Override
    public void onItemSelect(Integer id) {
        // null or -1 clears both the DTO choice and the label; an id not found in listSubmission
        // leaves the previous choice unchanged.
        if (id == null || id == -1) {
            dto.setSubmissionId(null);
            tvSubmitSelect.setText("请选择");
            return;
        }
        for (Customer.DicsBean bean : listSubmission) {
            if (id.equals(bean.getDicKey())) {
                dto.setSubmissionId(bean.getDicKey());
                tvSubmitSelect.setText(bean.getDicValue());
            }
        }
    }

    @Override
    public void onItemClick(int position, int type) {
        // Codes outside 0..4 have no list here and are ignored.
        if (type < FILE_OTHER || type > FILE_GOODS) {
            return;
        }
        String path = fileLists.get(type).get(position).getFilePath();
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, int type) {
        if (type < FILE_OTHER || type > FILE_GOODS) {
            return;
        }
        // Only the local list changes; the removal takes effect when submit rebuilds the DTO
        // files.
        fileLists.get(type).remove(position);
        adapters.get(type).notifyDataSetChanged();
    }

    /**
     * Same document rules as the other end-of-lease screens: with both refund switches on, a
     * 呈批件 or a statement file is enough; with one on, that one is required.
     */
    String checkFiles() {
        RentProductBean.ProductRentStrategyInfoDTOBean strategy = productBean.getProductRentStrategyInfoDTO();
        // Both refund switches on with one statement file and no 呈批件 passes; with only the
        // submission switch on, the same input fails with the 呈批件 message. Contract text, goods
        // and energy follow, and the first failure is returned.
        boolean noStatement = fileLists.get(FILE_STATEMENT).isEmpty();
        boolean noSubmission = dto.getSubmissionId() == null;
        if (strategy.getRefundFileSwitch() && strategy.getRefundSubmissionSwitch() && noStatement && noSubmission) {
            return "呈批件和结租说明文件，请确保至少上传一项";
        }
        if (strategy.getRefundSubmissionSwitch() && !strategy.getRefundFileSwitch() && noSubmission) {
            return "请选择呈批件";
        }
        if (strategy.getRefundFileSwitch() && !strategy.getRefundSubmissionSwitch() && noStatement) {
            return "请上传结租说明文件";
        }
        if (strategy.getContractTextSwitch() && fileLists.get(FILE_CONTRACT).isEmpty()) {
            return "请上传合同文本";
        }
        if (strategy.getEndGoodsFileSwitch() && fileLists.get(FILE_GOODS).isEmpty()) {
            return "请上传物品交割单";
        }
        if (strategy.getEndElewaFileSwitch() && fileLists.get(FILE_ENERGY).isEmpty()) {
            return "请上传能源明细表";
        }
        return null;
    }

    void submit() {
        String error = checkFiles();
        if (error != null) {
            ToastUtils.showToast(error);
            return;
        }
        // Rebuilt on every attempt: statement, contract text, goods, energy, other.
        dto.getFiles().clear();
        dto.getFiles().addAll(fileLists.get(FILE_STATEMENT));
        dto.getFiles().addAll(fileLists.get(FILE_CONTRACT));
        dto.getFiles().addAll(fileLists.get(FILE_GOODS));
        dto.getFiles().addAll(fileLists.get(FILE_ENERGY));
        dto.getFiles().addAll(fileLists.get(FILE_OTHER));
        showWaitingDialog("提交中...");
        // One request carries the first step's data together with the files, endOperate and
        // submissionId set here.
        RetrofitUitls.getApi().contractFinish(contractId, dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractIdBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractIdBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // Result code 1 reports the ended lease to the caller.
                            setResult(1);
                            Intent intent = new Intent(mContext, PersonEndRentSueessActivity.class);
                            intent.putExtra("contractId", contractId);
                            ActivityUtils.startActivity(intent);
                            // The first step is closed too, so Back cannot resubmit the ended lease.
                            ActivityUtils.finishActivity(PersonEndRentActivity.class);
                            finish();
                            // Event 10000 is posted only on success, after finish has been called
                            // on this screen.
                            EventBusUtils.sendEvent(10000, null);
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
