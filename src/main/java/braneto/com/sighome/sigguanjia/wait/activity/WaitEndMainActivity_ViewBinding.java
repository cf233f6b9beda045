/*
 * Binds the tab layout and view pager of the check-out main activity from a root view onto its
 * fields and clears them on unbind, after which the base binding unbinds.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.BaseViewPager;
import braneto.com.sighome.sigguanjia.R;

public class WaitEndMainActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitEndMainActivity target;

  public WaitEndMainActivity_ViewBinding(WaitEndMainActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WaitEndMainActivity_ViewBinding(WaitEndMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabContract = Utils.findRequiredViewAsType(source, R.id.tab_contract, "field 'tabContract'", TabLayout.class);
    target.vpContract = Utils.findRequiredViewAsType(source, R.id.vp_contract, "field 'vpContract'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    WaitEndMainActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabContract = null;
    target.vpContract = null;

    super.unbind();
  }
}
