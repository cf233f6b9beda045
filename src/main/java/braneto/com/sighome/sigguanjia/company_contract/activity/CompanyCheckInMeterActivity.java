/*
 * Collects the last inputs of a company-contract move-in and sends them in one
 * getCompanyContractRenterIn request. The price plan from productBean decides which of the four
 * meters are shown, fetched on start, required on submit and written into the request, and
 * pricePlan() is the single source for all of those steps. Readings arrive remotely through
 * getEleWater or are typed into the meter views, and submit reads them back from the views rather
 * than from a stored copy. Photos are picked and uploaded one at a time into listPhotos, which the
 * adapter displays and submit copies into the request's pics.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyCheckInBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ContractPhotoPicker;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

/**
 * Second step of moving a renter into a company-contract room (搬入, from CompanyCheckInTenantActivity
 * when the room's price plan charges for metered utilities): the readings of the meters the plan
 * switches on (read remotely, or typed), the move-in date (tomorrow by default) and meter photos
 * (the energy list, required when the shop's strategy asks for it), then
 * getCompanyContractRenterIn. On success event 5000 refreshes the company contract screens and
 * CompanyCheckInSuccessActivity follows. Extras: productBean (RentProductBean), RequestCheckIn
 * (RequestCompanyCheckInBean with the renter) and RoomDetailInfo (RoomDetailBean of the room).
 */
public class CompanyCheckInMeterActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener {

    private TextView tvRoomName;
    private TextView tvRenter;
    private TextView tvStartTime;
    private TextView tvDeviceTitle;
    private TextView tvPhotoMust;
    private MeterDeviceView meterEle;
    private MeterDeviceView meterColdWater;
    private MeterDeviceView meterHotWater;
    private MeterDeviceView meterGas;

    /**
     * productBean and request start as empty objects and are replaced by the intent extras when
     * present, so later code never meets null here; roomBean gets the same fallback in initViews.
     */
    private RentProductBean productBean = new RentProductBean();
    private RequestCompanyCheckInBean request = new RequestCompanyCheckInBean();
    private RoomDetailBean roomBean;
    /**
     * The move-in date as text in TimeDatePickerUtils.format1; initViews sets it to tomorrow, and
     * after that only the picker changes it.
     */
    private String startTime;

