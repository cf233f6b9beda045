/*
 * Runs the screen that ends a person's rental contract. It gathers the end type, check-out date,
 * reason, extra fee lines, refund card, approval document and five groups of attached files into a
 * FinishDTO, then posts it. Contract facts arrive as intent extras. initViews loads end types, fee
 * options and product rules from the API, and compares today with the contract end date to decide
 * which end types are offered. Choosing a type or date asks the server for a bill preview.
 * countPreview merges that preview with manually added fee lines, and the sign of the total
 * decides whether the refund card row is usable. The product rule switches loaded by
 * getRentProduct decide which attachments contractFinish demands.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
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
import braneto.com.sighome.sigguanjia.dialog.BottomBillIPreviewDialog;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.RenterBankInfoDialog;
import braneto.com.sighome.sigguanjia.house.activity.RefundAccountActivity;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishTypeBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractIdBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.SubmissionBean;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.ErrorCallback;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.LoadingCallback;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.DateUtil;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.InputMoney;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.zxing.view.SwipeItemLayout;

/**
 * Acts as the click listener for all five file adapters (preview and remove) and as the selection
 * listener of the approval-document dialog opened from getSubmissionList.
 */
public class PersonSignEndRentActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener, ItemSelectDialog.ItemSelectListener {
    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;
    @BindView(R.id.tv_fee_add)
    TextView tvFeeAdd;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_renter)
    TextView tvRenter;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    //退款信息
    @BindView(R.id.lin_add_bank)
    LinearLayout linAddBank;
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    @BindView(R.id.tv_add_bank_title)
    TextView tvAddBankTitle;
    //结租原因
    @BindView(R.id.tv_reason)
    TextView tvReason;

    @BindView(R.id.tv_add_file)
    TextView tvAddFile;
    //上传图片
    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.tv_add_contract_file)
    TextView tvAddContractFile;
    @BindView(R.id.recycler_contract_files)
    RecyclerView recyclerContractFiles;
    @BindView(R.id.tv_contract_mark)
    TextView tvContractMark;
    @BindView(R.id.recycler_mater)
    RecyclerView recyclerMater;
    @BindView(R.id.tv_pay_must)
    TextView tvPayMust;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.tv_delivery_must)
    TextView tvDeliveryMust;

    @BindView(R.id.tv_submit_select)
    TextView tvSubmitSelect;

    @BindView(R.id.tv_submit_mark)
    TextView tvSubmitMark;
    @BindView(R.id.tv_rent_mark)
    TextView tvRentMark;
    @BindView(R.id.recycler_contract)
    RecyclerView recyclerContract;
    @BindView(R.id.tv_submit_hint)
    TextView tvSubmitHint;
    @BindView(R.id.view_line_bg)
    View viewLineBg;
    @BindView(R.id.tv_price_label)
    TextView priceLabel;
    /**
     * Renter id from the intent extras. It is passed to the refund-account screen and stamped onto
     * the returned bank card in setBankInfoView.
     */
    int renterId;
    RenterBankInfoDialog bankInfoDialog;
    /**
     * End types offered in the type dialog. getFinishType fills this list only with the server
     * types that match timeType.
     */
    List<Customer.DicsBean> list = new ArrayList<>();

    private LoadService<?> loadService;
    BottomSelectDialog selectType;
    /**
     * Request body for contractFinish. It is filled step by step by the type and reason dialogs,
     * the bank-card result, the submission selection and countPreview, and its files list is
     * rebuilt just before sending.
     */
    FinishDTO dto = new FinishDTO();


    BottomSelectDialog selectReason;
    /**
     * Reason options loaded from a string resource array. The chosen text itself, not its key, is
     * stored as the reason.
     */
    List<Customer.DicsBean> listReason = new ArrayList<>();

    AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    /**
     * Manually added fee lines. Each line's amount is the raw text typed in its row, so it can be
     * empty or only partly typed.
     */
    List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    BottomChoseFeeOptionDialog dialog;

    /**
     * Fee option tree from getFeeOptions. This same list instance is handed to the fee dialog, so
     * later refills through clear and addAll are seen by that dialog.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();

    FileItemRemoveAdapter addContractFilesAdapter;
    FileItemRemoveAdapter contractFileAdapter;
    FileItemRemoveAdapter addFilesAdapter;
    FileItemRemoveAdapter materFileAdapter;
    FileItemRemoveAdapter goodsFileAdapter;
    /**
     * Category of the next upload, set by the button that started the picker and read again when
     * the upload response arrives. Values 0 to 4 match the FilesBean fileType codes that
     * initContractFiles and the adapters' flagType use.
     */
    int fileType = 0;

    /**
     * The five file lists below each back one adapter and hold one fileType: 0 here, 1 in
     * listContractFilesNotComfrom, 2 in listContractFiles, 3 in listFilesMater, 4 in
     * listFilesGoods.
     */
    List<PersonContractDetialBean.FilesBean> listFiles = new ArrayList<>();

    List<PersonContractDetialBean.FilesBean> listContractFiles = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesMater = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesGoods = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listContractFilesNotComfrom = new ArrayList<>();

    int contractId = 0;
    /**
     * Request body for the bill preview. Its end type stays empty until a type is chosen, and
     * getFinishPreview does nothing until then.
     */
    FinishPreviewDTO dtoPreview = new FinishPreviewDTO();
    /**
     * Server-computed bill lines from the last successful preview. countPreview copies them into
     * the DTO before it appends the manual lines.
     */
    List<FinishPreviewBean.ItemsBean> listBillItems = new ArrayList<>();

    /**
     * Running total: the preview's payAmount plus the non-zero manual amounts. A negative total
     * means a refund is owed, which enables the bank row and makes isBackCardVal able to demand a
     * card.
     */
    double price = 0;
    double payAmount = 0;

    BottomBillIPreviewDialog dialogPreview;

    RentProductBean productBean = new RentProductBean();
    /**
     * Outcome of rentTimeAndType: 0 when today equals the contract end date, 1 when today is past
     * it, -1 when it is still ahead. It stays 0 if a date fails to parse.
     */
    int timeType = 0;
    /**
     * Approval documents from the last getSubmissionList call, in DicsBean form so
     * ItemSelectDialog can show them. onItemSelect looks ids up here.
     */
    private List<Customer.DicsBean> listSubmission = new ArrayList<>();
    private ItemSelectDialog customerDialog;

    @Override
    public void initViews() {
        setTitle("结租");
        // The refund bank row starts disabled. bankLinIsUsed enables it only after countPreview
        // finds a negative total.
        linAddBank.setEnabled(false);
        dtoPreview.setEndOperate("0");
        // The extras read here (renterId, apartName, renterName, endTime, contractId, and files in
        // initContractFiles) are what the caller must supply. The end time text must parse with
        // format1, otherwise rentTimeAndType keeps timeType at 0.
        renterId = getIntent().getIntExtra("renterId", 0);
        tvRoomName.setText(getIntent().getStringExtra("apartName"));
        tvRenter.setText(getIntent().getStringExtra("renterName"));
        tvEndTime.setText(getIntent().getStringExtra("endTime"));
        contractId = getIntent().getIntExtra("contractId", 0);

        initContractFiles();
        String[] reason = getResources().getStringArray(R.array.LIST_CHANGE_REASON);
        listReason.addAll(ShopManager.shareInst.dataToList(reason));
        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        configAdapter.setNewInstance(listConfig);
        // Every keystroke in a fee row stores the text and recomputes the total, so the price
        // label follows typing.
        configAdapter.setWatcherChangedListener((position, value) -> {
            listConfig.get(position).setFeeAmount(value);
            countPreview();
        });
        // Deleting a row shifts later positions down. countPreview runs before the refresh so that
        // the DTO and the total already exclude the removed line.
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listConfig.remove(position);
                countPreview();
                configAdapter.notifyDataSetChanged();
            }
        });

        addFilesAdapter = new FileItemRemoveAdapter(mContext, listFiles, this);
        recyclerFiles.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFiles.setAdapter(addFilesAdapter);

        // Each adapter gets the same list object that uploadPic, onItemRemove and contractFinish
        // work on, so changing the list and then notifying is enough to update the screen.
        addContractFilesAdapter = new FileItemRemoveAdapter(mContext, listContractFilesNotComfrom, this);
        recyclerContractFiles.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerContractFiles.setAdapter(addContractFilesAdapter);

        contractFileAdapter = new FileItemRemoveAdapter(mContext, listContractFiles, this);
        recyclerContract.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerContract.setAdapter(contractFileAdapter);

        materFileAdapter = new FileItemRemoveAdapter(mContext, listFilesMater, this);
        recyclerMater.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerMater.setAdapter(materFileAdapter);

        goodsFileAdapter = new FileItemRemoveAdapter(mContext, listFilesGoods, this);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerGoods.setAdapter(goodsFileAdapter);

        // Only the rlNext area shows loading and error states. It starts in loading, and a reload
        // tap repeats the preview request.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(rlNext, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        getFinishPreview();
                    }
                });

        // These requests run asynchronously. Their results come back on the main thread only after
        // initViews returns, so getFinishType's filter already sees the timeType that
        // rentTimeAndType sets below.
        getFinishType();
        getFeeOptions();
        rentTimeAndType();
        getRentProduct();
    }

    private void initContractFiles() {
        // Sorts the contract's existing files from the intent into the five per-type lists. A
        // missing or empty extra leaves all lists empty, and a fileType outside 0 to 4 is dropped.
        List<PersonContractDetialBean.FilesBean> files = (List<PersonContractDetialBean.FilesBean>) getIntent().getSerializableExtra("files");
        if (files == null || files.isEmpty()) {
            return;
        }
        for (PersonContractDetialBean.FilesBean bean : files) {
            if (bean.getFileType() == 0) {
                listFiles.add(bean);
            } else if (bean.getFileType() == 1) {
                listContractFilesNotComfrom.add(bean);
            } else if (bean.getFileType() == 3) {
                listFilesMater.add(bean);
            } else if (bean.getFileType() == 4) {
                listFilesGoods.add(bean);
            } else if (bean.getFileType() == 2) {
                listContractFiles.add(bean);
            }
        }
    }

    /**
     * 选择正常结租或者提前结租
     */
    private void rentTimeAndType() {
        try {
            // Today is formatted and parsed back through format1 so that both dates are cut to
            // format1's precision before the equality test. For example, if format1 holds only the
            // date, any time today equals an end date of today.
            Date now = (Date) new TimeDatePickerUtils().format1.parseObject(new TimeDatePickerUtils().format1.format(new Date()));
            Date end = (Date) new TimeDatePickerUtils().format1.parseObject(tvEndTime.getText().toString());
            // When today is the end date, the check-out date is fixed to the end date and cannot
            // be edited.
            if (now.equals(end)) {
                tvRentTime.setEnabled(false);
                tvRentTime.setText(tvEndTime.getText());
                timeType = 0;
            } else if (now.after(end)) {
                timeType = 1;
            } else {
                timeType = -1;
            }
        } catch (ParseException e) {
            // On a parse failure timeType keeps its previous value, which is 0 on first use, so
            // only end type 0 is offered.
            Log.i("", "");
        }
    }

    /**
     * Loads all end types and keeps only those allowed for timeType. Type 0 is kept when today is
     * the end date, type 3 when today is past it, and types 1 and 2 when the end date is still
     * ahead.
     */
    public void getFinishType() {
        RetrofitUitls.getApi().finishType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FinishTypeBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FinishTypeBean>> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            for (FinishTypeBean bean : response.getData()) {
                                // Example: with the end date ahead (timeType -1) and server types
                                // 0, 1, 2 and 3, only 1 and 2 reach the dialog list.
                                if ((timeType == 0 && bean.getType() == 0) || (timeType == 1 && bean.getType() == 3) || (timeType == -1 && (bean.getType() == 1 || bean.getType() == 2))) {
                                    list.add(new Customer.DicsBean(bean.getType(), bean.getName()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Replaces the fee option tree on success. On failure the list keeps its old contents, and
     * toFeeDialog refuses to open while the list is empty.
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
     * Loads the current shop's product rules. The switches decide which required markers are shown
     * here, and contractFinish reads the same switches to decide what must be present before it
     * submits.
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
                            tvContractMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() ? View.VISIBLE : View.GONE);
                            tvPayMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndElewaFileSwitch() ? View.VISIBLE : View.GONE);
                            tvDeliveryMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndGoodsFileSwitch() ? View.VISIBLE : View.GONE);
                            tvSubmitMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() ? View.VISIBLE : View.GONE);
                            tvRentMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() ? View.VISIBLE : View.GONE);

                            // When both the submission and the refund-file switches are on, the
                            // hint says either one is enough. With submission off, the whole
                            // submission block is hidden. With only submission on, the block shows
                            // with a divider and no hint.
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
                        }
                    }
                });
    }

    @OnClick({R.id.tv_type, R.id.tv_rent_time, R.id.tv_finish, R.id.tv_fee_add, R.id.lin_add_bank, R.id.tv_count_tip, R.id.tv_reason, R.id.lin_contract, R.id.tv_add_file, R.id.tv_add_contract_file, R.id.lin_mater, R.id.lin_goods, R.id.tv_submit_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                showChangeDialog();
                break;
            case R.id.tv_rent_time:
                showViewRentTime();
                break;
            case R.id.tv_finish:
                contractFinish();
                break;
            case R.id.lin_add_bank:
                Intent intentRefund = new Intent(mContext, RefundAccountActivity.class);
                // Passes the id of the card already chosen, or 0 if none, so the account screen
                // can preselect it. The result returns through onActivityResult with request and
                // result code 101.
                intentRefund.putExtra("bankId", dto == null || dto.getBankCardDTO() == null || dto.getBankCardDTO().getId() == null ? 0 : dto.getBankCardDTO().getId());
                intentRefund.putExtra("renterId", renterId);
                ActivityUtils.startActivityForResult(this, intentRefund, 101);
                break;
            case R.id.tv_fee_add:
                toFeeDialog();
                break;
            case R.id.tv_count_tip:
                previewDialog();
                break;
            case R.id.tv_reason:
                showReasonDialog();
                break;
            case R.id.lin_contract:
                // Each attachment button sets fileType before the permission request. The picker
                // opens later from hasPermissions, and the upload result is filed under this
                // value.
                fileType = 2;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_add_file:
                fileType = 0;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_add_contract_file:
                fileType = 1;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_mater:
                fileType = 3;
                requestCameraAndStoragePermissions();
                break;
            case R.id.lin_goods:
                fileType = 4;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_submit_select:
                getSubmissionList();
                break;

        }
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * Fetches approval documents for the current shop with the fixed arguments 1, 999, 1, converts
     * them into dialog items and opens the selection dialog with the current choice preselected.
     */
    private void getSubmissionList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getSubmissionList(1, 999, 1, ShopManager.shareInst.getCurrentShop().getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<SubmissionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<SubmissionBean>> response) {
                        dismissDialog();
                        // The old list is cleared before the result is checked. On an empty result
                        // the user is told none are available and no dialog opens.
                        listSubmission.clear();
                        if (response.isSuccess()) {
                            if (response.getData() == null || response.getData().getList() == null || response.getData().getList().isEmpty()) {
                                ToastUtils.showToast("没有可选呈批件");
                                return;
                            }
                            response.getData().getList().forEach(bean -> {
                                Customer.DicsBean dicsBean = new Customer.DicsBean();
                                dicsBean.setDicKey(bean.getId());
                                dicsBean.setDicValue(bean.getTitle());
                                // A parent key of -1 marks each entry as a top-level item for the
                                // selection dialog.
                                dicsBean.setParentKey(-1);
                                listSubmission.add(dicsBean);
                            });
                            // The dialog is created once and reused. Its list and selection are
                            // reset on every open.
                            if (customerDialog == null) {
                                customerDialog = new ItemSelectDialog(mContext, PersonSignEndRentActivity.this, false);
                            }
                            customerDialog.show();
                            customerDialog.setTitle("呈批件");
                            customerDialog.setList(listSubmission);
                            customerDialog.setSelId(dto.getSubmissionId());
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
     * Opens the fee option dialog, which is built once around listOptions. A picked option is
     * added as a new fee line unless a line with the same parent type and fee type already exists.
     */
    private void toFeeDialog() {
        if (listOptions.isEmpty()) {
            ToastUtils.showToast("未获取到配置数据");
            return;
        }
        if (dialog == null) {
            dialog = new BottomChoseFeeOptionDialog(mContext, listOptions);
            dialog.setSelectOptionListener((plusMinus, optionPosition, position, bean) -> {
                for (CustomFeeBillDTO.ItemBean itemBean : listConfig) {
                    if (itemBean.getParentType() == bean.getParentKey() && itemBean.getFeeType() == bean.getDicKey()) {
                        ToastUtils.showToast(bean.getDicValue() + " 已经选择");
                        return;
                    }
                }
                // A new line has no amount yet, so countPreview skips it and the total stays the
                // same until an amount is typed.
                CustomFeeBillDTO.ItemBean itemBean = new CustomFeeBillDTO.ItemBean();
                itemBean.setPlusMinus(plusMinus);
                itemBean.setParentType(bean.getParentKey());
                itemBean.setParentName(listOptions.get(optionPosition).getDicValue());
                itemBean.setFeeType(bean.getDicKey());
                itemBean.setFeeName(bean.getDicValue());
                listConfig.add(itemBean);
                configAdapter.notifyDataSetChanged();
            });
        }
        dialog.show();
    }

    /**
     * Type choice sets both request bodies and fixes the check-out date. Types 0 and 2 use the
     * contract end date, type 3 uses today, and any other type unlocks the field and clears it so
     * the user must pick a date.
     */
    private void showChangeDialog() {
        if (selectType == null) {
            selectType = new BottomSelectDialog(this, (bean, index) -> {
                tvType.setText(bean.getDicValue());
                dto.setFinishType(bean.getDicKey());
                dtoPreview.setEndType(bean.getDicKey() + "");
                if (bean.getDicKey() == 2 || bean.getDicKey() == 0) {
                    tvRentTime.setEnabled(false);
                    tvRentTime.setText(tvEndTime.getText());
                } else if (bean.getDicKey() == 3) {
                    tvRentTime.setEnabled(false);
                    tvRentTime.setText(new TimeDatePickerUtils().format1.format(new Date()));
                } else {
                    tvRentTime.setEnabled(true);
                    tvRentTime.setText("");
                }
                // Runs even when the date was just cleared. In that case getFinishPreview stops at
                // its empty-date check.
                getFinishPreview();
            });
        }
        selectType.setData(list);
        selectType.show();
    }

    private void showReasonDialog() {
        if (selectReason == null) {
            selectReason = new BottomSelectDialog(this, (bean, index) -> {
                tvReason.setText(bean.getDicValue());
                dto.setReason(bean.getDicValue());
            });
        }
        selectReason.setData(listReason);
        selectReason.show();
    }

    public void showViewRentTime() {
        // A finish type of -1 is treated as no type chosen yet.
        if (dto.getFinishType() == -1) {
            ToastUtils.showToast(getString(R.string.tip_end_rent_type));
            return;
        }
        TimeDatePickerUtils timeDatePickerUtils = new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
            tvRentTime.setText(new TimeDatePickerUtils().format1.format(date));
            getFinishPreview();
        });

        // Only finish type 1 opens a picker, limited to the range from today to the day before the
        // contract end date. Other types keep the field disabled, with the date set in
        // showChangeDialog.
        if (dto.getFinishType() == 1) {
            timeDatePickerUtils.setTimeDurationShow(mContext,
                    new TimeDatePickerUtils().format1.format(new Date()),
                    DateUtil.getYesterday((tvEndTime.getText().toString())));
        }
    }

    /**
     * Greys out and disables the refund row when no refund is owed. When a refund is owed and a
     * card is set, it shows the card name, four asterisks and the last four digits of the number,
     * otherwise the add label.
     */
    private void bankLinIsUsed(boolean isUsed) {
        tvAddBank.setTextColor(isUsed ? 0xFF999999 : 0xFFCCCCCC);
        tvAddBankTitle.setTextColor(isUsed ? 0xFF333333 : 0xFFCCCCCC);
        linAddBank.setEnabled(isUsed);
        tvAddBank.setText(isUsed && dto.getBankCardDTO() != null ? String.format("%s****%s", dto.getBankCardDTO().getBankcardName(), dto.getBankCardDTO().getBankcardNum().substring(dto.getBankCardDTO().getBankcardNum().length() - 4)) : "添加");
    }

    /**
     * Opens the gallery for a single image. The pick comes back in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void getPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕竖屏模式
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads one picked image. On success it adds a FilesBean with the server's name and path to
     * the list matching fileType, and type 2 goes to the front of its list rather than the end.
     */
    public void uploadPic(MultipartBody.Part part) {
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            PersonContractDetialBean.FilesBean bean = new PersonContractDetialBean.FilesBean();
                            bean.setFileName(response.getData().getFileName());
                            bean.setFilePath(response.getData().getFilePath());
                            bean.setFileType(fileType);

                            if (fileType == 0) {
                                listFiles.add(bean);
                                addFilesAdapter.notifyDataSetChanged();
                            } else if (fileType == 1) {
                                listContractFilesNotComfrom.add(bean);
                                addContractFilesAdapter.notifyDataSetChanged();
                            } else if (fileType == 3) {
                                listFilesMater.add(bean);
                                materFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 4) {
                                listFilesGoods.add(bean);
                                goodsFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 2) {
                                listContractFiles.add(0, bean);
                                contractFileAdapter.notifyDataSetChanged();
                            }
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
     * Returns true when a card is required but incomplete: the total is negative, the product's
     * required-card switch is on, and the card is missing or any of its number, bank name, holder
     * or branch is empty. With a zero or positive total it always returns false.
     */
    private boolean isBackCardVal() {
        if (price < 0 && productBean != null && productBean.getProductRentStrategyInfoDTO().getRefundBankCardRequiredSwitch()) {
            return dto.getBankCardDTO() == null || TextUtils.isEmpty(dto.getBankCardDTO().getBankcardNum())
                    || TextUtils.isEmpty(dto.getBankCardDTO().getBankcardName()) || TextUtils.isEmpty(dto.getBankCardDTO().getCardHolder()) ||
                    TextUtils.isEmpty(dto.getBankCardDTO().getBranchName());
        }
        return false;
    }

    /**
     * 结租
     */
    private void contractFinish() {
        // The checks run in a fixed order and stop at the first failure with one toast. The fee
        // lines are checked first, through Constants.isAllComplete, and that branch returns
        // without a toast of its own here.
        if (!Constants.isAllComplete(listConfig)) {
            return;
        }
        if (dto.getFinishType() == -1) {
            ToastUtils.showToast("请选择结租类型");
            return;
        }
        if (TextUtils.isEmpty(tvRentTime.getText())) {
            ToastUtils.showToast("请选择退租时间");
            return;
        }
        if (isBackCardVal()) {
            ToastUtils.showToast("请选择退款账号");
            return;
        }
        if (TextUtils.isEmpty(dto.getReason())) {
            ToastUtils.showToast("请选择结租原因");
            return;
        }
        // The refund-file and submission rules work together. With both switches on, either an
        // uploaded type-1 file or a chosen submission is enough. With only one switch on, that one
        // item is required.
        if (productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() && productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && listContractFilesNotComfrom.isEmpty() && dto.getSubmissionId() == null) {
            ToastUtils.showToast("呈批件和结租说明文件，请确保至少上传一项");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && dto.getSubmissionId() == null && !productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch()) {
            ToastUtils.showToast("请选择呈批件");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() && listContractFilesNotComfrom.isEmpty() && !productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch()) {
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


        // The file list is rebuilt from all five lists on every attempt, so a failed submit
        // followed by edits never sends duplicate or removed files.
        dto.setCheckOutTime(tvRentTime.getText().toString());
        dto.getFiles().clear();
        dto.getFiles().addAll(listContractFilesNotComfrom);
        dto.getFiles().addAll(listContractFiles);
        dto.getFiles().addAll(listFilesGoods);
        dto.getFiles().addAll(listFilesMater);
        dto.getFiles().addAll(listFiles);
        showWaitingDialog("数据加载中...");
        RetrofitUitls.getApi().contractFinish(contractId, dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractIdBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractIdBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()) {
                            // On success the activity sets result 1, opens the success screen with
                            // the contract id, closes itself and posts event code 10000.
                            setResult(1);
                            Intent intent = new Intent(mContext, PersonEndRentSueessActivity.class);
                            intent.putExtra("contractId", contractId);
                            ActivityUtils.startActivity(intent);
                            ActivityUtils.finishActivity(PersonSignEndRentActivity.class);
                            EventBusUtils.sendEvent(10000, null);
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
    }


    /**
     * Requests the server bill for the chosen end type and check-out date, then hands payAmount
     * and the items to countPreview. Without a type or a date it stops after showing the loading
     * state, and that area stays in loading until a later call.
     */
    public void getFinishPreview() {
        loadService.showCallback(LoadingCallback.class);
        if (TextUtils.isEmpty(dtoPreview.getEndType())) {
            return;
        }
        if (TextUtils.isEmpty(tvRentTime.getText())) {
            return;
        }
        dtoPreview.setCheckOutTime(tvRentTime.getText().toString());
        RetrofitUitls.getApi().contractFinishPreview(contractId, dtoPreview)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<FinishPreviewBean>>() {
                    @Override
                    public void onNext(BaseResponse<FinishPreviewBean> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            loadService.showSuccess();
                            listBillItems.clear();
                            listBillItems.addAll(response.getData().getItems());
                            payAmount = response.getData().getPayAmount();
                            countPreview();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                        loadService.showCallback(ErrorCallback.class);
                    }
                });
    }

    /**
     * Rebuilds the DTO's end bill items as the preview items plus each manual line with a non-zero
     * amount, and sums the total. For example, payAmount 1200 with lines "-300" and "50" gives
     * 1200 + (-300) + 50 = 950, so the label says the tenant pays; payAmount 200 with a line
     * "-500" gives -300, so the label says refund due and the bank row is enabled.
     */
    private void countPreview() {
        double configTotal = 0.00;
        dto.getEndBillItemsV4().clear();
        dto.getEndBillItemsV4().addAll(listBillItems);
        for (CustomFeeBillDTO.ItemBean itemBean : listConfig) {
            // Blank or zero amounts are skipped, and so is a text that is not a number yet, such
            // as "-." while typing.
            double amount;
            try {
                amount = TextUtils.isEmpty(itemBean.getFeeAmount()) ? 0 : Double.parseDouble(itemBean.getFeeAmount());
            } catch (NumberFormatException e) {
                continue;
            }
            if (amount == 0) {
                continue;
            }
            FinishPreviewBean.ItemsBean bean = new FinishPreviewBean.ItemsBean();
            // Manual lines have no period of their own, so both their begin and end are stamped
            // with today in format2.
            bean.setFeeBeginTime(new TimeDatePickerUtils().format2.format(new Date()));
            bean.setFeeEndTime(new TimeDatePickerUtils().format2.format(new Date()));
            bean.setFeeAmount(Double.parseDouble(itemBean.getFeeAmount()));
            bean.setFeeName(itemBean.getFeeName());
            bean.setParentName(itemBean.getParentName());
            bean.setFeeType(itemBean.getFeeType());
            bean.setParentType(itemBean.getParentType());
            // Each amount is summed with its own typed sign through Constants.addDouble. The
            // line's plusMinus flag does not take part in this sum.
            configTotal = Constants.addDouble(bean.getFeeAmount(), configTotal);
            dto.getEndBillItemsV4().add(bean);
        }
        price = Constants.addDouble(payAmount, configTotal);
        InputMoney.setTextViewPlusMinusColor(mContext, tvPrice, Constants.priceFormat(price), price);
        // Both the amount and the currency symbol are coloured by the sign of the same price.
        InputMoney.setTextViewPlusMinusColor(mContext, priceLabel, "¥", price);
        bankLinIsUsed(price < 0);
        if (price >= 0) {
            tvCountTip.setText("待租客支付");
        } else {
            tvCountTip.setText("待退款");
        }
    }

    /**
     * The dialog is built once. Each open passes the current DTO bill items and total, so it
     * reflects the last countPreview run.
     */
    private void previewDialog() {
        if (dialogPreview == null) {
            dialogPreview = new BottomBillIPreviewDialog(this);
        }
        dialogPreview.setData(dto.getEndBillItemsV4(), price).show();
    }

    /**
     * Accepts a card from the account screen only if it has a number of at least six characters
     * and a bank name; otherwise the previous card stays. The accepted card is tied to this renter
     * and stored in the DTO.
     */
    private void setBankInfoView(FeeBillPayDTO.BankCardBean bean) {
        if (bean == null || bean.getBankcardNum() == null || bean.getBankcardNum().length() < 6 || bean.getBankcardName() == null) {
            return;
        }
        bean.setRenterId(renterId);
        bean.setBankcardId(bean.getId());
        dto.setBankCardDTO(bean);

        // Bank names longer than ten characters are cut to ten plus an ellipsis. For example,
        // "ABCDEFGHIJKL" with number ending 1234 shows "ABCDEFGHIJ...****1234".
        tvAddBank.setText(String.format("%s****%s", bean.getBankcardName().length() > 10 ? (bean.getBankcardName().substring(0, 10) + "...") : bean.getBankcardName(), bean.getBankcardNum().substring(bean.getBankcardNum().length() - 4)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked image is uploaded, since the picker allows one. It is sent as the
        // "fileName" form part with media type image/jpg.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (!localMedia.isEmpty()) {
                File file = new File(localMedia.get(0).getRealPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);
                uploadPic(part);
            }
        } else if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                setBankInfoView((FeeBillPayDTO.BankCardBean) data.getSerializableExtra("bankCard"));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_sign_end_rent;
    }

    /**
     * Maps flagType to the same list that backs the adapter, then opens the file's path in the web
     * preview. A path that RegrexUtils rejects, including the empty default for an unknown
     * flagType, only shows a toast.
     */
    @Override
    public void onItemClick(int position, int flagType) {
        String fileUrl = "";
        if (flagType == 3) {
            fileUrl = listFilesMater.get(position).getFilePath();
        } else if (flagType == 4) {
            fileUrl = listFilesGoods.get(position).getFilePath();
        } else if (flagType == 1) {
            fileUrl = listContractFilesNotComfrom.get(position).getFilePath();
        } else if (flagType == 0) {
            fileUrl = listFiles.get(position).getFilePath();
        } else if (flagType == 2) {
            fileUrl = listContractFiles.get(position).getFilePath();
        }
        if (!RegrexUtils.isRightFormat(fileUrl)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", fileUrl);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, int flagType) {
        if (flagType == 3) {
            listFilesMater.remove(position);
            materFileAdapter.notifyDataSetChanged();
        } else if (flagType == 4) {
            listFilesGoods.remove(position);
            goodsFileAdapter.notifyDataSetChanged();
        } else if (flagType == 1) {
            listContractFilesNotComfrom.remove(position);
            addContractFilesAdapter.notifyDataSetChanged();
        } else if (flagType == 0) {
            listFiles.remove(position);
            addFilesAdapter.notifyDataSetChanged();
        } else if (flagType == 2) {
            listContractFiles.remove(position);
            contractFileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelect(Integer id) {
        // A null or -1 id clears the choice and restores the placeholder text. Any other id is
        // matched against listSubmission, and an id that is not found leaves the previous choice
        // unchanged.
        if (id == null || id == -1) {
            dto.setSubmissionId(null);
            tvSubmitSelect.setText("请选择");
        } else {
            for (int i = 0; i < listSubmission.size(); i++) {
                if (id.equals(listSubmission.get(i).getDicKey())) {
                    dto.setSubmissionId(listSubmission.get(i).getDicKey());
                    tvSubmitSelect.setText(listSubmission.get(i).getDicValue());
                }
            }
        }
    }
}
