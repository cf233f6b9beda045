/*
 * Walks a user through signing a lease for one apartment in two steps on one screen. A renter
 * panel collects and checks the main tenant; a sign panel then sets lease dates, pay period,
 * price, deposit, extra fees, promotion, company discount, co-tenants, files and referrer before
 * submitting. Two mutable objects carry the state between steps: renterAddDTO holds the main
 * tenant and signParamDTO gathers everything sent for signing, while rentDurationCount is the
 * recompute point after any change of dates, price, pay period, station switch or discount. The
 * renter step runs dataRenter, renterValid, dataRenterNext, then addRenter or editRenter, and only
 * toSignIfo reveals the sign panel. Submission runs toContractSign, an optional referrer check,
 * isMatchRecommenderToDoNext, the audit query, then contractSign or reserveSign and finally
 * signSuccess.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.ChannelEntity;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.dialog.BottomBreakDialog;
import braneto.com.sighome.sigguanjia.dialog.ChannelDialogFragment;
import braneto.com.sighome.sigguanjia.dialog.FavourableSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.MiddleIconDialog;
import braneto.com.sighome.sigguanjia.dialog.OperatorDialog;
import braneto.com.sighome.sigguanjia.dialog.SignBillPreviewDialog;
import braneto.com.sighome.sigguanjia.house.bean.BillPreviewBean;
import braneto.com.sighome.sigguanjia.house.bean.FeeBillPreviewDTO;
import braneto.com.sighome.sigguanjia.house.bean.HousingVillage;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.house.bean.ValidBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.ReferrerAddActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillTimeChoseAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.RenterInfoAdapter;
import braneto.com.sighome.sigguanjia.person_contract.address.AddressEditActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.BCProofBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.BottomOrCheckBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ChargePeriodDiscountBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.OperatorBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PromotionBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.SignParamDTO;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.tenant_info.activity.AttendRenterActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddIdActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddSocialActivity;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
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
 * Serves as the click and remove listener for all three attachment lists, which are told apart
 * only by the type each adapter passes back. It is also the item-select listener for the company
 * discount dialog opened by getBCProofList.
 */
