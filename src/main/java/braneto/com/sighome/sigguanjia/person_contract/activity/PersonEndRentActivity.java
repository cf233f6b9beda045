/*
 * Lets the user end a personal rental contract: pick the end type, reason, check-out date, meter
 * readings and extra fee lines, and see the amount the renter pays or gets back. The meter fetches
 * and the server preview are chained in concatPreview. Meter edits, type or date changes, the
 * product load and the retry view all call it again. Each successful preview stores the server's
 * bill items and payAmount, and countPreview merges them with the user's custom fee lines into dto
 * and the shown total. setNext checks the form and passes dto to PersonRentFilesActivity.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.dialog.BottomBillIPreviewDialog;
import braneto.com.sighome.sigguanjia.house.activity.RefundAccountActivity;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishTypeBean;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.ErrorCallback;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.LoadingCallback;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.DateUtil;
import braneto.com.sighome.sigguanjia.utils.InputMoney;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;
import braneto.com.sighome.sigguanjia.zxing.view.SwipeItemLayout;

public class PersonEndRentActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_room_name)
    TextView tvRoomName; // 房型名字
    @BindView(R.id.tv_renter)
    TextView tvRenter;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime; // 到期时间
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime; // 退租时间
    @BindView(R.id.tv_type)
    TextView tvType; // 退租类型
    @BindView(R.id.tv_reason)
    TextView tvReason; // 退租原因
    @BindView(R.id.meter_ele)
    MeterDeviceView meterEle; // 电表
    @BindView(R.id.meter_cold_water)
    MeterDeviceView meterColdWater;
    @BindView(R.id.meter_hot_water)
    MeterDeviceView meterHotWater;
    @BindView(R.id.meter_gas)
    MeterDeviceView meterGas;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_label)
    TextView priceLabel;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    @BindView(R.id.tv_add_bank_title)
    TextView tvAddBankTitle;
    @BindView(R.id.lin_add_bank)
    LinearLayout linAddBank;
    @BindView(R.id.tv_card_Holder)
    TextView tvCardHolder;
    @BindView(R.id.tv_fee_add)
    TextView tvFeeAdd;
    @BindView(R.id.tv_device_title) // 水电燃气抄表区域
    TextView tvDeviceTitle;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;
    /**
     * Both dialogs are built on first use and then reused, so their pick callbacks are created
     * only once.
     */
    BottomSelectDialog selectDialog;
    BottomSelectDialog selectReason;


    /**
     * End-type choices shown by selectDialog, filled by getFinishType with only the types that fit
     * timeType.
     */
    List<Customer.DicsBean> list = new ArrayList<>();
    /**
     * Carries the final result (type, reason, bank card, bill items, meter, check-out time) to the
     * next screen; dtoPreview is what gets sent to the preview API.
     */
    FinishDTO dto = new FinishDTO();
    int renterId;
    int apartId = 0;
    int contractId = 0;
    int timeType = 0; //  0 同一天退租  1 逾期退租 -1 未来退租
    List<Customer.DicsBean> listReason = new ArrayList<>();
    BottomChoseFeeOptionDialog dialog;
    AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    List<FeeOptionsBean> listOptions = new ArrayList<>();
    BottomBillIPreviewDialog dialogPreview;
    /**
     * Request body for contractFinishPreview; its meter readings are also copied into dto by
     * setNext when the product has devices.
     */
    FinishPreviewDTO dtoPreview = new FinishPreviewDTO();
    /**
     * Bill items from the last successful preview; countPreview prepends them to the custom lines
     * each time it rebuilds dto.
     */
    List<FinishPreviewBean.ItemsBean> listBillItems = new ArrayList<>();
    /**
     * Shown total, payAmount plus every nonzero custom fee; below zero means money goes back to
     * the renter.
     */
    double price = 0f;
    /**
     * Amount from the last successful preview, before custom fee lines are added.
     */
    double payAmount = 0f;
    private LoadService<?> loadService;
    // 退租产品
    RentProductBean productBean = new RentProductBean();
    /**
     * Shared by all four meter views; setDeviceUnListener detaches it while fetched values are
     * written back, so that writing them does not fire textChange.
     */
    private MeterDeviceView.MeterListener listener = new MeterDeviceView.MeterListener() {
        @Override
        public void click(View view) {
            // A tap sets that one meter to loading and fetches only its reading, then refreshes
            // the preview.
            switch (view.getId()) {
                case R.id.meter_cold_water:
                    meterColdWater.setLoadingView();
                    concatPreview(Constants.METER_COLD_WATER);
                    break;
                case R.id.meter_hot_water:
                    meterHotWater.setLoadingView();
                    concatPreview(Constants.METER_HOT_WATER);
                    break;
                case R.id.meter_gas:
                    meterGas.setLoadingView();
                    concatPreview(Constants.METER_GAS);
                    break;
                case R.id.meter_ele:
                    meterEle.setLoadingView();
                    concatPreview(Constants.METER_ELEC);
                    break;
            }
        }

        @Override
        public void textChange(View view, Editable s) {
            // An empty field is stored as null, so isDeviceMeterSuccess counts that meter as
            // unread while its switch is on.
            switch (view.getId()) {
                case R.id.meter_cold_water:
                    dtoPreview.getMeter().setColdWaterMeter(!TextUtils.isEmpty(s) ? s.toString() : null);
                    break;
                case R.id.meter_hot_water:
                    dtoPreview.getMeter().setHotWaterMeter(!TextUtils.isEmpty(s) ? s.toString() : null);
                    break;
                case R.id.meter_gas:
                    dtoPreview.getMeter().setGasMeter(!TextUtils.isEmpty(s) ? s.toString() : null);
                    break;
                case R.id.meter_ele:
                    dtoPreview.getMeter().setElecMeter(!TextUtils.isEmpty(s) ? s.toString() : null);
                    break;
            }
            // -3 is outside the range that getObservableList fetches for, so a typed reading
            // refreshes the preview without fetching any meter.
            concatPreview(-3);
        }
    };

    @Override
    public void initViews() {
        setTitle("结租");
        // Set once here, before any preview request is built.
        dtoPreview.setEndOperate("0");
        linAddBank.setEnabled(false);
        renterId = getIntent().getIntExtra("renterId", 0);
        tvRoomName.setText(getIntent().getStringExtra("apartName"));
        tvRenter.setText(getIntent().getStringExtra("renterName"));
        tvEndTime.setText(getIntent().getStringExtra("endTime"));
        apartId = getIntent().getIntExtra("apartId", 0);
        contractId = getIntent().getIntExtra("contractId", 0);
        listReason.addAll(ShopManager.shareInst.dataToList(getResources().getStringArray(R.array.LIST_RENT_REASON)));
        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        // The adapter works on listConfig; the callbacks below change that list and then recompute
        // the total.
        configAdapter.setNewInstance(listConfig);
        // Each keystroke in a fee row updates that row's text amount and recomputes the total at
        // once, with no server call.
        configAdapter.setWatcherChangedListener((pos, text) -> {
            listConfig.get(pos).setFeeAmount(text);
            countPreview();
        });
        // Removing a row must happen before countPreview so the deleted fee leaves the total; the
        // adapter is refreshed after.
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listConfig.remove(position);
                countPreview();
                configAdapter.notifyDataSetChanged();
            }
        });
        setDeviceListener();
        // Shows loading or error over the bottom bar; tapping the error view runs
        // concatPreview(-2), which only retries the preview.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(rlNext, v -> concatPreview(-2));
        // These three requests run in parallel; only getRentProduct starts the first preview,
        // since the meter switches come from the product.
        getRentProduct();
        getFinishType();
        getFeeOptions();
        // Runs in initViews, before the finish-type response is handled, so timeType is set by the
        // time getFinishType filters its list.
        rentTimeAndType(new TimeDatePickerUtils().format1.format(new Date()), tvEndTime.getText().toString());
    }


    /**
     * Sets timeType by comparing today with the contract end date. Example: today later than end
     * gives 1 (overdue), today earlier gives -1; same day gives 0 and locks the check-out date to
     * the end date.
     */
    private void rentTimeAndType(String start, String end) {
        try {
            // Today is formatted and parsed with the same format as the end date, so any part
            // finer than that format is dropped before equals compares the two dates.
            Date dateStart = (Date) new TimeDatePickerUtils().format1.parseObject(start);
            Date dateEnd = (Date) new TimeDatePickerUtils().format1.parseObject(end);
            if (dateStart.equals(dateEnd)) {
                // 同一天退租
                tvRentTime.setEnabled(false);
                tvRentTime.setText(tvEndTime.getText());
                timeType = 0;
            } else if (dateStart.after(dateEnd)) {
                // 逾期
                timeType = 1;
            } else {
                // 未来退租
                timeType = -1;
            }
        } catch (ParseException e) {
            Log.i("", "");
        }
    }


    /**
     * Attaches the shared listener to each meter view; paired with setDeviceUnListener around any
     * write of fetched values.
     */
    public void setDeviceListener() {
        meterEle.setListener(listener);
        meterColdWater.setListener(listener);
        meterHotWater.setListener(listener);
        meterGas.setListener(listener);
    }

    /**
     * Stops the meter views from reporting text changes, so programmatic updates do not start
     * another preview.
     */
    public void setDeviceUnListener() {
        meterGas.deleteListener();
        meterHotWater.deleteListener();
        meterColdWater.deleteListener();
        meterEle.deleteListener();
    }

    /**
     * Keeps only the types that fit timeType: same day allows type 0, overdue allows type 3, a
     * future date allows types 1 and 2. Entries are appended, so a second call would add them
     * again.
     */
    public void getFinishType() {
        RetrofitUitls.getApi()
                .finishType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FinishTypeBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FinishTypeBean>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse.isSuccess()) {
                            for (FinishTypeBean item : listBaseResponse.getData()) {
                                // && binds tighter than ||, so each line is a separate
                                // timeType/type pair.
                                if (timeType == 0 && item.getType() == 0
                                        || timeType == 1 && item.getType() == 3
                                        || timeType == -1 && (item.getType() == 1 || item.getType() == 2)) {
                                    list.add(new Customer.DicsBean(item.getType(), item.getName()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fee categories for BottomChoseFeeOptionDialog; until this succeeds, toFeeDialog refuses to
     * open.
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi()
                .getFeeOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            // The list is cleared and refilled in place, so a dialog already built
                            // with this list sees the new data.
                            listOptions.clear();
                            listOptions.addAll(listBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Picking a type stores its key in both DTOs, sets the check-out date rule for that type and
     * refreshes the preview.
     */
    private void showChangeDialog() {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (data, position) -> {
                tvType.setText(data.getDicValue());
                dto.setFinishType(data.getDicKey()); // 暂存
                dtoPreview.setEndType(data.getDicKey() + "");
                // Types 0 and 2 end on the contract end date, so the date is copied and cannot be
                // edited.
                if (data.getDicKey() == 2 || data.getDicKey() == 0) {
                    tvRentTime.setEnabled(false);
                    tvRentTime.setText(tvEndTime.getText());
                } else if (data.getDicKey() == 3) { // 立即退租
                    tvRentTime.setEnabled(false);
                    tvRentTime.setText(new TimeDatePickerUtils().format1.format(new Date()));
                } else {
                    tvRentTime.setEnabled(true);
                    tvRentTime.setText("");
                }
                // -2 fetches no meters; it reruns the preview with the new end type and date.
                concatPreview(-2);
            });
        }
        selectDialog.setData(list);
        selectDialog.show();
    }

    /**
     * Reasons come from a local string array loaded in initViews; the chosen text is stored only
     * in dto, not in the preview.
     */
    private void showReasonDialog() {
        if (selectReason == null) {
            selectReason = new BottomSelectDialog(this, (data, position) -> {
                tvReason.setText(data.getDicValue());
                dto.setReason(data.getDicValue());
            });
        }
        selectReason.setData(listReason);
        selectReason.show();
    }


    /**
     * A date can only be picked after an end type is chosen; choosing one updates the field and
     * refreshes the preview.
     */
    public void showViewRentTime() {
        if (dto.getFinishType() == -1) {
            ToastUtils.showToast(getString(R.string.tip_end_rent_type));
            return;
        }
        // The listener formats the picked date like the other date fields, so concatPreview and
        // setNext read it in the same form.
        TimeDatePickerUtils pickerUtils = new TimeDatePickerUtils()
                .setOnTimeSelectListener((date, v) -> {
                    tvRentTime.setText(new TimeDatePickerUtils().format1.format(date));
                    concatPreview(-2);
                });
        if (dto.getFinishType() == 1) { // 未来退租 时间只能是今天到结租时间的前一天
            pickerUtils.setTimeDurationShow(mContext, new TimeDatePickerUtils().format1.format(new Date()), DateUtil.getYesterday(tvEndTime.getText().toString()));
        }
    }


    /**
     * One handler for all clickable views in this screen; each case hands off to the matching
     * method.
     */
    @OnClick({R.id.tv_type, R.id.tv_reason, R.id.tv_rent_time, R.id.tv_fee_add, R.id.tv_next, R.id.tv_count_tip, R.id.lin_add_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                showChangeDialog();
                break;
            case R.id.tv_reason:
                showReasonDialog();
                break;
            case R.id.tv_rent_time:
                showViewRentTime();
                break;
            case R.id.tv_fee_add:
                toFeeDialog();
                break;
            case R.id.tv_next:
                setNext();
                break;
            case R.id.tv_count_tip:
                previewDialog();
                break;
            case R.id.lin_add_bank:
                // 选择退款账户
                Intent intent = new Intent(mContext, RefundAccountActivity.class);
                // Passes the current card id so the account list can mark it, or 0 when none is
                // set; the result comes back in onActivityResult under request code 101.
                intent.putExtra("bankId", (dto != null
                        && dto.getBankCardDTO() != null
                        && dto.getBankCardDTO().getId() != null) ? dto.getBankCardDTO().getId().intValue() : 0);
                intent.putExtra("renterId", renterId);
                ActivityUtils.startActivityForResult(this, intent, 101);
                break;
        }
    }

    /**
     * Loads the current shop's rental product, whose switches decide which meters are shown,
     * fetched and required, and whether a refund card is required.
     */
    public void getRentProduct() {
        RetrofitUitls.getApi()
                .getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> rentProductBeanBaseResponse) {
                        if (rentProductBeanBaseResponse.isSuccess()) {
                            productBean = rentProductBeanBaseResponse.getData();
                            // Each meter view is shown only when its switch in the price plan is
                            // on.
                            meterEle.setVisibility(productBean.getProductPricePlanDTO().getElecSwitch());
                            meterColdWater.setVisibility(productBean.getProductPricePlanDTO().getColdwaterSwitch());
                            meterHotWater.setVisibility(productBean.getProductPricePlanDTO().getHotwaterSwitch());
                            meterGas.setVisibility(productBean.getProductPricePlanDTO().getGasSwitch());
                            // With no devices at all the section title is hidden too.
                            if (productBean.getProductPricePlanDTO().isDeviceEmpty()) {
                                tvDeviceTitle.setVisibility(View.GONE);
                            }
                            // First full preview: fetches every enabled meter now that the
                            // switches are known.
                            concatPreview(-1);
                        }
                    }
                });
    }

    /**
     * True when every meter whose switch is on has a reading; meters with switches off are never
     * required.
     */
    private boolean isDeviceMeterSuccess() {
        if (TextUtils.isEmpty(dtoPreview.getMeter().getElecMeter())
                && productBean.getProductPricePlanDTO().getElecSwitch()) { // 判断是否需要返回false
            return false;
        }
        if (TextUtils.isEmpty(dtoPreview.getMeter().getColdWaterMeter())
                && productBean.getProductPricePlanDTO().getColdwaterSwitch()) {
            return false;
        }
        if (TextUtils.isEmpty(dtoPreview.getMeter().getHotWaterMeter())
                && productBean.getProductPricePlanDTO().getHotwaterSwitch()) {
            return false;
        }
        if (TextUtils.isEmpty(dtoPreview.getMeter().getGasMeter())
                && productBean.getProductPricePlanDTO().getGasSwitch()) {
            return false;
        }
        return true;
    }

    /**
     * Adds a custom fee line from the option dialog; the new line starts with no amount and does
     * not count in the total until one is typed.
     */
    private void toFeeDialog() {
        if (listOptions.isEmpty()) {
            ToastUtils.showToast("未获取到配置数据");
            return;
        }
        if (dialog == null) {
            dialog = new BottomChoseFeeOptionDialog(mContext, listOptions)
                    .setSelectOptionListener(((symbol, parentPosition, position, child) -> {
                        // A fee is a duplicate when both parentType and feeType match an existing
                        // line; the pick is then rejected with a toast.
                        for (CustomFeeBillDTO.ItemBean item : listConfig) {
                            if (item.getParentType() == child.getParentKey()
                                    && item.getFeeType() == child.getDicKey()) {
                                ToastUtils.showToast(child.getDicValue() + " 已经选择");
                                return;
                            }
                        }
                        // plusMinus stores the symbol picked in the dialog; countPreview uses only
                        // the typed amount text.
                        CustomFeeBillDTO.ItemBean item = new CustomFeeBillDTO.ItemBean();
                        item.setPlusMinus(symbol);
                        item.setParentType(child.getParentKey());
                        item.setParentName(listOptions.get(parentPosition).getDicValue());
                        item.setFeeType(child.getDicKey());
                        item.setFeeName(child.getDicValue());
                        listConfig.add(item);
                        configAdapter.notifyDataSetChanged();
                    }));
        }
        dialog.show();
    }


    /**
     * -1 marks all four meters as failed; any other type marks only that meter.
     */
    private void deviceGetError(int type) {
        if (type == Constants.METER_ELEC || type == -1) {
            meterEle.setErrorView();
        }
        if (type == Constants.METER_HOT_WATER || type == -1) {
            meterHotWater.setErrorView();
        }
        if (type == Constants.METER_COLD_WATER || type == -1) {
            meterColdWater.setErrorView();
        }
        if (type == Constants.METER_GAS || type == -1) {
            meterGas.setErrorView();
        }
    }

    /**
     * Electric, hot water and cold water are matched by type; any other type is handled as gas.
     */
    private void deviceGetSuccess(CompanyEleWaterBean data) {
        if (data.getMeterType() == Constants.METER_ELEC) {
            meterEle.setSuccessData(data);
            // The device reading is used when present; otherwise whatever is already in the field
            // is kept in the preview.
            dtoPreview.getMeter().setElecMeter((data.getDeviceMeterCur() != null) ? data.getDeviceMeterCur().toString()
                    : meterEle.getEditValue());
        } else if (data.getMeterType() == Constants.METER_HOT_WATER) {
            meterHotWater.setSuccessData(data);
            dtoPreview.getMeter().setHotWaterMeter((data.getDeviceMeterCur() != null) ? data.getDeviceMeterCur().toString()
                    : meterHotWater.getEditValue());
        } else if (data.getMeterType() == Constants.METER_COLD_WATER) {
            meterColdWater.setSuccessData(data);
            dtoPreview.getMeter().setColdWaterMeter((data.getDeviceMeterCur() != null) ? data.getDeviceMeterCur().toString()
                    : meterColdWater.getEditValue());
        } else {
            meterGas.setSuccessData(data);
            dtoPreview.getMeter().setGasMeter((data.getDeviceMeterCur() != null) ? data.getDeviceMeterCur().toString()
                    : meterGas.getEditValue());
        }
    }

    /**
     * Enables the refund account row only when money is due back. When disabled its text goes gray
     * and reads 添加 even if a card is stored.
     */
    private void bankLinIsUsed(boolean isShow) {
        tvAddBank.setTextColor(isShow ? 0xFF999999 : 0xFFcccccc);
        tvAddBankTitle.setTextColor(isShow ? 0xFF333333 : 0xFFcccccc);
        linAddBank.setEnabled(isShow);
        // Shows the card name followed by **** and the last four digits of the card number.
        tvAddBank.setText((isShow && dto.getBankCardDTO() != null) ?
                String.format("%s****%s", dto.getBankCardDTO().getBankcardName(), dto.getBankCardDTO().getBankcardNum().substring(dto.getBankCardDTO().getBankcardNum().length() - 4))
                : "添加");
    }

    /**
     * 自定义账单 列表金额计算
     */
    private void countPreview() {
        Double configTotal = 0.0d;
        // concat 自定义账单 和 后台 计算的 账单
        dto.getEndBillItemsV4().clear();
        // Server items come first, then custom lines, so the preview dialog lists them in that
        // order.
        dto.getEndBillItemsV4().addAll(listBillItems);
        for (CustomFeeBillDTO.ItemBean item : listConfig) {
            // Empty or zero amounts are skipped, and so is a text that is not a number yet, such
            // as "-." while typing.
            double feeAmount;
            try {
                feeAmount = TextUtils.isEmpty(item.getFeeAmount()) ? 0 : Double.parseDouble(item.getFeeAmount());
            } catch (NumberFormatException e) {
                continue;
            }
            // Example: lines "" and "-." are skipped, "-200" is kept; with payAmount 500 the total
            // becomes 300 and the tip reads 待租客支付.
            if (feeAmount == 0f) {
                continue;
            }
            FinishPreviewBean.ItemsBean config = new FinishPreviewBean.ItemsBean();
            config.setFeeBeginTime(new TimeDatePickerUtils().format2.format(new Date()));
            config.setFeeEndTime(new TimeDatePickerUtils().format2.format(new Date()));
            // Parsing again cannot fail here, since the same text parsed just above.
            config.setFeeAmount(Double.parseDouble(item.getFeeAmount()));
            config.setFeeName(item.getFeeName());
            config.setParentName(item.getParentName());
            config.setFeeType(item.getFeeType());
            config.setParentType(item.getParentType());
            configTotal = Constants.addDouble(config.getFeeAmount(), configTotal);
            dto.getEndBillItemsV4().add(config);
        }
        // Example: payAmount 100 and a custom line -300 give -200, which turns on the refund
        // account row and the 待退款 tip.
        price = Constants.addDouble(payAmount, configTotal);
        InputMoney.setTextViewPlusMinusColor(mContext, tvPrice, Constants.priceFormat(price), price);
        InputMoney.setTextViewPlusMinusColor(mContext, priceLabel, "¥", price);
        bankLinIsUsed(price < 0);
        if (price >= 0) {
            tvCountTip.setText("待租客支付");
        } else {
            tvCountTip.setText("待退款");
        }
    }

    /**
     * 账单预览
     */
    private void previewDialog() {
        // The dialog is built once and shows dto's current item list and the total that
        // countPreview last computed.
        if (dialogPreview == null) {
            dialogPreview = new BottomBillIPreviewDialog(PersonEndRentActivity.this);
        }
        dialogPreview.setData(dto.getEndBillItemsV4(), price)
                .show();
    }

    /**
     * 需要退款账号但银行卡信息不完整时返回true
     *
     * @return
     */
    private boolean isBackCardVal() {
        // Only applies when the total is negative and the product requires a refund card; then a
        // missing card or any empty number, name, holder or branch blocks the next step.
        if (price < 0 && productBean.getProductRentStrategyInfoDTO().getRefundBankCardRequiredSwitch() // 需要填写
                && (dto.getBankCardDTO() == null || // 结租数据里的 银行卡信息
                TextUtils.isEmpty(dto.getBankCardDTO().getBankcardNum()) ||
                TextUtils.isEmpty(dto.getBankCardDTO().getBankcardName()) ||
                TextUtils.isEmpty(dto.getBankCardDTO().getCardHolder()) ||
                TextUtils.isEmpty(dto.getBankCardDTO().getBranchName())
        )) {
            return true;
        }
        return false;
    }

    /**
     * Checks run in this order: reason, end type, date, custom lines, refund card, meters. The
     * first failure stops here, and nothing is sent to the next screen.
     */
    public void setNext() {
        if (TextUtils.isEmpty(dto.getReason())) {
            ToastUtils.showToast("请选择结租原因");
            return;
        }
        if (dto.getFinishType() == -1) {
            ToastUtils.showToast(getString(R.string.tip_end_rent_type));
            return;
        }
        if (TextUtils.isEmpty(tvRentTime.getText())) {
            ToastUtils.showToast("请选择退租时间");
            return;
        }
        // Constants.isAllComplete decides whether every custom line is complete; this method
        // returns with no message of its own when it is false.
        if (!Constants.isAllComplete(listConfig)) {
            return;
        }
        if (isBackCardVal()) {
            ToastUtils.showToast("请选择退款账号");
            return;
        }
        // Set before the meter check, so it takes effect even when the meter check below stops
        // here.
        setResult(1);
        if (!isDeviceMeterSuccess()) {
            ToastUtils.showToast(getString(R.string.un_reading_device));
            return;
        }
        // Every meter gets the same time, when the user presses next, whether or not that meter is
        // enabled.
        dtoPreview.getMeter().setColdWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        dtoPreview.getMeter().setHotWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        dtoPreview.getMeter().setElecMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        dtoPreview.getMeter().setGasMeterTime(new TimeDatePickerUtils().format2.format(new Date()));

        // Products with no devices send no meter block in dto.
        if (!productBean.getProductPricePlanDTO().isDeviceEmpty()) {
            dto.setMeter(dtoPreview.getMeter());
        }
        // The date field holds only a date, so a midnight time is added for the API.
        dto.setCheckOutTime(tvRentTime.getText().toString() + " 00:00:00");
        // The product, the file list from the calling intent, the ids and dto all go to the next
        // screen as extras.
        Intent intent = new Intent(mContext, PersonRentFilesActivity.class);
        intent.putExtra("productBean", productBean);
        intent.putExtra("files", getIntent().getSerializableExtra("files"));
        intent.putExtra("apartId", apartId);
        intent.putExtra("contractId", contractId);
        intent.putExtra("type", 0);
        intent.putExtra("data", dto);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_rent;
    }


    /**
     * Builds one meter request per enabled meter for -1, or one request for a single type from 0
     * to 3.
     */
    private List<Observable<?>> getObservableList(int type) {
        List<Observable<?>> listObservable = new ArrayList<>();
        if (type == -1) { // 全部
            if (productBean.getProductPricePlanDTO().getGasSwitch()) { // 燃气
                listObservable.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_GAS));
            }
            if (productBean.getProductPricePlanDTO().getColdwaterSwitch()) { // 冷水
                listObservable.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_COLD_WATER));
            }
            if (productBean.getProductPricePlanDTO().getHotwaterSwitch()) { // 热水
                listObservable.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_HOT_WATER));
            }
            if (productBean.getProductPricePlanDTO().getElecSwitch()) { // 电
                listObservable.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_ELEC));
            }
        } else if (type >= 0 && type <= 3) { // 单个
            listObservable.add(RetrofitUitls.getApi().getEleWater(apartId, type));
        }
        // With no request to make (type -2, -3, or -1 with no meters on), one placeholder keeps
        // zip emitting once, so the preview still runs.
        if (listObservable.isEmpty()) {
            listObservable.add(Observable.just("-2"));
        }
        return listObservable;
    }

    /**
     * Writes fetched readings into the views and dtoPreview with the listener detached, then
     * attaches it again.
     */
    private void setDeviceUi(List<BaseResponse<CompanyEleWaterBean>> listResponse, int type) {
        setDeviceUnListener(); // 防止editText 更新数据更新预览
        // Each response is checked on its own; with type -1 a single failed response marks all
        // four meters as failed.
        for (int i = 0; i < listResponse.size(); i++) {
            if (listResponse.get(i).isSuccess()) {
                deviceGetSuccess(listResponse.get(i).getData()); // 设置ui
            } else {
                // Uses the requested type, not the type of the failed response.
                deviceGetError(type);
            }
        }
        setDeviceListener();
    }

    /**
     * // 并发请求水电燃气
     * // 调用预览接口 结合自定义账单 计算预览金额
     * // @param type -1 全部      0 冷水  1 热水 2 电  3  燃气
     */
    private void concatPreview(int type) {
        // zip waits for every meter request and emits once. A placeholder string fails the cast
        // and is caught, so the list is empty and no meter UI changes.
        Observable.zip(getObservableList(type), objects -> {
            List<BaseResponse<CompanyEleWaterBean>> listResponse = new ArrayList<>();
            try {
                // Responses keep the order of the request list, but deviceGetSuccess matches each
                // one by its own meter type.
                for (Object o : objects) {
                    listResponse.add((BaseResponse<CompanyEleWaterBean>) o);
                }
            } catch (Exception e) {
                Log.i("", e.getMessage());
            }
            return listResponse;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Only errors from the meter requests reach this; the empty errors raised in
                    // the next step come later in the chain and go straight to the subscriber.
                    ToastUtils.showToast(throwable.getMessage());
                    deviceGetError(type);
                })
                .flatMap((Function<List<BaseResponse<CompanyEleWaterBean>>, ObservableSource<?>>) listResponse -> {

                    // Runs on the main thread because of the observeOn above, so views can be
                    // updated here.
                    setDeviceUi(listResponse, type); // 设置ui 抄表

                    // Stops the chain silently when readings, the end type or the date are
                    // missing; the empty message keeps showErrorMessage from showing a toast.
                    if (!isDeviceMeterSuccess()) {
                        return Observable.error(new Throwable(""));
                    }
                    if (TextUtils.isEmpty(dtoPreview.getEndType())) {
                        return Observable.error(new Throwable(""));
                    }
                    if (TextUtils.isEmpty(tvRentTime.getText())) { // 退租时间为空
                        return Observable.error(new Throwable(""));
                    }
                    // The preview receives the plain date; setNext adds the time only for dto.
                    dtoPreview.setCheckOutTime(tvRentTime.getText().toString());
                    return Observable.just(new Object());
                })
                .observeOn(Schedulers.io())
                .flatMap(o -> {
                    // Switches the bottom bar to loading just before the preview call, on the io
                    // thread selected above.
                    loadService.showCallback(LoadingCallback.class);
                    return RetrofitUitls.getApi().contractFinishPreview(contractId, dtoPreview);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<FinishPreviewBean>>() {
                    @Override
                    public void onNext(BaseResponse<FinishPreviewBean> finishPreviewBeanBaseResponse) {
                        // On success the new server items replace the old ones and countPreview
                        // recomputes with the current custom lines.
                        super.onNext(finishPreviewBeanBaseResponse);
                        if (finishPreviewBeanBaseResponse.isSuccess()) {
                            loadService.showSuccess();
                            // 直接设置 自定义账单并计算金额
                            listBillItems.clear();
                            // listBillItems is only filled here, so until a preview succeeds the
                            // total is just the custom lines.
                            listBillItems.addAll(finishPreviewBeanBaseResponse.getData().getItems());
                            payAmount = finishPreviewBeanBaseResponse.getData().getPayAmount();
                            countPreview();
                        } else {
                            ToastUtils.showToast(finishPreviewBeanBaseResponse.getMessage());
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // A real failure with meters and type present shows the retry view; a
                        // missing date leaves it on loading; only errors with a message show a
                        // toast.
                        if (isDeviceMeterSuccess() && !TextUtils.isEmpty(dtoPreview.getEndType())) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        if (TextUtils.isEmpty(tvRentTime.getText())) {
                            loadService.showCallback(LoadingCallback.class);
                        }
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            ToastUtils.showToast(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Skips a card with no number, a number shorter than 6 characters, or no bank name. The
     * parameter hides the field of the same name, so the field is reached through this.
     */
    private void setBankInfoView(FeeBillPayDTO.BankCardBean dto) {
        if (dto == null || dto.getBankcardNum() == null
                || dto.getBankcardNum().length() < 6 || dto.getBankcardName() == null) {
            return;
        }
        // The card's own id is copied into bankcardId and the renter is attached before it is
        // stored on the result DTO.
        dto.setRenterId(renterId);
        dto.setBankcardId(dto.getId());
        this.dto.setBankCardDTO(dto);
        // Bank names longer than 10 characters are cut to 10 plus "..."; a 12-character name shows
        // its first 10 characters, then ...****, then the last four digits.
        tvAddBank.setText(String.format("%s****%s", dto.getBankcardName().length() > 10 ? dto.getBankcardName().substring(0, 10) + "..." : dto.getBankcardName(),
                dto.getBankcardNum().substring(dto.getBankcardNum().length() - 4)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 101 and the intent must be present; any other
        // return keeps the current card.
        if (requestCode == 101 && resultCode == 101 && data != null) {

            FeeBillPayDTO.BankCardBean bankCard = (FeeBillPayDTO.BankCardBean) data.getSerializableExtra("bankCard");
            setBankInfoView(bankCard);
        }
    }
}
