/*
 * Drives the screen that moves a reserved person contract to a different room. Intent extras seed
 * a shared ReserveChangeRoomDTO with the start time, end time and payment period. Each picker,
 * dialog and text watcher then writes its choice into that same DTO, and the room chooser's result
 * adds the room's system rental and id. getRentProduct adds the shop's order fee. changeRoom
 * checks the labels and the DTO, asks for confirmation, and posts the DTO. On success it stores
 * the returned contract and swaps the form for the success panel.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.dialog.CommonAlterDialog;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillTimeChoseAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.ReserveChangeRoomDTO;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.MyPriceEditText;
import braneto.com.sighome.sigguanjia.utils.ProductRentUtil;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class PersonReserveChangeHouseActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_renter)
    TextView tvRenter;
    @BindView(R.id.tv_chose_room)
    TextView tvChoseRoom;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_on_live_time)
    TextView tvOnLiveTime;
    @BindView(R.id.ll_on_live_time)
    LinearLayout llOnLiveTime;
    @BindView(R.id.tv_on_rent_time)
    TextView tvOnRentTime;
    @BindView(R.id.ll_on_rent_time)
    LinearLayout llOnRentTime;
    /**
     * The order matters: index 0 to 3 is month, season, half year and year, the same values
     * viewPayChange writes as the charge period type.
     */
    @BindViews({R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay})
    TextView[] tvPays;
    @BindView(R.id.ed_contract_price)
    MyPriceEditText edContractPrice;
    @BindView(R.id.ed_deposit)
    MyPriceEditText edDeposit;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.lin_success)
    LinearLayout linSuccess;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    /**
     * The request body for the change, built up field by field by the handlers below and sent
     * whole by changeRoom.
     */
    ReserveChangeRoomDTO dto = new ReserveChangeRoomDTO();
    /**
     * Stays 0 until a successful change stores the new contract's id, which the view-contract
     * button then opens.
     */
    int contractId = 0;
    int apartId = 0;
    List<RenterAddDTO> renters = new ArrayList<>();
    private List<Customer.DicsBean> reasonList = new ArrayList<>();
    RentProductBean productBean = new RentProductBean();

    /**
     * Months between start and end, recomputed on each submit and capped at 60.
     */
    private double rentDuration = 0;

    @Override
    public void initViews() {
        setTitle("预定换房");
        // Appends the old room name to the tip label's existing text.
        tvTip.append(getIntent().getStringExtra("apartName"));
        tvRenter.setText(getIntent().getStringExtra("renter"));
        // The original contract dates are kept apart from the DTO so the start picker can still be
        // given the original range after the user edits the dates.
        sDateStr = getIntent().getStringExtra("startTime");
        eDateStr = getIntent().getStringExtra("endTime");
        dto.setStartTime(sDateStr);
        dto.setEndTime(eDateStr);
        // With no extra, the period type defaults to 0, the monthly index of tvPays; it is
        // highlighted only once getRentProduct succeeds.
        dto.setChargePeriodType(getIntent().getIntExtra("periodType", 0));
        tvOnLiveTime.setText(sDateStr);
        tvOnRentTime.setText(eDateStr);

        linSuccess.setVisibility(View.GONE);
        llChange.setVisibility(View.VISIBLE);
        llButton.setVisibility(View.VISIBLE);

        //实际租金输入
        edContractPrice.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> {
            // An empty field sets the actual rental to 0.0. For example, "12.5" stores 12.5, while
            // "." or "-" returns early and keeps the previous value.
            Double actualRental = 0.0;
            if (!TextUtils.isEmpty(editable)) {
                // Partial text that is not yet a number, such as "." or "-", is ignored.
                try {
                    actualRental = Double.parseDouble(editable.toString());
                } catch (NumberFormatException e) {
                    return;
                }
            }
            dto.setActualRental(actualRental);
        }));
    }

    @Override
    public void initData() {
        // Reason choices come from a string-array resource, turned into dictionary beans for the
        // bottom dialog.
        reasonList.addAll(ShopManager.shareInst.dataToList(getResources().getStringArray(R.array.LIST_CHANGE_REASON)));
        initTime();

        getRentProduct();
    }

    /**
     * The duration presets and their adapter; setChose(-1) elsewhere clears the highlight when a
     * date is picked by hand.
     */
    AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    List<ContractSignTimeSelectBean> listTime = new ArrayList<>();

    private void initTime() {
        // Five columns fit all five presets in a single row.
        rvTime.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvTime.setAdapter(choseAdapter);

        // The first argument is the month count that the click listener parses, so "12" and "24"
        // stand for one and two years.
        listTime.add(new ContractSignTimeSelectBean("1", "1个月", true));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月", true));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月", true));
        listTime.add(new ContractSignTimeSelectBean("12", "1年", true));
        listTime.add(new ContractSignTimeSelectBean("24", "2年", true));
        choseAdapter.setNewInstance(listTime);
        choseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The end date is derived from the start date, so a preset is refused until a start
            // exists.
            if (TextUtils.isEmpty(dto.getStartTime())) {
                ToastUtils.showToast("请选择入住时间");
                return;
            }
            setEndTime(Integer.parseInt(listTime.get(position).getDateNumber()));
            choseAdapter.setChose(position);
        });
    }

    /**
     * The original start and end from the intent; they are read-only after initViews.
     */
    private String sDateStr = null;
    private String eDateStr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views after the base
        // class has run.
        ButterKnife.bind(this);
    }

    /**
     * Created on first use in showReasonDialog and reused afterwards.
     */
    private BottomSelectDialog selectDialog;

    @OnClick({R.id.tv_next, R.id.ll_reason, R.id.tv_month_pay, R.id.tv_half_year_pay,
            R.id.tv_season_pay, R.id.tv_year_pay, R.id.ll_on_live_time, R.id.ll_on_rent_time,
            R.id.tv_contract, R.id.tv_chose_room, R.id.tv_to_back,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                changeRoom();
                break;
            case R.id.ll_reason:
                showReasonDialog();
                break;
            case R.id.tv_month_pay:
                viewPayChange(0);
                break;
            case R.id.tv_season_pay:
                viewPayChange(1);
                break;
            case R.id.tv_half_year_pay:
                viewPayChange(2);
                break;
            case R.id.tv_year_pay:
                viewPayChange(3);
                break;
            case R.id.ll_on_live_time:
                // A picked start date is accepted only when TimeUtils.startTimeEarlier reports it
                // before the DTO's current end. Accepting it clears the duration highlight, since
                // the preset no longer matches.
                TimeDatePickerUtils pickerUtils = new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    String time = new TimeDatePickerUtils().format1.format(date);
                    if (TimeUtils.startTimeEarlier(time, dto.getEndTime())) {
                        //开始时间早于预计结束时间，合理，可以执行修改
                        tvOnLiveTime.setText(time);
                        dto.setStartTime(time);
                        choseAdapter.setChose(-1);
                    } else {
                        ToastUtils.showToast("入住时间不能晚于结租时间！");
                    }
                });
                // Gives the picker the original contract start and end plus the currently chosen
                // start.
                pickerUtils.setTimeDurationShow(mContext, sDateStr, dto.getStartTime(), eDateStr);
                break;
            case R.id.ll_on_rent_time:
                // Unlike the start picker, the end date is not compared with the start here. Only
                // the 60-month check in changeRoom looks at the span later.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    String endTime = new TimeDatePickerUtils().format1.format(date);
                    tvOnRentTime.setText(endTime);
                    dto.setEndTime(endTime);
                    choseAdapter.setChose(-1);
                }).setStartTime(mContext, 0, dto.getStartTime());
                break;
            case R.id.tv_contract://查看合同
                // Closes any open contract detail screen, opens a fresh one for contractId, then
                // finishes this screen.
                ActivityUtils.finishActivity(PersonContractDetailActivity.class, false);
                Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", contractId);
                ActivityUtils.startActivity(intent);
                ActivityUtils.finishActivity(this);
                break;
            case R.id.tv_chose_room://选择房间
                // Request code 0; onActivityResult does not check it and reacts only to result
                // code 1.
                ActivityUtils.startActivityForResult(this, new Intent(mContext, ChoiceRoomActivity.class), 0);
                break;
            case R.id.tv_to_back:
                // Finishes the activities above MainActivity and keeps MainActivity itself.
                ActivityUtils.finishToActivity(MainActivity.class, false);
                break;
        }
    }

    /**
     * Stores the chosen index as the charge period type and highlights only that button. A value
     * outside 0 to 3, such as -1, leaves all four grey.
     */
    public void viewPayChange(int select) {
        dto.setChargePeriodType(select);
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setBackgroundResource(i == select ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);
            tvPays[i].setTextColor(i == select ? 0xff306dfe : 0xff666666);
        }
    }

    /**
     * 显示原因框
     */
    private void showReasonDialog() {
        // The callback writes the reason both to the label, which changeRoom checks, and to the
        // DTO, which is sent.
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, pos) -> {
                tvReason.setText(bean.getDicValue());
                dto.setReason(bean.getDicValue());
            });
        }
        // The same list is passed again on every show.
        selectDialog.setData(reasonList);
        selectDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //系统房间价格
        if (resultCode == 1 && data != null) {
            tvChoseRoom.setText(data.getStringExtra("name"));
            dto.setSystemRental(data.getDoubleExtra("roomPrice", 0));
            tvPrice.setText(Constants.priceFormat(dto.getSystemRental()));
            dto.setApartId(data.getIntExtra("id", 0));

            // Prefilling the contract price fires the text watcher, so the DTO's actual rental is
            // set to the formatted system price unless the user edits it.
            edContractPrice.setText(Constants.priceFormat(dto.getSystemRental()));
        }
    }

    /**
     * 换房
     */
    public void changeRoom() {
        // Checks run in order and the first failure shows its toast and stops; the room, price,
        // reason and date checks read the labels rather than the DTO.
        if (TextUtils.isEmpty(tvChoseRoom.getText())) {
            ToastUtils.showToast("请选择房间");
            return;
        }
        if (TextUtils.isEmpty(tvPrice.getText())) {
            ToastUtils.showToast("未获得新房间价格");
            return;
        }
        if (TextUtils.isEmpty(tvReason.getText())) {
            ToastUtils.showToast("请选择换房原因");
            return;
        }
        if (TextUtils.isEmpty(tvOnLiveTime.getText().toString())) {
            ToastUtils.showToast("请选择入住时间");
            return;
        }
        if (TextUtils.isEmpty(tvOnRentTime.getText().toString())) {
            ToastUtils.showToast("请选择结租时间");
            return;
        }
        //签约时长
        rentDuration = Constants.getDateMonth(dto.getEndTime(), dto.getStartTime());
        if (rentDuration > 60) {
            ToastUtils.showToast("签约时长不能大于60个月");
            return;
        }
        // -1 is the "no period chosen" value; viewPayChange with it highlights nothing.
        if (dto.getChargePeriodType() == -1) {
            ToastUtils.showToast("请选择付款周期");
            return;
        }

        if (edContractPrice.getText() == null || edContractPrice.getText().toString().isEmpty()) {
            ToastUtils.showToast("请输入合同房价");
            return;
        }
        // Text that is not yet a number, such as "." or "-", counts as no price entered.
        double contractPrice;
        // The parsed price is used only for these checks. The value sent is the DTO's actual
        // rental kept by the watcher; for example, "-5" parses to -5.0 and is refused as negative.
        try {
            contractPrice = Double.parseDouble(edContractPrice.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请输入合同房价");
            return;
        }
        if (contractPrice < 0) {
            ToastUtils.showToast("合同房价不能为负");
            return;
        }
        // The system rental and the user's actual rental must pass ProductRentUtil.meetPriceRate,
        // or the submit stops.
        if (!ProductRentUtil.meetPriceRate(dto.getSystemRental(), dto.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return;
        }

        // Nothing is sent until the user confirms; the message names the old and new rooms.
        CommonAlterDialog dialog = new CommonAlterDialog(mContext);
        dialog.setTextString("更换房间", "确定将预定房间" + getIntent().getStringExtra("apartName") + "变更为" + tvChoseRoom.getText().toString() + "？", "确认", "取消")
                .setOnItemClickListener(new CommonAlterDialog.OnItemClickListener() {
                    @Override
                    public void positive() {
                        showWaitingDialog("加载中...");
                        // The contract id comes from the launching intent, defaulting to 0, not
                        // from the contractId field.
                        RetrofitUitls.getApi().reserveChangeRoom(getIntent().getIntExtra("contractId", 0), dto)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PersonReserveChangeHouseActivity.this)))
                                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                                    @Override
                                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                                        super.onNext(response);
                                        dismissDialog();
                                        if (response.isSuccess()) {
                                            // Event code 3001 is broadcast and result code 1 is
                                            // set for the caller before the form is hidden and the
                                            // success panel shown.
                                            EventBusUtils.sendEvent(3001, null);

                                            contractId = response.getData().getId();
                                            apartId = response.getData().getApartId();
                                            renters = response.getData().getRenters();
                                            setResult(1);

                                            //预定换房成功
                                            linSuccess.setVisibility(View.VISIBLE);
                                            llChange.setVisibility(View.GONE);
                                            llButton.setVisibility(View.GONE);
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
                    public void negative() {
                        // Cancelling only closes the dialog; the DTO and form keep their values.
                        Log.d("", "");
                    }
                })
                .show();
    }

    /**
     * Bound by ButterKnife like the fields at the top, and used by initTime for the duration grid.
     */
    @BindView(R.id.rv_time)
    RecyclerView rvTime;

    /**
     * 设置结束日期
     */
    public void setEndTime(int month) {
        // A parse failure is logged and the calendar keeps the current time. Otherwise it adds the
        // months and subtracts a day. For example, a start on the 10th with 3 months ends on the
        // 9th three months later. A start on the 31st with one month, going into a 30-day month,
        // clamps to the 30th and ends on the 29th.
        Calendar calendar = new GregorianCalendar();
        try {
            calendar.setTime(new TimeDatePickerUtils().format1.parse(dto.getStartTime()));
        } catch (ParseException e) {
            Log.i("", e.getMessage());
        }
        try {
            // Both the label and the DTO get the same formatted end date.
            calendar.add(Calendar.MONTH, month);
            calendar.add(Calendar.DATE, -1);
            tvOnRentTime.setText(new TimeDatePickerUtils().format1.format(calendar.getTime()));
            dto.setEndTime(new TimeDatePickerUtils().format1.format(calendar.getTime()));
        } catch (Exception e) {
            Log.d("", "");
        }
    }

    /**
     * 获取费用
     */
    public void getRentProduct() {
        // The fee rules are loaded for the currently selected shop.
        int shopId = ShopManager.shareInst.getCurrentShop().getId();
        RetrofitUitls.getApi().getRentProduct(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        // A failed response leaves the deposit field empty and no payment button
                        // highlighted.
                        if (response.isSuccess()) {
                            productBean = response.getData();
                            dto.setOrderFee(productBean.getProductRentStrategyInfoDTO().getOrderFee());

                            // The order fee is shown in the deposit field, formatted like the
                            // other prices.
                            tvPriceSetText(dto.getOrderFee(), edDeposit);
                            // Highlights the period type from the intent now that the screen is
                            // loaded.
                            viewPayChange(dto.getChargePeriodType());
                        }
                    }
                });
    }

    /**
     * Formats an amount with Constants.priceFormat into any text view.
     */
    private void tvPriceSetText(Double amount, TextView tv) {
        tv.setText(Constants.priceFormat(amount));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_change_house;
    }
}
