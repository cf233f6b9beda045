/*
 * Drives an in-stay room change for a person contract: the staff member reads the current room's
 * meters, picks a target room and a reason, adds manual fee lines, attaches supporting files and
 * then moves on to LiveChangeHouseNextActivity. initViews starts the product-settings load, and
 * that response triggers the first concatPreview(-1). concatPreview fetches meter readings through
 * zip, writes them into dtoPreview.getMeter(), asks the server for a finish preview, and passes
 * the returned bill items and payAmount to countPreview. countPreview merges those items with the
 * manual fee lines held in listConfig to produce the running total. next() checks the switches in
 * productBean against the five file lists and the submission choice, then copies everything into
 * dto for the next screen.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.dialog.BottomBillIPreviewDialog;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.SignChangeRoomDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.SubmissionBean;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.ErrorCallback;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.LoadingCallback;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.InputMoney;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;
import braneto.com.sighome.sigguanjia.zxing.view.SwipeItemLayout;

/**
 * Acts as listener for the file adapters (preview and remove) and for the submission picker, so
 * all five file lists and the submission id are changed only through this class's callbacks.
 */
public class LiveChangeHouseActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener , ItemSelectDialog.ItemSelectListener{

    @BindView(R.id.tv_chose_room)
    TextView tvChoseRoom;
    @BindView(R.id.tv_predict_price)
    TextView tvPredictPrice;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;
    @BindView(R.id.tv_fee_add)
    TextView tvFeeAdd;
    @BindView(R.id.tv_price_label)
    TextView priceLabel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_submit_select)
    TextView tvSubmitSelect;//选择呈批件
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_sign_renter)
    TextView tvSignRenter;
    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;
    @BindView(R.id.lin_goods)
    LinearLayout linGoods;
    @BindView(R.id.lin_mater)
    LinearLayout linMater;
    @BindView(R.id.lin_rent)
    LinearLayout linRent;
    @BindView(R.id.lin_other)
    LinearLayout linOther;
    @BindView(R.id.tv_contract_mark)
    TextView tvContractMark;
    @BindView(R.id.tv_pay_must)
    TextView tvPayMust;
    @BindView(R.id.tv_delivery_must)
    TextView tvDeliveryMust;
    @BindView(R.id.tv_submit_mark)
    TextView tvSubmitMark;
    @BindView(R.id.tv_rent_mark)
    TextView tvRentMark;
    @BindView(R.id.ll_room_content)
    LinearLayout llRoomContent;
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
    @BindView(R.id.tv_submit_hint)
    TextView tvSubmitHint;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.view_line_bg)
    View viewLineBg;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.recycler_mater)
    RecyclerView recyclerMater;
    @BindView(R.id.recycler_rent)
    RecyclerView recyclerRent;
    @BindView(R.id.recycler_other)
    RecyclerView recyclerOther;
    @BindView(R.id.recycler_contract)
    RecyclerView recyclerContract;


    /**
     * Intent key used both to read the renter text and to pass it on to the next screen.
     */
    String renterKey = "renter";
    /**
     * Payload handed to the next step. It gathers the target room, reason, submission id, bill
     * items, files and meters.
     */
    SignChangeRoomDTO dto = new SignChangeRoomDTO();
    /**
     * Request body for contractFinishPreview. Its meter object is the single place readings are
     * kept, and next() copies it into dto.
     */
    FinishPreviewDTO dtoPreview = new FinishPreviewDTO();
    /**
     * Wraps rlNext so the bottom bar can show a loading or error state while the preview request
     * runs.
     */
    private LoadService<?> loadService;

    /**
     * Starts as an empty instance and is replaced by the server copy in getRentProduct. Every
     * switch that next(), isDeviceMeterSuccess and getObservableList consult comes from it.
     */
    RentProductBean productBean = new RentProductBean();
    private List<Customer.DicsBean> reasonList = new ArrayList<>();
    private BottomSelectDialog selectDialog;
    AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    /**
     * Manual fee lines edited in configAdapter. countPreview turns the non-zero ones into bill
     * items.
     */
    List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    /**
     * Fee categories from getFeeOptions. The add-fee dialog is built from this list, and it
     * refuses to open while the list is empty.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesMater = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesGoods = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesRent = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesOther = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listContractFiles = new ArrayList<>();
    /**
     * Bill items returned by the last successful preview. countPreview copies them into dto before
     * appending the manual lines.
     */
    List<FinishPreviewBean.ItemsBean> listBillItems = new ArrayList<>();
    /**
     * Id of the current room, read from the intent. Every meter request in getObservableList uses
     * it.
     */
    int oldApartId = 0;
    /**
     * Server-side amount from the last preview. It is the base that manual fees are added to.
     */
    double payAmount = 0;
    /**
     * Grand total last computed by countPreview. It is shown in the preview dialog, and its sign
     * picks the pay or refund tip.
     */
    double price = 0;
    int contractId = 0;
    /**
     * Set by the upload row clicked in onClick and read again when the upload response arrives,
     * which decides the list the new file joins.
     */
    int fileType = 0;//文件大类型 0：其他文件 1：结租说明文件 2：合同文本 3：能源明细表 4：物品交割单
    BottomBillIPreviewDialog dialogPreview;
    private List<Customer.DicsBean> listSubmission = new ArrayList<>();
    private ItemSelectDialog customerDialog;
    FileItemRemoveAdapter goodsFileAdapter;
    FileItemRemoveAdapter materFileAdapter;
    FileItemRemoveAdapter rentFileAdapter;
    FileItemRemoveAdapter otherFileAdapter;
    FileItemRemoveAdapter contractFileAdapter;
    BottomChoseFeeOptionDialog dialog;
    /**
     * Order matters here: intent extras and file lists are loaded before the adapters wrap those
     * same list objects. The adapters keep the references, so later add/remove plus
     * notifyDataSetChanged is enough to refresh them.
     */
    @Override
    public void initViews() {
        setTitle("在住换房");
        // Fires the product request first. Its response shows or hides the meters and then calls
        // concatPreview(-1), so meters are never fetched before the switches are known.
        getRentProduct();
        dtoPreview.setEndOperate("2");
        oldApartId = getIntent().getIntExtra("apartId", 0);
        contractId = getIntent().getIntExtra("contractId", 0);
        dto.setApartNameOld(getIntent().getStringExtra("apartName"));
        tvTip.append(dto.getApartNameOld());
        tvSignRenter.setText(getIntent().getStringExtra(renterKey));
        // The renter list is passed through unchanged as a raw serializable list.
        dto.setRenters((List) getIntent().getSerializableExtra("renterList"));//联系人
        dto.setChargePeriodType(getIntent().getIntExtra("periodType",0));
        dto.setEndTime(getIntent().getStringExtra("endTime"));
        initContractFiles();
        reasonList.addAll(ShopManager.shareInst.dataToList(getResources().getStringArray(R.array.LIST_CHANGE_REASON)));
        // The retry handler calls concatPreview(-2), which requests no meter. It only re-runs the
        // meter check and the preview.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(rlNext, v -> {
                    concatPreview(-2);
                });
        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        configAdapter.setNewInstance(listConfig);
        // Each edit writes the text back into the matching listConfig entry and recomputes the
        // total at once, so the displayed price follows typing.
        configAdapter.setWatcherChangedListener((position, string) -> {
            listConfig.get(position).setFeeAmount(string);
            countPreview();
        });
        // Deleting a row removes it from listConfig, which the adapter shares, recomputes the
        // total and then refreshes the list.
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listConfig.remove(position);
                countPreview();
                configAdapter.notifyDataSetChanged();
            }
        });
        setDeviceListener();
        rentFileAdapter  = new FileItemRemoveAdapter(mContext,listFilesRent,this);
        goodsFileAdapter  = new FileItemRemoveAdapter(mContext,listFilesGoods,this);
        materFileAdapter  = new FileItemRemoveAdapter(mContext,listFilesMater,this);
        otherFileAdapter  = new FileItemRemoveAdapter(mContext,listFilesOther,this);
        contractFileAdapter  = new FileItemRemoveAdapter(mContext,listContractFiles,this);
        recyclerMater.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerMater.setAdapter(materFileAdapter);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerGoods.setAdapter(goodsFileAdapter);
        recyclerRent.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRent.setAdapter(rentFileAdapter);
        recyclerOther.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerOther.setAdapter(otherFileAdapter);
        recyclerContract.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerContract.setAdapter(contractFileAdapter);

        getFeeOptions();
    }

    /**
     * Splits the files passed in by the caller into the five per-category lists by fileType (3, 4,
     * 1, 0, 2). A file with any other type is dropped. A null or empty extra leaves all lists
     * empty.
     */
    private void initContractFiles() {
        List<PersonContractDetialBean.FilesBean> fileList = (List<PersonContractDetialBean.FilesBean>)getIntent()
                .getSerializableExtra("files");
        if(fileList == null || fileList.isEmpty()) {
            return;
        }
        for (PersonContractDetialBean.FilesBean bean: fileList) {
            if(bean.getFileType() == 3) {
                listFilesMater.add(bean);
            }else if(bean.getFileType() == 4) {
                listFilesGoods.add(bean);
            } else if(bean.getFileType() == 1) {
                listFilesRent.add(bean);
            }else if(bean.getFileType() == 0) {
                listFilesOther.add(bean);
            }else if(bean.getFileType() == 2) {
                listContractFiles.add(bean);
            }
        }
    }

    /**
     * Binds the shared listener to all four meter views. setDeviceUnListener undoes this around
     * programmatic updates.
     */
    public void setDeviceListener() {
        meterEle.setListener(listener);
        meterColdWater.setListener(listener);
        meterHotWater.setListener(listener);
        meterGas.setListener(listener);
    }

    public void setDeviceUnListener() {
        meterGas.deleteListener();
        meterHotWater.deleteListener();
        meterColdWater.deleteListener();
        meterEle.deleteListener();
    }

    /**
     * One listener serves all four meters and tells them apart by view id. Clicks re-fetch a
     * single meter; text changes store a manual reading.
     */
    private MeterDeviceView.MeterListener listener = new MeterDeviceView.MeterListener() {
        @Override
        public void click(View v) {
            // A click puts that meter in its loading state and then fetches only that meter type;
            // other meters keep their current values.
            switch (v.getId()) {
                case R.id.meter_cold_water:
                    meterColdWater.setLoadingView();
                    concatPreview(Constants.METER_COLD_WATER);
                    break;
                case R.id.meter_ele:
                    meterEle.setLoadingView();
                    concatPreview(Constants.METER_ELEC);
                    break;
                case R.id.meter_gas:
                    meterGas.setLoadingView();
                    concatPreview(Constants.METER_GAS);
                    break;
                case R.id.meter_hot_water:
                    meterHotWater.setLoadingView();
                    concatPreview(Constants.METER_HOT_WATER);
                    break;


            }
        }

        @Override
        public void textChange(View view, Editable s) {
            // A manual entry stores the text, or null when the field is cleared so
            // isDeviceMeterSuccess sees it as missing, and stamps the current time through
            // format2.
            switch (view.getId()) {
                case R.id.meter_cold_water:
                    dtoPreview.getMeter().setColdWaterMeter(!TextUtils.isEmpty(s) ? s.toString() : null);
                    dtoPreview.getMeter().setColdWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
                    break;
                case R.id.meter_ele:
                    dtoPreview.getMeter().setElecMeter(!TextUtils.isEmpty(s) ? s.toString() : null);
                    dtoPreview.getMeter().setElecMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
                    break;
                case R.id.meter_gas:
                    dtoPreview.getMeter().setGasMeter(!TextUtils.isEmpty(s) ? s.toString() : null);
                    dtoPreview.getMeter().setGasMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
                    break;
                case R.id.meter_hot_water:
                    dtoPreview.getMeter().setHotWaterMeter(!TextUtils.isEmpty(s) ? s.toString() : null);

                    dtoPreview.getMeter().setHotWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
                    break;
            }

            // -3 adds no meter request (getObservableList falls back to a placeholder), so this
            // only re-checks readings and reprices with the edited values.
            concatPreview(-3);
        }
    };

    /**
     * Reuses one dialog and always feeds it the bill items and total that countPreview last built.
     */
    private void previewDialog() {
        if (dialogPreview == null) {
            dialogPreview = new BottomBillIPreviewDialog(this);
        }
        dialogPreview.setData(dto.getEndBillItemsV4(), price).show();
    }

    /**
     * The dialog is created once. Its callback writes the chosen value both to the label and to
     * dto, which next() later checks for emptiness.
     */
    private void showReasonDialog() {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, index) -> {
                tvReason.setText(bean.getDicValue());
                dto.setReason(bean.getDicValue());
            });
        }
        selectDialog.setData(reasonList);
        selectDialog.show();
    }

    @OnClick({R.id.tv_chose_room, R.id.tv_fee_add, R.id.tv_next, R.id.tv_reason, R.id.tv_submit_select,
            R.id.tv_count_tip, R.id.lin_goods, R.id.lin_contract, R.id.lin_mater, R.id.lin_rent, R.id.lin_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_count_tip:
                previewDialog();
                break;
            case R.id.tv_chose_room:
                // Result code 1 with this intent is handled in onActivityResult, which checks the
                // result code but not the request code 0.
                Intent intent = new Intent(mContext, ChoiceRoomActivity.class);
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
            case R.id.tv_fee_add:
                if (listOptions.isEmpty()) {
                    ToastUtils.showToast("未获取到配置数据");
                    return;
                }

                // Built once over listOptions. The selection callback rejects any option whose
                // parentKey and dicKey already match an existing line; otherwise it appends a new
                // line with an empty amount.
                if (dialog == null) {
                    dialog = new BottomChoseFeeOptionDialog(mContext, listOptions)
                            .setSelectOptionListener((plusMinus, parentIndex, childIndex, bean) -> {
                                for (CustomFeeBillDTO.ItemBean item : listConfig) {
                                    if (item.getParentType() == bean.getParentKey() && item.getFeeType() == bean.getDicKey()) {
                                        ToastUtils.showToast(bean.getDicValue() + " 已经选择");
                                        return;
                                    }
                                }

                                CustomFeeBillDTO.ItemBean itemBean = new CustomFeeBillDTO.ItemBean();
                                itemBean.setPlusMinus(plusMinus);
                                itemBean.setParentType(bean.getParentKey());
                                // The parent name is looked up by parentIndex in listOptions, so
                                // the dialog's indices must follow the order of that list.
                                itemBean.setParentName(listOptions.get(parentIndex).getDicValue());
                                itemBean.setFeeType(bean.getDicKey());
                                itemBean.setFeeName(bean.getDicValue());
                                listConfig.add(itemBean);
                                configAdapter.notifyDataSetChanged();
                            });
                }

                dialog.show();

                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_reason:
                showReasonDialog();
                break;
            // Each upload row records its category in fileType and then asks for permissions.
            // hasPermissions then opens the picker, and uploadPic files the result under that
            // category.
            case R.id.lin_contract:
                fileType = 2;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_goods:
                fileType = 4;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_mater:
                fileType = 3;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_rent:
                fileType = 1;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_other:
                fileType = 0;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_submit_select:
                getSubmissionList();
                break;
        }
    }

    /**
     * Runs once camera and storage permissions are granted and goes straight to the image picker.
     */
    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * Loads one page of up to 999 submissions for the current shop and maps each to a DicsBean (id
     * to key, title to value, parent -1) for the shared ItemSelectDialog.
     */
    private void getSubmissionList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getSubmissionList(1, 999,
                1, ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<SubmissionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<SubmissionBean>> response) {
                        dismissDialog();
                        // Cleared before the success check, so a failed or empty response also
                        // empties the old choices.
                        listSubmission.clear();
                        if (response.isSuccess()) {
                            if ( response.getData() == null || response.getData().getList() == null
                                    || response.getData().getList().isEmpty()) {
                                ToastUtils.showToast("没有可选呈批件");
                            } else {
                                response.getData().getList().forEach(bean -> {
                                    Customer.DicsBean dicsBean = new Customer.DicsBean();
                                    dicsBean.setDicKey(bean.getId());
                                    dicsBean.setDicValue(bean.getTitle());
                                    dicsBean.setParentKey(-1);
                                    listSubmission.add(dicsBean);
                                });
                                if (customerDialog == null) {
                                    customerDialog = new ItemSelectDialog(mContext, LiveChangeHouseActivity.this, false);
                                }

                                // The dialog is shown before its list is set, and setSelId then
                                // marks the current dto.getSubmissionId() so a previous choice
                                // stays selected.
                                customerDialog.show();
                                customerDialog.setTitle("呈批件");
                                customerDialog.setList(listSubmission);
                                customerDialog.setSelId(dto.getSubmissionId());
                            }

                        }else {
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

    //校验并进入下一步
    private void next() {
        // Checks run in a fixed order and stop at the first failure: fee lines, meters, room,
        // reason, then the product's file and submission switches.
        if(!Constants.isAllComplete(listConfig)) {
            return;
        }
        if (!isDeviceMeterSuccess()) {
            ToastUtils.showToast(getString(R.string.un_reading_device));
            return;
        }
        if(dto.getApartId() == 0) {
            ToastUtils.showToast("请选择更换的房间号");
            return;
        }
        if(TextUtils.isEmpty(dto.getReason())) {
            ToastUtils.showToast("请选择换房原因");
            return;
        }
        // When both the submission switch and the explanation-file switch are on, either item is
        // enough. Only when neither is present does this toast appear. Example: switches
        // true/true, one rent file, no submission passes.
        if(productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() &&
                productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && listFilesRent.isEmpty()
            && dto.getSubmissionId() == null) {
            ToastUtils.showToast("呈批件和结租说明文件，请确保至少上传一项");
            return;
        }

        // Submission switch alone: a submission must be chosen.
        if(productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && dto.getSubmissionId() == null && !productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch()) {
            ToastUtils.showToast("请选择呈批件");
            return;
        }

        // Explanation-file switch alone: at least one rent explanation file must be uploaded.
        if(productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() && listFilesRent.isEmpty() && !productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch()) {
            ToastUtils.showToast("请上传结租说明文件");
            return;
        }

        if(productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() && listContractFiles.isEmpty()) {
            ToastUtils.showToast("请上传合同文本");
            return;
        }

        if(productBean.getProductRentStrategyInfoDTO().getEndGoodsFileSwitch() && listFilesGoods.isEmpty()) {
            ToastUtils.showToast("请上传物品交割单");
            return;
        }

        if(productBean.getProductRentStrategyInfoDTO().getEndElewaFileSwitch() && listFilesMater.isEmpty()) {
            ToastUtils.showToast("请上传能源明细表");
            return;
        }
        // Cleared and rebuilt on every call, so pressing next again after a failed check or a
        // return does not duplicate files.
        dto.getEndFiles().clear();
        dto.getEndFiles().addAll(listFilesRent);
        dto.getEndFiles().addAll(listContractFiles);
        dto.getEndFiles().addAll(listFilesGoods);
        dto.getEndFiles().addAll(listFilesMater);
        dto.getEndFiles().addAll(listFilesOther);
        // Meter readings are attached only when the price plan has at least one meter device.
        if(!productBean.getProductPricePlanDTO().isDeviceEmpty()) {
            dto.setMeter(dtoPreview.getMeter());
        }

        Intent intent = new Intent(mContext, LiveChangeHouseNextActivity.class);
        intent.putExtra("data", dto);
        intent.putExtra("NingQingStation",getIntent().getBooleanExtra("NingQingStation", false));
        intent.putExtra("contractType", getIntent().getIntExtra("contractType", 0));
        intent.putExtra("contractId", contractId);
        intent.putExtra(renterKey, getIntent().getStringExtra(renterKey));
        intent.putExtra("productBean",productBean);
        ActivityUtils.startActivity(intent);
        // Sets result code 1 for the caller when moving on. This activity is not finished here.
        setResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 comes from the room picker: it carries the price, id and name of the
        // target room. dto.getApartId() leaves 0 until this happens, and next() blocks on that 0.
        if (resultCode == 1 && data != null) {
            dto.setSystemRental(data.getDoubleExtra("roomPrice", 0));
            tvPredictPrice.setText(Constants.priceFormat(Double.valueOf(dto.getSystemRental())));
            dto.setApartId(data.getIntExtra("id", 0));
            dto.setApartName(data.getStringExtra("name"));
            tvChoseRoom.setText(dto.getApartName());
        }else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // Only the first chosen image is used (the picker allows one). It is sent as a
            // multipart part named fileName with type image/jpg.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                MultipartBody.Part requestBody;
                final File file = new File(selectList.get(0).getRealPath());
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/jpg"), file);
                requestBody = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                uploadPic(requestBody);
            }
        }
    }
    /**
     * 获取电表（水）数据失败时
     * @param meterType 0 冷水 1 热水 2 电 3 燃气 -1 所有
     */
    private void deviceGetError(int meterType) {
        if(meterType == Constants.METER_ELEC || meterType == -1) {
            meterEle.setErrorView();
        }

        if(meterType == Constants.METER_HOT_WATER || meterType == -1) {
            meterHotWater.setErrorView();
        }

        if(meterType == Constants.METER_COLD_WATER || meterType == -1) {
            meterColdWater.setErrorView();
        }

        if(meterType == Constants.METER_GAS || meterType == -1) {
            meterGas.setErrorView();
        }
    }

    /**
     * 获取表数据时成功
     * @param bean
     */
    private void deviceGetSuccess(CompanyEleWaterBean bean) {
        // Shows the data on the matching meter and stores the device's current reading. When the
        // device reports none, the text already typed in that view is kept instead. Any type that
        // is not electricity, hot water or cold water falls to the gas branch.
        if (bean.getMeterType() == Constants.METER_ELEC) {
            meterEle.setSuccessData(bean);
            dtoPreview.getMeter().setElecMeter(bean.getDeviceMeterCur() != null ? bean.getDeviceMeterCur().toString() : meterEle.getEditValue());
            dtoPreview.getMeter().setElecMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        } else if (bean.getMeterType() == Constants.METER_HOT_WATER) {
            meterHotWater.setSuccessData(bean);
            dtoPreview.getMeter().setHotWaterMeter(bean.getDeviceMeterCur() != null ? bean.getDeviceMeterCur().toString() : meterHotWater.getEditValue());
            dtoPreview.getMeter().setHotWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        } else if (bean.getMeterType() == Constants.METER_COLD_WATER) {
            meterColdWater.setSuccessData(bean);
            dtoPreview.getMeter().setColdWaterMeter(bean.getDeviceMeterCur() != null ? bean.getDeviceMeterCur().toString() : meterColdWater.getEditValue());
            dtoPreview.getMeter().setColdWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        } else {
            meterGas.setSuccessData(bean);
            dtoPreview.getMeter().setGasMeter(bean.getDeviceMeterCur() != null ? bean.getDeviceMeterCur().toString() : meterGas.getEditValue());
            dtoPreview.getMeter().setGasMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
        }
    }

    /**
     * Fills listOptions once per screen. Failed responses leave it empty, and onClick then refuses
     * to open the add-fee dialog.
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi().getFeeOptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> response) {
                        if (response.isSuccess()) {
                            listOptions.clear();
                            listOptions.addAll(response.getData());
                        }
                    }
                });
    }

    //计算
    private void countPreview() {
        // Rebuilds the bill list from scratch each time: server items first, then manual lines.
        // Repeated calls therefore never stack duplicates.
        dto.getEndBillItemsV4().clear();
        dto.getEndBillItemsV4().addAll(listBillItems);
        double priceFee = 0;
        for (CustomFeeBillDTO.ItemBean bean : listConfig) {
            // Blank or zero amounts are skipped. A text that is not a number yet, such as "-."
            // while typing, is skipped too.
            double feeAmount;
            try {
                feeAmount = TextUtils.isEmpty(bean.getFeeAmount()) ? 0 : Double.parseDouble(bean.getFeeAmount());
            } catch (NumberFormatException e) {
                continue;
            }
            // Example: "0.00" parses to 0 and is skipped, so it adds no bill line and does not
            // change the total.
            if (feeAmount == 0) {
                continue;
            }

            FinishPreviewBean.ItemsBean billItem = new FinishPreviewBean.ItemsBean();
            // Manual lines get the current time as both begin and end time.
            billItem.setFeeBeginTime(new TimeDatePickerUtils().format2.format(new Date()));
            billItem.setFeeEndTime(new TimeDatePickerUtils().format2.format(new Date()));
            billItem.setFeeAmount(Double.parseDouble(bean.getFeeAmount()));
            billItem.setFeeName(bean.getFeeName());
            billItem.setParentName(bean.getParentName());
            billItem.setFeeType(bean.getFeeType());
            billItem.setParentType(bean.getParentType());

            priceFee = Constants.addDouble(billItem.getFeeAmount(), priceFee);
            dto.getEndBillItemsV4().add(billItem);
        }

        // The total is the preview's payAmount combined with the sum of the manual fee amounts.
        // Both the amount text and the currency label are colored by its sign.
        price = Constants.addDouble(payAmount,priceFee);

        InputMoney.setTextViewPlusMinusColor(mContext, tvPrice, Constants.priceFormat(price), price);
        InputMoney.setTextViewPlusMinusColor(mContext, priceLabel, "¥", price);

        // Zero counts as "pay" (待租客支付); only a negative total shows the refund tip.
        if( price >= 0 ){
            tvCountTip.setText("待租客支付");
        }else{
            tvCountTip.setText("待退款");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_change_house2;
    }

    /**
     * 获取图片
     */
    public void getPic() {
        // Opens the gallery for a single image, with Android Q path transform and original-image
        // control. The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * 图片上传
     * @param requestBody
     */
    @SuppressLint("CheckResult")
    public void uploadPic(MultipartBody.Part requestBody) {
        // On success the uploaded file gets the current fileType and is put at index 0 of that
        // category's list, so the newest upload is listed first. Failures show the server or
        // exception message.
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            PersonContractDetialBean.FilesBean filesBean = new PersonContractDetialBean.FilesBean();
                            filesBean.setFileName(response.getData().getFileName());
                            filesBean.setFilePath(response.getData().getFilePath());
                            filesBean.setFileType(fileType);

                            if(fileType == 3) {
                                listFilesMater.add(0,filesBean);
                                materFileAdapter.notifyDataSetChanged();
                            }else if(fileType == 4) {
                                listFilesGoods.add(0, filesBean);
                                goodsFileAdapter.notifyDataSetChanged();
                            } else if(fileType == 1) {
                                listFilesRent.add(0,filesBean);
                                rentFileAdapter.notifyDataSetChanged();
                            }else if(fileType == 0) {
                                listFilesOther.add(0,filesBean);
                                otherFileAdapter.notifyDataSetChanged();
                            } else if(fileType == 2) {
                                listContractFiles.add(0,filesBean);
                                contractFileAdapter.notifyDataSetChanged();
                            }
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


    @SuppressLint("CheckResult")
    public void getRentProduct() {
        // Fetches the product settings for the current shop. The marks, the submission section,
        // the meter views and the first preview all depend on this response.
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        if(response.isSuccess()) {
                            productBean = response.getData();
                            tvContractMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() ? View.VISIBLE : View.GONE);
                            tvPayMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndElewaFileSwitch() ? View.VISIBLE : View.GONE);
                            tvDeliveryMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndGoodsFileSwitch() ? View.VISIBLE : View.GONE);
                            tvSubmitMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() ? View.VISIBLE : View.GONE);
                            tvRentMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() ? View.VISIBLE : View.GONE);

                            // Three layouts: both switches on shows the either-or hint. With the
                            // submission switch off the section is hidden. With submission alone
                            // the section shows with the divider and without the hint.
                            if(productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch()
                                    && productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch()) {
                                tvSubmitHint.setVisibility(View.VISIBLE);
                                viewLineBg.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.VISIBLE);
                            }else if(!productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch()){
                                tvSubmitHint.setVisibility(View.GONE);
                                viewLineBg.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.GONE);
                            }else{
                                tvSubmitHint.setVisibility(View.GONE);
                                viewLineBg.setVisibility(View.VISIBLE);
                                llSubmit.setVisibility(View.VISIBLE);
                            }

                            // Each meter view's visibility follows its price-plan switch.
                            // getObservableList and isDeviceMeterSuccess use the same switches to
                            // decide which readings are needed.
                            meterEle.setVisibility(productBean.getProductPricePlanDTO().getElecSwitch());
                            meterColdWater.setVisibility(productBean.getProductPricePlanDTO().getColdwaterSwitch());
                            meterHotWater.setVisibility(productBean.getProductPricePlanDTO().getHotwaterSwitch());
                            meterGas.setVisibility(productBean.getProductPricePlanDTO().getGasSwitch());
                            if(productBean.getProductPricePlanDTO().isDeviceEmpty()) {
                                tvDeviceTitle.setVisibility(View.GONE);
                            }
                            // -1 requests every enabled meter of the old room and then runs the
                            // first preview.
                            concatPreview(-1);
                        }
                    }
                });
    }

    /**
     * 判断所有表是否成功
     * @return
     */
    private boolean isDeviceMeterSuccess() {
        if(TextUtils.isEmpty(dtoPreview.getMeter().getElecMeter()) && productBean.getProductPricePlanDTO().getElecSwitch()) {
            return false;
        }

        if(TextUtils.isEmpty(dtoPreview.getMeter().getColdWaterMeter()) && productBean.getProductPricePlanDTO().getColdwaterSwitch()) {
            return false;
        }

        if(TextUtils.isEmpty(dtoPreview.getMeter().getHotWaterMeter()) && productBean.getProductPricePlanDTO().getHotwaterSwitch()) {
            return false;
        }

        if(TextUtils.isEmpty(dtoPreview.getMeter().getGasMeter()) && productBean.getProductPricePlanDTO().getGasSwitch()) {
            return false;
        }

        return true;
    }

    /**
     * -1 builds one request for each enabled meter, 0 to 3 builds a single request, and any other
     * value builds none. An empty list gets a placeholder so zip still emits once and the preview
     * chain runs.
     */
    private List<Observable<?>> getObservableList(int meterType) {
        List<Observable<?>> listObs = new ArrayList<>();
        if (meterType == -1) {
            if (productBean.getProductPricePlanDTO().getGasSwitch()) {
                listObs.add(RetrofitUitls.getApi().getEleWater(oldApartId, Constants.METER_GAS));
            }
            if (productBean.getProductPricePlanDTO().getColdwaterSwitch()) {
                listObs.add(RetrofitUitls.getApi().getEleWater(oldApartId, Constants.METER_COLD_WATER));
            }
            if (productBean.getProductPricePlanDTO().getHotwaterSwitch()) {
                listObs.add(RetrofitUitls.getApi().getEleWater(oldApartId, Constants.METER_HOT_WATER));
            }
            if (productBean.getProductPricePlanDTO().getElecSwitch()) {
                listObs.add(RetrofitUitls.getApi().getEleWater(oldApartId, Constants.METER_ELEC));
            }
        } else if (meterType >= 0 && meterType <= 3) {
            listObs.add(RetrofitUitls.getApi().getEleWater(oldApartId, meterType));
        }

        if(listObs.isEmpty()) {
            listObs.add(Observable.just("-2"));
        }

        return listObs;
    }

    //设置设备返回的数据
    private void setDeviceUi(List<BaseResponse<CompanyEleWaterBean>> list,int meterType) {
        setDeviceUnListener();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSuccess()) {
                deviceGetSuccess(list.get(i).getData());
            }else {
                deviceGetError(meterType);
            }
        }
        setDeviceListener();
    }

    /**
     * @param meterType 0 冷水 1 热水 2 电 3 燃气 -1 所有 -2 计算 -3 表格输入计算
     */
    //获取电表数据，计算预览
    private void concatPreview(int meterType) {
        // zip waits for every meter request and passes the results in as objects. An element that
        // is not a response ends the loop in the catch, so the lone placeholder yields an empty
        // list and setDeviceUi then has nothing to show.
        Observable.zip(getObservableList(meterType), objects -> {
            List<BaseResponse<CompanyEleWaterBean>> listEle = new ArrayList<>();
            try {
                for (Object o : objects) {
                    listEle.add((BaseResponse<CompanyEleWaterBean>) o);
                }
            } catch (Exception e) {
                Log.i("", e.getMessage());
            }

            return listEle;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                    deviceGetError(meterType);
                }).flatMap(deviceBeans ->{
                    setDeviceUi(deviceBeans, meterType);
                    // Stops before the preview request when an enabled meter still has no reading.
                    // The error carries an empty message, so showErrorMessage shows no toast.
                    // Because the meters are not complete, it also leaves the error page off.
                    if (!isDeviceMeterSuccess()) {
                        return Observable.error(new Throwable(""));
                    }

                    return Observable.just(new Object());
                }).observeOn(Schedulers.io())
                .flatMap(o -> {
                    loadService.showCallback(LoadingCallback.class);
                    return RetrofitUitls.getApi().contractFinishPreview(contractId, dtoPreview);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<FinishPreviewBean>>() {
                    @Override
                    public void onNext(BaseResponse<FinishPreviewBean> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            loadService.showSuccess();
                            listBillItems.clear();
                            // The server items replace the previous ones, and payAmount becomes
                            // the new base before countPreview recomputes the total.
                            listBillItems.addAll(response.getData().getItems());
                            payAmount = response.getData().getPayAmount();
                            countPreview();

                        } else {
                            showErrorMessage(new Throwable(response.getMessage()));
                        }
                    }

                    // Does not call super. The error page appears only when all readings are
                    // present, so it marks a preview failure rather than a missing reading, and
                    // blank messages are not toasted.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        if(isDeviceMeterSuccess()) {
                            loadService.showCallback(ErrorCallback.class);
                        }

                        if(!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position, int fileType) {
        String url = "";
        if(fileType == 3) {
            url = listFilesMater.get(position).getFilePath();
        }else if(fileType == 4) {
            url = listFilesGoods.get(position).getFilePath();
        } else if(fileType == 1) {
            url = listFilesRent.get(position).getFilePath();
        }else if(fileType == 0) {
            url = listFilesOther.get(position).getFilePath();
        } else if(fileType == 2) {
            url = listContractFiles.get(position).getFilePath();
        }

        // Only paths that RegrexUtils accepts are opened in the web preview; others get a toast.
        if(!RegrexUtils.isRightFormat(url)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path",url);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, int fileType) {
        if(fileType == 3) {
            listFilesMater.remove(position);
            materFileAdapter.notifyDataSetChanged();
        }else if(fileType == 4) {
            listFilesGoods.remove(position);
            goodsFileAdapter.notifyDataSetChanged();
        } else if(fileType == 1) {
            listFilesRent.remove(position);
            rentFileAdapter.notifyDataSetChanged();
        }else if(fileType == 0) {
            listFilesOther.remove(position);
            otherFileAdapter.notifyDataSetChanged();
        } else if(fileType == 2) {
            listContractFiles.remove(position);
            contractFileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelect(Integer id) {
        // Null or -1 clears the choice and resets the label, so a cleared selection fails the
        // submission checks in next() again.
        if (id == null || id == -1) {
            dto.setSubmissionId(null);
            tvSubmitSelect.setText("请选择");
            return;
        }
        // Matches by dicKey, which holds the submission id from getSubmissionList. An id not in
        // the list leaves the current choice unchanged.
        for (int i = 0; i < listSubmission.size(); i++) {
            if(id.equals(listSubmission.get(i).getDicKey())) {
                dto.setSubmissionId(listSubmission.get(i).getDicKey());
                tvSubmitSelect.setText(listSubmission.get(i).getDicValue());
            }
        }
    }
}
