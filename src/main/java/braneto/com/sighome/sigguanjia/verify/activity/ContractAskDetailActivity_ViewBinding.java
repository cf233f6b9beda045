/*
 * Wires the view fields and click handling of ContractAskDetailActivity to the views of a layout,
 * and later undoes that wiring. The constructor looks up each view by id under the given root and
 * stores it in the matching activity field. It also attaches a debouncing listener to tv_cancel,
 * tv_contract_detail and tv_contract_detail_two, and each listener forwards to onViewClicked.
 * unbind clears the same fields and listeners and then delegates to the base binding, so it must
 * follow construction and may run only once.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class ContractAskDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ContractAskDetailActivity target;

  private View tvCancelView;

  /**
   * Kept only so unbind can remove the click listener. This view and tv_contract_detail_two have
   * no field in the activity.
   */
  private View tvContractDetailView;

  private View tvContractDetailTwoView;

  /**
   * Uses the window's decor view as the lookup root, so every id must be present somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public ContractAskDetailActivity_ViewBinding(ContractAskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractAskDetailActivity_ViewBinding(final ContractAskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has another type,
    // and the quoted text names the field in that error.
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    View view;
    // tv_cancel is both a field and a click target, so it is fetched once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener suppresses a click that arrives right after another, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContractBuild = Utils.findRequiredViewAsType(source, R.id.tv_contract_build, "field 'tvContractBuild'", TextView.class);
    target.tvContractStatus = Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'tvContractStatus'", TextView.class);
    target.tvContractPeriod = Utils.findRequiredViewAsType(source, R.id.tv_contract_period, "field 'tvContractPeriod'", TextView.class);
    target.tvContractType = Utils.findRequiredViewAsType(source, R.id.tv_contract_type, "field 'tvContractType'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.clChange = Utils.findRequiredViewAsType(source, R.id.cl_contract_change, "field 'clChange'", ConstraintLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContractInvalid = Utils.findRequiredViewAsType(source, R.id.ll_contract_invalid, "field 'llContractInvalid'", RelativeLayout.class);
    target.tvChangeReason = Utils.findRequiredViewAsType(source, R.id.tv_change_reason, "field 'tvChangeReason'", TextView.class);
    target.recyclerChange = Utils.findRequiredViewAsType(source, R.id.recycler_change, "field 'recyclerChange'", RecyclerView.class);
    // No activity field receives this view. It is held in tvContractDetailView only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_contract_detail, "method 'onViewClicked'");
    tvContractDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_detail_two, "method 'onViewClicked'");
    tvContractDetailTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second unbind fail fast with an exception instead
    // of clearing the fields again.
    ContractAskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.tvCancel = null;
    target.tvContractBuild = null;
    target.tvContractStatus = null;
    target.tvContractPeriod = null;
    target.tvContractType = null;
    target.llCancel = null;
    target.clChange = null;
    target.tvContent = null;
    target.llContractInvalid = null;
    target.tvChangeReason = null;
    target.recyclerChange = null;

    // Listeners are removed because each anonymous listener holds the activity, which would
    // otherwise stay reachable through the view.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvContractDetailView.setOnClickListener(null);
    tvContractDetailView = null;
    tvContractDetailTwoView.setOnClickListener(null);
    tvContractDetailTwoView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
