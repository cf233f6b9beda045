/*
 * Binds CompanyEndRentSuccessActivity's views: it stores the tips text view in the activity and
 * routes clicks on toContract and toMain to the activity's onViewClicked. The constructor throws
 * if any of these ids is missing from the root view. unbind clears the field, detaches both
 * listeners and then unbinds the base class. It must be called only once, because a second call
 * throws IllegalStateException.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyEndRentSuccessActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind, which makes it the marker for whether bindings
   * are still live.
   */
  private CompanyEndRentSuccessActivity target;

  private View boundToContractView;
  private View boundToMainView;

  public CompanyEndRentSuccessActivity_ViewBinding(CompanyEndRentSuccessActivity target) {
    // Defaults the root to the window's decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyEndRentSuccessActivity_ViewBinding(final CompanyEndRentSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The tips field must be set here before initViews reads it, and the layout must provide a
    // TextView with this id.
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // These buttons have no field on the activity; the reference is kept only so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.toContract, "method 'onViewClicked'");
    boundToContractView = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toMain, "method 'onViewClicked'");
    boundToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyEndRentSuccessActivity target = this.target;
    // A repeat unbind throws here rather than dereferencing the already-null view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;

    // Removing the listeners stops later clicks from reaching an activity whose bindings are
    // cleared.
    boundToContractView.setOnClickListener(null);
    boundToContractView = null;
    boundToMainView.setOnClickListener(null);
    boundToMainView = null;

    super.unbind();
  }
}
