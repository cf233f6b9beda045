/*
 * Checks the three fields locally with checkInput before anything is sent. Only input that passes
 * is posted with modifyPassword, together with the phone of the current user and the hashed old
 * and new passwords. On success the session ends and the screen closes. A local error, a server
 * rejection or a network error is shown as a toast and leaves the screen open with the entered
 * text.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.SHA256Util;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * Change password (from SettingActivity): old password, new password twice. Both passwords are sent
 * as their SHA-256 hex, like the login does, so the server compares hashes. On success the session
 * is dropped and event 1001 sends the user back to the login screen to log in with the new password.
 */
public class ChangePasswordActivity extends AbstractBaseActivity {

    /**
     * Shortest new password accepted here.
     */
    static final int MIN_LENGTH = 6;

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initViews() {
        setTitle("修改密码");
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        findViewById(R.id.tv_change_password_submit).setOnClickListener(v -> submit());
    }

    /**
     * Checks the input and returns an error text, or null when it can be sent.
     */
    static String checkInput(String oldPassword, String newPassword, String confirmPassword) {
        // The rules are checked in order and the first failure is returned. For example, old
        // "abc123" with new and confirm both "abc" reports the length error before the match and
        // same-password checks are reached.
        if (TextUtils.isEmpty(oldPassword)) {
            return "请输入原密码";
        }
        if (TextUtils.isEmpty(newPassword)) {
            return "请输入新密码";
        }
        // length counts UTF-16 chars of the untrimmed text, so spaces count. For example, "12345"
        // has 5 chars, which is below 6, and gives "新密码不能少于6位".
        if (newPassword.length() < MIN_LENGTH) {
            return "新密码不能少于" + MIN_LENGTH + "位";
        }
        // The confirmation must match exactly; a null confirmation also fails, because
        // equals(null) is false.
        if (!newPassword.equals(confirmPassword)) {
            return "两次输入的新密码不一致";
        }
        // This check comes after the match check, so it only fires when the confirmation agrees.
        // For example, old "abcdef" with new and confirm both "abcdef" returns "新密码不能与原密码相同".
        if (newPassword.equals(oldPassword)) {
            return "新密码不能与原密码相同";
        }
        return null;
    }

    private void submit() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        String error = checkInput(oldPassword, newPassword, confirmPassword);
        if (error != null) {
            ToastUtils.showToast(error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The account is identified by the phone held in UserInfoManager, not by anything typed on
        // this screen.
        params.put("phone", UserInfoManager.shareInst.getPhone());
        // The raw text is hashed as typed, with no trimming, so a leading or trailing space
        // changes the hash.
        params.put("oldPassword", SHA256Util.getSHA256String(oldPassword));
        params.put("newPassword", SHA256Util.getSHA256String(newPassword));
        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().modifyPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // The dialog is closed so the user can correct the input and submit again.
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            ToastUtils.showToast("密码修改成功，请重新登录");
                            // The logout runs before the event is sent and before finish, so the
                            // session is already gone when the login screen is requested.
                            UserInfoManager.shareInst.logout();
                            // MainActivity answers 1001 by opening the login screen.
                            EventBusUtils.sendEvent(1001, null);
                            finish();
                        } else {
                            // A rejected change shows the server's message and keeps the fields
                            // filled for another try.
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }
}
