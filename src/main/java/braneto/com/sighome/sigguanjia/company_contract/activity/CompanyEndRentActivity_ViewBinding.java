/*
 * Connects the end-rent screen's layout to CompanyEndRentActivity: it finds each view by id under
 * a root view, stores most of them in the activity's fields and forwards clicks on six views to
 * the activity's single onViewClicked method. Each lookup uses ButterKnife's required-view
 * helpers, which throw if the id is missing or the view has the wrong type, so construction fails
 * fast when the layout and the activity disagree. unbind undoes the work in order: it clears the
 * activity's fields, then detaches every listener, then lets the base class unbind. It may run
 * only once, because a second call finds target null and throws.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyEndRentActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held from construction until unbind; null means the bindings are already cleared, which is how
   * unbind rejects a repeat call.
   */
  private CompanyEndRentActivity target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach it. For tv_next and
   * lin_file this is the only reference, since the activity has no field for them.
   */
  private View boundEndRentView;
  private View boundEndRentNormalView;
  private View boundEndRentBreachView;
  private View boundEndReasonView;
  private View boundTvNextView;
  private View boundLinFileView;

  public CompanyEndRentActivity_ViewBinding(CompanyEndRentActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyEndRentActivity_ViewBinding(final CompanyEndRentActivity target, View source) {
    // The base binding runs first, so views bound by the base class exist before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.contractTime = Utils.findRequiredViewAsType(source, R.id.contractTime, "field 'contractTime'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    // One lookup serves both the field and the listener. The description names both so that a
    // failure message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.endRent, "field 'endRent' and method 'onViewClicked'");
    target.endRent = Utils.castView(view, R.id.endRent, "field 'endRent'", TextView.class);
    boundEndRentView = view;
    // Every listener here calls the same onViewClicked, so the activity must branch on the clicked
    // view's id. The debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRentMark = Utils.findRequiredViewAsType(source, R.id.tv_rent_mark, "field 'tvRentMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endRentNormal, "field 'endRentNormal' and method 'onViewClicked'");
    target.endRentNormal = Utils.castView(view, R.id.endRentNormal, "field 'endRentNormal'", TextView.class);
    boundEndRentNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endRentBreach, "field 'endRentBreach' and method 'onViewClicked'");
    target.endRentBreach = Utils.castView(view, R.id.endRentBreach, "field 'endRentBreach'", TextView.class);
    boundEndRentBreachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEndRentBreach = Utils.findRequiredViewAsType(source, R.id.llEndRentBreach, "field 'llEndRentBreach'", LinearLayout.class);
    target.breachAmount = Utils.findRequiredViewAsType(source, R.id.breachAmount, "field 'breachAmount'", EditText.class);
    target.recyclerContractFiles = Utils.findRequiredViewAsType(source, R.id.recycler_contract_files, "field 'recyclerContractFiles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endReason, "field 'endReason' and method 'onViewClicked'");
    target.endReason = Utils.castView(view, R.id.endReason, "field 'endReason'", TextView.class);
    boundEndReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    boundTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_file, "method 'onViewClicked'");
    boundLinFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyEndRentActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields and listeners that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call fails at the guard even if this one is
    // interrupted.
    this.target = null;

    target.contractTime = null;
    target.roomName = null;
    target.companyName = null;
    target.endRent = null;
    target.tvRentMark = null;
    target.endRentNormal = null;
    target.endRentBreach = null;
    target.llEndRentBreach = null;
    target.breachAmount = null;
    target.recyclerContractFiles = null;
    target.endReason = null;

    // Detaching the listeners stops the views from calling onViewClicked on an activity whose
    // fields are now null.
    boundEndRentView.setOnClickListener(null);
    boundEndRentView = null;
    boundEndRentNormalView.setOnClickListener(null);
    boundEndRentNormalView = null;
    boundEndRentBreachView.setOnClickListener(null);
    boundEndRentBreachView = null;
    boundEndReasonView.setOnClickListener(null);
    boundEndReasonView = null;
    boundTvNextView.setOnClickListener(null);
    boundTvNextView = null;
    boundLinFileView.setOnClickListener(null);
    boundLinFileView = null;

    // The base class unbinds last, after this subclass has released everything it bound.
    super.unbind();
  }
}
