/*
 * Assigns the activity's view fields by id from a source view and routes clicks on the code and
 * submit views to its handlers. unbind undoes this. The single-argument constructor uses the
 * activity window's decor view as the source. The two clickable views are kept in fields so unbind
 * can detach their listeners.
 */
package braneto.com.sighome.sigguanjia.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class ForgetPaswordActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private ForgetPaswordActivity target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View tvCodeClickView;
  private View forgetSubmitClickView;

  public ForgetPaswordActivity_ViewBinding(ForgetPaswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPaswordActivity_ViewBinding(final ForgetPaswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.vLinePhone = Utils.findRequiredView(source, R.id.v_line_phone, "field 'vLinePhone'");
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.vLineVerify = Utils.findRequiredView(source, R.id.v_line_verify, "field 'vLineVerify'");
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.vLinePass = Utils.findRequiredView(source, R.id.v_line_pass, "field 'vLinePass'");
    target.etPassComfirm = Utils.findRequiredViewAsType(source, R.id.et_pass_comfirm, "field 'etPassComfirm'", EditText.class);
    target.vLinePassComfirm = Utils.findRequiredView(source, R.id.v_line_pass_comfirm, "field 'vLinePassComfirm'");
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onCodeClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClickView = view;
    // The debouncing listener suppresses repeated clicks delivered in quick succession before
    // calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCodeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_submit, "field 'forgetSubmit' and method 'onSubmitClick'");
    target.forgetSubmit = Utils.castView(view, R.id.forget_submit, "field 'forgetSubmit'", TextView.class);
    forgetSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPaswordActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.vLinePhone = null;
    target.etVerify = null;
    target.vLineVerify = null;
    target.etPass = null;
    target.vLinePass = null;
    target.etPassComfirm = null;
    target.vLinePassComfirm = null;
    target.tvCode = null;
    target.forgetSubmit = null;

    // Listeners are removed so the views no longer route clicks to the released activity.
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    forgetSubmitClickView.setOnClickListener(null);
    forgetSubmitClickView = null;

    super.unbind();
  }
}
