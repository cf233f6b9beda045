/*
 * Connects ContractBillListFragment's annotated fields to views in the inflated layout. It also
 * routes clicks on both tab TextViews to the fragment's onClick. unbind reverses all of it: it
 * nulls the fields and detaches the click listeners, and it may run only once.
 */
package braneto.com.sighome.sigguanjia.company_contract.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

public class ContractBillListFragment_ViewBinding implements Unbinder {
  private ContractBillListFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View companyOtherView;
  private View companyCompleteView;

  public ContractBillListFragment_ViewBinding(final ContractBillListFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.companyOther, "field 'companyOther' and method 'onClick'");
    target.companyOther = Utils.castView(view, R.id.companyOther, "field 'companyOther'", TextView.class);
    companyOtherView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyComplete, "field 'companyComplete' and method 'onClick'");
    target.companyComplete = Utils.castView(view, R.id.companyComplete, "field 'companyComplete'", TextView.class);
    companyCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.rvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'rvContract'", RecyclerView.class);
    target.rlCompanyPersonContract = Utils.findRequiredViewAsType(source, R.id.rl_company_person_contract, "field 'rlCompanyPersonContract'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContractBillListFragment target = this.target;
    // A second unbind fails here instead of nulling already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyOther = null;
    target.companyComplete = null;
    target.llStatus = null;
    target.rvContract = null;
    target.rlCompanyPersonContract = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners.
    companyOtherView.setOnClickListener(null);
    companyOtherView = null;
    companyCompleteView.setOnClickListener(null);
    companyCompleteView = null;
  }
}
