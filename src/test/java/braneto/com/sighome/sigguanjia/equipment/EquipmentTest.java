/*
 * Robolectric tests drive the device management screens against the stub server, reaching them
 * through the EquipmentPaths helpers deviceList and room. They cover the room list and its
 * device-type filter, a room's devices, and binding a meter by a scanned or typed number. They
 * also cover a bind the server refuses, unbinding with the list reloading, and manual readings
 * with their rules and a month's history. Screens started for a result, such as the scanner and
 * the typing screen, are built by the test from the recorded start intents. Their results are
 * passed back up the chain with receiveResult. Each dialog is fetched with
 * ShadowDialog.getLatestDialog right after the tap that opens it.
 */
package braneto.com.sighome.sigguanjia.equipment;

import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.TransformersLayout;
import braneto.com.sighome.sigguanjia.equipment.activity.BindEquipmentActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.ElecEquipmentListActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentDetailActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentListActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.WaterEquipmentListActivity;
import braneto.com.sighome.sigguanjia.zxing.android.CaptureActivity;

/** Device management from the workbench: the room list, a room's devices, binding, unbinding and meter readings. */
public class EquipmentTest extends EquipmentPaths {

    @Test
    public void theDeviceListShowsTheShopsRoomsAndFiltersByDeviceType() {
        EquipmentListActivity list = deviceList();
        // The list asks for the rooms of shop 1.
        assertEquals("1", server.last("GET", "/device/apart").query.get("villageId"));
        assertEquals("B栋·203", ((TextView) row(list.findViewById(R.id.rv_list), 2).findViewById(R.id.tv_name)).getText().toString());
        // 设备类型 -> 智能水表: only the room with a water meter is left.
        Ui.click(list, R.id.tv_type);
        // The type filter opens a PopupWindow, which is read from the application's shadow rather
        // than from the activity's views.
        android.widget.PopupWindow pop = Shadows.shadowOf(list.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView options = pop.getContentView().findViewById(R.id.rv_top);
        // Row 3 of the options is 智能水表; the request then carries deviceType 12 and the list
        // narrows to one room.
        row(options, 3).performClick();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        Ui.waitFor("the water-meter rooms", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("12", server.last("GET", "/device/apart").query.get("deviceType"));
        assertEquals("智能水表", text(list, R.id.tv_type));
        // Choosing an option also closes the popup.
        assertFalse(pop.isShowing());
    }

    @Test
    public void aRoomShowsItsDevicesAndBindsAScannedMeter() {
        EquipmentDetailActivity detail = room(deviceList(), 2); // B栋·203: a lock only
        assertEquals("B栋·203", text(detail, R.id.room_name));
        assertEquals("在线", text(detail, R.id.lock_online_status));
        assertEquals("15%", text(detail, R.id.lock_data));
        // With no water meter bound, the room offers its bind button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_bind_water).getVisibility());
        // Camera permission is granted first, so the tap records the scanner start that the next
        // line reads.
        Shadows.shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Ui.click(detail, R.id.tv_bind_water);
        Intent scan = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's answer is faked as an OK result whose codedContent extra holds the number.
        Shadows.shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "WM2088"));
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("WM2088", ((TextView) dialogView(bind, R.id.tv_sn_before)).getText().toString());
        assertEquals("智能水表绑定", ((TextView) dialogView(bind, R.id.tv_title_before)).getText().toString());
        dialogView(bind, R.id.tv_ok_before).performClick();
        Ui.waitFor("the success panel", () -> dialogView(bind, R.id.rl_bind_success).getVisibility() == View.VISIBLE);
        // Runs the delayed step that closes the dialog after its success panel, which the
        // isShowing check below depends on.
        later(1600);
        Ui.waitFor("the water meter shown", () -> detail.findViewById(R.id.tv_bind_water).getVisibility() == View.GONE);
        JsonObject body = server.last("POST", "/device/bind").json();
        // 2203 is the id of the room at row 2 (B栋·203).
        assertEquals(2203, body.get("apartId").getAsInt());
        assertEquals("WM2088", body.get("deviceSn").getAsString());
        assertFalse(bind.isShowing());
        assertEquals("在线", text(detail, R.id.water_online_status));
        // The bound meter's own reading, with its time.
        Ui.waitFor("the meter's time", () -> "上次更新时间 2024-05-01 08:00:00".equals(text(detail, R.id.tv_water_time)));
        // The reading now comes from the bound meter, shown with four decimals.
        assertEquals("3.0000", text(detail, R.id.tv_water_num));
    }

