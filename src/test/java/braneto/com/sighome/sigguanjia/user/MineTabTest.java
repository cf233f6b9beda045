/*
 * Exercises the mine tab of MainActivity and the screens it opens: the notice list, the web page
 * built from the login token, settings, the password change, about and logout. Most tests start
 * from openMine(), which opens the main screen through AppTest, switches tabs and waits for the
 * current login's profile. Checks read view text, the requests AppTest's server recorded, and
 * UserInfoManager.shareInst, the shared session holder whose login state the password change and
 * logout clear.
 */
package braneto.com.sighome.sigguanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AnyuanH5Activity;
import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.login.LoginActivity;
import braneto.com.sighome.sigguanjia.message.activity.PublishMessageActivity;
import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;
import braneto.com.sighome.sigguanjia.user.activity.AboutUsActivity;
import braneto.com.sighome.sigguanjia.user.activity.ChangePasswordActivity;
import braneto.com.sighome.sigguanjia.user.activity.SettingActivity;
import braneto.com.sighome.sigguanjia.utils.SHA256Util;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/** The mine tab of MainActivity: profile and latest notice, the notice list, the Anyuan page and the settings. */
public class MineTabTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * All three wait conditions are needed: a sent profile request alone does not mean its answer
     * has reached both the store and the views.
     */
    private MainActivity openMine() {
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_mine);
        // The profile of an earlier login stays stored until this one's arrives.
        Ui.waitFor("the profile", () -> server.last("GET", "/user/info") != null && "Wang Fang".equals(UserInfoManager.shareInst.getName())
                && "12".equals(text(main, R.id.main_look)));
        return main;
    }

    @Test
    public void showsTheProfileAndTheLatestNoticeThenTheNoticeList() {
        MainActivity main = openMine();
        assertEquals("5", text(main, R.id.main_rent));
        assertEquals("18", text(main, R.id.main_month));
        assertEquals("Store manager", text(main, R.id.tv_role_name));
        assertEquals(PHONE, text(main, R.id.main_phone));
        // The notice loads separately from the profile, so it gets its own wait.
        Ui.waitFor("the latest notice", () -> "Water off on Friday".equals(text(main, R.id.tv_notice_title)));

        Ui.click(main, R.id.ll_lb);
        PublishMessageActivity notices = Ui.launchNext(PublishMessageActivity.class);
        androidx.recyclerview.widget.RecyclerView list = notices.findViewById(R.id.messageRecyclerView);
        // Position 2 is the third and last notice; findViewHolderForAdapterPosition returns null
        // for rows not laid out, so the check relies on all three rows being on screen.
        Ui.waitFor("the notices", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("Fire drill", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title_public)).getText().toString());
    }

    @Test
    public void opensTheAnyuanPageWithTheLoginToken() {
        MainActivity main = openMine();
        Ui.click(main, R.id.ll_anyuan);
        AnyuanH5Activity page = Ui.launchNext(AnyuanH5Activity.class);
        String url = Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.dwv_webview)).getLastLoadedUrl();
        // The page URL is the environment's base URL plus a fixed path with isMobile=1 and the
        // current token, so it follows both EnvirmentConfig and the login.
        assertEquals(EnvirmentConfig.getUrl() + "/jj_apartment/anyuan/?isMobile=1&token=" + UserInfoManager.shareInst.getToken(), url);
    }

    @Test
    public void changesThePasswordAndLogsInAgain() {
        MainActivity main = openMine();
        Ui.click(main, R.id.ll_setting);
        SettingActivity settings = Ui.launchNext(SettingActivity.class);
        Ui.click(settings, R.id.ll_change_pass);
        ChangePasswordActivity change = Ui.launchNext(ChangePasswordActivity.class);
        type(change, R.id.et_old_password, PASSWORD);
        type(change, R.id.et_new_password, "newpass99");
        type(change, R.id.et_confirm_password, "newpass99");
        Ui.click(change, R.id.tv_change_password_submit);
        Ui.waitFor("the login screen", () -> Ui.started(LoginActivity.class));
        JsonObject body = server.last("PUT", "/user/updatePwd").json();
        // The app sends the SHA-256 of the new password, not the password itself, computed here
        // with the same SHA256Util.
        assertEquals(SHA256Util.getSHA256String("newpass99"), body.get("newPassword").getAsString());
        // A successful change ends the session: the user is logged out, the main screen is
        // finishing and the login screen has started.
        assertFalse(UserInfoManager.shareInst.isLogin());
        assertTrue(main.isFinishing());
        // The server took the new password.
        assertEquals(SHA256Util.getSHA256String("newpass99"), server.users().get(0).getAsJsonObject().get("passwordSha256").getAsString());
    }

    @Test
    public void aWrongOldPasswordOrABadNewOneIsRefused() {
        // Opens the change-password screen directly rather than through settings; openMain still
        // sets up the login.
        openMain();
        ChangePasswordActivity change = org.robolectric.Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.et_old_password, PASSWORD);
        type(change, R.id.et_new_password, "newpass99");
        type(change, R.id.et_confirm_password, "newpass98");
        Ui.click(change, R.id.tv_change_password_submit);
        // The mismatch check runs on the client before any request, as the null below shows.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_password, "abc");
        Ui.click(change, R.id.tv_change_password_submit);
        // The new password abc (3 characters) is both short and unequal to newpass98, yet the
        // length message shows, so the length check runs before the match check.
        assertEquals("新密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("PUT", "/user/updatePwd"));

        type(change, R.id.et_old_password, "not-mine");
        type(change, R.id.et_new_password, "newpass99");
        type(change, R.id.et_confirm_password, "newpass99");
        Ui.click(change, R.id.tv_change_password_submit);
        // A wrong old password passes the client checks and is refused by the server, and the
        // session stays logged in.
        Ui.waitFor("the server's refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserInfoManager.shareInst.isLogin());
    }

    @Test
    public void aboutUsShowsTheVersionAndLogoutGoesBackToLogin() {
        MainActivity main = openMine();
        Ui.click(main, R.id.ll_setting);
        SettingActivity settings = Ui.launchNext(SettingActivity.class);
        Ui.click(settings, R.id.ll_about_us);
        AboutUsActivity about = Ui.launchNext(AboutUsActivity.class);
        // Only the prefix is checked, so the version number itself can change.
        assertTrue(text(about, R.id.tv_about_version).startsWith("版本号 V"));

        // Logout is clicked on the settings screen still held after about-us was opened over it.
        Ui.click(settings, R.id.tv_logout);
        Ui.waitFor("the login screen", () -> Ui.started(LoginActivity.class));
        assertFalse(UserInfoManager.shareInst.isLogin());
        assertTrue(main.isFinishing());
    }
}
