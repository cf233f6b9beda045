package braneto.com.sighome.sigguanjia.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.BottomWarrantManagerDialog;
import braneto.com.sighome.sigguanjia.dialog.GrantSuccessDialog;
import braneto.com.sighome.sigguanjia.equipment.activity.BlueGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.OnceGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.UnlockingActivity;

/** Granting access to a lock from the lock screen's 授权 menu. */
public class GrantTest extends EquipmentPaths {

    private Dialog grantMenu(UnlockingActivity lock) {
        Ui.click(lock, R.id.tv_warrant);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof BottomWarrantManagerDialog);
        return menu;
    }

    @Test
    public void aSingleUsePasswordIsGrantedToAPerson() {
        Dialog menu = grantMenu(lockOf(0)); // A栋·101, a fingerprint lock: its menu offers fingerprints too
        assertNotNull(Ui.findText(menu.getWindow().getDecorView(), "指纹授权"));
        Ui.findText(menu.getWindow().getDecorView(), "单次密码授权").performClick();
        OnceGrantActivity once = Ui.launchNext(OnceGrantActivity.class);
        ((EditText) once.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) once.findViewById(R.id.ed_phone)).setText("13900000222");
        Ui.click(once, R.id.tv_confirm);
        Ui.waitFor("the grant", () -> ShadowDialog.getLatestDialog() instanceof GrantSuccessDialog);
        JsonObject body = server.last("POST", "/device/auth/add").json();
        assertEquals(7, body.get("authType").getAsInt());
        assertEquals("LK1001", body.get("deviceSn").getAsString());
        assertEquals("Zhou Min", body.getAsJsonObject("person").get("name").getAsString());
        assertEquals("13900000222", body.getAsJsonObject("person").get("phone").getAsString());
    }

    @Test
    public void grantRules() {
        // A Bluetooth key needs its validity; a YD lock offers no grants.
        Dialog menu = grantMenu(lockOf(0));
        Ui.findText(menu.getWindow().getDecorView(), "蓝牙钥匙授权").performClick();
        BlueGrantActivity blue = Ui.launchNext(BlueGrantActivity.class);
        Ui.click(blue, R.id.tv_confirm);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) blue.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) blue.findViewById(R.id.ed_phone)).setText("1390000");
        Ui.click(blue, R.id.tv_confirm);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) blue.findViewById(R.id.ed_phone)).setText("13900000222");
        Ui.click(blue, R.id.tv_confirm);
        assertEquals("请设置时效", ShadowToast.getTextOfLatestToast());
        Ui.click(blue, R.id.tv_end_time);
        assertEquals("请先选择生效时间", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/device/auth/add"));

        ShadowToast.reset();
        UnlockingActivity yd = lockOf(1);
        Ui.waitFor("the YD lock", () -> server.last("GET", "/lock/getBlueToothLock") != null);
        assertEquals(View.GONE, yd.findViewById(R.id.tv_warrant).getVisibility());
    }
}
