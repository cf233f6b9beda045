/*
 * Binds the status list and the remark field of CustomerFollowActivity, and sends taps on the
 * submit view to its onViewClicked. unbind undoes both. The submit view is looked up only for its
 * click, so the activity has no field for it. It is kept in view7f0908c1 just so its listener can
 * be removed.
 */
package braneto.com.sighome.sigguanjia.customersource;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CustomerFollowActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CustomerFollowActivity target;

  private View view7f0908c1;

  public CustomerFollowActivity_ViewBinding(CustomerFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerFollowActivity_ViewBinding(final CustomerFollowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvFollowStatus = Utils.findRequiredViewAsType(source, R.id.rv_follow_status, "field 'rvFollowStatus'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The description names only the method, because this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0908c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFollowActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFollowStatus = null;
    target.etContent = null;

    // Removing the listener releases the anonymous listener, which captures the activity.
    view7f0908c1.setOnClickListener(null);
    view7f0908c1 = null;

    super.unbind();
  }
}
