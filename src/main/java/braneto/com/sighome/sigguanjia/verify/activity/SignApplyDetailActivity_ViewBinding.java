/*
 * Attaches SignApplyDetailActivity's annotated fields to views found under a given root and routes
 * the cancel view's clicks to onClick; unbind later clears those same references. The
 * single-argument constructor uses the activity window's decor view as that root. The superclass
 * binding runs first in the constructor and last in unbind, so base-class views are bound before
 * these and released after them.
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

public class SignApplyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private SignApplyDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the cancel view.
   */
  private View tvCancelView;

  public SignApplyDetailActivity_ViewBinding(SignApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignApplyDetailActivity_ViewBinding(final SignApplyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted description names the field in that error.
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
    // tv_cancel is looked up once and used both as a field and as a click source, so its
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignApplyDetailActivity target = this.target;
    // A second unbind throws, because target was cleared to null by the first one.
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
    target.llOperation = null;

    // Clearing the listener drops the activity reference held by the anonymous listener created in
    // the constructor.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
