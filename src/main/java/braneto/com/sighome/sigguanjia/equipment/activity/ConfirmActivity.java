/*
 * Verifies a renter's phone number with an SMS code for a smart-lock flow, configured by the
 * "title", "isBLock", "apartId" and "deviceSn" intent extras. The countdown button validates the
 * phone and requests a code through sendCode, and it is reset whenever that request fails. Confirm
 * requires a valid phone and a six-character code. With isBLock set, the server checks the code
 * before the screen closes with result 101. Otherwise the code and phone are handed back in the
 * result intent without any server check.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.equipment.bean.SendCodeBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.CountdownButton;

/**
 * 短信验证界面
 */
public class ConfirmActivity extends AbstractBaseActivity {

    /**
     * Chooses between checking the code on the server and returning it to the caller; it is read
     * once from the intent in initViews.
     */
    private boolean isBLock = false;
    private int apartId = 0;
    private String deviceSn = "";

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_number)
    TextView etNumber;
    @BindView(R.id.btn_number)
    CountdownButton btnNumber;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm;
    }

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title") + "智能门锁");
        isBLock = getIntent().getBooleanExtra("isBLock", false);
        apartId = getIntent().getIntExtra("apartId", 0);
        // If the extra is absent, deviceSn becomes null instead of keeping its empty-string
        // default.
        deviceSn = getIntent().getStringExtra("deviceSn");
        btnNumber.setOnCountdownClickListener(new CountdownButton.OnCountdownClickListener() {
            @Override
            public boolean onCountClick(View view) {
                // The boolean goes back to CountdownButton: true once a request has been started,
                // false when the phone is empty or invalid.
                if (etPhone.getText() != null && !etPhone.getText().toString().isEmpty()) {
                    if (Constants.isPhoneNumberValid(etPhone.getText().toString())) {
                        sendCode(apartId, deviceSn, etPhone.getText().toString());
                        return true;
                    } else {
                        ToastUtils.showToast("租客手机号输入有误");
                        return false;
                    }
                } else {
                    ToastUtils.showToast("请输入租客手机号");
                    return false;
                }
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // check() covers phone presence, phone format, a non-empty code and a code of
                // exactly six characters, and stops at the first failure.
                if (check()) {
                    if (isBLock) {
                        checkCode(etNumber.getText().toString(), deviceSn, etPhone.getText().toString());
                    } else {
                        // Without isBLock, the code is not verified on this screen; the caller
                        // receives "code" and "renterPhone".
                        Intent intent = new Intent();
                        intent.putExtra("code", etNumber.getText().toString());
                        intent.putExtra("renterPhone", etPhone.getText().toString());
                        // Both paths finish with result 101, so the caller can tell them apart
                        // only by whether extras are present.
                        setResult(101, intent);
                        this.finish();
                    }
                }
                break;
            default:
        }
    }

    /**
     * 发送验证码
     *
     * @param apartmentId 公寓Id
     * @param deviceSn    设备Id
     * @param phone       租客手机号
     */
    private void sendCode(int apartmentId, String deviceSn, String phone) {
        showWaitingDialog("");
        // The second constructor argument carries the code. It is null here because this call only
        // asks for a code to be sent.
        RetrofitUitls.getApi().sendCode(new SendCodeBean(apartmentId, null, deviceSn, phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            ToastUtils.showToast("验证码已发送");
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            // Both a business failure and a transport error reset the button, so
                            // another code can be requested.
                            btnNumber.resetData();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                        btnNumber.resetData();
                    }
                });
    }

    /**
     * 校验验证码
     *
     * @param code     验证码
     * @param deviceSn 设备Id
     * @param phone    租客手机号
     */
    private void checkCode(String code, String deviceSn, String phone) {
        showWaitingDialog("");
        // Here the apartment is passed as 0 and the typed code fills the second argument.
        RetrofitUitls.getApi().checkCode(new SendCodeBean(0, code, deviceSn, phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            ToastUtils.showToast("验证码已校验");
                            // On success the result is set to 101 with no intent before closing. A
                            // failure keeps the screen open for another try.
                            setResult(101);
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 检测输入
     */
    private boolean check() {
        if (etPhone.getText() == null || etPhone.getText().toString().isEmpty()) {
            ToastUtils.showToast("请输入租客手机号");
            return false;
        }
        if (!Constants.isPhoneNumberValid(etPhone.getText().toString())) {
            ToastUtils.showToast("租客手机号输入有误");
            return false;
        }
        if (etNumber.getText() == null || etNumber.getText().toString().isEmpty()) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }
        // Only the length is checked, not the content, so any six characters go on to the server
        // or the caller.
        if (etNumber.getText().toString().length() != 6) {
            ToastUtils.showToast("验证码输入有误");
            return false;
        }
        return true;
    }
}