    /**
     * This is the list handed to photoAdapter, and each change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<PersonContractDetialBean.FilesBean> listPhotos = new ArrayList<>();
    private FileItemRemoveAdapter photoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_check_in_meter;
    }

    @Override
    public void initViews() {
        setTitle("搬入");
        tvRoomName = findViewById(R.id.tv_check_in_room);
        tvRenter = findViewById(R.id.tv_check_in_renter);
        tvStartTime = findViewById(R.id.tv_check_in_start_time);
        tvDeviceTitle = findViewById(R.id.tv_check_in_device_title);
        tvPhotoMust = findViewById(R.id.tv_check_in_photo_must);
        meterEle = findViewById(R.id.meter_ele);
        meterColdWater = findViewById(R.id.meter_cold_water);
        meterHotWater = findViewById(R.id.meter_hot_water);
        meterGas = findViewById(R.id.meter_gas);

        RentProductBean product = (RentProductBean) getIntent().getSerializableExtra("productBean");
        if (product != null) {
            productBean = product;
        }
        RequestCompanyCheckInBean bean = (RequestCompanyCheckInBean) getIntent().getSerializableExtra("RequestCheckIn");
        if (bean != null) {
            request = bean;
        }
        roomBean = (RoomDetailBean) getIntent().getSerializableExtra("RoomDetailInfo");
        if (roomBean == null) {
            roomBean = new RoomDetailBean();
        }

        // Missing names print as empty strings, so a room without data shows just "-".
        tvRoomName.setText(nonNull(roomBean.getBuildName()) + "-" + nonNull(roomBean.getApartName()));
        RenterAddDTO renter = request.getRenters();
        // Without a renter in the request the line is left empty instead of showing " | ".
        tvRenter.setText(renter == null ? "" : nonNull(renter.getRenterName()) + " | " + nonNull(renter.getRenterPhone()));

        // Like the move-in without meters, the renter moves in from tomorrow unless another day is picked.
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 1);
        startTime = new TimeDatePickerUtils().format1.format(calendar.getTime());
        tvStartTime.setText(startTime);
        tvStartTime.setOnClickListener(v -> pickStartTime());

        photoAdapter = new FileItemRemoveAdapter(mContext, listPhotos, this);
        RecyclerView rvPhotos = findViewById(R.id.rv_check_in_photos);
        rvPhotos.setLayoutManager(new LinearLayoutManager(mContext));
        rvPhotos.setAdapter(photoAdapter);
        // The add button only asks for camera and storage permissions; the picker itself is opened
        // from hasPermissions.
        findViewById(R.id.tv_check_in_add_photo).setOnClickListener(v -> requestCameraAndStoragePermissions());
        findViewById(R.id.tv_next).setOnClickListener(v -> submit());
        // The "required" mark follows the same rule that checkInput enforces for photos.
        tvPhotoMust.setVisibility(photoRequired() ? View.VISIBLE : View.GONE);

        RentProductBean.ProductPricePlanDTOBean plan = pricePlan();
        meterEle.setVisibility(plan.getElecSwitch());
        meterColdWater.setVisibility(plan.getColdwaterSwitch());
        meterHotWater.setVisibility(plan.getHotwaterSwitch());
        meterGas.setVisibility(plan.getGasSwitch());
        tvDeviceTitle.setVisibility(plan.isDeviceEmpty() ? View.GONE : View.VISIBLE);
        MeterDeviceView.MeterListener listener = new MeterDeviceView.MeterListener() {
            @Override
            public void click(View view) {
                ((MeterDeviceView) view).setLoadingView();
                // A tap re-reads that meter: the view first shows its loading state, then
                // getEleWater replaces it with the reading or the error state.
                getEleWater(meterType(view.getId()));
            }

            @Override
            public void textChange(View view, Editable value) {
                // Typed readings are read from the views on submit.
            }
        };
        meterEle.setListener(listener);
        meterColdWater.setListener(listener);
        meterHotWater.setListener(listener);
        meterGas.setListener(listener);
    }

    @Override
    public void initData() {
        // Each switched-on meter is read once on start in its own request, so the results can
        // arrive in any order.
        RentProductBean.ProductPricePlanDTOBean plan = pricePlan();
        if (plan.getElecSwitch()) {
            getEleWater(Constants.METER_ELEC);
        }
        if (plan.getColdwaterSwitch()) {
            getEleWater(Constants.METER_COLD_WATER);
        }
        if (plan.getHotwaterSwitch()) {
            getEleWater(Constants.METER_HOT_WATER);
        }
        if (plan.getGasSwitch()) {
            getEleWater(Constants.METER_GAS);
        }
    }

    /**
     * Never returns null: a product without a plan gets an empty one stored on productBean, so
     * later calls see the same object.
     */
    private RentProductBean.ProductPricePlanDTOBean pricePlan() {
        if (productBean.getProductPricePlanDTO() == null) {
            productBean.setProductPricePlanDTO(new RentProductBean.ProductPricePlanDTOBean());
        }
        return productBean.getProductPricePlanDTO();
    }

