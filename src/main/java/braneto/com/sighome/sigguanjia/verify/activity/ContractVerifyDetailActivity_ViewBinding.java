/*
 * Connects the @BindView fields of ContractVerifyDetailActivity to the views found by id under a
 * root view. It sends clicks on tv_cancel, tv_ok, tv_contract_detail and
 * tv_contract_invalid_detail to onViewClicked, matching the ids in that method's @OnClick list.
 * unbind reverses this by nulling the activity fields, detaching the four listeners and then
 * unbinding the base class, and a second unbind throws IllegalStateException.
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

public class ContractVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Bound activity, which is null after unbind.
   */
  private ContractVerifyDetailActivity target;

  /**
   * The four View fields exist so unbind can detach their listeners. The two contract detail
   * buttons among them have no field in the activity.
   */
  private View tvCancelView;

  private View tvOkView;

  private View tvContractDetailView;

  private View tvContractInvalidDetailView;

  /**
   * Binds against the decor view, so ids are searched across the whole window's view tree.
   */
  @UiThread
  public ContractVerifyDetailActivity_ViewBinding(ContractVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractVerifyDetailActivity_ViewBinding(final ContractVerifyDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or has another type, so a layout that drops one of these ids fails here at bind
    // time.
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    View view;
    // The view is looked up once, cast into the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debouncing drops a click that follows too closely on another, so a double tap opens one
    // reject dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ok is handled the same way as tv_cancel, with its own stored View for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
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
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.clChange = Utils.findRequiredViewAsType(source, R.id.cl_contract_change, "field 'clChange'", ConstraintLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerChange = Utils.findRequiredViewAsType(source, R.id.recycler_change, "field 'recyclerChange'", RecyclerView.class);
    target.llContractInvalid = Utils.findRequiredViewAsType(source, R.id.ll_contract_invalid, "field 'llContractInvalid'", RelativeLayout.class);
    target.tvChangeReason = Utils.findRequiredViewAsType(source, R.id.tv_change_reason, "field 'tvChangeReason'", TextView.class);
    // This view has no activity field and serves only as a click target.
    view = Utils.findRequiredView(source, R.id.tv_contract_detail, "method 'onViewClicked'");
    tvContractDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_invalid_detail, "method 'onViewClicked'");
    tvContractInvalidDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractVerifyDetailActivity target = this.target;
    // The null check catches a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProgress = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.tvContractBuild = null;
    target.tvContractStatus = null;
    target.tvContractPeriod = null;
    target.tvContractType = null;
    target.llOperation = null;
    target.clChange = null;
    target.tvContent = null;
    target.recyclerChange = null;
    target.llContractInvalid = null;
    target.tvChangeReason = null;

    // Detaching the listeners drops each anonymous listener's reference to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvContractDetailView.setOnClickListener(null);
    tvContractDetailView = null;
    tvContractInvalidDetailView.setOnClickListener(null);
    tvContractInvalidDetailView = null;

    // Base class bindings are released after this class's own fields.
    super.unbind();
  }
}
