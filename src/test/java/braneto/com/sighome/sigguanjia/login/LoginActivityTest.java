/*
 * Exercises the login screen end to end against AppTest's stub server. It covers the launcher
 * entry, password and SMS-code login, checks made before any request, the captcha, password reset,
 * switching servers, the agreement links, an expired session and the update check. launch()
 * verifies the application class and the launcher component before building LoginActivity. type
 * and answerCaptcha fill the form and the captcha dialog. A login counts as successful when
 * MainActivity has started and UserInfoManager.shareInst reports logged in. A refusal is shown by
 * the latest toast and by the server having recorded no login request.
 */
package braneto.com.sighome.sigguanjia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.SigApplication;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.CaptchaDialog;
import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;
import braneto.com.sighome.sigguanjia.utils.AppUpdateDialog;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;
import stubserver.StubServer;

public class LoginActivityTest extends AppTest {

    /**
     * Resolves the package's launch intent, so the test fails if the launcher entry stops pointing
     * at LoginActivity.
     */
    private LoginActivity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SigApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /**
     * Sets the text directly on the EditText without key events.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bootsIntoTheLoginForm() {
        LoginActivity a = launch();
        assertNotNull(a.loginEtPhone);
        assertNotNull(a.etPassword);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_login_btn).getVisibility());
        // Phone above password; the policy tick right before the policy line it agrees to.
        android.view.ViewGroup form = (android.view.ViewGroup) a.loginEtPhone.getParent();
        // Both fields must share a parent. indexOfChild returns -1 for a view that is not a child,
        // which would break the ordering check.
        assertTrue(form.indexOfChild(a.loginEtPhone) < form.indexOfChild(a.etPassword));
        android.view.ViewGroup policy = (android.view.ViewGroup) a.findViewById(R.id.tv_login_pocily).getParent();
        // The tick box has to sit directly before the policy text in the same parent.
        assertEquals(policy.indexOfChild(a.findViewById(R.id.tv_login_pocily)) - 1, policy.indexOfChild(a.findViewById(R.id.iv_login_pocily_check)));
        // The screen requests the platform's page-graying setting when it starts.
        Ui.waitFor("platformGraying", () -> server.last("GET", "/pageGraying/platform") != null);
    }

    @Test
    public void logsInWithPasswordAndOpensTheTabs() {
        LoginActivity a = launch();
        // The policy box is ticked first; without the tick the login stops, as the next test
        // shows.
        Ui.click(a, R.id.iv_login_pocily_check);
        type(a, R.id.login_et_phone, PHONE);
        type(a, R.id.et_password, PASSWORD);
        Ui.click(a, R.id.tv_login_btn);
        Ui.waitFor("MainActivity", () -> Ui.started(MainActivity.class));
        assertTrue(UserInfoManager.shareInst.isLogin());
    }

    @Test
    public void loginStopsWithoutThePolicyTickOrWithAShortPhone() {
        LoginActivity a = launch();
        type(a, R.id.login_et_phone, PHONE);
        type(a, R.id.et_password, PASSWORD);
        Ui.click(a, R.id.tv_login_btn);
        assertEquals("登录前需要先同意隐私政策和用户协议！", ShadowToast.getTextOfLatestToast());
        Ui.click(a, R.id.iv_login_pocily_check);
        // With the box ticked, a 7-digit phone number is still rejected with un_right_phone.
        type(a, R.id.login_et_phone, "1380000");
        Ui.click(a, R.id.tv_login_btn);
        assertEquals(a.getString(R.string.un_right_phone), ShadowToast.getTextOfLatestToast());
        // Neither attempt reached the login endpoint.
        assertNull(server.last("POST", "/user/login"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity a = launch();
        Ui.click(a, R.id.iv_login_pocily_check);
        type(a, R.id.login_et_phone, PHONE);
        type(a, R.id.et_password, "wrong-one");
        Ui.click(a, R.id.tv_login_btn);
        // The toast shows the server's message word for word, and the user stays logged out.
        Ui.waitFor("the server's answer", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserInfoManager.shareInst.isLogin());
    }

    /** Types the captcha the server drew into the open captcha dialog and confirms it. */
    private void answerCaptcha() {
        // Waits for the captcha image to load, then types the answer the server recorded for the
        // last captcha and confirms with the 确定 button.
        android.app.Dialog d = Ui.dialog(CaptchaDialog.class);
        Ui.waitFor("the captcha image", () -> Ui.find(d.getWindow().getDecorView(), android.widget.ImageView.class).getDrawable() != null);
        String answer = Ui.lastCaptcha(server);
        Ui.find(d.getWindow().getDecorView(), EditText.class).setText(answer);
        Ui.findText(d.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void logsInWithAnSmsCode() {
        LoginActivity a = launch();
        Ui.click(a, R.id.iv_login_pocily_check);
        // Switches the form to code login. Asking for a code opens the captcha dialog first.
        Ui.click(a, R.id.tv_logintype);
        type(a, R.id.login_et_phone, PHONE);
        Ui.click(a, R.id.tv_get_verify_code);
        answerCaptcha();
        // The server issues an SMS code for the phone only after the captcha is accepted.
        Ui.waitFor("the SMS code", () -> server.smsCodes().containsKey(PHONE));
        assertEquals("11", server.last("GET", "/login/getCode").query.get("type"));
        type(a, R.id.login_et_code, server.smsCodes().get(PHONE));
        Ui.click(a, R.id.tv_login_btn);
        Ui.waitFor("MainActivity", () -> Ui.started(MainActivity.class));
        assertTrue(UserInfoManager.shareInst.isLogin());
    }

    @Test
    public void aWrongCaptchaSendsNoSmsCode() {
        LoginActivity a = launch();
        type(a, R.id.login_et_phone, PHONE);
        Ui.click(a, R.id.tv_get_verify_code);
        // Requesting a code works without the policy tick. The test waits until the server has
        // generated a captcha.
        Ui.waitFor("the captcha image", () -> !server.captchas().isEmpty());
        android.app.Dialog d = Ui.dialog(CaptchaDialog.class);
        Ui.find(d.getWindow().getDecorView(), EditText.class).setText("0000x");
        Ui.findText(d.getWindow().getDecorView(), "确定").performClick();
        // The server refuses the wrong answer with a toast, and no SMS code is issued.
        Ui.waitFor("the server's refusal", () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.smsCodes().isEmpty());
    }

    @Test
    public void resetsAForgottenPassword() {
        LoginActivity a = launch();
        Ui.click(a, R.id.tv_forget);
        // Takes the activity that the forget tap started.
        ForgetPaswordActivity f = Ui.launchNext(ForgetPaswordActivity.class);
        type(f, R.id.et_phone, PHONE);
        Ui.click(f, R.id.tv_code);
        answerCaptcha();
        Ui.waitFor("the SMS code", () -> server.smsCodes().containsKey(PHONE));
        type(f, R.id.et_verify, server.smsCodes().get(PHONE));
        type(f, R.id.et_pass, "new-pass-1");
        type(f, R.id.et_pass_comfirm, "new-pass-2");
        Ui.click(f, R.id.forget_submit);
        // A confirmation that does not match is refused on the device with a toast.
        assertEquals("两次输入密码的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_pass_comfirm, "new-pass-1");
        Ui.click(f, R.id.forget_submit);
        // The reset screen finishes once the server accepts the new password. The original login
        // screen is then reused with it.
        Ui.waitFor("the reset", f::isFinishing);
        // The new password now logs in.
        type(a, R.id.login_et_phone, PHONE);
        type(a, R.id.et_password, "new-pass-1");
        Ui.click(a, R.id.iv_login_pocily_check);
        Ui.click(a, R.id.tv_login_btn);
        Ui.waitFor("MainActivity", () -> Ui.started(MainActivity.class));
    }

    @Test
    public void choosingTheLocalServerSendsLaterCallsThere() throws Exception {
        // Runs a second stub server on the default port. The finally block stops it even when an
        // assertion fails.
        StubServer local = new StubServer().start(StubServer.DEFAULT_PORT);
        try {
            LoginActivity a = launch();
            Ui.click(a, R.id.tv_server_choose);
            android.app.Dialog d = Ui.dialog(braneto.com.sighome.sigguanjia.network.EnvirmentChooseDialog.class);
            androidx.recyclerview.widget.RecyclerView list = d.findViewById(R.id.rc_envirmentdialog);
            Ui.idle(100);
            // The server picker lists the local server's URL. Tapping it sets EnvirmentConfig's
            // URL and the label on the login screen.
            View item = Ui.findText(list, local.url());
            item.performClick();
            assertEquals(local.url(), EnvirmentConfig.getUrl());
            assertEquals(local.url(), ((android.widget.TextView) a.findViewById(R.id.tv_server_choose)).getText().toString());
            Ui.click(a, R.id.iv_login_pocily_check);
            type(a, R.id.login_et_phone, PHONE);
            type(a, R.id.et_password, PASSWORD);
            Ui.click(a, R.id.tv_login_btn);
            Ui.waitFor("the login at the chosen server", () -> local.last("POST", "/user/login") != null);
            // AppTest's own server recorded no login, which shows the calls now go to the chosen
            // server.
            assertNull(server.last("POST", "/user/login"));
        } finally {
            local.stop();
        }
    }

    @Test
    public void opensTheUserAgreementAndThePrivacyPolicy() {
        LoginActivity a = launch();
        // The policy line is a Spanned text with clickable spans. The first span opens the user
        // agreement and the second opens the privacy policy.
        android.text.Spanned text = (android.text.Spanned) a.tvloginpocily.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        links[0].onClick(a.tvloginpocily);
        braneto.com.sighome.sigguanjia.WebviewActivity agreement = Ui.launchNext(braneto.com.sighome.sigguanjia.WebviewActivity.class);
        assertEquals(EnvirmentConfig.getUserAgreementURL(), org.robolectric.Shadows.shadowOf((android.webkit.WebView) agreement.findViewById(R.id.dwv_webview)).getLastLoadedUrl());
        links[1].onClick(a.tvloginpocily);
        braneto.com.sighome.sigguanjia.WebviewActivity policy = Ui.launchNext(braneto.com.sighome.sigguanjia.WebviewActivity.class);
        assertEquals(EnvirmentConfig.getPocilyURL(), org.robolectric.Shadows.shadowOf((android.webkit.WebView) policy.findViewById(R.id.dwv_webview)).getLastLoadedUrl());
    }

    @Test
    public void anExpiredSessionReturnsToLogin() {
        login();
        // Clearing the server's tokens invalidates the saved session. The main screen's requests
        // are then refused, and the app returns to the login screen with the login state cleared.
        server.tokens().clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.waitFor("LoginActivity", () -> Ui.started(LoginActivity.class));
        assertTrue(!UserInfoManager.shareInst.isLogin());
    }

    @Test
    public void offersTheUpdateOnlyToAnOlderVersion() {
        // The stand-in's latest version is the manifest's, so the program's start finds nothing newer.
        openMain();
        // The check sends the version name from the manifest, and the server reports no newer
        // version, so no update dialog appears.
        Ui.waitFor("the check's answer", () -> ShadowToast.showedToast("暂时没有新版本哦!"));
        assertEquals("1.0.0", server.last("POST", "/app/deviceNoUserJumpUtil").json()
                .getAsJsonObject("param").get("version").getAsString());
        assertNull(Ui.dialog(AppUpdateDialog.class));

        // Lowers the installed version name to 0.9.0 so that a freshly started main screen
        // receives the update offer along with its release notes.
        PackageInfo app = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        app.versionName = "0.9.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.waitFor("the update dialog", () -> Ui.dialog(AppUpdateDialog.class) != null);
        assertNotNull(Ui.findText(Ui.dialog(AppUpdateDialog.class).getWindow().getDecorView(), "修复已知问题，优化使用体验"));
    }
}
