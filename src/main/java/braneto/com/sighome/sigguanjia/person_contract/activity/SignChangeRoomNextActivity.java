/*
 * Collects the second step of a room-change signing: rent, charge period, lease end, co-renters,
 * extra fees, attachments, tags, promotion and company discount. All of it goes into the RoomBean
 * passed in by the previous screen. Every price, date, period, switch, promotion or discount
 * change runs rentDurationCount, which re-checks the promotion, asks the server for the
 * promotional price and rewrites the deposit. Submitting runs checkData, fills the remaining
 * fields, asks the server which audits apply, confirms with the user when any do, posts the change
 * and picks the next screen from the audit flags and the signing mode.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.dialog.BottomBreakDialog;
import braneto.com.sighome.sigguanjia.dialog.FavourableSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.MiddleIconDialog;
import braneto.com.sighome.sigguanjia.dialog.OperatorDialog;
import braneto.com.sighome.sigguanjia.dialog.SignBillPreviewDialog;
import braneto.com.sighome.sigguanjia.house.bean.BillPreviewBean;
import braneto.com.sighome.sigguanjia.house.bean.FeeBillPreviewDTO;
import braneto.com.sighome.sigguanjia.house.bean.HousingVillage;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillTimeChoseAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FeeConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.RenterInfoAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.BCProofBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.BottomOrCheckBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ChargePeriodDiscountBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.OperatorBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.OtherFeesItem;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PromotionBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.RoomBean;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.tenant_info.activity.AttendRenterActivity;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.ProductRentUtil;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.SwitchButton;
import braneto.com.sighome.sigguanjia.zxing.view.SwipeItemLayout;

/**
 * Receives click and remove callbacks from all three attachment lists, and the selection callback
 * from the company-discount dialog.
 */
public class SignChangeRoomNextActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener, ItemSelectDialog.ItemSelectListener {

    /**
     * Fee option groups, loaded on first use by getFeeOptions. While the list is empty feeAdd
     * fetches it; once it has entries feeAdd opens the dialog directly.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();//可选项
    /**
     * Created once in showFeeDialog and then reused. It holds the listOptions list, which
     * getFeeOptions refills in place.
     */
    BottomChoseFeeOptionDialog dialog;
    @BindView(R.id.recycler_fee_config)
    RecyclerView rvFeeConfig;
    /**
     * Built in initFee over otherFeeList. showFeeDialog appends to that list and notifies this
     * adapter of the new row.
     */
    FeeConfigAdapter feeConfigAdapter;
    @BindView(R.id.ed_deposit)
    EditText edDeposit;
    @BindView(R.id.ed_contract_price)
    EditText edContractPrice;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;
    @BindView(R.id.tv_promotion_info)
    TextView tvPromotionInfo;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    /**
     * Each of the three file adapters shows one list: contract, other and proof. Clicks and
     * removals come back here with a type, and onItemClick and onItemRemove map that type to the
     * matching list.
     */
    FileItemRemoveAdapter addContractFilesAdapter;
    FileItemRemoveAdapter addFilesAdapter;
    FileItemRemoveAdapter proofFilesAdapter;
    /**
     * Created on the first successful preview and reused for later previews.
     */
    SignBillPreviewDialog billPreviewDialog;
    @BindView(R.id.ll_bc_proof)
    LinearLayout llBCProof;
    /**
     * Built on the first promotion load. clearPromotionData resets its selection when it exists.
     */
    private FavourableSelectDialog favourableSelectDialog;
    /**
     * Company-discount picker; the user's choice comes back through onItemSelect.
     */
    private ItemSelectDialog customerDialog;

