/*
 * Looks up the fragment's views by resource ID, assigns them to its fields, and sends taps on the
 * four status tabs to ContractRoomListFragment.onClick. The constructor fetches each view with a
 * required lookup, so a missing view fails at bind time. It keeps each tab view so that unbind can
 * remove its listener later. The same four tabs are also gathered into companyTypes in the fixed
 * order All, Signing, HasBeen, Rent. unbind clears every reference it set and throws if it is
 * called a second time.
 */
package braneto.com.sighome.sigguanjia.company_contract.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class ContractRoomListFragment_ViewBinding implements Unbinder {
  private ContractRoomListFragment target;

  /**
   * These tab views are kept only so that unbind can detach their click listeners.
   */
  private View companyAllView;
  private View companySigningView;
  private View companyHasBeenView;
  private View companyRentView;

  public ContractRoomListFragment_ViewBinding(final ContractRoomListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.companyAll, "field 'companyAll' and method 'onClick'");
    target.companyAll = Utils.castView(view, R.id.companyAll, "field 'companyAll'", TextView.class);
    companyAllView = view;
    // DebouncingOnClickListener merges rapid repeat taps into one call to doClick, so a double tap
    // does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companySigning, "field 'companySigning' and method 'onClick'");
    target.companySigning = Utils.castView(view, R.id.companySigning, "field 'companySigning'", TextView.class);
    companySigningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyHasBeen, "field 'companyHasBeen' and method 'onClick'");
    target.companyHasBeen = Utils.castView(view, R.id.companyHasBeen, "field 'companyHasBeen'", TextView.class);
    companyHasBeenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyRent, "field 'companyRent' and method 'onClick'");
    target.companyRent = Utils.castView(view, R.id.companyRent, "field 'companyRent'", TextView.class);
    companyRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Butterknife's required lookup throws if the layout lacks this ID or if the view is not a
    // RecyclerView.
    target.rvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'rvContract'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_company_person_contract, "field 'refreshLayout'", PullToRefreshLayout.class);
    // The argument order fixes each tab's index in companyTypes, which setTabView uses when
    // highlighting. arrayFilteringNull removes nulls, which would shift those indexes if any
    // lookup returned null.
    target.companyTypes = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.companyAll, "field 'companyTypes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.companySigning, "field 'companyTypes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.companyHasBeen, "field 'companyTypes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.companyRent, "field 'companyTypes'", TextView.class));
  }

  @Override
  public void unbind() {
    ContractRoomListFragment target = this.target;
    // target is set to null straight after this check, so the check lets unbind succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyAll = null;
    target.companySigning = null;
    target.companyHasBeen = null;
    target.companyRent = null;
    target.rvContract = null;
    target.refreshLayout = null;
    target.companyTypes = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // callbacks after unbind.
    companyAllView.setOnClickListener(null);
    companyAllView = null;
    companySigningView.setOnClickListener(null);
    companySigningView = null;
    companyHasBeenView.setOnClickListener(null);
    companyHasBeenView = null;
    companyRentView.setOnClickListener(null);
    companyRentView = null;
  }
}
