/*
 * Collects a personal tenant's details on a form and saves them as a new or updated tenant record.
 * initViews reads the intent extras, and initData loads the audit setting and the picker
 * dictionaries and then watches the phone field. Typing an 11-character number looks up an
 * existing tenant and fills the form from it. Every picker, lookup and address result writes into
 * the one shared renterAddDTO. Tapping tv_ok runs dataRenter, then blacklistValid, then
 * dataRenterNext, and ends in editRenter or addRenter. Both of those hand the record back to the
 * caller as the activity result and finish.
 */
package braneto.com.sighome.sigguanjia.tenant_info.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import braneto.com.sighome.sigguanjia.company_contract.bean.AuditConfiguration;
import braneto.com.sighome.sigguanjia.dialog.ChannelDialogFragment;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.address.AddressEditActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class AttendRenterActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_sources)
    TextView tvSources;
    @BindView(R.id.lin_male)
    LinearLayout linMale;
    @BindView(R.id.iv_choose_male)
    ImageView ivChooseMale;
    @BindView(R.id.et_home_address)
    TextView etHomeAddress;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_po)
    LinearLayout llPo;
    @BindView(R.id.lin_female)
    LinearLayout linFemale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_po)
    TextView tvPo;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.ll_five_add)
    LinearLayout llFiveAdd;
    @BindView(R.id.tv_other_mark)
    TextView tvOtherMark;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R.id.et_company)
    EditText etCompany;
    /**
     * These four dictionary lists are filled by getCustomer from dicKey 1, 5, 3 and 4
     * respectively. A picker opened before that response arrives receives an empty list.
     */
    List<Customer.DicsBean> listPaper = new ArrayList<>();
    List<Customer.DicsBean> listEducation = new ArrayList<>();
    List<Customer.DicsBean> listOutFace = new ArrayList<>();
    List<Customer.DicsBean> listRelation = new ArrayList<>();
    BottomSelectDialog selectDialog;//底部弹框
    int dialogType;//0婚姻情况，1证件类型，2渠道来源，3政治面貌，4，租客与委托人的关系，5文化程度
    RenterAddDTO renterAddDTO;//租客新增对象
    boolean isEdit = false;//是否编辑进入
    int setViewType = 0;//0新增租客 1根据电话获取租客信息 2打开可编辑入口获取租客信息
    /**
     * Replaced by the server result in getRentProduct. otherInfoStatus reads its strategy flag at
     * submit time to decide whether the extra fields are required.
     */
    RentProductBean productBean = new RentProductBean();
    /**
     * A fixed local list built in initViews. Both getMarital and the marital picker read it, so
     * its keys are the values stored in maritalStatus.
     */
    List<Customer.DicsBean> listMarital = new ArrayList<>();
    /**
     * Filled once by getChannelList, because later source taps reuse it when it is non-empty.
     * setViewData re-applies the record's selection to it whenever it is already loaded.
     */
    private List<ChannelEntity> channelList = new ArrayList<>();
    private final String TAG = AttendRenterActivity.class.getSimpleName();
    /**
     * Created lazily on the first showChannelDialog call and kept, so it keeps the channelList
     * instance it was given.
     */
    private ChannelDialogFragment channelDialogFragment;
    /**
     * Set only from the audit configuration response. It is passed back to the caller with the
     * saved renter.
     */
    private boolean isAuditOpen = false;//审核是否开启
    /**
     * Stays 0 when the intent carries no villageId, and 0 makes initData skip the audit request.
     */
    private int villageId = 0;

    @Override
    public void initViews() {
        setTitle("租客信息填写");
        // Defaults to true and is only read when a data extra is present. False locks the name,
        // phone and certificate number fields and the ID type row.
        boolean isBaseEdit = getIntent().getBooleanExtra("isBaseEdit", true);
        villageId = getIntent().getIntExtra("villageId", 0);
        listMarital.add(new Customer.DicsBean(0, "未婚"));
        listMarital.add(new Customer.DicsBean(1, "已婚"));
        listMarital.add(new Customer.DicsBean(2, "保密"));
        // The rent product is requested before the form is filled, so that tvOtherMark visibility
        // can be updated as soon as the response arrives.
        getRentProduct();
        // A serializable data extra selects edit mode and fills the form from it. Otherwise a
        // blank record starts with marital status 2, which listMarital maps to 保密.
        if (getIntent().getSerializableExtra("data") != null) {
            isEdit = true;
            // Type 0 lets setViewData write both the phone and the certificate number fields.
            setViewType = 0;
            if (!isBaseEdit) {
                etPersonName.setEnabled(false);
                etPersonPhone.setEnabled(false);
                etPersonId.setEnabled(false);
                llIdType.setEnabled(false);
            }
            renterAddDTO = (RenterAddDTO) getIntent().getSerializableExtra("data");
            setViewData();
        } else {
            renterAddDTO = new RenterAddDTO();
            renterAddDTO.setMaritalStatus(2);
        }

    }

    public void setViewData() {
        etPersonName.setText(getNoEmpty(renterAddDTO.getRenterName()));
        // After a phone lookup (type 1) the field already holds the typed number, and writing it
        // back would notify the phone watcher again.
        if (setViewType != 1) {
            etPersonPhone.setText(getNoEmpty(renterAddDTO.getRenterPhone()));
        }
        tvIdType.setText(getNoEmpty(renterAddDTO.getCertTypeValue()));
        // Only type 2 leaves the certificate number field as the user typed it.
        if (setViewType != 2) {
            etPersonId.setText(getNoEmpty(renterAddDTO.getCertNum()));
        }
        // Only a nonzero sex switches the icons to female. A value of 0 leaves the icons in
        // whatever state they already have.
        if (renterAddDTO.getSex() != 0) {
            ivFemale.setImageResource(R.drawable.common_checked);
            ivChooseMale.setImageResource(R.drawable.common_uncheck);
        }
        tvRecord.setText(getNoEmpty(renterAddDTO.getEducationValue()));
        tvPo.setText(getNoEmpty(renterAddDTO.getPoliticsStatusValue()));
        tvMaritalStatus.setText(getMarital(renterAddDTO.getMaritalStatus()));
        // Source type 0 gets the 线上 prefix and any other value gets 线下. For example, source type 1
        // with value X shows "线下-X".
        if (renterAddDTO.getSourceType() == null) {
            tvSources.setText("");
        } else {
            tvSources.setText((renterAddDTO.getSourceType() == 0 ? "线上-" : "线下-") + renterAddDTO.getRenterSourceValue());
        }
        if (!channelList.isEmpty()) sourceType(channelList, renterAddDTO);
        setAddressview();
        // Records that carry only id get it copied into renterId, so dataRenterNext takes the
        // update path. For example, id "12" with an empty renterId leads to updateRenter(12, …).
        if (TextUtils.isEmpty(renterAddDTO.getRenterId()))
            renterAddDTO.setRenterId(renterAddDTO.getId());
        etCompany.setText(renterAddDTO.getCompany());
    }

    /**
     * The lookup is linear over listMarital. A key with no match, such as 7, falls back to the 保密
     * label.
     */
    private String getMarital(int key) {
        for (Customer.DicsBean dic : listMarital) {
            if (dic.getDicKey() == key) {
                return dic.getDicValue();
            }
        }
        return "保密";
    }

    /**
     * Returns "" for both null and empty input, so callers can concatenate or display the result
     * without null checks.
     */
    public String getNoEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    public void initData() {
        // With the default villageId of 0 no audit request is made, and isAuditOpen stays false.
        if (villageId != 0) {
            getAuditConfiguration(10, villageId);
        }
        getCustomer();
        // The watcher is attached only after initViews has filled the phone field, so prefilled
        // edit data does not trigger a lookup on open.
        etPersonPhone.addTextChangedListener(new EditTextChangeTextWatcher(this, s -> {
            // A lookup fires only at exactly 11 characters. Any other length, including 12
            // characters or an empty field, clears the looked-up identity instead.
            if (!TextUtils.isEmpty(s) && s.toString().length() == 11) {
                getTenant(s.toString());
            } else {
                phoneVerifyFail();
            }
        }));

    }

    /**
     * The waiting dialog is dismissed on both the success and the error path. isAuditOpen becomes
     * true only for type 0. A null type or an unsuccessful response leaves the previous value.
     */
    public void getAuditConfiguration(int operationType, int villageId) {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getAuditConfiguration(operationType, villageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<AuditConfiguration>>() {
                    @Override
                    public void onNext(BaseResponse<AuditConfiguration> response) {
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null) {
                            if (response.getData().getType() != null) {
                                isAuditOpen = response.getData().getType() == 0;
                            }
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
     * Clearing both IDs sends the next submit to addRenter, and the name and ID fields are
     * unlocked again. The ID images are dropped only when the current data came from a phone
     * lookup (type 1). Typed name and certificate text stay in place.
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
     * No waiting dialog is shown here. A successful lookup replaces the whole renterAddDTO, so any
     * address, sex or picker choices made earlier are replaced by the fetched record. The identity
     * fields are then locked until the phone changes again.
     */
    public void getTenant(String phone) {
        RetrofitUitls.getApi().getTenant(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> response) {
                        // A success response with null data is treated the same as a failure and
                        // clears the identity.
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
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        phoneVerifyFail();
                    }
                });
    }

    /**
     * Each Customer entry is routed to a list by its dicKey, and other keys are ignored. The lists
     * are appended, not cleared, and this runs once from initData.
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
                });
    }

    public void getRentProduct() {
        // The request uses the current shop's id and is disposed with the activity lifecycle. The
        // other-info flag both shows tvOtherMark and makes those fields mandatory in
        // otherInfoStatus.
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AttendRenterActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        if (response.isSuccess()) {
                            productBean = response.getData();
                            tvOtherMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Returns true when the text is not usable, meaning it is empty or shorter than 11 characters,
     * and callers reject on true. For example, "1380013" (7 characters) returns true. Longer input
     * passes.
     */
    public boolean isPhone(TextView tv) {
        return TextUtils.isEmpty(tv.getText().toString()) || tv.getText().length() < 11;
    }

    /**
     * Submission is blocked only when the request succeeds and returns true. A false or null
     * result, an unsuccessful response or a request error all continue to dataRenterNext.
     */
    private void blacklistValid(){
        showWaitingDialog("");
        RetrofitUitls.getApi().blacklistValid(renterAddDTO.getCertNum(), renterAddDTO.getRenterPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()){
                            Boolean flag = response.getData();
                            if (flag != null && flag){
                                ToastUtils.showToast("该租客在黑名单内，不允许操作");
                                return;
                            }
                        }
                        dataRenterNext();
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
     * Fields are checked in the order name, phone, ID type, then certificate number. Each one is
     * written into the record as it passes, so a later failure keeps the earlier values. The ID
     * type is checked by its label text only.
     */
    public void dataRenter() {
        if (TextUtils.isEmpty(etPersonName.getText().toString())) {
            ToastUtils.showToast("请输入租客姓名");
            return;
        } else {
            renterAddDTO.setRenterName(etPersonName.getText().toString());
        }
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
        } else {
            renterAddDTO.setCertNum(etPersonId.getText().toString());
        }
        blacklistValid();
    }

    /**
     * The address parts come only from the address screen result or a loaded record. The area name
     * is not required.
     */
    private void dataRenterNext(){
        if (TextUtils.isEmpty(renterAddDTO.getAddress())) {
            ToastUtils.showToast("家庭地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(renterAddDTO.getCityName())
                || TextUtils.isEmpty(renterAddDTO.getProvinceName())) {
            ToastUtils.showToast("家庭地址所在省市区不能为空");
            return;
        }
        if (otherInfoStatus()) return;
        renterAddDTO.setCompany(etCompany.getText().toString());
        // Existing inline note marks 2 as a personal tenant. It is set on every submit, whether
        // adding or updating.
        renterAddDTO.setRenterType(2);//2个人租客
        // A non-empty renterId, from edit data, a phone lookup or id copied in setViewData,
        // selects the update path.
        if (renterAddDTO.getRenterId() != null && !renterAddDTO.getRenterId().isEmpty()) {
            editRenter();
        } else {
            addRenter();
        }
    }

    /**
     * Returns true when submission must stop. The checks run only when the product's other-info
     * flag is on. Education, politics and marital status are checked by their labels, while the
     * channel source is checked on the record's value.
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

    public void addRenter() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().addRenter(renterAddDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> response) {
                        if (response.isSuccess()) {
                            // The server id is copied into renterId before the record is returned,
                            // so the caller receives the new tenant's id.
                            renterAddDTO.setRenterId(response.getData().getId());
                            dismissDialog();
                            Intent intent = new Intent();
                            intent.putExtra("renter", renterAddDTO);
                            intent.putExtra("isAuditOpen", isAuditOpen);
                            // The caller receives result code CUSTOMER_RESULT with the renter and
                            // isAuditOpen extras.
                            setResult(CUSTOMER_RESULT, intent);
                            finish();
                        } else {
                            dismissDialog();
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    ;

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    ;
                });
    }

    public void editRenter() {
        showWaitingDialog("更新中...");
        // renterId must hold decimal digits, because parseInt throws NumberFormatException before
        // any request is made otherwise.
        RetrofitUitls.getApi().updateRenter(Integer.parseInt(renterAddDTO.getRenterId()), renterAddDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            dismissDialog();
                            Intent intent = new Intent();
                            intent.putExtra("renter", renterAddDTO);
                            intent.putExtra("isAuditOpen", isAuditOpen);
                            setResult(CUSTOMER_RESULT, intent);
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // The error path only dismisses the dialog, so any message comes from the
                        // base subscriber.
                        super.showErrorMessage(throwable);
                        dismissDialog();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attend_renter;
    }

    /**
     * Request code for the address editor, which onActivityResult matches.
     */
    private static final int CUSTOMER_REQUEST = 1;
    /**
     * Result code sent back to this activity's caller after a save, in the opposite direction from
     * CUSTOMER_REQUEST.
     */
    private static final int CUSTOMER_RESULT = 1;

    @OnClick({R.id.tv_sources, R.id.ll_id_type, R.id.et_home_address, R.id.tv_ok, R.id.ll_record, R.id.lin_female, R.id.lin_male, R.id.ll_po, R.id.tv_marital_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sources:
                // The first tap loads the channels and opens the dialog from the response. Later
                // taps reuse the loaded list.
                if (channelList.isEmpty()) {
                    getChannelList();
                } else {
                    showChannelDialog();
                }
                break;
            case R.id.et_home_address:
                Intent intent = new Intent(mContext, AddressEditActivity.class);
                // The current address parts are passed so the editor starts prefilled. The area
                // name travels under the key countyName, and onActivityResult reads that same key
                // back.
                intent.putExtra("address", renterAddDTO.getAddress());
                intent.putExtra("provinceName", renterAddDTO.getProvinceName());
                intent.putExtra("cityName", renterAddDTO.getCityName());
                intent.putExtra("countyName", renterAddDTO.getAreaName());
                ActivityUtils.startActivityForResult(this, intent, CUSTOMER_REQUEST);
                break;
            case R.id.ll_id_type:
                showBottomDialog(listPaper, 1);
                break;
            case R.id.tv_ok:
                dataRenter();
                break;
            case R.id.ll_record:
                showBottomDialog(listEducation, 5);
                break;
            case R.id.lin_female:
                ivFemale.setImageResource(R.drawable.common_checked);
                ivChooseMale.setImageResource(R.drawable.common_uncheck);
                // Female is stored as 1 and male as 0, which matches the nonzero check in
                // setViewData.
                renterAddDTO.setSex(1);
                break;
            case R.id.lin_male:
                ivFemale.setImageResource(R.drawable.common_uncheck);
                ivChooseMale.setImageResource(R.drawable.common_checked);
                renterAddDTO.setSex(0);
                break;
            case R.id.ll_po:
                showBottomDialog(listOutFace, 3);
                break;
            case R.id.tv_marital_status:
                showBottomDialog(listMarital, 0);
                break;
        }
    }

    /**
     * 获取渠道列表
     */
    private void getChannelList() {
        // The response is appended to channelList, which is empty whenever this runs. Empty data
        // only shows a toast and does not open the dialog. If the record already has a source, the
        // matching entries are marked; otherwise the first channel is preselected. The request is
        // disposed at ON_DESTROY.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getChannelDicList()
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
                            if (renterAddDTO.getSourceType() != null && renterAddDTO.getRenterSource() != 0) {
                                sourceType(response.getData(), renterAddDTO);
                            } else {
                                channelList.get(0).setSelect(true);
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
     * data and channelList are walked by the same index, so they must have the same order and
     * sizes. Both callers meet this: one passes channelList itself, and the other passes the
     * response that was just appended to an empty channelList. For example, with source type 1 and
     * renterSource 3, the type-1 channel is selected and, in every channel, the entry whose key is
     * 3 is selected.
     */
    private void sourceType(List<ChannelEntity> data, RenterAddDTO renterDTO) {
        if (renterDTO.getSourceType() == null || renterDTO.getRenterSource() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            channelList.get(i).setSelect(data.get(i).getType() == renterDTO.getSourceType());
            for (int j = 0; j < data.get(i).getDics().size(); j++) {
                channelList.get(i).getDics().get(j).setSelect(
                        data.get(i).getDics().get(j).getDicKey() == renterDTO.getRenterSource()
                );
            }
        }
    }

    /**
     * 来源
     */
    private void showChannelDialog() {
        if (channelDialogFragment == null) {
            channelDialogFragment = ChannelDialogFragment.newInstance(channelList);
        }
        // The listener is replaced on every show, and it writes the type, key, value and label
        // together. For example, type 0 with dic "X" stores all three and shows "线上-X".
        channelDialogFragment.setChannelChangeListener((type, dic) -> {
            renterAddDTO.setSourceType(type);
            renterAddDTO.setRenterSource(dic.getDicKey());
            renterAddDTO.setRenterSourceValue(dic.getDicValue());
            tvSources.setText((type == 0 ? "线上-" : "线下-") + dic.getDicValue());
        });
        channelDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9 with non-null data updates the address. Any other result leaves the
        // stored address parts unchanged.
        if (requestCode == CUSTOMER_REQUEST && resultCode == 9) {
            if (data != null) {
                renterAddDTO.setProvinceName(data.getStringExtra("provinceName"));
                renterAddDTO.setCityName(data.getStringExtra("cityName"));
                renterAddDTO.setAreaName(data.getStringExtra("countyName"));
                renterAddDTO.setAddress(data.getStringExtra("address"));
                setAddressview();
            }
        }
    }

    public void setAddressview() {
        // Cities whose name equals the province name are shown once, so "上海"+"上海"+"浦东"+"xx路"
        // renders as "上海浦东xx路". Any of the four parts that is null is shown as empty text.
        String provinceName = getNoEmpty(renterAddDTO.getProvinceName());
        String cityName = getNoEmpty(renterAddDTO.getCityName());
        etHomeAddress.setText((provinceName + (cityName.equals(provinceName) ? "" : cityName)
                + getNoEmpty(renterAddDTO.getAreaName()) + getNoEmpty(renterAddDTO.getAddress())));
    }

    private void showBottomDialog(List<Customer.DicsBean> list, int type) {
        dialogType = type;
        if (selectDialog == null) {
            // The listener is created only on the first call and reads the dialogType field, not
            // the type argument. The field is updated before each show so one dialog serves
            // every list.
            selectDialog = new BottomSelectDialog(this, (item, position) -> {
                if (dialogType == 1) {
                    //证件类型
                    tvIdType.setText(item.getDicValue());
                    renterAddDTO.setCertType(item.getDicKey());
                    renterAddDTO.setCertTypeValue(item.getDicValue());
                } else if (dialogType == 2) {
                    //渠道来源
                    tvSources.setText(item.getDicValue());
                    renterAddDTO.setRenterSource(item.getDicKey());
                    renterAddDTO.setRenterSourceValue(item.getDicValue());
                } else if (dialogType == 3) {
                    //政治面貌
                    tvPo.setText(item.getDicValue());
                    renterAddDTO.setPoliticsStatus(item.getDicKey());
                    renterAddDTO.setPoliticsStatusValue(item.getDicValue());
                } else if (dialogType == 5) {
                    //文化程度
                    tvRecord.setText(item.getDicValue());
                    renterAddDTO.setEducation(item.getDicKey());
                    renterAddDTO.setEducationValue(item.getDicValue());
                } else if (dialogType == 0) {
                    //婚姻情况
                    tvMaritalStatus.setText(item.getDicValue());
                    // Only the key is stored for marital status. When the record is shown again,
                    // setViewData derives the label through getMarital.
                    renterAddDTO.setMaritalStatus(item.getDicKey());
                }
            });
        }
        // A null list only shows a toast. An empty list is still passed to the dialog and shown.
        if (list != null) {
            selectDialog.setData(list);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }

    }
}
