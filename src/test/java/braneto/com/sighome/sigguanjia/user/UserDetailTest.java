/*
 * Covers the user-detail screen opened from the mine tab: avatar from the camera, nickname edit,
 * and the two-step phone change with an image captcha and an SMS code. openDetail() reaches the
 * screen through the main activity and waits for the current profile. Child screens are followed
 * with Ui.launchNext, and their results are handed back with returnResult. Assertions compare
 * recorded server requests with UserInfoManager.shareInst and the text on the detail screen.
 */
package braneto.com.sighome.sigguanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.user.activity.EditNickActivity;
import braneto.com.sighome.sigguanjia.user.activity.EditPhone1Activity;
import braneto.com.sighome.sigguanjia.user.activity.EditPhone2Activity;
import braneto.com.sighome.sigguanjia.user.activity.UserDetailActivity;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/** The user's own details, opened from the mine tab: avatar, nickname and phone number. */
public class UserDetailTest extends AppTest {
    /**
     * A number different from the logged-in PHONE, so the same-number check does not fire for it.
     */
    private static final String NEW_PHONE = "13900000002";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The two asserts show that the detail screen starts from the loaded profile, which later
     * checks compare against.
     */
    private UserDetailActivity openDetail() {
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_mine);
        // The profile of an earlier login stays stored until this one's arrives.
        Ui.waitFor("the profile", () -> server.last("GET", "/user/info") != null && "Wang Fang".equals(UserInfoManager.shareInst.getName()));
        Ui.click(main, R.id.tv_edit);
        UserDetailActivity detail = Ui.launchNext(UserDetailActivity.class);
        assertEquals("Wang Fang", text(detail, R.id.userNickname));
        assertEquals("Store manager", text(detail, R.id.userPosition));
        return detail;
    }

    /** Hands the screen the result of the screen it started for a result. */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity s = Shadows.shadowOf(from);
        // Passes the child's launching intent, result code and result Intent to the screen given
        // as to.
        Shadows.shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    @Test
    public void takesAPhotoAndSavesItAsTheAvatar() throws Exception {
        UserDetailActivity detail = openDetail();
        // Camera permission is granted before the choice dialog is used.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ui.click(detail, R.id.ll_head);
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_photo).performClick();
        // The capture intent is only read, never run; the test plays the camera by writing the
        // file itself.
        Intent camera = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its shot where it was asked to: the picker's folder, under the name in the Uri.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The folder is getExternalCacheDir when one exists and getCacheDir otherwise, with the
        // shot placed in its images subfolder.
        File base = detail.getExternalCacheDir() != null ? detail.getExternalCacheDir() : detail.getCacheDir();
        File shot = new File(new File(base, "images"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A 64 by 48 bitmap compressed as JPEG at quality 90 gives the app a readable image
            // file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data: the app finds the photo at the output Uri it chose, not in the
        // result.
        Shadows.shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);

        Ui.waitFor("the avatar saved", () -> server.last("PUT", "/api/v4/user") != null);
        // The upload is multipart, recognised by the fileName part header in its body.
        assertTrue(server.last("POST", "/user/avatar/upload").body.contains("name=\"fileName\""));
        String avatar = server.last("PUT", "/api/v4/user").json().get("avatar").getAsString();
        assertTrue(avatar.endsWith(".jpg"));
        Ui.waitFor("the stored avatar", () -> avatar.equals(UserInfoManager.shareInst.getAvatar()));
        // The shot file no longer exists once the avatar has been saved.
        assertTrue(!shot.exists());
    }

    @Test
    public void changesTheNickname() {
        UserDetailActivity detail = openDetail();
        Ui.click(detail, R.id.ll_nick);
        EditNickActivity nick = Ui.launchNext(EditNickActivity.class);
        assertEquals("Wang Fang", text(nick, R.id.nick_et_name));
        // An empty name is refused on the client, and no PUT is sent.
        type(nick, R.id.nick_et_name, "");
        Ui.click(nick, R.id.tv_submit);
        assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("PUT", "/api/v4/user"));

        type(nick, R.id.nick_et_name, "Fang Wang");
        Ui.click(nick, R.id.tv_submit);
        // The nickname screen finishes after the save; handing its result back is what updates the
        // detail screen.
        Ui.waitFor("the saved name", nick::isFinishing);
        assertEquals("Fang Wang", server.last("PUT", "/api/v4/user").json().get("name").getAsString());
        returnResult(nick, detail);
        assertEquals("Fang Wang", text(detail, R.id.userNickname));
        assertEquals("Fang Wang", UserInfoManager.shareInst.getName());
    }

    /** Asks for an SMS code for the number typed, answering the image captcha the server drew. */
    private void askForCode(EditPhone2Activity step2) {
        // Ui.lastCaptcha reads the server's last drawn captcha, so the answer is typed only after
        // the image has loaded.
        Ui.click(step2, R.id.userNewCode);
        Dialog d = Ui.dialog(braneto.com.sighome.sigguanjia.dialog.CaptchaDialog.class);
        Ui.waitFor("the captcha image", () -> Ui.find(d.getWindow().getDecorView(), android.widget.ImageView.class).getDrawable() != null);
        Ui.find(d.getWindow().getDecorView(), EditText.class).setText(Ui.lastCaptcha(server));
        Ui.findText(d.getWindow().getDecorView(), "确定").performClick();
        Ui.waitFor("the code sent", () -> "验证码已成功发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changesThePhoneNumberWithAnSmsCode() {
        UserDetailActivity detail = openDetail();
        Ui.click(detail, R.id.ll_phone);
        EditPhone1Activity step1 = Ui.launchNext(EditPhone1Activity.class);
        assertEquals(PHONE, text(step1, R.id.userPhone));
        Ui.click(step1, R.id.tv_ok);
        EditPhone2Activity step2 = Ui.launchNext(EditPhone2Activity.class);
        type(step2, R.id.newPhone, NEW_PHONE);
        askForCode(step2);
        assertEquals("4", server.last("GET", "/login/getCode").query.get("type"));
        // The SMS code is taken from the server's record of codes sent to NEW_PHONE.
        type(step2, R.id.newCode, server.smsCodes().get(NEW_PHONE));
        Ui.click(step2, R.id.tv_ok);
        Ui.waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(NEW_PHONE, server.last("PUT", "/user/updatePhone").json().get("phone").getAsString());
        assertEquals(NEW_PHONE, UserInfoManager.shareInst.getPhone());
        // Both steps finish, and the detail screen shows the new number without any result
        // hand-off, unlike the nickname flow.
        assertTrue(step1.isFinishing() && step2.isFinishing());
        assertEquals(NEW_PHONE, text(detail, R.id.userPhone));
    }

    @Test
    public void theSameNumberOrAWrongCodeIsRefused() {
        UserDetailActivity detail = openDetail();
        Ui.click(detail, R.id.ll_phone);
        Ui.click(Ui.launchNext(EditPhone1Activity.class), R.id.tv_ok);
        EditPhone2Activity step2 = Ui.launchNext(EditPhone2Activity.class);
        // The same number is refused when a code is asked for, and the 7-digit 1390000 is refused
        // on submit; neither reaches the code endpoint.
        type(step2, R.id.newPhone, PHONE);
        Ui.click(step2, R.id.userNewCode);
        assertEquals("新手机号与原手机号一致", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.newPhone, "1390000");
        Ui.click(step2, R.id.tv_ok);
        assertEquals("新手机号输入有误", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("GET", "/login/getCode"));

        type(step2, R.id.newPhone, NEW_PHONE);
        askForCode(step2);
        // Always types a code other than the one sent: if the server sent 000000 it types 111111,
        // otherwise 000000.
        type(step2, R.id.newCode, "000000".equals(server.smsCodes().get(NEW_PHONE)) ? "111111" : "000000");
        Ui.click(step2, R.id.tv_ok);
        // A refusal shows the server's message; the screen stays open with the old number kept.
        Ui.waitFor("the server's refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PHONE, UserInfoManager.shareInst.getPhone());
        assertTrue(!step2.isFinishing());
    }
}
