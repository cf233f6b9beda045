/*
 * Drives the customer-source screens from the workbench under Robolectric. openList clicks the
 * 客源管理 cell in the workbench grid, launches the list and waits for a seeded customer. Each test
 * then filters, converts, adds, edits, books or follows up customers, and checks the list's query
 * strings and the JSON bodies sent. It also checks what the list and the detail page show
 * afterwards. row lays out the whole list by hand so rows out of sight can be found by text. text
 * returns "" for a null row, so it can sit inside a wait while the list reloads, and reloaded
 * moves the main looper a second ahead for the delayed reload.
 */
package braneto.com.sighome.sigguanjia.customersource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.appoint.activity.AppointChoiceRoomActivity;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.TransformersLayout;
import braneto.com.sighome.sigguanjia.dialog.BottomDistributeDialog;
import braneto.com.sighome.sigguanjia.dialog.CommonAlterDialog;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.test.CustomerRightDialog;
import stubserver.StubServer;

/**
 * Customer sources (客源), begun where the program begins them: after login, the workbench cell 客源管理 starts
 * CustomerSourceListActivity with a plain intent.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class CustomerSourceTest extends AppTest {

    private CustomerSourceListActivity openList() {
        MainActivity main = openMain();
        // The workbench grid is the first child of the TransformersLayout.
        RecyclerView grid = (RecyclerView) ((TransformersLayout) main.findViewById(R.id.tl_layout)).getChildAt(0);
        // Scans every cell's label and clicks the first one reading 客源管理; if none matches, no cell
        // is clicked at all.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = WorkbenchTest.row(grid, i);
            if ("客源管理".contentEquals(((TextView) cell.findViewById(R.id.tv_function_content)).getText())) {
                cell.performClick();
                break;
            }
        }
        CustomerSourceListActivity a = Ui.launchNext(CustomerSourceListActivity.class);
        // Han Meimei, a seeded public customer, appearing in the list is the sign that the first
        // page has loaded.
        Ui.waitFor("the customer list", () -> Ui.findText(a.rvCustomerSource, "Han Meimei") != null);
        return a;
    }

    /** The row showing that name, the list laid out whole (the screen lays out only the rows in sight). */
    private static View row(CustomerSourceListActivity a, String name) {
        Ui.idle(50);
        RecyclerView rv = a.rvCustomerSource;
        // Measures at 1080 px wide and at most 10000 px tall, then lays out at the measured
        // height, so every row gets bound and findText can reach ones the screen would not show.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return Ui.findText(rv, name);
    }

    /** The row's text, or "" while the list has no such row (it is being reloaded). */
    private static String text(View row, int id) {
        // A null row gives "" rather than throwing, so callers can poll inside waitFor while the
        // row is missing during a reload.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static CustomerDetailActivity detail(CustomerSourceListActivity a, String name) {
        row(a, name).performClick();
        CustomerDetailActivity d = Ui.launchNext(CustomerDetailActivity.class);
        // The detail is ready once its name view equals the name of the row that was tapped.
        Ui.waitFor("the detail", () -> name.equals(d.tvSubName.getText().toString()));
        return d;
    }

    /** The list reloads a second after a change of type. */
    private static void reloaded() {
        Ui.idle(50);
        // Moves the main looper's clock one second ahead so the delayed reload after a type change
        // runs now.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View in(Dialog d, String text) {
        return Ui.findText(d.getWindow().getDecorView(), text);
    }

    private static Dialog latestDialog(Class<?> cls) {
        // Both the class and isShowing are checked, so a dialog of another class or one already
        // closed does not count.
        Ui.waitFor(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static PopupWindow latestPopup() {
        Ui.idle(50);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String lastListQuery(StubServer server, String key) {
        // Reads one query value of the latest list request, or null if the list was never asked
        // for.
        StubServer.Recorded r = server.last("GET", "/subscribes/disposed");
        return r == null ? null : r.query.get(key);
    }

    /** Confirms the date picker at the bottom of the screen on the date it opens with (today). */
    private static void pickToday(View root) {
        Ui.idle(50);
        View ok = root.findViewById(R.id.btnSubmit);
        // The assert names the date picker, so a missing picker fails with a clear message.
        assertNotNull("the date picker", ok);
        ok.performClick();
        Ui.idle(50);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void listFiltersByTypeChannelAndButler() {
        CustomerSourceListActivity a = openList();
        // The first list request is limited to village 1.
        assertEquals("1", lastListQuery(server, "villageIds"));

        Ui.click(a, R.id.tv_renter_type);
        Ui.findText(latestPopup().getContentView(), "私客").performClick();
        // 私客 is sent as subscribeType 1, and the public Han Meimei drops out of the list.
        Ui.waitFor("the private customers", () -> "1".equals(lastListQuery(server, "subscribeType")) && row(a, "Han Meimei") == null);
        assertEquals("私客", a.tvRenterType.getText().toString());
        assertNotNull(row(a, "Zhou Xun"));

        Ui.click(a, R.id.tv_selected_channel);
        // The channel popup fills from a request, so the wait covers both its showing and its
        // Beike entry.
        Ui.waitFor("the channel popup", () -> latestPopup() != null && latestPopup().isShowing()
                && Ui.findText(latestPopup().getContentView(), "Beike") != null);
        Ui.findText(latestPopup().getContentView(), "Beike").performClick();
        Ui.waitFor("the channel filter", () -> "2".equals(lastListQuery(server, "subSource")) && row(a, "Zhou Xun") == null);
        // Beike goes as sourceType 0 and subSource 2; in addsACustomer 线下-Walk-in goes as 1 and 3.
        assertEquals("0", lastListQuery(server, "sourceType"));
        assertEquals("Beike", a.tvSelectedChannel.getText().toString());
        assertNotNull(row(a, "Li Lei"));

        Ui.click(a, R.id.tv_selected_type);
        Dialog right = latestDialog(CustomerRightDialog.class);
        Ui.waitFor("the butlers", () -> in(right, "Zhao Lei") != null);
        in(right, "Zhao Lei").performClick();
        // Picks butler Zhao Lei and the status 已带看, and only the commit button sends them.
        in(right, "已带看").performClick();
        right.findViewById(R.id.tv_commit).performClick();
        // The list empties as the refresh starts; the empty view shows once the filtered answer is in.
        Ui.waitFor("the butler filter", () -> "2".equals(lastListQuery(server, "assignOperId"))
                && a.findViewById(R.id.id_empty_view).getVisibility() == View.VISIBLE);
        // 已带看 is sent as status 3 and Zhao Lei as assignOperId 2, while the earlier 私客 type stays
        // in the query: the filters add up.
        assertEquals("3", lastListQuery(server, "status"));
        assertEquals("1", lastListQuery(server, "subscribeType"));
        assertNull(row(a, "Li Lei"));
    }

    @Test
    public void listTurnsAPublicCustomerPrivateAndBack() {
        CustomerSourceListActivity a = openList();

        // Han Meimei is public, so her change-type button opens a BottomDistributeDialog for
        // choosing a butler.
        row(a, "Han Meimei").findViewById(R.id.tv_change_type).performClick();
        Dialog pick = latestDialog(BottomDistributeDialog.class);
        in(pick, "Zhao Lei").performClick();
        pick.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor("the assignment", () -> server.last("PUT", "/subscribes/disposed/2/assign") != null);
        JsonObject body = server.last("PUT", "/subscribes/disposed/2/assign").json();
        // Assigning sends the butler's id 2 and name Zhao Lei to customer 2's assign path.
        assertEquals(2, body.get("assignOperId").getAsInt());
        assertEquals("Zhao Lei", body.get("assignOperName").getAsString());
        Ui.waitFor("its toast", () -> "转换成功".equals(ShadowToast.getTextOfLatestToast()));
        reloaded();
        // Once private, her button offers 转为公客.
        Ui.waitFor("Han Meimei private", () -> "转为公客".equals(text(row(a, "Han Meimei"), R.id.tv_change_type)));

        row(a, "Li Lei").findViewById(R.id.tv_change_type).performClick();
        // Li Lei is private; his button only asks for confirmation, with no butler to choose.
        Dialog confirm = latestDialog(CommonAlterDialog.class);
        in(confirm, "确认").performClick();
        Ui.waitFor("the release", () -> server.last("PUT", "/subscribes/disposed/1/assign") != null);
        JsonObject released = server.last("PUT", "/subscribes/disposed/1/assign").json();
        // Releasing uses the same assign path with assignOperId absent or null.
        assertFalse(released.has("assignOperId") && !released.get("assignOperId").isJsonNull());
        reloaded();
        Ui.waitFor("Li Lei public", () -> "转为私客".equals(text(row(a, "Li Lei"), R.id.tv_change_type)));

        CustomerDetailActivity d = detail(a, "Han Meimei");
        assertEquals("私客", d.tvRenterType.getText().toString());
        assertEquals("Zhao Lei", d.tvFollow.getText().toString());
        // The detail page reflects the assignment: 私客, follower Zhao Lei and an 已分配 step in its
        // progress.
        assertNotNull(Ui.findText(d.rvProgress, "已分配"));
    }

    @Test
    public void addsACustomer() {
        CustomerSourceListActivity a = openList();
        Ui.click(a, R.id.tv_source_add);
        CustomerEditActivity e = Ui.launchNext(CustomerEditActivity.class);
        // The new-customer page starts with the village already filled in.
        assertEquals("Riverside Apartments", e.tvAppointVillage.getText().toString());

        type(e, R.id.et_name, "Zhang San");
        type(e, R.id.et_phone, "13900000033");
        Ui.click(e, R.id.tv_appoint_time);
        pickToday(e.getWindow().getDecorView());
        Ui.click(e, R.id.tv_appoint_source);
        // The channel sheet has two levels: 线下 first, then its sources, and the field joins them
        // with a dash.
        Ui.waitFor("the channel sheet", () -> ShadowDialog.getLatestDialog() != null
                && in(ShadowDialog.getLatestDialog(), "线下") != null);
        in(ShadowDialog.getLatestDialog(), "线下").performClick();
        Ui.waitFor("the offline sources", () -> in(ShadowDialog.getLatestDialog(), "Walk-in") != null);
        in(ShadowDialog.getLatestDialog(), "Walk-in").performClick();
        Ui.idle(50);
        assertEquals("线下-Walk-in", e.tvAppointSource.getText().toString());
        Ui.click(e, R.id.tv_appoint_room_type);
        Dialog rooms = latestDialog(BottomSelectDialog.class);
        Ui.waitFor("the layouts", () -> in(rooms, "Two bedrooms") != null);
        in(rooms, "Two bedrooms").performClick();
        Ui.click(e, R.id.tv_appoint_amount);
        Dialog prices = latestDialog(BottomSelectDialog.class);
        // Picks the 2000 - 3000 price band.
        in(prices, "2000 - 3000").performClick();
        type(e, R.id.et_appoint_period, "6");
        type(e, R.id.et_live_num, "2");
        type(e, R.id.et_content, "Has a cat");
        Ui.click(e, R.id.tv_save);

        Ui.waitFor("the new customer", () -> server.last("POST", "/subscribes/disposed") != null);
        // Saving checked the blacklist by the typed phone.
        assertEquals("13900000033", server.last("GET", "/blacklist/valid").query.get("phone"));
        JsonObject body = server.last("POST", "/subscribes/disposed").json();
        assertEquals("Zhang San", body.get("subName").getAsString());
        assertEquals("13900000033", body.get("subPhone").getAsString());
        assertEquals(1, body.get("villageId").getAsInt());
        assertEquals(1, body.get("sourceType").getAsInt());
        assertEquals(3, body.get("subSource").getAsInt());
        // The layout is sent by its id, 12, and the price band is split into subRentMin 2000 and
        // subRentMax 3000.
        assertEquals(12, body.get("apartmentLayoutId").getAsInt());
        assertEquals(2000, body.get("subRentMin").getAsInt());
        assertEquals(3000, body.get("subRentMax").getAsInt());
        // The tenancy goes as the string "6" while the number of people goes as the integer 2.
        assertEquals("6", body.get("subTenancy").getAsString());
        assertEquals(2, body.get("subInNum").getAsInt());
        assertEquals("Has a cat", body.get("description").getAsString());
        // subTime is today's date from the picker, written as yyyy-MM-dd HH:mm:ss.
        assertTrue(body.get("subTime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        Ui.waitFor("its toast", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        Ui.waitFor("the new customer in the list", () -> row(a, "Zhang San") != null);
        // The list masks the middle four digits: 13900000033 shows as 139****0033.
        assertEquals("139****0033", text(row(a, "Zhang San"), R.id.tv_source_phone));
        CustomerDetailActivity d = detail(a, "Zhang San");
        Ui.waitFor("its source", () -> "线下-Walk-in".equals(d.tvSubSource.getText().toString()));
        // A customer added this way is public.
        assertEquals("公客", d.tvRenterType.getText().toString());
        assertEquals("Two bedrooms", d.tvSubRoom.getText().toString());
        assertEquals("Has a cat", d.tvContent.getText().toString());
    }

    @Test
    public void editsACustomer() {
        CustomerSourceListActivity a = openList();
        row(a, "Li Lei").findViewById(R.id.tv_source_edit).performClick();
        CustomerEditActivity e = Ui.launchNext(CustomerEditActivity.class);
        // The fields fill from a request, so the wait covers both the name and the two-level
        // source.
        Ui.waitFor("the customer", () -> "Li Lei".equals(e.etName.getText().toString())
                && "线上-Beike".equals(e.tvAppointSource.getText().toString()));
        assertEquals("1500 - 2000", e.tvAppointAmount.getText().toString());

        type(e, R.id.et_phone, "13900000099");
        type(e, R.id.et_appoint_period, "24");
        Ui.click(e, R.id.tv_save);

        Ui.waitFor("the edit", () -> server.last("PUT", "/subscribes/disposed/1") != null);
        JsonObject body = server.last("PUT", "/subscribes/disposed/1").json();
        assertEquals("Li Lei", body.get("subName").getAsString());
        assertEquals("13900000099", body.get("subPhone").getAsString());
        assertEquals("24", body.get("subTenancy").getAsString());
        // The untouched source still goes as subSource 2.
        assertEquals(2, body.get("subSource").getAsInt());

        // The new phone shows in the list masked as 139****0099.
        Ui.waitFor("the edited row", () -> "139****0099".equals(text(row(a, "Li Lei"), R.id.tv_source_phone)));
        CustomerDetailActivity d = detail(a, "Li Lei");
        assertEquals("13900000099", d.tvPhone.getText().toString());
        // The detail adds 个月 to the tenancy, so 24 shows as 24个月.
        assertEquals("24个月", d.tvPeriod.getText().toString());
    }

    @Test
    public void detailShowsTheCustomerAndRecordsAFollowUp() {
        CustomerSourceListActivity a = openList();
        row(a, "Li Lei").performClick();
        CustomerDetailActivity d = Ui.launchNext(CustomerDetailActivity.class);
        Ui.waitFor("the detail", () -> "线上-Beike".equals(d.tvSubSource.getText().toString()));
        assertEquals("Li Lei", d.tvSubName.getText().toString());
        assertEquals("私客", d.tvRenterType.getText().toString());
        assertEquals("1500 - 2000", d.tvAmount.getText().toString());
        // The detail lists the earlier follow-up text in its progress.
        assertNotNull(Ui.findText(d.rvProgress, "First call, viewing next week"));

        Ui.click(d, R.id.tv_to_follow);
        CustomerFollowActivity f = Ui.launchNext(CustomerFollowActivity.class);
        Ui.idle(50);
        // 已去电 is sent as operAction 1.
        Ui.findText(f.rvFollowStatus, "已去电").performClick();
        type(f, R.id.et_content, "Called, will come on Friday");
        Ui.click(f, R.id.tv_submit);

        Ui.waitFor("the follow-up", () -> server.last("POST", "/subscribes/disposed/1/processes") != null);
        JsonObject body = server.last("POST", "/subscribes/disposed/1/processes").json();
        assertEquals(1, body.get("operAction").getAsInt());
        assertEquals("Called, will come on Friday", body.get("subProContent").getAsString());
        Ui.waitFor("its toast", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new record shows in the still-open detail without reopening it.
        Ui.waitFor("the record in the detail", () -> Ui.findText(d.rvProgress, "Called, will come on Friday") != null);
        assertNotNull(Ui.findText(d.rvProgress, "已去电"));
        // The list row's status also changes to 已去电.
        Ui.waitFor("the status in the list", () -> "已去电".equals(text(row(a, "Li Lei"), R.id.tv_source_status)));
    }

    @Test
    public void detailBooksARoomForTheCustomer() {
        CustomerSourceListActivity a = openList();
        row(a, "Li Lei").performClick();
        CustomerDetailActivity d = Ui.launchNext(CustomerDetailActivity.class);
        Ui.waitFor("the detail", () -> "Li Lei".equals(d.tvSubName.getText().toString()));

        Ui.click(d, R.id.tv_appoint);
        // tv_appoint starts AppointChoiceRoomActivity with choiceRoom 10, the customer id 1, name
        // and phone.
        Intent sign = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppointChoiceRoomActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(10, sign.getIntExtra("choiceRoom", -1));
        assertEquals(1, sign.getIntExtra("subId", -1));
        assertEquals("Li Lei", sign.getStringExtra("name"));
        assertEquals("13900000011", sign.getStringExtra("phone"));

        Ui.click(d, R.id.tv_order);
        Intent reserve = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppointChoiceRoomActivity.class.getName(), reserve.getComponent().getClassName());
        // tv_order starts the same screen with choiceRoom 11 and the same customer id.
        assertEquals(11, reserve.getIntExtra("choiceRoom", -1));
        assertEquals(1, reserve.getIntExtra("subId", -1));
    }

    @Test
    public void requiredFieldsBlacklistAndServerErrors() {
        CustomerSourceListActivity a = openList();
        Ui.click(a, R.id.tv_source_add);
        CustomerEditActivity e = Ui.launchNext(CustomerEditActivity.class);

        // Each save stops at the first missing field, in this order: name, phone, time, channel.
        Ui.click(e, R.id.tv_save);
        assertEquals("请输入预约人姓名", ShadowToast.getTextOfLatestToast());
        type(e, R.id.et_name, "Zhang San");
        // 12345 is refused with the phone-format toast.
        type(e, R.id.et_phone, "12345");
        Ui.click(e, R.id.tv_save);
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        type(e, R.id.et_phone, "13900000033");
        Ui.click(e, R.id.tv_save);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        Ui.click(e, R.id.tv_appoint_time);
        pickToday(e.getWindow().getDecorView());
        Ui.click(e, R.id.tv_save);
        assertEquals("请选择渠道来源", ShadowToast.getTextOfLatestToast());
        // While these local checks fail, no blacklist request is made.
        assertNull(server.last("GET", "/blacklist/valid"));

        Ui.click(e, R.id.tv_appoint_source);
        Ui.waitFor("the channel sheet", () -> ShadowDialog.getLatestDialog() != null && in(ShadowDialog.getLatestDialog(), "58.com") != null);
        in(ShadowDialog.getLatestDialog(), "58.com").performClick();
        // A tenancy of 61 is refused, the allowed range being 1 to 60 months; the field is then
        // emptied so the save can go on.
        type(e, R.id.et_appoint_period, "61");
        Ui.click(e, R.id.tv_save);
        assertEquals("租期只能为1至60个月之间", ShadowToast.getTextOfLatestToast());
        type(e, R.id.et_appoint_period, "");

        JsonObject blacklisted = new JsonObject();
        blacklisted.addProperty("data", true);
        // With the blacklist answering data true, the save is refused with the blacklist toast.
        server.route("GET /bapp/api/v4/blacklist/valid", blacklisted);
        Ui.click(e, R.id.tv_save);
        Ui.waitFor("the blacklist refusal", () -> "该租客在黑名单内，不允许操作".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject clean = new JsonObject();
        clean.addProperty("data", false);
        server.route("GET /bapp/api/v4/blacklist/valid", clean);
        // The blacklist now answers false, but the create call fails with HTTP 400.
        server.on("POST /bapp/api/v4/subscribes/disposed", (req, vars) -> StubServer.error(400, "该手机号已登记"));
        Ui.click(e, R.id.tv_save);
        Ui.waitFor("the server's refusal", () -> "该手机号已登记".equals(ShadowToast.getTextOfLatestToast()));
        // The server's message shows as a toast, and the edit page stays open.
        assertFalse(e.isFinishing());

        e.finish();
        // The row's tv_todo button opens the follow-up page.
        row(a, "Li Lei").findViewById(R.id.tv_todo).performClick();
        CustomerFollowActivity f = Ui.launchNext(CustomerFollowActivity.class);
        Ui.idle(50);
        Ui.click(f, R.id.tv_submit);
        // A follow-up needs a status first, then a remark.
        assertEquals("请选择跟进状态", ShadowToast.getTextOfLatestToast());
        Ui.findText(f.rvFollowStatus, "推迟").performClick();
        Ui.click(f, R.id.tv_submit);
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        // No follow-up was posted.
        assertNull(server.last("POST", "/processes"));
    }
}
