/*
 * Changes the account's phone number in two steps. Requesting a code first checks the new number
 * and shows a captcha dialog. When the dialog is confirmed, it starts a 60-second countdown on the
 * code button and asks the server for a code, passing the number, 4, and the captcha key and
 * answer. Confirming repeats the number checks, requires a code, and posts phone and code. On
 * success it updates the cached phone, finishes back to UserDetailActivity and sends event 2000
 * with the new number. AutoDispose ties both requests to the activity lifecycle.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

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
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class EditPhone2Activity extends AbstractBaseActivity {

    @BindView(R.id.newPhone)
    EditText newPhone;
    @BindView(R.id.userNewCode)
    TextView userNewCode;
    @BindView(R.id.newCode)
    EditText newCode;

    @OnClick(R.id.userNewCode)
    public void onVerifyCodeClick(View view) {
        // Each check shows a toast and returns, so later checks only see a non-empty number.
        if (TextUtils.isEmpty(newPhone.getText())) {
            ToastUtils.showToast("请输入新手机号");
            return;
        }

        String phone = newPhone.getText().toString();

        String oldPhone = UserInfoManager.shareInst.getPhone();
        // The same-number check is skipped when no phone is cached, so any valid number is then
        // accepted.
        if (!StringUtils.isEmpty(oldPhone) && oldPhone.equals(phone)) {
            ToastUtils.showToast("新手机号与原手机号一致");
            return;
        }

        if (!RegrexUtils.isPhone(phone)) {
            ToastUtils.showToast("新手机号输入有误");
            return;
        }

        // The countdown and the request only start inside the captcha dialog's confirm listener,
        // which supplies the key and code passed on.
        new CaptchaDialog(mContext).setConfirmListener((key, code) -> {
            // 60000 ms with a 1000 ms interval gives 60 one-second ticks. It starts before the
            // reply arrives, and nothing here stops it when sending fails.
            new CountDownTimerUtils(userNewCode, 60000, 1000).start();
            // With AutoDispose, a subscription made from a click while the activity is resumed is
            // disposed at pause, so leaving the screen drops the reply and its toast.
            RetrofitUitls.getApi()
                    .getVerifyCode(phone, 4, key, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new BaseHttpSubscriber<BaseResponse<String>>() {
                        @Override
                        public void showErrorMessage(Throwable throwable) {
                            ToastUtils.showToast(throwable.getMessage());
                        }

                        @Override
                        public void onNext(BaseResponse<String> bean) {
                            if (bean.isSuccess()) {
                                ToastUtils.showToast("验证码已成功发送");
                            } else {
                                ToastUtils.showToast(bean.getMessage());
                            }
                        }
                    });
        }).show();
    }

    @OnClick(R.id.tv_ok)
    public void onConfirmClicked(View view) {
        if (TextUtils.isEmpty(newPhone.getText())) {
            ToastUtils.showToast("请输入新手机号");
            return;
        }

        // The number is checked again because the field may have been edited after a code was
        // requested. Whether the code matches is decided only by the server.
        String phone = newPhone.getText().toString();

        String oldPhone = UserInfoManager.shareInst.getPhone();
        if (!StringUtils.isEmpty(oldPhone) && oldPhone.equals(phone)) {
            ToastUtils.showToast("新手机号与原手机号一致");
            return;
        }

        if (!RegrexUtils.isPhone(phone)) {
            ToastUtils.showToast("新手机号输入有误");
            return;
        }


        String code = newCode.getText().toString();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码！");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);

        // The waiting dialog is closed first in both callbacks, before any toast is shown.
        showWaitingDialog("");
        RetrofitUitls.getApi()
                .modifyPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Boolean> bean) {
                        dismissDialog();
                        // A response that is not a success closes the dialog and shows the
                        // server's message.
                        if (bean.isSuccess()) {
                            ToastUtils.showToast("修改成功");
                            // The cache is updated before navigating and before event 2000 is
                            // sent, so anything reacting to either reads the new phone. Passing
                            // false keeps UserDetailActivity itself open and closes only the
                            // screens above it.
                            UserInfoManager.shareInst.setPhone(phone);
                            ActivityUtils.finishToActivity(UserDetailActivity.class, false);
                            EventBusUtils.sendEvent(2000, phone);
                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }
                });


    }

    @Override
    public void initViews() {
        setTitle("手机号");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_phone2;
    }
}
