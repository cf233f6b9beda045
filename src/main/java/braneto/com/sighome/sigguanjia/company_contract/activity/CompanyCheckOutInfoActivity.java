/*
 * Runs the check-out screen for a company-contract room. The room's renters are shown as tags that
 * can be switched on and off, with an extra "select all" tag at the front. The meters that the
 * current shop's rent product enables are shown and filled with readings fetched one meter type at
 * a time. Tag clicks keep listLabel and each renter's key flag in step, and the adapter draws the
 * tags from those flags. The next button copies the selection and the meter values into one
 * request object, submits it, and on success opens the success screen.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyrRenterOutBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

public class CompanyCheckOutInfoActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.flow_label)
    TagFlowLayout flowLabel;
    @BindView(R.id.meter_ele)
    MeterDeviceView meterEle;
    @BindView(R.id.meter_cold_water)
    MeterDeviceView meterColdWater;
    @BindView(R.id.meter_hot_water)
    MeterDeviceView meterHotWater;
    @BindView(R.id.meter_gas)
    MeterDeviceView meterGas;
    @BindView(R.id.tv_device_title)
    TextView tvDeviceTitle;

    /**
     * Request body shared by isDeviceMeterSuccess, which writes the meter readings and times, and
     * the next-button handler, which adds the room id and renters; the same object is reused on
     * every submit attempt.
     */
    RequestCompanyrRenterOutBean requestCompanyEndRentBean = new RequestCompanyrRenterOutBean();
    /**
     * Renters chosen for check-out. It never holds the index-0 select-all entry, so its size
     * equals the renter count minus one exactly when every real renter is chosen.
     */
    List<RenterAddDTO> listLabel = new ArrayList<>();

    /**
     * Placeholder until getRentProduct replaces it; the meter switches read by setView and
     * isDeviceMeterSuccess come from its price plan.
     */
    RentProductBean productBean = new RentProductBean();
    private TagAdapter tagAdapter;
    /**
     * Room passed in as "data". Its renter list is changed in place: an entry is put in at index
     * 0, and each entry's key is used as its selected flag, 1 for selected and 0 for not.
     */
    RoomDetailBean companyContractRoomDetailInfo;

    @Override
    public void initViews() {
        setTitle("搬出");

        companyContractRoomDetailInfo = (RoomDetailBean) getIntent().getSerializableExtra("data");
        // Putting the select-all entry at index 0 moves every real renter up by one. That is why
        // the click handler treats position 0 on its own and the all-selected check subtracts one.
        companyContractRoomDetailInfo.getRenters().add(0, new RenterAddDTO("all", "全部"));
        setMessage(companyContractRoomDetailInfo.getBuildName() + "-" + companyContractRoomDetailInfo.getApartName());
        // initTag creates tagAdapter, so it must run before anything calls notifyDataChanged.
        initTag();
        getRentProduct();
        setDeviceListener();
    }

    public void setDeviceListener() {
        meterEle.setListener(listener);
        meterColdWater.setListener(listener);
        meterHotWater.setListener(listener);
        meterGas.setListener(listener);
    }

    /**
     * Switches the whole selection using the select-all entry's key. When that key is 0, every
     * real renter is added to listLabel and every entry, index 0 included, gets key 1; otherwise
     * every key goes back to 0 and listLabel stays empty. With entries [all, A, B] and all's key
     * 0, listLabel becomes [A, B] and all three keys become 1.
     */
    private void setChooseAll() {
        // Clearing first means both branches start from an empty selection, so selecting all never
        // adds a renter twice.
        listLabel.clear();
        int key = companyContractRoomDetailInfo.getRenters().get(0).getKey();
        for (int i = 0; i < companyContractRoomDetailInfo.getRenters().size(); i++) {
            RenterAddDTO dtO = companyContractRoomDetailInfo.getRenters().get(i);
            if (key == 0) {
                // The select-all entry itself is left out of listLabel, so the list holds only
                // real renters, but it still gets key 1 below.
                if (i == 0) {
                } else
                    listLabel.add(dtO);
                dtO.setKey(1);
            } else dtO.setKey(0);

        }

        // Only redraws; the keys set above decide each tag's background in getView.
        tagAdapter.notifyDataChanged();
    }

    public void initTag() {
        // Position 0 is the select-all tag and other positions switch one renter; returning true
        // marks the click as handled.
        flowLabel.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {

                setChooseAll();

            } else {
                // Key 1 means the renter is already selected, so this click deselects it. Clearing
                // the select-all flag as well stops the "all" tag from staying highlighted while
                // one renter is off.
                if (companyContractRoomDetailInfo.getRenters().get(position).getKey() == 1) {
                    listLabel.remove(companyContractRoomDetailInfo.getRenters().get(position));

                    companyContractRoomDetailInfo.getRenters().get(position).setKey(0);
                    companyContractRoomDetailInfo.getRenters().get(0).setKey(0);

                } else {
                    listLabel.add(companyContractRoomDetailInfo.getRenters().get(position));

                    companyContractRoomDetailInfo.getRenters().get(position).setKey(1);
                }

                // Worked case: entries [all, A, B, C] give size 4. When A and B are chosen and C
                // is then chosen, listLabel has 3 = 4 - 1, so the select-all tag lights up too.
                if (listLabel.size() == companyContractRoomDetailInfo.getRenters().size() - 1) {
                    companyContractRoomDetailInfo.getRenters().get(0).setKey(1);
                }

                tagAdapter.notifyDataChanged();
            }
            return true;
        });
        // The adapter reads the same renter list that the click handler changes, so
        // notifyDataChanged alone is enough to show the new keys.
        tagAdapter = new TagAdapter<RenterAddDTO>(companyContractRoomDetailInfo.getRenters()) {

            @Override
            public View getView(FlowLayout parent, int position, RenterAddDTO dtO) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_contract_tag, parent, false);
                // Any key other than 0 draws the selected background.
                if (dtO.getKey() == 0) {
                    tv.setBackgroundResource(R.drawable.bg_item_searchhistory_tag);
                } else
                    tv.setBackgroundResource(R.drawable.bg_select_blue);

                tv.setText(dtO.getRenterName());
                return tv;
            }
        };
        flowLabel.setAdapter(tagAdapter);

    }


    /**
     * Loads the rent product of the shop returned by ShopManager. Only a successful response
     * replaces productBean and calls setView; otherwise the meters stay as laid out.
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
                            setView();
                        }


                    }

                });
    }

    /**
     * Shows one meter view per enabled switch and requests a reading for each enabled meter. The
     * requests run independently, and each result is sent back to its view by meter type in
     * deviceGetSuccess or deviceGetError.
     */
    private void setView() {

        meterEle.setVisibility(productBean.getProductPricePlanDTO().getElecSwitch());
        meterColdWater.setVisibility(productBean.getProductPricePlanDTO().getColdwaterSwitch());
        meterHotWater.setVisibility(productBean.getProductPricePlanDTO().getHotwaterSwitch());
        meterGas.setVisibility(productBean.getProductPricePlanDTO().getGasSwitch());

        if (productBean.getProductPricePlanDTO().getGasSwitch()) {
            getEleWater(companyContractRoomDetailInfo.getApartId(), Constants.METER_GAS);
        }
        if (productBean.getProductPricePlanDTO().getColdwaterSwitch()) {
            getEleWater(companyContractRoomDetailInfo.getApartId(), Constants.METER_COLD_WATER);
        }
        if (productBean.getProductPricePlanDTO().getHotwaterSwitch()) {
            getEleWater(companyContractRoomDetailInfo.getApartId(), Constants.METER_HOT_WATER);
        }
        if (productBean.getProductPricePlanDTO().getElecSwitch()) {
            getEleWater(companyContractRoomDetailInfo.getApartId(), Constants.METER_ELEC);
        }
        // Hides the device section heading when the plan reports no devices.
        if (productBean.getProductPricePlanDTO().isDeviceEmpty()) {
            tvDeviceTitle.setVisibility(View.GONE);
        }

    }

    /**
     * Checks meters in the order electric, cold water, hot water, gas, and returns false at the
     * first enabled meter whose value is empty; disabled meters are never checked or written. Each
     * enabled meter that passes has its value and the current time, formatted with format2, stored
     * in the request. A false result can therefore leave the earlier meters already written.
     */
    private boolean isDeviceMeterSuccess() {

        if (TextUtils.isEmpty(meterEle.getEditValue())) {
            if (productBean.getProductPricePlanDTO().getElecSwitch()) {
                return false;
            }
        }
        if (productBean.getProductPricePlanDTO().getElecSwitch()) {

            requestCompanyEndRentBean.getMeter().setElecMeter(meterEle.getEditValue());
            requestCompanyEndRentBean.getMeter().setElecMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        }
        if (TextUtils.isEmpty(meterColdWater.getEditValue())) {
            if (productBean.getProductPricePlanDTO().getColdwaterSwitch()) {
                return false;
            }
        }
        if (productBean.getProductPricePlanDTO().getColdwaterSwitch()) {

            requestCompanyEndRentBean.getMeter().setColdWaterMeter(meterColdWater.getEditValue());
            requestCompanyEndRentBean.getMeter().setColdWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        }
        if (TextUtils.isEmpty(meterHotWater.getEditValue())) {
            if (productBean.getProductPricePlanDTO().getHotwaterSwitch()) {
                return false;
            }
        }
        if (productBean.getProductPricePlanDTO().getHotwaterSwitch()) {

            requestCompanyEndRentBean.getMeter().setHotWaterMeter(meterHotWater.getEditValue());
            requestCompanyEndRentBean.getMeter().setHotWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        }
        if (TextUtils.isEmpty(meterGas.getEditValue())) {
            if (productBean.getProductPricePlanDTO().getGasSwitch()) {
                return false;
            }
        }
        if (productBean.getProductPricePlanDTO().getGasSwitch()) {

            requestCompanyEndRentBean.getMeter().setGasMeter(meterGas.getEditValue());
            requestCompanyEndRentBean.getMeter().setGasMeterTime((new TimeDatePickerUtils().format2.format(new Date())));

        }
        return true;
    }

    /**
     * Fetches one meter reading for the apartment. meterType is final because the error callback
     * needs it to pick the view, while the success path uses the type carried in the response
     * instead.
     */
    private void getEleWater(int apartId, final int meterType) {
        RetrofitUitls.getApi().getEleWater(apartId, meterType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyEleWaterBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                        deviceGetError(meterType);
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyEleWaterBean> response) {
                        if (response.isSuccess()) {
                            if (response.isSuccess()) {
                                deviceGetSuccess(response.getData());
                            } else {
                                ToastUtils.showToast(response.getMessage());
                            }
                        } else {
                            // A non-success response only shows its message and leaves the meter
                            // view in whatever state it was already in.
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                });
    }

    /**
     * Each type is matched separately, so an unknown type changes no view.
     */
    private void deviceGetError(int meterType) {
        if (meterType == Constants.METER_ELEC) {
            meterEle.setErrorView();
        }
        if (meterType == Constants.METER_HOT_WATER) {
            meterHotWater.setErrorView();
        }
        if (meterType == Constants.METER_COLD_WATER) {
            meterColdWater.setErrorView();
        }
        if (meterType == Constants.METER_GAS) {
            meterGas.setErrorView();
        }
    }

    /**
     * Unlike deviceGetError, any type other than electric, hot water or cold water falls through
     * to the gas view.
     */
    private void deviceGetSuccess(CompanyEleWaterBean eleWaterBean) {
        if (eleWaterBean.getMeterType() == Constants.METER_ELEC) {
            meterEle.setSuccessData(eleWaterBean);
        } else if (eleWaterBean.getMeterType() == Constants.METER_HOT_WATER) {
            meterHotWater.setSuccessData(eleWaterBean);
        } else if (eleWaterBean.getMeterType() == Constants.METER_COLD_WATER) {
            meterColdWater.setSuccessData(eleWaterBean);
        } else {
            meterGas.setSuccessData(eleWaterBean);
        }
    }


    /**
     * The steps run in a fixed order. A renter must be selected first, then the ids are set, then
     * the meters are checked. The request is filled and sent only after both checks pass.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next: {

                if (listLabel.isEmpty()) {
                    ToastUtils.showToast("请选择租客");
                    return;
                }

                for (RenterAddDTO dtO : listLabel) {
                    // Each chosen renter's id is overwritten with its renterMapId before sending;
                    // this happens even if the meter check below then stops the submit.
                    dtO.setId(dtO.getRenterMapId());
                }

                if (!isDeviceMeterSuccess()) {
                    ToastUtils.showToast(getString(R.string.un_reading_device));
                    return;
                }
                requestCompanyEndRentBean.setRoomId(companyContractRoomDetailInfo.getId());
                // Clearing before addAll replaces the renters of an earlier attempt instead of
                // appending to them.
                requestCompanyEndRentBean.getRenters().clear();
                requestCompanyEndRentBean.getRenters().addAll(listLabel);
                showWaitingDialog("搬出办理中...");


                RetrofitUitls.getApi()
                        .getCompanyContractRenterOut(requestCompanyEndRentBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {

                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                // The dialog is dismissed in both callbacks, so it does not stay
                                // up after a reply or a failure.
                                dismissDialog();
                                if (response.isSuccess()) {
                                    // Sends event code 5000 with no payload, then opens the
                                    // success screen flagged as coming from check-out.
                                    EventBusUtils.sendEvent(5000, null);
                                    Intent intent = new Intent(mContext, CompanyEndRentSuccessActivity.class);
                                    intent.putExtra("isFromCheckOut", true);
                                    ActivityUtils.startActivity(intent);
                                } else {
                                    ToastUtils.showToast(response.getMessage());
                                }
                            }


                            @Override
                            public void showErrorMessage(Throwable e) {
                                dismissDialog();
                                ToastUtils.showToast(e.getMessage());
                            }
                        });
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_end_rent;
    }

    /**
     * Shared by all four meter views. Clicking a meter puts it in the loading state and fetches
     * its reading again, with the view id choosing the meter type.
     */
    private MeterDeviceView.MeterListener listener = new MeterDeviceView.MeterListener() {
        @Override
        public void click(View view) {
            switch (view.getId()) {
                case R.id.meter_ele:
                    meterEle.setLoadingView();
                    getEleWater(companyContractRoomDetailInfo.getApartId(), Constants.METER_ELEC);
                    break;
                case R.id.meter_cold_water:
                    meterColdWater.setLoadingView();
                    getEleWater(companyContractRoomDetailInfo.getApartId(), Constants.METER_COLD_WATER);
                    break;
                case R.id.meter_hot_water:
                    meterHotWater.setLoadingView();
                    getEleWater(companyContractRoomDetailInfo.getApartId(), Constants.METER_HOT_WATER);
                    break;
                case R.id.meter_gas:
                    meterGas.setLoadingView();
                    getEleWater(companyContractRoomDetailInfo.getApartId(), Constants.METER_GAS);
                    break;
            }
        }

        @Override
        public void textChange(View view, Editable value) {
            Log.i("", "");
        }
    };
}
