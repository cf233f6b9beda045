/*
 * Assigns CouponGrantDetailActivity's view fields from the given root view and routes clicks on
 * tv_button_left to its onClick. The one-argument constructor uses the window's decor view as that
 * root. Every lookup is required, so an id that is missing or of the wrong view type fails while
 * the binding is being constructed. unbind may run only once: it nulls each field, detaches the
 * click listener, and then lets the base class clear its own bindings.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;

public class CouponGrantDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private CouponGrantDetailActivity target;

    /**
     * Kept so unbind can remove the listener installed on this view.
     */
    private View tvButtonLeftView;

    public CouponGrantDetailActivity_ViewBinding(CouponGrantDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponGrantDetailActivity_ViewBinding(final CouponGrantDetailActivity target, View source) {
        // The base class binds its inherited fields from the same root first.
        super(target, source);

        this.target = target;

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
        target.tvRenterPhone = Utils.findRequiredViewAsType(source, R.id.tv_renter_phone, "field 'tvRenterPhone'", TextView.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
        target.tvFeeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tvFeeName'", TextView.class);
        target.tvGrantTime = Utils.findRequiredViewAsType(source, R.id.tv_grant_time, "field 'tvGrantTime'", TextView.class);
        target.tvEndingTime = Utils.findRequiredViewAsType(source, R.id.tv_ending_time, "field 'tvEndingTime'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", ExpandableTextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // Fetched as a plain View so that the same instance is cast into the field, receives the
        // listener and is saved for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_button_left, "field 'tvButtonLeft' and method 'onClick'");
        target.tvButtonLeft = Utils.castView(view, R.id.tv_button_left, "field 'tvButtonLeft'", TextView.class);
        tvButtonLeftView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvGrant = Utils.findRequiredViewAsType(source, R.id.tv_grant, "field 'tvGrant'", TextView.class);
        target.tvReferredName = Utils.findRequiredViewAsType(source, R.id.tv_referred_name, "field 'tvReferredName'", TextView.class);
        target.tvReferredPhone = Utils.findRequiredViewAsType(source, R.id.tv_referred_phone, "field 'tvReferredPhone'", TextView.class);
        target.tvReferredTime = Utils.findRequiredViewAsType(source, R.id.tv_referred_time, "field 'tvReferredTime'", TextView.class);
        target.linReferredName = Utils.findRequiredViewAsType(source, R.id.lin_referred_name, "field 'linReferredName'", LinearLayout.class);
        target.linReferredPhone = Utils.findRequiredViewAsType(source, R.id.lin_referred_phone, "field 'linReferredPhone'", LinearLayout.class);
        target.linReferredTime = Utils.findRequiredViewAsType(source, R.id.lin_referred_time, "field 'linReferredTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CouponGrantDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvType = null;
        target.tvStatus = null;
        target.tvRenterName = null;
        target.tvRenterPhone = null;
        target.tvUse = null;
        target.tvFeeName = null;
        target.tvGrantTime = null;
        target.tvEndingTime = null;
        target.tvDescription = null;
        target.recycler = null;
        target.tvButtonLeft = null;
        target.tvGrant = null;
        target.tvReferredName = null;
        target.tvReferredPhone = null;
        target.tvReferredTime = null;
        target.linReferredName = null;
        target.linReferredPhone = null;
        target.linReferredTime = null;

        // Detaching the listener drops its reference to target.
        tvButtonLeftView.setOnClickListener(null);
        tvButtonLeftView = null;

        // Base cleanup runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
