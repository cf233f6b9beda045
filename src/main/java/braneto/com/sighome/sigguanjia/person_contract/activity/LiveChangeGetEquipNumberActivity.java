/*
 * Collects the new room's meter readings during an in-stay room change and submits the change.
 * initViews reads the change request, product and flags from the Intent, shows only the meters the
 * product's price plan enables, and starts one reading fetch per enabled meter. Each fetch result
 * is routed to its meter view. Tapping a meter view retries its fetch. tv_next checks that every
 * enabled meter has a value, copies the readings into the request, asks for confirmation, posts
 * the change and then navigates according to isBottomAudit and the contract type.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.dialog.CommonAlterDialog;
import braneto.com.sighome.sigguanjia.dialog.MiddleIconDialog;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.SignChangeRoomDTO;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

/** 在住换房 */
public class LiveChangeGetEquipNumberActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_new_room_name)
    TextView tvNewRoomName;
    @BindView(R.id.meter_ele)
    MeterDeviceView meterEle;
    @BindView(R.id.meter_cold_water)
    MeterDeviceView meterColdWater;
    @BindView(R.id.meter_hot_water)
    MeterDeviceView meterHotWater;
    @BindView(R.id.meter_gas)
    MeterDeviceView meterGas;
    /**
     * Change-room request passed in as "data". It keeps this empty instance when the extra is
     * absent. Its apartment id is the key for every meter fetch, and its new-room meter receives
     * the readings in next().
     */
    SignChangeRoomDTO dto = new SignChangeRoomDTO();
    /**
     * Its price plan's four switches decide both which meter views are visible and which ones must
     * hold a value before submitting.
     */
    RentProductBean productBean = new RentProductBean();
    /**
     * When true, changeSuccess goes straight to the contract detail screen and skips both the
     * dialog and the success screen.
     */
    boolean isBottomAudit = false;

    @Override
    public void initViews() {
        setTitle("在住换房");
        // The request must be read before the fetches below, because getEleWater builds its call
        // from dto.getApartId().
        if(getIntent().getSerializableExtra("data") != null) {
            dto = (SignChangeRoomDTO)getIntent().getSerializableExtra("data");
            tvNewRoomName.setText(dto.getApartName());
        }
        isBottomAudit = getIntent().getBooleanExtra("isBottomAudit",false);
        productBean = (RentProductBean)getIntent().getSerializableExtra("productBean");
        meterEle.setVisibility(productBean.getProductPricePlanDTO().getElecSwitch());
        meterColdWater.setVisibility(productBean.getProductPricePlanDTO().getColdwaterSwitch());
        meterHotWater.setVisibility(productBean.getProductPricePlanDTO().getHotwaterSwitch());
        meterGas.setVisibility(productBean.getProductPricePlanDTO().getGasSwitch());
        // Fetches start in the order gas, cold water, hot water, electricity. Results may arrive
        // in any order, since each one is routed by the meter type in the response rather than by
        // call order.
        if(productBean.getProductPricePlanDTO().getGasSwitch()) {
            getEleWater(Constants.METER_GAS);
        }
        if(productBean.getProductPricePlanDTO().getColdwaterSwitch()) {
            getEleWater(Constants.METER_COLD_WATER);
        }
        if(productBean.getProductPricePlanDTO().getHotwaterSwitch()) {
            getEleWater(Constants.METER_HOT_WATER);
        }
        if(productBean.getProductPricePlanDTO().getElecSwitch()) {
            getEleWater(Constants.METER_ELEC);
        }
        // Listeners are attached only after the initial fetches have started, so a retry tap can
        // only come from the user.
        setDeviceListener();
    }

    // 表具设备
    private MeterDeviceView.MeterListener listener = new MeterDeviceView.MeterListener() {
        @Override
        public void click(View view) {
            // A tap on a meter view puts that view into its loading state and then re-requests
            // only that meter's reading. A failed fetch can be retried this way.
            switch(view.getId()) {
                case R.id.meter_ele:
                    meterEle.setLoadingView();
                    getEleWater(Constants.METER_ELEC);
                    break;
                case R.id.meter_cold_water:
                    meterColdWater.setLoadingView();
                    getEleWater(Constants.METER_COLD_WATER);
                    break;
                case R.id.meter_hot_water:
                    meterHotWater.setLoadingView();
                    getEleWater(Constants.METER_HOT_WATER);
                    break;
                case R.id.meter_gas:
                    meterGas.setLoadingView();
                    getEleWater(Constants.METER_GAS);
                    break;
            }
        }

        @Override
        public void textChange(View view, Editable editable) {
            // Typing into a meter field needs no handling here, because the values are read
            // directly from the views in next().
            Log.i("","");
        }
    };

    public void setDeviceListener() {
        meterEle.setListener(listener);
        meterColdWater.setListener(listener);
        meterHotWater.setListener(listener);
        meterGas.setListener(listener);
    }



    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        if(view.getId() == R.id.tv_next) {
            next();
        }
    }

    /**
     * Returns false as soon as an enabled meter has an empty value. Disabled meters are ignored.
     * For example, with only electricity enabled and its field empty, the first condition fails
     * the check, whatever the other fields hold.
     */
    private boolean isDeviceMeterSuccess() {
        if(TextUtils.isEmpty(meterEle.getEditValue()) && productBean.getProductPricePlanDTO().getElecSwitch())
            return false;
        else if(TextUtils.isEmpty(meterColdWater.getEditValue()) && productBean.getProductPricePlanDTO().getColdwaterSwitch())
            return false;
        else if(TextUtils.isEmpty(meterHotWater.getEditValue()) && productBean.getProductPricePlanDTO().getHotwaterSwitch())
            return false;
        else if(TextUtils.isEmpty(meterGas.getEditValue()) && productBean.getProductPricePlanDTO().getGasSwitch())
            return false;
        return true;
    }

    public void next() {
        if(!isDeviceMeterSuccess()) {
            ToastUtils.showToast(getString(R.string.un_reading_device));
            return;
        }
        // All four readings are copied, including those of disabled meters, which may be empty.
        dto.getNewRoomMeter().setElecMeter(meterEle.getEditValue());
        dto.getNewRoomMeter().setColdWaterMeter(meterColdWater.getEditValue());
        dto.getNewRoomMeter().setHotWaterMeter(meterHotWater.getEditValue());
        dto.getNewRoomMeter().setGasMeter(meterGas.getEditValue());
        // The confirmation text joins the old room name, the new room name and the "bottomBreak"
        // extra. Nothing is sent unless the user confirms.
        new CommonAlterDialog(mContext).setTextString("更换房间","确定将在住房间"+dto.getApartNameOld()+"变更为"+dto.getApartName()+getIntent().getStringExtra("bottomBreak"), "确认", "取消")
                .setOnItemClickListener(new CommonAlterDialog.OnItemClickListener() {
                    @Override
                    public void positive() {
                        showWaitingDialog("加载中...");
                        // The contract id defaults to 0 when the extra is missing. The waiting
                        // dialog is dismissed in both the response path and the error path.
                        RetrofitUitls.getApi().liveInChangeRoom(getIntent().getIntExtra("contractId",0),dto)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                                    @Override
                                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                                        super.onNext(response);
                                        dismissDialog();
                                        // A response can arrive with a failed status. In that case
                                        // its message is shown and the user stays on this screen,
                                        // able to try again.
                                        if (response.isSuccess()) {
                                            changeSuccess(response.getData());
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
                        Log.d("","");
                    }
                }).show();
    }

    public void changeSuccess(PersonContractDetialBean contractBean) {
        // Result code 1 is set before branching, so the calling screen receives it whichever of
        // the three paths below runs.
        setResult(1);
        if(isBottomAudit) {
            Intent intent = new Intent(mContext,PersonContractDetailActivity.class);
            intent.putExtra("contractId",contractBean.getId());
            ActivityUtils.startActivity(intent);
            finish();
        }else if(dto.getContractType() == 1) {
            new MiddleIconDialog(mContext).setClickListener(new MiddleIconDialog.ClickListener() {
                @Override
                public void close() {
                    ActivityUtils.startActivity(new Intent(mContext,MainActivity.class));
                    finish();
                }
                @Override
                public void next() {
                    Intent intent = new Intent(mContext,PersonContractDetailActivity.class);
                    intent.putExtra("contractId",contractBean.getId());
                    ActivityUtils.startActivity(intent);
                    finish();
                }
            }).show();
        }else {
            // Any other contract type shows the success screen. It also closes the two earlier
            // change-room screens, so going back does not return to them.
            Intent intent = new Intent(mContext, LiveChangeSuccessActivity.class);
            intent.putExtra("contractId", contractBean.getId());
            startActivity(intent);
            finish();
            ActivityUtils.finishActivity(LiveChangeHouseActivity.class);
            ActivityUtils.finishActivity(LiveChangeHouseNextActivity.class);
        }
    }

    /**
     * Uses the requested type, not a response field, because a failed call has no data. Only the
     * matching meter view shows its error state.
     */
    private void deviceGetError(int type) {
        if(type == Constants.METER_ELEC) {
            meterEle.setErrorView();
        }
        if(type == Constants.METER_HOT_WATER) {
            meterHotWater.setErrorView();
        }
        if(type == Constants.METER_COLD_WATER) {
            meterColdWater.setErrorView();
        }
        if(type == Constants.METER_GAS) {
            meterGas.setErrorView();
        }
    }

    /**
     * Routes by the meter type in the response. Any type other than electricity, hot water or cold
     * water falls through to the gas view.
     */
    private void deviceGetSuccess(CompanyEleWaterBean data) {
        if(data.getMeterType() == Constants.METER_ELEC) {
            meterEle.setSuccessData(data);
        }else if(data.getMeterType() == Constants.METER_HOT_WATER) {
            meterHotWater.setSuccessData(data);
        }else if(data.getMeterType() == Constants.METER_COLD_WATER) {
            meterColdWater.setSuccessData(data);
        }else {
            meterGas.setSuccessData(data);
        }
    }

    /**
     * Each call is disposed with this activity's lifecycle, so results cannot reach the views
     * after the activity is destroyed. A failed status shows the server message but leaves the
     * meter view unchanged, while a network error switches it to its error state.
     */
    private void getEleWater(int type) {
        RetrofitUitls.getApi().getEleWater(dto.getApartId(),type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyEleWaterBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                        deviceGetError(type);
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyEleWaterBean> data) {
                        if (data.isSuccess()) {
                            deviceGetSuccess(data.getData());
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tv_next click handler to this activity's window
        // views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_get_equip_num;
    }
}
