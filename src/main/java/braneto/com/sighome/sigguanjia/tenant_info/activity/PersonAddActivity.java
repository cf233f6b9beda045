/*
 * Collects a tenant's personal details in a form, fills it from an existing record when one is
 * passed in or found by phone number, validates it and sends it to the server as a new contract
 * renter or as an update. initViews reads the intent and starts fetching the rent product, whose
 * strategy flags decide which photos, contacts and other fields are required. initData loads the
 * dictionary lists for the pickers and watches the phone field. The shared renterAddDTO is the one
 * model that pickers, the channel dialog and onActivityResult all write into. Submission runs
 * dataRenter, then blacklistValid, then dataRenterNext, then addContractRenter or editRenter.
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

public class PersonAddActivity extends AbstractBaseActivity {
    private final String TAG = "PersonAddActivity";
    @BindView(R.id.iv_choose_male)
    ImageView ivChooseMale;
    @BindView(R.id.lin_male)
    LinearLayout linMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.lin_female)
    LinearLayout linFemale;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_po)
    TextView tvPo;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R.id.tv_sources)
    TextView tvSources;
    @BindView(R.id.et_home_address)
    TextView etHomeAddress;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_contacts_mark)
    TextView tvContactsMark;
    @BindView(R.id.et_emergent_name)
    EditText etEmergentName;
    @BindView(R.id.et_emergent_phone)
    EditText etEmergentPhone;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rl_upload_id)
    RelativeLayout rlUploadId;
    @BindView(R.id.tv_other_mark)
    TextView tvOtherMark;
    @BindView(R.id.ll_po)
    LinearLayout llPo;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.tv_social_type)
    TextView tvSocialType;
    @BindView(R.id.ll_five_add)
    LinearLayout llFiveAdd;
    @BindView(R.id.tv_pic_type)
    TextView tvPicType;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.et_age)
    EditText etAge;

    /**
     * Dictionary lists filled by getCustomer; they stay empty until that request succeeds, and
     * showBottomDialog only warns on null, so a picker opened earlier shows an empty list.
     */
    List<Customer.DicsBean> listPaper = new ArrayList<>();
    List<Customer.DicsBean> listEducation = new ArrayList<>();
    List<Customer.DicsBean> listOutFace = new ArrayList<>();
    List<Customer.DicsBean> listRelation = new ArrayList<>();
    /**
     * The model every step reads and writes; getTenant replaces it wholesale when a phone lookup
     * finds an existing renter, so picks made before the lookup are dropped from it.
     */
    RenterAddDTO renterAddDTO;
    /**
     * True only when a record arrived in the "data" extra; it makes the phone watcher do nothing,
     * keeps identity fields locked and routes submission to editRenter instead of
     * addContractRenter.
     */
    boolean isEdit = false;
    /**
     * Becomes 1 after a successful phone lookup and goes back to 0 in phoneVerifyFail; it is also
     * forwarded to both photo-upload screens.
     */
    int setViewType = 0;//0都展示  1不回填手机号  2不回填证件编号
    /**
     * Defaults to 0 when the intent has no "contractId"; it is copied onto the model just before
     * submission in both add and edit mode.
     */
    int contractId = 0;
    /**
     * Starts as an empty bean and is replaced by getRentProduct; the required-field checks read
     * its strategy object, so their results depend on that response having arrived.
     */
    RentProductBean productBean = new RentProductBean();

    List<Customer.DicsBean> listMarital = new ArrayList<>();//婚姻状况
    /**
     * Created lazily on the first showChannelDialog and then reused, so it always shows the same
     * channelList instance.
     */
    private ChannelDialogFragment channelDialogFragment;
    /**
     * Filled by getChannelList; once non-empty, the sources click opens the dialog directly and
     * setViewData re-syncs its selection flags.
     */
    private final List<ChannelEntity> channelList = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("\u79df\u5ba2\u4fe1\u606f\u586b\u5199");
        // Marital options are built locally with keys 0, 1 and 2 rather than fetched; getMarital
        // maps a stored key back to one of these labels.
        listMarital.add(new Customer.DicsBean(0, "\u672a\u5a5a"));
        listMarital.add(new Customer.DicsBean(1, "\u5df2\u5a5a"));
        listMarital.add(new Customer.DicsBean(2, "\u4fdd\u5bc6"));

        contractId = getIntent().getIntExtra("contractId", 0);

        // The product request starts before the edit/new branch because its flags are needed for
        // the required/optional labels and later by the submit validators.
        getRentProduct();


        // An incoming "data" extra means editing an existing renter: name, phone, ID number and ID
        // type are locked so the identity cannot change, and the form is filled from the record.
        if (getIntent().getSerializableExtra("data") != null) {
            isEdit = true;
            setViewType = 0;
            etPersonPhone.setEnabled(false);
            etPersonName.setEnabled(false);
            etPersonId.setEnabled(false);
            llIdType.setEnabled(false);
            renterAddDTO = (RenterAddDTO) getIntent().getSerializableExtra("data");
            setViewData();
        } else {
            renterAddDTO = new RenterAddDTO();
            // New renters start with marital key 2, the same label getMarital falls back to for
            // unknown keys.
            renterAddDTO.setMaritalStatus(2);
        }

    }

    @Override
    public void initData() {
        getCustomer();
        // In add mode each change is checked: exactly 11 characters starts a tenant lookup, and
        // any other length undoes an earlier lookup. For example, typing the 11th digit calls
        // getTenant, and deleting one digit calls phoneVerifyFail. In edit mode the early return
        // means filling the phone from the record never starts a lookup.
        etPersonPhone.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> {
            if (isEdit) {
                return;
            } else {
                if (!TextUtils.isEmpty(editable) && editable.toString().length() == 11) {
                    getTenant(editable.toString());
                } else {
                    phoneVerifyFail();
                }

            }
        }));

    }

    /**
     * Undoes a phone lookup: it clears both ids so submission creates a new renter, and unlocks
     * the identity fields. Photos are cleared only when setViewType is 1, meaning they came from
     * the looked-up record, so photos uploaded by hand on a fresh form survive failed lookups.
     */
    public void phoneVerifyFail() {
        renterAddDTO.setRenterId(null);
        renterAddDTO.setId(null);

        etPersonName.setEnabled(true);
        etPersonId.setEnabled(true);
        llIdType.setEnabled(true);
        if (setViewType == 1) {
            setViewType = 0;

            renterAddDTO.setBack(null);
            renterAddDTO.setFront(null);
            renterAddDTO.setSocialSecurityCert(null);
        }

    }

    /**
     * Copies the model into the views. Callers must set setViewType and renterAddDTO first,
     * because both decide what gets written.
     */
    public void setViewData() {
        etPersonName.setText(getNoEmpty(renterAddDTO.getRenterName()));
        // After a lookup (type 1) the phone is left alone because the user just typed it; writing
        // it back would fire the phone watcher again and start another lookup.
        if (setViewType != 1) {
            etPersonPhone.setText(getNoEmpty(renterAddDTO.getRenterPhone()));
        }
        tvIdType.setText(getNoEmpty(renterAddDTO.getCertTypeValue()));
        if (setViewType != 2) {
            etPersonId.setText(getNoEmpty(renterAddDTO.getCertNum()));
        }
        // Sex 0 leaves the check marks as they are; any other value shows female as checked.
        if (renterAddDTO.getSex() != 0) {
            ivFemale.setImageResource(R.drawable.common_checked);
            ivChooseMale.setImageResource(R.drawable.common_uncheck);
        }
        tvRecord.setText(getNoEmpty(renterAddDTO.getEducationValue()));
        tvPo.setText(getNoEmpty(renterAddDTO.getPoliticsStatusValue()));
        tvMaritalStatus.setText(getMarital(renterAddDTO.getMaritalStatus()));
        // The source label is prefixed by type: 0 takes the first prefix, and any other non-null
        // type takes the second, followed by the stored source value. The same rule is used in
        // showChannelDialog.
        if (renterAddDTO.getSourceType() == null) {
            tvSources.setText("");
        } else {
            tvSources.setText((renterAddDTO.getSourceType() == 0 ? "\u7ebf\u4e0a-" : "\u7ebf\u4e0b-") + renterAddDTO.getRenterSourceValue());
        }
        // If channels were already fetched, their selection flags are matched to the newly loaded
        // model so the dialog opens on the right entry.
        if (!channelList.isEmpty()) {
            sourceType(channelList, renterAddDTO);
        }

        setAddressview();
        etCompany.setText(getNoEmpty(renterAddDTO.getCompany()));
        etPosition.setText(getNoEmpty(renterAddDTO.getPosition()));
        etAge.setText(getNoEmpty(renterAddDTO.getAge()));
        etEmergentName.setText(getNoEmpty(renterAddDTO.getContactsName()));
        etEmergentPhone.setText(getNoEmpty(renterAddDTO.getContactsPhone()));
        tvRelation.setText(getNoEmpty(renterAddDTO.getContactsRelationValue()));
        // editRenter parses renterId, so when only id is present it is copied across; records that
        // carry either id can then be updated.
        if (TextUtils.isEmpty(renterAddDTO.getRenterId())) {
            renterAddDTO.setRenterId(renterAddDTO.getId());
        }
    }

    /**
     * Linear search over the three local options; an unknown key yields the same label as key 2.
     */
    private String getMarital(int key) {
        for (int i = 0; i < listMarital.size(); i++) {
            if (listMarital.get(i).getDicKey() == key) {
                return listMarital.get(i).getDicValue();
            }
        }
        return "\u4fdd\u5bc6";
    }

    /**
     * Turns null or empty into "", so setText and the string joining in setAddressview never show
     * "null".
     */
    public String getNoEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * Looks up an existing tenant by the 11-digit phone. If data comes back, it replaces the
     * model, sets setViewType to 1 and locks the identity fields before refilling the form. An
     * unsuccessful response, empty data or a network error falls back to phoneVerifyFail.
     */
    public void getTenant(String phone) {
        RetrofitUitls.getApi().getTenant(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {

                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> responseInfo) {
                        if (responseInfo.isSuccess() && responseInfo.getData() != null) {
                            renterAddDTO = responseInfo.getData();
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
                        phoneVerifyFail();
                    }
                });
    }


    /**
     * Sorts server dictionary groups into the picker lists by group key: 1 feeds the ID-type
     * picker, 5 the record picker, 3 the political-status picker and 4 the relation picker; other
     * keys are ignored. The lists are appended to, not cleared, and this runs once from initData.
     */
    public void getCustomer() {
        RetrofitUitls.getV3Api().getCustomer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer>>>() {

                    @Override
                    public void onNext(BaseResponse<List<Customer>> responseInfo) {
                        if (responseInfo.isSuccess()) {
                            responseInfo.getData().forEach(e -> {
                                if (e.getDicKey() == 1) {
                                    listPaper.addAll(e.getDics());
                                } else if (e.getDicKey() == 5) {
                                    listEducation.addAll(e.getDics());
                                } else if (e.getDicKey() == 3) {
                                    listOutFace.addAll(e.getDics());
                                } else if (e.getDicKey() == 4) {
                                    listRelation.addAll(e.getDics());
                                }
                            });
                        }
                    }

                });
    }

    /**
     * Fetches the rent product for the current shop; AutoDispose ties the subscription to the
     * activity lifecycle, so the callback stops touching views once the scope ends.
     */
    public void getRentProduct() {
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> responseData) {
                        if (responseData.isSuccess()) {
                            productBean = responseData.getData();
                            // Four strategy flags drive the form: the ID-photo and social-security
                            // labels show required or optional text, and the contacts and
                            // other-info markers appear only when those sections are mandatory.
                            // dataRenterNext checks the same flags again.
                            tvPicType.setText(productBean.getProductRentStrategyInfoDTO().getIdCardPhotoStatus() ? "\u5fc5\u586b" : "\u975e\u5fc5\u586b");
                            tvSocialType.setText(productBean.getProductRentStrategyInfoDTO().getSocialSecurityCertStatus() ? "\u5fc5\u586b" : "\u975e\u5fc5\u586b");
                            tvContactsMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContactsStatus() ? View.VISIBLE : View.GONE);
                            tvOtherMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Returns true when submission must stop: ID photos are required and a side is missing or has
     * an empty path. For example, if photos are required and only the front was uploaded, the back
     * is null, so the result is true.
     */
    public boolean isRenterPic() {
        return productBean.getProductRentStrategyInfoDTO().getIdCardPhotoStatus() && (renterAddDTO.getBack() == null || renterAddDTO.getFront() == null || (TextUtils.isEmpty(renterAddDTO.getBack().getFilePath()) || TextUtils.isEmpty(renterAddDTO.getFront().getFilePath())));
    }

    /**
     * Returns true when the social-security photo is required but absent or has an empty path.
     */
    public boolean isSocialPic() {
        return productBean.getProductRentStrategyInfoDTO().getSocialSecurityCertStatus() && (renterAddDTO.getSocialSecurityCert() == null || TextUtils.isEmpty(renterAddDTO.getSocialSecurityCert().getFilePath()));
    }

    /**
     * Passes any existing photo paths so the upload screen can show them. Request code 1 is shared
     * with the address screen, so onActivityResult tells the two apart by result code 1 versus 9.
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
     * Uses request code 2, which only this screen returns through, with result code 1.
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
     * Returns true when the field is not usable as a phone: empty or shorter than 11 characters.
     * Longer input passes this check.
     */
    public boolean isPhone(TextView mTextView) {
        return TextUtils.isEmpty(mTextView.getText().toString()) || mTextView.getText().length() < 11;
    }

    /**
     * Checks the ID number and phone just stored by dataRenter against the blacklist. Only an
     * explicit true stops submission with a toast; an unsuccessful response, null data or a
     * network error all continue to dataRenterNext.
     */
    private void blacklistValid() {
        showWaitingDialog("");
        RetrofitUitls.getApi().blacklistValid(renterAddDTO.getCertNum(),
                        renterAddDTO.getRenterPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {

                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (!response.isSuccess() || response.getData() == null) {
                            dataRenterNext();
                        } else if (response.getData()) {
                            ToastUtils.showToast("\u8be5\u79df\u5ba2\u5728\u9ed1\u540d\u5355\u5185\uff0c\u4e0d\u5141\u8bb8\u64cd\u4f5c");
                        } else {
                            dataRenterNext();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        dataRenterNext();
                    }
                });
    }

    /**
     * First stage of submission: checks name, phone length, ID type label and ID number in that
     * order. Each value is stored in the model once it passes, and the method stops with a toast
     * at the first failure.
     */
    public void dataRenter() {
        if (TextUtils.isEmpty(etPersonName.getText().toString())) {
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u79df\u5ba2\u59d3\u540d");
            return;
        }
        renterAddDTO.setRenterName(etPersonName.getText().toString());
        if (isPhone(etPersonPhone)) {
            ToastUtils.showToast("\u8bf7\u6b63\u786e\u8f93\u5165\u79df\u5ba2\u8054\u7cfb\u65b9\u5f0f");
            return;
        }
        renterAddDTO.setRenterPhone(etPersonPhone.getText().toString());
        // Only the displayed label is checked here, because the picker callback already stored the
        // ID type key and value.
        if (TextUtils.isEmpty(tvIdType.getText().toString())) {
            ToastUtils.showToast("\u8bf7\u9009\u62e9\u8bc1\u4ef6\u7c7b\u578b");
            return;
        }

        if (TextUtils.isEmpty(etPersonId.getText().toString())) {
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7\u7801");
            return;
        }
        renterAddDTO.setCertNum(etPersonId.getText().toString());
        blacklistValid();
    }

    /**
     * Second stage, reached after the blacklist check. It checks photo requirements, copies
     * free-text fields, checks the address, then runs the strategy-dependent checks before
     * sending.
     */
    public void dataRenterNext() {
        if (isRenterPic()) {
            ToastUtils.showToast("\u5fc5\u987b\u4e0a\u4f20\u8eab\u4efd\u8bc1\u660e\u7167\u7247");
            return;
        }
        if (isSocialPic()) {
            ToastUtils.showToast("\u5fc5\u987b\u4e0a\u4f20\u793e\u4fdd\u8bc1\u660e\u7167\u7247");
            return;
        }

        // These fields are copied before the address checks, so a later failure still leaves them
        // in the model for the next attempt.
        renterAddDTO.setCompany(etCompany.getText().toString());
        renterAddDTO.setPosition(etPosition.getText().toString());
        renterAddDTO.setAge(etAge.getText().toString());
        renterAddDTO.setContactsName(etEmergentName.getText().toString());

        // Address parts come only from the AddressEditActivity result or a loaded record, so they
        // are checked on the model, not on the combined label.
        if (TextUtils.isEmpty(renterAddDTO.getAddress())) {
            ToastUtils.showToast("\u5bb6\u5ead\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(renterAddDTO.getCityName()) || TextUtils.isEmpty(renterAddDTO.getProvinceName())) {
            ToastUtils.showToast("\u5bb6\u5ead\u5730\u5740\u6240\u5728\u7701\u5e02\u533a\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (otherInfoStatus()) {
            return;
        }
        if (contactsStatus()) {
            return;
        }

        // New renters get type 2; edits keep the type that came with the record.
        if (!isEdit) {
            renterAddDTO.setRenterType(2);
        }
        renterAddDTO.setContractId(contractId);
        if (isEdit) {
            editRenter();
        } else {
            showWaitingDialog("\u52a0\u8f7d\u4e2d\u3002\u3002\u3002");
            addContractRenter(renterAddDTO);
        }
    }


    /**
     * Returns true to stop submission when other info is required and a picker label or the
     * channel source is empty. The source is checked on the model because tvSources also holds the
     * prefix text.
     */
    public boolean otherInfoStatus() {
        if (productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus()
        ) {
            if (TextUtils.isEmpty(tvRecord.getText().toString())) {
                ToastUtils.showToast("\u8bf7\u9009\u62e9\u5b66\u5386");
                return true;
            }
            if (TextUtils.isEmpty(tvPo.getText().toString())) {
                ToastUtils.showToast("\u8bf7\u9009\u62e9\u653f\u6cbb\u9762\u8c8c");
                return true;
            }
            if (TextUtils.isEmpty(tvMaritalStatus.getText().toString())) {
                ToastUtils.showToast("\u8bf7\u9009\u62e9\u5a5a\u59fb\u72b6\u51b5");
                return true;
            }

            if (TextUtils.isEmpty(renterAddDTO.getRenterSourceValue())) {
                ToastUtils.showToast("\u8bf7\u9009\u62e9\u6e20\u9053\u6765\u6e90");
                return true;
            }
        }
        return false;

    }

    /**
     * Returns true to stop submission. When contacts are required, name, phone, phone format and
     * relation are checked in turn, using Constants.isPhoneNumberValid rather than the length-only
     * isPhone. When nothing fails, the contact name and phone are written to the model even if
     * contacts are optional.
     */
    public boolean contactsStatus() {

        if (productBean.getProductRentStrategyInfoDTO().getContactsStatus()) {
            if (TextUtils.isEmpty(etEmergentName.getText())) {
                ToastUtils.showToast("\u8bf7\u8f93\u5165\u7d27\u6025\u8054\u7cfb\u4eba\u59d3\u540d");
                return true;
            }
            if (TextUtils.isEmpty(etEmergentPhone.getText())) {
                ToastUtils.showToast("\u8bf7\u8f93\u5165\u7d27\u6025\u8054\u7cfb\u4eba\u7535\u8bdd");
                return true;
            }
            if (!Constants.isPhoneNumberValid(etEmergentPhone.getText().toString())) {
                ToastUtils.showToast("\u8bf7\u6b63\u786e\u8f93\u5165\u7d27\u6025\u8054\u7cfb\u4eba\u7535\u8bdd");
                return true;
            }

            if (TextUtils.isEmpty(tvRelation.getText())) {
                ToastUtils.showToast("\u8bf7\u9009\u62e9\u7d27\u6025\u8054\u7cfb\u4eba\u4e0e\u79df\u5ba2\u7684\u5173\u7cfb");
                return true;
            }
        }
        renterAddDTO.setContactsName(etEmergentName.getText().toString());
        renterAddDTO.setContactsPhone(etEmergentPhone.getText().toString());


        return false;
    }

    /**
     * Creates the renter. On success it returns result code 1 to the caller and closes; otherwise
     * it shows the server message or the exception message after dismissing the waiting dialog.
     */
    private void addContractRenter(RenterAddDTO renterDTO) {
        RetrofitUitls.getApi().addContractRenter(renterDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> responseInfo) {
                        dismissDialog();
                        if (responseInfo.isSuccess()) {
                            ToastUtils.showToast("\u79df\u5ba2\u6dfb\u52a0\u6210\u529f");
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(responseInfo.getMessage());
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
     * Precondition: renterId must be a numeric string, since Integer.parseInt throws
     * NumberFormatException otherwise. setViewData copies id into it when it is missing. On
     * success it returns result code 1 and closes.
     */
    public void editRenter() {
        showWaitingDialog("\u66f4\u65b0\u4e2d...");
        RetrofitUitls.getApi().updateRenter(Integer.parseInt(renterAddDTO.getRenterId()), renterAddDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> responseInfo) {
                        dismissDialog();
                        if (responseInfo.isSuccess()) {
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(responseInfo.getMessage());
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
     * Single click handler for every interactive view; most branches either toggle state in the
     * model or open a picker whose callback writes back into it.
     */
    @OnClick({R.id.et_home_address, R.id.lin_female, R.id.lin_male, R.id.ll_relation, R.id.tv_marital_status, R.id.tv_sources, R.id.rl_upload_id, R.id.ll_record, R.id.ll_id_type, R.id.ll_po, R.id.tv_ok, R.id.rl_upload_social})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends the current address parts so the editor starts from them; its result is
            // expected with request code 1 and result code 9.
            case R.id.et_home_address:
                Intent intent = new Intent(mContext, AddressEditActivity.class);
                intent.putExtra("address", renterAddDTO.getAddress());
                intent.putExtra("provinceName", renterAddDTO.getProvinceName());
                intent.putExtra("cityName", renterAddDTO.getCityName());
                intent.putExtra("countyName", renterAddDTO.getAreaName());
                ActivityUtils.startActivityForResult(this, intent, 1);
                break;
            // Female is stored as 1 and male as 0, which matches the non-zero test in setViewData.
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
            // The first tap fetches channels and then opens the dialog; later taps reuse the
            // cached list.
            case R.id.tv_sources:
                if (channelList.isEmpty()) {
                    getChannelList();
                } else {
                    showChannelDialog();
                }
                break;
            case R.id.tv_marital_status:
                showBottomDialog(listMarital, 0);
                break;
            case R.id.rl_upload_id:
                uploadId();
                break;
            case R.id.rl_upload_social:
                uploadSocial();
                break;
            case R.id.ll_id_type:
                // The assignment inside the argument simply passes 1; showBottomDialog sets
                // dialogType again anyway.
                showBottomDialog(listPaper, dialogType = 1);
                break;
            case R.id.ll_record:
                // Picker type numbers match the getCustomer group keys (5, 3, 4), and 0 is the
                // local marital list, so the callback knows which field to fill.
                showBottomDialog(listEducation, 5);
                break;
            case R.id.ll_po:
                showBottomDialog(listOutFace, 3);
                break;
            case R.id.ll_relation:
                showBottomDialog(listRelation, 4);
                break;
            case R.id.tv_ok:
                dataRenter();
                break;
            default:
                break;
        }
    }

    /**
     * 渠道来源选择列表
     */
    private void getChannelList() {
        // Shows a waiting dialog and binds the request to ON_DESTROY, so the callback stops once
        // the activity is destroyed.
        showWaitingDialog("\u52a0\u8f7d\u4e2d...");
        RetrofitUitls.getApi().getChannelDicList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<ChannelEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ChannelEntity>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // With empty data no dialog opens and channelList stays empty, so the
                            // next tap tries the request again.
                            if (response.getData() == null || response.getData().isEmpty()) {
                                ToastUtils.showToast("\u6682\u65e0\u6e20\u9053\u6765\u6e90\u6570\u636e");
                                return;
                            }
                            channelList.addAll(response.getData());
                            //依据选中情况应用状态
                            if (renterAddDTO.getSourceType() == null || renterAddDTO.getRenterSource() == 0) {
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
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 渠道隊列處理
     */
    private void sourceType(List<ChannelEntity> response, RenterAddDTO renterAddDTO) {
        // Does nothing when no source is set. Otherwise it marks each group whose type equals
        // sourceType and, in every group, each entry whose key equals renterSource. Positions from
        // the given list index into channelList, so the two must match; both callers pass either
        // channelList itself or the list just appended to an empty channelList.
        if (renterAddDTO.getSourceType() == null || renterAddDTO.getRenterSource() == 0) {
        } else {
            for (int i = 0; i < response.size(); i++) {
                boolean isSelectType = response.get(i).getType() == renterAddDTO.getSourceType();
                channelList.get(i).setSelect(isSelectType);
                for (int j = 0; j < response.get(i).getDics().size(); j++) {
                    boolean isSelectRenter = response.get(i).getDics().get(j).getDicKey() == renterAddDTO.getRenterSource();
                    channelList.get(i).getDics().get(j).setSelect(isSelectRenter);
                }
            }
        }

    }

    /**
     * 渠道来源选择
     */
    private void showChannelDialog() {
        // The listener is set again on every show. It writes type, key and value into the model
        // and rebuilds the label with the same prefix rule as setViewData.
        if (channelDialogFragment == null) {
            channelDialogFragment = ChannelDialogFragment.newInstance(channelList);
        }
        channelDialogFragment.setChannelChangeListener((type, dicBean) -> {
            renterAddDTO.setSourceType(type);
            renterAddDTO.setRenterSource(dicBean.getDicKey());
            renterAddDTO.setRenterSourceValue(dicBean.getDicValue());
            tvSources.setText((type == 0 ? "\u7ebf\u4e0a-" : "\u7ebf\u4e0b-") + dicBean.getDicValue());
        });
        channelDialogFragment.show(getSupportFragmentManager(), TAG);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 carries ID photos, request 2 with result 1 carries the social
        // photo, and request 1 with result 9 carries the address. A missing path extra gives a
        // null path, which isRenterPic and isSocialPic treat as not uploaded.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            renterAddDTO.setBack(new RenterAddDTO.FileDTO("\u8eab\u4efd\u8bc1\u53cd\u9762", data.getStringExtra("picPathBack")));

            renterAddDTO.setFront(new RenterAddDTO.FileDTO("\u8eab\u4efd\u8bc1\u6b63\u9762", data.getStringExtra("picPathFont")));

        } else if (requestCode == 2 && resultCode == 1 && data != null) {
            renterAddDTO.setSocialSecurityCert(new RenterAddDTO.FileDTO("\u793e\u4fdd\u8bc1\u660e", data.getStringExtra("picPathSocial")));

        } else if (requestCode == 1 && resultCode == 9 && data != null) {
            renterAddDTO.setProvinceName(data.getStringExtra("provinceName"));
            renterAddDTO.setCityName(data.getStringExtra("cityName"));
            renterAddDTO.setAreaName(data.getStringExtra("countyName"));
            renterAddDTO.setAddress(data.getStringExtra("address"));
            setAddressview();
        }
    }

    /**
     * Joins province, city, area and detail address, leaving out the city when it equals the
     * province. For example, province "A", city "A", area "B", address "C" gives "ABC", while city
     * "D" gives "ADBC".
     */
    public void setAddressview() {
        etHomeAddress.setText(getNoEmpty(renterAddDTO.getProvinceName()) + (getNoEmpty(renterAddDTO.getCityName()).equals(getNoEmpty(renterAddDTO.getProvinceName())) ? "" : getNoEmpty(renterAddDTO.getCityName())) + getNoEmpty(renterAddDTO.getAreaName()) + getNoEmpty(renterAddDTO.getAddress()));
    }


    /**
     * Created once in showBottomDialog; its callback reads the dialogType field when an item is
     * picked, not a value captured at creation.
     */
    BottomSelectDialog selectDialog;

    /**
     * Says which model field the shared bottom dialog fills; showBottomDialog sets it before every
     * show so the single dialog instance serves all pickers.
     */
    int dialogType = 0;

    private void showBottomDialog(List<Customer.DicsBean> list, int type) {
        // Must be set before showing, because the reused callback branches on this field to pick
        // the target view and model fields.
        dialogType = type;
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (dicsBean, position) -> {
                if (dialogType == 1) {
                    tvIdType.setText(dicsBean.getDicValue());
                    renterAddDTO.setCertType(dicsBean.getDicKey());
                    renterAddDTO.setCertTypeValue(dicsBean.getDicValue());
                } else if (dialogType == 2) {
                    tvSources.setText(dicsBean.getDicValue());
                    renterAddDTO.setRenterSource(dicsBean.getDicKey());
                    renterAddDTO.setRenterSourceValue(dicsBean.getDicValue());
                } else if (dialogType == 3) {
                    tvPo.setText(dicsBean.getDicValue());
                    renterAddDTO.setPoliticsStatus(dicsBean.getDicKey());
                    renterAddDTO.setPoliticsStatusValue(dicsBean.getDicValue());
                } else if (dialogType == 4) {
                    tvRelation.setText(dicsBean.getDicValue());
                    renterAddDTO.setContactsRelation(dicsBean.getDicKey());
                    renterAddDTO.setContactsRelationValue(dicsBean.getDicValue());
                } else if (dialogType == 5) {
                    tvRecord.setText(dicsBean.getDicValue());
                    renterAddDTO.setEducation(dicsBean.getDicKey());
                    renterAddDTO.setEducationValue(dicsBean.getDicValue());
                } else if (dialogType == 0) {
                    tvMaritalStatus.setText(dicsBean.getDicValue());
                    renterAddDTO.setMaritalStatus(dicsBean.getDicKey());
                }
            });
        }
        // Only null shows the not-loaded toast; an empty list still opens the dialog with no
        // items.
        if (list != null) {
            selectDialog.setData(list);
            selectDialog.show();
        } else {
            ToastUtils.showToast("\u672a\u83b7\u5f97\u6570\u636e");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_add;
    }


}
