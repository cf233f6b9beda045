/*
 * Covers the repair list screen opened as the workbench opens it, and the report flow started from
 * it, against the stub server's seeded repairs. open builds the list and waits until the first
 * tab's label carries a number, so counts have loaded before any assertion. tab reads a tab's
 * label and rows reads the list of the fragment with the same index; tap lays a list out before
 * clicking a row. The tests check the per-status counts and keyword search, walk through item,
 * room, time, text and photo to a submitted report that opens the new repair's detail, and check
 * the form's first validation message and a failed list request.
 */
package braneto.com.sighome.sigguanjia.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.repair.activity.AddRepairActivity;
import braneto.com.sighome.sigguanjia.repair.activity.AddRepairSelectTypeActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairDetailActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairListNewActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairRoomActivity;
import stubserver.StubServer;

/** The repair list of the workbench (维修管理) and reporting a repair from it. */
public class RepairListTest extends AppTest {

    /** Opens the list as the workbench cell does: an intent for the class, no extras. */
    private RepairListNewActivity open() {
        openMain();
        Intent cell = new Intent(RuntimeEnvironment.getApplication(), RepairListNewActivity.class);
        RepairListNewActivity a = Robolectric.buildActivity(RepairListNewActivity.class, cell).setup().get();
        // The wait ends only when something follows the bare label, such as the 2 of the first
        // tab's seeded count, so the label alone does not count as loaded.
        Ui.waitFor("the counts", () -> tab(a, 0).startsWith("未处理") && !tab(a, 0).equals("未处理"));
        return a;
    }

    private static String tab(RepairListNewActivity a, int i) {
        TabLayout tabs = a.findViewById(R.id.tab_list);
        return String.valueOf(tabs.getTabAt(i).getText());
    }

    private static RecyclerView rows(RepairListNewActivity a, int status) {
        // Fragments are fetched by the tab index, which relies on the fragment manager holding
        // them in tab order.
        Fragment f = a.getSupportFragmentManager().getFragments().get(status);
        return f.getView().findViewById(R.id.rv_list);
    }

    private static void tap(RecyclerView list, int position) {
        // Measuring and laying out the list binds its view holders; without it
        // findViewHolderForAdapterPosition finds nothing to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A short idle follows each click before the caller looks for the screen it started.
        Ui.idle(50);
    }

    @Test
    public void listsRepairsByStatusWithCountsAndSearches() {
        RepairListNewActivity a = open();
        // Six status tabs, each label followed by its count; together they cover seven seeded
        // repairs.
        assertEquals("未处理2", tab(a, 0));
        assertEquals("维修中1", tab(a, 1));
        assertEquals("待评价1", tab(a, 2));
        assertEquals("已完成1", tab(a, 3));
        assertEquals("已作废1", tab(a, 4));
        assertEquals("已撤回1", tab(a, 5));
        Ui.waitFor("the untreated rows", () -> rows(a, 0).getAdapter().getItemCount() == 2);

        Ui.click(a, R.id.iv_right);
        EditText search = a.findViewById(R.id.ed_search);
        search.setText("灯");
        // The search is submitted by an Enter key-up event dispatched to the field.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The keyword changes the counts of every tab, not only the visible one: one match stays
        // in the first tab, none in the second, and the voided tab keeps its one.
        Ui.waitFor("the filtered counts", () -> tab(a, 0).equals("未处理1") && tab(a, 4).equals("已作废1") && tab(a, 1).equals("维修中0"));
        Ui.waitFor("the filtered rows", () -> rows(a, 0).getAdapter().getItemCount() == 1);
        // The keyword travels as the keyword query parameter of the list request.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/repair/new") && "灯".equals(r.query.get("keyword"))));

        // Row 0 of the filtered first tab is the only match, and its detail content and order code
        // are checked next.
        tap(rows(a, 0), 0);
        RepairDetailActivity detail = Ui.launchNext(RepairDetailActivity.class);
        Ui.waitFor("the detail", () -> "卧室吸顶灯不亮".equals(((TextView) detail.findViewById(R.id.detail_content)).getText().toString()));
        assertEquals("WX202412010002", ((TextView) detail.findViewById(R.id.detail_orde_code)).getText().toString());
    }

