/*
 * Wires the three buttons of SignChangeRoomSuccessActivity to its onClick method and undoes that
 * on unbind. The constructor looks up each view under the source root, keeps a reference to it,
 * and installs a DebouncingOnClickListener that passes the tapped view to onClick. unbind clears
 * the listeners and references so the activity and its views can be released, and it may run only
 * once.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class SignChangeRoomSuccessActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private SignChangeRoomSuccessActivity target;

  private View tvTodoLiveView;

  private View tvToContractView;

  private View tvToMainView;

  /**
   * Uses the window's decor view as the root, so the views are searched for in the whole activity
   * layout.
   */
  @UiThread
  public SignChangeRoomSuccessActivity_ViewBinding(SignChangeRoomSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignChangeRoomSuccessActivity_ViewBinding(final SignChangeRoomSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_todo_live, "method 'onClick'");
    tvTodoLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_contract, "method 'onClick'");
    tvToContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_main, "method 'onClick'");
    tvToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTodoLiveView.setOnClickListener(null);
    tvTodoLiveView = null;
    tvToContractView.setOnClickListener(null);
    tvToContractView = null;
    tvToMainView.setOnClickListener(null);
    tvToMainView = null;

    super.unbind();
  }
}
