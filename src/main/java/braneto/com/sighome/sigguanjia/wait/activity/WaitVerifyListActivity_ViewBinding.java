/*
 * Finds the tab_contract and vp_contract views under the given root view and assigns them to the
 * activity's fields. The one-argument constructor uses the window's decor view as that root.
 * unbind() nulls both fields and then calls the superclass so it can clear its own bindings.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.BaseViewPager;
import braneto.com.sighome.sigguanjia.R;

public class WaitVerifyListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitVerifyListActivity target;

  public WaitVerifyListActivity_ViewBinding(WaitVerifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitVerifyListActivity_ViewBinding(WaitVerifyListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabContract = Utils.findRequiredViewAsType(source, R.id.tab_contract, "field 'tabContract'", TabLayout.class);
    target.vpContract = Utils.findRequiredViewAsType(source, R.id.vp_contract, "field 'vpContract'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    WaitVerifyListActivity target = this.target;
    // Calling unbind() a second time throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabContract = null;
    target.vpContract = null;

    super.unbind();
  }
}
