/*
 * Collects what is needed to sublet a person's rental contract: meter readings, custom fee rows, a
 * reason, an optional submission record and files grouped by type. When the screen is complete, it
 * passes a ContractSubmitDTO to PersonSubletContracMainTenantActivity. initViews reads the intent
 * extras, wires the adapters and starts two loads, product config and fee options. A successful
 * getRentProduct calls concatPreview(-1), which reads the enabled meters and, once every enabled
 * meter has a reading, posts dtoPreview to contractFinishPreview. The response fills listBillItems
 * and payAmount, and countPreview merges them with the custom rows into dto's bill list and the
 * shown total. productBean's switches decide which meters and files next() requires before it
 * builds dto and starts the next screen.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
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
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractSubmitDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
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
 * 个人合同转租页面加载
 */
public class PersonSubletActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener, ItemSelectDialog.ItemSelectListener {
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_renter)
    TextView tvRenter;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;

    /**
     * Shown or hidden by getRentProduct from the refund submission switch, together with
     * tvSubmitHint and viewLineBg.
     */
    @BindView(R.id.ll_submit)
    protected LinearLayout llSubmit;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;

    /**
     * Tapping it opens the bill preview; countPreview sets its text to the pay label when the
     * total is zero or more and to the refund label when it is below zero.
     */
    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;
    /**
     * Tinted by countPreview with the same sign rule as tvPrice.
     */
    @BindView(R.id.tv_price_label)
    TextView priceLabel;

    //文件列表
    @BindView(R.id.recycler_mater)
    RecyclerView recyclerMater;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.recycler_rent)
    RecyclerView recyclerRent;
    @BindView(R.id.recycler_contract)
    RecyclerView recyclerContract;
    @BindView(R.id.recycler_other)
    RecyclerView recyclerOther;


    //合同条款提示
    @BindView(R.id.tv_delivery_must)
    TextView tvDeliveryMust;
    @BindView(R.id.tv_pay_must)
    TextView tvPayMust;
    @BindView(R.id.tv_submit_mark)
    TextView tvSubmitMark;
    @BindView(R.id.tv_rent_mark)
    TextView tvRentMark;
    @BindView(R.id.tv_contract_mark)
    TextView tvContractMark;

    @BindView(R.id.tv_submit_hint)
    TextView tvSubmitHint;
    @BindView(R.id.view_line_bg)
    View viewLineBg;
    @BindView(R.id.tv_submit_select)
    protected TextView tvSubmitSelect;
    @BindView(R.id.tv_reason)
    protected TextView tvReason;

    /**
     * Created on the first submission list that has entries and reused afterwards; this activity
     * is its listener, so a choice comes back through onItemSelect.
     */
    ItemSelectDialog customerDialog;
    //条目展示器定义
    AddBillConfigAdapter configAdapter;
    //文件适配器定义
    FileItemRemoveAdapter materFileAdapter,goodsFileAdapter,rentFileAdapter,otherFileAdapter,contractFileAdapter;

    /**
     * Custom fee rows picked from the fee option dialog; each row keeps its amount as typed text,
     * which countPreview parses on every change.
     */
    List<CustomFeeBillDTO.ItemBean> listConfig;
    /**
     * Filled by getFeeOptions; while it is still empty, tapping the add button only shows a toast
     * and no dialog is built.
     */
    List<FeeOptionsBean> listOptions;
    /**
     * Reason choices read from a string array resource in initViews and handed to the reason
     * dialog each time it opens.
     */
    List<Customer.DicsBean> listReason = new ArrayList<>();
    /**
     * Everything handed to the next screen: end time, reason, submission id, bill items, files,
     * apartment id, rents and meter readings.
     */
    ContractSubmitDTO dto;
    /**
     * Body of the preview request; it holds the end operation, the checkout time and the four
     * meter readings with their times.
     */
    FinishPreviewDTO dtoPreview;
    /**
     * Server bill items from the last successful preview; countPreview copies them into dto's bill
     * list ahead of the custom rows.
     */
    List<FinishPreviewBean.ItemsBean> listBillItems;
    BottomBillIPreviewDialog dialogPreview;
    /**
     * Fee option dialog, built once on the first add tap and shown again on later taps.
     */
    BottomChoseFeeOptionDialog dialog;
    //文件上传类型：0其他；1退租说明；2合同正本；3能源明细表；4物品交割单
    int fileType = 0;

    /**
     * One list per file group, each backing its own adapter: Mater holds type 3, Goods 4, Rent 1,
     * Other 0 and Contract 2.
     */
    List<PersonContractDetialBean.FilesBean> listFilesMater,listFilesGoods,listFilesRent,listFilesOther,listContractFiles;


    /**
     * Taken from the intent in initViews; a missing extra leaves 0.
     */
    int contractId = 0;
    int apartId = 0;
    /**
     * Pay amount from the latest successful preview; countPreview adds the custom row sum to it to
     * get price.
     */
    double payAmount = 0;
    /**
     * Total shown on screen and passed to the bill preview dialog; its sign picks the pay or
     * refund label.
     */
    double price = 0;

    /**
     * Starts as an empty bean and is replaced by the getRentProduct response;
     * isDeviceMeterSuccess, next and getObservableList read its price plan and rent strategy
     * parts.
     */
    RentProductBean productBean = new RentProductBean();
    /**
     * Registered on rlNext in initViews; it switches between loading, error and success states
     * around the preview request.
     */
    LoadService loadService;
    /**
     * Shared by all four meter views; the view id tells which meter fired.
     */
    MeterDeviceView.MeterListener listener = new MeterDeviceView.MeterListener() {
        @Override
        public void click(View view) {
            // A click shows that meter's loading view and re-reads only that meter type before
            // previewing again.
            switch (view.getId()) {
                case R.id.meter_cold_water:
                    meterColdWater.setLoadingView();
                    concatPreview(Constants.METER_COLD_WATER);
                    break;
                case R.id.meter_ele:
                    meterEle.setLoadingView();
                    concatPreview(Constants.METER_ELEC);
                    break;
                case R.id.meter_hot_water:
                    meterHotWater.setLoadingView();
                    concatPreview(Constants.METER_HOT_WATER);
                    break;
                case R.id.meter_gas:
                    meterGas.setLoadingView();
                    concatPreview(Constants.METER_GAS);
                    break;

            }
        }

        @Override
        public void textChange(View view, Editable editable) {
            // Empty text is stored as null, so isDeviceMeterSuccess counts the meter as unread and
            // the preview request is held back.
            switch (view.getId()) {
                case R.id.meter_cold_water:
                    dtoPreview.getMeter().setColdWaterMeter(!TextUtils.isEmpty(editable) ? editable.toString() : null);
                    break;
                case R.id.meter_ele:
                    dtoPreview.getMeter().setElecMeter(!TextUtils.isEmpty(editable) ? editable.toString() : null);
                    break;
                case R.id.meter_hot_water:
                    dtoPreview.getMeter().setHotWaterMeter(!TextUtils.isEmpty(editable) ? editable.toString() : null);
                    break;
                case R.id.meter_gas:
                    dtoPreview.getMeter().setGasMeter(!TextUtils.isEmpty(editable) ? editable.toString() : null);
                    break;
            }
            //监听到文本发生变化就计算价格
            concatPreview(-3);
        }
    };
    @BindView(R.id.meter_ele)
    MeterDeviceView meterEle;
    @BindView(R.id.meter_cold_water)
    MeterDeviceView meterColdWater;
    @BindView(R.id.meter_hot_water)
    MeterDeviceView meterHotWater;
    @BindView(R.id.meter_gas)
    MeterDeviceView meterGas;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_device_title)
    TextView tvDeviceTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;


    /**
     * Lists and DTOs are created here so they exist before initViews and before any callback
     * touches them; the file adapters wait for initViews because they need mContext.
     */
    public PersonSubletActivity() {
        listConfig = new ArrayList<>();
        configAdapter = new AddBillConfigAdapter();
        listOptions = new ArrayList<>();
        dto = new ContractSubmitDTO();
        listBillItems = new ArrayList<>();
        dtoPreview = new FinishPreviewDTO();
        listFilesMater = new ArrayList<>();
        listFilesGoods = new ArrayList<>();
        listFilesRent = new ArrayList<>();
        listFilesOther = new ArrayList<>();
        listContractFiles = new ArrayList<>();

    }


    @Override
    public void initViews() {
        setTitle("转租");
        // The end operation value is set once here, and nothing else in this class changes it.
        dtoPreview.setEndOperate("3");
        tvRoomName.setText(getIntent().getStringExtra("apartName"));
        tvRenter.setText(getIntent().getStringExtra("renterName"));
        // The end time comes only from the intent; it is stored in dto and shown without being
        // edited on this screen.
        dto.setEndTime(getIntent().getStringExtra("endTime"));
        tvEndTime.setText(dto.getEndTime());
        contractId = getIntent().getIntExtra("contractId", 0);
        apartId = getIntent().getIntExtra("apartId", 0);
        // The checkout time defaults to today in format1; the time picker in onClick can replace
        // it.
        dtoPreview.setCheckOutTime(new TimeDatePickerUtils().format1.format(new Date()));
        tvRentTime.setText(dtoPreview.getCheckOutTime());

        listReason.addAll(ShopManager.shareInst.dataToList(getResources().getStringArray(R.array.LIST_CHANGE_REASON)));
        // Must run before the file adapters are built so the lists already hold the contract's
        // existing files.
        initContractFiles();

        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        // The adapter works on listConfig itself, so adding to or removing from the list followed
        // by notifyDataSetChanged is enough to refresh the rows.
        configAdapter.setNewInstance(listConfig);
        // Each edit writes the text into its row and recomputes the total locally; no request is
        // made.
        configAdapter.setWatcherChangedListener((position, s) -> {
            listConfig.get(position).setFeeAmount(s);
            countPreview();
        });
        // The row is removed before countPreview so the deleted amount drops out of the total.
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listConfig.remove(position);
                countPreview();
                configAdapter.notifyDataSetChanged();
            }
        });



        // All five adapters report clicks and removals to this activity with a fileType that
        // selects the list to use.
        materFileAdapter = new FileItemRemoveAdapter(mContext, listFilesMater, this);
        goodsFileAdapter = new FileItemRemoveAdapter(mContext, listFilesGoods, this);
        rentFileAdapter = new FileItemRemoveAdapter(mContext, listFilesRent, this);
        otherFileAdapter = new FileItemRemoveAdapter(mContext, listFilesOther, this);
        contractFileAdapter = new FileItemRemoveAdapter(mContext, listContractFiles, this);


        setDeviceListener();

        // getRentProduct answers on the main thread after initViews returns, so loadService is
        // already assigned when the preview chain uses it.
        getRentProduct();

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

        // Until the first successful preview the loading view covers rlNext; tapping the error
        // view retries with -2, which re-reads no meter.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(rlNext, view -> concatPreview(-2));

        getFeeOptions();
    }


    /**
     * Splits the intent's "files" extra by fileType into the five lists, for example type 3 into
     * listFilesMater; types outside 0 to 4 are dropped, and a missing or empty extra leaves every
     * list empty.
     */
    private void initContractFiles() {
        List<PersonContractDetialBean.FilesBean> list = (List<PersonContractDetialBean.FilesBean>) getIntent().getSerializableExtra("files");
        if (list != null && !list.isEmpty()) {
            for (PersonContractDetialBean.FilesBean bean : list) {
                if (bean.getFileType() == 3) {
                    listFilesMater.add(bean);
                } else if (bean.getFileType() == 4) {
                    listFilesGoods.add(bean);
                } else if (bean.getFileType() == 1) {
                    listFilesRent.add(bean);
                } else if (bean.getFileType() == 0) {
                    listFilesOther.add(bean);
                } else if (bean.getFileType() == 2) {
                    listContractFiles.add(bean);
                }
            }

        }
    }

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


    @OnClick({R.id.tv_count_tip, R.id.tv_reason, R.id.tv_next_sublet,R.id.tv_rent_time, R.id.lin_mater, R.id.lin_goods, R.id.lin_rent,R.id.lin_other, R.id.lin_contract,R.id.tv_submit_select, R.id.tv_fee_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_count_tip:
                //点击查看底部金额
                previewDialog();
                break;
            case R.id.tv_next_sublet:
                next();
                break;
            case R.id.tv_reason:
                showReasonDialog();
                break;
            case R.id.tv_rent_time:
                //合同终止时间
                new TimeDatePickerUtils()
                        .setOnTimeSelectListener((date, pickerView) -> {
                            // The picked date is reformatted with format1, then the preview is
                            // asked for again with -2, which leaves the meters alone.
                            dtoPreview.setCheckOutTime(new TimeDatePickerUtils().format1.format(date));
                            tvRentTime.setText(dtoPreview.getCheckOutTime());
                            concatPreview(-2);
                        })
                        .setStartTime(mContext, 0, new TimeDatePickerUtils().format1.format(new Date()));
                break;
            case R.id.lin_mater:
                //能源明细表
                fileType = 3;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_goods:
                //物品交割单
                fileType = 4;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_rent:
                //退租说明
                fileType = 1;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_other:
                //其他
                fileType = 0;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_contract:
                //退租合同正本
                fileType = 2;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_submit_select:
                getSubmissionList();
                break;
            case R.id.tv_fee_add:
                // Fee options load asynchronously in getFeeOptions, so this guard covers a tap
                // that comes before they arrive or after they failed.
                if (listOptions.isEmpty()) {
                    ToastUtils.showToast("未获取到配置数据");
                    return;
                }
                if (dialog == null) {
                    dialog = new BottomChoseFeeOptionDialog(mContext, listOptions).setSelectOptionListener((plusMinus, parentIndex, itemIndex, childBean) -> {
                        // A fee already in listConfig with the same parent type and fee type is
                        // refused with a toast, so each fee appears at most once.
                        for (CustomFeeBillDTO.ItemBean bean : listConfig) {
                            if (bean.getParentType() == childBean.getParentKey() && bean.getFeeType() == childBean.getDicKey()) {
                                ToastUtils.showToast(childBean.getDicValue() + " 已经选择");
                                return;
                            }
                        }
                        // The new row has no amount yet, so countPreview leaves it out of the bill
                        // until a value is typed; the total is not recomputed here.
                        CustomFeeBillDTO.ItemBean itemBean = new CustomFeeBillDTO.ItemBean();
                        itemBean.setPlusMinus(plusMinus);
                        itemBean.setParentType(childBean.getParentKey());
                        // The parent name is looked up in listOptions at the index the dialog
                        // reports.
                        itemBean.setParentName(listOptions.get(parentIndex).getDicValue());
                        itemBean.setFeeType(childBean.getDicKey());
                        itemBean.setFeeName(childBean.getDicValue());
                        listConfig.add(itemBean);
                        configAdapter.notifyDataSetChanged();

                    });
                }
                dialog.show();
                break;
        }

    }

    /**
     * Loads submissions for the current shop with fixed page arguments and turns each into a
     * DicsBean keyed by id, titled by title and with parent key -1, for ItemSelectDialog.
     */
    private void getSubmissionList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .getSubmissionList(1, 999, 1, ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<SubmissionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<SubmissionBean>> pageInfoBaseResponse) {
                        dismissDialog();
                        // Cleared before the success check, so a failed or empty response leaves
                        // no stale entries for onItemSelect to match.
                        listSubmission.clear();
                        if (pageInfoBaseResponse.isSuccess()) {
                            if (pageInfoBaseResponse.getData() != null && pageInfoBaseResponse.getData().getList() != null && !pageInfoBaseResponse.getData().getList().isEmpty()) {
                                pageInfoBaseResponse.getData().getList().forEach(submissionBean -> {
                                    Customer.DicsBean dicsBean = new Customer.DicsBean();
                                    dicsBean.setDicKey(submissionBean.getId());
                                    dicsBean.setDicValue(submissionBean.getTitle());
                                    dicsBean.setParentKey(-1);
                                    listSubmission.add(dicsBean);
                                });
                                if (customerDialog == null) {
                                    customerDialog = new ItemSelectDialog(mContext, PersonSubletActivity.this, false);
                                }
                                customerDialog.show();
                                customerDialog.setTitle("呈批件");
                                customerDialog.setList(listSubmission);
                                // Highlights the submission already in dto, if any, so reopening
                                // the dialog shows the current choice.
                                customerDialog.setSelId(dto.getSubmissionId());
                            } else {
                                ToastUtils.showToast("没有可选呈批件");
                            }
                        } else {
                            ToastUtils.showToast(pageInfoBaseResponse.getMessage());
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
     * 显示退租原因
     */
    private void showReasonDialog() {
        if (selectReason == null) {
            selectReason = new BottomSelectDialog(PersonSubletActivity.this, (bean, position) -> {
                tvReason.setText(bean.getDicValue());
                dto.setReason(bean.getDicValue());
            });
        }
        selectReason.setData(listReason);
        selectReason.show();
    }
    /**
     * 获取自定义条目
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi().getFeeOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            listOptions.clear();
                            listOptions.addAll(listBaseResponse.getData());
                        }
                    }
                });

    }

    /**
     * 账单Dialog 显示
     */
    private void previewDialog() {
        if (dialogPreview == null) {
            dialogPreview = new BottomBillIPreviewDialog(this);
        }
        dialogPreview.setData(dto.getEndBillItemsV4(), price).show();
    }

    /**
     * 转租金额计算
     * 转租单独初始化
     */
    private void countPreview() {
        double sum = 0;
        // Clearing first is what stops repeated calls from stacking duplicate items.
        dto.getEndBillItemsV4().clear();
        dto.getEndBillItemsV4().addAll(listBillItems);
        for (CustomFeeBillDTO.ItemBean bean : listConfig) {
            // Empty and zero amounts are left out of the bill, and so is a text that is not a
            // number yet, such as "-." while typing.
            double feeAmount;
            try {
                feeAmount = TextUtils.isEmpty(bean.getFeeAmount()) ? 0 : Double.parseDouble(bean.getFeeAmount());
            } catch (NumberFormatException e) {
                continue;
            }
            if (feeAmount != 0) {
                FinishPreviewBean.ItemsBean itemsBean = new FinishPreviewBean.ItemsBean();
                // Custom items carry today as both their begin and end date, in format2.
                itemsBean.setFeeBeginTime(new TimeDatePickerUtils().format2.format(new Date()));
                itemsBean.setFeeEndTime(new TimeDatePickerUtils().format2.format(new Date()));
                itemsBean.setFeeAmount(Double.parseDouble(bean.getFeeAmount()));
                itemsBean.setFeeName(bean.getFeeName());
                itemsBean.setParentName(bean.getParentName());
                itemsBean.setFeeType(bean.getFeeType());
                itemsBean.setParentType(bean.getParentType());
                sum = Constants.addDouble(itemsBean.getFeeAmount(), sum);
                dto.getEndBillItemsV4().add(itemsBean);
            }
        }
        // price is the server pay amount plus the custom sum; a negative value means money goes
        // back to the renter.
        price = Constants.addDouble(payAmount, sum);
        // The same price value tints both the amount and the currency label.
        InputMoney.setTextViewPlusMinusColor(mContext, tvPrice, Constants.priceFormat(price), price);
        InputMoney.setTextViewPlusMinusColor(mContext, priceLabel, "¥", price);
        if (price >= 0)
            tvCountTip.setText("待租客支付");
        else tvCountTip.setText("待退款");
    }

    /**
     * -1 marks all four meter views as failed, while a single meter type marks only that view;
     * values such as -2 or -3 mark none.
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
     * Routes the result by meter type, and any type that is not electric, hot water or cold water
     * goes to the gas view. The stored reading is the device's current value when present,
     * otherwise whatever is typed in that view.
     */
    private void deviceGetSuccess(CompanyEleWaterBean bean) {
        if (bean.getMeterType() == Constants.METER_ELEC) {
            meterEle.setSuccessData(bean);
            dtoPreview.getMeter().setElecMeter(bean.getDeviceMeterCur() != null ? bean.getDeviceMeterCur().toString() : meterEle.getEditValue());
        } else if (bean.getMeterType() == Constants.METER_HOT_WATER) {
            meterHotWater.setSuccessData(bean);
            dtoPreview.getMeter().setHotWaterMeter(bean.getDeviceMeterCur() != null ? bean.getDeviceMeterCur().toString() : meterHotWater.getEditValue());
        } else if (bean.getMeterType() == Constants.METER_COLD_WATER) {
            meterColdWater.setSuccessData(bean);
            dtoPreview.getMeter().setColdWaterMeter(bean.getDeviceMeterCur() != null ? bean.getDeviceMeterCur().toString() : meterColdWater.getEditValue());
        } else {
            meterGas.setSuccessData(bean);
            dtoPreview.getMeter().setGasMeter(bean.getDeviceMeterCur() != null ? bean.getDeviceMeterCur().toString() : meterGas.getEditValue());
        }
    }

    /**
     * With no current shop this returns at once, productBean stays empty and no preview is
     * started.
     */
    public void getRentProduct() {
        if (ShopManager.shareInst.getCurrentShop() == null) {
            return ;
        }
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> rentProductBeanBaseResponse) {
                        if (rentProductBeanBaseResponse.isSuccess()) {
                            productBean = rentProductBeanBaseResponse.getData();
                            //能源配置
                            //电表
                            meterEle.setVisibility(productBean.getProductPricePlanDTO().getElecSwitch());
                            meterColdWater.setVisibility(productBean.getProductPricePlanDTO().getColdwaterSwitch());
                            meterHotWater.setVisibility(productBean.getProductPricePlanDTO().getHotwaterSwitch());
                            meterGas.setVisibility(productBean.getProductPricePlanDTO().getGasSwitch());

                            //合同条款提示
                            tvContractMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() ? View.VISIBLE : View.GONE);
                            tvPayMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndElewaFileSwitch() ? View.VISIBLE : View.GONE);
                            tvDeliveryMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndGoodsFileSwitch() ? View.VISIBLE : View.GONE);
                            tvSubmitMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() ? View.VISIBLE : View.GONE);
                            tvRentMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() ? View.VISIBLE : View.GONE);

                            // Three layouts: with both submission and refund file switches on, the
                            // hint and the submit row show without the divider; with the
                            // submission switch off, all three hide; with only the submission
                            // switch on, the divider and the row show without the hint.
                            if (productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() ) {
                                tvSubmitHint.setVisibility(View.VISIBLE);
                                viewLineBg.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.VISIBLE);
                            }  else if (!productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch()) {
                                tvSubmitHint.setVisibility(View.GONE);
                                viewLineBg.setVisibility(View.GONE);
                                llSubmit.setVisibility(View.GONE);
                            } else {
                                tvSubmitHint.setVisibility(View.GONE);
                                viewLineBg.setVisibility(View.VISIBLE);
                                llSubmit.setVisibility(View.VISIBLE);
                            }
                            // Hides the meter section title when the price plan has no devices.
                            if (productBean.getProductPricePlanDTO().isDeviceEmpty()) {
                                tvDeviceTitle.setVisibility(View.GONE);
                            }

                            // -1 reads every enabled meter and then requests the first preview.
                            concatPreview(-1);

                        }
                    }
                });
    }

    /**
     * 设备是否都填写完成 true： 都填写了/没有配置
     */
    private boolean isDeviceMeterSuccess() {
        if (TextUtils.isEmpty(dtoPreview.getMeter().getElecMeter()) && productBean.getProductPricePlanDTO().getElecSwitch())
            return false;
        if (TextUtils.isEmpty(dtoPreview.getMeter().getColdWaterMeter())&& productBean.getProductPricePlanDTO().getColdwaterSwitch())
            return false;
        if (TextUtils.isEmpty(dtoPreview.getMeter().getHotWaterMeter()) && productBean.getProductPricePlanDTO().getHotwaterSwitch())
            return false;
        return !TextUtils.isEmpty(dtoPreview.getMeter().getGasMeter()) || !productBean.getProductPricePlanDTO().getGasSwitch();
    }


    /**
     * 其他所有字段验证
     */
    public void next() {
        if (!Constants.isAllComplete(listConfig))
            return;
        if (!isDeviceMeterSuccess()) {
            ToastUtils.showToast(getString(R.string.un_reading_device));
            return;
        }
        if (TextUtils.isEmpty(dto.getReason())) {
            ToastUtils.showToast("请选择转租原因");
            return;
        }
        // With both switches on, either a refund file or a chosen submission is enough; the two
        // checks below cover the cases where only one switch is on.
        if (productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() && productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && listFilesRent.isEmpty() && dto.getSubmissionId() == null) {
            ToastUtils.showToast("呈批件和结租说明文件，请确保至少上传一项");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && dto.getSubmissionId() == null  && !productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch()) {
            ToastUtils.showToast("请选择呈批件");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() && listFilesRent.isEmpty() && !productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch()) {
            ToastUtils.showToast("请上传结租说明文件");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() && listContractFiles.isEmpty()) {
            ToastUtils.showToast("请上传合同文本");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getEndGoodsFileSwitch() && listFilesGoods.isEmpty()) {
            ToastUtils.showToast("请上传物品交割单");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getEndElewaFileSwitch() && listFilesMater.isEmpty()) {
            ToastUtils.showToast("请上传能源明细表");
            return;
        }

        // Cleared first so pressing next again does not duplicate files; files are added in the
        // order refund note, contract, goods handover, meter sheet, other.
        dto.getEndFiles().clear();
        dto.getEndFiles().addAll(listFilesRent);
        dto.getEndFiles().addAll(listContractFiles);
        dto.getEndFiles().addAll(listFilesGoods);
        dto.getEndFiles().addAll(listFilesMater);
        dto.getEndFiles().addAll(listFilesOther);
        dto.setApartId(apartId);
        // Both rents come from intent extras and fall back to 0.
        dto.setSystemRental(getIntent().getDoubleExtra("roomPrice", 0));
        dto.setActualRental(getIntent().getDoubleExtra("ActualPrice", 0));
        // The result code is set before the next screen starts, so the caller receives 1 whenever
        // this activity finishes.
        setResult(1);
        // Meter readings go into dto only when the price plan has devices.
        if (!productBean.getProductPricePlanDTO().isDeviceEmpty())
            dto.setMeter(dtoPreview.getMeter());
        Intent i = new Intent(mContext, PersonSubletContracMainTenantActivity.class);
        i.putExtra("contractId", contractId);
        i.putExtra("NingQingStation", getIntent().getBooleanExtra("NingQingStation", false));
        i.putExtra("data", dto);
        i.putExtra("productBean", productBean);
        i.putExtra("contractType",getIntent().getIntExtra("contractType",0));
        ActivityUtils.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this activity to its inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result with data is handled; other results are passed to the base
        // class only.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (!list.isEmpty()) {
                // Only the first selected item is used, which matches maxSelectNum(1) in getPic;
                // it is sent as the "fileName" part with an image/jpg type.
                File file = new File(list.get(0).getRealPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                uploadPic(body);
            }

        }
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * Opens the image gallery for a single image; the request code is the one onActivityResult
     * checks.
     */
    public void getPic() {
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
     * On success, the returned name and path become a FilesBean tagged with the current fileType
     * and inserted at index 0, so the newest file shows first; a fileType outside 0 to 4 adds it
     * nowhere.
     */
    public void uploadPic(MultipartBody.Part file) {
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> photoBeanBaseResponse) {
                        dismissDialog();
                        if (photoBeanBaseResponse.isSuccess()) {
                            PersonContractDetialBean.FilesBean bean = new PersonContractDetialBean.FilesBean();
                            bean.setFileName(photoBeanBaseResponse.getData().getFileName());
                            bean.setFilePath(photoBeanBaseResponse.getData().getFilePath());
                            bean.setFileType(fileType);
                            if (fileType == 3) {
                                //能源明细表
                                listFilesMater.add(0, bean);
                                materFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 4) {
                                listFilesGoods.add(0, bean);
                                goodsFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 1) {
                                //退租说明
                                listFilesRent.add(0, bean);
                                rentFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 0) {
                                //其他
                                listFilesOther.add(0, bean);
                                otherFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 2) {
                                //合同正本
                                listContractFiles.add(0, bean);
                                contractFileAdapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtils.showToast(photoBeanBaseResponse.getMessage());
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
     * 设备类型
     */
    private List<Observable<?>> getObservableList(int meterType) {
        List<Observable<?>> list = new ArrayList<>();
        if (meterType == -1) {
            if (productBean.getProductPricePlanDTO().getGasSwitch())
                list.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_GAS));
            if (productBean.getProductPricePlanDTO().getColdwaterSwitch())
                list.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_COLD_WATER));
            if (productBean.getProductPricePlanDTO().getHotwaterSwitch())
                list.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_HOT_WATER));
            if (productBean.getProductPricePlanDTO().getElecSwitch())
                list.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_ELEC));
        } else if (meterType >= 0 && meterType <= 3) {
            list.add(RetrofitUitls.getApi().getEleWater(apartId, meterType));
        }
        // RxJava's zip over an empty source list completes without emitting, so this single item
        // is what lets the chain reach the preview request.
        if (list.isEmpty())
            list.add(Observable.just("-2"));
        return list;
    }

    /**
     * 设备相关ui 设个
     */
    private void setDeviceUi(List<BaseResponse<CompanyEleWaterBean>> list, int meterType) {
        setDeviceUnListener();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSuccess()) {
                //成功
                deviceGetSuccess(list.get(i).getData());
            } else {
                //失败
                deviceGetError(meterType);
            }
        }
        setDeviceListener();
    }

    /**
     * 设备获取，计算结果请求
     * 用于所有请求完成(所有key填完了) 且设备都请求到了结果 ，再去请求金额
     */
    private void concatPreview(int meterType) {
        Observable.zip(getObservableList(meterType), objects -> {
            List<BaseResponse<CompanyEleWaterBean>> list = new ArrayList<>();
            try {
                // The placeholder string is not a BaseResponse, so its cast throws, the catch
                // stops the loop, and an empty list moves on; setDeviceUi then changes no view.
                for (Object o : objects) {
                    list.add((BaseResponse<CompanyEleWaterBean>) o);
                }
            } catch (Exception e) {
                Log.i("", e.getMessage());
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                    deviceGetError(meterType);
                })
                .doOnNext(baseResponses -> {
                    setDeviceUi(baseResponses, meterType);
                })
                .observeOn(Schedulers.io())
                .flatMap((Function<List<BaseResponse<CompanyEleWaterBean>>, ObservableSource<BaseResponse<FinishPreviewBean>>>) baseResponses -> {
                    // Missing readings end the chain with an empty message, which the subscriber
                    // neither toasts nor turns into the error view.
                    if (!isDeviceMeterSuccess())
                        return Observable.error(new Throwable(""));
                    else {
                        // Each reading is stamped with the current time in format2 just before the
                        // request, and only when the plan has devices.
                        if (!productBean.getProductPricePlanDTO().isDeviceEmpty()) {
                            dtoPreview.getMeter().setColdWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
                            dtoPreview.getMeter().setHotWaterMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
                            dtoPreview.getMeter().setElecMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
                            dtoPreview.getMeter().setGasMeterTime(new TimeDatePickerUtils().format2.format(new Date()));
                        }
                        // The loading view is shown only once the request will actually be sent.
                        loadService.showCallback(LoadingCallback.class);
                        return RetrofitUitls.getApi().contractFinishPreview(contractId, dtoPreview);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<FinishPreviewBean>>() {
                    @Override
                    public void onNext(BaseResponse<FinishPreviewBean> finishPreviewBeanBaseResponse) {
                        super.onNext(finishPreviewBeanBaseResponse);
                        // A response that is not a success is sent through showErrorMessage with
                        // the server's message.
                        if (finishPreviewBeanBaseResponse.isSuccess()) {
                            loadService.showSuccess();
                            listBillItems.clear();
                            listBillItems.addAll(finishPreviewBeanBaseResponse.getData().getItems());
                            payAmount = finishPreviewBeanBaseResponse.getData().getPayAmount();
                            countPreview();
                        } else {
                            showErrorMessage(new Throwable(finishPreviewBeanBaseResponse.getMessage()));
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // The error view is shown only when all readings are present, so a preview
                        // held back for a missing reading leaves the panel as it was.
                        if (isDeviceMeterSuccess()) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        if (!TextUtils.isEmpty(e.getMessage()))
                            ToastUtils.showToast(e.getMessage());

                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sublet_info;
    }

    /**
     * Picks the list by fileType and opens the path in the web preview when
     * RegrexUtils.isRightFormat accepts it; an unknown fileType leaves an empty path for that
     * check.
     */
    @Override
    public void onItemClick(int position, int fileType) {
        String url = "";
        if (fileType == 3) {
            url = listFilesMater.get(position).getFilePath();
        } else if (fileType == 4) {
            url = listFilesGoods.get(position).getFilePath();
        } else if (fileType == 1) {
            url = listFilesRent.get(position).getFilePath();
        } else if (fileType == 0) {
            url = listFilesOther.get(position).getFilePath();
        } else if (fileType == 2) {
            url = listContractFiles.get(position).getFilePath();
        }
        if (RegrexUtils.isRightFormat(url)) {
            Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
            intent.putExtra("path", url);
            ActivityUtils.startActivity(intent);
        } else {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
    }

    /**
     * Removes the file from the list that matches fileType and refreshes only that list's adapter.
     */
    @Override
    public void onItemRemove(int position, int fileType) {
        if (fileType == 3) {
            listFilesMater.remove(position);
            materFileAdapter.notifyDataSetChanged();
        } else if (fileType == 4) {
            listFilesGoods.remove(position);
            goodsFileAdapter.notifyDataSetChanged();
        } else if (fileType == 1) {
            listFilesRent.remove(position);
            rentFileAdapter.notifyDataSetChanged();
        } else if (fileType == 0) {
            listFilesOther.remove(position);
            otherFileAdapter.notifyDataSetChanged();
        } else if (fileType == 2) {
            listContractFiles.remove(position);
            contractFileAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Filled by getSubmissionList and searched by onItemSelect.
     */
    private List<Customer.DicsBean> listSubmission = new ArrayList<>();
    private BottomSelectDialog selectReason;
    /**
     * null or -1 clears the choice and resets the label; any other id is matched against
     * listSubmission, and an id not found there leaves the previous choice in place.
     */
    @Override
    public void onItemSelect(Integer id) {
        if (id != null && id != -1) {
            for (int i = 0; i < listSubmission.size(); i++) {
                if (id.equals(listSubmission.get(i).getDicKey())) {
                    dto.setSubmissionId(listSubmission.get(i).getDicKey());
                    tvSubmitSelect.setText(listSubmission.get(i).getDicValue());
                }
            }
        } else {
            dto.setSubmissionId(null);
            tvSubmitSelect.setText("请选择");
        }

    }
}
