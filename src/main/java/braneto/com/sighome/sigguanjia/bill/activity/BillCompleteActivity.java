/*
 * Lets a user settle a bill: either pay a positive amount or refund a negative one. The sign of
 * the "amount" intent extra picks the mode. It shows the payment fields or the refund bank-card
 * row, and the Next button follows the same sign to call payFeeBill or refundBill. Pay-type
 * options, coupon recalculation and voucher photo uploads each come from their own Retrofit call.
 * Their results collect in the shared payment, payDTO, listFiles and paybank fields. toBill then
 * submits these with payFeeBill and finishes the screen with result 1 on success.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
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
import braneto.com.sighome.sigguanjia.appoint.bean.CalculateDTO;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.bill.bean.BillPayTypeBean;
import braneto.com.sighome.sigguanjia.house.activity.RefundAccountActivity;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillFilesAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomDiscountActivityDialog;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class BillCompleteActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ed_serial_number)
    EditText edSerialNumber;
    @BindView(R.id.lin_pay_type)
    LinearLayout linPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_discount)
    TextView tvPayDiscount;
    @BindView(R.id.lin_pay_discount)
    LinearLayout linPayDiscount;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.lin_serial_number)
    LinearLayout linSerialNumber;
    @BindView(R.id.ed_pay_amount)
    EditText edPayAmount;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.tv_pay_pic_must)
    TextView tvPayPicMust;
    @BindView(R.id.tv_add_bank_title)
    TextView tvAddBankTitle;
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    @BindView(R.id.tv_refund_tag)
    TextView tvRefundTag;
    @BindView(R.id.lin_add_bank)
    LinearLayout linAddBank;
    @BindView(R.id.layout_complete)
    LinearLayout layoutComplete;


    /**
     * Created lazily on the first pay-type tap and reused after that, so its selection callback is
     * registered once.
     */
    BottomSelectDialog selectDialog;
    /**
     * Built once with the current billId and reused; each later showing gets the current coupon
     * selection.
     */
    BottomDiscountActivityDialog discountDialog;


    /**
     * Read from the "billId" extra, with 0 when absent. It is the path id for recalculation and
     * payment, and is stamped onto a returned refund card.
     */
    int billId = 0;

    /**
     * Pay-type options as key/value pairs filled by getBillPayType. The list stays empty until
     * that response arrives, so an early tap shows an empty selection dialog.
     */
    List<Customer.DicsBean> list = new ArrayList<>();
    /**
     * Request body for payFeeBill. It carries the payment, bill id, pay time, coupon ids and, for
     * refunds, the bank card.
     */
    FeeBillPayDTO payDTO = new FeeBillPayDTO();
    FeeBillPayDTO.PaymentBean payment = new FeeBillPayDTO.PaymentBean();
    /**
     * Refund card, first taken from the "bankInfo" extra and later replaced by the
     * RefundAccountActivity result. It is null when neither supplied one.
     */
    FeeBillPayDTO.BankCardBean paybank = new FeeBillPayDTO.BankCardBean();
    List<Integer> listId = new ArrayList<>();
    /**
     * Raw amount string from the intent. It is parsed with Double.parseDouble in several places,
     * so a null or non-numeric extra throws there. Its sign alone picks refund or pay mode.
     */
    String amount = "0";
    AddBillFilesAdapter addFilesAdapter = new AddBillFilesAdapter();
    /**
     * Backing list of the voucher adapter. Uploads insert at index 0, so the newest voucher
     * appears first.
     */
    List<FeeBillPayDTO.FilesBean> listFiles = new ArrayList<>();
    /**
     * Key used both to read the renter id from this screen's intent and to forward it to the
     * bank-card screen.
     */
    String renterIdKey = "renterId";


    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        setTitle("账单结算");
        paybank = (FeeBillPayDTO.BankCardBean) getIntent().getSerializableExtra("bankInfo");
        amount = getIntent().getStringExtra("amount");
        // getPayPn must run after amount is read because it parses it. Besides the empty prefix,
        // it switches the layout into refund or payment mode.
        tvPayAmount.setText(getPayPn() + amount);
        billId = getIntent().getIntExtra("billId", 0);
        tvBillType.setText(getIntent().getStringExtra("billType"));
        payment.setPayItems((List) getIntent().getSerializableExtra("payItems"));
        // The editable amount is prefilled from the intent. payFeeBill sends whatever is in this
        // field, while the refund path sends amount unchanged.
        edPayAmount.setText(Constants.priceFormat(Double.parseDouble(amount)));
        // The required marker matches the voucher check in payFeeBill, which reads the same
        // getPayPic flag.
        tvPayPicMust.setVisibility((UserInfoManager.shareInst.getPayPic()) ? View.VISIBLE : View.GONE);

        recyclerFiles.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFiles.setAdapter(addFilesAdapter);
        addFilesAdapter.setNewInstance(listFiles);
        // listFiles is the adapter's own data list, so removing at the clicked position and
        // refreshing keeps the screen and the submitted files in step.
        addFilesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            listFiles.remove(position);
            addFilesAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Returns an empty prefix in both branches, so "-50" is shown as "-50". For a negative amount
     * it shows the bank row, hides layoutComplete, relabels tvRent as refund and refreshes the
     * card summary. For zero or more it does the reverse.
     */
    public String getPayPn() {
        if (Double.parseDouble(amount) < 0) {
            linAddBank.setVisibility(View.VISIBLE);
            layoutComplete.setVisibility(View.GONE);
            tvRent.setText("退款");
            bankLinIsUsed();
            return "";
        } else {
            linAddBank.setVisibility(View.GONE);
            layoutComplete.setVisibility(View.VISIBLE);
            return "";
        }
    }


    /**
     * Pads a one-digit fraction to two digits. For "12.5", indexOf('.') is 2 and length-2 is 2, so
     * the result is "12.50". "12.34" gives 2 against 3 and is returned unchanged.
     */
    String getPayAmount(String st) {
        if (st.indexOf('.') == st.length() - 2) {
            st = st + 0;
        }
        return st;
    }

    /**
     * Asks the server to recalculate the bill with the chosen coupons and writes the result into
     * the editable amount field only. The amount field that decides refund or pay is not touched.
     * The waiting dialog is closed on success, on a failure response and on error.
     */
    public void getBillCalculate(CalculateDTO calculateDTO) {
        showWaitingDialog("");
        RetrofitUitls.getV3Api().billCalculate(billId, calculateDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BillDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<BillDetailBean> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            // The double is turned into a string and padded. A payAmount of 80.0
                            // becomes "80.0" and then "80.00".
                            edPayAmount.setText(getPayAmount(response.getData().getPayAmount().doubleValue() + ""));
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        dismissDialog();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        ToastUtils.showToast(e.getMessage());
                        dismissDialog();
                    }
                });
    }


    /**
     * Loaded once from initData. Each BillPayTypeBean becomes a DicsBean of payType key and
     * payDesc value for the selection dialog. A failed or empty response leaves the list as it
     * was.
     */
    public void getBillPayType() {
        RetrofitUitls.getApi().getFeeBillPayType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BillPayTypeBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BillPayTypeBean>> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // Clearing first keeps a repeated load from doubling the options.
                            list.clear();
                            for (BillPayTypeBean b : response.getData()) {
                                list.add(new Customer.DicsBean(b.getPayType(), b.getPayDesc()));
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached dialog reference so it is not kept after the activity is gone.
        selectDialog = null;
    }

    private void showBottomDialog() {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, type) -> {
                // For the option with key 1, the serial-number row is hidden and any stored flow
                // number is cleared. payFeeBill skips the serial check for that same key, and
                // refundBill sets it directly.
                linSerialNumber.setVisibility(bean.getDicKey() == 1 ? View.GONE : View.VISIBLE);
                payment.setFlowSn(bean.getDicKey() == 1 ? null : payment.getFlowSn());
                tvPayType.setText(bean.getDicValue());
                payment.setPayType(bean.getDicKey());
            });
        }
        if (list != null) {
            selectDialog.setData(list);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }
    }


    private void showCoupon() {
        if (discountDialog == null) {
            // On confirm, the selection replaces listId's contents. The label is updated, so two
            // coupons read "已选用2张优惠券". The amount is recalculated on the server and the ids are
            // stored on payDTO for submission.
            discountDialog = new BottomDiscountActivityDialog(billId, mContext).setConfirmListener(listIdS -> {
                listId.clear();//更新
                listId.addAll(listIdS);
                tvPayDiscount.setText(listId.isEmpty() ? "未使用优惠券" : "已选用" + listId.size() + "张优惠券");
                CalculateDTO calculateDTO = new CalculateDTO();
                calculateDTO.setCouponInstanceIds(listId.toArray(new Integer[listId.size()]));
                getBillCalculate(calculateDTO);

                payDTO.setCouponInstanceIds(listId);
            });
        }
        if (discountDialog != null) {
            // Passing the current ids lets the dialog show what is already selected.
            discountDialog.showDialog(listId);
        }
    }

    @OnClick({R.id.tv_next, R.id.lin_pay_time, R.id.lin_pay_discount, R.id.lin_pay_type, R.id.lin_file_pay, R.id.lin_add_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The sign of the original amount, not the edited field, picks refund or payment.
                if (Double.parseDouble(amount) < 0) {
                    refundBill();
                } else {
                    payFeeBill();
                }
                break;
            case R.id.lin_pay_discount:
                showCoupon();
                break;
            case R.id.lin_pay_time:
                // The chosen date is formatted with format2 into tvPayTime. toBill later sends
                // that text as the actual pay time.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    tvPayTime.setText(new TimeDatePickerUtils().format2.format(date));
                }).setEndTime(mContext, 1, null);
                break;
            case R.id.lin_pay_type:
                showBottomDialog();
                break;
            case R.id.lin_file_pay:
                // The gallery opens from hasPermissions below once the permissions are granted.
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_add_bank:
                Intent intent = new Intent(mContext, RefundAccountActivity.class);
                // Sends 0 when there is no card or it has no id yet.
                intent.putExtra("bankId", ((paybank == null || paybank.getId() == null) ? 0 : paybank.getId()));
                intent.putExtra(renterIdKey, getIntent().getIntExtra(renterIdKey, 0));
                // Request code 101 is matched in onActivityResult, which also expects result code
                // 101 from that screen.
                ActivityUtils.startActivityForResult(BillCompleteActivity.this, intent, 101);
                break;

        }
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * A refund needs a non-empty card number before anything is sent. The negative amount string
     * is sent as is, with pay type 1 and operate type 2. There is no pay-time check here, so
     * toBill sends whatever tvPayTime holds.
     */
    public void refundBill() {
        payment.setPaymentAmount(amount);
        if (paybank != null && paybank.getBankcardNum() != null && !paybank.getBankcardNum().isEmpty()) {
            payDTO.setBankCard(paybank);
            payment.setPayType(1);
        } else {
            ToastUtils.showToast("请选择退款账号");
            return;
        }
        payment.setOperateType(2);
        toBill();
    }

    /**
     * Checks run in order: amount, serial number (unless pay type is 1), pay type, pay time, then
     * voucher. The first failure shows a toast and stops. Fields already written to payment are
     * overwritten on the next attempt.
     */
    public void payFeeBill() {
        if (TextUtils.isEmpty(edPayAmount.getText())) {
            ToastUtils.showToast("请输入支付金额");
            return;
        }
        payment.setPaymentAmount(edPayAmount.getText().toString());
        if (TextUtils.isEmpty(edSerialNumber.getText()) && 1 != payment.getPayType()) {
            ToastUtils.showToast("请输入流水号");
            return;
        }
        payment.setFlowSn(edSerialNumber.getText().toString());
        if (TextUtils.isEmpty(tvPayType.getText())) {
            ToastUtils.showToast("请选择支付方式");
            return;
        }

        if (TextUtils.isEmpty(tvPayTime.getText())) {
            ToastUtils.showToast("请选择支付时间");
            return;
        }
        // When the payment picture is required, at least one uploaded voucher must be in the
        // list; it holds only images added by the upload, so any entry counts.
        if (UserInfoManager.shareInst.getPayPic() && listFiles.isEmpty()) {
            ToastUtils.showToast("请上传收款凭证");
            return;
        }
        // Operate type 1 marks a payment, against 2 in refundBill; both then share toBill.
        payment.setOperateType(1);
        toBill();
    }

    /**
     * Shared submit step for both modes. It fixes pay way 6, copies the pay time onto both payment
     * and payDTO, rebuilds the file list, then posts. On success the screen returns result 1 and
     * closes. On a failure response it stays open so the user can retry.
     */
    public void toBill() {
        payment.setPayWay(6);
        payment.setActualPayTime(tvPayTime.getText().toString());
        payDTO.setActualPayTime(tvPayTime.getText().toString());
        payDTO.setPayment(payment);
        payDTO.setBillId(billId + "");

        // Cleared each call so a retried submit does not send the same voucher twice. Entries
        // named "add_pic" are left out.
        payment.getFiles().clear();
        for (FeeBillPayDTO.FilesBean filesBean : listFiles) {
            if (!"add_pic".equals(filesBean.getFileName())) {
                payment.getFiles().add(filesBean);
            }
        }
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().payFeeBill(billId, payDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // The server message is shown for both success and failure responses.
                        dismissDialog();
                        ToastUtils.showToast(response.getMessage());
                        if (response.isSuccess()) {
                            setResult(1);
                            finish();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    /**
     * Opens the gallery for one image in portrait. The pick comes back in onActivityResult under
     * CHOOSE_REQUEST.
     */
    public void getPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)                 // 小于100kb的图片不压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @SuppressLint("SetTextIntI18n")
    private void bankLinIsUsed() {
        tvAddBank.setTextColor(0xff999999);
        tvAddBankTitle.setTextColor(0xff333333);
        linAddBank.setEnabled(true);
        if (paybank != null) {
            if (!RegrexUtils.isNotBankNum(paybank.getBankcardNum())
                    && RegrexUtils.isBankName(paybank.getBankcardName())
                    && RegrexUtils.isCardHolder(paybank.getCardHolder())
                    && RegrexUtils.isBankName(paybank.getBranchName())) {
                tvAddBank.setText(String.format("%s****%s", paybank.getBankcardName().length() > 10 ? paybank.getBankcardName().substring(0, 10) + "..." : paybank.getBankcardName(), paybank.getBankcardNum().substring(paybank.getBankcardNum().length() - 4)));
                return;
            }
        }
        tvAddBank.setText("添加");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two results are told apart by both request and result code: gallery picks need
        // RESULT_OK, and the bank screen must answer with 101.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (!selectList.isEmpty()) {
                    // Only the first selected item is used. Its real path is sent as multipart
                    // field "fileName" with media type image/jpg, whatever its actual format.
                    File file = new File(selectList.get(0).getRealPath());
                    RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", file.getName(), body);
                    uploadPic(part);
                }
            }
        } else if (resultCode == 101 && requestCode == 101) {
            if (data != null) {
                // The returned card gets this renter's id and this bill's id, and bankcardId
                // copied from its own id, before the row is redrawn.
                paybank = (FeeBillPayDTO.BankCardBean) data.getSerializableExtra("bankCard");
                paybank.setRenterId(getIntent().getIntExtra(renterIdKey, 0));
                paybank.setBillId(billId);
                paybank.setBankcardId(paybank.getId());
                bankLinIsUsed();
            }
        }
    }

    /**
     * Uploads one voucher. On success the returned name and path become a FilesBean at the head of
     * listFiles, so toBill includes it. Failures and errors show the message and leave the list as
     * it was.
     */
    public void uploadPic(MultipartBody.Part part) {
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            FeeBillPayDTO.FilesBean photoBean = new FeeBillPayDTO.FilesBean();
                            photoBean.setFileName(response.getData().getFileName());
                            photoBean.setFileUrl(response.getData().getFilePath());
                            listFiles.add(0, photoBean);
                            addFilesAdapter.notifyDataSetChanged();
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
    public int getLayoutId() {
        return R.layout.activity_bill_complete;
    }

    @Override
    public void initData() {
        getBillPayType();
    }
}
