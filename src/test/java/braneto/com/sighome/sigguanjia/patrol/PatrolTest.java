/*
 * Exercises the safety patrol screens under Robolectric against the server's task data. open
 * builds the list after the main screen and waits for the first floor's two tasks. openTask taps a
 * row and waits for the detail screen to show that task's name. The tests drive the floor and
 * status pickers, the detail's inspect sheet and the add screen for a custom item. They then check
 * the JSON bodies the server recorded and how the list and detail refresh, and the last two tests
 * check the input checks and a refusal from the server.
 */
package braneto.com.sighome.sigguanjia.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;

/** The safety patrol of the workbench (安全巡检): the task list, inspecting a task and reporting a custom item. */
public class PatrolTest extends AppTest {

    /** Opens the patrol list as the workbench cell does: an intent for the class, no extras. */
    private PatrolActivity open() {
        // The main screen is opened first; the list is then built directly and taken through its
        // start by setup, not launched from a cell.
        openMain();
        PatrolActivity a = Robolectric.buildActivity(PatrolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatrolActivity.class)).setup().get();
        // The first floor of the first building has two tasks, and the header names that floor.
        Ui.waitFor("the first floor's tasks", () -> a.mAdapter.getData().size() == 2);
        assertEquals("A栋1层", text(a.findViewById(R.id.tv_build)));
        return a;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 1920 makes the list bind its holders. A list in a
        // popup or a fresh screen may not have done that yet, and without it
        // findViewHolderForAdapterPosition returns null and the tap throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Ui.idle(50);
    }

    private PatrolDetailActivity openTask(PatrolActivity list, int row, String name) {
        tap(list.findViewById(R.id.rv_patrol), row);
        PatrolDetailActivity detail = Ui.launchNext(PatrolDetailActivity.class);
        Ui.waitFor("the task", () -> name.equals(text(detail.findViewById(R.id.tv_patrol_name))));
        return detail;
    }

    @Test
    public void listsTheTasksOfAFloorByStatus() {
        PatrolActivity a = open();
        assertEquals("消防栓检查", a.mAdapter.getData().get(0).getInspectionName());
        assertEquals("未巡检", a.mAdapter.getData().get(0).getStatusName());
        // The list asks for the current month's tasks and sends no status until one is chosen.
        assertEquals(YearMonth.now().toString(), server.last("GET", "/safetyInspection/task").query.get("date"));
        assertNull(server.last("GET", "/safetyInspection/task").query.get("status"));
        assertEquals("状态", text(a.findViewById(R.id.tv_status)));

        Ui.click(a, R.id.ll_build);
        // Picks the second building in the popup's left column, which makes the popup load that
        // building's floors.
        tap(a.popFloorUtil.popupView.findViewById(R.id.rv_left), 1);
        // B栋 has a single floor, id 21, and it becomes the current floor.
        Ui.waitFor("the floors of B栋", () -> a.popFloorUtil.floorList.size() == 1 && a.popFloorUtil.curFloor.getId() == 21);
        a.popFloorUtil.popupView.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor("the tasks of B栋1层", () -> a.mAdapter.getData().size() == 1
                && "配电箱检查".equals(a.mAdapter.getData().get(0).getInspectionName()));
        assertEquals("B栋1层", text(a.findViewById(R.id.tv_build)));

        Ui.click(a, R.id.ll_status);
        tap(a.statusPopupUtil.rvSelect, 2); // 合格
        // Choosing 合格 sends status 1.
        Ui.waitFor("the qualified tasks", () -> "1".equals(server.last("GET", "/safetyInspection/task").query.get("status")));
        Ui.waitFor("an empty list", () -> a.mAdapter.getData().isEmpty());
        assertEquals("合格", text(a.findViewById(R.id.tv_status)));
    }

    @Test
    public void inspectsATaskAsNotQualifiedWithAPhoto() throws Exception {
        PatrolActivity list = open();
        PatrolDetailActivity detail = openTask(list, 1, "灭火器检查");
        // The inspect button is visible for this task, which has no inspection yet.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_patrol_detail_patrol).getVisibility());
        Ui.click(detail, R.id.tv_patrol_detail_patrol);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing not qualified reveals the danger level choices.
        sheet.findViewById(R.id.tv_patrol_notpass).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rl_danger).getVisibility());
        // The third danger button is sent as dangerType 2, as asserted below.
        sheet.findViewById(R.id.rb_patrol_add_danger3).performClick();
        ((EditText) sheet.findViewById(R.id.et_patrol_desc)).setText("压力表指针在红区");
        Pick.photos(detail, sheet.findViewById(R.id.rv_patrol_pics), "extinguisher.jpg");
        // Confirm waits until the picture list has two items, the sign that the upload finished.
        Ui.waitFor("the upload", () -> ((RecyclerView) sheet.findViewById(R.id.rv_patrol_pics)).getAdapter().getItemCount() == 2);
        sheet.findViewById(R.id.tv_confirm).performClick();

        Ui.waitFor("the report", () -> "巡检结果已上报".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.last("POST", "/safetyInspection/task/2/inspect").json();
        // Status 2 is the not-qualified choice, which the list later shows as 不合格.
        assertEquals("2", sent.get("status").getAsString());
        assertEquals("2", sent.get("dangerType").getAsString());
        assertEquals("压力表指针在红区", sent.get("inspectionResult").getAsString());
        // The file path is the one the upload returned, under /files/repair/.
        assertTrue(sent.getAsJsonArray("fileList").get(0).getAsJsonObject().get("filePath").getAsString().startsWith("/files/repair/"));
        Ui.waitFor("the list to show the result", () -> list.mAdapter.getData().size() == 2
                && "不合格".equals(list.mAdapter.getData().get(1).getStatusName()));
        // The detail reloads and now holds the one inspection just reported.
        Ui.waitFor("the record in the detail", () -> detail.detailBean.getInspectionList().size() == 1);
    }

    @Test
    public void reportsACustomPatrolItem() throws Exception {
        PatrolActivity list = open();
        Ui.click(list, R.id.tv_patrol_addcustom);
        // The starting intent is kept so the add screen's result can later be passed back to the
        // list with it.
        Intent toAdd = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        AddPatrolActivity add = Ui.launchNext(AddPatrolActivity.class);
        ((EditText) add.findViewById(R.id.et_patrol_name)).setText("消防通道堆物");
        ((EditText) add.findViewById(R.id.et_patrol_address)).setText("1层东侧通道");
        ((EditText) add.findViewById(R.id.et_patrol_desc)).setText("通道内堆放纸箱");
        // The fourth danger button is sent as dangerType 3.
        Ui.click(add, R.id.rb_patrol_add_danger4);
        Pick.photos(add, add.findViewById(R.id.rv_patrol_pics), "boxes.jpg");
        Ui.waitFor("the upload", () -> ((RecyclerView) add.findViewById(R.id.rv_patrol_pics)).getAdapter().getItemCount() == 2);
        Ui.click(add, R.id.tv_patrol_add_submit);

        Ui.waitFor("the report", () -> add.isFinishing());
        JsonObject sent = server.last("POST", "/safetyInspection/task").json();
        // Building and floor are the list's current A栋1层, ids 11 and 11; they are not fields of
        // the form.
        assertEquals(11, sent.get("buildId").getAsInt());
        assertEquals(11, sent.get("floorId").getAsInt());
        assertEquals("1层", sent.get("floorName").getAsString());
        assertEquals("消防通道堆物", sent.get("inspectionName").getAsString());
        assertEquals(3, sent.get("dangerType").getAsInt());
        assertEquals(1, sent.get("villageId").getAsInt());
        assertEquals(1, sent.getAsJsonArray("fileList").size());

        // Robolectric does not deliver the result on finish, so it is passed here; the list then
        // reloads and gets a third item.
        Shadows.shadowOf(list).receiveResult(toAdd, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        Ui.waitFor("the new item in the list", () -> list.mAdapter.getData().size() == 3);
        assertEquals("消防通道堆物", list.mAdapter.getData().get(2).getInspectionName());
        // A reported custom item shows as 不合格 in the list.
        assertEquals("不合格", list.mAdapter.getData().get(2).getStatusName());

        // The new item opens with its photo.
        PatrolDetailActivity detail = openTask(list, 2, "消防通道堆物");
        // The banner counter 1/1 shows the item's single photo.
        Ui.waitFor("the photo", () -> "1/1".equals(text(detail.findViewById(R.id.tv_banner_num))));
        assertEquals(1, ((ViewPager2) detail.findViewById(R.id.vp_patroldetail_banner)).getAdapter().getItemCount());
    }

    @Test
    public void anInspectionNeedsADescriptionAndAPhotoAndShowsTheServersRefusal() throws Exception {
        PatrolActivity list = open();
        PatrolDetailActivity detail = openTask(list, 1, "灭火器检查");
        Ui.click(detail, R.id.tv_patrol_detail_patrol);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Confirming an empty sheet stops at the description check, before the photo check.
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_patrol_desc)).setText("正常");
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请上传现场照片", ShadowToast.getTextOfLatestToast());
        // The idle time gives any request a chance to go out, so the null below shows that none
        // was sent.
        Ui.idle(200);
        assertNull(server.last("POST", "/inspect"));

        // Meanwhile a colleague passed the task this month.
        JsonObject task = server.spec("GET /bapp/api/v4/safetyInspection/task").getAsJsonArray("page").get(1).getAsJsonObject();
        JsonObject passed = new JsonObject();
        passed.addProperty("status", 1);
        passed.addProperty("month", YearMonth.now().toString());
        passed.add("fileList", new JsonArray());
        task.getAsJsonArray("inspections").add(passed);
        Pick.photos(detail, sheet.findViewById(R.id.rv_patrol_pics), "ok.jpg");
        Ui.waitFor("the upload", () -> ((RecyclerView) sheet.findViewById(R.id.rv_patrol_pics)).getAdapter().getItemCount() == 2);
        sheet.findViewById(R.id.tv_confirm).performClick();
        // With both checks passed the inspection is sent, and the server's refusal text appears as
        // a toast.
        Ui.waitFor("the server's refusal", () -> "本月已巡检合格".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCustomItemNeedsANameOfAtMost18Characters() {
        PatrolActivity list = open();
        Ui.click(list, R.id.tv_patrol_addcustom);
        AddPatrolActivity add = Ui.launchNext(AddPatrolActivity.class);
        Ui.click(add, R.id.tv_patrol_add_submit);
        assertEquals("请输入巡检项", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_patrol_name)).setText("一二三四五六七八九十一二三四五六七八九");
        Ui.click(add, R.id.tv_patrol_add_submit);
        assertEquals("巡检项输入不可超过18字符", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_patrol_name)).setText("消防通道堆物");
        ((EditText) add.findViewById(R.id.et_patrol_address)).setText("1层东侧通道");
        ((EditText) add.findViewById(R.id.et_patrol_desc)).setText("通道内堆放纸箱");
        // Name, place and description now pass, so only the missing photo stops the submit.
        Ui.click(add, R.id.tv_patrol_add_submit);
        assertEquals("请上传现场照片", ShadowToast.getTextOfLatestToast());
        Ui.idle(200);
        assertNull(server.last("POST", "/safetyInspection/task"));
    }
}