    private boolean photoRequired() {
        // Photos are required only when the product has a strategy and that strategy's
        // getLivingElewaFileSwitch() is true; no strategy means no requirement.
        return productBean.getProductRentStrategyInfoDTO() != null
                && productBean.getProductRentStrategyInfoDTO().getLivingElewaFileSwitch();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Meter type codes: 0 cold water, 1 hot water, 2 electricity, 3 gas. */
    static int meterType(int viewId) {
        // Any view id other than the cold water, hot water and gas meters maps to electricity, so
        // meterEle relies on the fallback.
        if (viewId == R.id.meter_cold_water) {
            return Constants.METER_COLD_WATER;
        } else if (viewId == R.id.meter_hot_water) {
            return Constants.METER_HOT_WATER;
        } else if (viewId == R.id.meter_gas) {
            return Constants.METER_GAS;
        }
        return Constants.METER_ELEC;
    }

    private MeterDeviceView meterView(int type) {
        switch (type) {
            case Constants.METER_COLD_WATER:
                return meterColdWater;
            case Constants.METER_HOT_WATER:
                return meterHotWater;
            case Constants.METER_GAS:
                return meterGas;
            // Unknown type codes fall back to the electricity view, matching meterType.
            default:
                return meterEle;
        }
    }

    private void getEleWater(int type) {
        RetrofitUitls.getApi().getEleWater(roomBean.getApartId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyEleWaterBean>>() {
                    @Override
                    public void onNext(BaseResponse<CompanyEleWaterBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // On success the view is chosen by the meter type the response
                            // reports, not the one requested, so a reply naming another type lands
                            // in that type's view.
                            meterView(response.getData().getMeterType()).setSuccessData(response.getData());
                        } else {
                            // Both failure paths mark the view of the requested type, since the
                            // response may carry no data to name one.
                            meterView(type).setErrorView();
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        meterView(type).setErrorView();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void pickStartTime() {
        TimeDatePickerUtils picker = new TimeDatePickerUtils();
        picker.setOnTimeSelectListener((date, v) -> {
            // The chosen date replaces startTime in format1, the same format the default uses, so
            // submit always sends one format.
            startTime = picker.format1.format(date);
            tvStartTime.setText(startTime);
        });
        // Any day from today on can be chosen.
        picker.setStartTime(mContext, 0, picker.format1.format(new Date()), startTime, picker.format1);
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // Opens the photo picker; its result comes back through onActivityResult under
        // ContractPhotoPicker.REQUEST_PICK.
        ContractPhotoPicker.open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick with data is uploaded; a cancelled pick leaves the list as it was.
        if (requestCode == ContractPhotoPicker.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            ContractPhotoPicker.upload(this, data, bean -> {
                // The file joins the list only inside upload's callback, using the bean that
                // callback delivers.
                listPhotos.add(bean);
                photoAdapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onItemClick(int position, int type) {
        String path = listPhotos.get(position).getFilePath();
        // A path that RegrexUtils.isRightFormat rejects is not opened; the user gets a toast
        // instead.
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
        // Removal only drops the entry here; submit later sends whatever the list still holds.
        listPhotos.remove(position);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first missing input as a message, or null when the move-in can be sent.
     */
    String checkInput() {
        RentProductBean.ProductPricePlanDTOBean plan = pricePlan();
        // Only switched-on meters must have a value; a meter the plan leaves off is never checked.
        // For example, electricity switched on with an empty field returns the un_reading_device
        // text even when photos are also missing, because the checks run meters first, then
        // photos, then the date.
        if ((plan.getElecSwitch() && TextUtils.isEmpty(meterEle.getEditValue()))
                || (plan.getColdwaterSwitch() && TextUtils.isEmpty(meterColdWater.getEditValue()))
                || (plan.getHotwaterSwitch() && TextUtils.isEmpty(meterHotWater.getEditValue()))
                || (plan.getGasSwitch() && TextUtils.isEmpty(meterGas.getEditValue()))) {
            return getString(R.string.un_reading_device);
        }
        if (photoRequired() && listPhotos.isEmpty()) {
            return "请上传能源明细表";
        }
        if (TextUtils.isEmpty(startTime)) {
            return "请选择搬入日期";
        }
        return null;
    }

    /**
     * Writes the readings of the switched-on meters, stamped now, into the request.
     */
    private void fillMeters() {
        RentProductBean.ProductPricePlanDTOBean plan = pricePlan();
        // All readings share one timestamp in format2, the moment of submission, not the time each
        // reading was fetched.
        String now = new TimeDatePickerUtils().format2.format(new Date());
        if (plan.getElecSwitch()) {
            // Meters the plan leaves off are not touched, so any value already in the request's
            // meter part stays as it was.
            request.getMeter().setElecMeter(meterEle.getEditValue());
            request.getMeter().setElecMeterTime(now);
        }
        if (plan.getColdwaterSwitch()) {
            request.getMeter().setColdWaterMeter(meterColdWater.getEditValue());
            request.getMeter().setColdWaterMeterTime(now);
        }
        if (plan.getHotwaterSwitch()) {
            request.getMeter().setHotWaterMeter(meterHotWater.getEditValue());
            request.getMeter().setHotWaterMeterTime(now);
        }
        if (plan.getGasSwitch()) {
            request.getMeter().setGasMeter(meterGas.getEditValue());
            request.getMeter().setGasMeterTime(now);
        }
    }

    void submit() {
        String error = checkInput();
        if (error != null) {
            ToastUtils.showToast(error);
            return;
        }
        // This runs only after checkInput has passed, so each switched-on meter has a non-empty
        // reading here.
        fillMeters();
        // The contract id comes from the room passed in, not from the renter request.
        request.setContractId(roomBean.getContractId());
        request.setStartTime(startTime);
        // Rebuilt on every attempt so a retry does not send the photos twice.
        request.getPics().clear();
        for (PersonContractDetialBean.FilesBean file : listPhotos) {
            request.getPics().add(new RenterAddDTO.FileDTO(file.getFileName(), file.getFilePath()));
        }
        showWaitingDialog("搬入办理中...");
        RetrofitUitls.getApi().getCompanyContractRenterIn(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RoomDetailBean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        // A network failure only closes the dialog and shows the message; the
                        // request is sent again only when the user submits again.
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<RoomDetailBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // The event is sent before moving on, so its listeners update while
                            // the success screen opens.
                            EventBusUtils.sendEvent(5000, null);
                            Intent intent = new Intent(mContext, CompanyCheckInSuccessActivity.class);
                            // The success screen gets the same room bean that was shown here.
                            intent.putExtra("roomBean", roomBean);
                            ActivityUtils.startActivity(intent);
                            // Finishing here keeps the back button from returning to a form that
                            // was already submitted.
                            finish();
                        } else {
                            // When the server refuses, the screen stays with all inputs kept, and
                            // a new submit rebuilds the request from them.
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }
}
