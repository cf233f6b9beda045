/*
 * Binds the views of the company tenant form to fields of a CompanyTenantActivity and routes taps
 * on its clickable rows to that activity. The constructor looks up each view by id in the source
 * view and stores it in the activity. For the seven clickable views it also keeps the view in a
 * field here and installs a listener that calls the activity's onViewClicked. unbind reverses
 * this: it nulls every activity field, removes the listeners, then lets the base binding release
 * its own views. It can run only once after construction.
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

public class CompanyTenantActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private CompanyTenantActivity target;

    /**
     * Each clickable view is also held here, apart from the activity's own field, so unbind can
     * still reach it to detach its listener after the activity fields are cleared.
     */
    private View viewLlIdType;
    private View viewLlRecord;
    private View viewLinMale;
    private View viewLlRelation;
    private View viewLlPo;
    private View viewTvOk;
    private View viewLinFemale;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * before this runs or every lookup below fails.
     */
    public CompanyTenantActivity_ViewBinding(CompanyTenantActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyTenantActivity_ViewBinding(final CompanyTenantActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the view has another type, so a layout change that drops or retypes one of
        // these views fails here at bind time.
        target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
        target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
        target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
        // Clickable views are found once as a plain View and then cast for the activity field, so
        // the same instance gets both the field and the listener; the description names both uses
        // for the error message.
        view = Utils.findRequiredView(source, R.id.ll_id_type, "field 'llIdType' and method 'onViewClicked'");
        target.llIdType = Utils.castView(view, R.id.ll_id_type, "field 'llIdType'", LinearLayout.class);
        viewLlIdType = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been handled, then passes the view to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onViewClicked with the tapped view, so the
                // activity must tell the rows apart by the view's id; a new clickable row needs
                // its own case there.
                target.onViewClicked(v);
            }
        });
        target.etPersonId = Utils.findRequiredViewAsType(source, R.id.et_person_id, "field 'etPersonId'", EditText.class);
        target.rlUploadId = Utils.findRequiredViewAsType(source, R.id.rl_upload_id, "field 'rlUploadId'", RelativeLayout.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
        target.ivChooseMale = Utils.findRequiredViewAsType(source, R.id.iv_choose_male, "field 'ivChooseMale'", ImageView.class);
        target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
        target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        viewLlRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
        target.etEmergentName = Utils.findRequiredViewAsType(source, R.id.et_emergent_name, "field 'etEmergentName'", EditText.class);
        target.etEmergentPhone = Utils.findRequiredViewAsType(source, R.id.et_emergent_phone, "field 'etEmergentPhone'", EditText.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_relation, "field 'llRelation' and method 'onViewClicked'");
        target.llRelation = Utils.castView(view, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
        viewLlRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPo = Utils.findRequiredViewAsType(source, R.id.tv_po, "field 'tvPo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_po, "field 'llPo' and method 'onViewClicked'");
        target.llPo = Utils.castView(view, R.id.ll_po, "field 'llPo'", LinearLayout.class);
        viewLlPo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_male, "field 'linMale' and method 'onViewClicked'");
        target.linMale = Utils.castView(view, R.id.lin_male, "field 'linMale'", LinearLayout.class);
        viewLinMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_female, "field 'linFemale' and method 'onViewClicked'");
        target.linFemale = Utils.castView(view, R.id.lin_female, "field 'linFemale'", LinearLayout.class);
        viewLinFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The indicator is only bound to its field and gets no listener, so it has no view field
        // here to clean up.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the activity's fields are
        // still reachable through the local.
        CompanyTenantActivity target = this.target;
        // A second unbind finds the field already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the activity's references lets the views be released even if the activity
        // object outlives its layout.
        target.etPersonName = null;
        target.etPersonPhone = null;
        target.tvIdType = null;
        target.llIdType = null;
        target.etPersonId = null;
        target.rlUploadId = null;
        target.etAge = null;
        target.ivChooseMale = null;
        target.ivFemale = null;
        target.tvRecord = null;
        target.llRecord = null;
        target.etCompany = null;
        target.etPosition = null;
        target.etEmergentName = null;
        target.etEmergentPhone = null;
        target.tvRelation = null;
        target.llRelation = null;
        target.tvOk = null;
        target.tvPo = null;
        target.llPo = null;
        target.linMale = null;
        target.linFemale = null;
        target.indicator = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps the activity reachable.
        viewLlIdType.setOnClickListener(null);
        viewLlIdType = null;

        viewLlRecord.setOnClickListener(null);
        viewLlRecord = null;

        viewLlRelation.setOnClickListener(null);
        viewLlRelation = null;

        viewTvOk.setOnClickListener(null);
        viewTvOk = null;

        viewLlPo.setOnClickListener(null);
        viewLlPo = null;

        viewLinMale.setOnClickListener(null);
        viewLinMale = null;

        viewLinFemale.setOnClickListener(null);
        viewLinFemale = null;

        // The base binding is released last, after this class has undone everything it set.
        super.unbind();
    }
}
