/*
 * Binds SettingActivity's change-password row, about-us row and logout text, storing each in the
 * activity's field. All three clicks go to the single onViewClicked method through separate
 * debouncing listeners. unbind nulls the three fields, detaches the three listeners and then
 * releases the base binding. A second call to unbind throws.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class SettingActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private SettingActivity target;

  private View view2131297003;

  private View view2131296989;

  private View view2131298110;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form binds against the window decor view, so each id is looked up in the
    // whole activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_change_pass, "field 'llChangePass' and method 'onViewClicked'");
    target.llChangePass = Utils.castView(view, R.id.ll_change_pass, "field 'llChangePass'", LinearLayout.class);
    // Each view is kept in its own field so unbind can detach exactly the listener set here.
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, because onViewClicked decides what to do
        // from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131298110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled on the first unbind, so this guard turns a repeated call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChangePass = null;
    target.llAboutUs = null;
    target.tvLogout = null;

    // Detaching the listeners stops later clicks from reaching onViewClicked after the activity's
    // fields have been nulled.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131298110.setOnClickListener(null);
    view2131298110 = null;

    super.unbind();
  }
}
