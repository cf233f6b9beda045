/*
 * Binds OnceGrantActivity's four view fields from the inflated layout. It routes clicks on the
 * contact icon and the confirm button to target.onClick through DebouncingOnClickListener. unbind
 * reverses all of this.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class OnceGrantActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private OnceGrantActivity target;

  private View ivPhoneView;
  private View tvConfirmView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public OnceGrantActivity_ViewBinding(OnceGrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnceGrantActivity_ViewBinding(final OnceGrantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    // Keeps the clickable views so unbind can detach their listeners after the target fields are
    // cleared.
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnceGrantActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPhone = null;
    target.ivPhone = null;
    target.tvConfirm = null;

    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    // The base binding clears its own views after this class has released its fields.
    super.unbind();
  }
}
