/*
 * Collects a move-in for one contract and posts it in a single request. initViews reads the extras
 * into contractId, apartId, productBean and checkInDTO, builds three file lists each bound to its
 * own adapter, and shows or hides the meter views and required marks from the product's switches.
 * initData then fetches the last reading of each enabled meter by apartId. Picked files travel
 * through pickFile, the hasPermissions override, the picker and its upload callback, which files
 * each one under the section held in fileType. submit validates with checkInput, copies readings
 * and the three lists into checkInDTO, and on success reopens the contract detail.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.CheckInDTO;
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
 * 办理入住: last step of moving a renter into a signed personal lease, opened by
 * PersonMoveInCompleteActivity once the first bill is settled. It reads the room's meters (the
 * ones the rent product switches on), takes the move-in documents the product requires (energy
 * list, goods hand-over list) plus optional move-in photos, and submits
 * {@code contractCheckIn(contractId, checkInDTO)}. Extras: contractId, apartId, buildName,
 * productBean (RentProductBean), startTime and checkInDTO (renters and contract files prepared by
 * the caller).
 */
public class PersonMoveInActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener {

    /** File type codes shared with the renewal screen: 5 energy list, 6 goods list; 0 photos. */
    static final int FILE_PHOTO = 0;
    /**
     * These codes are written into each uploaded bean's fileType and are what listFor and
     * adapterFor route on; any code other than 5 or 6 falls through to the photo list and adapter.
     */
    static final int FILE_ENERGY = 5;
    static final int FILE_GOODS = 6;

    TextView tvRoomName;
    TextView tvStartTime;
    TextView tvRenters;
    TextView tvDeviceTitle;
    TextView tvEnergyMust;
    TextView tvGoodsMust;
    MeterDeviceView meterEle;
    MeterDeviceView meterColdWater;
    MeterDeviceView meterHotWater;
    MeterDeviceView meterGas;

    /**
     * Both default to 0 when the extras are absent; apartId is the key every meter query is sent
     * with.
     */
    int contractId = 0;
    int apartId = 0;
    /**
     * Start as fresh instances and are replaced in initViews only when the matching extra is
     * non-null.
     */
    RentProductBean productBean = new RentProductBean();
    CheckInDTO checkInDTO = new CheckInDTO();
    /**
     * Holds the section chosen by the last pickFile; the upload callback reads it when it runs, so
     * a file lands in whichever section was chosen most recently.
     */
    int fileType = FILE_PHOTO;

