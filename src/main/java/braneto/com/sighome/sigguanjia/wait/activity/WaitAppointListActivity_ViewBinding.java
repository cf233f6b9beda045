/*
 * Binds the pager activity's tab strip and pager fields to views found by id, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view. unbind works only once:
 * it nulls target first, so a second call throws.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.BaseViewPager;
import braneto.com.sighome.sigguanjia.R;

public class WaitAppointListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitAppointListActivity target;

  public WaitAppointListActivity_ViewBinding(WaitAppointListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitAppointListActivity_ViewBinding(WaitAppointListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Looks up each view by id and casts it to the field type; the quoted text names the field in
    // the failure message if the view is absent.
    target.tabContract = Utils.findRequiredViewAsType(source, R.id.tab_contract, "field 'tabContract'", TabLayout.class);
    target.vpContract = Utils.findRequiredViewAsType(source, R.id.vp_contract, "field 'vpContract'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    WaitAppointListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabContract = null;
    target.vpContract = null;

    super.unbind();
  }
}
