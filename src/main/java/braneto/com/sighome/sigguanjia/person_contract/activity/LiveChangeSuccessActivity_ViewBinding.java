/*
 * Wires the toMain and toContract views of LiveChangeSuccessActivity to its onClick through
 * debouncing listeners, and keeps both views so unbind can detach them.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class LiveChangeSuccessActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private LiveChangeSuccessActivity target;

  private View toMainView;
  private View toContractView;

  public LiveChangeSuccessActivity_ViewBinding(LiveChangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both ids are required; a layout lacking either makes findRequiredView throw with the quoted
   * description.
   */
  public LiveChangeSuccessActivity_ViewBinding(final LiveChangeSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toMain, "method 'onClick'");
    toMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toContract, "method 'onClick'");
    toContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked and cleared directly, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures target, so removing them breaks the link from these views back to the
    // activity.
    toMainView.setOnClickListener(null);
    toMainView = null;
    toContractView.setOnClickListener(null);
    toContractView = null;

    // Parent cleanup runs last, after this class has released its two views.
    super.unbind();
  }
}
