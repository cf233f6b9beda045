/*
 * Binds LoginActivity's views. The constructor looks up each annotated field in the source view by
 * id and casts it to the field's type. It gives the six clickable views debounced listeners that
 * all call onViewClicked. unbind may run only once; it clears the fields, detaches the listeners
 * and then runs the parent's unbind.
 */
package braneto.com.sighome.sigguanjia.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class LoginActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View tvGetVerifyCodeView;

  private View tvLoginBtnView;

  private View tvLoginTypeView;

  private View tvForgetView;

  private View ivLoginPocilyCheckView;

  private View tvServerChooseView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The parent's bindings are set up before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables on the next
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'loginEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "field 'tvLoginBtn' and method 'onViewClicked'");
    target.tvLoginBtn = Utils.castView(view, R.id.tv_login_btn, "field 'tvLoginBtn'", TextView.class);
    tvLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logintype, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_logintype, "field 'tvLoginType'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifycode, "field 'llVerifyCode'", LinearLayout.class);
    target.tvloginpocily = Utils.findRequiredViewAsType(source, R.id.tv_login_pocily, "field 'tvloginpocily'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_pocily_check, "field 'ivLoginpocilycheck' and method 'onViewClicked'");
    target.ivLoginpocilycheck = Utils.castView(view, R.id.iv_login_pocily_check, "field 'ivLoginpocilycheck'", ImageView.class);
    ivLoginPocilyCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server_choose, "field 'tvServerChoose' and method 'onViewClicked'");
    target.tvServerChoose = Utils.castView(view, R.id.tv_server_choose, "field 'tvServerChoose'", TextView.class);
    tvServerChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it no longer holds onto the layout.
    target.tvGetVerifyCode = null;
    target.etPassword = null;
    target.loginEtPhone = null;
    target.loginEtCode = null;
    target.tvLoginBtn = null;
    target.tvLoginType = null;
    target.tvForget = null;
    target.llVerifyCode = null;
    target.tvloginpocily = null;
    target.ivLoginpocilycheck = null;
    target.tvServerChoose = null;

    // Each clickable view loses its listener, so it no longer calls into the activity.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    tvLoginBtnView.setOnClickListener(null);
    tvLoginBtnView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivLoginPocilyCheckView.setOnClickListener(null);
    ivLoginPocilyCheckView = null;
    tvServerChooseView.setOnClickListener(null);
    tvServerChooseView = null;

    // The parent's cleanup runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
