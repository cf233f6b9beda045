/*
 * Drives a lease-renewal screen that gathers meter readings, extra fees, a chosen approval
 * document and supporting files, previews the settlement bill from the server, and then hands
 * everything to PersonContinueRentActivity. initViews reads the intent extras and wires the
 * adapters, then loads the product settings and the fee options. The product settings decide which
 * meters and files apply, and they start the first concatPreview, which fetches readings and
 * requests the server preview. Every later reading or fee edit runs concatPreview or countPreview
 * again. Uploads are routed into one of five file lists by the shared fileType code.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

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
import com.kingja.loadsir.callback.Callback;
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
import braneto.com.sighome.sigguanjia.person_contract.bean.LiveReletDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.SubmissionBean;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.ErrorCallback;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.LoadingCallback;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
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
 * Receives file taps and removals from all five FileItemRemoveAdapter lists, and approval-document
 * picks from ItemSelectDialog; the type argument of those callbacks uses the same 0 to 4 codes as
 * fileType.
 */
public class PersonOverdueContinueRentActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener, ItemSelectDialog.ItemSelectListener {
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_renter)
    TextView tvRenter;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_overdue_type)
    TextView tvOverdueType;

    @BindView(R.id.meter_ele)
    MeterDeviceView meterEle;

    @BindView(R.id.meter_hot_water)
    MeterDeviceView meterHotWater;

    @BindView(R.id.meter_cold_water)
    MeterDeviceView meterColdWater;

    @BindView(R.id.meter_gas)
    MeterDeviceView meterGas;

    @BindView(R.id.recycler_mater)
    RecyclerView recyclerMater;

    @BindView(R.id.lin_mater)
    LinearLayout linMater;

    @BindView(R.id.recycler_rent)
    RecyclerView recyclerRent;

    @BindView(R.id.lin_rent)
    LinearLayout linRent;

    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;

    @BindView(R.id.recycler_contract)
    RecyclerView recyclerContract;

    @BindView(R.id.lin_contract)
    LinearLayout linContract;

    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;

    @BindView(R.id.lin_goods)
    LinearLayout linGoods;

    @BindView(R.id.recycler_other)
    RecyclerView recyclerOther;

    @BindView(R.id.lin_other)
    LinearLayout linOther;

    @BindView(R.id.tv_fee_add)
    TextView tvFeeAdd;

    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.rl_next)
    RelativeLayout rlNext;

    @BindView(R.id.tv_device_title)
    TextView tvDeviceTitle;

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

    @BindView(R.id.tv_submit_select)
    TextView tvSubmitSelect;

    @BindView(R.id.tv_submit_hint)
    TextView tvSubmitHint;

    @BindView(R.id.view_line_bg)
    View viewLineBg;

    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    @BindView(R.id.tv_price_label)
    TextView priceLabel;

    /**
     * Carries what the next screen needs: bill items, files, meter readings, the chosen submission
     * id and the two rentals. onClick fills it and sends it as the "data" extra.
     */
    LiveReletDTO liveReletDTO = new LiveReletDTO();
    RentProductBean productBean = new RentProductBean();
    private LoadService<?> loadService;
    AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    List<FeeOptionsBean> listOptions = new ArrayList<>();
    /**
     * Request body for contractFinishPreview. textChange and deviceGetSuccess write the meter
     * readings into it, and initViews sets the checkout time and endOperate.
     */
    FinishPreviewDTO dtoPreview = new FinishPreviewDTO();
    /**
     * Shows or hides the overdue label and is passed on unchanged; it stays true when the extra is
     * absent.
     */
    boolean isOverdue = false;
    int contractId = 0;
    int apartId = 0;
    /**
     * Amount returned by the last server preview. price is payAmount plus the custom fees that
     * countPreview adds.
     */
    double payAmount = 0;
    double price = 0;
    /**
     * File category of the next upload: 0 other, 1 rent, 2 contract, 3 mater, 4 goods. onClick
     * sets it before the image picker opens, and uploadPic reads it only when the upload response
     * arrives, so the category tapped last wins.
     */
    int fileType = 0;
    FileItemRemoveAdapter rentFileAdapter, goodsFileAdapter, materFileAdapter, otherFileAdapter, contractFileAdapter;
    /**
     * Each list is shared by reference with its FileItemRemoveAdapter, so changing a list and
     * calling notifyDataSetChanged is enough to refresh the UI.
     */
    List<PersonContractDetialBean.FilesBean> listFilesMater = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesGoods = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesRent = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesOther = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listContractFiles = new ArrayList<>();
    BottomChoseFeeOptionDialog dialog;
    private ItemSelectDialog customerDialog;
    /**
     * Submissions mapped to dialog entries, keyed by submission id. onItemSelect looks ids up
     * here.
     */
    private List<Customer.DicsBean> listSubmission = new ArrayList<>();
    BottomBillIPreviewDialog dialogPreview;

    @Override
    public void initViews() {
        setTitle("续租");
        dtoPreview.setEndOperate("1");
        tvRoomName.setText(getIntent().getStringExtra("apartName"));
        tvRenter.setText(getIntent().getStringExtra("renterName"));
        tvEndTime.setText(getIntent().getStringExtra("outTime"));
        apartId = getIntent().getIntExtra("apartId", 0);
        // Defaults to true, so a caller that omits the extra gets the overdue label shown.
        isOverdue = getIntent().getBooleanExtra("isOverDue", true);
        contractId = getIntent().getIntExtra("contractId", 0);
        tvOverdueType.setVisibility(isOverdue ? View.VISIBLE : View.GONE);

        // The preview uses the same end-time string that is later sent onward as "outTime".
        dtoPreview.setCheckOutTime(tvEndTime.getText().toString());
        // Runs before the adapters are built, so the adapters start out holding the files already
        // attached to the contract.
        initContractFiles();
        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        // The adapter holds listConfig itself, so the additions in feeDialog and the removals
        // below only need a notify call.
        configAdapter.setNewInstance(listConfig);

        // Typing an amount writes it into the item and recomputes the total locally. It makes no
        // server call.
        configAdapter.setWatcherChangedListener((position, value) -> {
            listConfig.get(position).setFeeAmount(value);
            countPreview();
        });

        // countPreview runs before the notify call so the totals drop the removed fee at once.
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listConfig.remove(position);
                countPreview();
                configAdapter.notifyDataSetChanged();
            }
        });
        // The loading state covers rlNext until the preview returns. A reload from the error page
        // calls concatPreview(-2), which repeats the preview without fetching meter readings.
        loadService = new LoadSir.Builder().addCallback(new LoadingCallback()).addCallback(
            new ErrorCallback()).setDefaultCallback(LoadingCallback.class).build().register(rlNext, (Callback.OnReloadListener) v -> concatPreview(-2));
        rentFileAdapter = new FileItemRemoveAdapter(mContext, listFilesRent, this);
        goodsFileAdapter = new FileItemRemoveAdapter(mContext, listFilesGoods, this);
        materFileAdapter = new FileItemRemoveAdapter(mContext, listFilesMater, this);
        otherFileAdapter = new FileItemRemoveAdapter(mContext, listFilesOther, this);
        contractFileAdapter = new FileItemRemoveAdapter(mContext, listContractFiles, this);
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
        // These listeners call concatPreview, which reads productBean's price plan. The first
        // preview is therefore started by getRentProduct once the product has arrived, not from
        // here.
        setDeviceListener();
        getRentProduct();
        getFeeOptions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_overdue_continue_rent;
    }

    private void initContractFiles() {
        // Splits the contract's existing files into the five lists by fileType code. Files with
        // any other code are dropped, and a missing or empty extra leaves every list empty.
        List<PersonContractDetialBean.FilesBean> files = (List<PersonContractDetialBean.FilesBean>) getIntent().getSerializableExtra("files");
        if (files != null && !files.isEmpty()) {
            for (PersonContractDetialBean.FilesBean bean : files) {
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

    /**
     * One listener serves all four meter views, and the view id picks the meter.
     */
    private MeterDeviceView.MeterListener listener = new MeterDeviceView.MeterListener() {
        @Override
        public void click(View v) {
            // A tap puts that meter in its loading state and fetches only its reading, then reruns
            // the preview.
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
        public void textChange(View v, Editable s) {
            switch (v.getId()) {
                case R.id.meter_cold_water:
                    // An empty field is stored as null so that isDeviceMeterSuccess counts the
                    // reading as missing.
                    dtoPreview.getMeter().setColdWaterMeter(TextUtils.isEmpty(s) ? null : s.toString());
                    break;
                case R.id.meter_ele:
                    dtoPreview.getMeter().setElecMeter(TextUtils.isEmpty(s) ? null : s.toString());
                    break;
                case R.id.meter_gas:
                    dtoPreview.getMeter().setGasMeter(TextUtils.isEmpty(s) ? null : s.toString());
                    break;
                case R.id.meter_hot_water:
                    dtoPreview.getMeter().setHotWaterMeter(TextUtils.isEmpty(s) ? null : s.toString());
                    break;
            }
            // -3 fetches no readings; it only reruns the server preview, which goes ahead once
            // every enabled meter has a value.
            PersonOverdueContinueRentActivity.this.concatPreview(-3);
        }
    };

    public void setDeviceListener() {
        meterEle.setListener(listener);
        meterColdWater.setListener(listener);
        meterHotWater.setListener(listener);
        meterGas.setListener(listener);
    }

    /**
     * Loads the shop's rent product, which sets which meters are shown, which file sections are
     * marked required and how the approval-document row looks, then starts the first preview with
     * all readings.
     */
    public void getRentProduct() {
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                @Override
                public void onNext(BaseResponse<RentProductBean> response) {
                    if (response.isSuccess()) {
                        productBean = response.getData();
                        meterEle.setVisibility(productBean.getProductPricePlanDTO().getElecSwitch());
                        meterColdWater.setVisibility(productBean.getProductPricePlanDTO().getColdwaterSwitch());
                        meterHotWater.setVisibility(productBean.getProductPricePlanDTO().getHotwaterSwitch());
                        meterGas.setVisibility(productBean.getProductPricePlanDTO().getGasSwitch());
                        // The device section title is hidden only when the price plan reports no
                        // devices; otherwise it keeps its layout visibility.
                        if (productBean.getProductPricePlanDTO().isDeviceEmpty()) {
                            tvDeviceTitle.setVisibility(View.GONE);
                        }
                        tvContractMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() ? View.VISIBLE : View.GONE);

                        tvPayMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndElewaFileSwitch() ? View.VISIBLE : View.GONE);
                        tvDeliveryMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndGoodsFileSwitch() ? View.VISIBLE : View.GONE);
                        tvSubmitMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() ? View.VISIBLE : View.GONE);
                        tvRentMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() ? View.VISIBLE : View.GONE);
                        //不能提交呈批件的情况
                        productBean.getProductRentStrategyInfoDTO().setRefundSubmissionSwitch(0);
                        // Three layouts: with both submission and file switches on, the "at least
                        // one" hint and the picker show without the separator; with the submission
                        // switch off, the whole row hides; with only the submission switch on, the
                        // separator and picker show without the hint.
                        if (productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch()) {
                            tvSubmitHint.setVisibility(View.VISIBLE);
                            viewLineBg.setVisibility(View.GONE);
                            llSubmit.setVisibility(View.VISIBLE);
                        } else if (!productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch()) {
                            tvSubmitHint.setVisibility(View.GONE);
                            viewLineBg.setVisibility(View.GONE);
                            llSubmit.setVisibility(View.GONE);
                        } else {
                            tvSubmitHint.setVisibility(View.GONE);
                            viewLineBg.setVisibility(View.VISIBLE);
                            llSubmit.setVisibility(View.VISIBLE);
                        }
                        // -1 fetches every enabled meter in parallel before requesting the
                        // preview.
                        concatPreview(-1);
                    }
                }
            });
    }

    /**
     * True when every meter the price plan enables has a reading. For example, with only
     * electricity and gas enabled and no gas reading yet, the last line returns false. Disabled
     * meters never block.
     */
    private boolean isDeviceMeterSuccess() {
        if (TextUtils.isEmpty(dtoPreview.getMeter().getElecMeter()) && productBean.getProductPricePlanDTO().getElecSwitch()) {
            return false;
        }
        if (TextUtils.isEmpty(dtoPreview.getMeter().getColdWaterMeter()) && productBean.getProductPricePlanDTO().getColdwaterSwitch()) {
            return false;
        }
        if (TextUtils.isEmpty(dtoPreview.getMeter().getHotWaterMeter()) && productBean.getProductPricePlanDTO().getHotwaterSwitch()) {
            return false;
        }
        return !TextUtils.isEmpty(dtoPreview.getMeter().getGasMeter()) || !productBean.getProductPricePlanDTO().getGasSwitch();
    }

    public void setDeviceUnListener() {
        meterGas.deleteListener();
        meterHotWater.deleteListener();
        meterColdWater.deleteListener();
        meterEle.deleteListener();
    }

    /**
     * -1 stands for all meters. When a combined fetch fails, every view shows the error state, not
     * just the one that failed.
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
     * The device's current reading is preferred, and what the user typed is kept when the device
     * sends none. The final else handles gas and any other meter type.
     */
    private void deviceGetSuccess(CompanyEleWaterBean result) {
        if (result.getMeterType() == Constants.METER_ELEC) {
            meterEle.setSuccessData(result);
            dtoPreview.getMeter().setElecMeter(result.getDeviceMeterCur() != null ? result.getDeviceMeterCur().toString() : meterEle.getEditValue());
        } else if (result.getMeterType() == Constants.METER_HOT_WATER) {
            meterHotWater.setSuccessData(result);
            dtoPreview.getMeter().setHotWaterMeter(result.getDeviceMeterCur() != null ? result.getDeviceMeterCur().toString() : meterHotWater.getEditValue());
        } else if (result.getMeterType() == Constants.METER_COLD_WATER) {
            meterColdWater.setSuccessData(result);
            dtoPreview.getMeter().setColdWaterMeter(result.getDeviceMeterCur() != null ? result.getDeviceMeterCur().toString() : meterColdWater.getEditValue());
        } else {
            meterGas.setSuccessData(result);
            dtoPreview.getMeter().setGasMeter(result.getDeviceMeterCur() != null ? result.getDeviceMeterCur().toString() : meterGas.getEditValue());
        }
    }

    /**
     * Fills listOptions for the fee picker. If the request fails, the list stays empty and
     * feeDialog refuses to open.
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi().getFeeOptions()
            .subscribeOn(Schedulers.io())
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

    /**
     * Server-side bill items from the last successful preview. countPreview puts them at the head
     * of the bill before the custom fees.
     */
    List<FinishPreviewBean.ItemsBean> listBillItems = new ArrayList<>();

    /**
     * Rebuilds the whole bill list on every call rather than appending, so repeated edits never
     * duplicate items.
     */
    private void countPreview() {
        double total = 0;
        liveReletDTO.getEndBillItemsV4().clear();
        liveReletDTO.getEndBillItemsV4().addAll(listBillItems);
        for (CustomFeeBillDTO.ItemBean item : listConfig) {
            // Empty or zero amounts are skipped and add nothing to the total. A text that is not a
            // number yet, such as "-." while typing, is skipped too.
            double feeAmount;
            try {
                feeAmount = TextUtils.isEmpty(item.getFeeAmount()) ? 0 : Double.parseDouble(item.getFeeAmount());
            } catch (NumberFormatException e) {
                continue;
            }
            if (feeAmount != 0) {
                FinishPreviewBean.ItemsBean itemsBean = new FinishPreviewBean.ItemsBean();
                // Custom fees are dated today for both begin and end.
                itemsBean.setFeeBeginTime(new TimeDatePickerUtils().format2.format(new Date()));
                itemsBean.setFeeEndTime(new TimeDatePickerUtils().format2.format(new Date()));
                itemsBean.setFeeAmount(Double.parseDouble(item.getFeeAmount()));
                itemsBean.setFeeName(item.getFeeName());
                itemsBean.setParentName(item.getParentName());
                itemsBean.setFeeType(item.getFeeType());
                itemsBean.setParentType(item.getParentType());
                // Only nonzero, parseable amounts reach the total and the bill list.
                total = Constants.addDouble(itemsBean.getFeeAmount(), total);
                liveReletDTO.getEndBillItemsV4().add(itemsBean);
            }
        }
        // Example: payAmount 1200 with custom fees "50" and "-30" gives total 20 and price 1220.
        // With payAmount -100 the same fees give -80.
        price = Constants.addDouble(payAmount, total);
        InputMoney.setTextViewPlusMinusColor(mContext,tvPrice,Constants.priceFormat(price),price);
        InputMoney.setTextViewPlusMinusColor(mContext,priceLabel,"¥",price);
        // Zero counts as payable by the renter, and only a negative price shows the refund tip.
        if (price >= 0) {
            tvCountTip.setText("待租客支付");
        } else {
            tvCountTip.setText("待退款");
        }
    }

    /**
     * The dialog is created once and refilled with the current bill and price on each tap.
     */
    private void previewDialog() {
        if (dialogPreview == null) {
            dialogPreview = new BottomBillIPreviewDialog(this);
        }
        dialogPreview.setData(liveReletDTO.getEndBillItemsV4(), price).show();
    }


    /**
     * One handler covers submit, the fee picker, the bill preview, approval-document selection and
     * the five upload sections.
     */
    @OnClick({R.id.tv_next_sublet, R.id.lin_contract, R.id.tv_fee_add, R.id.lin_rent, R.id.lin_goods, R.id.lin_mater, R.id.lin_other, R.id.tv_count_tip, R.id.tv_submit_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_select:
                getSubmissionList();
                break;
            case R.id.tv_next_sublet://续租
                // Checks run in a fixed order and stop at the first failure: custom fees, then
                // meter readings, then the submission and refund-file rules, then contract, goods
                // and meter files.
                if (!Constants.isAllComplete(listConfig)) {
                    return;
                }
                if (!isDeviceMeterSuccess()) {
                    ToastUtils.showToast(getString(R.string.un_reading_device));
                    return;
                }
                // With both switches on, either a refund file or a chosen submission is enough.
                // Only both missing is rejected.
                if (productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() && productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && listFilesRent.isEmpty() && liveReletDTO.getSubmissionId() == null) {
                    ToastUtils.showToast("呈批件和结租说明文件，请确保至少上传一项");
                    return;
                }
                // With only the submission switch on, a submission is required.
                if (productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && liveReletDTO.getSubmissionId() == null && !productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch()) {
                    ToastUtils.showToast("请选择呈批件");
                    return;
                }
                // With only the file switch on, at least one refund file is required.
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
                // The files are rebuilt on each submit, in the order rent, contract, goods, mater,
                // other, so submitting twice does not double them.
                liveReletDTO.getEndFiles().clear();
                liveReletDTO.getEndFiles().addAll(listFilesRent);
                liveReletDTO.getEndFiles().addAll(listContractFiles);
                liveReletDTO.getEndFiles().addAll(listFilesGoods);
                liveReletDTO.getEndFiles().addAll(listFilesMater);
                liveReletDTO.getEndFiles().addAll(listFilesOther);
                // Meter readings are sent on only when the plan has devices.
                if (!productBean.getProductPricePlanDTO().isDeviceEmpty()) {
                    liveReletDTO.setMeter(dtoPreview.getMeter());
                }
                liveReletDTO.setActualRental(getIntent().getDoubleExtra("ActualPrice", 0));
                liveReletDTO.setSystemRental(getIntent().getDoubleExtra("roomPrice", 0));
                // Result code 1 is set before the next screen starts, and this screen is not
                // finished here.
                setResult(1);
                Intent intent = new Intent();
                intent.setClass(mContext, PersonContinueRentActivity.class);
                intent.putExtra("data", liveReletDTO);
                intent.putExtra("apartId", apartId);
                intent.putExtra("contractId", contractId);
                intent.putExtra("apartName", getIntent().getStringExtra("apartName"));
                intent.putExtra("renterName", getIntent().getStringExtra("renterName"));
                intent.putExtra("contractType", getIntent().getIntExtra("contractType", 0));
                intent.putExtra("periodType", getIntent().getIntExtra("periodType", 0));
                intent.putExtra("renterList", getIntent().getSerializableExtra("renterList"));
                intent.putExtra("NingQingStation", getIntent().getBooleanExtra("NingQingStation", false));
                intent.putExtra("outTime", tvEndTime.getText().toString());
                intent.putExtra("isOverDue", isOverdue);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.tv_count_tip:
                previewDialog();
                break;
            case R.id.tv_fee_add://添加费用
                feeDialog();
                break;
            case R.id.lin_contract:
                // The category is recorded first, because the upload result arrives later and is
                // filed under whatever fileType holds then.
                fileType = 2;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_rent:
                fileType = 1;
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
            case R.id.lin_other:
                fileType = 0;
                requestCameraAndStoragePermissions();
                break;
        }
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * Requests page 1 with 999 rows for the current shop and offers them in a single-choice
     * dialog.
     */
    private void getSubmissionList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getSubmissionList(1, 999, 1, ShopManager.shareInst.getCurrentShop().getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<SubmissionBean>>>() {
                @Override
                public void onNext(BaseResponse<PageInfo<SubmissionBean>> response) {
                    dismissDialog();
                    // Cleared before the result is checked, so an empty or failed response leaves
                    // no stale entries for onItemSelect.
                    listSubmission.clear();
                    if (response.isSuccess()) {
                        if (response.getData() == null || response.getData().getList() == null || response.getData().getList().isEmpty()) {
                            ToastUtils.showToast("没有可选呈批件");
                            return;
                        } else {
                            // Each submission becomes a dialog entry keyed by its id and labelled
                            // by its title. The parent key -1 marks entries with no parent.
                            response.getData().getList().forEach(e -> {
                                Customer.DicsBean bean = new Customer.DicsBean();
                                bean.setDicKey(e.getId());
                                bean.setDicValue(e.getTitle());
                                bean.setParentKey(-1);
                                listSubmission.add(bean);
                            });
                        }
                        if (customerDialog == null) {
                            customerDialog = new ItemSelectDialog(mContext, PersonOverdueContinueRentActivity.this, false);
                        }
                        customerDialog.show();
                        customerDialog.setTitle("呈批件");
                        customerDialog.setList(listSubmission);
                        // Marks the currently chosen submission, if any.
                        customerDialog.setSelId(liveReletDTO.getSubmissionId());

                    } else {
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

    /**
     * Lets the user pick a single image, and the result comes back through onActivityResult with
     * CHOOSE_REQUEST.
     */
    public void getPic() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isAndroidQTransform(true)
            .isOriginalImageControl(true)
            .minimumCompressSize(100)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .maxSelectNum(1)
            .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                // Only the first selection is used, which matches maxSelectNum(1). It is sent as
                // multipart field "fileName" with type image/jpg.
                File file = new File(selectList.get(0).getRealPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                uploadPic(body);
            }
        }
    }

    /**
     * Uploads the picked image and, on success, adds the returned file at the top of the list
     * chosen by fileType.
     */
    public void uploadPic(MultipartBody.Part body) {
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {

                @Override
                public void onNext(BaseResponse<PhotoBean> response) {
                    dismissDialog();
                    if (response.isSuccess()) {
                        // The new file gets the server's name and path, tagged with the current
                        // category code.
                        PersonContractDetialBean.FilesBean bean = new PersonContractDetialBean.FilesBean();
                        bean.setFileName(response.getData().getFileName());
                        bean.setFilePath(response.getData().getFilePath());
                        bean.setFileType(fileType);
                        if (fileType == 3) {
                            listFilesMater.add(0, bean);
                            materFileAdapter.notifyDataSetChanged();
                        } else if (fileType == 4) {
                            listFilesGoods.add(0, bean);
                            goodsFileAdapter.notifyDataSetChanged();
                        } else if (fileType == 1) {
                            listFilesRent.add(0, bean);
                            rentFileAdapter.notifyDataSetChanged();
                        } else if (fileType == 0) {
                            listFilesOther.add(0, bean);
                            otherFileAdapter.notifyDataSetChanged();
                        } else if (fileType == 2) {
                            listContractFiles.add(0, bean);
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

    /**
     * 弹出费用选择dialog
     */
    private void feeDialog() {
        // Without options from getFeeOptions there is nothing to choose, so the dialog does not
        // open.
        if (listOptions.isEmpty()) {
            ToastUtils.showToast("未获取到配置数据");
            return;
        }
        // Built once, and it keeps a reference to listOptions, so parent indexes stay valid as
        // long as that list is not replaced.
        if (dialog == null) {
            dialog = new BottomChoseFeeOptionDialog(mContext, listOptions);
            dialog.setSelectOptionListener((plusMinus, parentIndex, childIndex, option) -> {
                // A fee is a duplicate when both its parent type and its fee type match an
                // existing item, and then nothing is added.
                for (CustomFeeBillDTO.ItemBean item : listConfig) {
                    if (item.getParentType() == option.getParentKey() && item.getFeeType() == option.getDicKey()) {
                        ToastUtils.showToast(option.getDicValue() + " 已经选择");
                        return;
                    }
                }
                CustomFeeBillDTO.ItemBean bean = new CustomFeeBillDTO.ItemBean();
                bean.setPlusMinus(plusMinus);
                bean.setParentType(option.getParentKey());
                // parentIndex indexes listOptions, which is the same list the dialog was built
                // with.
                bean.setParentName(listOptions.get(parentIndex).getDicValue());
                bean.setFeeType(option.getDicKey());
                bean.setFeeName(option.getDicValue());
                // The new item has no amount yet. It enters the total only once the watcher in
                // initViews receives a nonzero value.
                listConfig.add(bean);
                configAdapter.notifyDataSetChanged();
            });
        }
        dialog.show();
    }

    /**
     * Builds the reading requests for concatPreview. -1 means every enabled meter; a value from 0
     * to 3 means that single meter type; anything else means none.
     */
    private List<Observable<?>> getObservableList(int type) {
        List<Observable<?>> list = new ArrayList<>();
        if (type == -1) {
            if (productBean.getProductPricePlanDTO().getGasSwitch()) {
                list.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_GAS));
            }
            if (productBean.getProductPricePlanDTO().getColdwaterSwitch()) {
                list.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_COLD_WATER));
            }
            if (productBean.getProductPricePlanDTO().getHotwaterSwitch()) {
                list.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_HOT_WATER));
            }
            if (productBean.getProductPricePlanDTO().getElecSwitch()) {
                list.add(RetrofitUitls.getApi().getEleWater(apartId, Constants.METER_ELEC));
            }
        } else {
            if (type >= 0 && type <= 3) {
                list.add(RetrofitUitls.getApi().getEleWater(apartId, type));
            }
        }
        // A placeholder keeps zip from receiving an empty source list. The cast in concatPreview
        // fails on it and is caught, so the zipped result is an empty list and no meter is
        // updated.
        if (list.isEmpty()) {
            list.add(Observable.just("-2"));
        }
        return list;
    }

    /**
     * Listeners are detached while results are written into the meter views and reattached
     * afterwards, so any text change caused here does not reach textChange and start another
     * preview.
     */
    private void setDeviceUi(List<BaseResponse<CompanyEleWaterBean>> data, int meterType) {
        setDeviceUnListener();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSuccess()) {
                deviceGetSuccess(data.get(i).getData());
            } else {
                // Reuses the requested type, so for -1 one failed response puts all four views in
                // error.
                deviceGetError(meterType);
            }
        }
        setDeviceListener();
    }

    /**
     * Fetches the needed meter readings in parallel, applies them, and requests the server preview
     * only once every enabled meter has a reading. On success it refreshes listBillItems and
     * payAmount and recomputes the totals.
     */
    private void concatPreview(int type) {
        // zip waits for every reading request, and any failure fails the whole step.
        Observable.zip(getObservableList(type), objects -> {
            List<BaseResponse<CompanyEleWaterBean>> list = new ArrayList<>();
            // Results are collected only up to the first element that is not a response. With the
            // "-2" placeholder the list stays empty.
            try {
                for (Object object : objects) {
                    list.add((BaseResponse<CompanyEleWaterBean>) object);
                }
            } catch (Exception e) {
                Log.i("", e.getMessage());
            }
            return list;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(e -> {
                ToastUtils.showToast(e.getMessage());
                deviceGetError(type);
            })
            .flatMap(data -> {
                setDeviceUi(data, type);
                if (!isDeviceMeterSuccess()) {
                    return Observable.error(new Throwable(""));
                }
                return Observable.just(new Object());
            })
            .observeOn(Schedulers.io())
            .flatMap(o -> {
                loadService.showCallback(LoadingCallback.class);
                return RetrofitUitls.getApi().contractFinishPreview(contractId, dtoPreview);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new BaseHttpSubscriber<BaseResponse<FinishPreviewBean>>() {
                @Override
                public void onNext(BaseResponse<FinishPreviewBean> response) {
                    // A failed response is sent to showErrorMessage with the server's message.
                    super.onNext(response);
                    if (response.isSuccess()) {
                        loadService.showSuccess();
                        listBillItems.clear();
                        listBillItems.addAll(response.getData().getItems());
                        payAmount = response.getData().getPayAmount();
                        countPreview();
                    } else {
                        showErrorMessage(new Throwable(response.getMessage()));
                    }
                }

                @Override
                public void showErrorMessage(Throwable e) {
                    if (isDeviceMeterSuccess()) {
                        loadService.showCallback(ErrorCallback.class);
                    }

                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.showToast(e.getMessage());
                    }
                }
            });
    }

    /**
     * recyclerView点击事件
     *
     * @param pos
     */
    @Override
    public void onItemClick(int pos, int type) {
        String filePath = "";
        if (type == 3) {
            filePath = listFilesMater.get(pos).getFilePath();
        } else if (type == 4) {
            filePath = listFilesGoods.get(pos).getFilePath();
        } else if (type == 1) {
            filePath = listFilesRent.get(pos).getFilePath();
        } else if (type == 0) {
            filePath = listFilesOther.get(pos).getFilePath();
        } else if (type == 2) {
            filePath = listContractFiles.get(pos).getFilePath();
        }
        // Only formats that RegrexUtils accepts open in the web preview; the rest get a toast.
        if (!RegrexUtils.isRightFormat(filePath)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", filePath);
        ActivityUtils.startActivity(intent);
    }

    /**
     * recyclerView 移除事件
     *
     * @param pos
     */
    @Override
    public void onItemRemove(int pos, int type) {
        if (type == 3) {
            listFilesMater.remove(pos);
            materFileAdapter.notifyDataSetChanged();
        } else if (type == 4) {
            listFilesGoods.remove(pos);
            goodsFileAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            listFilesRent.remove(pos);
            rentFileAdapter.notifyDataSetChanged();
        } else if (type == 0) {
            listFilesOther.remove(pos);
            otherFileAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            listContractFiles.remove(pos);
            contractFileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelect(Integer id) {
        if (id == null || id == -1) {
            liveReletDTO.setSubmissionId(null);
            tvSubmitSelect.setText("请选择");
            return;
        }
        // Matches the id against the loaded entries. An id not found leaves both the stored id and
        // the label unchanged.
        for (int i = 0; i < listSubmission.size(); i++) {
            if (id.equals(listSubmission.get(i).getDicKey())) {
                liveReletDTO.setSubmissionId(listSubmission.get(i).getDicKey());
                tvSubmitSelect.setText(listSubmission.get(i).getDicValue());
            }
        }
    }
}
