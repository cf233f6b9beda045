/*
 * Checks the workbench tab of the main screen against a stub server seeded with two shops: the
 * to-do, bill and device counters and where each sits in the layout, the function grid and the
 * screen each cell starts, dimming and refusal when the user loses function rights, the reset to
 * zero after a failed counter request, switching shop, approving a request and contract search.
 * Rights are taken away by editing the user's profile JSON on the stub server before openMain, so
 * the main screen loads the edited profile. workbench waits for a known counter before a test
 * asserts. The static helpers text, row and next read a label, lay out and fetch a list row, and
 * take the next started intent. touch sends a real touch sequence through the window, so that a
 * panel which intercepts touches is reached.
 */
package braneto.com.sighome.sigguanjia.service.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.bill.activity.BillListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractListActivity;
import braneto.com.sighome.sigguanjia.customersource.CustomerSourceListActivity;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.TransformersLayout;
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentListActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractListActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairListNewActivity;
import braneto.com.sighome.sigguanjia.service.activity.SearchActivity;
import braneto.com.sighome.sigguanjia.user.activity.ChangeShopActivity;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.verify.VerifyHubTest;
import braneto.com.sighome.sigguanjia.verify.activity.ActiVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CommonVerifyActivity;
import braneto.com.sighome.sigguanjia.verify.activity.VerifyActivity;

/** The workbench tab: its counters, its function grid, switching shop and search. */
public class WorkbenchTest extends AppTest {

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the tab host and waits until the workbench shows the counters of the first shop. */
    private MainActivity workbench() {
        MainActivity main = openMain();
        // The first shop's cleaning counter is 2, so seeing that value marks the counters as
        // filled; a test that keeps them at zero has to wait on something else.
        Ui.waitFor("the counters", () -> "2".equals(text(main, R.id.tv_overview_qingjie)));
        return main;
    }

