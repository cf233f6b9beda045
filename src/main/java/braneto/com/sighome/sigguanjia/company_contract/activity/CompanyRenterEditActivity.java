/*
 * Shows an existing renter's details for editing, writes each user choice back into one shared
 * RenterAddDTO, and submits it to the server. The renter arrives as the "renter" intent extra and
 * is shown by refreshView. Dictionary lists, the rent-product setting and the channel list load
 * asynchronously and feed the pickers and the validation step. Saving runs in a fixed order:
 * dataRenter validates, blacklistValid checks the certificate number and phone, and editRenter
 * updates the renter. On success, editRenter returns the edited DTO to the caller.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyRenterEditActivity extends AbstractBaseActivity {

    /**
     * Used as the fragment-manager tag when the channel dialog is shown.
     */
    private final String TAG = "AttendRenterActivity";
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.ll_id_type)
    LinearLayout llIdType;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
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
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R.id.tv_sources)
    TextView tvSources;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_home_address)
    TextView etHomeAddress;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.scroll_renter)
    NestedScrollView scrollRenter;
    @BindView(R.id.ll_five_add)
    LinearLayout llFiveAdd;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_company)
    EditText etCompany;

    /**
     * The one object every picker, click handler and address result writes into; editRenter sends
     * it to the server and returns it to the caller.
     */
    RenterAddDTO renterAddDTO;

    /**
     * Filled by getCustomer from dictionary groups: key 1 fills this list, key 5 fills
     * listEducation, key 3 fills listOutFace and key 4 fills listRelation.
     */
    List<Customer.DicsBean> listPaper = new ArrayList<>();
    List<Customer.DicsBean> listEducation = new ArrayList<>();
    List<Customer.DicsBean> listOutFace = new ArrayList<>();
    List<Customer.DicsBean> listRelation = new ArrayList<>();
    @BindView(R.id.tv_other_mark)
    TextView tvOtherMark;
    /**
     * Replaced by getRentProduct's response; its other-info flag decides whether otherInfoStatus
     * requires the extra fields.
     */
    RentProductBean productBean = new RentProductBean();
    /**
     * Holds fixed local entries added by initMaritalList rather than server data.
     */
    List<Customer.DicsBean> listMarital = new ArrayList<>();
    /**
     * Starts empty and is filled only by getChannelList, so its emptiness tells the source click
     * whether to load or just reopen the dialog.
     */
    private List<ChannelEntity> channelList = new ArrayList<>();
    private BottomSelectDialog selectDialog;
    private ChannelDialogFragment channelDialogFragment;
    /**
     * Read by the shared BottomSelectDialog callback to decide which renter field a picked item
     * goes to.
     */
    int dialogType = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_renter_edit;
    }


    @Override
    public void initData() {
        getCustomer();
    }


    @Override
    public void initViews() {
        // setBaseFalse and initMaritalList must run before refreshView, because getMarital reads
        // listMarital and would otherwise always fall back to its default label.
        setTitle("租客信息编辑");
        setBaseFalse();
        initMaritalList();
        getRentProduct();
        // The extra is cast without a check, so every later method assumes the caller passed a
        // RenterAddDTO under "renter".
        renterAddDTO = (RenterAddDTO) getIntent().getSerializableExtra("renter");
        refreshView(renterAddDTO);

    }

    /**
     * Name, phone, ID number and ID-type picker are locked, so only the remaining fields can
     * change in this screen.
     */
    private void setBaseFalse() {
        etPersonName.setEnabled(false);
        etPersonPhone.setEnabled(false);
        etPersonId.setEnabled(false);
        llIdType.setEnabled(false);
    }

    private void initMaritalList() {
        // getMarital and the marital picker use these keys; key 2 has the same label getMarital
        // returns for an unknown key.
        listMarital.add(new Customer.DicsBean(0, "未婚"));
        listMarital.add(new Customer.DicsBean(1, "已婚"));
        listMarital.add(new Customer.DicsBean(2, "保密"));
    }

    private void refreshView(RenterAddDTO renterAddDTO) {
        etPersonName.setText(getNoEmpty(renterAddDTO.getRenterName()));
        etPersonPhone.setText(getNoEmpty(renterAddDTO.getRenterPhone()));
        tvIdType.setText(getNoEmpty(this.renterAddDTO.getCertTypeValue()));
        etPersonId.setText(getNoEmpty(this.renterAddDTO.getCertNum()));
        // Only a non-zero sex switches the check images; for 0 the images stay as the layout
        // defines them.
        if (this.renterAddDTO.getSex() != 0) {
            ivFemale.setImageResource(R.drawable.common_checked);
            ivChooseMale.setImageResource(R.drawable.common_uncheck);
        }
        tvRecord.setText(getNoEmpty(this.renterAddDTO.getEducationValue()));
        tvPo.setText(getNoEmpty(this.renterAddDTO.getPoliticsStatusValue()));
        tvMaritalStatus.setText(getMarital(this.renterAddDTO.getMaritalStatus()));
        // A non-null source type gets a prefix: 0 gives the online prefix, and any other value
        // gives the offline one. For example, type 0 with value "X" shows the online prefix
        // followed by "X", the same format showChannelDialog writes.
        if (this.renterAddDTO.getSourceType() == null) {
            tvSources.setText("");
        } else {
            tvSources.setText((this.renterAddDTO.getSourceType() == 0 ? "线上-" : "线下-") + this.renterAddDTO.getRenterSourceValue());
        }
        // channelList is filled only by getChannelList after a source click, so during initViews
        // this branch is skipped.
        if (!channelList.isEmpty()) {
            sourceType(channelList, this.renterAddDTO);
        }
        setAddressview();
        // When renterId is empty, the DTO's id is copied into it, because editRenter parses
        // renterId as the path id for the update.
        if (TextUtils.isEmpty(this.renterAddDTO.getRenterId())) {
            this.renterAddDTO.setRenterId(this.renterAddDTO.getId());
        }
        etCompany.setText(this.renterAddDTO.getCompany());
    }

    public void getCustomer() {

        RetrofitUitls.getV3Api().getCustomer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer>> response) {
                        // Groups whose key is not 1, 3, 4 or 5 are ignored, and a failed response
                        // leaves all lists empty so the pickers open with no items.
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
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        if (response.isSuccess()) {
                            productBean = response.getData();
                            // The same flag shows the extra-info marker here and makes
                            // otherInfoStatus demand education, politics, marital status and
                            // source.
                            tvOtherMark.setVisibility(productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    private String getMarital(int maritalStatus) {
        // Looks up the label by key; for example, key 1 returns the second entry's label, and a
        // key not in the list returns the label of key 2.
        for (Customer.DicsBean bean : listMarital) {
            if (bean.getDicKey() == maritalStatus) {
                return bean.getDicValue();
            }
        }
        return "保密";
    }


    /**
     * Turns null or "" into "" so text setters and the address concatenation never show the
     * literal "null".
     */
    public String getNoEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }


    /**
     * 弹出底部弹窗
     */
    private void showBottomDialog(List<Customer.DicsBean> list, int dialogType) {
        // The field is set before the dialog is created or reused, because the single callback
        // reads this.dialogType at pick time rather than capturing the argument.
        this.dialogType = dialogType;
        if (selectDialog == null) {
            // The dialog is built once; later calls only swap its data, so one callback handles
            // all picker types through dialogType.
            selectDialog = new BottomSelectDialog(this, (bean, position) -> {
                if (this.dialogType == 1) {
                    tvIdType.setText(bean.getDicValue());
                    renterAddDTO.setCertType(bean.getDicKey());
                    renterAddDTO.setCertTypeValue(bean.getDicValue());
                } else if (this.dialogType == 2) {
                    tvSources.setText(bean.getDicValue());
                    renterAddDTO.setRenterSource(bean.getDicKey());
                    renterAddDTO.setRenterSourceValue(bean.getDicValue());
                } else if (this.dialogType == 3) {
                    tvPo.setText(bean.getDicValue());
                    renterAddDTO.setPoliticsStatus(bean.getDicKey());
                    renterAddDTO.setPoliticsStatusValue(bean.getDicValue());
                } else if (this.dialogType == 5) {
                    tvRecord.setText(bean.getDicValue());
                    renterAddDTO.setEducation(bean.getDicKey());
                    renterAddDTO.setEducationValue(bean.getDicValue());
                } else if (this.dialogType == 0) {
                    tvMaritalStatus.setText(bean.getDicValue());
                    renterAddDTO.setMaritalStatus(bean.getDicKey());
                }
            });
        }
        if (list != null) {
            selectDialog.setData(list);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }

    }

    @OnClick({R.id.et_home_address, R.id.lin_female, R.id.lin_male, R.id.ll_id_type, R.id.tv_marital_status,
            R.id.tv_sources, R.id.ll_po, R.id.ll_record, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_home_address:
                // The current address parts are passed in, and request code 1 is the one
                // onActivityResult checks for the edited address.
                Intent intent = new Intent(mContext, AddressEditActivity.class);
                intent.putExtra("address", renterAddDTO.getAddress());
                intent.putExtra("provinceName", renterAddDTO.getProvinceName());
                intent.putExtra("cityName", renterAddDTO.getCityName());
                intent.putExtra("countyName", renterAddDTO.getAreaName());
                ActivityUtils.startActivityForResult(this, intent, 1);
                break;
            case R.id.lin_female:
                ivFemale.setImageResource(R.drawable.common_checked);
                ivChooseMale.setImageResource(R.drawable.common_uncheck);
                // The sex values match refreshView: 1 checks the female image and 0 checks the
                // male image.
                renterAddDTO.setSex(1);
                break;
            case R.id.lin_male:
                ivFemale.setImageResource(R.drawable.common_uncheck);
                ivChooseMale.setImageResource(R.drawable.common_checked);
                renterAddDTO.setSex(0);
                break;

            case R.id.ll_id_type:
                showBottomDialog(listPaper, 1);
                break;
            case R.id.ll_po:
                showBottomDialog(listOutFace, 3);
                break;
            case R.id.ll_record:
                showBottomDialog(listEducation, 5);
                break;
            case R.id.tv_marital_status:
                showBottomDialog(listMarital, 0);
                break;
            case R.id.tv_sources:
                // The first tap loads channels and opens the dialog from the callback; later taps
                // reuse the loaded list.
                if (channelList.isEmpty()) {
                    getChannelList();
                } else {
                    showChannelDialog();
                }
                break;
            case R.id.tv_ok:
                dataRenter();
                break;
        }
    }

    /**
     * The waiting dialog is dismissed on both success and error, and the request is disposed on
     * ON_DESTROY so callbacks don't reach a destroyed activity.
     */
    private void getChannelList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getChannelDicList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<ChannelEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ChannelEntity>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // Returning before addAll keeps channelList empty, so the next tap on
                            // the source field retries the load.
                            if (response.getData() == null || response.getData().isEmpty()) {
                                ToastUtils.showToast("暂无渠道来源数据");
                                return;
                            }
                            channelList.addAll(response.getData());
                            // With no saved source, the first channel group is preselected;
                            // otherwise sourceType marks the saved group and item. channelList was
                            // empty before addAll, so its indexes match the response list.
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

    private void sourceType(List<ChannelEntity> list, RenterAddDTO renterAddDTO) {
        // Reads from list but writes the select flags into channelList at the same indexes, so
        // both lists must have the same order and length.
        if (renterAddDTO.getSourceType() == null || renterAddDTO.getRenterSource() == 0) return;

        for (int i = 0; i < list.size(); i++) {
            // Every group's flag is rewritten: only the group whose type equals the saved source
            // type is selected, and inside each group only items whose key equals the saved source
            // key are selected.
            channelList.get(i).setSelect(list.get(i).getType() == renterAddDTO.getSourceType());
            for (int j = 0; j < list.get(i).getDics().size(); j++) {
                channelList.get(i).getDics().get(j).setSelect(list.get(i).getDics().get(j).getDicKey() == renterAddDTO.getRenterSource());
            }
        }
    }

    private void showChannelDialog() {
        // The fragment is created once around channelList; the listener is set again on every show
        // so it always writes into the current renterAddDTO.
        if (channelDialogFragment == null) {
            channelDialogFragment = ChannelDialogFragment.newInstance(channelList);
        }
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
        // The address is updated only for request code 1 with result code 9 and non-null data; any
        // other result leaves the DTO and the label unchanged.
        if (requestCode == 1 && resultCode == 9) {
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
        // Parts are joined without separators, and the city is dropped when it equals the
        // province. For example, province P, city P, area A and address D show "PAD"; with a
        // different city C they show "PCAD".
        etHomeAddress.setText(getNoEmpty(renterAddDTO.getProvinceName()) +
                (TextUtils.equals(renterAddDTO.getCityName(), renterAddDTO.getProvinceName()) ? "" : getNoEmpty(renterAddDTO.getCityName()))
                + getNoEmpty(renterAddDTO.getAreaName()) + getNoEmpty(renterAddDTO.getAddress()));
    }


    /**
     * 编辑租客
     */
    public void dataRenter() {
        // The ID number is copied first because blacklistValid sends the DTO's certNum to the
        // server.
        renterAddDTO.setCertNum(etPersonId.getText().toString());

        if (TextUtils.isEmpty(renterAddDTO.getAddress())) {
            ToastUtils.showToast("家庭地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(renterAddDTO.getCityName()) || TextUtils.isEmpty(renterAddDTO.getProvinceName())) {
            ToastUtils.showToast("家庭地址所在省市区不能为空");
            return;
        }
        // The checks run in order and each failing one shows a toast and stops before the company
        // is copied or any request is sent.
        if (otherInfoStatus()) return;
        renterAddDTO.setCompany(etCompany.getText().toString());
        blacklistValid();
    }

    private void blacklistValid() {
        showWaitingDialog("");
        RetrofitUitls.getApi().blacklistValid(renterAddDTO.getCertNum(), renterAddDTO.getRenterPhone())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        super.onNext(response);
                        dismissDialog();
                        // Only a successful response with data true blocks the update. A false or
                        // null result, or a failed response, goes on to editRenter.
                        if (response.isSuccess() && response.getData() != null && response.getData()) {
                            ToastUtils.showToast("该租客在黑名单内，不允许操作");
                        } else {
                            editRenter();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // An error in the blacklist request also goes on to editRenter, so the
                        // update does not depend on this check being reachable.
                        super.showErrorMessage(e);
                        dismissDialog();
                        editRenter();
                    }
                });
    }

    public boolean otherInfoStatus() {
        // The fields are checked only when the product's other-info flag is on. They are checked
        // in a fixed order, and only the first empty one is reported.
        if (productBean.getProductRentStrategyInfoDTO().getOtherInfoStatus()) {
            if (TextUtils.isEmpty(tvRecord.getText().toString())) {
                ToastUtils.showToast("请选择学历");
                return true;
            } else if (TextUtils.isEmpty(tvPo.getText().toString())) {
                ToastUtils.showToast("请选择政治面貌");
                return true;
            } else if (TextUtils.isEmpty(tvMaritalStatus.getText().toString())) {
                ToastUtils.showToast("请选择婚姻状况");
                return true;
            } else if (TextUtils.isEmpty(renterAddDTO.getRenterSourceValue())) {
                ToastUtils.showToast("请选择渠道来源");
                return true;
            }
        }
        return false;
    }


    public void editRenter() {
        showWaitingDialog("更新中...");
        // parseInt throws if renterId is not a numeric string; refreshView fills an empty renterId
        // from the DTO's id before this point.
        RetrofitUitls.getApi().updateRenter(Integer.parseInt(renterAddDTO.getRenterId()), renterAddDTO)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            dismissDialog();
                            Intent intent = new Intent();
                            intent.putExtra("renter", renterAddDTO);
                            // Result code 1 with the edited DTO under "renter" lets the opener
                            // refresh its copy; a failed response keeps the screen open and shows
                            // the server message.
                            setResult(1, intent);
                            finish();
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
}