    @Test
    public void aRoomWhoseDetailsFailOffersNoButtonToTap() {
        // The readings come, the room's details fail: the meters' buttons stay hidden with their groups, and no 绑定.
        server.on("GET /bapp/api/v4/device/apart/{apartId}", (req, vars) -> stubserver.StubServer.error(500, "服务异常"));
        row(deviceList().findViewById(R.id.rv_list), 0).performClick(); // A栋·101: lock, water and electricity meters
        EquipmentDetailActivity detail = Ui.launchNext(EquipmentDetailActivity.class);
        // Waiting for the request to room 1001 makes sure the failure has been answered before
        // visibility is checked.
        Ui.waitFor("the readings and the failed details", () -> server.last("GET", "/device/apart/1001") != null
                && "抄表".equals(text(detail, R.id.tv_water_get_num)) && "抄表".equals(text(detail, R.id.tv_elec_get_num)));
        Ui.idle(200);
        for (int id : new int[]{R.id.tv_water_get_num, R.id.tv_elec_get_num, R.id.water_more, R.id.ele_more, R.id.lock_more,
                R.id.tv_bind_lock, R.id.tv_bind_water, R.id.tv_bind_ele}) {
            // isShown is false also when a parent group is hidden; the message names the view's
            // resource entry when an assertion fails.
            assertFalse(detail.getResources().getResourceEntryName(id), detail.findViewById(id).isShown());
        }
    }

    @Test
    public void aNumberThatCannotBeScannedIsTypedOnTheScanScreen() {
        EquipmentDetailActivity detail = room(deviceList(), 2);
        Shadows.shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Ui.click(detail, R.id.tv_bind_ele);
        Intent scanIntent = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        // The scanner is built from the recorded intent, because the started activity is not run
        // on its own.
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        Ui.findText(scan.getWindow().getDecorView(), "手动输入设备号").performClick();
        Intent typeIntent = Shadows.shadowOf(scan).getNextStartedActivityForResult().intent;
        BindEquipmentActivity typing = Robolectric.buildActivity(BindEquipmentActivity.class, typeIntent).setup().get();
        Ui.click(typing, R.id.tv_bind);
        // A bind with an empty number is refused with a toast, and the typing screen stays open.
        assertEquals("请按提示输入设备号！", ShadowToast.getTextOfLatestToast());
        assertFalse(typing.isFinishing());
        ((EditText) typing.findViewById(R.id.et_device_sn)).setText("EM2088");
        Ui.click(typing, R.id.tv_bind);
        assertTrue(typing.isFinishing());
        // The typed number travels back in two hops: typing screen to scanner, then scanner to
        // room, each using the shadow's recorded code and intent.
        Shadows.shadowOf(scan).receiveResult(typeIntent, Shadows.shadowOf(typing).getResultCode(), Shadows.shadowOf(typing).getResultIntent());
        assertTrue(scan.isFinishing());
        Shadows.shadowOf(detail).receiveResult(scanIntent, Shadows.shadowOf(scan).getResultCode(), Shadows.shadowOf(scan).getResultIntent());
        Dialog bind = ShadowDialog.getLatestDialog();
        dialogView(bind, R.id.tv_ok_before).performClick();
        Ui.waitFor("the success panel", () -> dialogView(bind, R.id.rl_bind_success).getVisibility() == View.VISIBLE);
        later(1600);
        Ui.waitFor("the electricity meter shown", () -> detail.findViewById(R.id.tv_bind_ele).getVisibility() == View.GONE);
        assertEquals("EM2088", server.last("POST", "/device/bind").json().get("deviceSn").getAsString());
    }

