/*
 * Drives each grant type from the lock screen's 授权 menu through its form, then checks what reached
 * the test server and, for SIG locks, the simulated device. Every test opens the menu with
 * grantMenu, picks an option by its label, fills in the name and phone, and mostly sets a validity
 * with period before confirming. Grants that involve the lock itself finish only after
 * runLockService lets the SDK's started service talk to the SigLock registered through sigLock.
 * The server's /device/apart spec then shows whether each grant's record was kept, confirmed or
 * deleted. The last two tests cover an out-of-reach lock and the form's validation.
 */
package braneto.com.sighome.sigguanjia.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.BottomWarrantManagerDialog;
import braneto.com.sighome.sigguanjia.dialog.GrantSuccessDialog;
import braneto.com.sighome.sigguanjia.equipment.activity.BlueGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.FingerGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.FingerGrantBleActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.OnceGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.TimePeriodGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.UnlockingActivity;
import lockdevice.SigLock;

/** Granting access to a lock from the lock screen's 授权 menu. */
public class GrantTest extends EquipmentPaths {

    /**
     * Taps the lock screen's grant entry and asserts the newest dialog is the bottom grant menu.
     * Callers then find options by their visible label in the dialog's decor view, so renaming a
     * menu label breaks these tests.
     */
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
        // The single-use password form is confirmed with only a name and phone; no validity period
        // is set for this grant type.
        OnceGrantActivity once = Ui.launchNext(OnceGrantActivity.class);
        ((EditText) once.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) once.findViewById(R.id.ed_phone)).setText("13900000222");
        Ui.click(once, R.id.tv_confirm);
        // The success dialog is the sign the grant is done, so the POST to /device/auth/add has
        // been made before its body is read.
        Ui.waitFor("the grant", () -> ShadowDialog.getLatestDialog() instanceof GrantSuccessDialog);
        JsonObject body = server.last("POST", "/device/auth/add").json();
        // The single-use password is posted with authType 7 for LK1001, the lock of A栋·101, and
        // the person's name and phone are sent as typed.
        assertEquals(7, body.get("authType").getAsInt());
        assertEquals("LK1001", body.get("deviceSn").getAsString());
        assertEquals("Zhou Min", body.getAsJsonObject("person").get("name").getAsString());
        assertEquals("13900000222", body.getAsJsonObject("person").get("phone").getAsString());
    }

    @Test
    public void aBluetoothKeyIsGrantedForTheDatesPickedOnTheWheels() {
        UnlockingActivity lock = lockOf(0);
        Ui.findText(grantMenu(lock).getWindow().getDecorView(), "蓝牙钥匙授权").performClick();
        BlueGrantActivity blue = Ui.launchNext(BlueGrantActivity.class);
        ((EditText) blue.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) blue.findViewById(R.id.ed_phone)).setText("13900000222");
        // period fills in the start and end; the test reads both back from the text views instead
        // of fixing them, so it does not depend on the day it runs.
        period(blue);
        String start = text(blue, R.id.tv_start_time);
        String end = text(blue, R.id.tv_end_time);
        // The end's first four characters must be the start's year plus one. A start that begins
        // with year N gives an end that begins with N+1.
        assertEquals(Integer.parseInt(start.substring(0, 4)) + 1, Integer.parseInt(end.substring(0, 4)));
        Ui.click(blue, R.id.tv_confirm);
        Ui.waitFor("the grant", () -> ShadowDialog.getLatestDialog() instanceof GrantSuccessDialog);
        JsonObject body = server.last("POST", "/device/auth/add").json();
        // The Bluetooth key is posted with authType 4. Its startTime and endTime must equal the
        // displayed strings exactly, so any reformatting between the screen and the request fails
        // here.
        assertEquals(4, body.get("authType").getAsInt());
        assertEquals("LK1001", body.get("deviceSn").getAsString());
        assertEquals("13900000222", body.getAsJsonObject("person").get("phone").getAsString());
        assertEquals(start, body.get("startTime").getAsString());
        assertEquals(end, body.get("endTime").getAsString());
        // Dismissing the success dialog closes the grant form but leaves open the lock screen that
        // showed the menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dismiss).performClick();
        assertTrue(blue.isFinishing()); // back on the lock screen
        assertFalse(lock.isFinishing());
    }

    @Test
    public void aTimeLimitedPasswordIsWrittenToASigLock() {
        UnlockingActivity lock = lockOf(2); // B栋·203, a SIG 7X lock
        // The simulated SIG lock is registered by address and serial before the grant starts, so
        // the SDK's service can reach it once it runs.
        SigLock device = sigLock("AA:BB:CC:DD:EE:03", "LK2003");
        Ui.findText(grantMenu(lock).getWindow().getDecorView(), "时效密码授权").performClick();
        TimePeriodGrantActivity grant = Ui.launchNext(TimePeriodGrantActivity.class);
        ((EditText) grant.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) grant.findViewById(R.id.ed_phone)).setText("13900000222");
        ((EditText) grant.findViewById(R.id.ed_password)).setText("246810");
        period(grant);
        Ui.click(grant, R.id.tv_confirm);
        // The service is run only after it has been started and the app has called getCodeId4Ble,
        // so the server already knows the password before the lock is driven.
        Ui.waitFor("the lock's turn", () -> Shadows.shadowOf(grant.getApplication()).peekNextStartedService() != null
                && server.last("GET", "/auth/getCodeId4Ble") != null);
        runLockService();
        Ui.waitFor("the grant", () -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        // The password and the form's end time reach the server as getCodeId4Ble query parameters.
        assertEquals("246810", server.last("GET", "/auth/getCodeId4Ble").query.get("digitalCode"));
        assertEquals(text(grant, R.id.tv_end_time), server.last("GET", "/auth/getCodeId4Ble").query.get("endTime"));
        // The first argument is the failure message, the text of the last 0x69 message the lock
        // received; that text must contain the typed password.
        assertTrue(device.last(0x69).text(), device.last(0x69).text().contains("246810"));
        // Page index 2 is B栋·203. Its lock's first auth is the record created for this password.
        JsonObject stored = server.spec("GET /bapp/api/v4/device/apart").getAsJsonArray("page").get(2).getAsJsonObject()
                .getAsJsonObject("lock").getAsJsonArray("auths").get(0).getAsJsonObject();
        // After the lock takes the password, the app reports back through digCodeNotify with that
        // record's id, and the server marks the record confirmed.
        assertEquals(stored.get("id").getAsString(), server.last("GET", "/auth/digCodeNotify").query.get("recordId"));
        assertTrue(stored.get("confirmed").getAsBoolean());
        assertTrue(grant.isFinishing());
    }

    @Test
    public void aFingerprintIsEnrolledOnTheLock() {
        UnlockingActivity lock = lockOf(0); // A栋·101, a SIG 7S fingerprint lock
        SigLock device = sigLock("AA:BB:CC:DD:EE:01", "LK1001");
        Ui.findText(grantMenu(lock).getWindow().getDecorView(), "指纹授权").performClick();
        FingerGrantActivity finger = Ui.launchNext(FingerGrantActivity.class);
        ((EditText) finger.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) finger.findViewById(R.id.ed_phone)).setText("13900000222");
        period(finger);
        Ui.click(finger, R.id.tv_confirm);
        FingerGrantBleActivity ble = Ui.launchNext(FingerGrantBleActivity.class);
        // Both /device/auth/add calls must be made before the lock service runs. The user number
        // written to the lock comes from the person's record.
        Ui.waitFor("the lock's turn", () -> Shadows.shadowOf(ble.getApplication()).peekNextStartedService() != null
                && server.requests().stream().filter(r -> r.path.endsWith("/device/auth/add")).count() == 2);
        runLockService();
        Ui.waitFor("the grant", () -> ShadowDialog.getLatestDialog() instanceof GrantSuccessDialog);
        java.util.List<JsonObject> adds = new java.util.ArrayList<>();
        server.requests().stream().filter(r -> r.path.endsWith("/device/auth/add")).forEach(r -> adds.add(r.json()));
        assertEquals(4, adds.get(0).get("authType").getAsInt()); // the person, then the fingerprint
        assertEquals(2, adds.get(1).get("authType").getAsInt());
        // The fingerprint's name sent to the server is the person's phone number, not their name.
        assertEquals("13900000222", adds.get(1).getAsJsonObject("person").getAsJsonObject("fingerInfo").get("fingerName").getAsString());
        JsonObject person = server.spec("GET /bapp/api/v4/device/apart").getAsJsonArray("page").get(0).getAsJsonObject()
                .getAsJsonObject("lock").getAsJsonArray("auths").get(0).getAsJsonObject();
        // plain is the payload of the last 0x6B message. Its first four bytes are read big-endian
        // by ByteBuffer, so a record id of 12 must arrive as 00 00 00 0C.
        byte[] enrolled = device.last(0x6B).plain;
        assertEquals(Integer.parseInt(person.get("id").getAsString()),
                java.nio.ByteBuffer.wrap(enrolled, 0, 4).getInt()); // the person's user number on the lock
        assertEquals(2, enrolled[7]); // the fingerprint's slot: its grant's authId
    }

    @Test
    public void aGrantTheLockCannotTakeIsDropped() {
        // The lock is out of reach: the SDK gives up, the time-limited password's record is deleted, and so is the
        // fingerprint's grant.
        UnlockingActivity lock = lockOf(2);
        sigLock("AA:BB:CC:DD:EE:03", "LK2003").away = true;
        Ui.findText(grantMenu(lock).getWindow().getDecorView(), "时效密码授权").performClick();
        TimePeriodGrantActivity grant = Ui.launchNext(TimePeriodGrantActivity.class);
        ((EditText) grant.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) grant.findViewById(R.id.ed_phone)).setText("13900000222");
        // tv_random supplies the password, so the later check reads the generated value back from
        // ed_password instead of comparing it with a typed one.
        Ui.click(grant, R.id.tv_random);
        period(grant);
        Ui.click(grant, R.id.tv_confirm);
        Ui.waitFor("the lock's turn", () -> server.last("GET", "/auth/getCodeId4Ble") != null);
        // Lock time runs until the app asks the server through bleDigitalCodeDel to delete the
        // password.
        untilLockAnswers(() -> server.last("GET", "/auth/bleDigitalCodeDel") != null);
        Ui.waitFor("the message", () -> "操作超时，未发现设备".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text(grant, R.id.ed_password), server.last("GET", "/auth/getCodeId4Ble").query.get("digitalCode"));
        // B栋·203's auth list is empty again, so the password's record did not survive the failure.
        assertEquals(0, server.spec("GET /bapp/api/v4/device/apart").getAsJsonArray("page").get(2).getAsJsonObject()
                .getAsJsonObject("lock").getAsJsonArray("auths").size());

        UnlockingActivity fingerLock = lockOf(0);
        sigLock("AA:BB:CC:DD:EE:01", "LK1001").away = true;
        Ui.findText(grantMenu(fingerLock).getWindow().getDecorView(), "指纹授权").performClick();
        FingerGrantActivity finger = Ui.launchNext(FingerGrantActivity.class);
        ((EditText) finger.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) finger.findViewById(R.id.ed_phone)).setText("13900000222");
        period(finger);
        Ui.click(finger, R.id.tv_confirm);
        FingerGrantBleActivity ble = Ui.launchNext(FingerGrantBleActivity.class);
        Ui.waitFor("the lock's turn", () -> server.requests().stream().filter(r -> r.path.endsWith("/device/auth/add")).count() == 2);
        // The first DELETE request of any path is taken as the removal of the fingerprint grant.
        untilLockAnswers(() -> server.requests().stream().anyMatch(r -> r.method.equals("DELETE")));
        assertEquals("操作超时，未发现设备", text(ble, R.id.tip));
        // The BLE screen stays open, shows the timeout in its tip and shows the again button for
        // another try.
        assertEquals(View.VISIBLE, ble.findViewById(R.id.again).getVisibility());
        Ui.waitFor("the grant deleted", () -> server.spec("GET /bapp/api/v4/device/apart").getAsJsonArray("page").get(0)
                .getAsJsonObject().getAsJsonObject("lock").getAsJsonArray("auths").size() == 1); // the person stays
    }

    /** Lets the SDK's service run, 4 s of lock time at a go, until the condition holds. */
    private void untilLockAnswers(java.util.function.BooleanSupplier done) {
        // runLockService runs before each check, so the service gets at least one turn even when
        // the condition already holds.
        Ui.waitFor("the lock's answer", () -> {
            runLockService();
            return done.getAsBoolean();
        });
    }

    @Test
    public void grantRules() {
        // A Bluetooth key needs its validity; a YD lock offers no grants.
        Dialog menu = grantMenu(lockOf(0));
        Ui.findText(menu.getWindow().getDecorView(), "蓝牙钥匙授权").performClick();
        BlueGrantActivity blue = Ui.launchNext(BlueGrantActivity.class);
        Ui.click(blue, R.id.tv_confirm);
        // Each confirm checks the fields in order: name, then phone, then validity. The first
        // failure shows its toast and stops there.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) blue.findViewById(R.id.ed_name)).setText("Zhou Min");
        ((EditText) blue.findViewById(R.id.ed_phone)).setText("1390000");
        Ui.click(blue, R.id.tv_confirm);
        // With the name now valid, a seven-digit number is refused as a phone.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) blue.findViewById(R.id.ed_phone)).setText("13900000222");
        Ui.click(blue, R.id.tv_confirm);
        assertEquals("请设置时效", ShadowToast.getTextOfLatestToast());
        // Picking an end time before any start time is refused with its own toast.
        Ui.click(blue, R.id.tv_end_time);
        assertEquals("请先选择生效时间", ShadowToast.getTextOfLatestToast());
        // None of the refused confirms reached the server.
        assertNull(server.last("POST", "/device/auth/add"));

        ShadowToast.reset();
        UnlockingActivity yd = lockOf(1);
        // The YD lock's details come from getBlueToothLock. Once that call is made, the grant
        // entry is hidden.
        Ui.waitFor("the YD lock", () -> server.last("GET", "/lock/getBlueToothLock") != null);
        assertEquals(View.GONE, yd.findViewById(R.id.tv_warrant).getVisibility());
    }
}
