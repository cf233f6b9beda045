/*
 * Settles several bills in one payment. initViews reads the total amount and bill id list from the
 * intent, and initData starts two requests: one loads the chosen bills into previewList and one
 * loads the pay types into list. The user picks a pay type, which sets paymentType, a pay time and
 * a serial number, and can upload receipt photos into listFiles. On "next", checkData validates
 * the form and payList builds one payment per loaded bill, then posts them together. On success
 * the screen reports result code 1 and closes. payList reads previewList, so bills that have not
 * loaded, or failed to load, are left out of the bill list that is sent.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.bill.bean.BillPayTypeBean;
import braneto.com.sighome.sigguanjia.bill.bean.MultiPayEntity;
import braneto.com.sighome.sigguanjia.dialog.PatchBillDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillFilesAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.MyPriceEditText;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * 批量结算界面
 */
public class BillPatchCompleteActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ed_serial_number)
    EditText edSerialNumber;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.lin_pay_type)
    LinearLayout linPayType;
    @BindView(R.id.lin_serial_number)
    LinearLayout linSerialNumber;
    @BindView(R.id.lin_pay_time)
    LinearLayout linPayTime;
    @BindView(R.id.layout_complete)
    LinearLayout layoutComplete;
    /**
     * checkData only requires this to be non-empty; payList takes each bill's amount from the
     * loaded details, not from this field.
     */
    @BindView(R.id.ed_pay_amount)
    MyPriceEditText edPayAmount;
    /**
     * Shown only when UserInfoManager requires a payment picture, the same condition checkData
     * enforces.
     */
    @BindView(R.id.tv_pay_pic_must)
    TextView tvPayPicMust;
    @BindView(R.id.tv_rent)
    TextView tvRent;

    /**
     * Replaced in initViews by the intent's "idList" extra; it is later sent as the bill ids and
     * used to load details.
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * Shares the listFiles instance through setNewInstance, so code edits listFiles and then calls
     * notifyDataSetChanged.
     */
    AddBillFilesAdapter addFilesAdapter = new AddBillFilesAdapter();
    List<FeeBillPayDTO.FilesBean> listFiles = new ArrayList<>();
    /**
     * Pay type options from getBillPayType, shown by the bottom dialog; empty until that response
     * arrives.
     */
    List<Customer.DicsBean> list = new ArrayList<>();
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    BottomSelectDialog selectDialog;
    PatchBillDialog viewDialog;

    /**
     * 批量支付选中的账单详情
     */
    private List<BillDetailBean> previewList = new ArrayList<>();

    /**
     * 当前选择的支付方式，-1 为未选择
     */
    private int paymentType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_patch_complete;
    }

    @Override
    public void initViews() {
        setTitle("账单结算");

        // A missing or non-numeric "amount" makes Double.parseDouble below throw.
        String amount = getIntent().getStringExtra("amount");
        // Unchecked cast; if the extra is absent, idList is null and size() below throws.
        idList = (List<Integer>) getIntent().getSerializableExtra("idList");


        // For example, three ids give "合并支付3个账单".
        tvBillType.setText(String.format("合并支付%d个账单", idList.size()));
        tvPayAmount.setText(String.format("%s", amount));
        edPayAmount.setText(Constants.priceFormat(Double.parseDouble(amount)));

        tvPayPicMust.setVisibility(UserInfoManager.shareInst.getPayPic() ? View.VISIBLE : View.GONE);


        recyclerFiles.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFiles.setAdapter(addFilesAdapter);

        addFilesAdapter.setNewInstance(listFiles);
        // Any child click removes the row at that position, whichever child view was tapped.
        addFilesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            listFiles.remove(position);

            addFilesAdapter.notifyDataSetChanged();
        });
    }


    @Override
    public void initData() {
        // The two requests run independently, and neither waits for the other.
        getBillPayType();

        getMultiBillDetail(idList);
    }

    /**
     * 获取选择的账单详情
     */
    private void getMultiBillDetail(List<Integer> idList) {
        showWaitingDialog("加载中...");

        // The result replaces previewList as a whole, in the order the server returns it.
        RetrofitUitls.getApi().getMultiBill(idList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BillDetailBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BillDetailBean>> response) {
                        dismissDialog();
                        // On failure, previewList keeps its earlier contents, empty on first load,
                        // so a later submit would carry no bills.
                        if (response.isSuccess()) {


                            previewList.clear();
                            previewList.addAll(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                    }
                });
    }

    /**
     * 获取基础帐单数据(支持的支付方式)
     */
    public void getBillPayType() {
        // No waiting dialog and no error override: if this fails, list stays empty and the picker
        // shows no options.
        RetrofitUitls.getApi().getFeeBillPayType().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BillPayTypeBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BillPayTypeBean>> response) {
                        if (response.isSuccess()) {
                            // Null data leaves the previous options unchanged.
                            if (response.getData() != null) {
                                list.clear();

                                for (BillPayTypeBean child : response.getData()) {
                                    // Each pay type becomes a key/value pair; the key later
                                    // becomes paymentType and the description fills tvPayType.
                                    list.add(new Customer.DicsBean(child.getPayType(), child.getPayDesc()));
                                }

                            }
                        }
                    }

                });
    }

    @OnClick({R.id.tv_pay_time, R.id.lin_pay_type, R.id.tv_next, R.id.lin_file_pay, R.id.tv_bill_type})
    void onBindClick(View v) {
        // Dispatches by the id of the clicked view.
        switch (v.getId()) {
            case R.id.lin_file_pay://上传照片
                requestCameraAndStoragePermissions();

                break;
            case R.id.lin_pay_type://选择支付方式
                showBottomDialog();
                break;
            case R.id.tv_bill_type:
                if (viewDialog == null) {
                    viewDialog = new PatchBillDialog(this);
                }
                // The dialog gets the current previewList, which is empty if the details have not
                // loaded yet.
                viewDialog.show();
                viewDialog.setContext(previewList);
                break;

            case R.id.tv_next://下一步
                // checkData has already shown a toast for the first failing field.
                if (!checkData()) return;

                payList();
                break;

            case R.id.tv_pay_time:
                // The chosen date is written back, formatted by format2, into tvPayTime, which
                // checkData then requires.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v1) -> tvPayTime.setText(new TimeDatePickerUtils().format2.format(date))).setEndTime(mContext, 1,null);

                break;
        }
    }

    @Override
    protected void hasPermissions() {
        // After the base handling, the gallery picker is opened for a receipt photo.
        super.hasPermissions();

        getPic();
    }

    /**
     * Checks run in order and only the first failure is reported.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(edPayAmount.getText())) {
            ToastUtils.showToast("请输入支付金额");
            return false;
        }

        // No serial number is needed when paymentType is 1. With no pay type chosen, paymentType
        // is -1, so this message shows before the pay type one.
        if (TextUtils.isEmpty(edSerialNumber.getText()) && 1 != paymentType) {
            ToastUtils.showToast("请输入流水号");
            return false;
        }

        if (TextUtils.isEmpty(tvPayType.getText())) {
            ToastUtils.showToast("请选择支付方式");
            return false;
        }

        if (TextUtils.isEmpty(tvPayTime.getText())) {
            ToastUtils.showToast("请选择支付时间");
            return false;
        }

        // Any entry in listFiles counts as an uploaded proof; payList skips any entry named
        // "add_pic".
        if (UserInfoManager.shareInst.getPayPic() && listFiles.isEmpty()) {
            ToastUtils.showToast("请上传收款凭证");
            return false;
        }
        return true;
    }

    /**
     * 拼接批量支付数据并提交
     */
    private void payList() {
        // Builds one FeeBillPayDTO per loaded bill and wraps them, with the id list, in a
        // MultiPayEntity.
        List<FeeBillPayDTO> list = new ArrayList<>();

        MultiPayEntity multiPayEntity = new MultiPayEntity();
        multiPayEntity.setBillIds(idList);

        // Loops over the loaded details, not idList, so the bill list can differ from billIds if
        // loading fell short.
        for (int i = 0; i < previewList.size(); i++) {
            FeeBillPayDTO.PaymentBean payment = new FeeBillPayDTO.PaymentBean();
            // The operate type and pay way are fixed at 1 and 6 for every bill.
            payment.setOperateType(1);//操作类型
            payment.setPayWay(6);//支付方式

            payment.setPayType(paymentType);

            // Pay type 1 sends no flow number, matching the hidden serial row and the skipped
            // check in checkData.
            payment.setFlowSn(1 == paymentType ? null : edSerialNumber.getText().toString());//流水号
            payment.setActualPayTime(tvPayTime.getText().toString());//支付时间
            // The new payment starts with an empty file list, and each bill gets its own copy of
            // the uploaded files.
            payment.getFiles().clear();

            for (FeeBillPayDTO.FilesBean child : listFiles) {
                if (!"add_pic".equals(child.getFileName())) {
                    payment.getFiles().add(child);
                }
            }

            // Each bill carries its own loaded pay amount.
            payment.setPaymentAmount(previewList.get(i).getPayAmount().toString());//支付总金额


            //=========账单item支付数据===========
            FeeBillPayDTO feeBillPayDTO = new FeeBillPayDTO();
            feeBillPayDTO.setBillId(previewList.get(i).getId() + "");//账单ID
            feeBillPayDTO.setActualPayTime(tvPayTime.getText().toString());//支付时间

            List<FeeBillPayDTO.PayItemsBean> listItems = new ArrayList<>();

            // One bill with no items stops the whole submission before any request is sent; for
            // example, a bad second bill shows "第2条账单数据异常".
            if (previewList.get(i).getItems() == null) {
                ToastUtils.showToast(String.format("第%d条账单数据异常", i + 1));

                return;
            }

            for (BillDetailBean.ItemsBean itemsBean : previewList.get(i).getItems()) {
                FeeBillPayDTO.PayItemsBean payItemsBean = new FeeBillPayDTO.PayItemsBean();

                payItemsBean.setFlowSn(1 == paymentType ? null : edSerialNumber.getText().toString());
                payItemsBean.setBillId(itemsBean.getBillId());//账单ID
                payItemsBean.setItemId(itemsBean.getId());
                // Pays the unpaid balance of each item; a fee of 1000 with 300 already paid gives
                // 700.
                payItemsBean.setPayAmount(itemsBean.getFeeAmount() - itemsBean.getPaidAmount());//支付金额
                listItems.add(payItemsBean);
            }
            payment.setPayItems(listItems);//设置账单item列表

            feeBillPayDTO.setPayment(payment);
            list.add(feeBillPayDTO);
        }

        multiPayEntity.setBillList(list);

        showWaitingDialog("加载中...");

        RetrofitUitls.getApi().multiPay(multiPayEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        // The server's message is shown whether or not the payment succeeded.
                        ToastUtils.showToast(response.getMessage());
                        if (response.isSuccess()) {
                            // Reports result code 1 to the caller, then closes.
                            setResult(1);

                            finish();

                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                    }
                });
    }

    /**
     * Opens the gallery for one image; the choice comes back in onActivityResult under
     * CHOOSE_REQUEST.
     */
    public void getPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                //是否开启Android Q版本
                .isAndroidQTransform(true)
                //原图选项
                .isOriginalImageControl(true)
                //最小压缩尺寸
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
                .maxSelectNum(1)//最多一张
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showBottomDialog() {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, position) -> {
                // Key 1 hides the serial number row.
                linSerialNumber.setVisibility(bean.getDicKey() == 1 ? View.GONE : View.VISIBLE);

                tvPayType.setText(bean.getDicValue());

                paymentType = bean.getDicKey();
            });
        }
        // If pay types have not loaded, the dialog opens with an empty list.
        if (list != null) {
            selectDialog.setData(list);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {

            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (!list.isEmpty()) {
                        // Only the first selected image is used. It is sent as an "image/jpg" part
                        // named "fileName" with the file's own name.
                        File file = new File(list.get(0).getRealPath());
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("fileName", file.getName(), fileBody);
                        uploadPic(filePart);
                    }
                    break;
            }
        }
    }

    /**
     * 上传文件
     */
    public void uploadPic(MultipartBody.Part file) {
        showWaitingDialog("照片上传...");

        RetrofitUitls.getApi().uploadContractPhoto(file).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        // The server's file name and path become a receipt entry.
                        if (response.isSuccess()) {
                            FeeBillPayDTO.FilesBean filesBean = new FeeBillPayDTO.FilesBean();
                            filesBean.setFileName(response.getData().getFileName());
                            filesBean.setFileUrl(response.getData().getFilePath());

                            // Inserted at index 0, so the newest receipt is listed first.
                            listFiles.add(0, filesBean);
                            addFilesAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);

                        dismissDialog();
                        // Besides the base handling, the raw error message is also shown as a
                        // toast.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }


}