    @Test
    public void aBindTheServerRefusesShowsTheFailurePanelAndItsMessage() {
        EquipmentDetailActivity detail = room(deviceList(), 2);
        Shadows.shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Ui.click(detail, R.id.tv_bind_water);
        Intent scan = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "WM9999"));
        Dialog bind = ShadowDialog.getLatestDialog();
        // The message carries the actual dialog, so a wrong type shows up in the failure text.
        assertTrue("dialog is " + bind, bind instanceof braneto.com.sighome.sigguanjia.equipment.pop.BindDialog);
        dialogView(bind, R.id.tv_ok_before).performClick();
        Ui.waitFor("the failure panel", () -> dialogView(bind, R.id.rl_bind_failure).getVisibility() == View.VISIBLE);
        // The server's refusal text is shown as a toast.
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialogView(bind, R.id.rl_before).getVisibility());
        // Nothing was bound, so the room still offers 绑定 for water.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_bind_water).getVisibility());
    }

    @Test
    public void unbindingAMeterFreesTheRoomAndTheListShowsIt() {
        EquipmentListActivity list = deviceList();
        EquipmentDetailActivity detail = room(list, 0); // A栋·101: lock, water and electricity meters
        // One list request so far; it is the baseline for the reload counted at the end.
        assertEquals(1, server.requests().stream().filter(r -> r.path.endsWith("/device/apart")).count());
        Ui.click(detail, R.id.ele_more);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Row 1 of the meter's menu is 解除绑定.
        row(menu.findViewById(R.id.rv_select), 1).performClick(); // 解除绑定
        Dialog unbind = ShadowDialog.getLatestDialog();
        dialogView(unbind, R.id.tv_unbind_ok).performClick();
        Ui.waitFor("the success panel", () -> dialogView(unbind, R.id.rl_unbind_success).getVisibility() == View.VISIBLE);
        later(5100); // the success panel stays five seconds
        Ui.waitFor("the meter unbound", () -> detail.findViewById(R.id.tv_bind_ele).getVisibility() == View.VISIBLE);
        JsonObject body = server.last("POST", "/device/unbind").json();
        assertEquals("EM1001", body.get("deviceSn").getAsString());
        // The unbind names both the meter's serial number and room 1001.
        assertEquals(1001, body.get("apartId").getAsInt());
        // The list heard event 8000 and asked again.
        Ui.waitFor("the list reloaded", () -> server.requests().stream().filter(r -> r.path.endsWith("/device/apart")).count() == 2);
    }

    @Test
    public void aManualWaterReadingIsSentAndShown() {
        EquipmentDetailActivity detail = room(deviceList(), 2); // no water meter: the last manual reading, 12
        // A room without a water meter shows its last manual reading, 12, with four decimals.
        assertEquals("12.0000", text(detail, R.id.tv_water_num));
        Ui.click(detail, R.id.tv_water_get_num);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText num = (EditText) dialogView(edit, R.id.et_num);
        assertTrue(num.isEnabled());
        num.setText("20.5");
        // The typed text is sent unchanged, as the string "20.5"; the screen shows it formatted to
        // 20.5000.
        dialogView(edit, R.id.tv_commit).performClick();
        Ui.waitFor("the new reading", () -> "20.5000".equals(text(detail, R.id.tv_water_num)));
        JsonObject body = server.last("POST", "/device/meter/record").json();
        // meterType is 0 for this water reading; the electricity button below sends 2.
        assertEquals(0, body.get("meterType").getAsInt());
        assertEquals(2203, body.get("apartId").getAsInt());
        assertEquals("20.5", body.get("meterRead").getAsString());
        assertFalse(edit.isShowing());
        assertEquals("抄表成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meterReadingRulesAndErrors() {
        // An empty number sends nothing; a reading below the last one is refused with the server's message and the
        // dialog stays; without the reading right the button only explains.
        EquipmentDetailActivity detail = room(deviceList(), 2);
        Ui.click(detail, R.id.tv_elec_get_num);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Committing an empty field sends no request, which the assertNull checks after a short
        // idle.
        dialogView(edit, R.id.tv_commit).performClick();
        Ui.idle(200);
        assertNull(server.last("POST", "/device/meter/record"));
        ((EditText) dialogView(edit, R.id.et_num)).setText("100");
        dialogView(edit, R.id.tv_commit).performClick();
        // 100 is below the last electricity reading; the server refuses it, its message is
        // toasted, and the dialog stays open.
        Ui.waitFor("the refusal", () -> "读数不能小于上次读数".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isShowing());
        assertEquals(2, server.last("POST", "/device/meter/record").json().get("meterType").getAsInt());

        // A second room screen is built directly, with energyWrite false, to check the read-only
        // case.
        Intent noRight = new Intent(detail, EquipmentDetailActivity.class).putExtra("apartId", 2203).putExtra("energyWrite", false);
        EquipmentDetailActivity readOnly = Robolectric.buildActivity(EquipmentDetailActivity.class, noRight).setup().get();
        Ui.waitFor("the reading", () -> "抄表".contentEquals(((TextView) readOnly.findViewById(R.id.tv_water_get_num)).getText()));
        // The latest dialog is kept, so the identity check below proves the tap opened no new
        // dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        Ui.click(readOnly, R.id.tv_water_get_num);
        assertEquals(readOnly.getString(R.string.no_purview), ShadowToast.getTextOfLatestToast());
        assertTrue(last == ShadowDialog.getLatestDialog());
    }

    @Test
    public void theReadingHistoryOfAMonthShowsItsReadingsAndTotal() {
        // The seeded April readings of room 101 are moved into this month, which the history opens on.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The stub's seed is edited in place before any screen asks, so the answers that follow
        // carry the moved dates.
        JsonObject room101 = server.spec("GET /bapp/api/v4/device/apart").getAsJsonArray("page").get(0).getAsJsonObject();
        JsonArray electricity = room101.getAsJsonObject("readings").getAsJsonArray("2");
        // The loop starts at index 1, so the first reading keeps its own month and stays out of
        // this month's list.
        for (int i = 1; i < electricity.size(); i++) {
            JsonObject r = electricity.get(i).getAsJsonObject();
            r.addProperty("date", r.get("date").getAsString().replace("2024-04", month));
        }
        EquipmentDetailActivity detail = room(deviceList(), 0);
        Ui.click(detail, R.id.rl_elec);
        ElecEquipmentListActivity history = Ui.launchNext(ElecEquipmentListActivity.class);
        Ui.waitFor("the readings", () -> text(history, R.id.tv_total).startsWith("累计"));
        assertEquals("累计 120.2500度", text(history, R.id.tv_total));
        RecyclerView rv = history.findViewById(R.id.rv_equipment);
        assertEquals(2, rv.getAdapter().getItemCount());
        java.util.Map<String, String> q = server.last("GET", "/device/meter/record").query;
        assertEquals("1001", q.get("apartId"));
        assertEquals("2", q.get("meterType"));
        // The month may come without a leading zero; it is padded so it can be compared with the
        // yyyy-MM string.
        assertEquals(month, q.get("year") + "-" + String.format("%02d", Integer.parseInt(q.get("month"))));

        Ui.click(detail, R.id.rl_water);
        WaterEquipmentListActivity water = Ui.launchNext(WaterEquipmentListActivity.class);
        // The water history's request is told apart from the earlier electricity one by meterType
        // 0.
        Ui.waitFor("the water readings", () -> server.last("GET", "/device/meter/record").query.get("meterType").equals("0"));
        Ui.idle(200);
        // The water history has nothing to list for this month, so its empty view shows.
        assertEquals(View.VISIBLE, water.findViewById(R.id.id_empty_view).getVisibility());
    }
}
