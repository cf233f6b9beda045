/*
 * Binds the tab strip and the pager that CommonVerifyActivity reads, using ButterKnife lookups by
 * layout ID that throw if a view is missing or of the wrong class, and clears both fields on
 * unbind.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CommonVerifyActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CommonVerifyActivity target;

  public CommonVerifyActivity_ViewBinding(CommonVerifyActivity target) {
    // Without an explicit root, lookups start at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonVerifyActivity_ViewBinding(CommonVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabVerify = Utils.findRequiredViewAsType(source, R.id.tab_verify, "field 'tabVerify'", TabLayout.class);
    target.vpVerify = Utils.findRequiredViewAsType(source, R.id.vp_verify, "field 'vpVerify'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    CommonVerifyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabVerify = null;
    target.vpVerify = null;

    super.unbind();
  }
}
