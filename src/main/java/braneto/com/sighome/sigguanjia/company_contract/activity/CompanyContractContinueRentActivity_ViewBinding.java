/*
 * Binds CompanyContractContinueRentActivity's four text fields and routes taps on the reduce, add
 * and commit views to its onViewClicked. The constructor runs the parent binding first, then looks
 * up each field and click view by id. It keeps the three click views so unbind can detach their
 * listeners. unbind clears the target first, so a second call throws, then nulls the fields,
 * removes the listeners and runs the parent unbind last.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CompanyContractContinueRentActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CompanyContractContinueRentActivity target;

  /**
   * Held only so unbind can remove the listener installed on this view.
   */
  private View tvReduceView;

  private View tvAddView;

  private View tvCommitView;

  public CompanyContractContinueRentActivity_ViewBinding(CompanyContractContinueRentActivity target) {
    // Searches the whole window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyContractContinueRentActivity_ViewBinding(final CompanyContractContinueRentActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tvDelayTime, "field 'tvDelayTime'", TextView.class);
    target.tvEndRentTime = Utils.findRequiredViewAsType(source, R.id.tvEndRentTime, "field 'tvEndRentTime'", TextView.class);
    target.tvDelayEndRentTime = Utils.findRequiredViewAsType(source, R.id.tvDelayEndRentTime, "field 'tvDelayEndRentTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvReduce, "method 'onViewClicked'");
    tvReduceView = view;
    // The debouncing listener suppresses rapid repeated clicks and passes the view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit view shares the same handler, and the activity tells the three views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyContractContinueRentActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.tvDelayTime = null;
    target.tvEndRentTime = null;
    target.tvDelayEndRentTime = null;

    // Listeners are removed before the references are dropped. This way the views no longer hold
    // the activity through the anonymous listeners, which capture target.
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    // The parent unbind runs last, after this class's own references are gone.
    super.unbind();
  }
}
