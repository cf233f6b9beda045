/*
 * Takes payment on a contract's first fee bill before move-in and then opens PersonMoveInActivity.
 * initViews starts three independent requests: pay types, the shop's rent product and the first
 * bill. setBillData fills the screen and, when billStatus is 1, shows the payment form. One shared
 * PaymentBean and FeeBillPayDTO gather the pay type from the dialog, coupon ids, bill items and
 * uploaded receipt images, and toBill sends them. After a successful payment, or when the bill is
 * in any other status, toMoveIn forwards the contract data and finishes this screen.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.CalculateDTO;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.bill.adapter.BillDetailAdapter;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.bill.bean.BillPayTypeBean;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillFilesAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.CheckInDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomDiscountActivityDialog;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class PersonMoveInCompleteActivity extends AbstractBaseActivity {

    @BindView(R.id.lin_pay_type)
    LinearLayout linPayType;
    @BindView(R.id.lin_pay_time)
    LinearLayout linPayTime;
    @BindView(R.id.lin_pay_discount)
    LinearLayout linPayDiscount;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ed_serial_number)
    EditText edSerialNumber;
    @BindView(R.id.lin_serial_number)
    LinearLayout linSerialNumber;
    @BindView(R.id.ed_pay_amount)
    EditText edPayAmount;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_discount)
    TextView tvPayDiscount;
    @BindView(R.id.layout_complete)
    LinearLayout layoutComplete;
    @BindView(R.id.tv_pice)
    TextView tvPice;
    @BindView(R.id.re_bill)
    RelativeLayout reBill;
    @BindView(R.id.lin_detail)
    LinearLayout linDetail;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.tv_shouldPay)
    TextView tvShouldPay;
    @BindView(R.id.tv_bill_cycle)
    TextView tvBillCycle;
    @BindView(R.id.tv_paid_key)
    TextView tvPaidKey;
    @BindView(R.id.tv_paid_value)
    TextView tvPaidValue;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_pay_pic_must)
    TextView tvPayPicMust;
    /**
     * Filled only in toMoveIn, with renters and files taken from this activity's intent extras,
     * then passed whole to the move-in screen.
     */
    CheckInDTO checkInDTO = new CheckInDTO();

    /**
     * Backs the receipt attachment list; uploadPic inserts new images at index 0, and a child
     * click removes the clicked row.
     */
    AddBillFilesAdapter addFilesAdapter = new AddBillFilesAdapter();
    List<FeeBillPayDTO.FilesBean> listFiles = new ArrayList<>();
    /**
     * Stays -1 until the first bill loads; only the value 1 sends the next button through payment,
     * so a tap before the bill arrives goes straight to toMoveIn.
     */
    int billStatus = -1;
    /**
     * Holds the bill's payAmount as loaded for a pending bill; a zero here pre-fills placeholder
     * payment fields in billToBePaid.
     */
    double amount = 0;
    /**
     * Stays 0 until setBillData runs; the coupon dialog, the calculate request and the pay request
     * all use it, and the dialog keeps the value it had when it was first built.
     */
    int billId = 0;
    int apartId = 0;
    int contractId;
    String buildName = "";
    /**
     * Replaced by the getRentProduct response; if that request has not returned, toMoveIn forwards
     * this empty default instead.
     */
    RentProductBean productBean = new RentProductBean();
    String renterId = "";
    int liveTime = 0;
    BillDetailAdapter adapter = new BillDetailAdapter();
    List<BillDetailBean.ItemsBean> listDetail = new ArrayList<>();
    FeeBillPayDTO payDTO = new FeeBillPayDTO();
    /**
     * A single PaymentBean reused across the screen: the pay type dialog sets its type,
     * setBillData its items, payFeeBill its amount, flow number and time, and toBill its pay way
     * and files.
     */
    FeeBillPayDTO.PaymentBean payment = new FeeBillPayDTO.PaymentBean();
    BottomSelectDialog selectDialog;
    BottomDiscountActivityDialog discountDialog;
    List<Customer.DicsBean> listPayType = new ArrayList<>();
    /**
     * Selected coupon instance ids; they are handed back to the discount dialog so it can show the
     * current selection again.
     */
    List<Integer> listId = new ArrayList<>();

    List<FeeBillPayDTO.PaymentBean> listFlow = new ArrayList<>();//账单流水

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_movein_complete;
    }

    @Override
    public void initViews() {
        // Defaults to 0 when the caller supplies no apartId; the value is only forwarded to the
        // move-in screen.
        apartId = getIntent().getIntExtra("apartId", 0);
        //获取支付类型
        getBillPayType();
        // The three requests run in parallel and may finish in any order; nothing here waits on
        // another.
        getRentProduct();
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(adapter);
        // Must be read before getFeeBillFirst, because that request sends contractId; the two
        // earlier requests don't use it.
        contractId = getIntent().getIntExtra("contractId", 0);
        getFeeBillFirst();
        setTitle("账单收款");
        // The same account flag also decides in payFeeBill whether a receipt image is required.
        tvPayPicMust.setVisibility(UserInfoManager.shareInst.getPayPic() ? View.VISIBLE : View.GONE);
        recyclerFiles.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFiles.setAdapter(addFilesAdapter);
        // The adapter gets listFiles itself, so later adds and removes on the list appear after
        // notifyDataSetChanged.
        addFilesAdapter.setNewInstance(listFiles);
        addFilesAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            listFiles.remove(i);
            addFilesAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Loads the current shop's rent product, keeps it for toMoveIn, and relabels the next button
     * when the price plan has no devices.
     */
    public void getRentProduct() {
        RetrofitUitls.getApi()
                .getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        if (response.isSuccess()) {
                            productBean = response.getData();
                            // Assumes the product params object is present in a successful
                            // response.
                            liveTime = productBean.getProductParamsInfoDTO().getLiveTime();
                            if (productBean.getProductPricePlanDTO().isDeviceEmpty()) {
                                tvNext.setText("确认并入住");
                            }
                        }
                    }
                });
    }

    /**
     * Loads the contract's first bill; the waiting dialog is dismissed on success, on a failed
     * response and on a network error.
     */
    public void getFeeBillFirst() {
        showWaitingDialog("数据获取...");
        RetrofitUitls.getApi()
                .getFeeBillFirst(contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BillDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<BillDetailBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            setBillData(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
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
     * Shows the bill, builds one pay item per bill item, and for a pending bill (status 1) also
     * copies its existing flows and opens the payment form.
     */
    public void setBillData(BillDetailBean bean) {
        buildName = bean.getBuildName() + "·" + bean.getApartName();
        setMessage(buildName);
        if (bean.getItems() != null) {
            // Appends rather than replaces, so the detail list is correct only because this runs
            // once per screen.
            listDetail.addAll(bean.getItems());
        }
        adapter.setNewInstance(listDetail);
        tvPice.setText(bean.getBillAmount());
        // Dates are cut to their first 10 characters by isDateStringSub; an empty or null value
        // prints as an empty string.
        tvShouldPay.setText("应付日期: " + isDateStringSub(bean.getShouldPaytime(), 10));
        tvBillCycle.setText("账单周期: " + isDateStringSub(bean.getBillBeginTime(), 10) + " 至 " + isDateStringSub(bean.getBillEndTime(), 10));
        billId = bean.getId();
        renterId = bean.getRenterId() + "";
        billStatus = bean.getBillStatus();

        if (billStatus == 1) {//待收款
            // The flow list is iterated without a null check, so a pending bill must come with a
            // non-null flow list.
            for (BillDetailBean.BillFlowBean flow : bean.getBillFlowList()) {
                FeeBillPayDTO.PaymentBean payFlow = new FeeBillPayDTO.PaymentBean();
                payFlow.setFlowSn(flow.getFlowSn());
                payFlow.setId(flow.getId());
                payFlow.setPaymentAmount(flow.getFlowAmount()+"");
                payFlow.setPayWay(flow.getPayWay());
                payFlow.setPayType(flow.getPayType());
                listFlow.add(payFlow);
            }
            // amount is set only for pending bills; for other statuses it keeps its initial 0.
            amount = bean.getPayAmount().doubleValue();
            tvPaidValue.setText("¥ " + Constants.priceFormat(amount));
            billToBePaid();
        }
        // Cleared first so the payment carries only this bill's items.
        payment.getPayItems().clear();
        if (bean.getItems() != null) for (BillDetailBean.ItemsBean item : bean.getItems()) {
            FeeBillPayDTO.PayItemsBean payItem = new FeeBillPayDTO.PayItemsBean();
            payItem.setBillId(bean.getId());
            payItem.setItemId(item.getId());
            // Each item pays its outstanding balance: a fee of 1500 with 500 already paid gives a
            // pay amount of 1000.
            payItem.setPayAmount(item.getFeeAmount() - item.getPaidAmount());//待支付费用
            payment.getPayItems().add(payItem);
        }
    }

    /**
     * Shows the paid label and the payment form, and pre-fills the amount field from amount.
     */
    public void billToBePaid() {

        tvPaidKey.setVisibility(View.VISIBLE);
        tvPaidValue.setVisibility(View.VISIBLE);

        //账单待支付
        layoutComplete.setVisibility(View.VISIBLE);
        // For a zero amount the flow number becomes "0" and the pay type becomes a placeholder
        // with key 0, so the flow-number and pay-type checks in payFeeBill pass without input; a
        // pay time is still required.
        if (amount == 0) {
            edSerialNumber.setText("0");
            tvPayType.setText("未知");
            payment.setPayType(0);
        }
        edPayAmount.setText(Constants.priceFormat(amount));
    }

    /**
     * Returns "" for null or empty input, the first pos characters when the string is longer, and
     * the string unchanged otherwise; with pos 10, a 19-character date-time keeps only its first
     * 10 characters.
     */
    public String isDateStringSub(String date, int pos) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            if (date.length() > pos) {
                return date.substring(0, pos);
            }
            return date;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_next, R.id.lin_pay_type, R.id.lin_pay_discount, R.id.lin_detail, R.id.lin_pay_time,R.id.lin_file_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_file_pay:
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_detail:
                // Toggles the bill item list and flips the arrow icon to match.
                if (recycler.getVisibility() == View.VISIBLE) {
                    ivDetail.setImageResource(R.drawable.icon_blue_arrow_down);
                    recycler.setVisibility(View.GONE);
                } else {
                    ivDetail.setImageResource(R.drawable.icon_blue_arrow_up);
                    recycler.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_next:
                // Status 1 pays first and moves in only if payment succeeds; every other status,
                // including -1 before the bill loads, moves in directly.
                if (billStatus == 1) {
                    payFeeBill();
                } else {
                    toMoveIn();
                }
                break;
            case R.id.lin_pay_type:
                showBottomDialog();
                break;
            case R.id.lin_pay_discount:
                showCoupon();
                break;
            case R.id.lin_pay_time:
                // The chosen date is formatted with format2 into tvPayTime, which payFeeBill
                // requires to be non-empty.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    tvPayTime.setText(new TimeDatePickerUtils().format2.format(date));
                }).setEndTime(mContext, 1, null);
                break;
        }
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * The dialog is built once and reused; picking key 1 hides the flow number row and clears
     * flowSn, and payFeeBill skips its flow-number check for that key.
     */
    private void showBottomDialog() {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, position) -> {
                linSerialNumber.setVisibility(bean.getDicKey() == 1 ? View.GONE : View.VISIBLE);
                payment.setFlowSn(bean.getDicKey() == 1 ? null : payment.getFlowSn());
                tvPayType.setText(bean.getDicValue());
                payment.setPayType(bean.getDicKey());
            });
        }
        // If pay types have not loaded yet, the dialog opens with an empty list.
        if (listPayType != null) {
            selectDialog.setData(listPayType);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }
    }

    /**
     * Maps each pay type to a key/value pair for the bottom dialog; the list is replaced only by a
     * successful, non-null response.
     */
    public void getBillPayType() {
        RetrofitUitls.getApi()
                .getFeeBillPayType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BillPayTypeBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BillPayTypeBean>> response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                listPayType.clear();
                                for (BillPayTypeBean bean : response.getData()) {
                                    listPayType.add(new Customer.DicsBean(bean.getPayType(), bean.getPayDesc()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The dialog is created once, with billId as it is at that moment; each confirm replaces the
     * selection, updates the label, recalculates the amount and stores the ids on payDTO.
     */
    private void showCoupon() {
        if (discountDialog == null) {
            discountDialog = new BottomDiscountActivityDialog(billId, mContext).setConfirmListener(list -> {
                listId.clear();
                listId.addAll(list);
                tvPayDiscount.setText(listId.isEmpty() ? "未使用优惠券" : "已选用" + listId.size() + "张优惠券");
                CalculateDTO dto = new CalculateDTO();
                // Converts the selected ids to the array form CalculateDTO takes.
                dto.setCouponInstanceIds(listId.toArray(new Integer[listId.size()]));
                getBillCalculate(dto);
                payDTO.setCouponInstanceIds(listId);
            });
        }
        if (discountDialog != null) {
            discountDialog.showDialog(listId);
        }
    }

    /**
     * Asks the server for the bill total after the chosen coupons and shows it in the amount field
     * and paid label; the amount field stays unchanged.
     */
    public void getBillCalculate(CalculateDTO dto) {
        showWaitingDialog("");
        RetrofitUitls.getV3Api()
                .billCalculate(billId, dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BillDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<BillDetailBean> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            edPayAmount.setText(Constants.priceFormat(response.getData().getPayAmount().doubleValue()));
                            tvPaidValue.setText("¥ " + Constants.priceFormat(response.getData().getPayAmount().doubleValue()));
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        // Runs after both branches so the waiting dialog closes whether or not the
                        // calculation succeeded.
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
     * Returns result code 1 to the caller, fills checkInDTO from the intent extras, and opens the
     * move-in screen with the contract, product and building name.
     */
    public void toMoveIn() {
        setResult(1);
        checkInDTO.setRenters((List<RenterAddDTO>) getIntent().getSerializableExtra("renterList"));
        checkInDTO.getFiles().clear();
        // The files extra must be non-null, since addAll on a null collection throws.
        checkInDTO.getFiles().addAll((Collection<? extends PersonContractDetialBean.FilesBean>) getIntent().getSerializableExtra("files"));
        Intent intent = new Intent(mContext, PersonMoveInActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("apartId", apartId);
        intent.putExtra("buildName", buildName);
        intent.putExtra("productBean", productBean);
        intent.putExtra("startTime", getIntent().getStringExtra("startTime"));
        intent.putExtra("checkInDTO", checkInDTO);
        ActivityUtils.startActivity(intent);
        // Finishing this screen keeps back navigation from the move-in screen out of the payment
        // form.
        ActivityUtils.finishActivity(PersonMoveInCompleteActivity.class);
    }

    /**
     * Checks the amount, then the flow number unless pay type is 1, then the pay type, pay time
     * and receipt image, writing values into payment as each check passes; the first failure shows
     * a toast and stops.
     */
    public void payFeeBill() {
        if (TextUtils.isEmpty(edPayAmount.getText())) {
            ToastUtils.showToast("请输入支付金额");
            return;
        }
        payment.setPaymentAmount(edPayAmount.getText().toString());

        if (TextUtils.isEmpty(edSerialNumber.getText()) && (1 != payment.getPayType())) {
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

        // The list holds only images added by uploadPic, so a non-empty list means at least one
        // real upload. This check runs only when the account requires a payment picture.
        if (UserInfoManager.shareInst.getPayPic() && listFiles.isEmpty()) {
            ToastUtils.showToast("请上传收款凭证");
            return;
        }

        // The payment time goes on both the whole request and the single payment entry.
        payDTO.setActualPayTime(tvPayTime.getText().toString());
        payment.setActualPayTime(tvPayTime.getText().toString());
        payment.setOperateType(1);
        toBill();
    }

    /**
     * Fixes the pay way at 6, attaches the payment and bill id, copies receipt files, sends the
     * payment and moves in only on a successful response.
     */
    public void toBill() {
        payment.setPayWay(6);
        payDTO.setPayment(payment);
        payDTO.setBillId(billId + "");
        // Cleared before copying so a retry after a failed submission doesn't send the same files
        // twice.
        payment.getFiles().clear();
        for (FeeBillPayDTO.FilesBean bean : listFiles) {
            // Entries named add_pic are left out of the files sent.
            if (!"add_pic".equals(bean.getFileName())) {
                payment.getFiles().add(bean);
            }
        }
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .payFeeBill(billId, payDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            toMoveIn();
                        } else {
                            ToastUtils.showToast(response.getMessage());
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
     * Opens a portrait gallery for a single image; the result comes back under CHOOSE_REQUEST to
     * onActivityResult.
     */
    public void getPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for the gallery request with data present; a cancelled pick
        // changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (!list.isEmpty()) {
                // Only the first item is used, which matches the limit of one image in getPic.
                File file = new File(list.get(0).getRealPath());
                // The part is always labelled image/jpg and sent under the form field fileName,
                // whatever the picked file's real type.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                uploadPic(body);
            }
        }
    }

    /**
     * Uploads one image and, on success, adds it to the attachment list with the server's file
     * name and path; on failure shows the message.
     */
    public void uploadPic(MultipartBody.Part body) {
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi()
                .uploadContractPhoto(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            FeeBillPayDTO.FilesBean bean = new FeeBillPayDTO.FilesBean();
                            bean.setFileName(response.getData().getFileName());
                            bean.setFileUrl(response.getData().getFilePath());
                            // Inserting at index 0 puts the newest upload at the top of the list.
                            listFiles.add(0, bean);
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
}
