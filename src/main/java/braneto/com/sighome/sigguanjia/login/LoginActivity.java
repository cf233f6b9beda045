/*
 * Runs the login screen. The user checks the agreement box, enters an 11-character phone number
 * and either a password or an SMS code. On success the returned LoginBean is stamped with the
 * current server URL and stored in UserInfoManager, then the shop list is fetched and saved before
 * MainActivity opens and this screen finishes. loginType, toggled by changePasswordLayout, decides
 * which inputs are visible and which login path the login button runs. The SMS path needs
 * getVerifyCode first, which runs only after the CaptchaDialog confirms; on start the screen also
 * clears other activities and asks the server for the platform graying flag.
 */
package braneto.com.sighome.sigguanjia.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.WebviewActivity;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.CaptchaDialog;
import braneto.com.sighome.sigguanjia.login.bean.LoginBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.EnvirmentChooseDialog;
import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;
import braneto.com.sighome.sigguanjia.utils.CountDownTimerUtils;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.SHA256Util;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class LoginActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_et_code)
    EditText loginEtCode;
    @BindView(R.id.tv_login_btn)
    TextView tvLoginBtn;
    @BindView(R.id.tv_logintype)
    TextView tvLoginType;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.ll_verifycode)
    LinearLayout llVerifyCode;
    @BindView(R.id.tv_login_pocily)
    TextView tvloginpocily;
    @BindView(R.id.iv_login_pocily_check)
    ImageView ivLoginpocilycheck;
    @BindView(R.id.tv_server_choose)
    TextView tvServerChoose;
    /**
     * Created on the first server-choose click and reused for later clicks, so the same dialog
     * instance is shown each time.
     */
    EnvirmentChooseDialog envirmentChooseDialog;

    /**
     * Agreement checkbox state, flipped on each icon tap; both login methods refuse to run while
     * it is false. It is a boxed Boolean, so the checks use Boolean.TRUE.equals.
     */
    Boolean pocilyChecked = false;

    /**
     * Starts as PASSWORD, matching the default layout; changePasswordLayout keeps this value and
     * the visible inputs in step.
     */
    LoginType loginType = LoginType.PASSWORD;

    public enum LoginType{
        PASSWORD,VERIFYCODE
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // Leaves this newest activity as the only one running, so the screens opened before it are
        // dropped.
        ActivityUtils.finishAllActivitiesExceptNewest();
        hiddenNaviBar();
        setPocily();
        platformGraying();
    }

    /**
     * 获取平台状态
     */
    private void platformGraying(){
        // AutoDispose ties this request to the activity's lifecycle, so the reply is dropped once
        // the activity is gone. Only a successful reply updates the flag; an error is only logged.
        RetrofitUitls.getApi().platformGraying(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void onNext(BaseResponse<Boolean> data) {
                        super.onNext(data);
                        if(data.isSuccess()){
                            // A null data value counts as false, so the stored flag is always a
                            // plain true or false.
                            UserInfoManager.shareInst.setPlatformGraying(data.getData()!=null&&data.getData());
                            setWinGary();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        Log.i("",e.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
    // Back on the login screen closes every activity rather than returning to an earlier one.
    ActivityUtils.finishAllActivities();

    }

    @OnClick({R.id.iv_login_pocily_check, R.id.tv_get_verify_code, R.id.tv_login_btn, R.id.tv_logintype, R.id.tv_forget, R.id.tv_server_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_pocily_check:
                // Starts with the checked icon and swaps to the unchecked one when the flipped
                // state is false; e.g. false becomes true and common_checked is kept.
                Drawable drawable = getDrawable(R.drawable.common_checked);
                pocilyChecked = !pocilyChecked;
                if (!Boolean.TRUE.equals(pocilyChecked)) {
                    drawable = getDrawable(R.drawable.common_uncheck);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ivLoginpocilycheck.setBackground(drawable);
                break;
            case R.id.tv_get_verify_code:
                // The code request waits for the captcha dialog; its confirm listener passes the
                // captcha token and code on to getVerifyCode.
                new CaptchaDialog(mContext).setConfirmListener(this::getVerifyCode).show();
                break;
            case R.id.tv_login_btn:
                // Dispatch follows the current mode, not which fields happen to be filled in.
                if(loginType == LoginType.PASSWORD){
                    passwordlogin();
                }else{
                    verifyCodeLogin();
                }
                break;
            case R.id.tv_logintype:
                changePasswordLayout();
                break;
            case R.id.tv_forget:
                ActivityUtils.startActivity(ForgetPaswordActivity.class);
                break;
            case R.id.tv_server_choose:
                // The dialog opens on the current EnvirmentConfig URL; here the chosen URL is only
                // shown in tvServerChoose.
                if(envirmentChooseDialog == null)envirmentChooseDialog = new EnvirmentChooseDialog(this, EnvirmentConfig.getUrl(),
                    (url) -> {
                        tvServerChoose.setText(url);
                    });
                envirmentChooseDialog.show();
                break;
        }
    }

    void setPocily() {
        // Builds the agreement line from a prefix with the app name, then two colored, clickable
        // links joined by a connector. Each link opens WebviewActivity with its own URL and title
        // extras.
        SpannableStringBuilder builder = new SpannableStringBuilder("登录即代表您已同意并遵守" + getString(R.string.app_name)+"相关\n");
        SpannableString userString = new SpannableString("《用户协议》");
        userString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("url", EnvirmentConfig.getUserAgreementURL());
                intent.putExtra("title", "用户协议");
                ActivityUtils.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline that ClickableSpan draws by default while keeping its
                // other link styling.
                ds.setUnderlineText(false);
            }
        }, 0, userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userString.setSpan(new ForegroundColorSpan(Color.parseColor("#3771FF")), 0, userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(userString);
        builder.append("与");
        SpannableString pocilyString = new SpannableString("《隐私政策》");
        pocilyString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("url", EnvirmentConfig.getPocilyURL());
                intent.putExtra("title", "隐私政策");
                ActivityUtils.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, pocilyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pocilyString.setSpan(new ForegroundColorSpan(Color.parseColor("#3771FF")), 0, pocilyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(pocilyString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvloginpocily.setMovementMethod(LinkMovementMethod.getInstance());
        tvloginpocily.setText(builder);
    }

    void passwordlogin(){
        // Checks run in the order agreement, phone, password and stop at the first failure with a
        // toast, before any waiting dialog is shown.
        if(!Boolean.TRUE.equals(pocilyChecked)){
            ToastUtils.showToast("登录前需要先同意隐私政策和用户协议！");
            return;
        }
        String phone = loginEtPhone.getText().toString();
        String password = etPassword.getText().toString();
        // The phone must be exactly 11 characters; characters are not checked for being digits.
        if(StringUtils.isEmpty(phone) || phone.length()!=11){
            ToastUtils.showToast(getString(R.string.un_right_phone));
            return;
        }
        if(StringUtils.isEmpty(password)){
            ToastUtils.showToast("请输入密码");
            return;
        }
        //使用SHA256加密登入密码
        String securtyPasword = SHA256Util.getSHA256String(password);
        // The params carry the SHA-256 result in place of the typed password.
        Map<String,String> params = new HashMap<>();
        params.put("password",securtyPasword);
        params.put("phone",phone);
        // Every way out of the request chain dismisses this dialog: a login error, a failed login
        // reply, a shop-list error or a shop-list reply.
        showWaitingDialog("");
            RetrofitUitls.getApi().login(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpSubscriber<BaseResponse<LoginBean>>() {
                        @Override
                        public void showErrorMessage(Throwable e) {
                            dismissDialog();
                            ToastUtils.showToast("登录失败！");
                        }

                        @Override
                        public void onNext(BaseResponse<LoginBean> data) {
                            if(data.isSuccess()){
                                // The login is stored before the shop list is requested, so a
                                // failing shop request leaves it stored while the user stays on
                                // this screen.
                                data.getData().setUrl(EnvirmentConfig.getUrl());
                                UserInfoManager.shareInst.setLoginBean(data.getData());
                                RetrofitUitls.getApi().getShopList()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseHttpSubscriber<BaseResponse<List<ShopBean>>>() {
                                            @Override
                                            public void showErrorMessage(Throwable e) {
                                                dismissDialog();
                                                ToastUtils.showToast(e.getMessage());
                                            }

                                            @Override
                                            public void onNext(BaseResponse<List<ShopBean>> shopList) {
                                                dismissDialog();
                                                if(shopList.isSuccess()){
                                                    ShopManager.shareInst.saveShopList(shopList.getData());
                                                    // MainActivity opens only after both the login and
                                                    // the shop-list replies report success, and finish
                                                    // takes the login screen off the stack.
                                                    ActivityUtils.startActivity(MainActivity.class, 0, 0);
                                                    finish();
                                                }else{
                                                    ToastUtils.showToast(shopList.getMessage());
                                                }
                                            }
                                        });

                            }else{
                                dismissDialog();
                                ToastUtils.showToast(data.getMessage());
                            }
                        }
                    });
    }

    void verifyCodeLogin(){
        // The same agreement, phone-length and empty-input checks as the password path apply, here
        // to the SMS code.
        if(!Boolean.TRUE.equals(pocilyChecked)){
            ToastUtils.showToast("登录前需要先同意隐私政策和用户协议！");
            return;
        }
        String phone = loginEtPhone.getText().toString();
        String code = loginEtCode.getText().toString();

        if(StringUtils.isEmpty(phone) || phone.length()!=11){
            ToastUtils.showToast(getString(R.string.un_right_phone));
            return;
        }
        if(StringUtils.isEmpty(code)){
            ToastUtils.showToast("请输入验证码");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("code",code);
        params.put("phone",phone);
        // Uses Retrofit's Call with a callback instead of an Rx chain; on Android, enqueue
        // delivers its callbacks on the main thread.
        RetrofitUitls.getApi().verifycodelogin(params).enqueue(new Callback<BaseResponse<LoginBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<LoginBean>> call, Response<BaseResponse<LoginBean>> response) {
                // A reply whose body parsed and reports success goes on to the same shop-list step
                // as the password path.
                if(response.body()!=null&&response.body().isSuccess()){
                    response.body().getData().setUrl(EnvirmentConfig.getUrl());
                    UserInfoManager.shareInst.setLoginBean(response.body().getData());
                    RetrofitUitls.getApi().getShopList()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseHttpSubscriber<BaseResponse<List<ShopBean>>>() {
                                @Override
                                public void showErrorMessage(Throwable e) {
                                    dismissDialog();
                                    ToastUtils.showToast(e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<List<ShopBean>> shopList) {
                                    dismissDialog();
                                    if(shopList.isSuccess()){

                                        ShopManager.shareInst.saveShopList(shopList.getData());
                                        ActivityUtils.startActivity(MainActivity.class, 0, 0);
                                        finish();
                                    }else{
                                        ToastUtils.showToast(shopList.getMessage());
                                    }
                                }
                            });
                }else{
                    dismissDialog();
                    // A non-null body here is a parsed reply reporting failure; a null body, as
                    // with an HTTP error status, falls through to reading the error body.
                    if(response.body()!=null){
                        ToastUtils.showToast(response.body().getMessage());
                        return;
                    }
                    try {
                        // On an HTTP error the message is read from the JSON error body's "message"
                        // field. A missing body or field is caught and only logged.
                        ToastUtils.showToast(new JSONObject(response.errorBody().string()).getString("message"));
                    } catch (Exception e) {
                        Log.i("",e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LoginBean>> call, Throwable t) {
                // A transport failure only closes the dialog; no message is shown to the user.
                dismissDialog();
                LogX.d("");
            }
        });
    }

    //获取验证码
    void getVerifyCode(String token, String sec_code) {
        // Only input shorter than 11 characters is rejected here, so a longer phone is still sent.
        String phone = loginEtPhone.getText().toString();
        if(phone.length()<11){
            ToastUtils.showToast(getString(R.string.un_right_phone));
            return;
        }
        // token and sec_code come from the captcha dialog's confirm listener.
        RetrofitUitls.getApi().getVerifyCode(phone, 11, token, sec_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<String>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> data) {
                        if(data.isSuccess()){
                            ToastUtils.showToast(("验证码已发送"));
                        }else{
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                });
        // The 60-second countdown with one-second ticks starts as soon as the request is issued,
        // whatever the reply. Each accepted tap builds a new timer.
        CountDownTimerUtils timer = new CountDownTimerUtils(tvGetVerifyCode, 60 * 1000, 1000);
        timer.start();
    }

    void changePasswordLayout(){
        // Switches to the other mode. SMS mode hides the password field and the forgot link and
        // shows the code row, and the label always names the mode the next tap switches to.
        if(loginType == LoginType.PASSWORD){
            loginType = LoginType.VERIFYCODE;
            // INVISIBLE keeps the forgot link's space in the layout, while GONE on the password
            // field removes its space entirely.
            tvForget.setVisibility(View.INVISIBLE);
            tvLoginType.setText("密码登录");
            llVerifyCode.setVisibility(View.VISIBLE);
            etPassword.setVisibility(View.GONE);
        }else{
            loginType = LoginType.PASSWORD;
            tvForget.setVisibility(View.VISIBLE);
            tvLoginType.setText("验证码登录");
            llVerifyCode.setVisibility(View.GONE);
            etPassword.setVisibility(View.VISIBLE);
        }
    }

}
