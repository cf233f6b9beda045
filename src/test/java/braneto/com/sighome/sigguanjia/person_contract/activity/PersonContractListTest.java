/*
 * Robolectric tests drive the contract list screen against a stub server, then check both the rows
 * shown and the query of the last recorded list request. contractList reaches the screen through
 * the main screen's workbench grid. Each test first waits for the full fixture count, so the first
 * load is complete before any filter popup opens. Filter popups are read back through the latest
 * shadowed popup window, and their apply buttons trigger a new GET whose parameters are asserted.
 * Other tests open a contract, cancel a reservation and pass the results back by hand, refuse an
 * inverted time range, and show a server error.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.TransformersLayout;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;
import stubserver.StubServer;

/** The contract list of the workbench: its filters and opening a contract. */
public class PersonContractListTest extends AppTest {

    /** Opens the workbench and taps its "合同管理" cell. */
    private PersonContractListActivity contractList() {
        MainActivity main = openMain();
        // The grid is taken as the first child of the TransformersLayout, so the cast fails if
        // that layout ever puts another view first.
        RecyclerView grid = (RecyclerView) ((TransformersLayout) main.findViewById(R.id.tl_layout)).getChildAt(0);
        // The grid fills after the screen opens; looping before its adapter has items would find
        // no cell and end in the AssertionError below.
        Ui.waitFor("the grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = WorkbenchTest.row(grid, i);
            // The cell is matched by label rather than position, and contentEquals is used because
            // getText returns a CharSequence that need not be a String.
            if ("合同管理".contentEquals(((TextView) cell.findViewById(R.id.tv_function_content)).getText())) {
                cell.performClick();
                // The click only fires an intent; launchNext turns that intent into the started
                // list activity the tests use.
                return Ui.launchNext(PersonContractListActivity.class);
            }
        }
        throw new AssertionError("no 合同管理 cell");
    }

    private static RecyclerView rows(PersonContractListActivity list) {
        return list.findViewById(R.id.rv_contract);
    }

