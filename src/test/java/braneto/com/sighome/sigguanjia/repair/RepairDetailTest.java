/*
 * Drives one repair order from the list into its detail screen and runs each action there against
 * the stub server of the base class: voiding with a reason, completing, changing the visit time,
 * syncing, accepting with a worker and requesting rework, plus the input checks that stop each
 * request from being sent. Every test starts in openDetail, which opens the list, selects a status
 * tab, clicks a row and waits for that row's content text, so the row indexes and texts depend on
 * the seeded repairs. Each test then reads the last recorded request with server.last and compares
 * its JSON body with what was entered. Some tests also go back to the list kept in the list field
 * to check that its tab counts changed after the action.
 */
package braneto.com.sighome.sigguanjia.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.repair.activity.RepairAcceptActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairDetailActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairListNewActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairReworkActivity;

/** Handling one repair from the list: void, complete, change time, sync, accept and rework. */
public class RepairDetailTest extends AppTest {
    /**
     * Set by openDetail and kept so a test can read the tab labels of the same list after acting
     * in the detail screen; it is null until openDetail has run.
     */
    private RepairListNewActivity list;

    /** Opens the list from the workbench cell's intent, shows the status tab and opens the row's detail. */
    private RepairDetailActivity openDetail(int status, int row, String content) {
        openMain();
        // Built with a plain intent for the class and no extras, then run through setup so the
        // tabs and their fragments exist before a tab is selected.
        list = Robolectric.buildActivity(RepairListNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairListNewActivity.class)).setup().get();
        ((TabLayout) list.findViewById(R.id.tab_list)).getTabAt(status).select();
        // The fragment is looked up with the same index as the tab, so status serves as both tab
        // and fragment index; this only holds while the fragment manager lists the fragments in
        // tab order.
        RecyclerView rows = list.getSupportFragmentManager().getFragments().get(status).getView().findViewById(R.id.rv_list);
        // The wait needs more than row items, so the row about to be clicked exists; for example
        // row 1 needs at least two items.
        Ui.waitFor("the rows", () -> rows.getAdapter().getItemCount() > row);
        // The list is measured and laid out by hand to a 1080 by 1920 area, because without a
        // layout pass no view holders are bound and there would be no row view to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        RepairDetailActivity detail = Ui.launchNext(RepairDetailActivity.class);
        // The content text identifies the row that was reached, and waiting for it also means the
        // detail data has arrived before other fields are read.
        Ui.waitFor("the detail", () -> content.equals(text(detail, R.id.detail_content)));
        return detail;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    @Test
    public void voidsARepairWithAReason() {
        // Row 0 of tab 0 is the repair whose id 1 appears in the invalid request path checked
        // below.
        RepairDetailActivity detail = openDetail(0, 0, "厨房水龙头漏水");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_cancel).getVisibility());
        Ui.click(detail, R.id.tv_cancel);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clicking a preset reason fills the reason field. The test reads that text back and
        // expects the same text as processContent in the request.
        sheet.findViewById(R.id.tv_change_device).performClick();
        String reason = ((TextView) sheet.findViewById(R.id.repair_invalid)).getText().toString();
        assertEquals("需更换设备", reason);
        sheet.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor("the voided detail", () -> "已作废".equals(text(detail, R.id.detail_complete)));
        // The body carries the reason as processContent and the base class's signed-in phone as
        // processPhone.
        JsonObject sent = server.last("PUT", "/repair/1/invalid").json();
        assertEquals(reason, sent.get("processContent").getAsString());
        assertEquals(PHONE, sent.get("processPhone").getAsString());
        assertFalse(sheet.isShowing());
        // The list is a separate activity, yet its fifth tab must now read its label followed by
        // 2; RepairListTest shows the same tab with 1 before any void, so the void made the list
        // reload its counts.
        Ui.waitFor("the counts", () -> "已作废2".equals(String.valueOf(((TabLayout) list.findViewById(R.id.tab_list)).getTabAt(4).getText())));
    }

    @Test
    public void aVoidedRepairOffersNeitherReworkNorSync() {
        // Tab 4 holds the repairs that are already voided in the seed, so this detail opens in its
        // final state.
        RepairDetailActivity detail = openDetail(4, 0, "大堂灯闪烁");
        assertEquals("已作废", text(detail, R.id.detail_complete));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_rework).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sync_b).getVisibility());
    }

    @Test
    public void completesAnAcceptedRepair() {
        // In an accepted repair (tab 1) the accept button carries the completion label, so one
        // view id serves both the accept and the complete step.
        RepairDetailActivity detail = openDetail(1, 0, "床板断裂");
        assertEquals("维修完成", text(detail, R.id.tv_accept));
        Ui.click(detail, R.id.tv_accept);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's field is reached through its window's decor view because type looks up the
        // field from a root view.
        type(sheet.getWindow().getDecorView(), R.id.repair_complete, "已更换床板");
        sheet.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor("the completed detail", () -> "已更换床板".equals(text(detail, R.id.detail_note)));
        assertEquals("已更换床板", server.last("PUT", "/repair/3/complete").json().get("processContent").getAsString());
        // The operator line joins the worker's name and phone with a vertical bar.
        assertEquals("赵师傅|13700000001", text(detail, R.id.repair_detail_operation));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_repair_complete).getVisibility());
    }

    @Test
    public void changesTheVisitTime() {
        RepairDetailActivity detail = openDetail(0, 0, "厨房水龙头漏水");
        Ui.click(detail, R.id.tv_update_time);
        // Pick.confirmTime accepts whatever time the picker offers, so the test fixes no time
        // itself and instead compares the shown appointment time with the orderTime it sent.
        Pick.confirmTime(detail);
        // The request is awaited first; reading its body before it is recorded would fail on a
        // null result.
        Ui.waitFor("the change", () -> server.last("PUT", "/repair/modifyTime") != null);
        JsonObject sent = server.last("PUT", "/repair/modifyTime").json();
        assertEquals(1, sent.get("id").getAsInt());
        Ui.waitFor("the new time", () -> sent.get("orderTime").getAsString().equals(text(detail, R.id.detail_appointment_time)));
        assertEquals("时间修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncsAnOrderOfTheOtherSystem() {
        // Row 0 of tab 2 carries an order number of the other system, and that number is the last
        // path segment of the sync request.
        RepairDetailActivity detail = openDetail(2, 0, "门锁卡顿");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_sync_b).getVisibility());
        Ui.click(detail, R.id.tv_sync_b);
        Ui.waitFor("the sync", () -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the presence of the POST is checked; its body and the response are not.
        assertTrue(server.last("POST", "/repair/sync/B202412010004") != null);
    }

    @Test
    public void acceptsARepairWithTheWorker() {
        RepairDetailActivity detail = openDetail(0, 1, "卧室吸顶灯不亮");
        assertEquals("受理", text(detail, R.id.tv_accept));
        Ui.click(detail, R.id.tv_accept);
        // The intent is only peeked, so launchNext can still start the accept screen from it. It
        // is kept to hand back as the request intent when the result is delivered below.
        Intent toAccept = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        RepairAcceptActivity accept = Ui.launchNext(RepairAcceptActivity.class);
        // The accept screen shows the room and the repair item of the order it was opened for,
        // joined by a middle dot.
        assertEquals("1号楼202·灯具", text(accept, R.id.accrptFloorName));
        type(accept.getWindow().getDecorView(), R.id.accept_name, "赵师傅");
        type(accept.getWindow().getDecorView(), R.id.accept_phone, "13700000001");
        type(accept.getWindow().getDecorView(), R.id.accept_note, "下午上门");
        Ui.click(accept, R.id.accept_submit);
        // isFinishing turning true shows that the submit was answered and the screen closed
        // itself.
        Ui.waitFor("the acceptance", () -> accept.isFinishing());
        JsonObject sent = server.last("PUT", "/repair/2/admissibility").json();
        assertEquals("赵师傅", sent.get("processName").getAsString());
        assertEquals("13700000001", sent.get("processPhone").getAsString());
        assertEquals("下午上门", sent.get("processContent").getAsString());

        // Robolectric does not pass a result back on its own, so the accept screen's result code
        // is handed to the detail with no data. After that the detail must show the completion
        // label and the worker that was entered.
        Shadows.shadowOf(detail).receiveResult(toAccept, Shadows.shadowOf(accept).getResultCode(), null);
        Ui.waitFor("the accepted detail", () -> "维修完成".equals(text(detail, R.id.tv_accept)));
        assertEquals("赵师傅|13700000001", text(detail, R.id.detail_maintenance));
    }

    @Test
    public void requestsAReworkWithTimeReasonAndPhoto() throws Exception {
        RepairDetailActivity detail = openDetail(2, 0, "门锁卡顿");
        Ui.click(detail, R.id.tv_rework);
        RepairReworkActivity rework = Ui.launchNext(RepairReworkActivity.class);
        Ui.click(rework, R.id.tv_time);
        Pick.confirmTime(rework);
        type(rework.getWindow().getDecorView(), R.id.et_content, "锁芯又卡住了");
        // Pick.photos adds one chosen photo, after which the adapter is expected to hold two
        // items.
        Pick.photos(rework, rework.findViewById(R.id.rv_pics), "lock.jpg");
        Ui.waitFor("the upload", () -> ((RecyclerView) rework.findViewById(R.id.rv_pics)).getAdapter().getItemCount() == 2);
        Ui.click(rework, R.id.tv_rework);
        Ui.waitFor("the rework", () -> rework.isFinishing());
        assertEquals("返工成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.last("POST", "/repair/rework").json();
        assertEquals("B202412010004", sent.get("repairNo").getAsString());
        assertEquals("锁芯又卡住了", sent.get("reworkReason").getAsString());
        // Only checks that some orderTime was sent, since the picked time comes from the picker.
        assertFalse(sent.get("orderTime").getAsString().isEmpty());
        // The photo is sent as a server path under /files/repair/, not as the local file name.
        assertTrue(sent.getAsJsonArray("fileList").get(0).getAsString().startsWith("/files/repair/"));
        // Rework moves the order back to the first tab, whose count goes from the seeded 2 to 3.
        Ui.waitFor("the counts", () -> "未处理3".equals(String.valueOf(((TabLayout) list.findViewById(R.id.tab_list)).getTabAt(0).getText())));
    }

    @Test
    public void acceptingNeedsTheWorkersNameAndAValidPhone() {
        RepairDetailActivity detail = openDetail(0, 0, "厨房水龙头漏水");
        Ui.click(detail, R.id.tv_accept);
        RepairAcceptActivity accept = Ui.launchNext(RepairAcceptActivity.class);
        // With both fields empty the name check fires first and ends the submit.
        Ui.click(accept, R.id.accept_submit);
        assertEquals("请填写维修人！", ShadowToast.getTextOfLatestToast());
        type(accept.getWindow().getDecorView(), R.id.accept_name, "赵师傅");
        // Seven digits are too few, so the phone check rejects the submit even though the name is
        // filled.
        type(accept.getWindow().getDecorView(), R.id.accept_phone, "1370000");
        Ui.click(accept, R.id.accept_submit);
        assertEquals("请正确填写维修人电话！", ShadowToast.getTextOfLatestToast());
        // The idle gives a request time to be recorded, so a null below means none was sent.
        Ui.idle(200);
        assertNull(server.last("PUT", "/admissibility"));
    }

    @Test
    public void voidingNeedsAReasonAndShowsTheServersRefusal() {
        RepairDetailActivity detail = openDetail(0, 0, "厨房水龙头漏水");
        Ui.click(detail, R.id.tv_cancel);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先填写作废原因", ShadowToast.getTextOfLatestToast());
        Ui.idle(200);
        assertNull(server.last("PUT", "/invalid"));

        // Meanwhile someone else finished the order.
        stubserver.Repair.find(server, 1).addProperty("status", 2);
        // With the stub's order now in status 2, the server refuses the void, so this second try
        // covers the refusal path.
        type(sheet.getWindow().getDecorView(), R.id.repair_invalid, "租客撤销");
        sheet.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor("the server's refusal", () -> "当前状态不可执行该操作".equals(ShadowToast.getTextOfLatestToast()));
        // A refused void leaves the sheet open with the typed reason, unlike the successful void
        // above, which closes it.
        assertTrue(sheet.isShowing());
    }

    @Test
    public void reworkNeedsAPhoto() {
        RepairDetailActivity detail = openDetail(2, 0, "门锁卡顿");
        Ui.click(detail, R.id.tv_rework);
        RepairReworkActivity rework = Ui.launchNext(RepairReworkActivity.class);
        // The checks run in order: the visit time comes before the photo, so an empty form reports
        // the missing time first.
        Ui.click(rework, R.id.tv_rework);
        assertEquals("请选择预约上门时间", ShadowToast.getTextOfLatestToast());
        Ui.click(rework, R.id.tv_time);
        Pick.confirmTime(rework);
        type(rework.getWindow().getDecorView(), R.id.et_content, "锁芯又卡住了");
        Ui.click(rework, R.id.tv_rework);
        // With time and reason filled only the photo is missing, so this message shows a photo is
        // required.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        Ui.idle(200);
        assertNull(server.last("POST", "/repair/rework"));
    }
}
