/*
 * Collects one tenant's details for a company contract and hands them back to the calling screen
 * as a RenterAddDTO. The "addAccompanyTenant" extra chooses the mode. A new companion starts from
 * an empty DTO. An existing main or companion tenant arrives under "TenantInfo", with name, phone
 * and ID locked. Dictionary lists for ID type, education, political status and contact relation
 * are fetched in initData and fed to one shared bottom picker, whose picks write into
 * renterAddDTO. Typing a valid phone looks up a stored tenant, and a match replaces the DTO and
 * locks identity fields. Pressing OK validates the form and finishes with result code 1000.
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

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyTenantActivity extends AbstractBaseActivity {

    @BindView(R.id.rl_upload_id)
    RelativeLayout rlUploadId;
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
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_emergent_name)
    EditText etEmergentName;
    @BindView(R.id.et_emergent_phone)
    EditText etEmergentPhone;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.indicator)
    LinearLayout indicator;

    /**
     * These dictionary entries are filled by getCustomer: listPaper takes dicKey 1 (ID types),
     * listEducation 5, listOutFace 3 and listRelation 4. They stay empty until that request
     * succeeds, so a picker opened earlier is handed an empty list.
     */
    List<Customer.DicsBean> listPaper = new ArrayList<>();
    List<Customer.DicsBean> listEducation = new ArrayList<>();
    List<Customer.DicsBean> listOutFace = new ArrayList<>();
    List<Customer.DicsBean> listRelation = new ArrayList<>();
    /**
     * Created on first use and reused for all four lists; its callback tells entries apart by
     * their parent key, not by which list was shown.
     */
    BottomSelectDialog selectDialog;
    /**
     * The record being edited and returned. A successful phone lookup replaces it with a new
     * object, so values set on the old object before the lookup do not carry over.
     */
    RenterAddDTO renterAddDTO;

    /**
     * Decides whether the form starts from an empty DTO or the one passed in, and whether
     * renterType is forced to 2 on save.
     */
    boolean addAccompanyTenant = false; //添加随从类型租客

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_movein;
    }

    @Override
    public void initViews() {
        // A missing extra defaults to false, which selects edit mode and therefore needs a
        // "TenantInfo" extra.
        addAccompanyTenant = getIntent().getBooleanExtra("addAccompanyTenant", false);
        tvOk.setText("确定");
        indicator.setVisibility(View.GONE);
        rlUploadId.setVisibility(View.GONE);
        setTitle("随从租客信息填写");

        if (addAccompanyTenant) { //新增随从租客
            renterAddDTO = new RenterAddDTO();
            rlUploadId.setVisibility(View.GONE);
        } else { //修改随从或主要租客
            // Edit mode expects the caller to pass the record under "TenantInfo"; renterType 1
            // marks the main tenant, and any other value is titled as a companion.
            renterAddDTO = (RenterAddDTO) getIntent().getSerializableExtra("TenantInfo");
            if (renterAddDTO.getRenterType() == 1) { //主要租客
                setTitle("租客信息填写");
            } else { //随从租客
                setTitle("随从租客信息填写");
            }

            // In edit mode the identity fields are locked and greyed, and with the phone field
            // disabled the user cannot start a lookup by typing.
            etPersonName.setEnabled(false);
            etPersonPhone.setEnabled(false);
            etPersonId.setEnabled(false);
            llIdType.setClickable(false);
            etPersonName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            etPersonPhone.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            etPersonId.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            tvIdType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

            // Passing false shows the stored phone. This runs before the watcher is attached at
            // the end of the method, so filling the phone here starts no lookup.
            setViewData(false);
        }

        //监听手机号输入
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only afterTextChanged acts; the other two callbacks just log.
                Log.v(" ", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v(" ", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                // A lookup runs on every edit that leaves a valid number. Only a response for the
                // number still in the field is applied to the form.
                if (!TextUtils.isEmpty(phone) && Constants.isPhoneNumberValid(phone)) {
                    getTenant(phone);
                }
            }
        };
        // Attached after any prefill, so only later edits by the user trigger lookups.
        etPersonPhone.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        // The form is usable before these dictionaries arrive; only the pickers depend on them.
        getCustomer();
    }

    /**
     * Copies renterAddDTO into the form, passing each text through getNoEmpty. With addRenter true
     * (a lookup result), the phone field is left as typed, which also keeps the watcher from
     * firing again. In that case the found record's id is copied into renterId. A sex of 0 leaves
     * the tick icons as they are; any other value ticks female.
     */
    public void setViewData(boolean addRenter) {
        etPersonName.setText(getNoEmpty(renterAddDTO.getRenterName()));
        if (!addRenter) {
            etPersonPhone.setText(getNoEmpty(renterAddDTO.getRenterPhone()));
        } else {
            renterAddDTO.setRenterId(renterAddDTO.getId());
        }

        tvIdType.setText(getNoEmpty(renterAddDTO.getCertTypeValue()));
        etPersonId.setText(getNoEmpty(renterAddDTO.getCertNum()));
        etAge.setText(getNoEmpty(renterAddDTO.getAge()));

        if (renterAddDTO.getSex() != 0) { //性别 0：男   其他：女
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
    }

    /**
     * Maps null and empty strings to "" so setText never receives null; any other string is
     * returned unchanged.
     */
    public String getNoEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Fetches every dictionary in one call on the IO scheduler and sorts the groups on the main
     * thread by dicKey, ignoring keys other than 1, 3, 4 and 5. Entries are appended, so the lists
     * hold one copy only while this runs once. A non-success response leaves the lists empty; a
     * transport error shows its message.
     */
    public void getCustomer() {
        RetrofitUitls.getV3Api().getCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                                }
                            });
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 根据手机号查询租客信息
     *
     * @param phone 租客手机号
     */
    public void getTenant(String phone) {
        // Each call is independent, so several lookups can be in flight at once and their
        // responses can arrive in any order.
        RetrofitUitls.getApi().getTenant(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> baseResponse) {
                        // A response is dropped unless the field still holds exactly the phone it
                        // was requested for, so only the lookup matching the current text can
                        // change the form.
                        if (!phone.equals(etPersonPhone.getText().toString().trim())) {
                            return;
                        }
                        // A non-success response changes nothing: the form keeps its current
                        // locked or unlocked state and ids.
                        if (baseResponse.isSuccess()) { //网络请求成功
                            RenterAddDTO tenant = baseResponse.getData();
                            if (tenant != null) {  //该手机号有租客信息
                                // The server's record replaces the whole DTO. Name, ID number and
                                // ID type are then locked as in edit mode, while the phone stays
                                // editable so another number can be tried.
                                renterAddDTO = tenant;
                                etPersonName.setEnabled(false);
                                etPersonId.setEnabled(false);
                                llIdType.setClickable(false);
                                etPersonName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                                etPersonId.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                                tvIdType.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                                setViewData(true);
                            } else {
                                phoneVerifyFail();
                            }
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        Log.e("", "");
                        // Errors for a number no longer in the field are ignored; for the current
                        // number the form is unlocked and its ids cleared, as for a not-found
                        // result.
                        if (phone.equals(etPersonPhone.getText().toString().trim())) {
                            ToastUtils.showToast(e.getMessage());
                            phoneVerifyFail();
                        }
                    }
                });
    }

    /**
     * No tenant was found for the phone: the form is editable again, and ids left by an earlier
     * lookup or by the edited record are cleared. Otherwise a new person would be saved under
     * another renter's id.
     */
    private void phoneVerifyFail() {
        etPersonName.setEnabled(true);
        etPersonId.setEnabled(true);
        llIdType.setClickable(true);

        etPersonName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        etPersonId.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        tvIdType.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        renterAddDTO.setRenterId(null);
        renterAddDTO.setId(null);
    }

    /**
     * 填充租客信息数据
     */
    public void dataRenter() {
        // Checks run top to bottom and stop at the first failure with a toast. Values that passed
        // earlier checks are already written to renterAddDTO, but no result is returned until
        // every check passes. ID type, education, political status and relation are only checked
        // for text here; their keys were written by the picker callback or came with the loaded
        // record.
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

        if (TextUtils.isEmpty(tvRecord.getText().toString())) {
            ToastUtils.showToast("请选择学历");
            return;
        }

        if (TextUtils.isEmpty(tvPo.getText().toString())) {
            ToastUtils.showToast("请选择政治面貌");
            return;
        }

        // Company is optional, and an empty field keeps whatever company the DTO already held.
        if (!TextUtils.isEmpty(etCompany.getText().toString())) {
            renterAddDTO.setCompany(etCompany.getText().toString());
        }

        if (TextUtils.isEmpty(etEmergentName.getText().toString())) {
            ToastUtils.showToast("请输入紧急联系人姓名");
            return;
        } else if (Constants.hasDigit(etEmergentName.getText().toString())) {
            ToastUtils.showToast("请输入正确的紧急联系人姓名");
            return;
        } else {
            renterAddDTO.setContactsName(etEmergentName.getText().toString());
        }

        if (TextUtils.isEmpty(etEmergentPhone.getText().toString())) {
            ToastUtils.showToast("请输入紧急联系人电话");
            return;
        } else if (!Constants.isPhoneNumberValid(etEmergentPhone.getText().toString())) {
            ToastUtils.showToast("请输入正确的紧急联系人电话");
            return;
        } else {
            renterAddDTO.setContactsPhone(etEmergentPhone.getText().toString());
        }

        if (TextUtils.isEmpty(tvRelation.getText().toString())) {
            ToastUtils.showToast("请选择紧急联系人关系");
            return;
        }

        // Age and position are optional and copied as typed, empty strings included.
        renterAddDTO.setAge(etAge.getText().toString());
        renterAddDTO.setPosition(etPosition.getText().toString());

        // Only new companions get renterType 2; edited records keep their incoming type, so a main
        // tenant stays 1.
        if (addAccompanyTenant) {
            renterAddDTO.setRenterType(2);
        }

        // The caller reads the DTO from the "renterAddDTO" extra under result code 1000.
        Intent intent = new Intent();
        intent.putExtra("renterAddDTO", renterAddDTO);
        setResult(1000, intent);
        finish();
    }

    /**
     * The sex rows swap both tick icons and store 1 for female or 0 for male. The four selector
     * rows open the shared picker on their own list.
     */
    @OnClick({R.id.ll_po, R.id.ll_id_type, R.id.ll_record, R.id.ll_relation, R.id.tv_ok, R.id.lin_male, R.id.lin_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.tv_ok:
                // OK checks the tenant phone and then the name, copying each into the DTO once it
                // passes. The rest of the checks are left to dataRenter. The phone is validated
                // here because the watcher only triggers lookups and never blocks saving.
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

                dataRenter();
                break;
        }
    }

    private void showBottomDialog(List<Customer.DicsBean> data) {
        if (selectDialog == null) {
            // The callback is built once but writes through the renterAddDTO field, so a pick
            // lands on whatever object the field holds at that moment, including one swapped in by
            // a lookup.
            selectDialog = new BottomSelectDialog(this, (bean, position) -> {
                // parentKey matches the dicKey used to fill each list in getCustomer: 1 for ID
                // type, 3 for political status, 4 for relation and 5 for education. Both the key
                // and its display value are stored, and the value is shown in the matching row.
                if (bean.getParentKey() == 1) {
                    tvIdType.setText(bean.getDicValue());
                    renterAddDTO.setCertType(bean.getDicKey());
                    renterAddDTO.setCertTypeValue(bean.getDicValue());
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
                }
            });
        }

        if (data != null) {
            selectDialog.setData(data);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }
    }
}
