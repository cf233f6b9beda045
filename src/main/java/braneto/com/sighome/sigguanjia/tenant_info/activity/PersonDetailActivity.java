/*
 * Shows one renter's details for a contract, loaded from the server by the renterId extra, and
 * lets the user edit or delete that renter. initViews reads the launch extras and starts the
 * renter fetch, plus an audit-configuration fetch when a villageId is given; both answer on the
 * main thread. The renter response fills renterInfoBean and calls setData, which uses renderType
 * (0, 1 or other) to choose the title, which sections and ID photos appear, and which fields get
 * filled. Edit opens one of two screens depending on renderType. Delete calls the server. A result
 * of 1 from either path closes this screen with result 1.
 */
package braneto.com.sighome.sigguanjia.tenant_info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.AuditConfiguration;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class PersonDetailActivity extends AbstractBaseActivity {


    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.tv_renter_phone)
    TextView tvRenterPhone;
    @BindView(R.id.tv_renter_card_type)
    TextView tvRenterCardType;
    @BindView(R.id.tv_renter_card_num)
    TextView tvRenterCardNum;
    @BindView(R.id.tv_renter_age)
    TextView tvRenterAge;
    @BindView(R.id.tv_renter_sex)
    TextView tvRenterSex;
    @BindView(R.id.tv_renter_education)
    TextView tvRenterEducation;
    @BindView(R.id.tv_renter_outlook)
    TextView tvRenterOutlook;
    @BindView(R.id.tv_renter_company_name)
    TextView tvRenterCompanyName;
    @BindView(R.id.tv_renter_company_position)
    TextView tvRenterCompanyPosition;
    @BindView(R.id.tv_renter_contacts_name)
    TextView tvRenterContactsName;
    @BindView(R.id.tv_renter_contacts_phone)
    TextView tvRenterContactsPhone;
    @BindView(R.id.tv_renter_contacts_relation)
    TextView tvRenterContactsRelation;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_pic_front)
    ImageView ivPicFront;
    @BindView(R.id.iv_pic_back)
    ImageView ivPicBack;
    @BindView(R.id.iv_pic_social)
    ImageView ivPicScial;
    @BindView(R.id.tv_pic_title)
    TextView tvPicTitle;
    @BindView(R.id.tv_renter_home_address)
    TextView tvRenterHomeAddress;
    @BindView(R.id.tv_renter_marital_status)
    TextView tvRenterMaritalStatus;
    @BindView(R.id.tv_renter_sources)
    TextView tvRenterSources;

    @BindView(R.id.ll_marital)
    LinearLayout llMarital;
    @BindView(R.id.ll_renter_more)
    LinearLayout llRenterMore;
    @BindView(R.id.ll_renter_contact)
    LinearLayout llRenterContact;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    /**
     * Holds the fetched renter. It stays null until the renter request succeeds, which is why the
     * edit click checks it before opening another screen.
     */
    RenterAddDTO renterInfoBean;
    /**
     * Launch extra "type". 0 hides the marital, extra-info, contact and edit sections. 1 is the
     * only type that shows ID photos. Any other value gets the third title and hides the contact
     * section.
     */
    int renderType = 0;
    /**
     * Launch extra. When it is 1, the delete click only shows a toast and sends no request.
     */
    private int hasAudit;
    /**
     * Set only by the audit-configuration response, becoming true when its type is 0. It stays
     * false if villageId is 0, if the request fails, or if the response has not arrived yet. It
     * only changes the toast shown after a delete.
     */
    private boolean isAuditOpen =false ;//审核是否开启
    /**
     * 0 means the villageId extra was absent. In that case no audit configuration is requested.
     */
    private int villageId = 0;
    @Override
    public void initViews() {
        renderType = getIntent().getIntExtra("type", 0);
        hasAudit = getIntent().getIntExtra("hasAudit", 0);
        villageId = getIntent().getIntExtra("villageId", 0);
        // The two requests run independently, so their responses can arrive in either order. Only
        // the delete toast reads the audit result.
        getRenderInfo();
        if(villageId!=0){
            getAuditConfiguration(10,villageId);
        }
    }

    public void getRenderInfo() {
        // The dialog is dismissed in both callbacks, so it also closes for a response that is not
        // a success.
        showWaitingDialog("数据获取中...");
        // The renterId extra identifies the renter to load, while deleteRenter reads a different
        // extra, dataId.
        RetrofitUitls.getApi().getContractRenterInfo(getIntent()
                .getStringExtra("renterId"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> renterAddDTOBaseResponse) {
                        dismissDialog();
                        // A response that is not a success leaves renterInfoBean null and the
                        // fields empty, and no message is shown here.
                        if (renterAddDTOBaseResponse.isSuccess()) {
                            renterInfoBean = renterAddDTOBaseResponse.getData();
                            setData();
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
     * The type argument goes to the server unchanged; initViews always passes 10.
     */
    public void getAuditConfiguration(int type,int villageId) {
        RetrofitUitls.getApi().getAuditConfiguration(type,villageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<AuditConfiguration>>() {
                    @Override
                    public void onNext(BaseResponse<AuditConfiguration> auditConfigurationBaseResponse) {
                        if(auditConfigurationBaseResponse.isSuccess()){
                            // Both the data and its type are null-checked. A missing value leaves
                            // isAuditOpen as it was.
                            if(auditConfigurationBaseResponse.getData()!=null
                                    &&auditConfigurationBaseResponse.getData().getType()!=null){
                                isAuditOpen = auditConfigurationBaseResponse.getData().getType() == 0;
                            }
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                    }
                });
    }

    /**
     * Returns the title for the render type and, as a side effect, sets section visibility, so the
     * views must already be bound. Sections a branch does not touch keep their layout visibility;
     * type 1, for example, sets only the marital row.
     */
    public String getRenterType(int type) {
        String res = "";
        if (type == 0) {
            res = "预定租客信息";
            llMarital.setVisibility(View.GONE);
            llRenterMore.setVisibility(View.GONE);
            llRenterContact.setVisibility(View.GONE);
            llEdit.setVisibility(View.GONE);
        } else if (type == 1) {
            res = "签约租客信息";
            llMarital.setVisibility(View.VISIBLE);
        } else {
            res = "随从租客信息";
            llMarital.setVisibility(View.VISIBLE);
            llRenterContact.setVisibility(View.GONE);
        }
        return res;
    }

    /**
     * Requires renterInfoBean to be non-null. getRenterName is dereferenced without a null check.
     */
    public void setData() {
        setTitle(getRenterType(renderType));
        // Delete appears only for exactly 2, although getRenterType treats every value other than
        // 0 and 1 the same way.
        if (renderType == 2)
            tvDelete.setVisibility(View.VISIBLE);
        tvRenterAge.setText(renterInfoBean.getAge());
        // Names longer than 7 characters are cut. A 10-character name shows its first 7 characters
        // plus "...", while a 7-character name shows in full.
        String name = renterInfoBean.getRenterName().length() > 7 ? renterInfoBean.getRenterName().substring(0, 7) + "..." : renterInfoBean.getRenterName();
        tvRenterName.setText(name);
        // getNoEmpty turns null into "", so the view shows nothing rather than the word null.
        tvRenterPhone.setText(getNoEmpty(renterInfoBean.getRenterPhone()));
        tvRenterCardType.setText(getNoEmpty(renterInfoBean.getCertTypeValue()));
        tvRenterCardNum.setText(renterInfoBean.getCertNum());
        // 0=男 1=女
        tvRenterSex.setText(getSex(renterInfoBean.getSex()));
        tvRenterEducation.setText(getNoEmpty(renterInfoBean.getEducationValue()));
        tvRenterOutlook.setText(getNoEmpty(renterInfoBean.getPoliticsStatusValue()));
        tvRenterCompanyName.setText(getNoEmpty(renterInfoBean.getCompany()));
        tvRenterContactsName.setText(getNoEmpty(renterInfoBean.getContactsName()));
        tvRenterContactsPhone.setText(getNoEmpty(renterInfoBean.getContactsPhone()));
        tvRenterContactsRelation.setText(getNoEmpty(renterInfoBean.getContactsRelationValue()));
        // Photos depend only on renderType and the three file paths, so this runs for every type,
        // including those that hide the photos.
        setIdPic();
        // Marital status, source and address are filled only for types other than 0. Type 0 leaves
        // them empty.
        if (renderType != 0) {
            tvRenterMaritalStatus.setText(getMaritalName(renterInfoBean.getMaritalStatus()));

            // sourceType is a nullable number. Null leaves the text empty, 0 gives the online
            // prefix and any other value gives the offline prefix; both prefixes are followed by
            // the source name.
            if(renterInfoBean.getSourceType()==null){
                tvRenterSources.setText("");
            }else{
                tvRenterSources.setText(renterInfoBean.getSourceType()==0 ? "线上-" + renterInfoBean.getRenterSourceValue() : "线下-" + renterInfoBean.getRenterSourceValue());
            }
            tvRenterHomeAddress.setText(renterInfoBean.getAddress());
            // Joins province, city, area and street with no separator. The city is dropped when it
            // equals the province, so province "A", city "A", area "B", address "C" gives "ABC".
            // Any null part becomes empty.
            tvRenterHomeAddress.setText(getNoEmpty(renterInfoBean.getProvinceName()) + (TextUtils.equals(renterInfoBean.getCityName(), renterInfoBean.getProvinceName()) ? "" : getNoEmpty(renterInfoBean.getCityName())) + getNoEmpty(renterInfoBean.getAreaName()) + getNoEmpty(renterInfoBean.getAddress()));
        }
    }

    public void setIdPic() {
        // Only type 1 shows photos. Every other type hides all three images and their title, then
        // returns.
        if (renderType != 1) {
            ivPicFront.setVisibility(View.GONE);
            ivPicBack.setVisibility(View.GONE);
            ivPicScial.setVisibility(View.GONE);
            tvPicTitle.setVisibility(View.GONE);
            return;
        }
        // Each image shows only when its file object exists and has a non-empty path. Any shown
        // image makes the title visible, but this branch never hides the title, so with no photos
        // it keeps its layout visibility.
        if (renterInfoBean.getFront() != null && !TextUtils.isEmpty(renterInfoBean.getFront().getFilePath())) {
            ivPicFront.setVisibility(View.VISIBLE);
            tvPicTitle.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(renterInfoBean.getFront().getFilePath()).into(ivPicFront);
        } else {
            ivPicFront.setVisibility(View.GONE);
        }

        if (renterInfoBean.getBack() != null && !TextUtils.isEmpty(renterInfoBean.getBack().getFilePath())) {
            ivPicBack.setVisibility(View.VISIBLE);
            tvPicTitle.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(renterInfoBean.getBack().getFilePath()).into(ivPicBack);
        } else {
            ivPicBack.setVisibility(View.GONE);
        }

        if (renterInfoBean.getSocialSecurityCert() != null && !TextUtils.isEmpty(renterInfoBean.getSocialSecurityCert().getFilePath())) {
            ivPicScial.setVisibility(View.VISIBLE);
            tvPicTitle.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(renterInfoBean.getSocialSecurityCert().getFilePath()).into(ivPicScial);
        } else {
            ivPicScial.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds against the window's decor view, so the layout must already be in the
        // window here, or the required-view lookups throw.
        ButterKnife.bind(this);
    }

    /**
     * Returns "" for null or empty input and the input otherwise, so the address can be
     * concatenated without "null" appearing.
     */
    public String getNoEmpty(String msg) {
        if (TextUtils.isEmpty(msg))
            return "";
        return msg;
    }

    @OnClick({R.id.tv_delete, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // hasAudit 1 blocks deletion with a toast. Any other value sends the delete
                // request.
                if(hasAudit == 1){
                    ToastUtils.showToast("合同变更审核中，不支持删除租客");
                }else{
                    deleteRenter();
                }
                break;
            case R.id.tv_edit:
                // Guards against a tap that comes before the renter request has succeeded.
                if(renterInfoBean==null){
                    ToastUtils.showToast("未获得数据");
                    return;
                }
                Intent intent;
                // Type 1 edits through PersonAddActivity. Every other type uses
                // AttendRenterActivity with inputType 1 and isBaseEdit false. Both receive
                // contractId (0 when absent) and the renter object.
                if (renderType == 1) {//签约状态
                    intent = new Intent(mContext, PersonAddActivity.class);
                    intent.putExtra("contractId", getIntent().getIntExtra("contractId", 0));
                    intent.putExtra("data", renterInfoBean);
                } else {
                    intent = new Intent(mContext, AttendRenterActivity.class);
                    intent.putExtra("inputType", 1);
                    intent.putExtra("isBaseEdit", false);
                    intent.putExtra("data", renterInfoBean);
                    intent.putExtra("contractId", getIntent().getIntExtra("contractId", 0));
                }
                // Uses request code 0, which onActivityResult does not check.
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result of 1 is passed up and this screen closes. Any other result leaves the
        // screen open without reloading.
        if (resultCode == 1) {//退出当前页
            setResult(1);
            finish();
        }
    }

    public void deleteRenter() {
        showWaitingDialog("加载中...");
        // On success it shows a toast whose text depends on isAuditOpen, returns result 1 and
        // closes. A failed response shows the server message and the screen stays open.
        RetrofitUitls.getApi().deleteContractRenter(getIntent().getStringExtra("dataId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        dismissDialog();
                        if (objectBaseResponse.isSuccess()) {
                            ToastUtils.showToast(isAuditOpen? "合同更变审核开启，请耐心等待审核结果":"租客删除完成");
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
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
     * 0 and 1 map to two labels. Any other value, including a negative one, maps to the third.
     */
    private String getMaritalName(int type) {
        String res = "";
        if (type == 0) {
            res = "未婚";
        } else if (type == 1) {
            res = "已婚";
        } else {
            res = "保密";
        }
        return res;
    }

    /**
     * Only 0 maps to the first label. Every other value, not just 1, maps to the second.
     */
    public String getSex(int sex) {
        String res = "";
        if (sex == 0) {
            res = "男";
        } else {
            res = "女";
        }
        return res;
    }
}
