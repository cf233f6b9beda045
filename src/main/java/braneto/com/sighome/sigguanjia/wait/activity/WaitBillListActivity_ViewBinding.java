/*
 * Binds the bill list activity's tab strip, pager and empty view to views found by id, and
 * releases them on unbind. The one-argument constructor uses the activity's decor view as the
 * search root. unbind works once: it clears target first, so a second call throws
 * IllegalStateException; it then nulls each field and lets the base binding clear its own.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.BaseViewPager;
import braneto.com.sighome.sigguanjia.R;

public class WaitBillListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WaitBillListActivity target;

  public WaitBillListActivity_ViewBinding(WaitBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitBillListActivity_ViewBinding(WaitBillListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabContract = Utils.findRequiredViewAsType(source, R.id.tab_contract, "field 'tabContract'", TabLayout.class);
    target.vpContract = Utils.findRequiredViewAsType(source, R.id.vp_contract, "field 'vpContract'", BaseViewPager.class);
    // This field is a plain View, so the lookup applies no type cast.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    WaitBillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabContract = null;
    target.vpContract = null;
    target.emptyView = null;

    super.unbind();
  }
}
