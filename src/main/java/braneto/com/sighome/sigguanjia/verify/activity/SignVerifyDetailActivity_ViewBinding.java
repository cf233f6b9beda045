/*
 * Links each view field of SignVerifyDetailActivity to its layout view and later removes those
 * links. The one-argument constructor searches the activity's window decor view. The two-argument
 * one resolves every field by id, failing if a view is missing or has the wrong type, and gives
 * the cancel and pass views click listeners that forward to target.onClick. unbind may run only
 * once: it nulls the fields, detaches both listeners and then lets the parent clear its own
 * bindings.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class SignVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private SignVerifyDetailActivity target;

  /**
   * Kept apart from target.tvCancel so unbind can still detach the listener after that field is
   * nulled.
   */
  private View tvCancelView;

  private View tvPassView;

  public SignVerifyDetailActivity_ViewBinding(SignVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignVerifyDetailActivity_ViewBinding(final SignVerifyDetailActivity target, View source) {
    // The base class binds its own fields before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvBottomStatus = Utils.findRequiredViewAsType(source, R.id.tv_bottom_status, "field 'tvBottomStatus'", TextView.class);
    target.tvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'tvSignName'", TextView.class);
    target.tvSignPhone = Utils.findRequiredViewAsType(source, R.id.tv_sign_phone, "field 'tvSignPhone'", TextView.class);
    target.tvSignRent = Utils.findRequiredViewAsType(source, R.id.tv_sign_rent, "field 'tvSignRent'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvSignPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_sign_principal, "field 'tvSignPrincipal'", TextView.class);
    target.tvSignPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.tv_sign_principal_phone, "field 'tvSignPrincipalPhone'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.clPatchContent = Utils.findRequiredViewAsType(source, R.id.cl_patch_content, "field 'clPatchContent'", ConstraintLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    View view;
    // The view is looked up untyped first so the same instance can be cast into the field, stored,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap is less likely to
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignVerifyDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvBottomStatus = null;
    target.tvSignName = null;
    target.tvSignPhone = null;
    target.tvSignRent = null;
    target.tvPayTime = null;
    target.tvSignPrincipal = null;
    target.tvSignPrincipalPhone = null;
    target.llContent = null;
    target.tvFile = null;
    target.rvFile = null;
    target.clPatchContent = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.llOperation = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;

    // The parent is unbound last, mirroring the constructor order.
    super.unbind();
  }
}
