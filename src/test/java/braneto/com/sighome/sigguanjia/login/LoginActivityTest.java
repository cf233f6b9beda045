package braneto.com.sighome.sigguanjia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.SigApplication;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class LoginActivityTest extends AppTest {

    private LoginActivity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SigApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bootsIntoTheLoginForm() {
        LoginActivity a = launch();
        assertNotNull(a.loginEtPhone);
        assertNotNull(a.etPassword);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_login_btn).getVisibility());
        Ui.waitFor("platformGraying", () -> server.last("GET", "/pageGraying/platform") != null);
    }

    @Test
    public void logsInWithPasswordAndOpensTheTabs() {
        LoginActivity a = launch();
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
        type(a, R.id.login_et_phone, "1380000");
        Ui.click(a, R.id.tv_login_btn);
        assertEquals(a.getString(R.string.un_right_phone), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/user/login"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity a = launch();
        Ui.click(a, R.id.iv_login_pocily_check);
        type(a, R.id.login_et_phone, PHONE);
        type(a, R.id.et_password, "wrong-one");
        Ui.click(a, R.id.tv_login_btn);
        Ui.waitFor("the server's answer", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserInfoManager.shareInst.isLogin());
    }
}