    private static void waitForRows(PersonContractListActivity list, int n) {
        // Counting the adapter's data list rather than laid-out children means rows scrolled off
        // screen still count, so 14 can be reached.
        Ui.waitFor(n + " rows", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows(list).getAdapter()).getData().size() == n);
    }

    private static View popup() {
        // Each call reads whichever popup was shown last, so popup() always returns the popup of
        // the most recent filter click.
        PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        return p.getContentView();
    }

    private StubServer.Recorded lastList() {
        // Only the latest GET to the list endpoint is returned, so each query check sees the
        // request made by the last filter change.
        return server.last("GET", "/bapp/api/v4/contract");
    }

    /** The shop's contracts: eleven personal ones and three company room leases. */
    private static final int ALL = 14;

    @Test
    public void theListFiltersByStatusAndOpensAPersonalContract() {
        PersonContractListActivity list = contractList();
        waitForRows(list, ALL);
        // The very first load must already scope the list to village 1.
        assertEquals("1", lastList().query.get("villageId"));
        // WorkbenchTest.text reads the first view with this id, which is the top row.
        assertEquals("A栋·103", WorkbenchTest.text(list, R.id.tv_room));

        Ui.click(list, R.id.tv_contract_status);
        // The status option and the apply button sit in the same popup, which is why both popup()
        // calls find it.
        popup().findViewById(R.id.tv_sign).performClick();
        popup().findViewById(R.id.tv_commit).performClick();
        waitForRows(list, 3); // B栋·305 and two company rooms waiting for their renters
        // Choosing the sign status sends status=1 to the server.
        assertEquals("1", lastList().query.get("status"));

        View chen = WorkbenchTest.row(rows(list), 0);
        assertEquals("B栋·305", ((TextView) chen.findViewById(R.id.tv_room)).getText().toString());
        chen.performClick();
        // next() yields the started intent without launching it, so the test can check its target
        // and its extras.
        Intent intent = WorkbenchTest.next();
        assertEquals(PersonContractDetailActivity.class.getName(), intent.getComponent().getClassName());
        // contractId 104 ties the top row after filtering to the contract it opens.
        assertEquals(104, intent.getIntExtra("contractId", 0));
    }

    @Test
    public void theBuildingTypeAndTimeFiltersAreSentWithTheList() {
        PersonContractListActivity list = contractList();
        waitForRows(list, ALL);

        Ui.click(list, R.id.tv_floor);
        View building = popup();
        RecyclerView left = building.findViewById(R.id.rv_left);
        RecyclerView right = building.findViewById(R.id.rv_right);
        // Three items means 全部 plus two buildings, so index 2 is B栋.
        Ui.waitFor("the buildings", () -> left.getAdapter().getItemCount() == 3);
        WorkbenchTest.row(left, 2).performClick(); // 全部, A栋, B栋
        // Floors are fetched per building. The test waits for both the buildId=12 request and four
        // floor items before clicking, so the click cannot land on a stale list.
        Ui.waitFor("the floors of B栋", () -> server.last("GET", "/options/floor") != null
                && "12".equals(server.last("GET", "/options/floor").query.get("buildId")) && right.getAdapter().getItemCount() == 4);
        WorkbenchTest.row(right, 3).performClick(); // 全部, 1层, 2层, 3层
        building.findViewById(R.id.tv_ok).performClick();
        // Index 3 of 全部, 1层, 2层, 3层 is sent as floorId 203.
        Ui.waitFor("the list of B栋 3层", () -> "203".equals(lastList().query.get("floorId")));
        assertEquals("12", lastList().query.get("buildId"));
        // The filter label joins the building name and the floor name.
        assertEquals("B栋3层", WorkbenchTest.text(list, R.id.tv_floor));
        waitForRows(list, 1);
        assertEquals("B栋·305", WorkbenchTest.text(list, R.id.tv_room));

        Ui.click(list, R.id.tv_contract_type);
        // The type filter stacks on the building filter, so 企业 (contractType 2) leaves nothing in
        // B栋 3层.
        popup().findViewById(R.id.tv_enterprise).performClick();
        Ui.waitFor("the company leases", () -> "2".equals(lastList().query.get("contractType")));
        waitForRows(list, 0);
        Ui.click(list, R.id.tv_contract_type);
        popup().findViewById(R.id.tv_personal).performClick();
        Ui.waitFor("the personal contracts", () -> "1".equals(lastList().query.get("contractType")));
        // Switching to personal (contractType 1) brings back the single B栋·305 row.
        waitForRows(list, 1);

        Ui.click(list, R.id.tv_time);
        View time = popup();
        ((TextView) time.findViewById(R.id.tv_start_time)).setText("2027-01-01");
        ((TextView) time.findViewById(R.id.tv_end_time)).setText("2027-12-31");
        time.findViewById(R.id.tv_commit).performClick();
        Ui.waitFor("the contracts begun in 2027", () -> "2027-01-01".equals(lastList().query.get("startTime")));
        assertEquals("2027-12-31", lastList().query.get("endTime"));
        // The time range is added to the earlier filters rather than replacing them, so buildId 12
        // is still sent.
        assertEquals("12", lastList().query.get("buildId"));
        waitForRows(list, 0); // B栋·305 began in 2026
    }

    @Test
    public void aReservationCancelledFromTheListReadsVoidThere() {
        PersonContractListActivity list = contractList();
        waitForRows(list, ALL);
        WorkbenchTest.row(rows(list), 0).performClick(); // A栋·103, reserved by Li Lei
        PersonContractDetailActivity hub = Ui.launchNext(PersonContractDetailActivity.class);
        // The action buttons depend on the loaded status, so the test waits for 预定 before tapping
        // cancel.
        Ui.waitFor("the reservation", () -> "预定".equals(ContractTest.text(hub, R.id.tv_status)));
        Ui.click(hub, R.id.tv_action_order_cancel);
        OrderCancelActivity cancel = Ui.launchNext(OrderCancelActivity.class);
        Ui.waitFor("the settlement preview", () -> "待退款".equals(ContractTest.text(cancel, R.id.tv_count_tip)));
        Ui.click(cancel, R.id.tv_type);
        // The cancel type is picked from the latest dialog's list by its visible text.
        Ui.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv_select), "提前取消").performClick();
        // The idle lets the pick settle before confirming.
        Ui.idle(200);
        Ui.click(cancel, R.id.tv_confirm);
        Ui.waitFor("the cancellation", cancel::isFinishing);
        // Robolectric does not return results by itself. The hub is fed the cancel screen's result
        // with code 1, and its own result code is then forwarded to the list so the list
        // refreshes.
        Shadows.shadowOf(hub).receiveResult(new Intent(hub, OrderCancelActivity.class), 1, null);
        Shadows.shadowOf(list).receiveResult(new Intent(list, PersonContractDetailActivity.class), Shadows.shadowOf(hub).getResultCode(), null);
        Ui.waitFor("the list showing the cancellation", () -> "作废".equals(WorkbenchTest.text(list, R.id.tv_status)));
        assertEquals("A栋·103", WorkbenchTest.text(list, R.id.tv_room));
    }

    @Test
    public void aTimeRangeEndingBeforeItStartsIsRefused() {
        PersonContractListActivity list = contractList();
        waitForRows(list, ALL);
        // The request count taken before the popup is compared at the end to prove the refused
        // range sends nothing.
        int requests = server.requests().size();
        Ui.click(list, R.id.tv_time);
        View time = popup();
        ((TextView) time.findViewById(R.id.tv_start_time)).setText("2026-12-31");
        ((TextView) time.findViewById(R.id.tv_end_time)).setText("2026-01-01");
        time.findViewById(R.id.tv_commit).performClick();
        // The idle lets the validation toast post before it is read.
        Ui.idle(200);
        assertEquals("终止日期需晚于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests().size());
    }

    @Test
    public void aFailedListShowsTheServerMessage() {
        // The route is overridden before the screen opens, so even the first load fails with 400
        // and this message.
        server.on("GET /bapp/api/v4/contract", (req, vars) -> StubServer.error(400, "合同服务异常"));
        PersonContractListActivity list = contractList();
        Ui.waitFor("the error", () -> "合同服务异常".equals(ShadowToast.getTextOfLatestToast()));
        Ui.idle(200);
        // findText returns null because no row was ever bound.
        assertNull(Ui.findText(rows(list), "A栋·101"));
    }
}
