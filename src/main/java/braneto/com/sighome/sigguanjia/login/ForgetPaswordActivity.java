/*
 * Password-reset screen where the user requests an SMS code and then submits a new password. The
 * code button opens a captcha dialog, whose confirm callback hands a ticket and random string to
 * getVerifyCode. That method requests the code and starts a 60-second countdown on the button.
 * Submit checks the fields locally, posts phone, code and password, and closes the screen when the
 * server reports success. Focus listeners recolour the underline view beneath each input.
 */
package braneto.com.sighome.sigguanjia.login;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.CaptchaDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.CountDownTimerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * @description 忘记密码
 */
public class ForgetPaswordActivity extends AbstractBaseActivity {

    /**
     * Bound fields are assigned by the generated binding class and set back to null when it
     * unbinds.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.v_line_phone)
    View vLinePhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.v_line_verify)
    View vLineVerify;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.v_line_pass)
    View vLinePass;
    @BindView(R.id.et_pass_comfirm)
    EditText etPassComfirm;
    @BindView(R.id.v_line_pass_comfirm)
    View vLinePassComfirm;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.forget_submit)
    TextView forgetSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_forget_password;
    }

    @Override
    public void initViews() {
        initEtLine();
    }

    @OnClick(R.id.tv_code)
    public void onCodeClick(View view) {
        CaptchaDialog dialog = new CaptchaDialog(mContext);
        // The dialog's confirm callback supplies the ticket and random string that getVerifyCode
        // forwards to the API.
        dialog.setConfirmListener(this::getVerifyCode);
        dialog.show();
    }

    @OnClick(R.id.forget_submit)
    public void onSubmitClick(View view) {
        String phone = etPhone.getText().toString();
        String code = etVerify.getText().toString();
        String password = etPass.getText().toString();
        String passwordConfirm = etPassComfirm.getText().toString();
        // Only length is checked, so any entry of 11 or more characters passes, and a 10-character
        // entry is rejected.
        if (StringUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.showToast("请输入正确的手机号码！");
            return;
        }
        // A code made only of spaces still passes, since only null or zero length is rejected.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码！");
            return;
        }
        // Passwords need only be non-empty; no length or strength rule is applied here.
        if (password.length() == 0 || passwordConfirm.length() == 0) {
            ToastUtils.showToast("请输入密码！");
            return;
        }
        // Comparison is exact and case-sensitive, so both fields must match character for
        // character.
        if (!password.equals(passwordConfirm)) {
            ToastUtils.showToast("两次输入密码的密码不一致！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("password", password);
        params.put("phone", phone);

        RetrofitUitls.getApi().forgetpassword(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<String>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // On success the screen closes; otherwise the server message is shown
                            // and the entered fields are kept.
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Called only from the captcha dialog's confirm callback with the values it produced.
     */
    void getVerifyCode(String ticket, String ranStr) {
        String phone = etPhone.getText().toString();
        // getText().toString() yields an empty string rather than null, so an empty field fails
        // this length test.
        if (phone.length() < 11) {
            ToastUtils.showToast("请输入正确的手机号码！");
            return;
        }
        // The fixed value 2 is sent alongside the phone, ticket and random string.
        RetrofitUitls.getApi().getVerifyCode(phone, 2, ticket, ranStr).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpSubscriber<BaseResponse<String>>() {
            @Override
            public void showErrorMessage(Throwable throwable) {
                ToastUtils.showToast(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    ToastUtils.showToast("验证码已发送");
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
        // Starts as soon as the request is subscribed, whatever its outcome. With a 60000 ms total
        // and 1000 ms steps, the button counts through 60 ticks.
        new CountDownTimerUtils(tvCode, 60000, 1000).start();
    }


    /**
     * The password fields use six-digit colours and the phone and code fields use eight-digit ones
     * with FF alpha. parseColor treats both forms as fully opaque, so all four underlines get the
     * same blue and grey.
     */
    private void initEtLine() {
        etPass.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                vLinePass.setBackgroundColor(Color.parseColor("#5B84FF"));
            } else {
                vLinePass.setBackgroundColor(Color.parseColor("#CCCCCC"));
            }
        });
        etPassComfirm.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                vLinePassComfirm.setBackgroundColor(Color.parseColor("#5B84FF"));
            } else {
                vLinePassComfirm.setBackgroundColor(Color.parseColor("#CCCCCC"));
            }
        });

        etPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                vLinePhone.setBackgroundColor(Color.parseColor("#FF5B84FF"));
            } else {
                vLinePhone.setBackgroundColor(Color.parseColor("#FFCCCCCC"));
            }
        });

        etVerify.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                vLineVerify.setBackgroundColor(Color.parseColor("#FF5B84FF"));
            } else {
                vLineVerify.setBackgroundColor(Color.parseColor("#FFCCCCCC"));
            }
        });
    }
}
