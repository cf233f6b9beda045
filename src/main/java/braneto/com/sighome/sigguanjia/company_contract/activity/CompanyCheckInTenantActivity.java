/*
 * Collects and checks the details of a tenant moving into a room under a company contract, then
 * saves the tenant and either submits the move-in or hands off to a meter page. Typing a valid
 * phone number looks up an existing tenant; a match fills the form and locks the identity fields,
 * and no match unlocks them. The rent product loaded at start decides which photos and field
 * groups are required and whether a meter step follows. Pressing the button runs dataRenter, then
 * blacklistValid, then dataRenterNext, then addRenter or editRenter, then toNextPage. All of these
 * share renterAddDTO, productBean and setViewType.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.ChannelEntity;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyCheckInBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;
import braneto.com.sighome.sigguanjia.dialog.ChannelDialogFragment;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.address.AddressEditActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddIdActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddSocialActivity;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyCheckInTenantActivity extends AbstractBaseActivity {

    /**
     * Used as the fragment tag when the channel dialog is shown.
     */
    private String TAG = CompanyCheckInTenantActivity.class.getSimpleName();
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.iv_choose_male)
    ImageView ivChooseMale;
    @BindView(R.id.lin_male)
    LinearLayout linMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.lin_female)
    LinearLayout linFemale;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.tv_po)
    TextView tvPo;
    @BindView(R.id.ll_po)
    LinearLayout llPo;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_emergent_name)
    EditText etEmergentName;
    @BindView(R.id.et_emergent_phone)
    EditText etEmergentPhone;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_contacts_mark)
    TextView tvContactsMark;
    @BindView(R.id.tv_pic_type)
    TextView tvPicType;
    @BindView(R.id.tv_social_type)
    TextView tvSocialType;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.rl_upload_id)
    RelativeLayout rlUploadId;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.et_home_address)
    TextView etHomeAddress;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R.id.tv_sources)
    TextView tvSources;
    @BindView(R.id.tv_other_mark)
    TextView tvOtherMark;
    @BindView(R.id.tv_mark_next)
    TextView tvMarkNext;
    /**
     * The tenant record being built; getTenant replaces it wholesale on a match, and every picker,
     * result handler and validator writes into it.
     */
    RenterAddDTO renterAddDTO;
    /**
     * Filled by getCustomer from the dictionary group with dicKey 1 and shown by the ID-type
     * picker.
     */
    List<Customer.DicsBean> listPaper = new ArrayList<>();
    /**
     * Filled from dictionary group 5 and shown by the education picker.
     */
    List<Customer.DicsBean> listEducation = new ArrayList<>();
    /**
     * Filled from dictionary group 3 and shown by the politics picker.
     */
    List<Customer.DicsBean> listOutFace = new ArrayList<>();
    /**
     * Filled from dictionary group 4 and shown by the emergency-contact relation picker.
     */
    List<Customer.DicsBean> listRelation = new ArrayList<>();
    /**
     * Built locally in initViews, not fetched from the server.
     */
    List<Customer.DicsBean> listMarital = new ArrayList<>();
    /**
     * Read from the launching intent; its contract id goes into the move-in request, and it is
     * forwarded to the meter and success screens.
     */
    private RoomDetailBean roomBean;

    /**
     * Cache of channel groups, filled on the first tap of the source field and reused after that;
     * the select flags on its entries mark the current choice.
     */
    private List<ChannelEntity> channelList = new ArrayList<>();

    /**
     * Created once and shared by every dictionary picker; the callback tells which field to fill
     * from the picked entry's parent key.
     */
    BottomSelectDialog selectDialog;

    /**
     * 0 while the identity fields are editable, 1 after a phone lookup found an existing tenant;
     * it is passed to both photo upload screens.
     */
    int setViewType = 0;
    /**
     * Starts empty and is replaced when getRentProduct succeeds; the validators and toNextPage
     * read its strategy and price-plan parts.
     */
    RentProductBean productBean = new RentProductBean();
    /**
     * Created lazily on the first showChannelDialog call and reused so its selection state
     * survives reopening.
     */
    private ChannelDialogFragment channelDialogFragment;

    @Override
    public void initViews() {
        setTitle("搬入");
        // The caller must put the room under "RoomDetailInfo"; it is dereferenced on the next line
        // to build the subtitle.
        roomBean = (RoomDetailBean) getIntent().getSerializableExtra("RoomDetailInfo");
        setMessage(roomBean.getBuildName() + "-" + roomBean.getApartName());
        // Parent key -1 sends these entries to the marital branch of the shared picker callback;
        // keys 0, 1 and 2 are the values getMarital looks up.
        listMarital.add(new Customer.DicsBean(-1, 0, "未婚"));
        listMarital.add(new Customer.DicsBean(-1, 1, "已婚"));
        listMarital.add(new Customer.DicsBean(-1, 2, "保密"));
        // Requested early because the product decides the required marks and the button text that
        // setView applies.
        getRentProduct();
        tvOk.setText("下一步");
        renterAddDTO = new RenterAddDTO();
        // On each edit, a trimmed text that passes the phone check starts a lookup; any other text
        // unlocks the identity fields through phoneVerifyFail.
        TextWatcher tw = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.v(" ", "");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v(" ", "");
            }

            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                if (!TextUtils.isEmpty(phone) && Constants.isPhoneNumberValid(phone)) {
                    getTenant(phone);
                } else {
                    phoneVerifyFail();
                }
            }
        };
        etPersonPhone.addTextChangedListener(tw);
    }

    @Override
    public void initData() {
        getCustomer();
    }


    /**
     * Turns null or "" into "", so the setText calls that use it never receive null.
     */
    public String getNoEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Loads the shared dictionaries and sorts each group into its list by dicKey; groups with
     * other keys are ignored, and an unsuccessful response leaves every list unchanged.
     */
    public void getCustomer() {
        RetrofitUitls.getV3Api().getCustomer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer>> customers) {
                        if (customers.isSuccess()) {
                            // For example, a group with dicKey 5 has its entries appended to
                            // listEducation, which the ll_record tap later shows.
                            customers.getData().forEach(customer -> {
                                if (customer.getDicKey() == 1) {
                                    listPaper.addAll(customer.getDics());
                                } else if (customer.getDicKey() == 5) {
                                    listEducation.addAll(customer.getDics());
                                } else if (customer.getDicKey() == 3) {
                                    listOutFace.addAll(customer.getDics());
                                } else if (customer.getDicKey() == 4) {
                                    listRelation.addAll(customer.getDics());
                                }
                            });
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Looks up an existing tenant by phone; a match copies the record into the form and locks
     * name, ID number and ID type.
     */
    public void getTenant(String phone) {
        RetrofitUitls.getApi().getTenant(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> baseResponse) {
                        // Because the watcher may start several lookups while the user types, a
                        // reply for a number that no longer matches the field is dropped, so an
                        // older reply cannot overwrite a newer one.
                        if (!phone.equals(etPersonPhone.getText().toString().trim())) {
                            return;
                        }
                        if (baseResponse.isSuccess()) {
                            RenterAddDTO data = baseResponse.getData();
                            if (data != null) {
                                // Marks the form as showing an existing tenant and greys out the
                                // identity fields, which stay read-only until phoneVerifyFail
                                // runs.
                                setViewType = 1;
                                renterAddDTO = data;
                                etPersonName.setEnabled(false);
                                etPersonId.setEnabled(false);
                                llIdType.setClickable(false);
                                etPersonName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                                etPersonId.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                                tvIdType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                                setViewData();
                            } else {
                                // No tenant exists for this number: the identity fields go back to
                                // black text and are unlocked for manual entry.
                                etPersonName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                etPersonId.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                tvIdType.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                phoneVerifyFail();
                            }
                        }
                    }


                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        ToastUtils.showToast(throwable.getMessage());
                        // A failed lookup unlocks the fields only if its phone number is still the
                        // one on screen.
                        if (phone.equals(etPersonPhone.getText().toString().trim())) {
                            phoneVerifyFail();
                        }
                    }
                });
    }

    /**
     * Unlocks the identity fields and clears the stored ids and photo files, so the next save adds
     * a new renter instead of editing the one an earlier lookup found; name and other typed values
     * stay in the DTO and on screen.
     */
    public void phoneVerifyFail() {
        setViewType = 0;
        etPersonName.setEnabled(true);
        etPersonId.setEnabled(true);
        llIdType.setClickable(true);
        renterAddDTO.setRenterId(null);
        renterAddDTO.setId(null);
        renterAddDTO.setBack(null);
        renterAddDTO.setFront(null);
        renterAddDTO.setSocialSecurityCert(null);
    }

    /**
     * Copies the looked-up record onto the screen, with nulls shown as empty text.
     */
    public void setViewData() {
        etPersonName.setText(getNoEmpty(renterAddDTO.getRenterName()));
        tvIdType.setText(getNoEmpty(renterAddDTO.getCertTypeValue()));
        etPersonId.setText(getNoEmpty(renterAddDTO.getCertNum()));
        etAge.setText(getNoEmpty(renterAddDTO.getAge()));
        // Only a non-zero sex switches the check to female; 0 leaves the radio images as they
        // already are.
        if (renterAddDTO.getSex() != 0) {
            ivFemale.setImageResource(R.drawable.common_checked);
            ivChooseMale.setImageResource(R.drawable.common_uncheck);
        }
        tvRecord.setText(getNoEmpty(renterAddDTO.getEducationValue()));
        tvPo.setText(getNoEmpty(renterAddDTO.getPoliticsStatusValue()));
        etCompany.setText(getNoEmpty(renterAddDTO.getCompany()));
        etEmergentName.setText(getNoEmpty(renterAddDTO.getContactsName()));
        etEmergentPhone.setText(getNoEmpty(renterAddDTO.getContactsPhone()));
        tvRelation.setText(getNoEmpty(renterAddDTO.getContactsRelationValue()));
        etAge.setText(getNoEmpty(renterAddDTO.getAge()));
        etPosition.setText(getNoEmpty(renterAddDTO.getPosition()));
        tvMaritalStatus.setText(getMarital(renterAddDTO.getMaritalStatus()));
        // A source type of 0 shows with the "线上-" prefix, any other value with "线下-", and null as
        // blank.
        if (renterAddDTO.getSourceType() == null) {
            tvSources.setText("");
        } else {
            tvSources.setText(renterAddDTO.getSourceType() == 0 ? ("线上-" + renterAddDTO.getRenterSourceValue())
                    : ("线下-" + renterAddDTO.getRenterSourceValue()));
        }
        // If the channel list was already fetched, its select flags are redone to match the record
        // just loaded.
        if (!channelList.isEmpty()) {
            sourceType(channelList, renterAddDTO);
        }
        setAddressview();
        // editRenter parses renterId, so a record that came back with only id gets that value
        // copied into renterId.
        if (TextUtils.isEmpty(renterAddDTO.getRenterId())) {
            renterAddDTO.setRenterId(renterAddDTO.getId());
        }
    }

    /**
     * Maps a marital key to its label by scanning listMarital; for example 1 gives "已婚", and a key
     * with no match falls back to "保密".
     */
    private String getMarital(int maritalStatus) {
        for (Customer.DicsBean dicsBean : listMarital) {
            if (dicsBean.getDicKey() == maritalStatus) {
                return dicsBean.getDicValue();
            }
        }
        return "保密";
    }

    /**
     * 黑名单校验
     */
    private void blacklistValid() {
        // Sends the ID number and phone that dataRenter has just copied into the DTO. Only a
        // successful reply whose data is true blocks the flow. A false or null reply, an
        // unsuccessful reply, or a network error all continue to dataRenterNext.
        showWaitingDialog("");
        RetrofitUitls.getApi().blacklistValid(renterAddDTO.getCertNum(), renterAddDTO.getRenterPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {
                        super.onNext(booleanBaseResponse);
                        dismissDialog();
                        if (booleanBaseResponse.isSuccess() && booleanBaseResponse.getData() != null && booleanBaseResponse.getData()) {
                            ToastUtils.showToast("该租客在黑名单内，不允许操作");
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
     * First stage of submission: checks phone, name, ID type and ID number in that order, stopping
     * with a toast at the first gap; each value that passes is copied into the DTO before the
     * blacklist check.
     */
    public void dataRenter() {

        if (TextUtils.isEmpty(etPersonPhone.getText().toString())) {
            ToastUtils.showToast("请输入租客联系方式");
            return;
        } else if (!Constants.isPhoneNumberValid(etPersonPhone.getText().toString())) {
            ToastUtils.showToast("请输入正确的联系方式");
            return;
        } else {
            renterAddDTO.setRenterPhone(etPersonPhone.getText().toString());
        }

        if (TextUtils.isEmpty(etPersonName.getText().toString())) {
            ToastUtils.showToast("请输入租客姓名");
            return;
        } else {
            renterAddDTO.setRenterName(etPersonName.getText().toString());
        }

        // Only the label is checked here; the cert type key itself is set when the ID-type picker
        // is used.
        if (TextUtils.isEmpty(tvIdType.getText().toString())) {
            ToastUtils.showToast("请选择证件类型");
            return;
        }

        if (TextUtils.isEmpty(etPersonId.getText().toString())) {
            ToastUtils.showToast("请输入证件号码");
            return;
        } else {
            renterAddDTO.setCertNum(etPersonId.getText().toString());
        }
        blacklistValid();

    }

    /**
     * 黑名单校验后执行下一步
     */
    private void dataRenterNext() {
        // Optional fields are written only when non-empty, so clearing one on screen keeps the
        // value the DTO already held, for example from a lookup.
        if (!TextUtils.isEmpty(etAge.getText().toString())) {
            renterAddDTO.setAge(etAge.getText().toString());
        }
        if (!TextUtils.isEmpty(etCompany.getText().toString())) {
            renterAddDTO.setCompany(etCompany.getText().toString());
        }
        if (!TextUtils.isEmpty(etPosition.getText().toString())) {
            renterAddDTO.setPosition(etPosition.getText().toString());
        }
        // The address fields are filled only from the AddressEditActivity result; province and
        // city are required, and the county is not checked.
        if (TextUtils.isEmpty(renterAddDTO.getAddress())) {
            ToastUtils.showToast("家庭地址不能为空");
            return;
        } else if (TextUtils.isEmpty(renterAddDTO.getCityName()) || TextUtils.isEmpty(renterAddDTO.getProvinceName())) {
            ToastUtils.showToast("家庭地址所在省市区不能为空");
            return;
        }
        // isRenterPic and isSocialPic return true when a required photo is missing, so true here
        // means stop.
        if (isRenterPic()) {
            ToastUtils.showToast("必须上传身份证照片");
            return;
        }
        if (isSocialPic()) {
            ToastUtils.showToast("必须上传社保证明照片");
            return;
        }

        // Each of these helpers shows its own toast and returns true to stop submission.
        if (otherInfoStatus()) {
            return;
        }

        if (contactsStatus()) {
            return;
        }
        // The renter type is fixed to 2 on every save from this screen.
        renterAddDTO.setRenterType(2);
        // An id comes from a phone lookup or from an earlier successful addRenter, so a second
        // press after a failed later step edits the record instead of adding it again.
        if (TextUtils.isEmpty(renterAddDTO.getId())) {
            addRenter();
        } else {
            editRenter();
        }
    }

    /**
     * Wraps the tenant in the move-in request. A price plan with no devices submits the move-in
     * directly; otherwise the product, the request and the room go to CompanyCheckInMeterActivity.
     */
    public void toNextPage() {
        RequestCompanyCheckInBean bean = new RequestCompanyCheckInBean();
        bean.setRenters(renterAddDTO);
        if (productBean.getProductPricePlanDTO().isDeviceEmpty()) {
            getCompanyContractCheckIn(bean);
        } else {
            Intent intent = new Intent(mContext, CompanyCheckInMeterActivity.class);
            intent.putExtra("productBean", productBean);
            intent.putExtra("RequestCheckIn", bean);
            intent.putExtra("RoomDetailInfo", roomBean);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Creates the renter on the server; on success the returned id is stored as both renterId and
     * id before moving on, so later presses use editRenter.
     */
    public void addRenter() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().addRenter(renterAddDTO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> renterAddDTOBaseResponse) {
                        dismissDialog();
                        if (renterAddDTOBaseResponse.isSuccess()) {
                            renterAddDTO.setRenterId(renterAddDTOBaseResponse.getData().getId());
                            renterAddDTO.setId(renterAddDTOBaseResponse.getData().getId());
                            toNextPage();
                        } else {
                            ToastUtils.showToast(renterAddDTOBaseResponse.getMessage());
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
     * renterId must hold an integer string, because it is parsed to build the update path
     * argument.
     */
    public void editRenter() {
        showWaitingDialog("更新中...");
        RetrofitUitls.getApi().updateRenter(Integer.parseInt(renterAddDTO.getRenterId()), renterAddDTO).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        dismissDialog();
                        if (objectBaseResponse.isSuccess()) {
                            toNextPage();
                        } else {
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
     * 搬入请求默认使用明天作为开始时间
     */
    private void getCompanyContractCheckIn(RequestCompanyCheckInBean bean) {
        // The contract comes from the room passed in at launch.
        bean.setContractId(roomBean.getContractId());
        // Adds one day to the current local date, rolling over month or year ends, and formats the
        // result with the shared format1 pattern.
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 1);
        bean.setStartTime(new TimeDatePickerUtils().format1.format(calendar.getTime()));
        showWaitingDialog("搬入办理中...");
        // AutoDispose ties the subscription to this activity's lifecycle, so no reply is delivered
        // after the scope ends.
        RetrofitUitls.getApi().getCompanyContractRenterIn(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RoomDetailBean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<RoomDetailBean> baseResponse) {
                        dismissDialog();
                        if (baseResponse.isSuccess()) {
                            // Event 5000 is broadcast before the success screen opens, and the
                            // room is handed on to that screen.
                            EventBusUtils.sendEvent(5000, null);
                            Intent intent = new Intent(mContext, CompanyCheckInSuccessActivity.class);
                            intent.putExtra("roomBean", roomBean);
                            ActivityUtils.startActivity(intent);
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Enforced only when the product's other-info flag is set; it then requires education,
     * politics and marital labels, and a source value already stored in the DTO by a picker.
     */
    public boolean otherInfoStatus() {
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
     * When the product's contacts flag is set, it checks name, then phone, then phone format, then
     * relation, and returns true at the first failure.
     */
    public boolean contactsStatus() {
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
        // These run even when the flag is off, so whatever the two fields hold, empty text
        // included, replaces the DTO values.
        renterAddDTO.setContactsName(etEmergentName.getText().toString());
        renterAddDTO.setContactsPhone(etEmergentPhone.getText().toString());
        return false;
    }

    /**
     * Loads the rent product for the current shop; on success it replaces productBean and
     * refreshes the marks, and on failure the empty default stays in place.
     */
    public void getRentProduct() {
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> rentProductBeanBaseResponse) {
                        if (rentProductBeanBaseResponse.isSuccess()) {
                            productBean = rentProductBeanBaseResponse.getData();
                            setView();
                        }
                    }
                });
    }

    public void setView() {
        // Each label reads "必填" when its flag is set and "非必填" otherwise.
        tvPicType.setText(productBean.getProductRentStrategyInfoDTO().getIdCardPhotoStatus() ? "必填" : "非必填");
        tvSocialType.setText(productBean.getProductRentStrategyInfoDTO().getSocialSecurityCertStatus() ? "必填" : "非必填");
        tvContactsMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getContactsStatus() ? View.VISIBLE : View.GONE);
        tvOtherMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus() ? View.VISIBLE : View.GONE);
        // With no devices there is no meter step, so the next-step hint is hidden and the button
        // reads "确认搬入".
        if (productBean.getProductPricePlanDTO().isDeviceEmpty()) {
            tvMarkNext.setVisibility(View.GONE);
            tvOk.setText("确认搬入");
        }
    }

    /**
     * True only when ID photos are required and either side is missing or has an empty file path.
     */
    public boolean isRenterPic() {
        return productBean.getProductRentStrategyInfoDTO().getIdCardPhotoStatus()
                && (renterAddDTO.getBack() == null || renterAddDTO.getFront() == null
                || (TextUtils.isEmpty(renterAddDTO.getBack().getFilePath()))
                || (TextUtils.isEmpty(renterAddDTO.getFront().getFilePath())));
    }

    /**
     * True only when the social-security photo is required and is missing or has an empty path.
     */
    public boolean isSocialPic() {
        return productBean.getProductRentStrategyInfoDTO().getSocialSecurityCertStatus()
                && (renterAddDTO.getSocialSecurityCert() == null
                || TextUtils.isEmpty(renterAddDTO.getSocialSecurityCert().getFilePath()));
    }

    /**
     * Opens the ID photo screen with any paths already chosen, plus setViewType; the result comes
     * back under request code 1.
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
     * Opens the social-security photo screen with any existing path; the result comes back under
     * request code 2.
     */
    public void uploadSocial() {
        Intent intent = new Intent(mContext, PersonAddSocialActivity.class);
        if (renterAddDTO.getSocialSecurityCert() != null && !TextUtils.isEmpty(renterAddDTO.getSocialSecurityCert().getFilePath())) {
            intent.putExtra("picPathSocial", renterAddDTO.getSocialSecurityCert().getFilePath());
        }
        intent.putExtra("setViewType", setViewType);
        ActivityUtils.startActivityForResult(this, intent, 2);
    }

    @OnClick({R.id.ll_id_type, R.id.lin_male, R.id.lin_female, R.id.ll_record, R.id.ll_po, R.id.rl_upload_id
            , R.id.ll_relation, R.id.tv_ok, R.id.et_home_address, R.id.tv_marital_status, R.id.tv_sources,
            R.id.rl_upload_social})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sources:
                // The first tap fetches the channels and opens the dialog when they arrive; later
                // taps reuse the cache.
                if (channelList.isEmpty()) {
                    getChannelList();
                } else {
                    showChannelDialog();
                }
                break;
            case R.id.tv_marital_status:
                showBottomDialog(listMarital);
                break;
            case R.id.ll_id_type:
                showBottomDialog(listPaper);
                break;
            // Sex 0 means male and 1 means female, which matches the check in setViewData.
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
            case R.id.ll_record:
                showBottomDialog(listEducation);
                break;
            case R.id.ll_po:
                showBottomDialog(listOutFace);
                break;
            case R.id.rl_upload_id:
                uploadId();
                break;
            case R.id.ll_relation:
                showBottomDialog(listRelation);
                break;
            case R.id.tv_ok:
                dataRenter();
                break;
            // The address editor also uses request code 1; onActivityResult tells its reply apart
            // from the ID-photo reply by result code 9.
            case R.id.et_home_address:
                Intent intent = new Intent(mContext, AddressEditActivity.class);
                intent.putExtra("address", renterAddDTO.getAddress());
                intent.putExtra("provinceName", renterAddDTO.getProvinceName());
                intent.putExtra("cityName", renterAddDTO.getCityName());
                intent.putExtra("countyName", renterAddDTO.getAreaName());
                ActivityUtils.startActivityForResult(this, intent, 1);
                break;
            case R.id.rl_upload_social:
                uploadSocial();
                break;
        }
    }

    /**
     * Fetches the channel groups once, fills the cache and preselects an entry; the subscription
     * is disposed at ON_DESTROY.
     */
    private void getChannelList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getChannelDicList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<ChannelEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ChannelEntity>> listBaseResponse) {
                        dismissDialog();
                        if (listBaseResponse.isSuccess()) {
                            // An empty reply leaves the cache empty, so the next tap fetches
                            // again.
                            if (listBaseResponse.getData() == null || listBaseResponse.getData().isEmpty()) {
                                ToastUtils.showToast("暂无渠道来源数据");
                                return;
                            }
                            channelList.addAll(listBaseResponse.getData());
                            // A record with a source already set has that group and entry marked;
                            // otherwise the first group is preselected.
                            if (renterAddDTO.getSourceType() != null && renterAddDTO.getRenterSource() != 0) {
                                sourceType(listBaseResponse.getData(), renterAddDTO);
                            } else {
                                channelList.get(0).setSelect(true);
                            }
                            showChannelDialog();
                        } else {
                            ToastUtils.showToast(listBaseResponse.getMessage());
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
     * Marks the group whose type equals the record's source type, and inside each group the entry
     * whose key equals the record's source key. It walks the given list and channelList by the
     * same index, so both must hold the same groups in the same order.
     */
    private void sourceType(List<ChannelEntity> list, RenterAddDTO info) {
        if (info.getSourceType() != null && info.getRenterSource() != 0) {
            for (int i = 0; i < list.size(); i++) {
                channelList.get(i).setSelect(list.get(i).getType() == info.getSourceType());
                for (int j = 0; j < list.get(i).getDics().size(); j++) {
                    channelList.get(i).getDics().get(j)
                            .setSelect(list.get(i).getDics().get(j).getDicKey() == info.getRenterSource());
                }
            }
        }
    }

    /**
     * The listener is set again on each show. A pick stores the type, key and value in the DTO and
     * shows the value with the online or offline prefix.
     */
    private void showChannelDialog() {
        if (channelDialogFragment == null) {
            channelDialogFragment = ChannelDialogFragment.newInstance(channelList);
        }
        channelDialogFragment.setChannelChangeListener((type, entity) -> {
            renterAddDTO.setSourceType(type);
            renterAddDTO.setRenterSource(entity.getDicKey());
            renterAddDTO.setRenterSourceValue(entity.getDicValue());
            tvSources.setText(type == 0 ? ("线上-" + entity.getDicValue()) : ("线下-" + entity.getDicValue()));
        });
        channelDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 carries the two ID photo paths, request 2 with result 1 the
        // social photo, and request 1 with result 9 the address; any other pair, such as a cancel,
        // changes nothing.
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
     * Joins province, city, county and detail into one line. The city is left out when it equals
     * the province, so province "P", city "P", county "C" and detail "D" show as "PCD".
     */
    public void setAddressview() {
        etHomeAddress.setText(getNoEmpty(renterAddDTO.getProvinceName()) + (TextUtils.equals(renterAddDTO.getCityName(), renterAddDTO.getProvinceName()) ? "" : getNoEmpty(renterAddDTO.getCityName()))
                + getNoEmpty(renterAddDTO.getAreaName()) + getNoEmpty(renterAddDTO.getAddress()));

    }

    /**
     * The callback is fixed when the dialog is first built and routes by the picked entry's parent
     * key: 1 is ID type, 2 is source, 3 is politics, 4 is relation, 5 is education and -1 is
     * marital. Only the data list changes between calls.
     */
    private void showBottomDialog(List<Customer.DicsBean> data) {
        if (null == selectDialog) {
            selectDialog = new BottomSelectDialog(this, (bean, position) -> {
                if (bean.getParentKey() == 1) {
                    tvIdType.setText(bean.getDicValue());
                    renterAddDTO.setCertType(bean.getDicKey());
                    renterAddDTO.setCertTypeValue(bean.getDicValue());
                } else if (bean.getParentKey() == 2) {
                    tvSources.setText(bean.getDicValue());
                    renterAddDTO.setRenterSource(bean.getDicKey());
                    renterAddDTO.setRenterSourceValue(bean.getDicValue());
                } else if (bean.getParentKey() == 3) {
                    tvPo.setText(bean.getDicValue());
                    renterAddDTO.setPoliticsStatus(bean.getDicKey());
                    renterAddDTO.setPoliticsStatusValue(bean.getDicValue());
                } else if (bean.getParentKey() == 4) {
                    tvRelation.setText(bean.getDicValue());
                    renterAddDTO.setContactsRelation(bean.getDicKey());
                    renterAddDTO.setContactsRelationValue(bean.getDicValue());
                } else if (bean.getParentKey() == 5) {
                    tvRecord.setText(bean.getDicValue());
                    renterAddDTO.setEducation(bean.getDicKey());
                    renterAddDTO.setEducationValue(bean.getDicValue());
                } else if (bean.getParentKey() == -1) {
                    tvMaritalStatus.setText(bean.getDicValue());
                    renterAddDTO.setMaritalStatus(bean.getDicKey());
                }
            });
        }
        // Only a null list is refused; an empty list still opens the dialog.
        if (data != null) {
            selectDialog.setData(data);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_movein;
    }
}
