/*
 * Runs a form screen that creates or edits one tenant record, keeping every entered value in the
 * shared renterAddDTO. initViews reads the intent extras and requests the shop's rent-product
 * rules, and initData loads the dictionary option lists and watches the phone field. An
 * 11-character phone triggers a lookup that may replace the DTO with an existing tenant and lock
 * the name and ID fields. Tapping OK runs dataRenter, then the blacklist check, then
 * dataRenterNext, then addRenter or editRenter. The last of these returns the DTO to the caller
 * with result code 1. The photo and address sub-screens report back through onActivityResult.
 */
package braneto.com.sighome.sigguanjia.tenant_info.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.ChannelEntity;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.dialog.ChannelDialogFragment;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.address.AddressEditActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class SignPersonAddActivity extends AbstractBaseActivity {
    private final String TAG = SignPersonAddActivity.class.getSimpleName();

    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.iv_choose_male)
    ImageView ivChooseMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_po)
    TextView tvPo;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R.id.et_home_address)
    TextView etHomeAddress;
    @BindView(R.id.tv_social_type)
    TextView tvSocialType;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_emergent_name)
    EditText etEmergentName;
    @BindView(R.id.et_emergent_phone)
    EditText etEmergentPhone;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.ll_five_add)
    LinearLayout llFiveAdd;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_po)
    LinearLayout llPo;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.tv_sources)
    TextView tvSources;
    @BindView(R.id.lin_male)
    LinearLayout linMale;
    @BindView(R.id.lin_female)
    LinearLayout linFemale;
    @BindView(R.id.tv_pic_type)
    TextView tvPicType;
    @BindView(R.id.rl_upload_id)
    RelativeLayout rlUploadId;
    @BindView(R.id.tv_contacts_mark)
    TextView tvContactsMark;
    @BindView(R.id.tv_other_mark)
    TextView tvOtherMark;

    /**
     * Single object that collects all form values and is sent to the server; getTenant replaces it
     * wholesale, so references taken earlier go stale after a lookup.
     */
    RenterAddDTO renterAddDTO;
    /**
     * The four option lists are filled asynchronously by getCustomer from dictionary groups 1, 5,
     * 3 and 4, and stay empty until that response arrives.
     */
    List<Customer.DicsBean> listPaper = new ArrayList<>();
    List<Customer.DicsBean> listEducation = new ArrayList<>();
    List<Customer.DicsBean> listOutFace = new ArrayList<>();
    List<Customer.DicsBean> listRelation = new ArrayList<>();
    boolean isEdit = false;
    /**
     * 0 for normal entry, 1 once getTenant has filled the form from an existing tenant;
     * setViewData skips the phone field when 1 and the ID number when 2, and the value is
     * forwarded to both photo screens.
     */
    int setViewType = 0;
    int contractId = 0;

    /**
     * Filled locally in initViews with keys 0, 1 and 2, so marital status needs no server
     * dictionary.
     */
    List<Customer.DicsBean> listMarital = new ArrayList<>();
    /**
     * Created on first use and reused; dialogType tells its single callback which field the picked
     * item belongs to.
     */
    BottomSelectDialog selectDialog;
    private ChannelDialogFragment channelDialogFragment;
    /**
     * Filled once by getChannelList; while it is non-empty, later taps on the source field reuse
     * it instead of refetching.
     */
    private final List<ChannelEntity> channelList = new ArrayList<>();
    /**
     * Holds the product rules whose flags decide which photos and sections are required at submit;
     * getRentProduct replaces this default instance once its response arrives.
     */
    RentProductBean productBean=new RentProductBean();

    @Override
    public void initViews() {
        // The rent-product request starts first so its required-field flags can arrive while the
        // rest of the screen is set up.
        setTitle("租客信息填写");
        contractId = getIntent().getIntExtra("contractId", 0);
        getRentProduct();
        // A "data" extra means an existing tenant is being edited, so the form is filled from it;
        // otherwise a blank DTO is used.
        if (getIntent().getSerializableExtra("data") != null) {
            isEdit = true;
            setViewType = 0;
            renterAddDTO =
                    (RenterAddDTO) getIntent().getSerializableExtra("data");
            setViewData();
        } else {
            renterAddDTO = new RenterAddDTO();
            // A new tenant starts with marital key 2, the third listMarital entry, so getMarital
            // shows that entry's text until the user picks another.
            renterAddDTO.setMaritalStatus(2);
        }
        listMarital.add(new Customer.DicsBean(0, "未婚"));
        listMarital.add(new Customer.DicsBean(1, "已婚"));
        listMarital.add(new Customer.DicsBean(2, "保密"));
    }

    @Override
    public void initData() {
        getCustomer();
        // Every change to the phone field is checked: exactly 11 characters triggers a lookup, and
        // any other length (each keystroke before the 11th) resets the lookup state through
        // phoneVerifyFail.
        etPersonPhone.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> {
            if (!TextUtils.isEmpty(editable) && editable.toString().length() == 11) {
                getTenant(editable.toString());
            }else {
                phoneVerifyFail();
            }
        }));
    }

    /**
     * Undoes a phone lookup: clearing renterId and id makes dataRenterNext take the add path, and
     * the name, ID and ID-type fields are unlocked again. Photos are dropped only when they came
     * from a lookup (setViewType 1), so photos the user attached manually survive a phone edit.
     * Other fields the lookup filled in stay in the DTO.
     */
    public void phoneVerifyFail(){
        renterAddDTO.setRenterId(null);
        renterAddDTO.setId(null);
        etPersonName.setEnabled(true);
        etPersonId.setEnabled(true);
        llIdType.setEnabled(true);
        if (setViewType==1){
            setViewType=0;
            renterAddDTO.setBack(null);
            renterAddDTO.setFront(null);
            renterAddDTO.setSocialSecurityCert(null);
        }
    }

    /**
     * Copies the DTO into the views, turning null strings into "" through getNoEmpty.
     */
    public void setViewData() {
        etPersonName.setText(getNoEmpty(renterAddDTO.getRenterName()));
        // After a lookup the phone is left untouched, because setting it would fire the phone
        // watcher again and start another lookup.
        if (setViewType != 1) {
            etPersonPhone.setText(getNoEmpty(renterAddDTO.getRenterPhone()));
        }
        tvIdType.setText(getNoEmpty(renterAddDTO.getCertTypeValue()));
        if (setViewType != 2) {
            etPersonId.setText(getNoEmpty(renterAddDTO.getCertNum()));
        }
        etAge.setText(getNoEmpty(renterAddDTO.getAge()));
        // Any non-zero sex shows female as checked; 0 leaves the radio images as they already are.
        if (renterAddDTO.getSex() != 0) {
            ivFemale.setImageResource(R.drawable.common_checked);
            ivChooseMale.setImageResource(R.drawable.common_uncheck);
        }
        tvRecord.setText(getNoEmpty(renterAddDTO.getEducationValue()));
        tvPo.setText(getNoEmpty(renterAddDTO.getPoliticsStatusValue()));
        tvMaritalStatus.setText(getMarital(renterAddDTO.getMaritalStatus()));
        // Source type 0 is shown with the online prefix and any other value with the offline
        // prefix, followed by the stored channel text.
        if (renterAddDTO.getSourceType() == null) {
            tvSources.setText("");
        } else {
            tvSources.setText((renterAddDTO.getSourceType() == 0 ? "线上-" :"线下-") + renterAddDTO.getRenterSourceValue());
        }
        // If the channel list is already loaded, its selection marks are updated to match the
        // newly loaded record.
        if (!channelList.isEmpty()) {
            sourceType(channelList, renterAddDTO);
        }
        setAddressview();
        etCompany.setText(getNoEmpty(renterAddDTO.getCompany()));
        etPosition.setText(getNoEmpty(renterAddDTO.getPosition()));
        etEmergentName.setText(getNoEmpty(renterAddDTO.getContactsName()));
        etEmergentPhone.setText(getNoEmpty(renterAddDTO.getContactsPhone()));
        tvRelation.setText(getNoEmpty(renterAddDTO.getContactsRelationValue()));
        // Records loaded by id without a renterId get the id copied over, so a later submit takes
        // the update path.
        if (TextUtils.isEmpty(renterAddDTO.getRenterId())){
            renterAddDTO.setRenterId(renterAddDTO.getId());
        }

    }

    /**
     * Returns the display text for a marital status key.
     */
    private String getMarital(int maritalStatus) {
        // The loop finds nothing when listMarital is still empty or the key is unknown, so the
        // method falls back to the same text as key 2; for example, key 7 shows the same text as
        // key 2.
        for (Customer.DicsBean dicsBean : listMarital) {
            if (dicsBean.getDicKey() == maritalStatus)
                return dicsBean.getDicValue();
        }
        return "保密";
    }

    /**
     * Maps null and "" to "", so a null field never reaches setText or string concatenation.
     */
    public String getNoEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * Looks up an existing tenant by phone. The request is not tied to the activity lifecycle,
     * unlike getRentProduct and getChannelList.
     */
    public void getTenant(String phone) {
        RetrofitUitls
                .getApi()
                .getTenant(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> baseResponse) {
                        // A hit replaces the whole DTO, so choices made on screen before the
                        // lookup (sex, dialogs, photos) are discarded in favour of the server
                        // record.
                        if (baseResponse.isSuccess()&&baseResponse.getData()!=null){
                            renterAddDTO =baseResponse.getData();
                            setViewType=1;
                            // Name and ID fields are locked because they now belong to the found
                            // tenant; phoneVerifyFail unlocks them.
                            etPersonName.setEnabled(false);
                            etPersonId.setEnabled(false);
                            llIdType.setEnabled(false);
                            setViewData();
                        }else {
                            // A miss and a request error both clear any earlier lookup, so stale
                            // ids from a previous number are never submitted.
                            phoneVerifyFail();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        phoneVerifyFail();
                    }
                });
    }

    /**
     * Loads all option dictionaries in one call and sorts each group into its list by dicKey;
     * groups with other keys are ignored.
     */
    public void getCustomer() {
        RetrofitUitls
                .getV3Api()
                .getCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // addAll appends, so the lists are only correct because initData calls
                            // this once.
                            baseResponse.getData().forEach(customer -> {
                                if (customer.getDicKey() == 1)
                                    listPaper.addAll(customer.getDics());
                                else if (customer.getDicKey() == 5)
                                    listEducation.addAll(customer.getDics());
                                else if (customer.getDicKey() == 3)
                                    listOutFace.addAll(customer.getDics());
                                else if (customer.getDicKey() == 4)
                                    listRelation.addAll(customer.getDics());

                            });
                        }
                    }
                });
    }

    /**
     * Loads the current shop's rent-product rules, bound to the activity lifecycle so the callback
     * does not run after the screen is gone.
     */
    public void getRentProduct() {
        RetrofitUitls
                .getApi()
                .getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            productBean = baseResponse.getData();
                            // The four strategy flags set the required or optional labels here and
                            // are read again at submit by isRenterPic, isSocialPic,
                            // otherInfoStatus and contactsStatus.
                            tvPicType.setText(productBean.getProductRentStrategyInfoDTO().getIdCardPhotoStatus()? "必填" :"非必填");
                            tvSocialType.setText(!productBean.getProductRentStrategyInfoDTO().getSocialSecurityCertStatus()? "非必填" :"必填");
                            tvContactsMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContactsStatus()? View.VISIBLE : View.GONE);
                            tvOtherMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus()? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * True means submission must stop: ID photos are required and either side is missing or has an
     * empty path. For example, if the flag is on and the front path is set but the back path is
     * "", the result is true.
     */
    public boolean isRenterPic() {
        return productBean.getProductRentStrategyInfoDTO().getIdCardPhotoStatus()&&(renterAddDTO.getBack()==null || renterAddDTO.getFront()==null||TextUtils.isEmpty(renterAddDTO.getBack().getFilePath())||TextUtils.isEmpty(renterAddDTO.getFront().getFilePath()));
    }

    /**
     * True when the social-security photo is required but absent or has an empty path; when the
     * flag is off it is always false.
     */
    public boolean isSocialPic() {
        return productBean.getProductRentStrategyInfoDTO().getSocialSecurityCertStatus()&&(renterAddDTO.getSocialSecurityCert()==null||TextUtils.isEmpty(renterAddDTO.getSocialSecurityCert().getFilePath()));
    }

    @OnClick({R.id.rl_upload_id, R.id.rl_upload_social, R.id.tv_ok, R.id.lin_male, R.id.lin_female,
            R.id.ll_record, R.id.ll_po, R.id.ll_id_type,R.id.ll_relation,R.id.tv_marital_status,R.id.et_home_address,R.id.tv_sources})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 1 is shared with the ID-photo screen; onActivityResult tells the two
            // apart by result code 9 for the address and 1 for photos.
            case R.id.et_home_address:
                Intent intent = new Intent(mContext,AddressEditActivity.class);
                intent.putExtra("address", renterAddDTO.getAddress());
                intent.putExtra("provinceName", renterAddDTO.getProvinceName());
                intent.putExtra("cityName", renterAddDTO.getCityName());
                intent.putExtra("countyName", renterAddDTO.getAreaName());
                ActivityUtils.startActivityForResult(this, intent, 1);
                break;
            case R.id.tv_sources:
                // The first tap fetches channels and opens the dialog when they arrive; later taps
                // open the dialog straight away.
                if (channelList.isEmpty()) {
                    getChannelList();
                } else {
                    showChannelDialog();
                }
                break;
            case R.id.rl_upload_id:
                uploadId();
                break;
            case R.id.rl_upload_social:
                uploadSocial();
                break;
            case R.id.tv_ok:
                dataRenter();
                break;
            // Sex is stored as 1 for female and 0 for male, the same encoding setViewData reads.
            case R.id.lin_female:
                ivFemale.setImageResource(R.drawable.common_checked);
                ivChooseMale.setImageResource(R.drawable.common_uncheck);
                renterAddDTO.setSex(1);
                break;
            case R.id.lin_male:
                ivFemale.setImageResource(R.drawable.common_uncheck);
                ivChooseMale.setImageResource(R.drawable.common_checked);
                renterAddDTO.setSex(0);
                break;
            // The second argument is the dialogType the shared dialog callback uses: 1 ID type, 3
            // political status, 5 education, 4 relation, 0 marital status.
            case R.id.ll_id_type:
                showBottomDialog(listPaper, 1);
                break;
            case R.id.ll_po:
                showBottomDialog(listOutFace, 3);
                break;
            case R.id.ll_record:
                showBottomDialog(listEducation, 5);
                break;
            case R.id.ll_relation:
                showBottomDialog(listRelation, 4);
                break;
            case R.id.tv_marital_status:
                showBottomDialog(listMarital, 0);
                break;
        }
    }

    /**
     * Returns true for an unacceptable number: empty or shorter than 11 characters. Longer input
     * passes; for example, 12 digits returns false.
     */
    public boolean isPhone(TextView textView) {
        return TextUtils.isEmpty(textView.getText().toString()) || textView.getText().length() < 11;
    }


    /**
     * Server blacklist check on the ID number and phone. Only an explicit true blocks the tenant;
     * an unsuccessful response, null data or a network error all let submission continue to
     * dataRenterNext.
     */
    private void blacklistValid() {
        showWaitingDialog("");
        RetrofitUitls
                .getApi()
                .blacklistValid(this.renterAddDTO.getCertNum(), this.renterAddDTO.getRenterPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null) {
                            if (response.getData()) {
                                ToastUtils.showToast("该租客在黑名单内，不允许操作");
                            } else {
                                dataRenterNext();
                            }
                        } else {
                            dataRenterNext();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        dataRenterNext();
                    }
                });
    }

    /**
     * First validation stage. Name, phone and ID number are written into the DTO as each check
     * passes, so an early return leaves the earlier values stored. It must run before
     * blacklistValid because that call reads the ID number and phone from the DTO.
     */
    public void dataRenter() {
        if (TextUtils.isEmpty(etPersonName.getText().toString())) {
            ToastUtils.showToast("请输入租客姓名");
            return;
        }
        renterAddDTO.setRenterName(etPersonName.getText().toString());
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
        blacklistValid();
    }

    /**
     * Second stage, reached only after the blacklist check. It runs the photo checks, copies the
     * free-text fields, checks the address, then the optional-section rules, and finally chooses
     * add or update.
     */
    private void dataRenterNext() {
        if (isRenterPic()) {
            ToastUtils.showToast("必须上传身份证照片");
            return;
        }
        if (isSocialPic()) {
            ToastUtils.showToast("必须上传社保证明照片");
            return;
        }
        renterAddDTO.setCompany(etCompany.getText().toString());
        renterAddDTO.setPosition(etPosition.getText().toString());
        renterAddDTO.setAge(etAge.getText().toString());
        renterAddDTO.setContactsName(etEmergentName.getText().toString());
        // The address is required whatever the product rules say; province and city must also be
        // set, but the area name is not checked.
        if (TextUtils.isEmpty(renterAddDTO.getAddress())) {
            ToastUtils.showToast("家庭地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(renterAddDTO.getCityName())|| TextUtils.isEmpty(renterAddDTO.getProvinceName())) {
            ToastUtils.showToast("家庭地址所在省市区不能为空");
            return;
        }
        // Each rule helper returns true after showing its own toast, so here true only stops
        // submission.
        if (otherInfoStatus())  return;
        if (contactsStatus()) return;
        renterAddDTO.setContactsPhone(etEmergentPhone.getText().toString());
        // Tenant type 2 is set on every submission from this screen.
        renterAddDTO.setRenterType(2);
        // A non-empty renterId, from the edit intent, a phone lookup or a fallback to id, means
        // the record exists on the server and is updated rather than created.
        if (renterAddDTO.getRenterId() != null && !renterAddDTO.getRenterId().isEmpty()) {
            editRenter();
        }else {
            addRenter();
        }
    }

    /**
     * Applies only when the product requires extra info. Education, political status and marital
     * status are checked through their displayed text, but the channel source is checked through
     * the DTO value set by the channel dialog.
     */
    public boolean otherInfoStatus(){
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
     * When the product requires contacts, name, phone (by Constants.isPhoneNumberValid) and
     * relation must be present. Whether required or not, a passing call copies the contact name
     * and phone into the DTO.
     */
    public boolean contactsStatus(){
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
     * Creates the tenant. On success the returned id becomes renterId, so the DTO handed back
     * under "renter" with result code 1 already identifies the new record.
     */
    public void addRenter() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().addRenter(renterAddDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            renterAddDTO.setRenterId(baseResponse.getData().getId());
                            dismissDialog();
                            Intent intent = new Intent();
                            intent.putExtra("renter", renterAddDTO);
                            setResult(1, intent);
                            finish();
                        } else {
                            dismissDialog();
                            // A server-side failure keeps the screen open and shows the server
                            // message, so the user can correct the data and submit again.
                            ToastUtils.showToast(baseResponse.getMessage());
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
     * Updates the tenant whose id is renterId; renterId must parse as an int, otherwise
     * Integer.parseInt throws NumberFormatException before any request is made.
     */
    public void editRenter() {
        showWaitingDialog("更新中...");
        RetrofitUitls.getApi().updateRenter(Integer.parseInt(renterAddDTO.getRenterId()), renterAddDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // The dialog is dismissed before the result is checked, so it also closes
                        // when the update fails.
                        dismissDialog();
                        if (objectBaseResponse.isSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra("renter", renterAddDTO);
                            setResult(1, intent);
                            finish();
                        }else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                    }
                });
    }


    /**
     * Opens the ID-photo screen with request code 1, passing existing paths only when they are
     * non-empty so that screen starts blank for missing sides.
     */
    public void uploadId() {
        Intent intent = new Intent(mContext, PersonAddIdActivity.class);
        if (renterAddDTO.getBack() != null&&!TextUtils.isEmpty(renterAddDTO.getBack().getFilePath())) {
            intent.putExtra("picPathBack", renterAddDTO.getBack().getFilePath());
        }
        if (renterAddDTO.getFront() != null&&!TextUtils.isEmpty(renterAddDTO.getFront().getFilePath())) {
            intent.putExtra("picPathFont", renterAddDTO.getFront().getFilePath());
        }
        intent.putExtra("setViewType", setViewType);
        ActivityUtils.startActivityForResult(this, intent, 1);
    }

    /**
     * Opens the social-security photo screen with request code 2, which onActivityResult uses to
     * store the returned path.
     */
    public void uploadSocial() {
        Intent intent = new Intent(mContext, PersonAddSocialActivity.class);
        if (renterAddDTO.getSocialSecurityCert() != null&&!TextUtils.isEmpty(renterAddDTO.getSocialSecurityCert().getFilePath())) {
            intent.putExtra("picPathSocial", renterAddDTO.getSocialSecurityCert().getFilePath());
        }
        intent.putExtra("setViewType", setViewType);
        ActivityUtils.startActivityForResult(this, intent, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_person_add;
    }

    /**
     * Kept as a field because the dialog callback is created once; it reads this value at pick
     * time, so it follows whichever field opened the dialog most recently.
     */
    int dialogType = 0;

    /**
     * Records which field is being edited, creates the shared dialog on first use, and shows the
     * given list. Only a null list gives the no-data toast; an empty list still opens the dialog.
     */
    private void showBottomDialog(List<Customer.DicsBean> list, int type) {
        dialogType = type;
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(SignPersonAddActivity.this, (bean, pos) -> {
                if (dialogType == 1) {
                    tvIdType.setText(bean.getDicValue());
                    renterAddDTO.setCertType(bean.getDicKey());
                    renterAddDTO.setCertTypeValue(bean.getDicValue());
                } else if (dialogType == 2) {
                    tvSources.setText(bean.getDicValue());
                    renterAddDTO.setRenterSource(bean.getDicKey());
                    renterAddDTO.setRenterSourceValue(bean.getDicValue());
                } else if (dialogType == 3) {
                    tvPo.setText(bean.getDicValue());
                    renterAddDTO.setPoliticsStatus(bean.getDicKey());
                    renterAddDTO.setPoliticsStatusValue(bean.getDicValue());
                } else if (dialogType == 4) {
                    tvRelation.setText(bean.getDicValue());
                    renterAddDTO.setContactsRelation(bean.getDicKey());
                    renterAddDTO.setContactsRelationValue(bean.getDicValue());
                } else if (dialogType == 5) {
                    tvRecord.setText(bean.getDicValue());
                    renterAddDTO.setEducation(bean.getDicKey());
                    renterAddDTO.setEducationValue(bean.getDicValue());
                } else if (dialogType == 0) {
                    // Marital status stores only the key; the text is rebuilt through getMarital
                    // when the form is refilled.
                    tvMaritalStatus.setText(bean.getDicValue());
                    renterAddDTO.setMaritalStatus(bean.getDicKey());
                }
            });
        }
        if (list != null) {
            selectDialog.setData(list);
            selectDialog.show();
        } else
            ToastUtils.showToast("未获得数据");
    }

    /**
     * Fetches the channel groups, bound to ON_DESTROY. An empty response leaves channelList empty,
     * so the next tap on the source field fetches again.
     */
    private void getChannelList() {
        showWaitingDialog("加载中...");
        RetrofitUitls
                .getApi()
                .getChannelDicList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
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
                            // With no source recorded, or source key 0, the first group is
                            // preselected; otherwise the groups and options matching the DTO are
                            // marked.
                            if (renterAddDTO.getSourceType() == null||
                            renterAddDTO.getRenterSource() == 0) {
                                channelList.get(0).setSelect(true);
                            } else {
                                sourceType(response.getData(), renterAddDTO);
                            }
                            showChannelDialog();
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
     * Marks the group whose type equals the DTO's sourceType and, within each group, options whose
     * dicKey equals renterSource. It indexes channelList with the indices of data, so both lists
     * must have the same order and sizes. That holds in getChannelList, where channelList was
     * empty before the addAll, and in setViewData, where both are the same list.
     */
    private void sourceType(List<ChannelEntity> data, RenterAddDTO renterAddDTO) {
        if (renterAddDTO.getSourceType() == null || renterAddDTO.getRenterSource() == 0) return;
        for (int i = 0; i < data.size(); i++) {
            channelList.get(i).setSelect(
                    data.get(i).getType() == renterAddDTO.getSourceType().intValue());
            for (int j = 0; j < data.get(i).getDics().size(); j++) {
                channelList.get(i).getDics().get(j).setSelect(
                        data.get(i).getDics().get(j).getDicKey() == renterAddDTO.getRenterSource());
            }
        }
    }


    /**
     * The fragment is built once around channelList, but the listener is set on every show so
     * picks always write into the current renterAddDTO, even after a lookup has replaced it.
     */
    private void showChannelDialog() {
        if (channelDialogFragment == null) {
            channelDialogFragment = ChannelDialogFragment.newInstance(channelList);
        }
        channelDialogFragment.setChannelChangeListener((type, dic) -> {
            renterAddDTO.setSourceType(type);
            renterAddDTO.setRenterSource(dic.getDicKey());
            renterAddDTO.setRenterSourceValue(dic.getDicValue());
            // Type 0 gets the online prefix, the same rule setViewData uses, so the text looks the
            // same whether picked now or loaded from a record.
            tvSources.setText((type == 0 ? "线上-" : "线下-") + dic.getDicValue());
        });
        channelDialogFragment.show(getSupportFragmentManager(), SignPersonAddActivity.this.getClass().getSimpleName());
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two photo results both use result code 1 and are told apart by request code. Both ID
        // sides are replaced even if one returned path is null.
        if (requestCode == 1 && resultCode == 1 && data != null) {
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
        }
    }

    /**
     * Joins province, city, area and street into one line, leaving the city out when it equals the
     * province. For example, province P, city P, area A and address D give "PAD", while city C
     * gives "PCAD".
     */
    public void setAddressview() {
        etHomeAddress.setText(getNoEmpty(renterAddDTO.getProvinceName()) +
                (TextUtils.equals(renterAddDTO.getCityName(), renterAddDTO.getProvinceName())? "" : getNoEmpty(renterAddDTO.getCityName()))
                +getNoEmpty(renterAddDTO.getAreaName()) + getNoEmpty(renterAddDTO.getAddress()));
    }

}
