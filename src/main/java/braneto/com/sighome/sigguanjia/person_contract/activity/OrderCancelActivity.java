/*
 * Cancels a room reservation: it reads room, renter, expiry, order fee, id and status from the
 * launching intent, then fetches fee options and a settlement preview from the server. The user
 * can add custom fee lines on top of the preview. countPreview merges the preview's bill items and
 * the non-zero custom fees into cancelDTO and shows the net amount; it runs again whenever a
 * preview arrives, an amount is typed or a line is deleted. Choosing a cancel type updates both
 * request objects and fetches the preview again, and confirming posts cancelDTO and returns result
 * 1 on success.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.dialog.BottomBillIPreviewDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractCancelDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewDTO;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.ErrorCallback;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.LoadingCallback;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.InputMoney;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.zxing.view.SwipeItemLayout;

public class OrderCancelActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_renter)
    TextView tvRenter;
    @BindView(R.id.tv_expireTime)
    TextView tvExpireTime;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.tv_overdue)
    TextView tvOverdue;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;
    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_label)
    TextView priceLabel;
    /**
     * Built on the first tv_type click and reused; its callback keeps cancelDTO, dtoPreview and
     * the tvType label in step.
     */
    BottomSelectDialog selectDialog;
    /**
     * Covers rlNext with loading or error states around the preview request; tapping the error
     * state calls getFinishPreview again.
     */
    private LoadService<?> loadService;
    BottomChoseFeeOptionDialog dialog;
    BottomBillIPreviewDialog dialogPreview;

    /**
     * Reservation id from the "id" extra, or 0 if absent; it goes into both the cancel and the
     * preview request.
     */
    int contractId = 0;
    /**
     * Body of the cancel request. Every countPreview call rebuilds its end-bill item list, and
     * only the type dialog sets its cancel type.
     */
    ContractCancelDTO cancelDTO = new ContractCancelDTO();
    /**
     * Body of the preview request. The checkout time is copied from the expiry label before each
     * request.
     */
    FinishPreviewDTO dtoPreview = new FinishPreviewDTO();

    /**
     * Bill lines from the last successful preview; each countPreview copies them into cancelDTO
     * first.
     */
    List<FinishPreviewBean.ItemsBean> listBillItems = new ArrayList<>();
    AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    /**
     * Custom fee lines added by the user, with amounts kept as typed text. Adds and removals
     * change this list and then notify configAdapter.
     */
    List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    /**
     * Fee option tree from getFeeOptions; while it is empty, adding a fee is refused.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();

    /**
     * Net amount shown: payAmount plus the custom-fee total. Zero or above means the renter pays,
     * below zero a refund.
     */
    double price = 0D;
    /**
     * Amount from the last successful preview, the base of every price calculation.
     */
    double payAmount = 0.00;
    double order = 0.00;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void initViews() {
        setTitle("预定取消");
        // "0" is the key of the first option in showChangeDialog, so the first preview is
        // requested with that type before the user picks one.
        dtoPreview.setCancelOrderType("0");
        tvRoomName.setText(getIntent().getStringExtra("room"));
        tvRenter.setText(getIntent().getStringExtra("renter"));
        tvExpireTime.setText(getIntent().getStringExtra("expireTime"));
        order = getIntent().getDoubleExtra("orderFee", 0.00);
        contractId = getIntent().getIntExtra("id", 0);
        // The overdue banner is shown only when the status extra equals the reserve-overdue
        // constant.
        if (getIntent().getIntExtra("status", 0) == Constants.CONTRACT_STATUS_RESERVE_BE_OVERDUE)
            tvOverdue.setVisibility(View.VISIBLE);


        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        configAdapter.setNewInstance(listConfig);

        // Each edit stores the raw text on its line and recomputes the total at once.
        configAdapter.setWatcherChangedListener((position, input) -> {
            listConfig.get(position).setFeeAmount(input);
            countPreview();
        });
        // Removing the line and recomputing drops its fee from both the total and the bill list.
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listConfig.remove(position);
                configAdapter.notifyDataSetChanged();
                countPreview();
            }
        });
        // Registering on rlNext puts the loading view in place at once, until the preview request
        // succeeds or fails.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build().register(rlNext, view -> getFinishPreview());
        // Both requests start together. The options only feed the add-fee dialog, while the
        // preview supplies payAmount and the bill lines.
        getFeeOptions();
        getFinishPreview();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_count_tip, R.id.tv_fee_add, R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                cancelOrder();
                break;
            case R.id.tv_type:
                showChangeDialog();
                break;
            case R.id.tv_fee_add:
                // With no options loaded the dialog would be empty, so a toast is shown instead.
                if (listOptions.isEmpty()) {
                    ToastUtils.showToast("未获取到配置数据");
                    return;
                }
                // Built once from listOptions, whose items are filled by then because of the check
                // above.
                if (dialog == null) {
                    dialog = new BottomChoseFeeOptionDialog(mContext, listOptions);
                    dialog.setSelectOptionListener((plusMinus, parentIndex, childIndex, selectOptionBean) -> {
                        // A line is a duplicate when both its parent key and its fee key match the
                        // chosen option; duplicates get a toast and are not added.
                        for (CustomFeeBillDTO.ItemBean item : listConfig) {
                            if (item.getParentType() == selectOptionBean.getParentKey() && item.getFeeType() == selectOptionBean.getDicKey()) {
                                ToastUtils.showToast(selectOptionBean.getDicValue() + " 已经选择");
                                return;
                            }
                        }
                        // A new line has no amount yet, so it adds nothing to the total until the
                        // user types a non-zero number; that is why no recount happens here.
                        CustomFeeBillDTO.ItemBean item = new CustomFeeBillDTO.ItemBean();
                        item.setPlusMinus(plusMinus);
                        item.setParentType(selectOptionBean.getParentKey());
                        item.setParentName(listOptions.get(parentIndex).getDicValue());
                        item.setFeeType(selectOptionBean.getDicKey());
                        item.setFeeName(selectOptionBean.getDicValue());

                        listConfig.add(item);
                        configAdapter.notifyDataSetChanged();
                    });
                }
                dialog.show();
                break;
            case R.id.tv_count_tip:
                previewDialog();
                break;
        }
    }


    /**
     * Offers two fixed cancel types, keys 0 and 1. A pick stores the int key on cancelDTO, the
     * same key as text on dtoPreview and the label on tvType. It then fetches the preview again,
     * since the server amounts depend on the type.
     */
    private void showChangeDialog() {
        List<Customer.DicsBean> list = new ArrayList<>();
        list.add(new Customer.DicsBean(0, "提前取消"));
        list.add(new Customer.DicsBean(1, "违约取消"));
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (dicsBean, position) -> {
                cancelDTO.setCancelType(dicsBean.getDicKey());
                tvType.setText(dicsBean.getDicValue());
                dtoPreview.setCancelOrderType(dicsBean.getDicKey() + "");
                getFinishPreview();
            });
        }
        // The list is set again before each show on the dialog that is reused.
        selectDialog.setData(list);
        selectDialog.show();
    }

    public void getFeeOptions() {
        RetrofitUitls.getApi().getFeeOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> listBaseResponse) {
                        // Options are replaced only on success; on failure the previous contents
                        // stay.
                        if (listBaseResponse.isSuccess()) {
                            listOptions.clear();
                            listOptions.addAll(listBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * 取消预订
     */
    public void cancelOrder() {
        // Returns without a message here when Constants.isAllComplete rejects the custom fee
        // lines.
        if (!Constants.isAllComplete(listConfig)) return;
        // tvType is only filled from the type dialog, so passing this check also means cancelDTO
        // has a cancel type.
        if (TextUtils.isEmpty(tvType.getText())) {
            ToastUtils.showToast("请选择取消原因");
            return;
        }

        // Both the success and the error path dismiss the waiting dialog.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().cancelReserve(contractId, cancelDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // Result code 1 tells the caller that the cancellation went through.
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
     * 获取结算预览
     */
    public void getFinishPreview() {
        // The checkout date sent is the expiry label text, exactly as displayed.
        dtoPreview.setCheckOutTime(tvExpireTime.getText().toString());

        loadService.showCallback(LoadingCallback.class);
        RetrofitUitls.getApi().contractFinishPreview(contractId, dtoPreview)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<FinishPreviewBean>>() {
                    @Override
                    public void onNext(BaseResponse<FinishPreviewBean> finishPreviewBeanBaseResponse) {
                        super.onNext(finishPreviewBeanBaseResponse);
                        if (finishPreviewBeanBaseResponse.isSuccess()) {
                            loadService.showSuccess();
                            listBillItems.clear();
                            // Replaces the previous items; countPreview then appends the custom
                            // fees again, so the two sets are combined from scratch.
                            listBillItems.addAll(finishPreviewBeanBaseResponse.getData().getItems());
                            payAmount = finishPreviewBeanBaseResponse.getData().getPayAmount();
                            countPreview();
                        } else {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        ToastUtils.showToast(e.getMessage());
                        loadService.showCallback(ErrorCallback.class);
                    }
                });
    }

    /**
     * 计算价格
     */
    private void countPreview() {
        double configTotal = 0;
        // Clearing first keeps repeated calls from adding preview items and custom fees twice.
        cancelDTO.getEndBillItemsV4().clear();
        cancelDTO.getEndBillItemsV4().addAll(listBillItems);
        for (CustomFeeBillDTO.ItemBean data : listConfig) {
            // Empty or zero amounts are left out of both the total and the bill. A text that is
            // not a number yet, such as "-." while typing, is left out too.
            double feeAmount;
            try {
                feeAmount = TextUtils.isEmpty(data.getFeeAmount()) ? 0 : Double.parseDouble(data.getFeeAmount());
            } catch (NumberFormatException e) {
                continue;
            }
            if (feeAmount == 0)
                continue;
            FinishPreviewBean.ItemsBean itemEntity = new FinishPreviewBean.ItemsBean();
            // Custom lines are dated today for both begin and end, formatted with format2.
            itemEntity.setFeeBeginTime(new TimeDatePickerUtils().format2.format(new Date()));
            itemEntity.setFeeEndTime(new TimeDatePickerUtils().format2.format(new Date()));
            itemEntity.setFeeAmount(Double.parseDouble(data.getFeeAmount()));
            itemEntity.setFeeName(data.getFeeName());
            itemEntity.setParentName(data.getParentName());
            itemEntity.setFeeType(data.getFeeType());
            itemEntity.setParentType(data.getParentType());

            // Summed with Constants.addDouble rather than plain +.
            configTotal = Constants.addDouble(itemEntity.getFeeAmount(), configTotal);
            cancelDTO.getEndBillItemsV4().add(itemEntity);
        }
        // For example, payAmount 500 and custom fees "100" and "-650" give configTotal -550 and
        // price -50, so the tip reads as a refund. Signs come only from the typed text.
        price = Constants.addDouble(payAmount, configTotal);
        InputMoney.setTextViewPlusMinusColor(mContext, tvPrice, Constants.priceFormat(price), price);
        InputMoney.setTextViewPlusMinusColor(mContext, priceLabel, "¥", price);
        // A price of exactly 0 counts as renter pays.
        if (price >= 0) {
            tvCountTip.setText("待租客支付");
        } else {
            tvCountTip.setText("待退款");
        }
    }

    private void previewDialog() {
        if (dialogPreview == null) {
            dialogPreview = new BottomBillIPreviewDialog(this);
        }
        // Shows the same combined list that cancelOrder sends, with the current net price.
        dialogPreview.setData(cancelDTO.getEndBillItemsV4(), price).show();

    }
}