    /**
     * Each list is owned by the adapter built over it in initViews; items are added or removed in
     * place and the adapter is notified afterwards, so the lists are never reassigned.
     */
    final List<PersonContractDetialBean.FilesBean> listEnergy = new ArrayList<>();
    final List<PersonContractDetialBean.FilesBean> listGoods = new ArrayList<>();
    final List<PersonContractDetialBean.FilesBean> listPhotos = new ArrayList<>();
    FileItemRemoveAdapter energyAdapter;
    FileItemRemoveAdapter goodsAdapter;
    FileItemRemoveAdapter photoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_move_in_screen;
    }

    @Override
    public void initViews() {
        setTitle("办理入住");
        tvRoomName = findViewById(R.id.tv_room_name);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvRenters = findViewById(R.id.tv_renters);
        tvDeviceTitle = findViewById(R.id.tv_device_title);
        tvEnergyMust = findViewById(R.id.tv_energy_must);
        tvGoodsMust = findViewById(R.id.tv_things_must);
        meterEle = findViewById(R.id.meter_ele);
        meterColdWater = findViewById(R.id.meter_cold_water);
        meterHotWater = findViewById(R.id.meter_hot_water);
        meterGas = findViewById(R.id.meter_gas);

        contractId = getIntent().getIntExtra("contractId", 0);
        apartId = getIntent().getIntExtra("apartId", 0);
        RentProductBean product = (RentProductBean) getIntent().getSerializableExtra("productBean");
        if (product != null) {
            productBean = product;
        }
        CheckInDTO dto = (CheckInDTO) getIntent().getSerializableExtra("checkInDTO");
        if (dto != null) {
            checkInDTO = dto;
        }
        // Normalised to an empty list so renterNames and the request body never receive null
        // renters.
        if (checkInDTO.getRenters() == null) {
            checkInDTO.setRenters(new ArrayList<>());
        }

        tvRoomName.setText(nonNull(getIntent().getStringExtra("buildName")));
        String startTime = getIntent().getStringExtra("startTime");
        // With no startTime extra today's date is shown in format1; a value longer than 10
        // characters is cut to its first 10, so a date followed by a time shows only the date
        // part.
        tvStartTime.setText(TextUtils.isEmpty(startTime) ? new TimeDatePickerUtils().format1.format(new Date())
                : (startTime.length() > 10 ? startTime.substring(0, 10) : startTime));
        tvRenters.setText(renterNames(checkInDTO.getRenters()));

        // One listener (this) serves all three adapters; the adapter hands back a type code, which
        // listFor and adapterFor use to find the matching list.
        energyAdapter = new FileItemRemoveAdapter(mContext, listEnergy, this);
        goodsAdapter = new FileItemRemoveAdapter(mContext, listGoods, this);
        photoAdapter = new FileItemRemoveAdapter(mContext, listPhotos, this);
        setList(R.id.rv_energy, energyAdapter);
        setList(R.id.rv_things, goodsAdapter);
        setList(R.id.rv_photos, photoAdapter);

        findViewById(R.id.tv_add_energy).setOnClickListener(v -> pickFile(FILE_ENERGY));
        findViewById(R.id.tv_things_add).setOnClickListener(v -> pickFile(FILE_GOODS));
        findViewById(R.id.tv_add_photo).setOnClickListener(v -> pickFile(FILE_PHOTO));
        findViewById(R.id.tv_next).setOnClickListener(v -> submit());

        // The required marks follow the product's move-in document switches, the same switches
        // checkInput enforces.
        tvEnergyMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getLivingElewaFileSwitch() ? View.VISIBLE : View.GONE);
        tvGoodsMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getLivingGoodsFileSwitch() ? View.VISIBLE : View.GONE);

        // Only the meters the price plan charges for are shown, read and required.
        RentProductBean.ProductPricePlanDTOBean plan = productBean.getProductPricePlanDTO();
        meterEle.setVisibility(plan.getElecSwitch());
        meterColdWater.setVisibility(plan.getColdwaterSwitch());
        meterHotWater.setVisibility(plan.getHotwaterSwitch());
        meterGas.setVisibility(plan.getGasSwitch());
        // The same isDeviceEmpty check makes submit skip copying readings when the section is
        // hidden.
        tvDeviceTitle.setVisibility(plan.isDeviceEmpty() ? View.GONE : View.VISIBLE);
        MeterDeviceView.MeterListener listener = new MeterDeviceView.MeterListener() {
            @Override
            public void click(View view) {
                ((MeterDeviceView) view).setLoadingView();
                // A tap puts only that meter view into its loading state and re-fetches only its
                // reading, with the type derived from the tapped view's id.
                getEleWater(meterType(view.getId()));
            }

            @Override
            public void textChange(View view, Editable s) {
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
        RentProductBean.ProductPricePlanDTOBean plan = productBean.getProductPricePlanDTO();
        // One request per enabled meter: with electricity and cold water switched on, two requests
        // go out and the hot-water and gas views are never queried.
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

    private void setList(int id, FileItemRemoveAdapter adapter) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * "name | phone" of every renter moving in, one per line.
     */
    static String renterNames(List<RenterAddDTO> renters) {
        // For example two renters, one named A with phone 1 and one named B with no phone, give "A
        // | 1\nB | "; a null or empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (renters != null) {
            for (RenterAddDTO r : renters) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(nonNull(r.getRenterName())).append(" | ").append(nonNull(r.getRenterPhone()));
            }
        }
        return sb.toString();
    }

    /** Meter type codes: 0 cold water, 1 hot water, 2 electricity, 3 gas. */
    static int meterType(int viewId) {
        // Any view id other than these three maps to electricity, so both R.id.meter_ele and an
        // unknown id return Constants.METER_ELEC.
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
        // Inverse of meterType; any unknown code falls back to the electricity view.
        switch (type) {
            case Constants.METER_COLD_WATER:
                return meterColdWater;
            case Constants.METER_HOT_WATER:
                return meterHotWater;
            case Constants.METER_GAS:
                return meterGas;
            default:
                return meterEle;
        }
    }

    private void getEleWater(int type) {
        RetrofitUitls.getApi().getEleWater(apartId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyEleWaterBean>>() {
                    @Override
                    public void onNext(BaseResponse<CompanyEleWaterBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // On success the view is chosen by the meter type inside the returned
                            // data, not the requested type, so a reply fills the meter it
                            // describes; on failure the requested type picks the view marked as
                            // failed.
                            meterView(response.getData().getMeterType()).setSuccessData(response.getData());
                        } else {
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

    private void pickFile(int type) {
        fileType = type;
        // The picker itself is opened from the hasPermissions override below, not here.
        requestCameraAndStoragePermissions();
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        ContractPhotoPicker.open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data is uploaded; the callback stamps each bean with the
        // current fileType and contractId, so the bean carries its section code into checkInDTO.
        if (requestCode == ContractPhotoPicker.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            ContractPhotoPicker.upload(this, data, bean -> {
                bean.setFileType(fileType);
                bean.setContractId(contractId);
                listFor(fileType).add(bean);
                adapterFor(fileType).notifyDataSetChanged();
            });
        }
    }

    private List<PersonContractDetialBean.FilesBean> listFor(int type) {
        if (type == FILE_ENERGY) {
            return listEnergy;
        } else if (type == FILE_GOODS) {
            return listGoods;
        }
        return listPhotos;
    }

    private FileItemRemoveAdapter adapterFor(int type) {
        if (type == FILE_ENERGY) {
            return energyAdapter;
        } else if (type == FILE_GOODS) {
            return goodsAdapter;
        }
        return photoAdapter;
    }

    @Override
    public void onItemClick(int position, int type) {
        // position indexes the list for the given type, so it must match what that adapter shows;
        // a path RegrexUtils rejects is not previewed.
        String path = listFor(type).get(position).getFilePath();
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
        // Only the local list changes; nothing is sent until submit rebuilds the DTO lists from
        // these lists.
        listFor(type).remove(position);
        adapterFor(type).notifyDataSetChanged();
    }

    /**
     * Returns the first missing input as a message, or null when the move-in can be submitted.
     */
    String checkInput() {
        RentProductBean.ProductPricePlanDTOBean plan = productBean.getProductPricePlanDTO();
        // Checks run in the order meters, energy list, goods list, and only the first failure is
        // returned; with the electricity switch on and its field empty, the meter message is
        // returned even if the energy list is also missing.
        if ((plan.getElecSwitch() && TextUtils.isEmpty(meterEle.getEditValue()))
                || (plan.getColdwaterSwitch() && TextUtils.isEmpty(meterColdWater.getEditValue()))
                || (plan.getHotwaterSwitch() && TextUtils.isEmpty(meterHotWater.getEditValue()))
                || (plan.getGasSwitch() && TextUtils.isEmpty(meterGas.getEditValue()))) {
            return getString(R.string.un_reading_device);
        }
        if (productBean.getProductRentStrategyInfoDTO().getLivingElewaFileSwitch() && listEnergy.isEmpty()) {
            return "请上传能源明细表";
        }
        if (productBean.getProductRentStrategyInfoDTO().getLivingGoodsFileSwitch() && listGoods.isEmpty()) {
            return "请上传物品交割单";
        }
        return null;
    }

    void submit() {
        String error = checkInput();
        if (error != null) {
            ToastUtils.showToast(error);
            return;
        }
        // One timestamp in format2 is stamped on all four readings, so they share a single reading
        // time.
        String now = new TimeDatePickerUtils().format2.format(new Date());
        // When any meter is in the plan, all four readings and times are copied, hidden meters
        // included; with no meters the meter object keeps what the caller put in it.
        if (!productBean.getProductPricePlanDTO().isDeviceEmpty()) {
            checkInDTO.getMeter().setElecMeter(meterEle.getEditValue());
            checkInDTO.getMeter().setElecMeterTime(now);
            checkInDTO.getMeter().setColdWaterMeter(meterColdWater.getEditValue());
            checkInDTO.getMeter().setColdWaterMeterTime(now);
            checkInDTO.getMeter().setHotWaterMeter(meterHotWater.getEditValue());
            checkInDTO.getMeter().setHotWaterMeterTime(now);
            checkInDTO.getMeter().setGasMeter(meterGas.getEditValue());
            checkInDTO.getMeter().setGasMeterTime(now);
        }
        // Rebuilt on every attempt so a retry does not send the same documents twice.
        checkInDTO.getFileList().clear();
        // Energy and goods documents go into fileList and photos into pics, in the order they were
        // added.
        checkInDTO.getFileList().addAll(listEnergy);
        checkInDTO.getFileList().addAll(listGoods);
        checkInDTO.getPics().clear();
        checkInDTO.getPics().addAll(listPhotos);

        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().contractCheckIn(contractId, checkInDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            ToastUtils.showToast("入住成功");
                            // Room boards and contract lists reload (event 3001).
                            EventBusUtils.sendEvent(3001, null);
                            // Result code 1 tells the caller the move-in went through.
                            setResult(1);
                            // The detail opened uses the id from the response when it is present
                            // and non-zero, otherwise the contractId this screen was opened with.
                            int id = response.getData() != null && response.getData().getId() != 0
                                    ? response.getData().getId() : contractId;
                            Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                            intent.putExtra("contractId", id);
                            // CLEAR_TOP returns to a contract detail already in the task and
                            // closes the move-in steps above it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ActivityUtils.startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        // The dialog is dismissed on both success and error paths, so a failed
                        // attempt leaves the screen ready for another submit.
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