    /** The view of the row at that position of the list (laid out by the looper). */
    public static View row(RecyclerView rv, int position) {
        // A short idle lets pending adapter updates run before the list is measured.
        Ui.idle(50);
        // The width is exact and the height at most one screen, so only rows fitting in 1920
        // pixels get holders; a position beyond that has none and fails the assertion below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The list is laid out to its measured height, which binds the view holders looked up
        // next.
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    public static Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // and returns null when nothing was started, as the refusal tests expect.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The counters of the first shop, counted from the seed's stores. */
    @Test
    public void workbenchShowsTheToDoCountersOfTheCurrentShop() {
        MainActivity main = workbench();
        assertEquals("1", text(main, R.id.tv_overview_yuyue)); // customers not yet followed up
        assertEquals("17", text(main, R.id.tv_overview_shenhe)); // pending approvals
        assertEquals("2", text(main, R.id.tv_overview_baoxiu)); // untreated repairs
        // Each figure sits in its tile just above its label, which is written once.
        int[][] tiles = {{R.id.ll_appoint_wait, R.id.tv_overview_yuyue}, {R.id.ll_verify_wait, R.id.tv_overview_shenhe},
                {R.id.ll_repair_wait, R.id.tv_overview_baoxiu}, {R.id.ll_clean_wait, R.id.tv_overview_qingjie},
                {R.id.ll_appointd_wait, R.id.tv_appoint_num}, {R.id.ll_movein_wait, R.id.tv_movein_wait},
                {R.id.ll_end_rent_wait, R.id.tv_end_rent_wait}, {R.id.ll_contince_rent_wait, R.id.tv_contince_rent_wait}};
        String[] labels = {"预约", "待审核", "待维修", "待保洁", "预定", "待入住", "待退租", "待续租"};
        // For each of the eight tiles the figure must be a direct child of its tile, the view
        // right after it must carry the label, and the label must appear exactly once in the
        // tile's parent.
        for (int i = 0; i < 8; i++) {
            android.view.ViewGroup tile = main.findViewById(tiles[i][0]);
            View figure = main.findViewById(tiles[i][1]);
            assertTrue(labels[i], figure.getParent() == tile);
            assertEquals(labels[i], ((TextView) tile.getChildAt(tile.indexOfChild(figure) + 1)).getText().toString());
            java.util.ArrayList<View> written = new java.util.ArrayList<>();
            ((View) tile.getParent()).findViewsWithText(written, labels[i], View.FIND_VIEWS_WITH_TEXT);
            assertEquals(labels[i], 1, written.size());
        }
        assertEquals("4", text(main, R.id.tv_appoint_num)); // reservations
        assertEquals("3", text(main, R.id.tv_movein_wait)); // signed, not moved in
        assertEquals("2", text(main, R.id.tv_end_rent_wait)); // an application and an overdue lease
        assertEquals("1", text(main, R.id.tv_contince_rent_wait));
        // Amounts are shown with two decimals; the label of the overdue line carries its count of
        // 2.
        assertEquals("14236.50", text(main, R.id.tv_wait_op_amount));
        assertEquals("逾期2笔(元)", text(main, R.id.tv_later_count));
        assertEquals("3900.00", text(main, R.id.tv_later_amount));
        // Each device group holds its title once and each figure beside its own label.
        int[][] figures = {{R.id.lin_lock, R.id.tv_lock_offline_count, R.id.tv_lock_low_count},
                {R.id.lin_ele, R.id.tv_ele_offline_count, R.id.tv_ele_low_count},
                {R.id.lin_water, R.id.tv_water_offline_count, R.id.tv_water_low_count}};
        for (int[] group : figures) {
            // Index 1 is the offline figure and index 2 the low-battery one; each sits in a pair
            // whose second child is its label and whose parent is the device group.
            for (int i = 1; i < 3; i++) {
                android.view.ViewGroup pair = (android.view.ViewGroup) main.findViewById(group[i]).getParent();
                assertEquals(i == 1 ? "离线" : "低电量", ((TextView) pair.getChildAt(1)).getText().toString());
                assertTrue(pair.getParent() == main.findViewById(group[0]));
            }
        }
        java.util.ArrayList<View> lockTitles = new java.util.ArrayList<>();
        // The lock title is searched across the whole device panel, so a second copy anywhere in
        // it fails the count of one.
        main.findViewById(R.id.ll_repair).findViewsWithText(lockTitles, "智能门锁", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, lockTitles.size());
        assertEquals("1", text(main, R.id.tv_lock_low_count)); // LK2003 at 15%
        assertEquals("1", text(main, R.id.tv_ele_offline_count)); // EM1001
        assertEquals("0", text(main, R.id.tv_water_offline_count));
        assertEquals("Riverside Apartments", text(main, R.id.tv_shop));
        // The transaction request is made for the current shop, here shop 1, which is passed as
        // villageId.
        assertEquals("1", server.last("GET", "/overview/transaction").query.get("villageId"));
        assertNotNull(server.last("GET", "/audit/count"));
        assertNotNull(server.last("GET", "/subscribes/disposed/num"));
    }

    @Test
    public void everyGridCellIsOpenToTheUserAndStartsItsScreen() {
        MainActivity main = workbench();
        Map<String, Class<?>> cells = new LinkedHashMap<>();
        cells.put("客源管理", CustomerSourceListActivity.class);
        cells.put("审核管理", VerifyActivity.class);
        cells.put("维修管理", RepairListNewActivity.class);
        cells.put("企业合同", CompanyContractListActivity.class);
        cells.put("设备管理", EquipmentListActivity.class);
        cells.put("财务流水", BillListActivity.class);
        cells.put("合同管理", PersonContractListActivity.class);
        // The grid is the first child of the custom layout in the function area.
        RecyclerView grid = (RecyclerView) ((TransformersLayout) main.findViewById(R.id.tl_layout)).getChildAt(0);
        // Nine cells are created and two of them are hidden, which is why seven shown cells are
        // expected at the end.
        assertEquals(9, grid.getAdapter().getItemCount());
        int shown = 0;
        for (int i = 0; i < 9; i++) {
            View cell = row(grid, i);
            String label = ((TextView) cell.findViewById(R.id.tv_function_content)).getText().toString();
            if (cell.getVisibility() != View.VISIBLE) {
                // The workbench creates the patrol and coupon cells hidden; a tap on one does nothing.
                assertTrue(label, label.equals("安全巡检") || label.equals("优惠券"));
                cell.performClick();
                assertNull(next());
                continue;
            }
            shown++;
            // A usable cell is fully opaque, in contrast to the 0.2 of a cell whose function is
            // missing.
            assertEquals(label, 1.0f, cell.getAlpha(), 0.001);
            cell.performClick();
            Intent intent = next();
            assertNotNull(label + " starts nothing", intent);
            // The cell's label picks the expected activity from the map, and the started intent
            // must name that class.
            assertEquals(label, cells.get(label).getName(), intent.getComponent().getClassName());
            if (label.equals("设备管理")) {
                // Only the device cell carries the two energy flags, both true for this user.
                assertTrue(intent.getBooleanExtra("energySee", false));
                assertTrue(intent.getBooleanExtra("energyWrite", false));
            }
        }
        assertEquals(7, shown);
    }

    @Test
    public void aCellWithoutItsFunctionIsDimmedAndRefused() {
        // The user loses the contract function (9): its cell sorts behind the others, dimmed, and a tap only explains.
        JsonObject profile = server.users().get(0).getAsJsonObject().getAsJsonObject("profile");
        // Element 1 of the seeded functionList is the contract function; setting its
        // functionEditStatus to 0 is what takes the function away.
        profile.getAsJsonArray("functionList").get(1).getAsJsonObject().addProperty("functionEditStatus", 0);
        MainActivity main = workbench();
        RecyclerView grid = (RecyclerView) ((TransformersLayout) main.findViewById(R.id.tl_layout)).getChildAt(0);
        // Seven cells are shown, so position 7 lies past them, where the disabled contract cell is
        // placed.
        View last = row(grid, 7); // enabled cells first, then the disabled ones by id
        assertEquals("合同管理", ((TextView) last.findViewById(R.id.tv_function_content)).getText().toString());
        // 0.2 alpha marks a disabled grid cell.
        assertEquals(0.2f, last.getAlpha(), 0.001);
        last.performClick();
        // The tap starts nothing and only shows the no-rights message.
        assertNull(next());
        assertEquals(main.getString(R.string.no_purview), ShadowToast.getTextOfLatestToast());
    }

    /** A finger's tap on the view, sent through the window as a touch screen delivers it. */
    private static void touch(Activity a, int id) {
        View v = a.findViewById(id);
        // The view is first brought into the visible part of the window so the touch coordinates
        // fall on it.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // The event lands 5 pixels inside the view's top-left corner in window coordinates.
            // Sending it through the decor view, unlike performClick, passes it through every
            // parent, so a panel that intercepts touches gets to act on it.
            android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0);
            a.getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
        Ui.idle(100);
    }