    @Test
    public void reportsARepairWithRoomTimeAndPhoto() throws Exception {
        RepairListNewActivity list = open();
        Ui.click(list, R.id.tv_repair_add);
        AddRepairSelectTypeActivity types = Ui.launchNext(AddRepairSelectTypeActivity.class);
        RecyclerView grid = types.findViewById(R.id.rv_right);
        // The nine entries include group header rows as well as items, which is why the taps pick
        // positions 1 and 5 rather than item numbers.
        Ui.waitFor("the repair items", () -> grid.getAdapter().getItemCount() == 9);
        tap(grid, 1); // the first item under the header 水电: 水龙头

        AddRepairActivity form = Ui.launchNext(AddRepairActivity.class);
        // The chosen group and item are shown joined by a slash.
        assertEquals("水电/水龙头", ((TextView) form.findViewById(R.id.repairDice)).getText().toString());
        Ui.click(form, R.id.addRepairRoom);
        // Peeked, not taken, so the room screen can still be launched and the intent later serves
        // as the request intent of the result.
        Intent toRooms = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        RepairRoomActivity rooms = Ui.launchNext(RepairRoomActivity.class);
        RecyclerView roomList = rooms.findViewById(R.id.rv_right);
        Ui.waitFor("the rooms", () -> roomList.getAdapter().getItemCount() == 2);
        // Tapping a room picks it and closes the room screen at once, with no confirm step.
        tap(roomList, 1);
        assertTrue(rooms.isFinishing());
        // The result intent carries the chosen room back to the form, unlike the acceptance in
        // RepairDetailTest where no data is passed.
        Shadows.shadowOf(form).receiveResult(toRooms, Shadows.shadowOf(rooms).getResultCode(), Shadows.shadowOf(rooms).getResultIntent());
        // The form shows the building and room joined by a middle dot.
        assertEquals("1号楼·102", ((TextView) form.findViewById(R.id.addRepairRoom)).getText().toString());

        ((EditText) form.findViewById(R.id.addRepairName)).setText("Wang Fang");
        Ui.click(form, R.id.tv_time);
        Pick.confirmTime(form);
        ((EditText) form.findViewById(R.id.et_content)).setText("洗手池水龙头关不紧");
        Pick.photos(form, form.findViewById(R.id.rv_pics), "tap.jpg");
        // The photo is uploaded as soon as it is chosen, before the report is sent, so both the
        // upload request and the second list item are awaited.
        Ui.waitFor("the upload", () -> server.last("POST", "/repair/uploadPic") != null
                && ((RecyclerView) form.findViewById(R.id.rv_pics)).getAdapter().getItemCount() == 2);
        // The multipart part is named fileName and its file name begins with pic instead of the
        // local tap.jpg.
        assertTrue(server.last("POST", "/repair/uploadPic").body.contains("name=\"fileName\"; filename=\"pic"));

        Ui.click(form, R.id.rl_base_right);
        // Submitting is asynchronous, so the report request is awaited before its body is read.
        Ui.waitFor("the report", () -> server.last("POST", "/bapp/api/v4/repair") != null);
        JsonObject sent = server.last("POST", "/bapp/api/v4/repair").json();
        // apartId 102 is the room picked at position 1, the same number the room label showed.
        assertEquals(102, sent.get("apartId").getAsInt());
        assertEquals("水龙头", sent.getAsJsonObject("item").get("itemValue").getAsString());
        assertEquals("洗手池水龙头关不紧", sent.get("content").getAsString());
        // The reporter's phone is the signed-in user's phone, not a field of the form.
        assertEquals(PHONE, sent.get("repairPhone").getAsString());
        assertTrue(sent.get("fileList").getAsJsonArray().get(0).getAsString().startsWith("/files/repair/"));

        // The new repair's detail starts only after the report is answered, so the test waits for
        // it to be started before launching it.
        Ui.waitFor("the new repair's detail", () -> Ui.started(RepairDetailActivity.class));
        RepairDetailActivity detail = Ui.launchNext(RepairDetailActivity.class);
        Ui.waitFor("the detail", () -> "1号楼·102".equals(((TextView) detail.findViewById(R.id.detial_room_code)).getText().toString()));
        assertEquals("洗手池水龙头关不紧", ((TextView) detail.findViewById(R.id.detail_content)).getText().toString());
    }

    @Test
    public void aReportNeedsItsFieldsAndAListErrorShowsTheServersMessage() {
        RepairListNewActivity list = open();
        Ui.click(list, R.id.tv_repair_add);
        AddRepairSelectTypeActivity types = Ui.launchNext(AddRepairSelectTypeActivity.class);
        RecyclerView grid = types.findViewById(R.id.rv_right);
        Ui.waitFor("the repair items", () -> grid.getAdapter().getItemCount() == 9);
        tap(grid, 5); // 床 under 家具
        AddRepairActivity form = Ui.launchNext(AddRepairActivity.class);
        assertEquals("家具/床", ((TextView) form.findViewById(R.id.repairDice)).getText().toString());

        // With nothing but the item chosen, the location check fires first and no report request
        // is recorded.
        Ui.click(form, R.id.rl_base_right);
        assertEquals("请选择报修位置", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/bapp/api/v4/repair"));

        // The list request is made to fail with status 400 and a message, and a fresh list is
        // built so its request meets the new handler.
        server.on("GET /bapp/api/v4/repair/new", (req, vars) -> StubServer.error(400, "服务器繁忙"));
        Robolectric.buildActivity(RepairListNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairListNewActivity.class)).setup();
        // The message text from the error answer is what the toast must show.
        Ui.waitFor("the server's message", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }
}
