/*
 * Wires the apply activity's layout views into CouponListingApplyActivity's fields and sends taps
 * on the cancel view to its onBindClick. unbind undoes all of this. The constructor finds each
 * view by id under the source root and casts it to its field's type. It keeps the cancel view so
 * that unbind can remove that view's listener. unbind may run only once, and afterwards the
 * target's view fields are null.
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

public class CouponListingApplyActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    /**
     * Set only between construction and unbind and null afterwards, which is how unbind detects a
     * second call.
     */
    private CouponListingApplyActivity target;
    private View tvCancelView;

    public CouponListingApplyActivity_ViewBinding(CouponListingApplyActivity target){
        // With no explicit root, the window's decor view is searched, so every id must exist
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public CouponListingApplyActivity_ViewBinding(CouponListingApplyActivity target, View source){
        super(target,source);
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.doneeView = Utils.findRequiredViewAsType(source, R.id.donee_view, "field 'doneeView'", CouponDoneeView.class);
        target.referrerView = Utils.findRequiredViewAsType(source, R.id.referrer_view, "field 'referrerView'", CouponReferrerInfoView.class);
        target.refereeView = Utils.findRequiredViewAsType(source, R.id.referee_view, "field 'refereeView'", CouponRefereeInfoView.class);
        target.couponInfoView = Utils.findRequiredViewAsType(source, R.id.coupon_info_view, "field 'couponInfoView'", CouponDetailInfoView.class);
        target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
        // The cancel view is fetched untyped first so the same instance can be cast into the
        // field, remembered for unbind and given a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding the tapped view to
        // onBindClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.clFile = Utils.findRequiredViewAsType(source, R.id.cl_file, "field 'clFile'", ConstraintLayout.class);
        target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
        target.etvDescription = Utils.findRequiredViewAsType(source, R.id.etv_description, "field 'etvDescription'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        CouponListingApplyActivity target = this.target;
        // Clearing this.target before the fields makes any later unbind throw instead of touching
        // a released activity.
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
        target.llCancel = null;
        target.rvFile = null;
        target.clFile = null;
        target.llDescription = null;
        target.etvDescription = null;

        // Removing the listener stops the anonymous class from holding the activity through the
        // view.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        // The superclass bindings are released last, after this class's own fields.
        super.unbind();
    }
}