    @Test
    public void thePanelsOfFunctionsTheRoleLacksAreDimmedAndRefuseTouches() {
        // Without the work table (1) and device management (30) both panels are dimmed and a tap inside only explains.
        com.google.gson.JsonArray functions = server.users().get(0).getAsJsonObject().getAsJsonObject("profile")
                .getAsJsonArray("functionList");
        // Elements 0 and 5 of functionList are the work table and device functions named above;
        // both lose their edit status.
        functions.get(0).getAsJsonObject().addProperty("functionEditStatus", 0);
        functions.get(5).getAsJsonObject().addProperty("functionEditStatus", 0);
        MainActivity main = openMain();
        // The cleaning counter cannot serve as the ready sign here, so the test waits for the last
        // counter request to be recorded instead.
        Ui.waitFor("the counters", () -> server.last("GET", "/subscribes/disposed/num") != null);
        // 0.6 alpha marks a panel whose function is missing, unlike the 0.2 of a grid cell.
        assertEquals(0.6f, main.findViewById(R.id.cll_work_table).getAlpha(), 0.001);
        assertEquals(0.6f, main.findViewById(R.id.ll_repair).getAlpha(), 0.001);
        for (int id : new int[]{R.id.ll_movein_wait, R.id.lin_lock}) {
            // The toast history is cleared so the message read below belongs to this touch only.
            ShadowToast.reset();
            touch(main, id);
            assertNull(next());
            assertEquals(main.getString(R.string.no_purview), ShadowToast.getTextOfLatestToast());
        }
        touch(main, R.id.ll_wait_bill); // outside both panels a tap still opens its list
        assertNotNull(next());
    }

    @Test
    public void aFailedCounterRequestLeavesEveryCounterAtZero() {
        // Only the device overview request fails, with status 500.
        server.on("GET /bapp/api/v4/overview/device", (req, vars) -> stubserver.StubServer.error(500, "服务异常"));
        MainActivity main = openMain();
        Ui.waitFor("the device request", () -> server.last("GET", "/overview/device") != null);
        // The idle lets the failure be handled after the request is recorded, before the counters
        // are read.
        Ui.idle(500);
        // Counters from other requests, such as cleaning and the pending amount, stay at zero too,
        // so one failure leaves every counter unset.
        assertEquals("0", text(main, R.id.tv_overview_qingjie));
        assertEquals("0.00", text(main, R.id.tv_wait_op_amount));
        assertEquals("0", text(main, R.id.tv_lock_offline_count));
    }

