/*
 * Connects CompanyContractListActivity to its layout: the list and refresh views, the six status
 * tab views as an array, and a click listener on each tab routed to onViewClicked. The same six
 * ids are looked up twice, once as plain views that receive listeners and once as TextViews for
 * the companyTypeView array. The order of that array drives the tab highlighting in the activity.
 * unbind refuses a second call, clears the fields, detaches the tab listeners and runs the parent
 * unbind last.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyContractListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CompanyContractListActivity target;

  /**
   * Each of these six fields holds a tab view only so unbind can remove its listener.
   */
  private View companyAllView;

  private View companyOrganizationView;

  private View companyWaitView;

  private View companyOngoingView;

  private View companyEndView;

  private View companyCancelView;

  public CompanyContractListActivity_ViewBinding(CompanyContractListActivity target) {
    // Searches the whole window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyContractListActivity_ViewBinding(final CompanyContractListActivity target,
      View source) {
    // The parent binding runs first, so its views are bound before this class's views.
    super(target, source);

    this.target = target;

    target.rvContract = Utils.findRequiredViewAsType(source, R.id.rv_company_contract, "field 'rvContract'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_company_contract, "field 'refreshLayout'", PullToRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.companyAll, "method 'onViewClicked'");
    companyAllView = view;
    // All six listeners forward to the same onViewClicked, which picks the status by view id. The
    // debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyOrganization, "method 'onViewClicked'");
    companyOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyWait, "method 'onViewClicked'");
    companyWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyOngoing, "method 'onViewClicked'");
    companyOngoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyEnd, "method 'onViewClicked'");
    companyEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyCancel, "method 'onViewClicked'");
    companyCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array order must match the index mapping in setTabTypeView: All, Organization, Wait,
    // Ongoing, End, Cancel. For example, status "5" maps to position 4, the End tab. Every lookup
    // here is required, so none can be null and the filtered array keeps all six.
    target.companyTypeView = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.companyAll, "field 'companyTypeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.companyOrganization, "field 'companyTypeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.companyWait, "field 'companyTypeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.companyOngoing, "field 'companyTypeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.companyEnd, "field 'companyTypeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.companyCancel, "field 'companyTypeView'", TextView.class));
  }

  @Override
  public void unbind() {
    CompanyContractListActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContract = null;
    target.refreshLayout = null;
    // Only the array reference is cleared here, and the tab listeners are removed through the six
    // fields below.
    target.companyTypeView = null;

    companyAllView.setOnClickListener(null);
    companyAllView = null;
    companyOrganizationView.setOnClickListener(null);
    companyOrganizationView = null;
    companyWaitView.setOnClickListener(null);
    companyWaitView = null;
    companyOngoingView.setOnClickListener(null);
    companyOngoingView = null;
    companyEndView.setOnClickListener(null);
    companyEndView = null;
    companyCancelView.setOnClickListener(null);
    companyCancelView = null;

    // The parent unbind runs last, after this class's own references are gone.
    super.unbind();
  }
}