public class HouseSignActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener
        , ItemSelectDialog.ItemSelectListener {

    private final String TAG = HouseSignActivity.class.getSimpleName();
    @BindView(R.id.tv_tab_renter)
    TextView tvTabRenter;
    @BindView(R.id.tv_tab1_sign)
    TextView tvTab1Sign;
    @BindView(R.id.tv_sign_renter)
    TextView tvSignRenter;
    @BindView(R.id.tv_apart_name)
    TextView tvApartName;

    /**
     * Grid of preset lease lengths. A tap sets the end date from the start date, and choosing an
     * end date by hand clears the highlighted preset.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerLease;
    /**
     * Deposit amount. rentDurationCount and getRentProduct overwrite it from the product rules,
     * and the bill preview and the sign request both parse its text as a double.
     */
    @BindView(R.id.ed_deposit)
    EditText edDeposit;
    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;
    @BindView(R.id.recycler_renter)
    RecyclerView recyclerRenter;

    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.tv_on_rent_time)
    TextView tvOnRentTime;

    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * The renter panel. While it is GONE the sign panel is in front; backTop and the tab colors
     * rely on this visibility to know which step is showing.
     */
    @BindView(R.id.scroll_renter)
    NestedScrollView scrollRenter;

    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.tv_sources)
    TextView tvSources;
    @BindView(R.id.tv_proof)
    TextView tvProof;
    @BindView(R.id.et_home_address)
    TextView etHomeAddress;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.iv_choose_male)
    ImageView ivChooseMale;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_po)
    TextView tvPo;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.et_emergent_name)
    EditText etEmergentName;
    @BindView(R.id.et_emergent_phone)
    EditText etEmergentPhone;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_recommend_add)
    TextView tvRecommendAdd;
    @BindView(R.id.iv_delete_recommend)
    ImageView ivDeleteRecommend;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_po)
    LinearLayout llPo;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.lin_male)
    LinearLayout linMale;
    @BindView(R.id.lin_female)
    LinearLayout linFemale;

    @BindView(R.id.tv_principal)
    TextView tvPrincipal;

    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.ll_bc_proof)
    LinearLayout llBCProof;
    @BindView(R.id.tv_contacts_mark)
    TextView tvContactsMark;
    @BindView(R.id.tv_other_mark)
    TextView tvOtherMark;
    /**
     * Station switch. Its state is stored in signParamDTO as 1 or 0, and for a first-time renter
     * it also hides or shows the referrer section.
     */
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.switch_Lin)
    LinearLayout switchLin;

    /**
     * Contract price typed by the user. Every parsable change becomes the actual rental in
     * signParamDTO and triggers rentDurationCount.
     */
    @BindView(R.id.ed_contract_price)
    EditText edContractPrice;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;

    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_promotion_info)
    TextView tvPromotionInfo;

    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R.id.ll_recommender)
    LinearLayout llRecommender;
    @BindView(R.id.tv_recommender)
    TextView tvRecommender;
    @BindView(R.id.tv_bc_hint)
    TextView tvBcHint;

    @BindView(R.id.recycler_contract_files)
    RecyclerView recyclerContractFiles;
    @BindView(R.id.rv_proof_files)
    RecyclerView rvProofFiles;
    @BindView(R.id.tv_add_proof)
    TextView tvAddProof;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.ll_five_add)
    LinearLayout llFiveAdd;

    /**
     * 添加租户resultCode返回
     */
    private static final int TENANT_SAVE_SUCCESS = 1;
    /**
     * 图片选择
     */
    private static final int PERMISSION_CAMERA_STORAGE = 188;

    SignBillPreviewDialog billPreviewDialog;
    @BindView(R.id.tv_outline_sign)
    TextView tvOutlineSign;
    @BindView(R.id.tv_online_sign)
    TextView tvOnlineSign;
    @BindView(R.id.tv_social_type)
    TextView tvSocialType;
    @BindView(R.id.tv_on_live_time)
    TextView tvOnLiveTime;
    @BindView(R.id.tv_pic_type)
    TextView tvPicType;

    /**
     * Pay period buttons in index order 0 to 3; viewPayChange stores the same index as
     * chargePeriodType and highlights the button at that index.
     */
    @BindViews({R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay})
    TextView[] tvPays;

    AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    /**
     * Preset lease lengths. The first value of each entry is a count of months, parsed as an int
     * and passed to setEndTime when the entry is tapped.
     */
    List<ContractSignTimeSelectBean> listTime = new ArrayList<>();

    AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    /**
     * Extra fee rows, shared by reference with configAdapter and sent as otherFees in both the
     * preview and the sign request. optionsDialog refuses a second row with the same parent type
     * and fee type.
     */
    List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    /**
     * Fee categories with their child entries, refilled by getFeeOptions. optionsDialog refuses to
     * open while this list is empty.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();

    RenterInfoAdapter adapterRenter = new RenterInfoAdapter();
    /**
     * Co-tenants returned by AttendRenterActivity. The main renter is kept out of this list and is
     * only appended when the sign request is built; onActivityResult and isContain keep entries
     * unique by phone number.
     */
    List<RenterAddDTO> listPerson = new ArrayList<>();
    FileItemRemoveAdapter addConteractFilesAdapter;
    FileItemRemoveAdapter addFilesAdapter;
    FileItemRemoveAdapter proofFilesAdapter;
    /**
     * Attachments split by fileType: 0 goes to listFiles, 2 to listConteractFiles, 7 to
     * listProofFiles. All three are appended to the sign request in that order.
     */
    List<PersonContractDetialBean.FilesBean> listFiles = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listConteractFiles = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listProofFiles = new ArrayList<>();
    /**
     * Which list the next uploaded picture lands in. It is set before the picker opens and only
     * read when the upload reply arrives, so the last tapped add button decides where a reply is
     * stored.
     */
    int fileType = 0;
    OperatorDialog operatorDialog;
    BottomSelectDialog selectDialog;
    /**
     * Main renter being edited. initRenter creates it, and a successful phone lookup in getTenant
     * replaces it with the server's object.
     */
    RenterAddDTO renterAddDTO;
    /**
     * Intent extra key used both for a renter handed to this screen and for a co-tenant returned
     * from AttendRenterActivity.
     */
    String renterList = "renter";
    /**
     * 0 for a new sign, 1 when a renter arrived in the intent. bottomAuditTip uses it to choose
     * contractSign or reserveSign, and contractId is only read from the intent in the second case.
     */
    int signType = 0;
    int contractId = 0;
    int apartId = 0;
    /**
     * Starts as an empty bean and is replaced by getRentProduct. The photo, other-info and contact
     * checks and the deposit rule read its strategy settings.
     */
    RentProductBean productBean = new RentProductBean();
    /**
     *推荐人优惠券ID
     */
    private int couponId = -1;
    /**
     *推荐人
     */
    private RenterAddDTO recommendRenter;
    /**
     *渠道ID
     */
    private int channelId = -1;
    /**
     *渠道名称
     */
    private String channelName = "";
    /**
     *是否首次承租
     */
    private boolean isFirstRent = false;
    /**
     *渠道来源列表
     */
    private final List<ChannelEntity> channelList = new ArrayList<>();
    /**
     *渠道来源弹框
     */
    private ChannelDialogFragment channelDialogFragment;

    /**
     * Request body built up across both panels and sent unchanged by contractSign or reserveSign;
     * several of its fields also feed the price preview, promotion price and audit queries.
     */
    SignParamDTO signParamDTO = new SignParamDTO();
    /**
     * Dictionary lists filled by getCustomer according to the group key of each Customer:
     * listPaper 1, listSource 2, listOutFace 3, listRelation 4, listEducation 5.
     */
    List<Customer.DicsBean> listPaper = new ArrayList<>();
    List<Customer.DicsBean> listEducation = new ArrayList<>();
    List<Customer.DicsBean> listOutFace = new ArrayList<>();
    List<Customer.DicsBean> listRelation = new ArrayList<>();
    /**
     * listPromotion, listProof and listLabel come from their own requests, and listMarital is
     * filled with fixed entries in initData.
     */
    List<Customer.DicsBean> listPromotion = new ArrayList<>();
    List<Customer.DicsBean> listMarital = new ArrayList<>();
    List<Customer.DicsBean> listSource = new ArrayList<>();
    List<Customer.DicsBean> listProof = new ArrayList<>();
    List<Customer.DicsBean> listLabel = new ArrayList<>();

    /**
     * Fee option dialog, created on first use over listOptions and reused afterwards.
     */
    BottomChoseFeeOptionDialog dialog;
    private FavourableSelectDialog favourableSelectDialog;
    private ItemSelectDialog customerDialog;

    /**
     * Routes every bound click. Pickers that need server data fetch it first, and every date, pay
     * period and discount choice ends in rentDurationCount so price, promotion fit and deposit
     * stay in step.
     */
    @OnClick({R.id.tv_add, R.id.tv_add_file, R.id.tv_sources, R.id.tv_proof, R.id.ll_id_type,
            R.id.ll_record, R.id.ll_po, R.id.ll_relation, R.id.lin_male, R.id.lin_female, R.id.tv_ok,
            R.id.tv_next, R.id.rl_upload_id, R.id.rl_upload_social, R.id.tv_month_pay, R.id.tv_season_pay,
            R.id.tv_half_year_pay, R.id.tv_year_pay, R.id.et_home_address, R.id.tv_on_live_time, R.id.tv_outline_sign,
            R.id.tv_principal, R.id.tv_fee_add, R.id.tv_bill, R.id.tv_online_sign, R.id.tv_on_rent_time, R.id.tv_promotion,
            R.id.tv_marital_status, R.id.tv_recommend_add, R.id.tv_add_proof, R.id.tv_add_contract_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Contract files use type 2. The permission request leads through hasPermissions to
            // the picture picker and then to uploadPic.
            case R.id.tv_add_contract_file:
                fileType = 2;
                requestCameraAndStoragePermissions();
                break;
            // Proof files for the company discount use type 7; toContractSign requires at least
            // one of them whenever a discount is chosen.
            case R.id.tv_add_proof:
                fileType = 7;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_recommend_add:
                // Both lease dates must exist first because they are handed to the referrer
                // screen, whose answer returns with request code 2 and result code 2.
                if (TextUtils.isEmpty(signParamDTO.getStartTime())) {
                    ToastUtils.showToast(getString(R.string.un_choose_start_time));
                    return;
                }
                if (TextUtils.isEmpty(signParamDTO.getEntTime())) {
                    ToastUtils.showToast("请选择结租时间");
                    return;
                }
                Intent intent = new Intent(mContext, ReferrerAddActivity.class);
                intent.putExtra("addMode", true);
                intent.putExtra("startTime", signParamDTO.getStartTime());
                intent.putExtra("endTime", signParamDTO.getEntTime());
                intent.putExtra("phone", renterAddDTO.getRenterPhone());
                ActivityUtils.startActivityForResult(this, intent, 2);
                break;
            // The address editor is seeded with the current parts and answers on request code 1
            // with result code 9, which onActivityResult tells apart from the ID photo answer that
            // uses request code 1 with result code 1.
            case R.id.et_home_address:
                Intent intent1 = new Intent(mContext, AddressEditActivity.class);
                intent1.putExtra("address", renterAddDTO.getAddress());
                intent1.putExtra("provinceName", renterAddDTO.getProvinceName());
                intent1.putExtra("cityName", renterAddDTO.getCityName());
                intent1.putExtra("countyName", renterAddDTO.getAreaName());
                ActivityUtils.startActivityForResult(this, intent1, 1);
                break;
            case R.id.tv_marital_status:
                showBottomDialog(listMarital);
                break;
            // Promotions for this apartment are fetched again on every tap, and the dialog opens
            // only after they arrive.
            case R.id.tv_promotion:
                getPromotionList();
                break;
            // Opens an empty co-tenant editor; a saved co-tenant comes back on request code 0 with
            // result code 1.
            case R.id.tv_add:
                Intent intent2 = new Intent(mContext, AttendRenterActivity.class);
                intent2.putExtra("inputType", 1);
                ActivityUtils.startActivityForResult(this, intent2, 0);
                break;
            case R.id.tv_outline_sign:
                signClass(0);
                break;
            case R.id.tv_online_sign:
                // isLineSign is only set by getHousingVillage when the shop has electronic
                // contracts on, so until that reply arrives this tap is refused.
                if (!isLineSign) {
                    ToastUtils.showToast("不支持线上签约");
                    return;
                }
                signClass(1);
                break;
            case R.id.tv_add_file:
                fileType = 0;
                requestCameraAndStoragePermissions();
                break;
            // Channels are fetched once and cached in channelList; later taps reopen the dialog
            // over the cached list without a new request.
            case R.id.tv_sources:
                if (channelList.isEmpty()) {
                    getChannelList();
                } else {
                    showChannelDialog();
                }
                break;
            case R.id.tv_proof:
                getBCProofList();
                break;
            case R.id.ll_id_type:
                showBottomDialog(listPaper);
                break;
            case R.id.ll_record:
                showBottomDialog(listEducation);
                break;
            case R.id.ll_po:
                showBottomDialog(listOutFace);
                break;
            case R.id.ll_relation:
                showBottomDialog(listRelation);
                break;
            case R.id.tv_on_rent_time:
                // An end date needs a start date first; the start date is also handed to the
                // picker.
                if (TextUtils.isEmpty(signParamDTO.getStartTime())) {
                    ToastUtils.showToast(getString(R.string.un_choose_start_time));
                    return;
                }
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    // A referrer coupon was chosen for the previous period, so moving the end date
                    // to a different day drops the referrer and coupon and asks for a new choice;
                    // picking the same day keeps them.
                    if (recommendRenter != null && !new TimeDatePickerUtils().format1.format(date).equals(signParamDTO.getEntTime())) {
                        llRecommend.setVisibility(View.GONE);
                        tvRecommendAdd.setVisibility(View.VISIBLE);
                        couponId = -1;
                        recommendRenter = null;
                        ToastUtils.showToast("请重新选择推荐人优惠券");
                    }
                    signParamDTO.setEntTime(new TimeDatePickerUtils().format1.format(date));
                    tvOnRentTime.setText(new TimeDatePickerUtils().format1.format(date));
                    // A hand-picked end date belongs to no preset, so the preset highlight is
                    // cleared with -1.
                    choseAdapter.setChose(-1);
                    rentDurationCount();
                }).setStartTime(mContext, 0, signParamDTO.getStartTime());
                break;
            case R.id.tv_on_live_time:
                new TimeDatePickerUtils().setOnTimeSelectListener(new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The new start must come before the current end date; otherwise the
                        // choice is dropped with a toast and nothing is stored or recalculated.
                        if (!TimeUtils.startTimeEarlier(new TimeDatePickerUtils().format1.format(date), signParamDTO.getEntTime())) {
                            ToastUtils.showToast("入住时间不能晚于结租时间！");
                        } else {
                            // Same rule as for the end date: a start date different from the
                            // stored one invalidates the chosen referrer coupon.
                            if (recommendRenter != null && !new TimeDatePickerUtils().format1.format(date).equals(signParamDTO.getStartTime())) {
                                llRecommend.setVisibility(View.GONE);
                                tvRecommendAdd.setVisibility(View.VISIBLE);
                                couponId = -1;
                                recommendRenter = null;
                                ToastUtils.showToast("请重新选择推荐人优惠券");
                            }
                            signParamDTO.setStartTime(new TimeDatePickerUtils().format1.format(date));
                            tvOnLiveTime.setText(new TimeDatePickerUtils().format1.format(date));
                            rentDurationCount();
                        }
                    }
                }).setTypeTime(mContext, 0);
                break;
            // Sex is stored as 0 for male and 1 for female, with the two checkmarks swapped by
            // hand.
            case R.id.lin_male:
                ivFemale.setImageResource(R.drawable.common_uncheck);
                ivChooseMale.setImageResource(R.drawable.common_checked);
                renterAddDTO.setSex(0);
                break;
            case R.id.lin_female:
                ivFemale.setImageResource(R.drawable.common_checked);
                ivChooseMale.setImageResource(R.drawable.common_uncheck);
                renterAddDTO.setSex(1);
                break;
            case R.id.rl_upload_id:
                uploadId();
                break;
            case R.id.rl_upload_social:
                uploadSocial();
                break;
            // Year, half year, season and month map to chargePeriodType 3, 2, 1 and 0, matching
            // the order of tvPays.
            case R.id.tv_year_pay:
                viewPayChange(3);
                break;
            case R.id.tv_half_year_pay:
                viewPayChange(2);
                break;
            case R.id.tv_season_pay:
                viewPayChange(1);
                break;
            case R.id.tv_month_pay:
                viewPayChange(0);
                break;
            // Submits the sign panel through toContractSign.
            case R.id.tv_next:
                toContractSign();
                break;
            // Finishes the renter panel: local checks, server checks, then create or update, and
            // only then the switch to the sign panel.
            case R.id.tv_ok:
                dataRenter();
                break;
            case R.id.tv_fee_add:
                optionsDialog();
                break;
            case R.id.tv_bill:
                getBillPreview();
                break;
            case R.id.tv_principal:
                // The operator dialog is created once. A pick stores the operator id as principal
                // and closes the dialog; toContractSign refuses to submit without a principal.
                if (operatorDialog == null) {
                    operatorDialog = new OperatorDialog(HouseSignActivity.this).setOnItemClickListener((adapter, view1, position) -> {
                        signParamDTO.setPrincipalId(((OperatorBean) adapter.getItem(position)).getId());
                        tvPrincipal.setText(((OperatorBean) adapter.getItem(position)).getRealname());
                        operatorDialog.cancel();
                    });
                }
                operatorDialog.show();
                break;

        }
    }

    /**
     * 账单预览
     */
    public void getBillPreview() {
        // contractIsTrue runs first, so the deposit text is known to be non-empty before it is
        // parsed below.
        if (!contractIsTrue()) {
            return;
        }
        // The preview request mirrors the sign parameters plus the typed deposit, the current fee
        // rows and the id of the current shop.
        FeeBillPreviewDTO dto = new FeeBillPreviewDTO();
        dto.setApartId(signParamDTO.getApartId());
        dto.setActualRental(signParamDTO.getActualRental());
        dto.setContractType(signParamDTO.getContractType());
        dto.setDepositFee(Double.parseDouble(edDeposit.getText().toString()));
        dto.setOtherFees(listConfig);
        dto.setPromotionId(signParamDTO.getPromotionId());
        dto.setCompanyDiscountId(signParamDTO.getCompanyDiscountId());
        dto.setSystemRental(signParamDTO.getSystemRental());
        dto.setStartTime(signParamDTO.getStartTime());
        dto.setChargePeriodType(signParamDTO.getChargePeriodType());
        dto.setEndTime(signParamDTO.getEntTime());
        dto.setNingQingStation(signParamDTO.getNingQingStation());
        dto.setVillageId(ShopManager.shareInst.getCurrentShop().getId());
        showWaitingDialog(" ");
        RetrofitUitls.getApi().feeBillPreview(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BillPreviewBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BillPreviewBean>> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null) {
                            List<BillPreviewBean> bills = new ArrayList<>();
                            // Only bills of type 1 are kept for the dialog; every other bill in
                            // the reply is dropped.
                            for (BillPreviewBean billPreviewBean : response.getData()) {
                                if (billPreviewBean.getBillType() == 1) {
                                    bills.add(billPreviewBean);
                                }
                            }
                            // The dialog is created once and reused; it is shown first and then
                            // given the filtered list.
                            if (billPreviewDialog == null) {
                                billPreviewDialog = new SignBillPreviewDialog(mContext);
                            }
                            billPreviewDialog.show();
                            billPreviewDialog.setContext(bills);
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
     * Adds one extra fee row chosen in the option dialog. The amount is typed later in the row
     * itself and written back by configAdapter's watcher.
     */
    private void optionsDialog() {
        if (listOptions.isEmpty()) {
            ToastUtils.showToast("未获取到配置数据");
            return;
        }
        if (dialog == null) {
            dialog = new BottomChoseFeeOptionDialog(mContext, listOptions).setSelectOptionListener((plusMinus, position, childPosition, bean) -> {
                // A fee counts as a duplicate when both its parent type and its fee type match an
                // existing row; picking the same child twice gives the toast and no second row.
                for (CustomFeeBillDTO.ItemBean itemBean : listConfig) {
                    if (itemBean.getParentType() == bean.getParentKey() && itemBean.getFeeType() == bean.getDicKey()) {
                        ToastUtils.showToast(bean.getDicValue() + " 已经选择");
                        return;
                    }
                }
                CustomFeeBillDTO.ItemBean itemBean = new CustomFeeBillDTO.ItemBean();
                itemBean.setPlusMinus(plusMinus);
                itemBean.setParentType(bean.getParentKey());
                // The parent name is read from listOptions at the tapped group position, while
                // both type keys come from the child bean.
                itemBean.setParentName(listOptions.get(position).getDicValue());
                itemBean.setFeeType(bean.getDicKey());
                itemBean.setFeeName(bean.getDicValue());
                listConfig.add(itemBean);
                configAdapter.notifyDataSetChanged();
            });
        }
        dialog.show();
    }


    /**
     * 获取试算的租金(兼顾所有配置)
     */
    public void getCalculatePromoPrice() {
        // Asks the server for the promoted price over the chosen period with the current
        // promotion, company discount, pay period and price, then shows that price and a promotion
        // summary. Without both dates it returns at once and leaves the last shown price in place.
        if (TextUtils.isEmpty(signParamDTO.getStartTime())) {
            return;
        }
        if (TextUtils.isEmpty(signParamDTO.getEntTime())) {
            return;
        }
        showWaitingDialog(" ");
        RetrofitUitls.getApi().calculatePromoPrice(ShopManager.shareInst.getCurrentShop().getId(),
                signParamDTO.getApartId(), signParamDTO.getPromotionId(), signParamDTO.getCompanyDiscountId(),
                signParamDTO.getChargePeriodType(), 0, signParamDTO.getStartTime(),
                signParamDTO.getEntTime(), signParamDTO.getActualRental())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ChargePeriodDiscountBean>>() {
                    @Override
                    public void onNext(BaseResponse<ChargePeriodDiscountBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null) {
                            tvPriceSetText(response.getData().getPromotionPrice(), tvContractPrice);
                            tvPromotionInfo.setText(ProductRentUtil.getPromotionInfo(response.getData(),
                                    signParamDTO.getChargePeriodType(),
                                    signParamDTO.getActualRental(),
                                    tvPromotion.getText().toString()));
                        } else {
                            // A rejected calculation, like a network error below, clears the
                            // summary and the chosen promotion through clearPromotionData.
                            ToastUtils.showToast(response.getMessage());
                            tvPromotionInfo.setText("");
                            clearPromotionData();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        tvPromotionInfo.setText("");
                        clearPromotionData();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Asks the shop settings whether electronic contracts are enabled; only a positive answer
     * allows online signing and makes it the selected contract type.
     */
    public void getHousingVillage() {
        showWaitingDialog(" ");
        RetrofitUitls.getV3Api().housingVillage(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<HousingVillage>>() {
                    @Override
                    public void onNext(BaseResponse<HousingVillage> response) {
                        super.onNext(response);
                        // For any other reply isLineSign stays false and the contract type is left
                        // as it was.
                        if (response.isSuccess() && response.getData().getElectronicContract() == 1) {
                            isLineSign = true;
                            signClass(1);
                        }
                        dismissDialog();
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
     * Label chips toggle membership in signParamDTO's tag list. The bean's parentKey doubles as
     * the selected flag, 1 when selected and 0 otherwise, and getView paints each chip from it.
     */
    private void initTag() {
        flowLabel.setOnTagClickListener((view, position, parent) -> {
            boolean isHave = false;
            // Membership is tested with beanEquals, while removal below goes through the list's
            // remove(Object) and so depends on the bean's equals.
            for (int i = 0; i < signParamDTO.getTags().size(); i++) {
                if (signParamDTO.getTags().get(i).beanEquals(listLabel.get(position))) {
                    isHave = true;
                    break;
                }
            }
            if (isHave) {
                signParamDTO.getTags().remove(listLabel.get(position));
                listLabel.get(position).setParentKey(0);
            } else {
                signParamDTO.getTags().add(listLabel.get(position));
                listLabel.get(position).setParentKey(1);
            }
            tagAdapter.notifyDataChanged();
            return true;
        });
        // tagAdapter has to exist before getContractTag's reply calls notifyDataChanged on it.
        tagAdapter = new TagAdapter<Customer.DicsBean>(listLabel) {
            @Override
            public View getView(FlowLayout parent, int position, Customer.DicsBean bean) {
                TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.item_contract_tag, parent, false);
                // parentKey 非0表示已选中
                if (bean.getParentKey() != null && bean.getParentKey() != 0) {
                    tvTag.setBackgroundResource(R.drawable.bg_select_blue);
                } else {
                    tvTag.setBackgroundResource(R.drawable.bg_item_searchhistory_tag);
                }
                tvTag.setText(bean.getDicValue());
                return tvTag;
            }
        };
        flowLabel.setAdapter(tagAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    TagAdapter tagAdapter;

    /**
     * Reads the apartment and prices from the intent, wires every list and listener, then starts
     * the renter lookup, product, label adapter and shop setting requests.
     */
    @Override
    public void initViews() {
        setTitle("签约");
        tvOk.setText("下一步");
        setLeftButton(R.drawable.icon_left_back, v -> backTop());
        setMessage(getIntent().getStringExtra("apartName"));
        // apartId falls back to 0 when the extra is missing and is what getPromotionList sends.
        apartId = getIntent().getIntExtra("apartId", 0);
        signParamDTO.setApartId(apartId);
        signParamDTO.setSystemRental(getIntent().getDoubleExtra("roomPrice", 0));
        // An ActualPrice of 0 or a missing one falls back to the room price: roomPrice 2000 with
        // no ActualPrice gives an actual rental of 2000, while ActualPrice 1800 gives 1800.
        signParamDTO.setActualRental(getIntent().getDoubleExtra("ActualPrice", 0) == 0 ?
                signParamDTO.getSystemRental() : getIntent().getDoubleExtra("ActualPrice", 0));
        tvApartName.setText(getIntent().getStringExtra("apartName"));
        signParamDTO.setChargePeriodType(getIntent().getIntExtra("chargePeriodType", 0));
        edContractPrice.setText(Constants.priceFormat(signParamDTO.getActualRental()));
        edContractPrice.setHint(Constants.priceFormat(signParamDTO.getActualRental()));
        tvContractPrice.setText(Constants.priceFormat(signParamDTO.getActualRental()));
        // Removing the referrer row also clears any agency channel chosen on the same referrer
        // screen.
        ivDeleteRecommend.setOnClickListener(v -> {
            llRecommend.setVisibility(View.GONE);
            tvRecommendAdd.setVisibility(View.VISIBLE);
            couponId = -1;
            recommendRenter = null;
            channelId = -1;
            channelName = "";
        });
        // Tapping the referrer shown picks another referral coupon and referrer (推荐有奖); its answer comes back
        // as the referrer screen's does, with request and result code 2.
        tvRecommender.setOnClickListener(v -> ActivityUtils.startActivityForResult(this, new Intent(mContext, RecommendSelectActivity.class), 2));
        // initRenter must run before anything that reads renterAddDTO, including the click
        // handlers wired below.
        initRenter();
        getRentProduct();
        recyclerLease.setLayoutManager(new GridLayoutManager(mContext, 5));

        recyclerLease.setAdapter(choseAdapter);
        listTime.add(new ContractSignTimeSelectBean("1", "1个月", true));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月", true));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月", true));
        listTime.add(new ContractSignTimeSelectBean("12", "1年", true));
        listTime.add(new ContractSignTimeSelectBean("24", "2年", true));
        choseAdapter.setNewInstance(listTime);
        choseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (TextUtils.isEmpty(signParamDTO.getStartTime())) {
                ToastUtils.showToast(getString(R.string.un_choose_start_time));
                return;
            }
            // Example: a start on day 10 and a tap on the 3-month entry give an end on day 9 three
            // months later, and the entry is highlighted.
            setEndTime(Integer.parseInt(listTime.get(position).getDateNumber()));
            choseAdapter.setChose(position);
            rentDurationCount();
        });
        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        configAdapter.setNewInstance(listConfig);
        // Fee amounts are stored on the row as the typed text.
        configAdapter.setWatcherChangedListener((position, text) -> {
            listConfig.get(position).setFeeAmount(text);
        });
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listConfig.remove(position);
                configAdapter.notifyDataSetChanged();
            }
        });
        recyclerRenter.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRenter.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerRenter.setAdapter(adapterRenter);
        adapterRenter.setNewInstance(listPerson);
        // Tapping anything other than delete reopens the co-tenant editor with the row's data on
        // request code 0; the edited co-tenant then replaces the old row by phone in isContain.
        adapterRenter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listPerson.remove(position);
                adapterRenter.notifyDataSetChanged();
            } else {
                Intent intent2 = new Intent(mContext, AttendRenterActivity.class);
                intent2.putExtra("inputType", 1);
                intent2.putExtra("data", listPerson.get(position));
                ActivityUtils.startActivityForResult(this, intent2, 0);
            }
        });
        // All three adapters report to this activity; the type they pass back selects the list in
        // onItemClick and onItemRemove.
        addFilesAdapter = new FileItemRemoveAdapter(mContext, listFiles, this);
        recyclerFiles.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFiles.setAdapter(addFilesAdapter);

        addConteractFilesAdapter = new FileItemRemoveAdapter(mContext, listConteractFiles, this);
        recyclerContractFiles.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerContractFiles.setAdapter(addConteractFilesAdapter);

        proofFilesAdapter = new FileItemRemoveAdapter(mContext, listProofFiles, this);
        rvProofFiles.setLayoutManager(new LinearLayoutManager(mContext));
        rvProofFiles.setAdapter(proofFilesAdapter);

        // Turning the switch on for a first-time renter hides the referrer section and clears any
        // coupon and channel; turning it off shows the section again. For other renters only the
        // stored flag changes.
        switchView.setOnChangeListener(isChecked -> {
            signParamDTO.setNingQingStation(isChecked ? 1 : 0);
            if (isFirstRent) {
                if (isChecked) {
                    llRecommender.setVisibility(View.GONE);
                    llRecommend.setVisibility(View.GONE);
                    tvRecommendAdd.setVisibility(View.VISIBLE);
                    couponId = -1;
                    recommendRenter = null;
                    channelId = -1;
                    channelName = "";
                } else {
                    llRecommender.setVisibility(View.VISIBLE);
                }
            }
            // The flag changes the deposit rule and enables the 14-day lease cap in
            // contractIsTrue, so everything is recalculated.
            rentDurationCount();
        });
        initTag();
        getHousingVillage();
    }


    @Override
    public void initData() {
        // Marital options are fixed here; getMarital turns a stored key back into its label and
        // falls back to 保密 for unknown keys.
        listMarital.add(new Customer.DicsBean(0, 0, "未婚"));
        listMarital.add(new Customer.DicsBean(0, 1, "已婚"));
        listMarital.add(new Customer.DicsBean(0, 2, "保密"));
        // These lists are loaded once per screen; dictionaries and labels are appended to, while
        // fee options are replaced on success.
        getContractTag();
        getFeeOptions();
        getCustomer();
        // A lookup runs only when the phone has exactly 11 characters; any other length resets the
        // lookup state, so deleting one digit from a matched number unlocks the name and ID fields
        // again.
        etPersonPhone.addTextChangedListener(new EditTextChangeTextWatcher(this, text -> {
            if (!TextUtils.isEmpty(text) && text.toString().length() == 11) {
                getTenant(text.toString());
            } else {
                phoneVerifyFail();
            }
        }));
        edContractPrice.addTextChangedListener(new EditTextChangeTextWatcher(this, text -> {
            // Empty price text counts as 0; other non-numeric text is ignored.
            Double contractPrice;
            try {
                contractPrice = !TextUtils.isEmpty(text) ? Double.parseDouble(text.toString()) : 0D;
            } catch (NumberFormatException e) {
                return;
            }
            // Recalculates after every successfully parsed price, including 0 for an empty field.
            signParamDTO.setActualRental(contractPrice);
            rentDurationCount();
        }));

    }

    /**
     * Back from the sign panel returns to the renter panel instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTop();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the renter panel and restores the renter tab colors when the sign panel is in front;
     * otherwise closes the screen.
     */
    public void backTop() {
        if (scrollRenter.getVisibility() == View.GONE) {
            scrollRenter.setVisibility(View.VISIBLE);
            tvTabRenter.setTextColor(0xff306dfe);
            tvTab1Sign.setTextColor(0xff3f3f3f);
        } else {
            finish();
        }
    }

    @BindView(R.id.flow_label)
    TagFlowLayout flowLabel;
    /**
     * 1 means the form was filled from a server lookup, which locks name, ID number and ID type;
     * phoneVerifyFail sets it back to 0.
     */
    int setViewType = 0;

    /**
     * 手机号验证不通过时置空renterId
     */
    public void phoneVerifyFail() {
        // Clearing both ids makes dataRenterNext create a new renter instead of updating the one
        // found earlier.
        renterAddDTO.setRenterId(null);
        renterAddDTO.setId(null);
        etPersonName.setEnabled(true);
        etPersonId.setEnabled(true);
        llIdType.setEnabled(true);
        // Photos are only dropped when they came from a lookup, so photos the user added before
        // any match stay.
        if (setViewType == 1) {
            setViewType = 0;
            renterAddDTO.setBack(null);
            renterAddDTO.setFront(null);
            renterAddDTO.setSocialSecurityCert(null);
        }
    }

    /**
     * Copies renterAddDTO into the form, turning null and empty strings into empty text.
     */
    public void setViewData() {
        etPersonName.setText(getNoEmpty(renterAddDTO.getRenterName()));
        // After a lookup the phone field already holds the typed number and is not rewritten.
        if (setViewType != 1) {
            etPersonPhone.setText(getNoEmpty(renterAddDTO.getRenterPhone()));
        }
        tvIdType.setText(getNoEmpty(renterAddDTO.getCertTypeValue()));
        if (setViewType != 2) {
            etPersonId.setText(getNoEmpty(renterAddDTO.getCertNum()));
        }
        etAge.setText(getNoEmpty(renterAddDTO.getAge()));
        // Only a non-zero sex changes the checkmarks; 0 leaves them as they are.
        if (renterAddDTO.getSex() != 0) {
            ivFemale.setImageResource(R.drawable.common_checked);
            ivChooseMale.setImageResource(R.drawable.common_uncheck);
        }
        tvRecord.setText(getNoEmpty(renterAddDTO.getEducationValue()));
        tvPo.setText(getNoEmpty(renterAddDTO.getPoliticsStatusValue()));
        etCompany.setText(getNoEmpty(renterAddDTO.getCompany()));
        etPosition.setText(getNoEmpty(renterAddDTO.getPosition()));
        etEmergentName.setText(getNoEmpty(renterAddDTO.getContactsName()));
        etEmergentPhone.setText(getNoEmpty(renterAddDTO.getContactsPhone()));
        tvRelation.setText(getNoEmpty(renterAddDTO.getContactsRelationValue()));
        tvMaritalStatus.setText(getMarital(renterAddDTO.getMaritalStatus()));
        if (renterAddDTO.getSourceType() == null) {
            tvSources.setText("");
        } else {
            // Source type 0 is shown as online and any other value as offline, followed by the
            // source name.
            tvSources.setText((renterAddDTO.getSourceType().intValue() == 0 ? "线上-" : "线下-") + renterAddDTO.getRenterSourceValue());
        }
        // When channels are already loaded, their selected marks are moved to match this renter.
        if (!channelList.isEmpty()) {
            sourceType(channelList, renterAddDTO);
        }
        setAddressview();
        // A renter coming from the server may carry only id, which is then copied into renterId so
        // editRenter has a number to send.
        if (TextUtils.isEmpty(renterAddDTO.getRenterId())) {
            renterAddDTO.setRenterId(renterAddDTO.getId());
        }
    }

    /**
     * 渠道来源回显
     *
     * @param data    渠道来源列表
     * @param entity  用户详情
     */
    private void sourceType(List<ChannelEntity> data, RenterAddDTO entity) {
        // Marks as selected the channel whose type matches the renter's source type and, within
        // each channel, the entry whose key matches the renter's source. Nothing is marked when
        // the source type is unset or the source key is 0.
        if (entity.getSourceType() == null || entity.getRenterSource() == 0) {
            return;
        }
        // Indices of data are used on channelList, so both must line up, as they do when data is
        // channelList itself or was just appended to an empty channelList.
        for (int i = 0; i < data.size(); i++) {
            // 处理selected状态回显
            channelList.get(i).setSelect(data.get(i).getType() == entity.getSourceType());
            for (int j = 0; j < data.get(i).getDics().size(); j++) {
                channelList.get(i).getDics().get(j).setSelect(data.get(i).getDics().get(j).getDicKey() == entity.getRenterSource());
            }
        }
    }

    /**
     * 获取对应的婚姻状况
     *
     * @param type 婚姻状况
     * @return 婚姻状况
     */
    private String getMarital(int type) {
        // Example: key 1 gives 已婚, and a key with no entry gives 保密.
        String marital = "保密";
        for (Customer.DicsBean bean : listMarital) {
            if (bean.getDicKey() == type) {
                marital = bean.getDicValue();
                break;
            }
        }
        return marital;
    }


    /**
     * Null and empty both come back as "".
     */
    public String getNoEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Looks a renter up by phone. A match replaces renterAddDTO and locks the identity fields; no
     * match or an error resets through phoneVerifyFail.
     */
    public void getTenant(String phone) {

        RetrofitUitls.getApi().getTenant(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> response) {
                        // A reply for a number that is no longer in the phone field is ignored.
                        if (!getNoEmpty(phone).equals(etPersonPhone.getText().toString())) {
                            return;
                        }
                        if (response.isSuccess() && response.getData() != null) {
                            renterAddDTO = response.getData();
                            setViewType = 1;
                            etPersonName.setEnabled(false);
                            etPersonId.setEnabled(false);
                            llIdType.setEnabled(false);
                            setViewData();
                        } else {
                            phoneVerifyFail();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        if (getNoEmpty(phone).equals(etPersonPhone.getText().toString())) {
                            phoneVerifyFail();
                        }
                    }
                });
    }

    /**
     * Groups are matched by the Customer's own key; a group with any other key is ignored, and the
     * lists are appended to.
     */
    public void getCustomer() {
        RetrofitUitls.getV3Api().getCustomer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer>> response) {
                        if (response.isSuccess()) {
                            response.getData().forEach(customer -> {
                                if (customer.getDicKey() == 1) {
                                    listPaper.addAll(customer.getDics());
                                } else if (customer.getDicKey() == 5) {
                                    listEducation.addAll(customer.getDics());
                                } else if (customer.getDicKey() == 3) {
                                    listOutFace.addAll(customer.getDics());
                                } else if (customer.getDicKey() == 4) {
                                    listRelation.addAll(customer.getDics());
                                } else if (customer.getDicKey() == 2) {
                                    listSource.addAll(customer.getDics());
                                }
                            });
                        }
                    }

                });
    }

    /**
     * 获取渠道来源列表
     */
    private void getChannelList() {
        // Loads the channel tree once, preselects a channel and opens the dialog; disposal is
        // bound to ON_DESTROY.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getChannelDicList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(HouseSignActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<ChannelEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ChannelEntity>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            if (response.getData() == null || response.getData().isEmpty()) {
                                ToastUtils.showToast("暂无渠道来源数据");
                                return;
                            }
                            channelList.addAll(response.getData());
                            // A renter without a stored source gets the first channel preselected;
                            // otherwise the stored choice is marked.
                            if (renterAddDTO.getSourceType() == null || renterAddDTO.getRenterSource() == 0) {
                                // 选中第一条默认数据
                                channelList.get(0).setSelect(true);
                            } else {
                                // 回显已选择的渠道来源
                                sourceType(response.getData(), renterAddDTO);
                            }
                            showChannelDialog();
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
     * 显示渠道来源弹框
     */
    private void showChannelDialog() {
        // The fragment is built once over channelList; its listener is set again before each show.
        if (channelDialogFragment == null) {
            channelDialogFragment = ChannelDialogFragment.newInstance(channelList);
        }
        channelDialogFragment.setChannelChangeListener((type, dic) -> {
            // A pick writes source type, key and name onto the renter; otherInfoStatus later
            // requires that name when other info is mandatory.
            renterAddDTO.setSourceType(type);
            renterAddDTO.setRenterSource(dic.getDicKey());
            renterAddDTO.setRenterSourceValue(dic.getDicValue());
            tvSources.setText((type == 0 ? "线上-" : "线下-") + dic.getDicValue());
        });
        channelDialogFragment.show(getSupportFragmentManager(), "HouseSignActivity");
    }

    private void tvPriceSetText(Double money, TextView textView) {
        textView.setText(Constants.priceFormat(money));
    }

    /**
     * Loads the shop's product rules, then resets the deposit and shows which renter fields are
     * required and whether the station switch appears.
     */
    public void getRentProduct() {

        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        if (response.isSuccess()) {
                            productBean = response.getData();
                            tvPriceSetText(ProductRentUtil.getRentDeposit(
                                    signParamDTO.getActualRental(), productBean,
                                    signParamDTO.getNingQingStation() == 1), edDeposit);
                            // The station switch row appears only when the product allows it.
                            switchLin.setVisibility(productBean.getProductRentStrategyInfoDTO().getNingQingStationSwitch() ? View.VISIBLE : View.GONE);
                            tvPicType.setText(productBean.getProductRentStrategyInfoDTO().getIdCardPhotoStatus() ? "必填" : "非必填");
                            tvSocialType.setText(!productBean.getProductRentStrategyInfoDTO().getSocialSecurityCertStatus() ? "非必填" : "必填");
                            tvContactsMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContactsStatus() ? View.VISIBLE : View.GONE);
                            tvOtherMark.setVisibility(!productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus() ? View.GONE : View.VISIBLE);
                        }
                    }
                });
    }

    public void getContractTag() {
        RetrofitUitls.getApi().getContractTag().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer.DicsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer.DicsBean>> response) {
                        if (response.isSuccess()) {
                            // Labels are appended to listLabel, and the flow layout is refreshed
                            // through tagAdapter.
                            listLabel.addAll(response.getData());
                            tagAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * True means required ID photos are missing: the product requires them and either side is
     * absent or has an empty path.
     */
    public boolean isRenterPic() {
        return productBean.getProductRentStrategyInfoDTO().getIdCardPhotoStatus() && (renterAddDTO.getBack() == null || renterAddDTO.getFront() == null
                || TextUtils.isEmpty(renterAddDTO.getBack().getFilePath()) || TextUtils.isEmpty(renterAddDTO.getFront().getFilePath()));
    }

    /**
     * True means a required social security photo is missing; it is false when productBean is null
     * or the photo is not required.
     */
    public boolean isSocialPic() {
        return productBean != null && productBean.getProductRentStrategyInfoDTO().getSocialSecurityCertStatus() && (renterAddDTO.getSocialSecurityCert() == null ||
                TextUtils.isEmpty(renterAddDTO.getSocialSecurityCert().getFilePath()));
    }

    /**
     * 验证身份证是否黑名单客户和是否有履约中合同
     */
    private void renterValid() {
        // Checks ID number and phone on the server. A blacklisted renter stops here; otherwise
        // isFirstRent is set from whether a contract is in force and dataRenterNext continues.
        showWaitingDialog(" ");
        RetrofitUitls.getApi().renterValid(renterAddDTO.getCertNum(), renterAddDTO.getRenterPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<ValidBean>>() {
                    @Override
                    public void onNext(BaseResponse<ValidBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null && response.getData().isBlacklisted()) {
                            ToastUtils.showToast("该租客在黑名单内，不允许操作");
                        } else if (response.isSuccess() && response.getData() != null && response.getData().isHasValidContract()) {
                            // A renter with a contract in force is not a first-time renter, which
                            // later hides the referrer row in toSignIfo.
                            isFirstRent = false;
                            dataRenterNext();
                        } else {
                            // A failed or empty reply is also treated as a first rent.
                            isFirstRent = true;
                            dataRenterNext();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        // On a network error the flow continues with isFirstRent unchanged.
                        dataRenterNext();
                    }
                });
    }

    /**
     * Name, phone, ID type and ID number are checked in that order, each stopping at the first gap
     * with a toast, and copied into renterAddDTO as they pass.
     */
    public void dataRenter() {
        if (TextUtils.isEmpty(etPersonName.getText().toString())) {
            ToastUtils.showToast("请输入租客姓名");
            return;
        }
        renterAddDTO.setRenterName(etPersonName.getText().toString());
        // isPhone returns true for an invalid number, hence no negation.
        if (isPhone(etPersonPhone)) {
            ToastUtils.showToast("请正确输入租客联系方式");
            return;
        }
        renterAddDTO.setRenterPhone(etPersonPhone.getText().toString());

        if (TextUtils.isEmpty(tvIdType.getText().toString())) {
            ToastUtils.showToast("请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(etPersonId.getText().toString())) {
            ToastUtils.showToast("请输入证件号码");
            return;
        }
        renterAddDTO.setCertNum(etPersonId.getText().toString());
        // 校验结束后调用dataRenterNext()
        renterValid();
    }

    /**
     * Continues after renterValid: address, photos, other info and contacts are checked in that
     * order, then the free-text fields are copied and the renter is created or updated.
     */
    private void dataRenterNext() {
        if (TextUtils.isEmpty(renterAddDTO.getAddress())) {
            ToastUtils.showToast("家庭地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(renterAddDTO.getCityName()) || TextUtils.isEmpty(renterAddDTO.getProvinceName())) {
            ToastUtils.showToast("家庭地址所在省市区不能为空");
            return;
        }

        if (isRenterPic()) {
            ToastUtils.showToast("必须上传身份证照片");
            return;
        }
        if (isSocialPic()) {
            ToastUtils.showToast("必须上传社保证明照片");
            return;
        }

        if (otherInfoStatus()) {
            return;
        }

        if (contactsStatus()) {
            return;
        }
        renterAddDTO.setAge(etAge.getText().toString());
        renterAddDTO.setCompany(etCompany.getText().toString());
        renterAddDTO.setPosition(etPosition.getText().toString());
        renterAddDTO.setRenterType(1);
        // An empty id means the renter is new; addRenter stores the new id so a later pass updates
        // it.
        if (TextUtils.isEmpty(renterAddDTO.getId())) {
            addRenter();
        } else {
            editRenter();
        }
    }

    /**
     * 其他信息
     *
     * @return true 信息不完整，false 信息完整
     */
    public boolean otherInfoStatus() {
        // Checks only when the product requires other info; education, politics, marital status
        // and channel source are checked in that order.
        if (productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus()) {
            if (TextUtils.isEmpty(tvRecord.getText().toString())) {
                ToastUtils.showToast("请选择学历");
                return true;
            }
            if (TextUtils.isEmpty(tvPo.getText().toString())) {
                ToastUtils.showToast("请选择政治面貌");
                return true;
            }
            if (TextUtils.isEmpty(tvMaritalStatus.getText().toString())) {
                ToastUtils.showToast("请选择婚姻状况");
                return true;
            }
            if (TextUtils.isEmpty(renterAddDTO.getRenterSourceValue())) {
                ToastUtils.showToast("请选择渠道来源");
                return true;
            }
        }
        return false;
    }

    /**
     * 紧急联系人
     *
     * @return true 信息不完整，false 信息完整
     */
    public boolean contactsStatus() {
        // Contact name and phone are copied onto the renter even when contacts are optional and
        // unchecked.
        if (productBean.getProductRentStrategyInfoDTO().getContactsStatus()) {
            if (TextUtils.isEmpty(etEmergentName.getText())) {
                ToastUtils.showToast("请输入紧急联系人姓名");
                return true;
            }
            if (TextUtils.isEmpty(etEmergentPhone.getText())) {
                ToastUtils.showToast("请输入紧急联系人电话");
                return true;
            }
            if (!Constants.isPhoneNumberValid(etEmergentPhone.getText().toString())) {
                ToastUtils.showToast("请正确输入紧急联系人电话");
                return true;
            }
            if (TextUtils.isEmpty(tvRelation.getText())) {
                ToastUtils.showToast("请选择紧急联系人与租客的关系");
                return true;
            }
        }
        renterAddDTO.setContactsName(etEmergentName.getText().toString());
        renterAddDTO.setContactsPhone(etEmergentPhone.getText().toString());
        return false;
    }

    /**
     * True for empty text or fewer than 11 characters, so "1380013" is true; any string of 11 or
     * more passes.
     */
    public boolean isPhone(TextView view) {
        return TextUtils.isEmpty(view.getText().toString()) || view.getText().length() < 11;
    }

    /**
     * Shows the sign panel. The referrer row appears only for a first-time renter with the station
     * switch off; otherwise any referrer coupon and channel are cleared.
     */
    public void toSignIfo() {
        scrollRenter.setVisibility(View.GONE);
        tvSignRenter.setText(renterAddDTO.getRenterName() + " | " + renterAddDTO.getRenterPhone());
        tvTabRenter.setTextColor(0xff3f3f3f);
        tvTab1Sign.setTextColor(0xff306dfe);
        if (isFirstRent && !switchView.isOn()) {
            llRecommender.setVisibility(View.VISIBLE);
        } else {
            llRecommender.setVisibility(View.GONE);
            llRecommend.setVisibility(View.GONE);
            tvRecommendAdd.setVisibility(View.VISIBLE);
            couponId = -1;
            recommendRenter = null;
            channelId = -1;
            channelName = "";
        }

    }

    public void addRenter() {
        showWaitingDialog(" ");
        RetrofitUitls.getApi().addRenter(renterAddDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // The new id goes into both renterId and id, so a second attempt
                            // after going back updates the renter instead of creating it again.
                            renterAddDTO.setRenterId(response.getData().getId());
                            renterAddDTO.setId(response.getData().getId());
                            toSignIfo();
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

    public void editRenter() {
        showWaitingDialog("更新中...");
        // renterId must be numeric here, since it is parsed as an int.
        RetrofitUitls.getApi().updateRenter(Integer.parseInt(renterAddDTO.getRenterId()), renterAddDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            toSignIfo();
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
     * Passes existing photo paths and setViewType to the ID photo screen, whose answer on request
     * code 1 with result code 1 replaces both sides.
     */
    public void uploadId() {
        Intent intent = new Intent(mContext, PersonAddIdActivity.class);
        if (renterAddDTO.getBack() != null && !TextUtils.isEmpty(renterAddDTO.getBack().getFilePath())) {
            intent.putExtra("picPathBack", renterAddDTO.getBack().getFilePath());
        }
        if (renterAddDTO.getFront() != null && !TextUtils.isEmpty(renterAddDTO.getFront().getFilePath())) {
            intent.putExtra("picPathFont", renterAddDTO.getFront().getFilePath());
        }
        intent.putExtra("setViewType", setViewType);
        ActivityUtils.startActivityForResult(this, intent, 1);
    }

    /**
     * Same for the social security photo, answered on request code 2 with result code 1.
     */
    public void uploadSocial() {
        Intent intent = new Intent(mContext, PersonAddSocialActivity.class);
        if (renterAddDTO.getSocialSecurityCert() != null && !TextUtils.isEmpty(renterAddDTO.getSocialSecurityCert().getFilePath())) {
            intent.putExtra("picPathSocial", renterAddDTO.getSocialSecurityCert().getFilePath());
        }
        intent.putExtra("setViewType", setViewType);
        ActivityUtils.startActivityForResult(this, intent, 2);
    }


    /**
     * Loads the shop's company discount agreements and opens the single-choice dialog with the
     * current choice preselected.
     */
    public void getBCProofList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi().proofList(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BCProofBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BCProofBean>> response) {
                        dismissDialog();
                        // listProof is cleared on every reply, so an empty or failed load leaves
                        // it empty.
                        listProof.clear();
                        if (response.isSuccess()) {
                            if (response.getData() == null || response.getData().isEmpty()) {
                                ToastUtils.showToast("暂无企客框架合作");
                                return;
                            }
                            response.getData().forEach(data -> {
                                Customer.DicsBean dicsBean = new Customer.DicsBean();
                                dicsBean.setDicKey(data.getCompanyDiscountId());
                                // The value joins company name and discount with "!#";
                                // onItemSelect shows only the part before it.
                                dicsBean.setDicValue(data.getCompanyName() + "!#" + data.getCompanyDiscount());
                                dicsBean.setParentKey(-2);
                                listProof.add(dicsBean);
                            });
                            if (customerDialog == null) {
                                customerDialog = new ItemSelectDialog(mContext, HouseSignActivity.this, true);
                            }
                            customerDialog.show();
                            customerDialog.setTitle("企客框架合作");
                            customerDialog.setList(listProof);
                            customerDialog.setSelId(signParamDTO.getCompanyDiscountId());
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
     * Replaces the fee categories on success; a failed load leaves the list as it was, and
     * optionsDialog refuses to open while it is empty.
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi().getFeeOptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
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
     * Example: subId 15 becomes "15", and a missing extra gives -1 and an empty string.
     */
    public void getSubId() {
        int subId = getIntent().getIntExtra("subId", -1);
        signParamDTO.setSubId(-1 != subId ? "" + subId : "");
    }

    /**
     * Checks in order and stops at the first failure: price within the allowed rate, fee rows
     * complete, deposit, start and end date, station lease cap, lease length.
     */
    public boolean contractIsTrue() {
        if (!ProductRentUtil.meetPriceRate(signParamDTO.getSystemRental(), signParamDTO.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return false;
        }
        if (!Constants.isAllComplete(listConfig)) {
            return false;
        }
        if (TextUtils.isEmpty(edDeposit.getText())) {
            ToastUtils.showToast("请输入押金");
            return false;
        }
        if (TextUtils.isEmpty(signParamDTO.getStartTime())) {
            ToastUtils.showToast(getString(R.string.un_choose_start_time));
            return false;
        }
        if (TextUtils.isEmpty(signParamDTO.getEntTime())) {
            ToastUtils.showToast("请选择结租时间");
            return false;
        }
        // With the station switch on, a lease of 15 days is refused and 14 passes.
        if (signParamDTO.getNingQingStation() == 1 &&
                14 < TimeUtils.getLeaseOfTwoDate(signParamDTO.getStartTime(), signParamDTO.getEntTime())) {
            ToastUtils.showToast("宁青驿站合同租期不能大于14天");
            return false;
        }
        // rentDuration is the month count set by rentDurationCount, so 61 months is refused and 60
        // passes.
        if (signParamDTO.getRentDuration() > 60) {
            ToastUtils.showToast("签约时长不能大于60个月");
            return false;
        }
        return true;
    }

    /**
     * 校验签约信息后提交签约
     */
    public void toContractSign() {
        // Adds two checks beyond contractIsTrue: a principal must be chosen, and proof files are
        // needed once a company discount is set.
        if (!contractIsTrue()) {
            return;
        }
        if (TextUtils.isEmpty(signParamDTO.getPrincipalId())) {
            ToastUtils.showToast("请选择签约负责人");
            return;
        }

        if (signParamDTO.getCompanyDiscountId() != null && listProofFiles.isEmpty()) {
            ToastUtils.showToast("请上传企客框架合作凭证");
            return;
        }

        // With a referral coupon the referrer is checked by phone first; otherwise the request is
        // completed directly.
        if (couponId != -1) {
            isBlackListRequest();
        } else {
            isMatchRecommenderToDoNext();
        }
    }

    /**
     * 验证推荐人是否非黑名单
     */
    private void isBlackListRequest() {
        // Stops silently when no referrer or referrer phone is held, so signing does not continue.
        if (recommendRenter == null || recommendRenter.getRenterPhone() == null) {
            return;
        }
        showWaitingDialog("查询中...");
        RetrofitUitls.getApi().checkInvitor(recommendRenter.getRenterPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(HouseSignActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            isMatchRecommenderToDoNext();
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
     * 收取相关信息
     */
    private void isMatchRecommenderToDoNext() {
        // Fills the remaining request fields from the form: fees, deposit, remark, renters,
        // referral or agency data, files and sub id, then asks about audits.
        signParamDTO.setOtherFees(listConfig);
        signParamDTO.setDepositFee(Double.parseDouble(edDeposit.getText().toString()));
        signParamDTO.setRemark(edReason.getText().toString());
        // Renters are rebuilt on every attempt, co-tenants first and the main renter last, so a
        // retry does not add them twice.
        signParamDTO.getRenters().clear();
        signParamDTO.getRenters().addAll(listPerson);
        signParamDTO.getRenters().add(renterAddDTO);
        signParamDTO.getFiles().clear();
        // Referral and agency fields are set to null when not chosen, so values from an earlier
        // attempt are not sent.
        if (couponId != -1) {
            signParamDTO.setCouponId(couponId);
            // The referrer's id must be numeric, since it is parsed as an int.
            signParamDTO.setInvitorId(Integer.parseInt(recommendRenter.getId()));
            signParamDTO.setInvitorName(recommendRenter.getRenterName());
            signParamDTO.setInvitorPhone(recommendRenter.getRenterPhone());
        } else {
            signParamDTO.setCouponId(null);
            signParamDTO.setInvitorId(null);
            signParamDTO.setInvitorName(null);
            signParamDTO.setInvitorPhone(null);
        }
        if (channelId != -1) {
            signParamDTO.setAgencyId(channelId);
            signParamDTO.setAgencyName(channelName);
        } else {
            signParamDTO.setAgencyId(null);
            signParamDTO.setAgencyName(null);
        }
        signParamDTO.getFiles().addAll(listFiles);
        signParamDTO.getFiles().addAll(listConteractFiles);
        signParamDTO.getFiles().addAll(listProofFiles);
        getSubId();
        isBottomAudit();
    }

    /**
     * 是否支持线上签约、是否需破底审核、是否需签约审核
     */
    boolean isLineSign = false;
    /**
     * Both audit flags are set by isBottomAudit's reply and read by signSuccess to pick the next
     * screen; isLineSign above is set by getHousingVillage.
     */
    boolean isBottomAudit = false;
    boolean isSignAudit = false;

    /**
     * Asks whether this sign needs a 破底 review or a sign review for the price, promotion, discount
     * and dates, then bottomAuditTip decides whether to warn first.
     */
    public void isBottomAudit() {
        showWaitingDialog(" ");
        RetrofitUitls.getApi().isBottomOrCheck(ShopManager.shareInst.getCurrentShop().getId(), signParamDTO.getApartId(),
                signParamDTO.getChargePeriodType(), signParamDTO.getPromotionId(),
                signParamDTO.getCompanyDiscountId(), signParamDTO.getActualRental(), signParamDTO.getStartTime(),
                signParamDTO.getEntTime()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BottomOrCheckBean>>() {
                    @Override
                    public void onNext(BaseResponse<BottomOrCheckBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()) {
                            isBottomAudit = response.getData().isBottomAudit();
                            isSignAudit = response.getData().isSignAudit();
                            bottomAuditTip(isBottomAudit, isSignAudit);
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
     * Both flags give the combined message, only the sign review gives the sign message, and only
     * the 破底 review keeps the default; with neither, signing goes ahead without a dialog.
     */
    private void bottomAuditTip(boolean isBottomAudit, boolean isSignAudit) {
        String text = "破底签约需审核通过后生效！";
        if (isBottomAudit && isSignAudit) {
            text = "合同生成需破底签约审核与签约审核通过后生效！";
        } else if (!isBottomAudit && isSignAudit) {
            text = "合同生成需签约审核通过后生效！";
        }
        if (isBottomAudit || isSignAudit) {
            BottomBreakDialog dialog = new BottomBreakDialog(mContext);
            dialog.setListener(() -> {
                if (signType == 0) {
                    contractSign();
                } else {
                    reserveSign();
                }
            }).show();
            dialog.setTitle(text);
        } else {
            if (signType == 0) {
                contractSign();
            } else {
                reserveSign();
            }
        }
    }

    /**
     * Sends the whole request as a new sign and hands the created contract to signSuccess.
     */
    public void contractSign() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().contractSign(signParamDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            signSuccess(response.getData());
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
     * Sends the request against contractId from the intent and hands the contract to signSuccess.
     */
    public void reserveSign() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().contractReserveSign(contractId, signParamDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            signSuccess(response.getData());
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
     * Sets result code 1 and sends event 3001 before leaving; with either review pending it goes
     * straight to the contract detail screen.
     */
    public void signSuccess(PersonContractDetialBean contractDetialBean) {
        setResult(1);
        EventBusUtils.sendEvent(3001, null);
        if (isBottomAudit || isSignAudit) {
            Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
            intent.putExtra("contractId", contractDetialBean.getId());
            ActivityUtils.startActivity(intent);
            finish();
        } else {
            // An online contract, type 1, gets a dialog that leads home or to the detail screen;
            // any other type goes to the success screen with contract, files, start time and
            // renters.
            if (signParamDTO.getContractType() == 1) {
                new MiddleIconDialog(mContext).setClickListener(new MiddleIconDialog.ClickListener() {
                    @Override
                    public void close() {
                        ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void next() {
                        Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                        intent.putExtra("contractId", contractDetialBean.getId());
                        ActivityUtils.startActivity(intent);
                        finish();
                    }
                }).show();
            } else {
                Intent intent = new Intent(mContext, HouseSignSuccessActivity.class);
                intent.putExtra("contractId", contractDetialBean.getId());
                intent.putExtra("apartId", contractDetialBean.getApartId());
                intent.putExtra("files", (Serializable) contractDetialBean.getFiles());
                intent.putExtra("startTime", contractDetialBean.getStartTime());
                intent.putExtra("renterList", (Serializable) signParamDTO.getRenters());
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    /**
     * 1 selects online and 0 offline; the button colors and the stored contract type change
     * together.
     */
    private void signClass(int type) {
        tvOnlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_blue_left : R.drawable.bg_round_stoke_gray_left);
        tvOnlineSign.setTextColor(type == 1 ? 0xff306dfe : 0xff999999);
        tvOutlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_gray_right : R.drawable.bg_round_stoke_blue_right);
        tvOutlineSign.setTextColor(type == 1 ? 0xff999999 : 0xff306dfe);
        signParamDTO.setContractType(type);
    }

    /**
     * pos is both the tvPays index and the stored period type.
     */
    public void viewPayChange(int pos) {
        signParamDTO.setChargePeriodType(pos);
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setBackgroundResource(i == pos ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);
            tvPays[i].setTextColor(i == pos ? 0xff306dfe : 0xff666666);
        }
        rentDurationCount();
    }

    /**
     * The end date is the start plus the given months minus one day.
     */
    public void setEndTime(int month) {
        Calendar c = new GregorianCalendar();
        try {
            c.setTime(new TimeDatePickerUtils().format1.parse(signParamDTO.getStartTime()));
        } catch (ParseException e) {
            // A start that fails to parse leaves the calendar at the current time, so the end date
            // is counted from now.
            Log.i("", e.getMessage());
        }
        try {
            c.add(Calendar.MONTH, +month);
            c.add(Calendar.DATE, -1); //结租日期为到期前一天
            tvOnRentTime.setText(new TimeDatePickerUtils().format1.format(c.getTime()));
            // As with hand-picked dates, a changed end date drops the referral coupon.
            if (recommendRenter != null && !signParamDTO.getEntTime().equals(new TimeDatePickerUtils().format1.format(c.getTime()))) {
                llRecommend.setVisibility(View.GONE);
                tvRecommendAdd.setVisibility(View.VISIBLE);
                couponId = -1;
                recommendRenter = null;
                ToastUtils.showToast("请重新选择推荐人优惠券");
            }
            signParamDTO.setEntTime(new TimeDatePickerUtils().format1.format(c.getTime()));
        } catch (Exception e) {
            Log.d("", "");
        }
    }

    /**
     * Central recalculation: after the price rate check it stores the month count, drops a
     * promotion that no longer fits, asks for the promoted price and resets the deposit.
     */
    public void rentDurationCount() {
        // A price outside the allowed rate stops here, leaving duration, promotion and deposit as
        // they were.
        if (!ProductRentUtil.meetPriceRate(signParamDTO.getSystemRental(), signParamDTO.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return;
        }
        signParamDTO.setRentDuration(Constants.getDateMonth(signParamDTO.getEntTime(),
                signParamDTO.getStartTime()));
        // minCost is the chosen promotion's minimum spend, tested against the current lease by
        // canPromotion.
        if (!canPromotion(minCost)) {
            clearPromotionData();
            ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
        }
        getCalculatePromoPrice();
        tvPriceSetText(ProductRentUtil.getRentDeposit(
                signParamDTO.getActualRental(), productBean,
                signParamDTO.getNingQingStation() == 1), edDeposit);
    }

    /**
     * Three entries: a passed renter means a reserve sign and a refresh by phone; a phone and name
     * start a new renter and a lookup; otherwise the renter starts empty.
     */
    private void initRenter() {
        if (getIntent().getSerializableExtra(renterList) != null) {
            signType = 1;
            renterAddDTO = (RenterAddDTO) getIntent().getSerializableExtra(renterList);
            contractId = getIntent().getIntExtra("contractId", 0);
            setViewData();
            getTenant(renterAddDTO.getRenterPhone());
        } else if (getIntent().getStringExtra("phone") != null) {
            renterAddDTO = new RenterAddDTO();
            etPersonName.setText(getNoEmpty(getIntent().getStringExtra("name")));
            etPersonPhone.setText(getIntent().getStringExtra("phone"));
            getTenant(etPersonPhone.getText().toString());
        } else {
            renterAddDTO = new RenterAddDTO();
        }
    }

    /**
     * Called once permissions are granted, so the picker opens only then.
     */
    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * 选图
     */
    public void getPic() {
        // One image at a time; the result comes back on PERMISSION_CAMERA_STORAGE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .isAndroidQTransform(true)// 处理Android Q 拷贝至应用沙盒
                .isOriginalImageControl(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .forResult(PERMISSION_CAMERA_STORAGE);
    }

    /**
     * 上传图片
     */
    public void uploadPic(MultipartBody.Part file) {
        // Uploads the picked picture and files it under the fileType current when the reply
        // arrives.
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(file).subscribeOn(Schedulers.io())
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
                            if (fileType == 0) {
                                listFiles.add(filesBean);
                                addFilesAdapter.notifyDataSetChanged();

                            } else if (fileType == 2) {
                                listConteractFiles.add(filesBean);
                                addConteractFilesAdapter.notifyDataSetChanged();
                            } else if (fileType == 7) {
                                listProofFiles.add(filesBean);
                                proofFilesAdapter.notifyDataSetChanged();
                            }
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
     * Looks for a co-tenant with the same phone; on a match the old entry is replaced by the new
     * object at the end of the list and true is returned. The loop stops right after the change.
     */
    public boolean isContain(RenterAddDTO renterAddDTO) {
        boolean isContain = false;
        for (RenterAddDTO existing : listPerson) {
            if (existing.getRenterPhone().equals(renterAddDTO.getRenterPhone())) {
                isContain = true;
                listPerson.remove(existing);
                listPerson.add(renterAddDTO);
                adapterRenter.notifyDataSetChanged();
                break;
            }
        }
        return isContain;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == TENANT_SAVE_SUCCESS && data != null) {
            RenterAddDTO coRenter = (RenterAddDTO) data.getSerializableExtra(renterList);
            // A co-tenant with the main renter's phone is refused, and one matching an existing
            // co-tenant replaces it.
            if (coRenter.getRenterPhone().equals(renterAddDTO.getRenterPhone())) {
                ToastUtils.showToast("该租客信息已存在");
            } else if (!isContain(coRenter)) {
                listPerson.add(coRenter);
                adapterRenter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK && requestCode == PERMISSION_CAMERA_STORAGE) {
            // Only the first picked image is sent, as a form part named fileName with type
            // image/jpg.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                File file = new File(selectList.get(0).getRealPath());
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part photo = MultipartBody.Part.createFormData("fileName", file.getName(), photoRequestBody);
                uploadPic(photo);
            }
        } else if (requestCode == 1 && resultCode == 1 && data != null) {
            renterAddDTO.setBack(new RenterAddDTO.FileDTO("身份证反面", data.getStringExtra("picPathBack")));
            renterAddDTO.setFront(new RenterAddDTO.FileDTO("身份证正面", data.getStringExtra("picPathFont")));
        } else if (requestCode == 2 && resultCode == 1 && data != null) {
            renterAddDTO.setSocialSecurityCert(new RenterAddDTO.FileDTO("社保证明", data.getStringExtra("picPathSocial")));
        } else if (requestCode == 1 && resultCode == 9 && data != null) {
            renterAddDTO.setProvinceName(data.getStringExtra("provinceName"));
            renterAddDTO.setCityName(data.getStringExtra("cityName"));
            renterAddDTO.setAreaName(data.getStringExtra("countyName"));
            renterAddDTO.setAddress(data.getStringExtra("address"));
            setAddressview();
        } else if (requestCode == 2 && resultCode == 2 && data != null) {
            // The referrer screen returns either a coupon with its referrer or, with couponId -1,
            // an agency channel; each fills the same row.
            couponId = data.getIntExtra("couponId", -1);
            channelId = data.getIntExtra("channelId", -1);
            if (couponId != -1) {
                recommendRenter = (RenterAddDTO) data.getSerializableExtra("renter");
                channelName = "";
                String couponDescription = data.getStringExtra("couponDescription");
                tvRecommendAdd.setVisibility(View.GONE);
                llRecommend.setVisibility(View.VISIBLE);
                tvRecommender.setText(recommendRenter.getRenterName() + "，"
                        + recommendRenter.getRenterPhone() + "\n" + couponDescription);
            } else {
                recommendRenter = null;
                channelName = data.getStringExtra("channelName");
                tvRecommendAdd.setVisibility(View.GONE);
                llRecommend.setVisibility(View.VISIBLE);
                tvRecommender.setText(String.format("中介公司\n%s", channelName));
            }
        }
    }

    /**
     * The city is left out when it equals the province; a missing part is shown as empty.
     */
    public void setAddressview() {
        // Example: province P, city P, area A and address R show "PAR"; with a city C different
        // from P they show "PCAR".
        etHomeAddress.setText(getNoEmpty(renterAddDTO.getProvinceName()) +
                (TextUtils.equals(renterAddDTO.getCityName(), renterAddDTO.getProvinceName()) ? "" : getNoEmpty(renterAddDTO.getCityName())) +
                getNoEmpty(renterAddDTO.getAreaName()) + getNoEmpty(renterAddDTO.getAddress()));

    }

    /**
     * Minimum spend of the chosen promotion, 0 when none is chosen.
     */
    double minCost;

    /**
     * A promotion fits when its minimum cost is 0 or at most the rent over the lease, priced as
     * the monthly rental spread over 30 days.
     */
    private boolean canPromotion(double cost) {
        int days = TimeUtils.getLeaseOfTwoDate(signParamDTO.getStartTime(), signParamDTO.getEntTime());
        // Zero days counts as fitting.
        if (days == 0) {
            return true;
        }
        // Example: a rental of 3000 for 60 days gives 6000, so a cost of 5000 fits and 7000 does
        // not.
        double rent = (signParamDTO.getActualRental() / 30) * days;
        return cost == 0 || cost <= rent;
    }

    /**
     * The dialog is built once; each list is pushed in when opened, and a pick is routed by its
     * parentKey.
     */
    private void showBottomDialog(List<Customer.DicsBean> lists) {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, position) -> {
                        switch (bean.getParentKey()) {
                            case 0:
                                tvMaritalStatus.setText(bean.getDicValue());
                                renterAddDTO.setMaritalStatus(bean.getDicKey());
                                break;
                            case 1:
                                tvIdType.setText(bean.getDicValue());
                                renterAddDTO.setCertType(bean.getDicKey());
                                renterAddDTO.setCertTypeValue(bean.getDicValue());
                                break;
                            case 2:
                                // 渠道来源
                                tvSources.setText(bean.getDicValue());
                                renterAddDTO.setRenterSource(bean.getDicKey());
                                renterAddDTO.setRenterSourceValue(bean.getDicValue());
                                break;
                            case 3:
                                tvPo.setText(bean.getDicValue());
                                renterAddDTO.setPoliticsStatus(bean.getDicKey());
                                renterAddDTO.setPoliticsStatusValue(bean.getDicValue());
                                break;
                            case 4:
                                tvRelation.setText(bean.getDicValue());
                                renterAddDTO.setContactsRelation(bean.getDicKey());
                                renterAddDTO.setContactsRelationValue(bean.getDicValue());
                                break;
                            case 5:
                                tvRecord.setText(bean.getDicValue());
                                renterAddDTO.setEducation(bean.getDicKey());
                                renterAddDTO.setEducationValue(bean.getDicValue());
                                break;
                            // -1 marks promotion entries; the other keys route to the matching
                            // renter field.
                            case -1:
                                if (canPromotion(bean.getMinCost())) {
                                    tvPromotion.setText(bean.getDicValue());
                                    signParamDTO.setPromotionId(bean.getDicKey() + "");
                                    minCost = bean.getMinCost();
                                    rentDurationCount();
                                } else {
                                    ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
                                }
                                break;
                        }
                    }
            );
        }
        if (lists != null) {
            selectDialog.setData(lists);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }
    }

    /**
     * Fetches this apartment's promotions, keeps only value type 1 and opens the dialog.
     */
    public void getPromotionList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi().promotionSign(apartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<PromotionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PromotionBean>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            listPromotion.clear();
                            response.getData().forEach(promotionBean -> {
                                if (promotionBean.getValueType() == 1) {
                                    Customer.DicsBean dicsBean = new Customer.DicsBean();
                                    dicsBean.setDicKey(promotionBean.getId());
                                    // Stored as name!#value, and only the name is shown after a
                                    // pick.
                                    dicsBean.setDicValue(String.format("%s!#%s", promotionBean.getName(),
                                            promotionBean.getValue()));
                                    dicsBean.setMinCost(promotionBean.getMinCost());
                                    dicsBean.setParentKey(-1);
                                    listPromotion.add(dicsBean);
                                }
                            });
                            if (listPromotion.isEmpty()) {
                                ToastUtils.showToast("没有优惠活动");
                                return;
                            }
                            if (favourableSelectDialog == null) {
                                favourableSelectDialog = new FavourableSelectDialog(mContext, listPromotion,
                                        (bean, position) -> {
                                            // Tapping the current promotion clears it; another one
                                            // is applied if it fits and otherwise cleared with a
                                            // toast.
                                            if (("" + bean.getDicKey()).equals(signParamDTO.getPromotionId())) {
                                                signParamDTO.setPromotionId(null);
                                                tvPromotion.setText("");
                                                minCost = 0.0d;
                                                rentDurationCount();
                                            } else if (canPromotion(bean.getMinCost())) {
                                                tvPromotion.setText(bean.getDicValue().split("!#")[0]);
                                                signParamDTO.setPromotionId(bean.getDicKey() + "");
                                                minCost = bean.getMinCost();
                                                rentDurationCount();
                                            } else {
                                                signParamDTO.setPromotionId(null);
                                                tvPromotion.setText("");
                                                minCost = 0.0d;
                                                rentDurationCount();
                                                favourableSelectDialog.setSelId(null);
                                                ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
                                            }
                                        });
                            }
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
     * Clears promotion id, label and minimum cost, plus the dialog's selection when the dialog
     * exists.
     */
    private void clearPromotionData() {
        signParamDTO.setPromotionId(null);
        tvPromotion.setText("");
        minCost = 0.0;
        if (favourableSelectDialog != null) {
            favourableSelectDialog.setSelId(null);
        }
    }

    @Override
    public void onItemClick(int position, int type) {
        // The type chooses the list; any type other than 2 or 7 reads listFiles, and only paths
        // RegrexUtils accepts are previewed.
        String filePath = "";
        if (type == 2) {
            filePath = listConteractFiles.get(position).getFilePath();
        } else if (type == 7) {
            filePath = listProofFiles.get(position).getFilePath();
        } else {
            filePath = listFiles.get(position).getFilePath();
        }
        if (!RegrexUtils.isRightFormat(filePath)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", filePath);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, int type) {
        // Removes from the list that matches the type, with the same fallback to listFiles.
        if (type == 2) {
            listConteractFiles.remove(position);
            addConteractFilesAdapter.notifyDataSetChanged();
        } else if (type == 7) {
            listProofFiles.remove(position);
            proofFilesAdapter.notifyDataSetChanged();
        } else {
            listFiles.remove(position);
            addFilesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelect(Integer selectedId) {
        // null or -1 clears the discount, hides the proof section and deletes its files; any other
        // id is looked up in listProof and shown by name.
        if (selectedId == null || selectedId == -1) {
            signParamDTO.setCompanyDiscountId(null);
            tvProof.setText("请选择");
            llBCProof.setVisibility(View.GONE);
            tvBcHint.setVisibility(View.GONE);
            listProofFiles.clear();
            proofFilesAdapter.notifyDataSetChanged();
            rentDurationCount();
        } else {
            for (int i = 0; i < listProof.size(); i++) {
                if (selectedId.equals(listProof.get(i).getDicKey())) {
                    signParamDTO.setCompanyDiscountId(listProof.get(i).getDicKey());
                    tvProof.setText(listProof.get(i).getDicValue().split("!#")[0]);
                    llBCProof.setVisibility(View.VISIBLE);
                    tvBcHint.setVisibility(View.VISIBLE);
                    rentDurationCount();
                }
            }
        }
    }

}
