/*
 * ButterKnife view binding for the company move-in renter form. The constructor runs once, when
 * the activity is bound. It fills the activity's view fields from the layout, failing at once if a
 * required id is missing or has the wrong type. It sends taps on twelve views (the picker rows,
 * the gender rows, the upload areas, the home address and the OK button) to the single
 * onViewClicked method, which tells them apart by the tapped view. unbind undoes all of this and
 * may run only once per binding.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

/**
 * ButterKnife binding of the company move-in renter form: it looks up the required views and routes taps on the
 * form's rows and its button to onViewClicked.
 */
public class CompanyCheckInTenantActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    /**
     * The bound activity, kept until unbind. Its being null marks the binding as already cleared.
     */
    private CompanyCheckInTenantActivity target;

    /**
     * These twelve fields hold the clickable views separately from the activity's fields. That way
     * unbind can still detach their listeners after it has nulled the activity's fields.
     * viewRlUploadSocial has no matching activity field, so this is the only reference to it.
     */
    private View viewLlIdType;
    private View viewLinMale;
    private View viewLinFemale;
    private View viewLlRecord;
    private View viewLlPo;
    private View viewRlUploadId;
    private View viewLlRelation;
    private View viewTvOk;
    private View viewEtHomeAddress;
    private View viewTvMaritalStatus;
    private View viewTvSources;
    private View viewRlUploadSocial;

    /**
     * Binds against the window's decor view, so every id is looked up in the whole activity
     * layout.
     */
    public CompanyCheckInTenantActivity_ViewBinding(CompanyCheckInTenantActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyCheckInTenantActivity_ViewBinding(final CompanyCheckInTenantActivity target, View source) {
        // The base binding runs first and binds whatever the parent activity declares, before this
        // subclass fills its own fields.
        super(target, source);

        this.target = target;

        // Reused for each clickable view in turn: it is looked up once, cast into the activity
        // field, stored for unbind, and then given its listener.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // absent or the view is not of the given class. A layout change that drops or retypes one
        // of these views therefore fails on screen start, not on a later null dereference.
        target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
        target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
        target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
        target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
        target.ivChooseMale = Utils.findRequiredViewAsType(source, R.id.iv_choose_male, "field 'ivChooseMale'", ImageView.class);
        target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.tvPo = Utils.findRequiredViewAsType(source, R.id.tv_po, "field 'tvPo'", TextView.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etEmergentName = Utils.findRequiredViewAsType(source, R.id.et_emergent_name, "field 'etEmergentName'", EditText.class);
        target.etEmergentPhone = Utils.findRequiredViewAsType(source, R.id.et_emergent_phone, "field 'etEmergentPhone'", EditText.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        target.tvContactsMark = Utils.findRequiredViewAsType(source, R.id.tv_contacts_mark, "field 'tvContactsMark'", TextView.class);
        target.tvPicType = Utils.findRequiredViewAsType(source, R.id.tv_pic_type, "field 'tvPicType'", TextView.class);
        target.tvSocialType = Utils.findRequiredViewAsType(source, R.id.tv_social_type, "field 'tvSocialType'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
        target.tvOtherMark = Utils.findRequiredViewAsType(source, R.id.tv_other_mark, "field 'tvOtherMark'", TextView.class);
        target.tvMarkNext = Utils.findRequiredViewAsType(source, R.id.tv_mark_next, "field 'tvMarkNext'", TextView.class);
        // The message text names both the field and onViewClicked, because this one view backs a
        // field and a click handler.
        view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
        target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
        viewLlIdType = view;
        // ButterKnife's DebouncingOnClickListener drops taps that follow too closely on an
        // accepted one. A double tap on a row or on OK therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_male, "field 'linMale' and method 'onViewClicked'");
        target.linMale = Utils.castView(view, R.id.lin_male, "field 'linMale'", LinearLayout.class);
        viewLinMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_female, "field 'linFemale' and method 'onViewClicked'");
        target.linFemale = Utils.castView(view, R.id.lin_female, "field 'linFemale'", LinearLayout.class);
        viewLinFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
        target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        viewLlRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_po, "field 'llPo' and method 'onViewClicked'");
        target.llPo = Utils.castView(view, R.id.ll_po, "field 'llPo'", LinearLayout.class);
        viewLlPo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_upload_id, "field 'rlUploadId' and method 'onViewClicked'");
        target.rlUploadId = Utils.castView(view, R.id.rl_upload_id, "field 'rlUploadId'", RelativeLayout.class);
        viewRlUploadId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_relation, "field 'llRelation' and method 'onViewClicked'");
        target.llRelation = Utils.castView(view, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
        viewLlRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_home_address, "field 'etHomeAddress' and method 'onViewClicked'");
        // et_home_address is cast to TextView, not EditText. A tap on it goes to onViewClicked
        // like the picker rows do.
        target.etHomeAddress = Utils.castView(view, R.id.et_home_address, "field 'etHomeAddress'", TextView.class);
        viewEtHomeAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus' and method 'onViewClicked'");
        target.tvMaritalStatus = Utils.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
        viewTvMaritalStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sources, "field 'tvSources' and method 'onViewClicked'");
        target.tvSources = Utils.castView(view, R.id.tv_sources, "field 'tvSources'", TextView.class);
        viewTvSources = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is only looked up for its click listener. No activity field receives it.
        view = Utils.findRequiredView(source, R.id.rl_upload_social, "method 'onViewClicked'");
        viewRlUploadSocial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        CompanyCheckInTenantActivity target = this.target;
        // A second unbind fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are nulled so the activity keeps no references to views after unbinding.
        target.etPersonPhone = null;
        target.etPersonName = null;
        target.tvIdType = null;
        target.etPersonId = null;
        target.etAge = null;
        target.ivChooseMale = null;
        target.linMale = null;
        target.ivFemale = null;
        target.linFemale = null;
        target.tvRecord = null;
        target.llRecord = null;
        target.tvPo = null;
        target.llPo = null;
        target.etCompany = null;
        target.etEmergentName = null;
        target.etEmergentPhone = null;
        target.tvRelation = null;
        target.llRelation = null;
        target.tvOk = null;
        target.tvContactsMark = null;
        target.tvPicType = null;
        target.tvSocialType = null;
        target.llIdType = null;
        target.rlUploadId = null;
        target.indicator = null;
        target.etHomeAddress = null;
        target.etPosition = null;
        target.tvMaritalStatus = null;
        target.tvSources = null;
        target.tvOtherMark = null;
        target.tvMarkNext = null;

        // Each listener is removed because it captures target. A view that outlived the binding
        // would otherwise keep the activity reachable and could still call onViewClicked.
        viewLlIdType.setOnClickListener(null);
        viewLlIdType = null;
        viewLinMale.setOnClickListener(null);
        viewLinMale = null;
        viewLinFemale.setOnClickListener(null);
        viewLinFemale = null;
        viewLlRecord.setOnClickListener(null);
        viewLlRecord = null;
        viewLlPo.setOnClickListener(null);
        viewLlPo = null;
        viewRlUploadId.setOnClickListener(null);
        viewRlUploadId = null;
        viewLlRelation.setOnClickListener(null);
        viewLlRelation = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewEtHomeAddress.setOnClickListener(null);
        viewEtHomeAddress = null;
        viewTvMaritalStatus.setOnClickListener(null);
        viewTvMaritalStatus = null;
        viewTvSources.setOnClickListener(null);
        viewTvSources = null;
        viewRlUploadSocial.setOnClickListener(null);
        viewRlUploadSocial = null;

        // The parent binding is cleared last, after this subclass has released its own fields and
        // listeners.
        super.unbind();
    }
}
