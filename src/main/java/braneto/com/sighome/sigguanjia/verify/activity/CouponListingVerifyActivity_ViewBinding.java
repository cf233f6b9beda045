/*
 * Connects CouponListingVerifyActivity's annotated fields to the views in its layout. Taps on the
 * cancel and pass views both go to onBindClick, which tells them apart by view id. The constructor
 * resolves each field under the source root and keeps the two clickable views. unbind reverses all
 * of this and may be called only once.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.CouponDetailInfoView;
import braneto.com.sighome.sigguanjia.customview.CouponDoneeView;
import braneto.com.sighome.sigguanjia.customview.CouponRefereeInfoView;
import braneto.com.sighome.sigguanjia.customview.CouponReferrerInfoView;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;

public class CouponListingVerifyActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind treats null as a second call and rejects it.
     */
    private CouponListingVerifyActivity target;
    private View tvCancelView;

    /**
     * Kept alongside tvCancelView so that unbind can remove both click listeners.
     */
    private View tvPassView;

    public CouponListingVerifyActivity_ViewBinding(CouponListingVerifyActivity target){
        // When no root is given, the whole decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CouponListingVerifyActivity_ViewBinding(CouponListingVerifyActivity target, View source){
        super(target,source);
        this.target = target;

        // Each lookup throws if its id is absent or the view is not of the field's type, and the
        // message names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.doneeView = Utils.findRequiredViewAsType(source, R.id.donee_view, "field 'doneeView'", CouponDoneeView.class);
        target.referrerView = Utils.findRequiredViewAsType(source, R.id.referrer_view, "field 'referrerView'", CouponReferrerInfoView.class);
        target.refereeView = Utils.findRequiredViewAsType(source, R.id.referee_view, "field 'refereeView'", CouponRefereeInfoView.class);
        target.couponInfoView = Utils.findRequiredViewAsType(source, R.id.coupon_info_view, "field 'couponInfoView'", CouponDetailInfoView.class);
        target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
        // Cancel and pass each get their own debounced listener, and both forward to the same
        // onBindClick.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // tv_pass follows the same pattern: fetch, cast into the field, remember and listen.
        View view1 = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onBindClick'");
        target.tvPass = Utils.castView(view1, R.id.tv_pass, "field 'tvPass'", TextView.class);
        tvPassView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // llOperation is bound here so that refreshView can show it only for requests with status
        // 0.
        target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.clFile = Utils.findRequiredViewAsType(source, R.id.cl_file, "field 'clFile'", ConstraintLayout.class);
        target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
        target.etvDescription = Utils.findRequiredViewAsType(source, R.id.etv_description, "field 'etvDescription'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        CouponListingVerifyActivity target = this.target;
        // target is cleared before the fields so that a repeat call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvType = null;
        target.doneeView = null;
        target.referrerView = null;
        target.refereeView = null;
        target.couponInfoView = null;
        target.rvProgress = null;
        target.tvCancel = null;
        target.tvPass = null;
        target.llOperation = null;
        target.rvFile = null;
        target.clFile = null;
        target.llDescription = null;
        target.etvDescription = null;

        // The listeners are removed so the views no longer hold the activity through their
        // callbacks.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvPassView.setOnClickListener(null);
        tvPassView = null;

        // The base binding is released after this class's own fields.
        super.unbind();
    }
}
