/*
 * Covers the three ways the lock screen opens a door. An empty room is checked through
 * verifyEmptyRoom and opened by a POST to /device/lock/open, and that open then shows in the
 * records. An occupied room first needs ConfirmActivity, whose result carries the renter's phone
 * and SMS code into the open request. A YD lock is opened by writing a command to a simulated GATT
 * service, with no request to the server. The tests read the server's /device/apart spec and edit
 * it where they need the app to see another state.
 */
package braneto.com.sighome.sigguanjia.equipment;

import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.equipment.activity.ConfirmActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentDetailActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.LockOpenRecordActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.UnlockingActivity;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/** Opening a room's door: remotely, after the renter's SMS code for an occupied room, or over Bluetooth for a YD lock. */
public class LockTest extends EquipmentPaths {

    @Test
    public void anEmptyRoomOpensRemotelyAndTheOpenIsInTheRecords() {
        UnlockingActivity lock = lockOf(2); // B栋·203, nobody living there
        assertEquals("在线", text(lock, R.id.tv_on_line));
        assertEquals("电量 15%", text(lock, R.id.tv_electricity));
        Ui.click(lock, R.id.iv_open);
        Ui.waitFor("the open", () -> "开锁成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The empty-room answer from verifyEmptyRoom for LK2003 lets the open go straight to
        // /device/lock/open with isLiving 0.
        assertEquals("LK2003", server.last("GET", "/lock/verifyEmptyRoom").query.get("deviceId"));
        JsonObject body = server.last("POST", "/device/lock/open").json();
        assertEquals("LK2003", body.get("deviceSn").getAsString());
        assertEquals(0, body.get("isLiving").getAsInt());
        Ui.click(lock, R.id.rl_base_right); // 开门记录
        LockOpenRecordActivity records = Ui.launchNext(LockOpenRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv_record);
        // The records list is checked once it holds this single open, which was requested for
        // LK2003.
        Ui.waitFor("the records", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("LK2003", server.last("GET", "/lock/openRecord").query.get("deviceId"));
        String name = UserInfoManager.shareInst.getName();
        JsonObject stored = server.spec("GET /bapp/api/v4/device/apart").getAsJsonArray("page").get(2).getAsJsonObject()
                .getAsJsonArray("openRecords").get(0).getAsJsonObject();
        // A JSON null name becomes Java null before comparing, so a user without a name still
        // matches.
        assertEquals(name, stored.get("name").isJsonNull() ? null : stored.get("name").getAsString());
        // The row shows the logged-in user's phone and the remote open's icon.
        android.view.View row = row(rv, 0);
        assertEquals("13800000001", ((android.widget.TextView) row.findViewById(R.id.tv_phone)).getText().toString());
        android.widget.ImageView icon = row.findViewById(R.id.iv_type);
        // getCreatedFromResId tells which drawable the icon was made from, here door_ly for a
        // remote open.
        assertEquals(R.drawable.door_ly, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anOccupiedRoomOpensWithTheRentersSmsCode() {
        UnlockingActivity lock = lockOf(0); // A栋·101, Li Lei lives there
        Ui.click(lock, R.id.iv_open);
        Ui.waitFor("the renter check", () -> Ui.started(ConfirmActivity.class));
        // The lock screen started ConfirmActivity for a result. The test builds that activity from
        // the same intent and later passes its result back with receiveResult, which is what joins
        // the two screens.
        Intent asked = Shadows.shadowOf(lock).getNextStartedActivityForResult().intent;
        ConfirmActivity confirm = org.robolectric.Robolectric.buildActivity(ConfirmActivity.class, asked).setup().get();
        ((EditText) confirm.findViewById(R.id.et_phone)).setText("13900000101");
        Ui.click(confirm, R.id.btn_number);
        Ui.waitFor("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.last("POST", "/lock/sendCode").json();
        assertEquals(1001, sent.get("apartId").getAsInt());
        assertEquals("LK1001", sent.get("deviceId").getAsString());
        // The code is taken from the server's sent codes, keyed by lock serial and renter phone,
        // so the test enters what the renter would have received.
        String code = server.smsCodes().get("lock:LK1001/13900000101");
        ((android.widget.TextView) confirm.findViewById(R.id.et_number)).setText(code);
        Ui.click(confirm, R.id.tv_confirm);
        assertTrue(confirm.isFinishing());
        Shadows.shadowOf(lock).receiveResult(asked, Shadows.shadowOf(confirm).getResultCode(), Shadows.shadowOf(confirm).getResultIntent());
        Ui.waitFor("the open", () -> "开锁成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject body = server.last("POST", "/device/lock/open").json();
        assertEquals(1, body.get("isLiving").getAsInt());
        assertEquals("13900000101", body.get("renterPhone").getAsString());
        // The open request carries isLiving 1 together with the renter's phone and the code from
        // ConfirmActivity's result.
        assertEquals(code, body.get("code").getAsString());
        // The records, newest first: this open, then the two seeded ones.
        Ui.click(lock, R.id.rl_base_right);
        RecyclerView rv = Ui.launchNext(LockOpenRecordActivity.class).findViewById(R.id.rv_record);
        Ui.waitFor("the records", () -> rv.getAdapter().getItemCount() == 3);
        // Row 0 is the new open; rows 1 and 2 are the seeded records, newest first, each time
        // shown as month/day and hour:minute.
        assertEquals("04/29 18:20", ((android.widget.TextView) row(rv, 1).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("04/02 10:05", ((android.widget.TextView) row(rv, 2).findViewById(R.id.tv_time)).getText().toString());
        android.widget.ImageView seededRemote = row(rv, 2).findViewById(R.id.iv_type);
        assertEquals(R.drawable.door_ly, Shadows.shadowOf(seededRemote.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lockRulesAndErrors() {
        // The renter's phone is required and must belong to the room; a wrong code is refused by the server on open;
        // an offline lock is refused with the server's message.
        UnlockingActivity lock = lockOf(0);
        Ui.click(lock, R.id.iv_open);
        Ui.waitFor("the renter check", () -> Ui.started(ConfirmActivity.class));
        Intent asked = Shadows.shadowOf(lock).getNextStartedActivityForResult().intent;
        ConfirmActivity confirm = org.robolectric.Robolectric.buildActivity(ConfirmActivity.class, asked).setup().get();
        // An empty phone is refused locally, and no sendCode request is made.
        Ui.click(confirm, R.id.btn_number);
        assertEquals("请输入租客手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/lock/sendCode"));
        ((EditText) confirm.findViewById(R.id.et_phone)).setText("13900000999");
        // A phone that is not the room's renter passes the local check but is refused by the
        // server.
        Ui.click(confirm, R.id.btn_number);
        Ui.waitFor("the refusal", () -> "该手机号不是本房间在住租客".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) confirm.findViewById(R.id.et_phone)).setText("13900000101");
        ((android.widget.TextView) confirm.findViewById(R.id.et_number)).setText("12345");
        // A five-digit code fails locally and ConfirmActivity stays open. A six-digit code passes
        // the local check and is refused only when the open reaches the server.
        Ui.click(confirm, R.id.tv_confirm);
        assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        ((android.widget.TextView) confirm.findViewById(R.id.et_number)).setText("000000");
        Ui.click(confirm, R.id.tv_confirm);
        Shadows.shadowOf(lock).receiveResult(asked, Shadows.shadowOf(confirm).getResultCode(), Shadows.shadowOf(confirm).getResultIntent());
        Ui.waitFor("the refusal", () -> "房间有在住租客，请先验证租客".equals(ShadowToast.getTextOfLatestToast()));

        // Editing the server's spec marks B栋·203's lock offline before a fresh lock screen reads
        // it.
        server.spec("GET /bapp/api/v4/device/apart").getAsJsonArray("page").get(2).getAsJsonObject()
                .getAsJsonObject("lock").addProperty("online", 0);
        UnlockingActivity offline = org.robolectric.Robolectric.buildActivity(UnlockingActivity.class,
                new Intent(lock, UnlockingActivity.class).putExtra("deviceSn", "LK2003").putExtra("apartId", 2203)).setup().get();
        Ui.waitFor("the lock's state", () -> "离线".equals(text(offline, R.id.tv_on_line)));
        Ui.click(offline, R.id.iv_open);
        Ui.waitFor("the refusal", () -> "门锁离线，请使用蓝牙开门".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The lock's service and its two characteristics use the 16-bit ids fff0 to fff2 on the
     * Bluetooth base UUID. CCCD is the standard descriptor 0x2902, which a client writes to turn
     * on notifications.
     */
    private static final UUID LOCK_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID LOCK_WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID LOCK_ANSWER = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Test
    public void aYdLockOpensOverBluetooth() {
        // A simulated YD lock at C0:11:22:33:44:55: a service with a command channel and an answer channel; it
        // answers an open command with [0x01, 0x00].
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Bluetooth permissions and an enabled adapter are set up first, so the app's scan and
        // connect calls are allowed.
        Shadows.shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("C0:11:22:33:44:55");
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(LOCK_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic answer = new BluetoothGattCharacteristic(LOCK_ANSWER,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        answer.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(LOCK_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(write);
        service.addCharacteristic(answer);
        // A one-element array lets the interceptor lambda hand back the GATT connection the app
        // opened.
        BluetoothGatt[] connection = new BluetoothGatt[1];
        // When the app connects to this device, the interceptor exposes the lock's service, allows
        // notifications on the answer characteristic, and reports the connection as established on
        // a later main-looper turn.
        Shadows.shadowOf(device).setGattConnectionInterceptor(gatt -> {
            connection[0] = gatt;
            ShadowBluetoothGatt lockSide = Shadows.shadowOf(gatt);
            lockSide.addDiscoverableService(service);
            lockSide.allowCharacteristicNotification(answer);
            new Handler(Looper.getMainLooper()).post(() ->
                    Shadows.shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        });

        UnlockingActivity lock = lockOf(1); // A栋·102, a YD-D3B lock
        Ui.waitFor("the lock set up", () -> "设备编号：YD-2002-S".equals(text(lock, R.id.deviceId)));
        Ui.idle(300);
        assertEquals("YD2002", server.last("GET", "/lock/getBlueToothLock").query.get("deviceSn"));
        Ui.click(lock, R.id.iv_open);
        // The command is read only after the app has connected and written to the command
        // characteristic.
        Ui.waitFor("the open command", () -> connection[0] != null && Shadows.shadowOf(connection[0]).getLatestWrittenBytes() != null);
        byte[] name = UserInfoManager.shareInst.getRealName().getBytes(StandardCharsets.UTF_8);
        byte[] command = Shadows.shadowOf(connection[0]).getLatestWrittenBytes();
        assertEquals(0x01, command[0]);
        assertEquals(3, command[1]); // the lock's device index
        // The third byte is the UTF-8 length of the user's real name, capped at 16. A name of six
        // CJK characters takes 18 bytes, so this byte reads 16.
        assertEquals(Math.min(name.length, 16), command[2]);
        // The lock opens and answers.
        Shadows.shadowOf(connection[0]).getGattCallback().onCharacteristicChanged(connection[0], answer, new byte[]{0x01, 0x00});
        Ui.waitFor("the open", () -> "开锁成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The YD open happens locally, so no /device/lock/open request is made.
        assertNull(server.last("POST", "/device/lock/open"));
        assertArrayEquals(new byte[]{0x01, 3}, new byte[]{command[0], command[1]});
    }
}
