/*
 * Runs the first step of a contract's change-of-room flow. It collects the target room, a reason,
 * extra fee lines, attachments in five categories and an optional approval submission. It fetches
 * a settlement preview and the rent product settings from the server, and shows a running total of
 * the settlement amount plus the user's fees. On "next", checks the inputs against the product
 * switches, packs everything into roomBean and starts SignChangeRoomNextActivity. The activity's
 * fields hold the shared state: roomBean, feeList, listBillItems and the file lists that fileType
 * selects. Both the preview request and its retry view depend on contractId and loadService, which
 * initViews assigns from the intent.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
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
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FeeConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.EndBillItemsV4Item;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.OtherFeesItem;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.RoomBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.SubmissionBean;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BillListDialog;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.ErrorCallback;
import braneto.com.sighome.sigguanjia.person_contract.loadsir.LoadingCallback;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.CalendarUtil;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.InputMoney;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Serves as the click listener for all five file adapters and as the select listener for the
 * submission picker, so onItemClick, onItemRemove and onItemSelect receive callbacks from those
 * components.
 */
public class SignChangeRoomActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener, ItemSelectDialog.ItemSelectListener {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_chose_room)
    TextView tvChoseRoom;
    @BindView(R.id.tv_predict_price)
    TextView tvPredictPrice;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rv_fee_config)
    RecyclerView rvFeeConfig;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;
    @BindView(R.id.tv_money_label)
    TextView tvMoneyLabel;
    @BindView(R.id.rv_return_files)
    RecyclerView rvReturnFiles;
    @BindView(R.id.tv_contract_mark)
    TextView tvContractMark;
    @BindView(R.id.recycler_contract)
    RecyclerView recyclerContract;
    @BindView(R.id.tv_pay_must)
    TextView tvPayMust;
    @BindView(R.id.rv_other_files)
    RecyclerView rvOtherFiles;
    @BindView(R.id.tv_delivery_must)
    TextView tvDeliveryMust;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.recycler_mater)
    RecyclerView recyclerMater;
    @BindView(R.id.view_line_bg)
    View viewLineBg;
    @BindView(R.id.tv_submit_mark)
    TextView tvSubmitMark;
    @BindView(R.id.tv_sign_renter)
    TextView tvSignRenter;
    @BindView(R.id.tv_submit_select)
    TextView tvSubmitSelect;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.tv_rent_mark)
    TextView tvRentMark;
    @BindView(R.id.tv_submit_hint)
    TextView tvSubmitHint;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    /**
     * Picker for approval submissions; it is created lazily on the first successful submission
     * fetch and then reused.
     */
    private ItemSelectDialog customerDialog;

    /**
     * Accumulates the whole change request (target apartment, dates, reason, submission, fees,
     * files) that is handed to the next screen as the "roomBean" extra.
     */
    private RoomBean roomBean = new RoomBean();

    /**
     * Reason picker, created on first use; its callback writes both the label and roomBean's
     * reason, which checkToNext requires.
     */
    private BottomSelectDialog selectDialog;

    /**
     * Filled once in initData from a string-array resource; every reason dialog is given this same
     * list.
     */
    private List<Customer.DicsBean> reasonList = new ArrayList<>();

    BottomChoseFeeOptionDialog dialog;
    /**
     * Fee categories from getFeeOptions; while this list is empty, pressing add fee fetches it
     * instead of opening the dialog.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();

    /**
     * User-added fee lines, backing feeConfigAdapter; amounts are edited through the adapter and
     * summed by countPrice.
     */
    List<EndBillItemsV4Item> feeList = new ArrayList<>();

    FeeConfigAdapter feeConfigAdapter;

    FileItemRemoveAdapter addFilesAdapter;

    FileItemRemoveAdapter otherFilesAdapter;

    FileItemRemoveAdapter materFileAdapter;

    FileItemRemoveAdapter goodsFileAdapter;

    FileItemRemoveAdapter contractFileAdapter;

    /**
     * Category of the next uploaded picture, set by whichever add-file button was tapped; 0 to 4
     * select otherFiles, listFiles, listContractFiles, listFilesMater and listFilesGoods
     * respectively.
     */
    int fileType = 0;

    /**
     * One list per file category, each backing its own adapter and RecyclerView; the same type
     * numbers route uploads, removals and previews to the right list.
     */
    List<PersonContractDetialBean.FilesBean> listFiles = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> otherFiles = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesMater = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesGoods = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listContractFiles = new ArrayList<>();

    /**
     * Bill lines from the settlement preview, rebuilt on each successful preview response and
     * placed before feeList in the preview dialog and in the submitted items.
     */
    List<EndBillItemsV4Item> listBillItems = new ArrayList<>();

    /**
     * Last total computed by countPrice; the preview dialog shows it next to the items.
     */
    double price = 0;

    /**
     * Amount returned by the settlement preview, used as the base that countPrice adds the fee
     * lines to.
     */
    double payAmount = 0;

    BillListDialog dialogPreview;

    /**
     * Starts as an empty bean; checkToNext reads its product strategy settings, so those checks
     * assume getRentProduct has already succeeded.
     */
    RentProductBean productBean = new RentProductBean();

    private int contractId = 0;

    /**
     * Renters passed in by the caller, minus the one picked out as signRenter in initViews.
     */
    private List<RenterAddDTO> renters = new ArrayList<>();

    private RenterAddDTO signRenter;

    /**
     * Request body for every preview call; initViews sets its end operation to "2" before any
     * preview is requested.
     */
    private FinishPreviewDTO previewDTO = new FinishPreviewDTO();

    private LoadService<?> loadService;

    /**
     * Submission choices rebuilt on each fetch; onItemSelect resolves a picked id against this
     * list.
     */
    private List<Customer.DicsBean> listSubmission = new ArrayList<>();

    @Override
    public void initData() {
        //换房原因
        reasonList.addAll(ShopManager.shareInst.dataToList(getResources().getStringArray(R.array.LIST_CHANGE_REASON)));
        getFinishPreview();
    }

    @Override
    public void initViews() {
        setTitle("签约换房");

        // Set before the first preview request so that every request, including retries, carries
        // the same end operation.
        previewDTO.setEndOperate("2");

        // The caller must supply "renterList" as a serializable list of RenterAddDTO; it is cast
        // here without a check.
        renters.addAll((List<RenterAddDTO>) getIntent().getSerializableExtra("renterList"));

        // The intent's apartment and dates seed roomBean; picking a new room in onActivityResult
        // replaces the apartment id and the rent.
        roomBean.setApartId(getIntent().getIntExtra("apartId", 0));
        roomBean.setStartTime(getIntent().getStringExtra("startTime"));
        roomBean.setEndTime(getIntent().getStringExtra("endTime"));

        // The incoming files must be sorted into their lists before initFile wraps those lists in
        // adapters, so existing attachments show up immediately.
        initContractFiles();

        tvSignRenter.setText(getIntent().getStringExtra("renter"));

        // Picks the first renter whose type is 1 as the signing renter and takes it out of
        // renters; the break right after removal ends the iteration before the modified list is
        // traversed again.
        for (RenterAddDTO renterAddDTO : renters) {
            if (renterAddDTO.getRenterType() == 1) {
                this.signRenter = renterAddDTO;
                renters.remove(renterAddDTO);
                break;
            }
        }

        tvTip.append(getIntent().getStringExtra("apartName"));

        contractId = getIntent().getIntExtra("contractId", 0);

        rlNext = findViewById(R.id.rl_next);

        // Wraps rl_next in a load-state view that starts in the loading state; tapping the error
        // view runs getFinishPreview again.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(rlNext, view -> {
                    getFinishPreview();
                });

        initFee();

        initFile();

        // Product settings arrive asynchronously and drive which required-markers and submission
        // rows are shown.
        getRentProduct();
    }

    /**
     * Binds the fee lines to their adapter; every change the adapter reports triggers countPrice,
     * so the total follows each amount edit.
     */
    private void initFee() {
        feeConfigAdapter = new FeeConfigAdapter(this, feeList);
        rvFeeConfig.setAdapter(feeConfigAdapter);
        feeConfigAdapter.setListener(() -> {
            countPrice();
        });
    }

    /**
     * Splits the "files" extra by file type into the five category lists; files whose type is not
     * 0 to 4 are dropped, and nothing happens when the extra is missing or empty.
     */
    private void initContractFiles() {
        List<PersonContractDetialBean.FilesBean> filesList = (List<PersonContractDetialBean.FilesBean>) getIntent().getSerializableExtra("files");
        if (filesList != null && !filesList.isEmpty()) {
            for (PersonContractDetialBean.FilesBean filesBean : filesList) {
                if (filesBean.getFileType() == 1) {
                    listFiles.add(filesBean);
                } else if (filesBean.getFileType() == 0) {
                    otherFiles.add(filesBean);
                } else if (filesBean.getFileType() == 3) {
                    listFilesMater.add(filesBean);
                } else if (filesBean.getFileType() == 4) {
                    listFilesGoods.add(filesBean);
                } else if (filesBean.getFileType() == 2) {
                    listContractFiles.add(filesBean);
                }
            }
        }
    }

    /**
     * Creates one adapter per category list, all reporting to this activity, and attaches each to
     * its own vertical RecyclerView.
     */
    public void initFile() {
        addFilesAdapter = new FileItemRemoveAdapter(mContext, listFiles, this);
        otherFilesAdapter = new FileItemRemoveAdapter(mContext, otherFiles, this);
        materFileAdapter = new FileItemRemoveAdapter(mContext, listFilesMater, this);
        goodsFileAdapter = new FileItemRemoveAdapter(mContext, listFilesGoods, this);
        contractFileAdapter = new FileItemRemoveAdapter(mContext, listContractFiles, this);

        rvReturnFiles.setLayoutManager(new LinearLayoutManager(mContext));
        rvReturnFiles.setAdapter(addFilesAdapter);

        recyclerContract.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerContract.setAdapter(contractFileAdapter);

        rvOtherFiles.setLayoutManager(new LinearLayoutManager(mContext));
        rvOtherFiles.setAdapter(otherFilesAdapter);

        recyclerMater.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerMater.setAdapter(materFileAdapter);

        recyclerGoods.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerGoods.setAdapter(goodsFileAdapter);
    }

    /**
     * 获取租赁产品配置
     *
     */
    public void getRentProduct() {
        // Fetches the rent product configuration for the current shop on the io thread and handles
        // it on the main thread, with disposal tied to the activity lifecycle.
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        if (response.isSuccess()) {
                            productBean = response.getData();
                            // Each strategy switch shows or hides the required marker of its
                            // matching section, for example contract text and goods or energy
                            // attachments.
                            tvContractMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() ? View.VISIBLE : View.GONE);
                            tvPayMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndElewaFileSwitch() ? View.VISIBLE : View.GONE);
                            tvDeliveryMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getEndGoodsFileSwitch() ? View.VISIBLE : View.GONE);
                            tvSubmitMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() ? View.VISIBLE : View.GONE);
                            tvRentMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() ? View.VISIBLE : View.GONE);
                            // Three layouts: with both submission and refund-file switches on, the
                            // hint and submission row show and the divider hides; with submissions
                            // off, all three hide; with only submissions on, the divider and row
                            // show and the hint hides.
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


    @OnClick({R.id.tv_chose_room, R.id.lin_mater, R.id.lin_goods, R.id.tv_reason, R.id.lin_contract, R.id.tv_add_other_file,
            R.id.tv_add_contract_file, R.id.tv_fee_add, R.id.tv_count_tip, R.id.tv_next, R.id.tv_submit_select})
    public void onClick(View view) {
        // Each add-file target first records its category in fileType and then requests
        // permissions, which leads to the gallery; the upload result lands in the list matching
        // that category.
        switch (view.getId()) {
            case R.id.tv_chose_room:
                Intent intent = new Intent(mContext, ChoiceRoomActivity.class);
                // Request code 0 is used here, but onActivityResult picks the room branch by a
                // result code of 1 with data.
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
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
            case R.id.tv_reason:
                showReasonDialog();
                break;

            case R.id.tv_fee_add:
                feeAdd();
                break;

            case R.id.tv_count_tip:
                previewDialog();
                break;

            case R.id.tv_add_other_file:
                fileType = 0;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_add_contract_file:
                fileType = 1;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_next:
                // Validation failures already show a toast, so the click just stops here.
                if (!checkToNext()) {
                    return;
                }

                // Submitted bill items put the preview lines first and the user fees after them,
                // the same order the preview dialog shows.
                List<EndBillItemsV4Item> v4Items = new ArrayList<>();
                v4Items.addAll(listBillItems);
                v4Items.addAll(feeList);
                roomBean.setEndBillItemsV4(v4Items);

                // Files from all categories are merged into one list; each file keeps its own
                // fileType, so the categories stay distinct after the merge.
                List<PersonContractDetialBean.FilesBean> filesBeans = new ArrayList<>();
                filesBeans.addAll(listFiles);
                filesBeans.addAll(listContractFiles);
                filesBeans.addAll(listFilesGoods);
                filesBeans.addAll(listFilesMater);
                filesBeans.addAll(otherFiles);


                roomBean.setEndFiles(filesBeans);

                /**
                 * 开始日期在今天及以前则改为明天
                 */
                if (TimeUtils.compareTime(roomBean.getStartTime(), new TimeDatePickerUtils().format1.format(new Date()))) {
                    roomBean.setStartTime(new TimeDatePickerUtils().format1.format(CalendarUtil.getTomorrowDay()));

                    // The end time is checked against today with the same comparison and cleared
                    // only inside this branch, that is, only when the start time was also moved.
                    if (TimeUtils.compareTime(roomBean.getEndTime(), new TimeDatePickerUtils().format1.format(new Date()))) {
                        roomBean.setEndTime("");
                    }
                }

                // Period type comes from the caller (default 0), and tags always start empty for
                // the next step.
                roomBean.setChargePeriodType(getIntent().getIntExtra("periodType", 0));
                roomBean.setTags(new ArrayList<>());

                // Passes the contract identity, product settings, the assembled roomBean and the
                // renters on; the "renter" string from the incoming intent is forwarded unchanged
                // as "renterStr".
                Intent nextIntent = new Intent(this, SignChangeRoomNextActivity.class);
                nextIntent.putExtra("contractId", contractId);
                nextIntent.putExtra("contractType", getIntent().getIntExtra("contractType", 0));
                nextIntent.putExtra("NingQingStation", getIntent().getBooleanExtra("NingQingStation", false));
                nextIntent.putExtra("productBean", productBean);
                nextIntent.putExtra("roomBean", roomBean);
                nextIntent.putExtra("renters", (Serializable) renters);
                nextIntent.putExtra("signRenter", signRenter);
                nextIntent.putExtra("renterStr", getIntent().getStringExtra("renter"));
                startActivity(nextIntent);
                break;
            case R.id.tv_submit_select:
                getSubmissionList();
                break;
            default:
                break;
        }
    }


    /**
     * Loads approval submissions for the current shop, turns each into a dictionary entry (key is
     * the id, value the title, parent key -1) and opens the picker preselected with the current
     * submissionId.
     */
    private void getSubmissionList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getSubmissionList(1, 999, 1, ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<SubmissionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<SubmissionBean>> response) {
                        dismissDialog();
                        // The list is cleared before the success check, so a failed or empty
                        // response leaves no stale choices for onItemSelect to match.
                        listSubmission.clear();
                        if (response.isSuccess()) {
                            if (response.getData() == null || response.getData().getList() == null || response.getData().getList().isEmpty()) {
                                ToastUtils.showToast("没有可选呈批件");
                                return;
                            }
                            response.getData().getList().forEach(submissionBean -> {
                                Customer.DicsBean dicsBean = new Customer.DicsBean();
                                dicsBean.setDicKey(submissionBean.getId());
                                dicsBean.setDicValue(submissionBean.getTitle());
                                dicsBean.setParentKey(-1);
                                listSubmission.add(dicsBean);
                            });
                            // The picker is built once and refilled with the fresh list on each
                            // show.
                            if (customerDialog == null) {
                                customerDialog = new ItemSelectDialog(mContext, SignChangeRoomActivity.this, false);
                            }
                            customerDialog.show();
                            customerDialog.setTitle("呈批件");
                            customerDialog.setList(listSubmission);
                            customerDialog.setSelId(roomBean.getSubmissionId());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        // On network failure the waiting dialog is closed here, because onNext
                        // never runs.
                        dismissDialog();
                    }
                });
    }

    /**
     * Returns false at the first failed rule and shows its message; rules run in order: room,
     * reason, nonzero fee amounts, then the attachment rules driven by product switches.
     */
    private boolean checkToNext() {
        if (TextUtils.isEmpty(tvChoseRoom.getText())) {
            ToastUtils.showToast("请选择更换的房间号");
            return false;
        }

        if (TextUtils.isEmpty(roomBean.getReason())) {
            ToastUtils.showToast("请选择换房原因");
            return false;
        }

        if (!feeList.isEmpty()) {
            for (OtherFeesItem item : feeList) {
                // New fee lines start at 0.0, so every added fee must be edited before continuing;
                // an amount of exactly 0 fails even when intended.
                if (item.getFeeAmount() == 0) {
                    ToastUtils.showToast(String.format("请配置%s金额", item.getFeeName()));
                    return false;
                }
            }
        }

        /**
         * 呈批件和结租说明文件都开启，为“或”关系
         */
        if (productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() && productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && listFiles.isEmpty() && roomBean.getSubmissionId() == null) {
            ToastUtils.showToast("呈批件和结租说明文件，请确保至少上传一项");
            return false;
        }

        /**
         * 呈批件开启，结租说明文件关闭
         */
        if (productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch() && roomBean.getSubmissionId() == null && !productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch()) {
            ToastUtils.showToast("请选择呈批件");
            return false;
        }

        /**
         * 呈批件关闭，结租说明文件开启
         */
        if (productBean.getProductRentStrategyInfoDTO().getRefundFileSwitch() && listFiles.isEmpty() && !productBean.getProductRentStrategyInfoDTO().getRefundSubmissionSwitch()) {
            ToastUtils.showToast("请上传结租说明文件");
            return false;
        }

        if (productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() && listContractFiles.isEmpty()) {
            ToastUtils.showToast("请上传合同文本");
            return false;
        }

        if (productBean.getProductRentStrategyInfoDTO().getEndGoodsFileSwitch() && listFilesGoods.isEmpty()) {
            ToastUtils.showToast("请上传物品交割单");
            return false;
        }

        if (productBean.getProductRentStrategyInfoDTO().getEndElewaFileSwitch() && listFilesMater.isEmpty()) {
            ToastUtils.showToast("请上传能源明细表");
            return false;
        }

        return true;
    }

    /**
     * Lazily loads the fee categories; getFeeOptions opens the dialog itself once they arrive, so
     * a single tap either shows the dialog or fetches and then shows it.
     */
    private void feeAdd() {
        if (listOptions.isEmpty()) {
            getFeeOptions();
            return;
        }

        showFeeDialog();
    }

    /**
     * Builds the fee category dialog once; each selection is rejected if feeList already has a
     * line with the same parent type and fee type, otherwise a zero-amount line is appended and
     * only that inserted row is refreshed.
     */
    private void showFeeDialog() {
        if (dialog == null) {
            dialog = new BottomChoseFeeOptionDialog(mContext, listOptions)
                    .setSelectOptionListener((plusMinus, parentIndex, position, child) -> {
                        for (OtherFeesItem item : feeList) {
                            if (item.getParentType() == child.getParentKey() && item.getFeeType() == child.getDicKey()) {
                                ToastUtils.showToast(child.getDicValue() + " 已经选择");
                                return;
                            }
                        }
                        EndBillItemsV4Item item = new EndBillItemsV4Item();
                        item.setPlusMinus(plusMinus);
                        item.setParentType(child.getParentKey());
                        // The parent name is read by index from listOptions, so the dialog's
                        // parentIndex must refer to this same list.
                        item.setParentName(listOptions.get(parentIndex).getDicValue());
                        item.setFeeType(child.getDicKey());
                        item.setFeeName(child.getDicValue());
                        item.setFeeAmount(0.0);
                        feeList.add(item);
                        feeConfigAdapter.notifyItemInserted(feeList.size() - 1);
                    });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 with data is read as a room choice: name, rent and apartment id come
        // from its extras, and the rent is shown formatted as the expected price.
        if (resultCode == 1 && data != null) {
            tvChoseRoom.setText(data.getStringExtra("name"));
            roomBean.setSystemRental(data.getDoubleExtra("roomPrice", 0.0));
            tvPredictPrice.setText(Constants.priceFormat(roomBean.getSystemRental()));
            roomBean.setApartId(data.getIntExtra("id", 0));
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) { // 返回选择的照片
            // At most one picture can be picked in getPic, so only the first entry is uploaded, as
            // a multipart part named "fileName" with an image/jpg body.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                File file = new File(selectList.get(0).getRealPath());
                RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", file.getName(), body);
                uploadPic(part);
            }
        } else if (resultCode == 6) {
            finish();
        }
    }


    /**
     * The dialog callback sets the visible label and roomBean's reason together, so the check in
     * checkToNext sees what the user picked.
     */
    private void showReasonDialog() {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, position) -> {
                tvReason.setText(bean.getDicValue());
                roomBean.setReason(bean.getDicValue());
            });
        }
        selectDialog.setData(reasonList);
        selectDialog.show();
    }

    /**
     * Opens the gallery from this permission hook; fileType was already set by the tap that asked
     * for permissions.
     */
    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * 调用PictureSelector 相册
     */
    public void getPic() {
        // Single-image gallery, portrait, with original-image control; the result comes back to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)// 是否需要处理Android Q .jpeg格式
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads one picture and, on success, adds a file bean with the returned name and path to the
     * list chosen by fileType at response time, so it follows the last add button tapped.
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
                            PersonContractDetialBean.FilesBean filesBean = new PersonContractDetialBean.FilesBean();
                            filesBean.setFileName(response.getData().getFileName());
                            filesBean.setFilePath(response.getData().getFilePath());
                            filesBean.setFileType(fileType);
                            if (fileType == 1) {
                                listFiles.add(filesBean);
                                addFilesAdapter.notifyDataSetChanged();
                            } else if (fileType == 0) {
                                otherFiles.add(filesBean);
                                otherFilesAdapter.notifyDataSetChanged();
                            } else if (fileType == 3) {
                                listFilesMater.add(filesBean);
                                materFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 4) {
                                listFilesGoods.add(filesBean);
                                goodsFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 2) {
                                // Contract files are inserted at the head, so the newest shows
                                // first; the other categories append to the end.
                                listContractFiles.add(0, filesBean);
                                contractFileAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        // Besides the base handling, the error message itself is shown as a toast
                        // and the waiting dialog closes.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Replaces listOptions with the server's categories and opens the fee dialog; on failure the
     * dialog stays closed and listOptions stays empty, so the next tap fetches again.
     */
    public void getFeeOptions() {
        showWaitingDialog("获取配置中...");
        RetrofitUitls.getApi().getFeeOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            listOptions.clear();
                            listOptions.addAll(response.getData());
                            showFeeDialog();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Requests the settlement preview for contractId with previewDTO, showing the loading state
     * first and then success or the retryable error view.
     */
    public void getFinishPreview() {
        loadService.showCallback(LoadingCallback.class);
        RetrofitUitls.getApi().contractFinishPreview(contractId, previewDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<FinishPreviewBean>>() {
                    @Override
                    public void onNext(BaseResponse<FinishPreviewBean> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            loadService.showSuccess();

                            // Clearing first keeps retries and repeated previews from duplicating
                            // bill lines.
                            listBillItems.clear();

                            // Each preview item is copied field by field into an
                            // EndBillItemsV4Item so it can share lists with the user fees.
                            for (FinishPreviewBean.ItemsBean itemsBean : response.getData().getItems()) {
                                EndBillItemsV4Item item = new EndBillItemsV4Item();
                                item.setBillId(itemsBean.getBillId());
                                item.setPaidAmount(itemsBean.getPaidAmount());
                                item.setFeeName(itemsBean.getFeeName());
                                item.setCouponAmount(itemsBean.getCouponAmount());
                                item.setFeeDays(itemsBean.getFeeDays());
                                item.setDescription(itemsBean.getDescription());
                                item.setBelongPrepayment(itemsBean.getBelongPrepayment());
                                item.setParentName(itemsBean.getParentName());
                                item.setFeeType(itemsBean.getFeeType());
                                item.setParentType(itemsBean.getParentType());
                                item.setFeeAmount(itemsBean.getFeeAmount());
                                listBillItems.add(item);
                            }

                            // The server's pay amount becomes the base total; countPrice then adds
                            // the current fees on top.
                            payAmount = response.getData().getPayAmount();

                            countPrice();
                        } else {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        ToastUtils.showToast(throwable.getMessage());
                        loadService.showCallback(ErrorCallback.class);
                    }
                });
    }


    /**
     * Sums every fee amount through Constants.addDouble and adds payAmount. For example, fees of
     * 50 and 30 give 80, and with a payAmount of -200 the price is -120, so the refund styling and
     * tip apply; a price of 0 or more uses the to-be-paid styling.
     */
    private void countPrice() {
        double allFee = 0;

        for (EndBillItemsV4Item feeBean : feeList) {
            allFee = Constants.addDouble(feeBean.getFeeAmount(), allFee);
        }

        price = Constants.addDouble(payAmount, allFee);

        tvPrice.setText(InputMoney.changNumberTextSize(Constants.priceFormat(price)));

        if (price >= 0) {
            tvPrice.setTextColor(Color.parseColor("#FF5858"));
            tvMoneyLabel.setTextColor(Color.parseColor("#FF5858"));
            tvCountTip.setText("待租客支付");
        } else {
            tvPrice.setTextColor(Color.parseColor("#50D9D2"));
            tvMoneyLabel.setTextColor(Color.parseColor("#50D9D2"));
            tvCountTip.setText("待退款");
        }
    }

    /**
     * Shows every bill line and user fee with the current total; if no preview lines are loaded
     * yet, it requests the preview instead and the user must tap again.
     */
    private void previewDialog() {

        if (listBillItems.isEmpty()) {
            getFinishPreview();
            return;
        }

        if (dialogPreview == null) {
            dialogPreview = new BillListDialog(this);
        }
        List<EndBillItemsV4Item> v4Items = new ArrayList<>();
        v4Items.addAll(listBillItems);
        v4Items.addAll(feeList);
        dialogPreview.setData(v4Items, price).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_change_room;
    }

    /**
     * Looks up the file path in the list for the given type; an unknown type leaves the path
     * empty, and the path is previewed in a web view only if RegrexUtils accepts its format.
     */
    @Override
    public void onItemClick(int position, int type) {
        String path = "";
        if (type == 3) {
            path = listFilesMater.get(position).getFilePath();
        } else if (type == 4) {
            path = listFilesGoods.get(position).getFilePath();
        } else if (type == 1) {
            path = listFiles.get(position).getFilePath();
        } else if (type == 0) {
            path = otherFiles.get(position).getFilePath();
        } else if (type == 2) {
            path = listContractFiles.get(position).getFilePath();
        }

        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }

        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Removes the file at position from the list for its type and refreshes that list's adapter;
     * other types are ignored.
     */
    @Override
    public void onItemRemove(int position, int type) {
        if (type == 3) {
            listFilesMater.remove(position);
            materFileAdapter.notifyDataSetChanged();
        } else if (type == 4) {
            listFilesGoods.remove(position);
            goodsFileAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            listFiles.remove(position);
            addFilesAdapter.notifyDataSetChanged();
        } else if (type == 0) {
            otherFiles.remove(position);
            otherFilesAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            listContractFiles.remove(position);
            contractFileAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A null or -1 id clears the chosen submission and resets the label; otherwise the id is
     * matched against listSubmission by key, and if keys repeat the last match is kept.
     */
    @Override
    public void onItemSelect(Integer id) {
        if (id == null || id == -1) {
            roomBean.setSubmissionId(null);
            tvSubmitSelect.setText("请选择");
        } else {
            for (int i = 0; i < listSubmission.size(); i++) {
                if (id.equals(listSubmission.get(i).getDicKey())) {
                    roomBean.setSubmissionId(listSubmission.get(i).getDicKey());
                    tvSubmitSelect.setText(listSubmission.get(i).getDicValue());
                }
            }
        }
    }
}