    /**
     * Order matters: viewPayChange stores the button's index as the charge period type. The
     * onClick case comments map 0 to monthly, 1 to quarterly, 2 to half-yearly and 3 to yearly.
     */
    @BindViews({R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay})
    TextView[] tvPays;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.switch_Lin)
    LinearLayout switchLin;
    @BindView(R.id.recycler_contract_files)
    RecyclerView rvContract;
    @BindView(R.id.recycler_files)
    RecyclerView rvOtherFile;
    @BindView(R.id.rv_proof_files)
    RecyclerView rvProofFiles;
    @BindView(R.id.flow_label)
    TagFlowLayout flowLabel;
    @BindView(R.id.recycler_renter)
    RecyclerView rvRenter;
    private TagAdapter tagAdapter;
    @BindView(R.id.tv_on_live_time)
    TextView tvOnLiveTime;
    @BindView(R.id.tv_on_rent_time)
    TextView tvOnRentTime;
    @BindView(R.id.tv_sign_renter_info)
    TextView tvSignRenterInfo;
    @BindView(R.id.tv_online_sign)
    TextView tvOnlineSign;
    @BindView(R.id.tv_outline_sign)
    TextView tvOutlineSign;
    @BindView(R.id.tv_principal)
    TextView tvPrincipal;
    @BindView(R.id.tv_proof)
    TextView tvProof;
    @BindView(R.id.ed_reason)
    TextView edReason;

    /**
     * Contract being changed, read from the intent. It is passed to the renter editor and used as
     * the target of the signChangeRoom submit.
     */
    private int contractId = 0;
    /**
     * Main signing renter, kept apart from listPerson. clickNext puts it first in the submitted
     * renter list, and its phone counts as taken in both duplicate checks.
     */
    private RenterAddDTO signRenter;
    /**
     * Co-renters. adapterRenter receives this same list instance, so every add, set or remove here
     * needs the matching notify call.
     */
    private List<RenterAddDTO> listPerson = new ArrayList<>();
    RenterInfoAdapter adapterRenter = new RenterInfoAdapter();

    /**
     * Request body built up across the screen. Pickers, switches and dialogs write into it and
     * rentDurationCount reads it. clickNext adds renters, fees, files, deposit and remark just
     * before submitting.
     */
    private RoomBean roomBean;
    /**
     * Preset lease lengths. A chosen index of -1 means no preset is highlighted.
     */
    AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    List<ContractSignTimeSelectBean> listTime = new ArrayList<>();
    /**
     * Created on the first tap of the principal field and reused afterwards.
     */
    OperatorDialog operatorDialog;
    /**
     * Replaced in initViews by the product from the intent. It is used for the deposit calculation
     * and to decide whether the station switch is shown.
     */
    RentProductBean productBean = new RentProductBean();
    /**
     * Set by the add-file buttons before permissions are requested, and read again when the upload
     * response arrives. 0 routes the file to listOtherFiles, 2 to listContractFiles and 7 to
     * listProofFiles.
     */
    int fileType = 0;
    List<PersonContractDetialBean.FilesBean> listContractFiles = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listOtherFiles = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listProofFiles = new ArrayList<>();
    /**
     * Extra fee rows. checkData blocks preview and submit while any row still has an amount of 0.
     */
    List<OtherFeesItem> otherFeeList = new ArrayList<>();
    /**
     * Contract tags. A parentKey of 1 marks a tag as selected in the flow layout.
     */
    private List<Customer.DicsBean> listLabel = new ArrayList<>();
    /**
     * Promotion entries shown in favourableSelectDialog. The list is cleared and rebuilt on every
     * load.
     */
    private List<Customer.DicsBean> listPromotion = new ArrayList<>();
    @BindView(R.id.tv_add_proof)
    TextView tvAddProof;
    /**
     * true 为新增租客，false 为编辑已有租客
     */
    private boolean isCreate = true;
    /**
     * Row in listPerson being edited when isCreate is false. It is set when a co-renter row is
     * tapped.
     */
    private int index = -1;

    /**
     * Comes from the intent; a value of 1 triggers the online-signing capability check at
     * start-up.
     */
    int contractType = 0;//合同类型

    /**
     * Audit flags from the latest isBottomOrCheck response. signSuccess reads them after submit to
     * choose the next screen.
     */
    boolean isBottomAudit = false;
    boolean isSignAudit = false;
    double minCost = 0;//优惠最低花费

    @BindView(R.id.tv_bc_hint)
    TextView tvBcHint;

    /**
     * Company-discount entries from the last proof-list load. onItemSelect looks up the chosen key
     * in this list.
     */
    List<Customer.DicsBean> listProof = new ArrayList<>();

    @OnClick({R.id.tv_promotion, R.id.tv_add_file, R.id.tv_add_contract_file, R.id.tv_outline_sign, R.id.tv_month_pay, R.id.tv_half_year_pay, R.id.tv_season_pay, R.id.tv_online_sign,
            R.id.tv_on_rent_time, R.id.tv_year_pay, R.id.tv_add, R.id.tv_fee_add, R.id.tv_next, R.id.tv_bill, R.id.tv_principal, R.id.tv_add_proof, R.id.tv_proof})
    public void onClick(View view) {
        // The file buttons only set fileType and request permissions; the gallery opens later, in
        // hasPermissions.
        switch (view.getId()) {
            case R.id.tv_add_proof:
                fileType = 7;
                requestCameraAndStoragePermissions();
                break;
            // Sets create mode so that the renter returned under request code 0 is appended
            // instead of replacing the row at index.
            case R.id.tv_add:
                isCreate = true;
                Intent intentAdd = new Intent(mContext, AttendRenterActivity.class);
                intentAdd.putExtra("contractId", contractId);
                intentAdd.putExtra("inputType", 1);
                ActivityUtils.startActivityForResult(SignChangeRoomNextActivity.this, intentAdd, 0);
                break;
            case R.id.tv_fee_add:
                feeAdd();
                break;
            case R.id.tv_add_file:
                fileType = 0;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_add_contract_file:
                fileType = 2;
                requestCameraAndStoragePermissions();
                break;
            // Offline signing is applied at once. Online signing (below) needs a server check
            // first.
            case R.id.tv_outline_sign:
                setSignView(0);
                break;
            //按月支付
            case R.id.tv_month_pay:
                viewPayChange(0);
                break;
            //按季支付
            case R.id.tv_season_pay:
                viewPayChange(1);
                break;
            //半年支付
            case R.id.tv_half_year_pay:
                viewPayChange(2);
                break;
            //年付
            case R.id.tv_year_pay:
                viewPayChange(3);
                break;
            case R.id.tv_promotion:
                getPromotionList();
                break;
            // Online signing is not set directly. getHousingVillage chooses it only when the
            // server reports electronic contracts enabled, and otherwise falls back to offline.
            case R.id.tv_online_sign:
                getHousingVillage();
                break;
            case R.id.tv_on_rent_time://结束时间

                // A manually picked end date clears the preset highlight with -1, because the new
                // end need not match any preset, and then recalculates. The picker is given the
                // lease start time.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    String endTime = new TimeDatePickerUtils().format1.format(date);
                    tvOnRentTime.setText(endTime);
                    roomBean.setEndTime(endTime);
                    choseAdapter.setChose(-1);
                    rentDurationCount();//租期变化
                }).setStartTime(mContext, 0, roomBean.getStartTime());
                break;


            case R.id.tv_bill://账单预览
                getBillPreview();
                break;
            case R.id.tv_next: //下一步
                clickNext();
                break;
            case R.id.tv_principal: //租管负责人
                // On selection the listener stores the operator id in roomBean and shows the
                // operator's name. clickNext will not submit without that id.
                if (operatorDialog == null) {
                    operatorDialog = new OperatorDialog(SignChangeRoomNextActivity.this).setOnItemClickListener((rvAdapter, itemView, position) -> {
                        roomBean.setPrincipalId(((OperatorBean) rvAdapter.getItem(position)).getId());
                        tvPrincipal.setText(((OperatorBean) rvAdapter.getItem(position)).getRealname());
                        operatorDialog.cancel();
                    });
                }
                operatorDialog.show();
                break;
            case R.id.tv_proof:
                getBCProofList();
                break;
        }
    }


    /**
     * Validates with checkData first, which also rejects empty or non-numeric deposit text, so the
     * parseDouble below only sees a number.
     */
    public void getBillPreview() {
        if (!checkData()) {
            return;
        }
        FeeBillPreviewDTO bean = new FeeBillPreviewDTO();
        bean.setApartId(roomBean.getApartId());
        bean.setActualRental(roomBean.getActualRental());
        bean.setContractType(roomBean.getContractType());

        bean.setDepositFee(Double.parseDouble(edDeposit.getText().toString()));
        // Clears the DTO's fee list so it holds only the current otherFeeList. Each amount is sent
        // as text, so a fee of 120.5 goes out as "120.5".
        bean.getOtherFees().clear();
        for (OtherFeesItem item : otherFeeList) {
            CustomFeeBillDTO.ItemBean feeItem = new CustomFeeBillDTO.ItemBean();
            feeItem.setPlusMinus(item.getPlusMinus());
            feeItem.setFeeAmount(item.getFeeAmount() + "");
            feeItem.setFeeName(item.getFeeName());
            feeItem.setFeeType(item.getFeeType());
            feeItem.setParentName(item.getParentName());
            feeItem.setParentType(item.getParentType());
            bean.getOtherFees().add(feeItem);
        }
        bean.setPromotionId(roomBean.getPromotionId());
        bean.setCompanyDiscountId(roomBean.getCompanyDiscountId());
        bean.setSystemRental(roomBean.getSystemRental());
        bean.setStartTime(roomBean.getStartTime());
        bean.setChargePeriodType(roomBean.getChargePeriodType());
        bean.setEndTime(roomBean.getEndTime());
        bean.setNingQingStation(roomBean.getNingQingStation());
        // The preview is computed for the shop currently selected in ShopManager.
        bean.setVillageId(ShopManager.shareInst.getCurrentShop().getId());
        showWaitingDialog("");

        RetrofitUitls.getApi().feeBillPreview(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BillPreviewBean>>>() {

                    @Override
                    public void onNext(BaseResponse<List<BillPreviewBean>> result) {
                        super.onNext(result);
                        dismissDialog();
                        // Only bills with billType 1 are shown. A success response with null data
                        // is handled like a failure and shows the server message.
                        if (result.isSuccess() && result.getData() != null) {
                            List<BillPreviewBean> list = new ArrayList<>();
                            for (BillPreviewBean item : result.getData()) {
                                if (item.getBillType() == 1) {
                                    list.add(item);
                                }
                            }
                            if (billPreviewDialog == null) {
                                billPreviewDialog = new SignBillPreviewDialog(mContext);
                            }
                            billPreviewDialog.show();
                            billPreviewDialog.setContext(list);
                        } else {
                            ToastUtils.showToast(result.getMessage());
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
     * Runs the same validation as the preview, then the checks that apply only to submit, then
     * copies screen state into roomBean and hands off to isBottomAudit. Nothing is sent if any
     * check fails.
     */
    private void clickNext() {
        if (!checkData()) {
            return;
        }
        if (TextUtils.isEmpty(roomBean.getPrincipalId())) {
            ToastUtils.showToast("请选择签约负责人");
            return;
        }
        // A company discount requires at least one uploaded proof file; without one the submit
        // stops here.
        if (roomBean.getCompanyDiscountId() != null) {
            if (listProofFiles.isEmpty()) {
                ToastUtils.showToast("请上传企客框架合作凭证");
                return;
            }
        }
        // Safe to parse here because checkData already accepted the deposit text as a non-negative
        // number.
        roomBean.setDepositFee(Double.parseDouble(edDeposit.getText().toString()));
        // Renters are sent as one list, signRenter first and then the co-renters in display order.
        // With two co-renters the list has three entries.
        List<RenterAddDTO> list = new ArrayList<>();
        list.add(signRenter);
        list.addAll(listPerson);
        roomBean.setRenters(list);
        roomBean.setOtherFees(otherFeeList);
        // The three attachment lists are merged into one. Each file already carries the fileType
        // code set in uploadPic, so the entries stay distinguishable after the merge.
        List<PersonContractDetialBean.FilesBean> files = new ArrayList<>();
        files.addAll(listContractFiles);
        files.addAll(listOtherFiles);
        files.addAll(listProofFiles);
        roomBean.setFiles(files);
        // A null editor text is sent as an empty remark.
        roomBean.setRemark(edReason.getText()==null?"":edReason.getText().toString());

        isBottomAudit();
    }

    /**
     * 是否需要破底审核
     */
    public void isBottomAudit() {
        showWaitingDialog("");

        // Asks the server whether this contract needs an audit. It sends the same apartment,
        // period, promotion, discount, rent and dates that the promo-price request uses.
        RetrofitUitls.getApi().isBottomOrCheck(ShopManager.shareInst.getCurrentShop().getId(),
                        roomBean.getApartId(),
                        roomBean.getChargePeriodType(),
                        roomBean.getPromotionId(),
                        roomBean.getCompanyDiscountId(),
                        roomBean.getActualRental(),
                        roomBean.getStartTime(),
                        roomBean.getEndTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BottomOrCheckBean>>() {
                    @Override
                    public void onNext(BaseResponse<BottomOrCheckBean> result) {
                        super.onNext(result);
                        dismissDialog();
                        if (result.isSuccess()) {
                            // Stored in fields because signSuccess uses them after the submit to
                            // pick the next screen.
                            isBottomAudit = result.getData().isBottomAudit();
                            isSignAudit = result.getData().isSignAudit();

                            // Choosing the hint: floor-price audit alone keeps this default text,
                            // sign audit alone uses the second text, and both audits use the
                            // third. With neither audit no dialog is shown.
                            String hintString = "破底签约需审核通过后生效！";
                            if(!isBottomAudit && isSignAudit){
                                hintString = "合同生成需签约审核通过后生效！";
                            }else if(isBottomAudit && isSignAudit){
                                hintString = "合同生成需破底签约审核与签约审核通过后生效！";
                            }
                            // Neither audit applies, so the contract is submitted without a
                            // confirmation step.
                            if(!isBottomAudit && !isSignAudit) {
                                toSubmitData();
                            }else {
                                // With any audit pending, submission happens only through the
                                // confirmation dialog's listener. The title is set after show is
                                // called.
                                BottomBreakDialog contractGenerateDialog = new BottomBreakDialog(mContext);
                                contractGenerateDialog.setListener(() -> {
                                    toSubmitData();
                                }).show();
                                contractGenerateDialog.setTitle(hintString);
                            }

                        } else {
                            ToastUtils.showToast(result.getMessage());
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

    private void toSubmitData() {
        showWaitingDialog("提交中...");
        // Posts the fully built roomBean against contractId. On success it sends event 3001
        // through EventBusUtils and then navigates through signSuccess.
        RetrofitUitls.getApi().signChangeRoom(contractId, roomBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> result) {
                        dismissDialog();
                        if (result.isSuccess()) {
                            EventBusUtils.sendEvent(3001, null);
                            signSuccess(result.getData());
                        } else {
                            Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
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
     * 选择图片及租客编辑回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two results: a gallery pick for an attachment, and the renter editor started
        // with request code 0, which returns resultCode 1 with the renter in the renter extra.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Only the first pick is used, matching maxSelectNum(1) in getPic. It is sent as a
                // multipart part named fileName with an image/jpg media type.
                if (!list.isEmpty()) {
                    File file = new File(list.get(0).getRealPath());
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                    uploadPic(photo);
                }
            }
        } else if (requestCode == 0 && resultCode == 1) {
            if (data != null) {
                RenterAddDTO bean = (RenterAddDTO) data.getSerializableExtra("renter");
                addOrChangeRenter(bean);
            }
        }
    }

    /**
     * In create mode the renter is appended unless its phone is already used. In edit mode it
     * replaces the row at index unless the signing renter or another row already has that phone.
     */
    private void addOrChangeRenter(RenterAddDTO bean) {
        if (isCreate) {
            if (isContain(bean)) {
                ToastUtils.showToast("该租客信息已存在");
            } else {
                listPerson.add(bean);
                adapterRenter.notifyItemInserted(listPerson.size() - 1);
            }

        } else {
            if (isOtherContain(bean, index)) {
                ToastUtils.showToast("该租客信息已存在");
            } else {
                listPerson.set(index, bean);
                adapterRenter.notifyItemChanged(index);
            }

        }
    }

    /**
     * Duplicates are detected by phone only. The signing renter is checked first and then every
     * co-renter, so a match with signRenter returns true before listPerson is scanned.
     */
    public boolean isContain(RenterAddDTO dto) {
        if (signRenter.getRenterPhone().equals(dto.getRenterPhone())) {
            return true;
        }
        for (RenterAddDTO dtoItem : listPerson) {
            if (dto.getRenterPhone().equals(dtoItem.getRenterPhone())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same phone rule as isContain, except that the row at index is skipped. A renter saved with
     * its own unchanged phone therefore does not count as a duplicate of itself.
     */
    private boolean isOtherContain(RenterAddDTO dto, int index) {
        if (signRenter.getRenterPhone().equals(dto.getRenterPhone())) {
            return true;
        }
        for (int i = 0; i < listPerson.size(); i++) {
            if (i != index) {
                if (dto.getRenterPhone().equals(listPerson.get(i).getRenterPhone())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_change_room_next;
    }

    @Override
    public void initViews() {
        setTitle("签约换房");
        // roomBean comes from the previous screen. The actual rent is reset to the system rent, so
        // both price fields start from the list price.
        roomBean = (RoomBean) getIntent().getSerializableExtra("roomBean");
        roomBean.setActualRental(roomBean.getSystemRental());
        tvPriceSetText(roomBean.getActualRental(), edContractPrice);
        tvPriceSetText(roomBean.getActualRental(), tvContractPrice);

        productBean = (RentProductBean) getIntent().getSerializableExtra("productBean");
        contractType = getIntent().getIntExtra("contractType", 0);
        // A contract type of 1 asks the server at once whether online signing is possible and
        // styles the signing buttons from the answer.
        if (contractType == 1) {
            getHousingVillage();
        }

        contractId = getIntent().getIntExtra("contractId", 0);
        // Co-renters are copied into the existing listPerson because that instance is the one
        // handed to adapterRenter below.
        listPerson.addAll((List<RenterAddDTO>) getIntent().getSerializableExtra("renters"));
        signRenter = (RenterAddDTO) getIntent().getSerializableExtra("signRenter");
        tvSignRenterInfo.setText(getIntent().getStringExtra("renterStr"));

        // Each edit of the contract price updates the actual rent and recalculates. Empty text
        // counts as 0, and text that fails to parse is ignored, so roomBean keeps the last valid
        // rent.
        edContractPrice.addTextChangedListener(new EditTextChangeTextWatcher(SignChangeRoomNextActivity.this, (editable -> {
            Double currentPrice;
            try {
                currentPrice = !TextUtils.isEmpty(editable) ? Double.parseDouble(editable.toString()) : 0;
            } catch (NumberFormatException e) {
                return;
            }
            roomBean.setActualRental(currentPrice);
            rentDurationCount();
        })));

        rvRenter.setLayoutManager(new LinearLayoutManager(this));
        rvRenter.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        rvRenter.setAdapter(adapterRenter);
        adapterRenter.setNewInstance(listPerson);
        // The delete control removes the co-renter at once. A tap elsewhere on the row opens the
        // editor in edit mode for that renter, and the result returns through onActivityResult.
        adapterRenter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listPerson.remove(position);
                adapterRenter.notifyItemRemoved(position);
            } else {
                isCreate = false;
                index = position;
                Intent intent = new Intent(mContext, AttendRenterActivity.class);
                intent.putExtra("inputType", 1);
                intent.putExtra("data", listPerson.get(position));
                ActivityUtils.startActivityForResult(SignChangeRoomNextActivity.this, intent, 0);
            }
        });
        // Five columns fit the five presets below on one row. Each preset's first argument is the
        // month count that setEndTime adds.
        recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler.setAdapter(choseAdapter);
        listTime.add(new ContractSignTimeSelectBean("1", "1个月", true));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月", true));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月", true));
        listTime.add(new ContractSignTimeSelectBean("12", "1年", true));
        listTime.add(new ContractSignTimeSelectBean("24", "2年", true));
        choseAdapter.setNewInstance(listTime);

        // A preset sets the end from the start date, highlights itself and recalculates. The
        // fourth entry has dateNumber "12", so setEndTime(12) runs.
        choseAdapter.setOnItemClickListener((adapter, view, position) -> {
            int month = Integer.parseInt(listTime.get(position).getDateNumber());
            setEndTime(month);
            choseAdapter.setChose(position);
            rentDurationCount();
        });

        // The 1 or 0 stored here feeds both the deposit calculation in rentDurationCount and the
        // 14-day limit in checkData.
        switchView.setOnChangeListener(isChecked -> {
            roomBean.setNingQingStation(isChecked ? 1 : 0);
            rentDurationCount();
        });
        initFee();
        initFile();
        initTag();
        tvOnLiveTime.setText(roomBean.getStartTime());
        tvOnRentTime.setText(roomBean.getEndTime());
    }

    /**
     * The fee list and its adapter share otherFeeList, which showFeeDialog extends and checkData,
     * getBillPreview and clickNext read.
     */
    private void initFee() {

        rvFeeConfig.setLayoutManager(new LinearLayoutManager(this));
        feeConfigAdapter = new FeeConfigAdapter(this, otherFeeList);
        rvFeeConfig.setAdapter(feeConfigAdapter);
    }

    /**
     * Each adapter gets its own list and this activity as listener, so callbacks are told apart by
     * the type argument rather than by adapter.
     */
    public void initFile() {
        addContractFilesAdapter = new FileItemRemoveAdapter(mContext, listContractFiles, this);
        rvContract.setLayoutManager(new LinearLayoutManager(mContext));
        rvContract.setAdapter(addContractFilesAdapter);
        addFilesAdapter = new FileItemRemoveAdapter(mContext, listOtherFiles, this);
        rvOtherFile.setLayoutManager(new LinearLayoutManager(mContext));
        rvOtherFile.setAdapter(addFilesAdapter);

        proofFilesAdapter = new FileItemRemoveAdapter(mContext, listProofFiles, this);
        rvProofFiles.setLayoutManager(new LinearLayoutManager(mContext));
        rvProofFiles.setAdapter(proofFilesAdapter);
    }

    private void initTag() {
        // Tapping a tag toggles it in roomBean's tag list and mirrors the state in parentKey, 1
        // for selected and 0 for not; getView reads that value to choose the background.
        flowLabel.setOnTagClickListener((view, position, parent) -> {
            boolean contains = false;
            // Membership is tested with beanEquals against each tag already in roomBean.
            for (int i = 0; i < roomBean.getTags().size(); i++) {
                if (roomBean.getTags().get(i).beanEquals(listLabel.get(position))) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                roomBean.getTags().remove(listLabel.get(position));
                listLabel.get(position).setParentKey(0);
            } else {
                roomBean.getTags().add(listLabel.get(position));
                listLabel.get(position).setParentKey(1);
            }
            tagAdapter.notifyDataChanged();
            return true;
        });
        tagAdapter = new TagAdapter<Customer.DicsBean>(listLabel) {
            @Override
            public View getView(FlowLayout parent, int position, Customer.DicsBean tag) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_contract_tag, parent, false);
                // A null or 0 parentKey draws the unselected background; any other value draws the
                // selected one.
                if (tag.getParentKey() != null && tag.getParentKey() != 0) {
                    tv.setBackgroundResource(R.drawable.bg_select_blue);
                } else {
                    tv.setBackgroundResource(R.drawable.bg_item_searchhistory_tag);
                }
                tv.setText(tag.getDicValue());
                return tv;
            }
        };
        flowLabel.setAdapter(tagAdapter);
    }

    @Override
    public void initData() {

        // The station switch row appears only when the product's rent strategy enables it and the
        // previous screen passed NingQingStation as true.
        switchLin.setVisibility(productBean.getProductRentStrategyInfoDTO().getNingQingStationSwitch() && getIntent().getBooleanExtra("NingQingStation", false)
                ? View.VISIBLE : View.GONE);
        // Applies the charge period carried in from the previous screen. This also highlights its
        // button and runs the first full recalculation of price, promotion and deposit.
        viewPayChange(roomBean.getChargePeriodType());

        //合同标签
        getContractTag();
    }

    @Override
    protected void hasPermissions() {
        // Called through the base class's permission flow; it opens the gallery, and the fileType
        // set before the request decides which list the uploaded file joins.
        super.hasPermissions();
        getPic();
    }

    /**
     * 支付方式变化
     */
    public void viewPayChange(int position) {
        // Stores the index as the charge period and restyles the four buttons, giving the selected
        // one the blue stroke and blue text. It then recalculates, because the period changes the
        // promotional price.
        roomBean.setChargePeriodType(position);
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setBackgroundResource(i == position ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);
            tvPays[i].setTextColor(i == position ? 0xFF306DFE : 0xFF666666);
        }
        rentDurationCount();
    }


    /**
     * 设置结束时间
     */
    public void setEndTime(int month) {
        // The end date is the start date plus the given months, minus one day. A start on the 1st
        // of a month with 3 months ends on the last day of the third month counted from the start
        // month.
        Calendar calendar = new GregorianCalendar();
        try {
            // If the start text cannot be parsed, the calendar keeps its initial current time and
            // the end is counted from now.
            calendar.setTime(new TimeDatePickerUtils().format1.parse(roomBean.getStartTime()));
        } catch (ParseException e) {
            Log.i("", e.getMessage());
        }
        try {
            calendar.add(Calendar.MONTH, month);
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            tvOnRentTime.setText(new TimeDatePickerUtils().format1.format(calendar.getTime()));
            roomBean.setEndTime(new TimeDatePickerUtils().format1.format(calendar.getTime()));
        } catch (Exception e) {
            Log.d("", "");
        }
    }

    /**
     * A promotion fits when there are 0 lease days, when its cost is 0, or when its cost is no
     * more than the estimated rent for the lease. Rent 3000 over 60 days gives 3000 / 30 * 60 =
     * 6000, so a cost of 5000 fits and 7000 does not.
     */
    private boolean canPromotion(double cost) {
        int days = TimeUtils.getLeaseOfTwoDate(roomBean.getStartTime(), roomBean.getEndTime());
        if (days == 0) {
            return true;
        }
        double rentSumWithoutTax = roomBean.getActualRental() / 30 * days;
        if (cost == 0 || cost <= rentSumWithoutTax) {
            return true;
        }
        return false;
    }

    /**
     * 租期时间变化，重新计算数据,判断是否满足优惠
     */
    public void rentDurationCount() {
        // Steps run in this order: rent-rate guard, duration, promotion fit, server promo price,
        // then local deposit. When the rent is outside the allowed rate nothing below runs, so
        // duration and deposit keep their previous values.
        if (!ProductRentUtil.meetPriceRate(roomBean.getSystemRental(), roomBean.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return;
        }
        // Stores the lease length in months, taken from the end and start dates.
        roomBean.setRentDuration(Constants.getDateMonth(roomBean.getEndTime(), roomBean.getStartTime()));

        // Drops the applied promotion when the stored minCost no longer fits the new dates or
        // rent, before the server is asked for a price.
        if (!canPromotion(minCost)) {
            clearPromotionData();
            ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
        }
        getCalculatePromoPrice();
        // The deposit text is rewritten on every recalculation from rent, product and station
        // flag. A deposit typed by hand is replaced after any rent, date, period, promotion,
        // discount or switch change.
        tvPriceSetText(ProductRentUtil.getRentDeposit(roomBean.getActualRental(), productBean, roomBean.getNingQingStation() == 1), edDeposit);
    }

    public void getCalculatePromoPrice() {
        // Both dates are required. The request sends shop, apartment, promotion, discount, period
        // and rent, and the result goes to tvContractPrice while edContractPrice keeps the typed
        // rent.
        if (TextUtils.isEmpty(roomBean.getStartTime())) {
            return;
        }
        if (TextUtils.isEmpty(roomBean.getEndTime())) {
            return;
        }
        showWaitingDialog("");
        RetrofitUitls.getApi().calculatePromoPrice(ShopManager.shareInst.getCurrentShop().getId(), roomBean.getApartId(),
                        roomBean.getPromotionId(), roomBean.getCompanyDiscountId(), roomBean.getChargePeriodType(),
                        0, roomBean.getStartTime(), roomBean.getEndTime(), roomBean.getActualRental())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ChargePeriodDiscountBean>>() {
                    @Override
                    public void onNext(BaseResponse<ChargePeriodDiscountBean> result) {
                        super.onNext(result);
                        dismissDialog();
                        // A failed or empty response also clears the promotion, so roomBean does
                        // not keep a promotion the server would not price.
                        if (result.isSuccess() && result.getData() != null) {
                            tvPriceSetText(result.getData().getPromotionPrice(), tvContractPrice);
                            tvPromotionInfo.setText(ProductRentUtil.getPromotionInfo(result.getData(), roomBean.getChargePeriodType(), roomBean.getActualRental(), tvPromotion.getText().toString()));
                        } else {
                            ToastUtils.showToast(result.getMessage());
                            tvPromotionInfo.setText("");
                            clearPromotionData();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                        tvPromotionInfo.setText("");
                        clearPromotionData();
                    }
                });
    }

    private void clearPromotionData() {
        // Resets every trace of the promotion: id, label, minimum cost and the dialog's selection.
        // Later fit checks then pass, because a cost of 0 always fits.
        roomBean.setPromotionId(null);
        tvPromotion.setText("");
        minCost = 0;
        if (favourableSelectDialog != null) {
            favourableSelectDialog.setSelId(null);
        }
    }

    private void tvPriceSetText(Double amount, TextView textView) {
        // Formats the amount with Constants.priceFormat before display.
        textView.setText(Constants.priceFormat(amount));
    }

    private void feeAdd() {
        // Options are fetched only while none are loaded; after a successful load the dialog opens
        // straight away.
        if (listOptions.isEmpty()) {
            getFeeOptions();
        } else {
            showFeeDialog();
        }
    }

    private void showFeeDialog() {
        // The listener is attached once, when the dialog is first built, and appends the picked
        // option as a new fee row.
        if (dialog == null) {
            dialog = new BottomChoseFeeOptionDialog(mContext, listOptions).setSelectOptionListener((plusMinus, parentIndex, childIndex, bean) -> {
                // A fee is unique by its parent type and fee type together. Picking the same pair
                // again only shows a toast.
                for (OtherFeesItem item : otherFeeList) {
                    if (item.getParentType() == bean.getParentKey() && item.getFeeType() == bean.getDicKey()) {
                        ToastUtils.showToast(bean.getDicValue() + " 已经选择");
                        return;
                    }
                }
                OtherFeesItem item = new OtherFeesItem();
                item.setPlusMinus(plusMinus);
                item.setParentType(bean.getParentKey());
                item.setParentName(listOptions.get(parentIndex).getDicValue());
                item.setFeeType(bean.getDicKey());
                item.setFeeName(bean.getDicValue());
                // New rows start at 0.0, which checkData rejects until an amount is entered in the
                // fee list.
                item.setFeeAmount(0.0);
                otherFeeList.add(item);
                feeConfigAdapter.notifyItemInserted(otherFeeList.size() - 1);
            });
        }
        dialog.show();
    }

    public void getFeeOptions() {
        showWaitingDialog("获取配置中...");
        RetrofitUitls.getApi().getFeeOptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> result) {
                        dismissDialog();
                        if (result.isSuccess()) {
                            // Replaces the options in place, so a dialog already built over
                            // listOptions sees the new entries, and then opens it.
                            listOptions.clear();
                            listOptions.addAll(result.getData());
                            showFeeDialog();
                        } else {
                            ToastUtils.showToast(result.getMessage());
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
     * 跳图库
     */
    public void getPic() {
        // Opens the gallery for a single image, with original-image choice and compression
        // enabled. The result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(SignChangeRoomNextActivity.this)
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
     */
    public void uploadPic(MultipartBody.Part photo) {
        // Uploads one image and turns the returned name and path into a file entry for the list
        // chosen by fileType.
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(photo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> result) {
                        dismissDialog();
                        if (result.isSuccess()) {
                            PersonContractDetialBean.FilesBean filesBean = new PersonContractDetialBean.FilesBean();
                            filesBean.setFileName(result.getData().getFileName());
                            filesBean.setFilePath(result.getData().getFilePath());
                            // fileType is read when the response arrives and stored on the file.
                            // Any value other than 0, 2 or 7 adds the file to no list.
                            filesBean.setFileType(fileType);
                            if (fileType == 0) {
                                listOtherFiles.add(filesBean);
                                addFilesAdapter.notifyDataSetChanged();
                            } else if (fileType == 2) {
                                listContractFiles.add(filesBean);
                                addContractFilesAdapter.notifyDataSetChanged();
                            } else if (fileType == 7) {
                                listProofFiles.add(filesBean);
                                proofFilesAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToast(result.getMessage());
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
     * 获取合同标签
     */
    private void getContractTag() {
        // Appends the server's tags to listLabel, which tagAdapter already holds, and redraws the
        // flow layout. No waiting dialog is shown.
        RetrofitUitls.getApi().getContractTag().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer.DicsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer.DicsBean>> result) {
                        if (result.isSuccess()) {
                            listLabel.addAll(result.getData());
                            tagAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * 获取优惠活动
     */
    public void getPromotionList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi().promotionSign(roomBean.getApartId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<PromotionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PromotionBean>> result) {
                        dismissDialog();
                        if (result.isSuccess()) {
                            listPromotion.clear();
                            for (PromotionBean item : result.getData()) {
                                // Only promotions with valueType 1 are offered. Each becomes an
                                // entry keyed by the promotion id, with name and value joined by
                                // the !# marker that the selection handler later splits off.
                                if (item.getValueType() == 1) {
                                    Customer.DicsBean temp = new Customer.DicsBean();
                                    temp.setDicKey(item.getId());
                                    temp.setDicValue(String.format("%s!#%s", item.getName(), item.getValue()));
                                    temp.setMinCost(item.getMinCost());
                                    temp.setParentKey(-1);
                                    listPromotion.add(temp);
                                }
                            }
                            if (listPromotion.isEmpty()) {
                                ToastUtils.showToast("没有优惠活动");
                                return;
                            }
                            if (favourableSelectDialog == null) {
                                favourableSelectDialog = new FavourableSelectDialog(mContext, listPromotion, ((dicsBean, position) -> {
                                    // Choosing the promotion already applied removes it. The ids
                                    // are compared as text because roomBean stores the promotion
                                    // id as a string.
                                    if (("" + dicsBean.getDicKey()).equals(roomBean.getPromotionId())) {
                                        roomBean.setPromotionId(null);
                                        tvPromotion.setText("");
                                        minCost = 0;
                                        rentDurationCount();
                                    } else {
                                        // Another promotion is applied only if its minCost fits
                                        // the current lease; otherwise any applied promotion is
                                        // cleared as well.
                                        if (canPromotion(dicsBean.getMinCost())) {
                                            tvPromotion.setText(dicsBean.getDicValue().split("!#")[0]);
                                            roomBean.setPromotionId("" + dicsBean.getDicKey());
                                            minCost = dicsBean.getMinCost();
                                            rentDurationCount();
                                        } else {
                                            clearPromotionData();
                                            rentDurationCount();
                                            ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
                                        }
                                    }
                                }));
                            }
                            // The dialog is created once and given the refreshed list on every
                            // load.
                            favourableSelectDialog.show();
                            favourableSelectDialog.setList(listPromotion);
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
     * 获取企客框架合作
     */
    public void getBCProofList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi().proofList(ShopManager.shareInst.getCurrentShop().getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BCProofBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BCProofBean>> result) {
                        dismissDialog();
                        // listProof is cleared before the result is checked, so after a failed or
                        // empty load onItemSelect finds no match for a key.
                        listProof.clear();
                        if (result.isSuccess()) {
                            if (result.getData() == null || result.getData().isEmpty()) {
                                ToastUtils.showToast("暂无企客框架合作");
                                return;
                            }
                            result.getData().forEach(f -> {
                                Customer.DicsBean temp = new Customer.DicsBean();
                                // Each entry is keyed by its company discount id, with the company
                                // name and discount joined by the !# marker.
                                temp.setDicKey(f.getCompanyDiscountId());
                                temp.setDicValue(f.getCompanyName() + "!#" + f.getCompanyDiscount());
                                temp.setParentKey(-2);
                                listProof.add(temp);
                            });
                            if (customerDialog == null) {
                                customerDialog = new ItemSelectDialog(mContext, SignChangeRoomNextActivity.this, true);
                            }
                            customerDialog.show();
                            customerDialog.setTitle("企客框架合作");
                            customerDialog.setList(listProof);
                            // Preselects the discount already stored in roomBean, if there is one.
                            customerDialog.setSelId(roomBean.getCompanyDiscountId());

                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    //企客框架回调
    @Override
    public void onItemSelect(Integer dicKey) {
        // A null or -1 key means no company discount. The id is cleared, the proof section hidden
        // and its uploaded files dropped, since clickNext asks for proof files only while a
        // discount is set.
        if (dicKey == null||dicKey == -1) {
            roomBean.setCompanyDiscountId(null);
            tvProof.setText("请选择");
            llBCProof.setVisibility(View.GONE);
            tvBcHint.setVisibility(View.GONE);
            listProofFiles.clear();
            proofFilesAdapter.notifyDataSetChanged();
            rentDurationCount();
            return;
        }

        // A matching key sets the discount, shows the company name before the !# marker, reveals
        // the proof upload section and recalculates the price.
        for (int i = 0; i < listProof.size(); i++) {
            if (dicKey.equals(listProof.get(i).getDicKey())) {
                roomBean.setCompanyDiscountId(listProof.get(i).getDicKey());
                tvProof.setText(listProof.get(i).getDicValue().split("!#")[0]);
                llBCProof.setVisibility(View.VISIBLE);
                tvBcHint.setVisibility(View.VISIBLE);
                rentDurationCount();
            }
        }
    }

    /**
     * 表单验证
     */
    private boolean checkData() {
        // Checks run in order and stop at the first failure with a toast: rent rate, end date
        // present, end not before start, station lease of at most 14 days, at most 60 months,
        // every extra fee non-zero, then deposit present, numeric and not negative.
        if (!ProductRentUtil.meetPriceRate(roomBean.getSystemRental(), roomBean.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return false;
        }
        if (roomBean.getEndTime() == null || roomBean.getEndTime().isEmpty()) {
            ToastUtils.showToast("请选择结租时间");
            return false;
        }
        if (TimeUtils.dateToStamp(roomBean.getEndTime(), "yyyy-MM-dd") < TimeUtils.dateToStamp(roomBean.getStartTime(), "yyyy-MM-dd")) {
            ToastUtils.showToast("结租时间不能早于入住时间");
            return false;
        }
        if (roomBean.getNingQingStation() == 1) {
            // With the station switch on, a lease of 15 days fails and one of 14 days passes.
            if (14 < TimeUtils.getLeaseOfTwoDate(roomBean.getStartTime(), roomBean.getEndTime())) {
                ToastUtils.showToast("宁青驿站合同租期不能大于14天");
                return false;
            }
        }
        //租期
        if (Constants.getDateMonth(roomBean.getEndTime(), roomBean.getStartTime()) > 60) {
            ToastUtils.showToast("签约时长不能大于60个月");
            return false;
        }
        for (OtherFeesItem item : otherFeeList) {
            // Fee amounts are compared exactly with 0, so a negative amount passes this check.
            if (item.getFeeAmount() == 0) {
                ToastUtils.showToast("请配置" + item.getFeeName() + "费用项金额");
                return false;
            }
        }
        if (edDeposit.getText().toString().length() == 0) {
            ToastUtils.showToast("请输入押金");
            return false;
        }
        // A field that does not parse as a number is treated like an empty one.
        try {
            if (Double.parseDouble(edDeposit.getText().toString()) < 0) {
                ToastUtils.showToast("押金不能为负");
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请输入押金");
            return false;
        }
        return true;
    }

    /**
     * 获取房源线上签约状态
     */
    public void getHousingVillage() {
        showWaitingDialog("");
        // Asks the version-3 API whether the current shop supports electronic contracts.
        RetrofitUitls.getV3Api().housingVillage(ShopManager.shareInst.getCurrentShop().getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SignChangeRoomNextActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<HousingVillage>>() {
                    @Override
                    public void onNext(BaseResponse<HousingVillage> result) {
                        super.onNext(result);
                        dismissDialog();
                        // Only an electronicContract value of 1 selects online signing. Any other
                        // value, or a failed result, selects offline and tells the user.
                        if (result.isSuccess() && result.getData().getElectronicContract() == 1) {
                            setSignView(1);
                        } else {
                            setSignView(0);
                            ToastUtils.showToast("不支持线上签约");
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
     * 设置线上线下签约
     */
    private void setSignView(int type) {
        //线上
        tvOnlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_blue_left : R.drawable.bg_round_stoke_gray_left);
        // Type 1 styles the online button as selected and the offline one as not; any other value
        // does the reverse. The type is stored as roomBean's contract type, which signSuccess
        // reads.
        tvOnlineSign.setTextColor(type == 1 ? 0xFF306DFE : 0xFF999999);
        //线下
        tvOutlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_gray_right : R.drawable.bg_round_stoke_blue_right);
        tvOutlineSign.setTextColor(type == 1 ? 0xFF999999 : 0xFF306DFE);
        roomBean.setContractType(type);
    }

    /**
     * 签约成功后的跳转
     */
    public void signSuccess(PersonContractDetialBean bean) {
        // With either audit pending, the user goes straight to the contract detail whatever the
        // signing mode, and this screen finishes with result 6.
        if (isBottomAudit || isSignAudit) {//需要审核
            Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
            intent.putExtra("contractId", bean.getId());
            ActivityUtils.startActivity(intent);
            setResult(6);
            finish();
            return;
        }
        // Online signing shows a dialog offering the main screen or the contract detail; both
        // choices finish this screen.
        if (roomBean.getContractType() == 1) {

            MiddleIconDialog dialog = new MiddleIconDialog(mContext);
            dialog.setClickListener(new MiddleIconDialog.ClickListener() {
                @Override
                public void close() {
                    ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }

                @Override
                public void next() {
                    Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                    intent.putExtra("contractId", bean.getId());
                    ActivityUtils.startActivity(intent);
                    setResult(6);
                    finish();
                }
            }).show();
        } else {
            // Offline signing opens the success screen with the returned contract's id, apartment,
            // start time, renters and files. This screen is not finished on this path.
            Intent signIntent = new Intent(mContext, SignChangeRoomSuccessActivity.class);
            signIntent.putExtra("contractId", bean.getId());
            signIntent.putExtra("apartId", bean.getApartId());
            signIntent.putExtra("startTime", bean.getStartTime());
            signIntent.putExtra("renterList", (Serializable) bean.getRenters());
            signIntent.putExtra("files", (Serializable) bean.getFiles());
            startActivity(signIntent);
        }
    }

    //文件点击
    @Override
    public void onItemClick(int position, int type) {
        // Opens a preview for the tapped file. Types 2 and 7 pick the contract and proof lists and
        // any other type picks the other-files list, matching the fileType codes from uploadPic.
        // Paths that RegrexUtils rejects are not previewed.
        String url = "";
        if (type == 2) {
            url = listContractFiles.get(position).getFilePath();
        } else if (type == 7) {
            url = listProofFiles.get(position).getFilePath();
        } else {
            url = listOtherFiles.get(position).getFilePath();
        }
        if (!RegrexUtils.isRightFormat(url)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intentWeb = new Intent(mContext, WebViewFilePreviewActivity.class);
        intentWeb.putExtra("path", url);
        ActivityUtils.startActivity(intentWeb);
    }

    @Override
    public void onItemRemove(int position, int type) {
        // Uses the same type-to-list mapping as onItemClick. A full refresh is needed because the
        // removal shifts every later position.
        if (type == 2) {
            listContractFiles.remove(position);
            addContractFilesAdapter.notifyDataSetChanged();
        } else if (type == 7) {
            listProofFiles.remove(position);
            proofFilesAdapter.notifyDataSetChanged();
        } else {
            listOtherFiles.remove(position);
            addFilesAdapter.notifyDataSetChanged();
        }
    }

}
