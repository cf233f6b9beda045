/*
 * Collects a room reservation for a tenant and submits it. The room name, message, price and
 * apartment id arrive as intent extras, the rent product and certificate-type list load from the
 * server, and user input fills the shared roomReserve request piece by piece. Entering a phone
 * number triggers a tenant lookup that either fills and locks the tenant fields or unlocks them.
 * The next button runs the tenant field checks, then a blacklist call, then the date, period,
 * duration and price checks in reserveNext, and only then posts the reservation. A start date must
 * be chosen before any end date, because both the duration chips and the end-date picker count
 * from it.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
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
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.house.bean.RoomReserveDTO;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillTimeChoseAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ProductRentUtil;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class HouseOrderActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_to_back)
    TextView tvToBack;
    @BindView(R.id.scroll_top)
    NestedScrollView scrollTop;
    @BindView(R.id.tv_to_contract)
    TextView tvToContract;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_live_in_date)
    TextView tvLiveInDate;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_rent_in_date)
    TextView tvRentInDate;
    @BindViews({R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay})
    TextView[] tvPays;
    @BindView(R.id.tv_apart_name)
    TextView tvApartName;
    @BindView(R.id.tv_apart_message)
    TextView tvApartMessage;
    @BindView(R.id.ed_c_price)
    EditText edCPrice;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.tv_y_price)
    TextView tvYPrice;
    /**
     * Duration chips shown in the grid; each entry's date number is the month count passed to
     * setEndTime.
     */
    AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    List<ContractSignTimeSelectBean> listTime = new ArrayList<>();
    /**
     * Certificate types that getCustomer fills from the dictionary entry whose key is 1; the
     * id-type dialog shows them.
     */
    List<Customer.DicsBean> listPaper = new ArrayList<>();
    BottomSelectDialog selectDialog;
    /**
     * Room price from the intent; it is used both as the system rental and as the initial contract
     * rental.
     */
    double price = 0;
    /**
     * Order fee from the rent product, copied into the request just before submission.
     */
    double dPrice = 0;
    /**
     * Id of the contract returned by a successful reservation; it stays 0 until then and is passed
     * on by the contract button.
     */
    int contractId = 0;
    /**
     * Months between start and end as computed by Constants.getDateMonth; reserveNext rejects
     * values above 60.
     */
    double rentDuration = 0;
    RentProductBean productBean=new RentProductBean();
    /**
     * Day count passed to the live-in date picker; it is 7 until getRentProduct replaces it with
     * the product's in-time.
     */
    int inTime=7;
    /**
     * Request body shared by every handler; its fields are filled piecemeal as the user edits and
     * read together in reserveNext.
     */
    RoomReserveDTO roomReserve = new RoomReserveDTO();

    /**
     * Takes the reserved start date, adds the month count, steps back one day, then shows and
     * stores the result as the end time. Example: a start on day 15 with 3 months gives an end on
     * day 14, three months later.
     */
    public void setEndTime(int months) {
        Calendar calendar = new GregorianCalendar();
        try {
            // If parsing fails, the calendar keeps the current time, so the end date is counted
            // from now.
            calendar.setTime(new TimeDatePickerUtils().format1.parse(roomReserve.getStartTime()));
        } catch (ParseException e) {
            Log.i("", e.getMessage());
        }
        try {
            // end date is the day before the same day N months later
            calendar.add(Calendar.MONTH, months);
            calendar.add(Calendar.DATE, -1);
            tvRentInDate.setText(new TimeDatePickerUtils().format1.format(calendar.getTime()));
            roomReserve.setEndTime(new TimeDatePickerUtils().format1.format(calendar.getTime()));
        } catch (Exception e) {
            Log.d("", "");
        }
    }


    /**
     * Recomputed after each end-time change so the 60-month check in reserveNext sees the current
     * range.
     */
    public void rentDurationCount(){
        rentDuration=Constants.getDateMonth(roomReserve.getEndTime(),roomReserve.getStartTime());
    }
    @Override
    public void initViews() {
        tvApartName.setText(getIntent().getStringExtra("roomName"));
        tvApartMessage.setText(getIntent().getStringExtra("roomMessage"));
        price = getIntent().getDoubleExtra("roomPrice", 0);
        roomReserve.setSystemRental(price);
        roomReserve.setRental(price);
        roomReserve.setApartId(getIntent().getIntExtra("apartId",0));
        setTitle("预定");
        // Five columns, so the five duration chips fit in one row.
        recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler.setAdapter(choseAdapter);
        listTime.add(new ContractSignTimeSelectBean("1", "1个月", true));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月", true));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月", true));
        listTime.add(new ContractSignTimeSelectBean("12", "1年", true));
        listTime.add(new ContractSignTimeSelectBean("24", "2年", true));
        choseAdapter.setNewInstance(listTime);
        // A chip sets an end date only after a start date exists, because setEndTime counts from
        // it.
        choseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (TextUtils.isEmpty(roomReserve.getStartTime())){
                ToastUtils.showToast(getString(R.string.un_choose_start_time));
                return;
            }
            setEndTime(Integer.parseInt(listTime.get(position).getDateNumber()));
            choseAdapter.setChose(position);
            rentDurationCount();
        });
        // A phone extra means the caller already knows the tenant, so the name and phone are
        // prefilled and looked up at once.
        if (getIntent().getStringExtra("phone")!=null) {
            etPersonName.setText(getIntent().getStringExtra("name"));
            etPersonPhone.setText(getIntent().getStringExtra("phone"));
            getTenant(etPersonPhone.getText().toString());
        }
        edCPrice.setHint("房价");
        // Keeps the request rental in step with the typed price. Empty text stores 0, while text
        // that is not a number returns early and leaves the previous rental in place.
        edCPrice.addTextChangedListener(new EditTextChangeTextWatcher(this, text -> {
            Double rental=0d;
            if (!TextUtils.isEmpty(text)) {
                try {
                    rental = Double.parseDouble(text.toString());
                } catch (NumberFormatException e) {
                    return;
                }
            }
            roomReserve.setRental(rental);
        }));

        // Only an 11-character phone triggers a lookup; any other length unlocks the tenant fields
        // and clears the stored renter id.
        etPersonPhone.addTextChangedListener(new EditTextChangeTextWatcher(this, text -> {
            if (TextUtils.isEmpty(text)||text.toString().length() != 11) {
                phoneVerifyFail();
                return;
            }
            getTenant(text.toString());

        }));
    }

    @Override
    public void initData() {
        getRentProduct();
        getCustomer();
    }

    /**
     * Formats the price with Constants.priceFormat before display.
     */
    private void tvPriceSetText(Double price, TextView tvY) {
        tvY.setText(Constants.priceFormat(price));
    }
    /**
     * Loads the current shop's rent product to get the live-in day limit and the order fee, and
     * shows the room price and the fee.
     */
    public void getRentProduct() {
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        if (response.isSuccess()) {
                            productBean = response.getData();
                            inTime = productBean.getProductParamsInfoDTO().getInTime();
                            // Writes the room price from the intent into the price box.
                            tvPriceSetText(price, edCPrice);
                            dPrice = productBean.getProductRentStrategyInfoDTO().getOrderFee();
                             tvPriceSetText(dPrice,tvYPrice);
                        }
                    }
                });
    }
    /**
     * Collects certificate types for the id-type dialog. The list is appended to, not replaced.
     */
    public void getCustomer() {
        RetrofitUitls.getV3Api().getCustomer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer>> response) {
                        if (response.isSuccess()) {
                            response.getData().forEach(customer->{
                                if (customer.getDicKey()==1){
                                    listPaper.addAll(customer.getDics());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Only a successful response whose data is true stops the flow with a toast. A false or null
     * result, or a failed call, goes on to reserveNext.
     */
    private void blacklistValid(){
        showWaitingDialog(" ");
        RetrofitUitls.getApi().blacklistValid(roomReserve.getReserveRenter().getCertNum(),roomReserve.getReserveRenter().getRenterPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if(response.isSuccess()&&response.getData()!= null&&response.getData()){
                            ToastUtils.showToast("该租客在黑名单内，不允许操作");
                        }else {
                            reserveNext();
                        }
                    }
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        reserveNext();
                    }
                });
    }
    /**
     * Checks name, phone, id type and id number in that order, copying each into the renter as it
     * passes, so the blacklist call has the certificate number and phone. Example: a 10-digit
     * phone stops here with a toast before any request is made.
     */
    public void reserve() {
        if (TextUtils.isEmpty(etPersonName.getText().toString())) {
            ToastUtils.showToast("请输入租客姓名");
            return;
        }
        roomReserve.getReserveRenter().setRenterName(etPersonName.getText().toString());
        if (TextUtils.isEmpty(etPersonPhone.getText().toString())||etPersonPhone.getText().length()<11) {
            ToastUtils.showToast("请正确输入租客联系方式");
            return;
        }
        roomReserve.getReserveRenter().setRenterPhone(etPersonPhone.getText().toString());
        if (TextUtils.isEmpty(tvIdType.getText().toString())) {
            ToastUtils.showToast("请选择证件类型");
            return;
        }

        if (TextUtils.isEmpty(etPersonId.getText().toString())) {
            ToastUtils.showToast("请输入证件号码");
            return;
        }
        roomReserve.getReserveRenter().setCertNum(etPersonId.getText().toString());
        blacklistValid();
    }

     /**
      * Runs after the blacklist step. Each check shows a toast and returns, so the request goes
      * out only when every check passes.
      */
     private void reserveNext(){
        if (TextUtils.isEmpty(tvLiveInDate.getText().toString())){
            ToastUtils.showToast(getString(R.string.un_choose_start_time));
            return;
        }
        if (TextUtils.isEmpty(roomReserve.getEndTime())) {
            ToastUtils.showToast("请选择结租时间");
            return;
        }

        // A value of -1 counts as no payment period chosen; viewPayChange sets a value from 0 to
        // 3.
        if (roomReserve.getChargePeriodType()==-1) {
            ToastUtils.showToast("请选择付款周期");
            return;
        }
        // Example: the 2-year chip gives 24 and passes, while a picked end date 61 months out is
        // rejected.
        if (rentDuration>60){
            ToastUtils.showToast("签约时长不能大于60个月");
            return;
        }
        //判断 房价是否超出议价权
        if (!ProductRentUtil.meetPriceRate(roomReserve.getSystemRental(),roomReserve.getRental())){
            ToastUtils.showToast("合同房价超出议价权");
            return;
        }
        int subId = getIntent().getIntExtra("subId", -1);
        // A missing subId extra arrives as -1 and is sent as an empty string; otherwise the number
        // is sent as text.
        roomReserve.setSubId(-1 != subId ? subId + "" : "");
        roomReserve.setOrderFee(dPrice);
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().roomReserve(roomReserve).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // On success the form is hidden and the returned contract id is kept,
                            // so the contract button can open its detail.
                            EventBusUtils.sendEvent(3001, null);
                            scrollTop.setVisibility(View.GONE);
                            setTitle("");
                            contractId = response.getData().getId();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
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
     * Creates the dialog once and reuses it. The list is set on each show, so types that arrived
     * later are included. A choice sets both the shown value and the renter's certificate type
     * key.
     */
    private void showRelationShipSelect() {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, pos) -> {
                tvIdType.setText(bean.getDicValue());
                roomReserve.getReserveRenter().setCertType(bean.getDicKey());
            });
        }
        selectDialog.setData(listPaper);
        selectDialog.show();
    }

    /**
     * One handler for all clickable views; the ids map to pickers, payment period, submission and
     * navigation.
     */
    @OnClick({R.id.tv_to_back, R.id.tv_to_contract, R.id.tv_next, R.id.tv_live_in_date, R.id.tv_rent_in_date, R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay, R.id.tv_id_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_id_type:
                showRelationShipSelect();
                break;
            // Each payment button passes its index in tvPays, which is also the charge period type
            // that gets stored.
            case R.id.tv_year_pay:
                viewPayChange(3);
                break;
            case R.id.tv_half_year_pay:
                viewPayChange(2);
                break;
            case R.id.tv_season_pay:
                viewPayChange(1);
                break;
            case R.id.tv_month_pay:
                viewPayChange(0);
                break;
            case R.id.tv_rent_in_date:
                if (TextUtils.isEmpty(roomReserve.getStartTime())){
                    ToastUtils.showToast(getString(R.string.un_choose_start_time));
                    return;
                }
                // A manually picked end date clears the chip selection, since it may not match any
                // chip length, and recomputes the duration. The picker starts from the chosen
                // start time.
                new TimeDatePickerUtils().setOnTimeSelectListener((time, v) -> {
                    tvRentInDate.setText(new TimeDatePickerUtils().format1.format(time));
                    roomReserve.setEndTime(new TimeDatePickerUtils().format1.format(time));
                    choseAdapter.setChose(-1);
                    rentDurationCount();
                }).setStartTime(mContext, 0, roomReserve.getStartTime());
                break;
            case R.id.tv_live_in_date:
                // A start date is kept only when startTimeEarlier accepts it against the current
                // end time. The picker is limited by inTime.
                new TimeDatePickerUtils().setOnTimeSelectListener((time, v) -> {
                    if (TimeUtils.startTimeEarlier(new TimeDatePickerUtils().format1.format(time),roomReserve.getEndTime())) {
                        tvLiveInDate.setText(new TimeDatePickerUtils().format1.format(time));
                        roomReserve.setStartTime(new TimeDatePickerUtils().format1.format(time));
                    }else {
                        ToastUtils.showToast("入住时间不能晚于结租时间！");
                    }
                }).setStartTimeToDays(mContext, 0, null,inTime);
                break;
            case R.id.tv_next:
                reserve();
                break;
            case R.id.tv_to_contract:
                Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", contractId);
                ActivityUtils.startActivity(intent);
                // Finishes the screen, so going back does not return to the completed reservation.
                finish();
                break;
            case R.id.tv_to_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Stores the period type and restyles every button: the one at the type's index gets the blue
     * outline and blue text, and the rest turn gray. Example: type 2 highlights the half-year
     * button.
     */
    public void viewPayChange(int type) {
        roomReserve.setChargePeriodType(type);
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setBackgroundResource(i == type ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);
            tvPays[i].setTextColor(i == type ? 0xFF306DFE : 0xFF666666);
        }
    }

    /**
     * Looks up a tenant by phone. Responses can arrive after the text has changed, so a result is
     * applied only while the phone still matches the field.
     */
    public void getTenant(String phone) {
        RetrofitUitls.getApi().getTenant(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> response) {
                        if (!phone.equals(etPersonPhone.getText().toString())) {
                            return;
                        }
                        // A found tenant fills the fields and locks name, id and type while the
                        // looked-up renter id is set; any other outcome unlocks them.
                        if (response.isSuccess() && response.getData()!=null ) {
                            etPersonName.setEnabled(false);
                            etPersonId.setEnabled(false);
                            tvIdType.setEnabled(false);
                            setViewData(response.getData());
                        }else {
                            phoneVerifyFail();
                        }
                    }
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        if (phone.equals(etPersonPhone.getText().toString())) {
                            phoneVerifyFail();
                        }
                    }
                });
    }

    /**
     * Unlocks the tenant fields and drops the renter id, so the reservation goes out without a
     * linked renter.
     */
    public void phoneVerifyFail() {
        etPersonName.setEnabled(true);
        etPersonId.setEnabled(true);
        tvIdType.setEnabled(true);
        roomReserve.getReserveRenter().setRenterId(null);
    }

    /**
     * Copies the found renter's name, certificate number, type and id. The type key goes into the
     * request, while its display value goes to the view.
     */
    public void setViewData(RenterAddDTO renter) {
        etPersonName.setText(renter.getRenterName());
        etPersonId.setText(renter.getCertNum());
        roomReserve.getReserveRenter().setCertType(renter.getCertType());
        tvIdType.setText(renter.getCertTypeValue());
        roomReserve.getReserveRenter().setRenterId(renter.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_house;
    }
}