    @Test
    public void switchingShopReloadsTheWorkbenchForTheNewShop() {
        MainActivity main = workbench();
        Ui.click(main, R.id.tv_shop);
        ChangeShopActivity change = Ui.launchNext(ChangeShopActivity.class);
        RecyclerView shops = change.findViewById(R.id.rv_shop);
        // Both shops are listed and the village options request has been made before the search is
        // typed.
        Ui.waitFor("the shop list", () -> shops.getAdapter().getItemCount() == 2 && server.last("GET", "/options/village") != null);
        ((EditText) change.findViewById(R.id.et_shop_search)).setText("Hill");
        // The filter is applied as soon as the text changes, without a request, so the count is
        // already one.
        assertEquals(1, shops.getAdapter().getItemCount());
        row(shops, 0).performClick();
        assertTrue(change.isFinishing());
        // The selection is stored in ShopManager by the time the row click returns.
        assertEquals(2, ShopManager.shareInst.getCurrentShopPure().getId());
        // The reload is recognised by a transaction request whose villageId is the new shop's id
        // 2.
        Ui.waitFor("the reload for shop 2", () -> {
            stubserver.StubServer.Recorded r = server.last("GET", "/overview/transaction");
            return r != null && "2".equals(r.query.get("villageId"));
        });
        assertEquals("Hillside Court", text(main, R.id.tv_shop));
        // The counters are the new shop's: its one untreated repair, no rooms to clean, no reservations.
        Ui.waitFor("the counters of shop 2", () -> "1".equals(text(main, R.id.tv_overview_baoxiu))
                && "0".equals(text(main, R.id.tv_appoint_num)) && "0".equals(text(main, R.id.tv_lock_low_count)));
        assertEquals("0", text(main, R.id.tv_overview_qingjie));
    }

    @Test
    public void passingAnApprovalLowersThePendingCount() {
        MainActivity main = workbench();
        assertEquals("17", text(main, R.id.tv_overview_shenhe));
        Ui.click(main, R.id.ll_verify_wait);
        VerifyActivity hub = Ui.launchNext(VerifyActivity.class);
        // VerifyHubTest's helpers open the activity approval module and tap the row whose title
        // starts with the given text.
        CommonVerifyActivity list = VerifyHubTest.openModule(hub, "活动审核");
        VerifyHubTest.tapRow(list, "满减活动");
        ActiVerifyDetailActivity request = Ui.launchNext(ActiVerifyDetailActivity.class);
        Ui.waitFor("the request", () -> text(request, R.id.tv_act_name).startsWith("满1000"));
        Ui.click(request, R.id.tv_pass);
        // Passing asks for confirmation in a dialog, and only its OK button sends the approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The workbench, still open underneath, drops from 17 to 16 without being reopened.
        Ui.waitFor("the count without it", () -> "16".equals(text(main, R.id.tv_overview_shenhe)));
    }

    @Test
    public void searchFindsTheContractsOfAKeywordAndOpensOne() {
        MainActivity main = workbench();
        Ui.click(main, R.id.tv_search);
        SearchActivity search = Ui.launchNext(SearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("Liu");
        // The search runs from the keyboard's search action, not from a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView hint = search.findViewById(R.id.tv_search_hint);
        // The hint reports the number of results, so its text is awaited until it shows one
        // result.
        Ui.waitFor("the results", () -> hint.getText().toString().contains("1条"));
        assertEquals("Liu", server.last("GET", "/bapp/api/v4/contract").query.get("keyword"));
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        row(results, 0).performClick();
        PersonContractDetailActivity lease = Ui.launchNext(PersonContractDetailActivity.class);
        // The contract id is handed to the detail screen as an int extra.
        assertEquals(106, lease.getIntent().getIntExtra("contractId", 0));
        Ui.waitFor("the lease", () -> "Liu Yang | 13900000106".equals(text(lease, R.id.tv_renter_info)));
        assertEquals("2025-06-01 至 2026-05-31", text(lease, R.id.tv_lease_time));
        // The lease lists a single renter.
        assertEquals(1, ((RecyclerView) lease.findViewById(R.id.rv_renters)).getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutAKeywordAsksForOneAndSendsNothing() {
        MainActivity main = workbench();
        Ui.click(main, R.id.tv_search);
        SearchActivity search = Ui.launchNext(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The idle gives a request time to be recorded, so the null below means none was sent.
        Ui.idle(200);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("GET", "/bapp/api/v4/contract"));
    }

    @Test
    public void aToDoTileNeedsItsButtonRight() {
        // Without the button rights tree the pending-bill tile only explains.
        server.users().get(0).getAsJsonObject().getAsJsonObject("profile").add("roleFunctionList", new com.google.gson.JsonArray());
        MainActivity main = workbench();
        // With an empty roleFunctionList in the profile, the tap on the pending-bill tile starts
        // nothing.
        Ui.click(main, R.id.ll_wait_bill);
        assertNull(next());
        assertEquals(main.getString(R.string.no_purview), ShadowToast.getTextOfLatestToast());
        // The refusal only shows a message; the main screen stays open.
        assertFalse(main.isFinishing());
    }
}
