/*
 * Assigns CouponManageActivity's tab layout and pager fields from the given root view, which
 * defaults to the window's decor view. Construction fails if either id is missing or has the wrong
 * type. unbind nulls both fields and then calls the base unbind.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CouponManageActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    private CouponManageActivity target;

    public CouponManageActivity_ViewBinding(CouponManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponManageActivity_ViewBinding(CouponManageActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        CouponManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;

        super.unbind();
    }
}
