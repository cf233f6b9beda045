/*
 * Binds the views of the review grid screen into the activity's fields. Both mode tabs send their
 * clicks to onViewClicked. unbind() clears the fields and detaches the tab listeners. The base
 * binding class binds its own fields first and releases them last. unbind() must follow
 * construction and may run only once.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class VerifyActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private VerifyActivity target;

  private View rlVerifyManagerView;
  private View rlAskVerifyView;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must be present
   * once the activity's layout is set.
   */
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvVerifyManager = Utils.findRequiredViewAsType(source, R.id.tv_verify_manager, "field 'tvVerifyManager'", TextView.class);
    // Both tabs keep a raw View reference next to their typed field, so unbind() can remove their
    // listeners after the fields are nulled.
    view = Utils.findRequiredView(source, R.id.rl_verify_manager, "field 'rlVerifyManager' and method 'onViewClicked'");
    target.rlVerifyManager = Utils.castView(view, R.id.rl_verify_manager, "field 'rlVerifyManager'", RelativeLayout.class);
    rlVerifyManagerView = view;
    // Both tabs call the same onViewClicked, which picks the mode from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAskVerify = Utils.findRequiredViewAsType(source, R.id.tv_ask_verify, "field 'tvAskVerify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ask_verify, "field 'rlAskVerify' and method 'onViewClicked'");
    target.rlAskVerify = Utils.castView(view, R.id.rl_ask_verify, "field 'rlAskVerify'", RelativeLayout.class);
    rlAskVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVerifyManager = Utils.findRequiredViewAsType(source, R.id.iv_verify_manager, "field 'ivVerifyManager'", ImageView.class);
    target.ivAskVerify = Utils.findRequiredViewAsType(source, R.id.iv_ask_verify, "field 'ivAskVerify'", ImageView.class);
    target.rvVerify = Utils.findRequiredViewAsType(source, R.id.rv_verify, "field 'rvVerify'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    // A repeated unbind() throws here rather than clearing the fields and listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyManager = null;
    target.rlVerifyManager = null;
    target.tvAskVerify = null;
    target.rlAskVerify = null;
    target.ivVerifyManager = null;
    target.ivAskVerify = null;
    target.rvVerify = null;

    // Detaching the tab listeners stops clicks from reaching onViewClicked, which would use the
    // nulled view fields.
    rlVerifyManagerView.setOnClickListener(null);
    rlVerifyManagerView = null;
    rlAskVerifyView.setOnClickListener(null);
    rlAskVerifyView = null;

    super.unbind();
  }
}
