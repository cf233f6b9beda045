/*
 * Shows one tenant's details, read as a serialized RenterAddDTO from the launching intent under
 * the key "renter". initViews stores that object and refreshView copies it into the bound text
 * views, turning codes for sex, marital status and source type into Chinese labels. setIdPic loads
 * up to three certificate images with Glide. The edit button opens CompanyRenterEditActivity with
 * the same object for request code 1. When that activity returns result code 1 with data, the
 * returned object replaces the stored one, event 5000 is posted and the screen is redrawn. The
 * @BindView fields are filled by CompanyRenterActivity_ViewBinding.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 租客信息
 */
public class CompanyRenterActivity extends AbstractBaseActivity {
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
    ImageView ivPicSocial;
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


    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    /**
     * Current tenant record. It is set from the launching intent, replaced by the edit screen's
     * result, and is the object handed to the edit screen.
     */
    RenterAddDTO renterInfoBean;
    @BindView(R.id.ll_renter_contact)
    LinearLayout llRenterContact;
    @Override
    public int getLayoutId() {
        return R.layout.activity_company_renter;

    }

    @Override
    public void initViews() {
        setTitle("租客信息");
        // renterKey is declared further down, but as an instance field initializer it already
        // holds "renter" before any lifecycle method runs.
        renterInfoBean = (RenterAddDTO) getIntent().getSerializableExtra(renterKey);
        refreshView(renterInfoBean);

    }

    /**
     * Used both on first display and after an edit, so every view it touches is overwritten on
     * each call. Most strings pass through getNoEmpty, which turns null into "". Name, certificate
     * number and age are passed to setText unchanged.
     */
    private void refreshView(RenterAddDTO bean) {

        tvRenterAge.setText(bean.getAge());
        tvRenterName.setText(bean.getRenterName());
        tvRenterPhone.setText(getNoEmpty(bean.getRenterPhone()));

        tvRenterCardType.setText(getNoEmpty(bean.getCertTypeValue()));
        tvRenterCardNum.setText(bean.getCertNum());
        // getSex maps 0 to "男" and any other value, including unexpected codes, to "女".
        tvRenterSex.setText(getSex(bean.getSex()));

        tvRenterEducation.setText(getNoEmpty(bean.getEducationValue()));
        tvRenterOutlook.setText(getNoEmpty(bean.getPoliticsStatusValue()));

        tvRenterCompanyName.setText(getNoEmpty(bean.getCompany()));

        tvRenterContactsName.setText(getNoEmpty(bean.getContactsName()));
        tvRenterContactsPhone.setText(getNoEmpty(bean.getContactsPhone()));
        tvRenterContactsRelation.setText(getNoEmpty(bean.getContactsRelationValue()));

        setIdPic(bean);

        // Marital codes: 0 gives "未婚", 1 gives "已婚", anything else gives "保密".
        tvRenterMaritalStatus.setText(getMaritalName(bean.getMaritalStatus()));
        // Source type is a nullable number. Null shows empty text, 0 is prefixed "线上-" and any
        // other value "线下-". For example, type 1 with source value "X" shows "线下-X".
        if (bean.getSourceType() == null) {
            tvRenterSources.setText("");
        } else {
            tvRenterSources.setText((bean.getSourceType() == 0 ? "线上-" : "线下-") + bean.getRenterSourceValue());

        }
        // City is dropped when it equals the province name, so a place whose province and city
        // share one name is shown once; missing parts are shown as empty text.
        tvRenterHomeAddress.setText(getNoEmpty(bean.getProvinceName()) + (TextUtils.equals(bean.getCityName(), bean.getProvinceName()) ? "" : getNoEmpty(bean.getCityName())) + getNoEmpty(bean.getAreaName()) + getNoEmpty(bean.getAddress()));

    }

    /**
     * Each of the three images follows the same rule: it is hidden when its file entry is null or
     * has an empty path, otherwise it is made visible and loaded from that path. The shared title
     * is hidden only when the front image is absent.
     */
    public void setIdPic(RenterAddDTO contractTenantAddBean) {
        if (contractTenantAddBean.getFront() == null || TextUtils.isEmpty(contractTenantAddBean.getFront().getFilePath())) {
            ivPicFront.setVisibility(View.GONE);
            tvPicTitle.setVisibility(View.GONE);
        } else {

            ivPicFront.setVisibility(View.VISIBLE);
            // mContext comes from the base activity and ties the Glide request to it.
            Glide.with(mContext).load(contractTenantAddBean.getFront().getFilePath()).into(ivPicFront);
        }

        if (contractTenantAddBean.getBack() == null || TextUtils.isEmpty(contractTenantAddBean.getBack().getFilePath())) {
            ivPicBack.setVisibility(View.GONE);
        } else {
            ivPicBack.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(contractTenantAddBean.getBack().getFilePath()).into(ivPicBack);

        }

        if (contractTenantAddBean.getSocialSecurityCert() == null || TextUtils.isEmpty(contractTenantAddBean.getSocialSecurityCert().getFilePath())) {
            ivPicSocial.setVisibility(View.GONE);
        } else {
            ivPicSocial.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(contractTenantAddBean.getSocialSecurityCert().getFilePath()).into(ivPicSocial);

        }
    }

    @OnClick({R.id.tv_edit})
    public void onClick(View view) {
        // Only tv_edit is wired to this handler by the binding class, so the switch has a single
        // case.
        switch (view.getId()) {
            case R.id.tv_edit:
                // Guards against an activity started without the "renter" extra.
                if (renterInfoBean == null) {
                    ToastUtils.showToast("未获得数据");
                    return;
                }
                Intent intent = new Intent(this, CompanyRenterEditActivity.class);
                intent.putExtra(renterKey, renterInfoBean);
                // Request code 1 is the value onActivityResult checks for.
                ActivityUtils.startActivityForResult(this, intent, 1);
                break;
        }
    }

    /**
     * Intent extra key shared by the launching intent, the edit request and the edit result.
     */
    private String renterKey = "renter";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1. An edit screen that returns Activity.RESULT_OK (-1) would be
        // ignored here.
        if (resultCode == 1 && requestCode == 1) {
            if (data != null) {
                renterInfoBean = (RenterAddDTO) data.getSerializableExtra(renterKey);
                // Posts event code 5000 with no payload before redrawing, so subscribers to that
                // code learn the tenant changed.
                EventBusUtils.sendEvent(5000, null);
                refreshView(renterInfoBean);
            }

        }
    }


    /**
     * Returns "" for both null and empty input, so callers never pass null to setText.
     */
    private String getNoEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public String getSex(int sex) {
        return sex == 0 ? "男" : "女";
    }


    /**
     * 根据婚姻状态字段获取字符串
     */
    private static String getMaritalName(int status) {
        // Static, so it depends only on the code passed in. For example, status 2 falls to the
        // last branch.
        if (status == 0) {
            return "未婚";
        } else if (status == 1) {
            return "已婚";
        } else {
            return "保密";
        }
    }

}
