/*
 * Opens each to-do list from its workbench tile and checks, against the stub server, the tab
 * counts, the rows, and what dealing with an entry sends and shows. Every test begins at
 * workbench(), which waits for the counters before any tile is clicked. list, waitForRows and tab
 * then read the screen's rv_list and tab_contract views. endRentApplication, renewalApplication
 * and pendingBills carry a test to its detail or list. Several tests change the server's data
 * first (a user's name, lease end dates, the bill store) so the screens read the changed values.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.next;
import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row;
import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonEndRentActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonOverdueContinueRentActivity;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;

/** The workbench's to-do lists, each begun from its workbench tile. */
public class WaitListsTest extends AppTest {

    private MainActivity workbench() {
        MainActivity main = openMain();
        // The tv_overview_qingjie counter reading 2 marks the workbench as loaded before any tile
        // is clicked.
        Ui.waitFor("the counters", () -> "2".equals(text(main, R.id.tv_overview_qingjie)));
        return main;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    private static void waitForRows(Activity a, int rows) {
        // The list and its adapter are checked before counting, since both can be missing while
        // the screen sets up. The count must match exactly, so a list with more rows does not
        // pass.
        Ui.waitFor(rows + " rows", () -> list(a) != null && list(a).getAdapter() != null
                && list(a).getAdapter().getItemCount() == rows);
    }

    private static String tab(Activity a, int index) {
        // Tab labels carry their counts, e.g. 全部4 for the first reservation tab.
        return ((TabLayout) a.findViewById(R.id.tab_contract)).getTabAt(index).getText().toString();
    }

    @Test
    public void pendingReservationsListTheReservedContracts() {
        MainActivity main = workbench();
        Ui.click(main, R.id.ll_appointd_wait);
        WaitAppointListActivity appoint = Ui.launchNext(WaitAppointListActivity.class);
        // The four tabs must exist before their labels are read. The first counts all four
        // reservations and the fourth the one not yet paid.
        Ui.waitFor("the tabs", () -> ((TabLayout) appoint.findViewById(R.id.tab_contract)).getTabCount() == 4);
        assertEquals("全部4", tab(appoint, 0));
        assertEquals("预定未缴费1", tab(appoint, 3));
        waitForRows(appoint, 4);
        // The list is expected to ask the contract route for statuses 0, 7 and 8 in one
        // comma-joined query value.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/api/v4/contract")
                && "0,7,8".equals(r.query.get("status"))));
    }

    /** Opens the end-rent application from the workbench's tile; the applications tab counts those still waiting. */
    private WaitEndDetailActivity endRentApplication(int waiting) {
        MainActivity main = workbench();
        Ui.click(main, R.id.ll_end_rent_wait);
        WaitEndMainActivity end = Ui.launchNext(WaitEndMainActivity.class);
        Ui.waitFor("the tabs", () -> ((TabLayout) end.findViewById(R.id.tab_contract)).getTabCount() == 3);
        // waiting sets only the expected count of the first tab; the overdue and ending tabs are
        // fixed at 1 and 0 for the seed data.
        assertEquals("申请" + waiting, tab(end, 0));
        assertEquals("逾期1", tab(end, 1));
        assertEquals("快到期0", tab(end, 2));
        waitForRows(end, 1);
        // The single application row is tapped, and the detail counts as loaded once tv_name
        // contains Liu Yang.
        row(list(end), 0).performClick();
        WaitEndDetailActivity detail = Ui.launchNext(WaitEndDetailActivity.class);
        Ui.waitFor("the application", () -> text(detail, R.id.tv_name).contains("Liu Yang"));
        return detail;
    }

    @Test
    public void acceptingAnEndRentApplicationDealsItAndOpensEndRent() {
        WaitEndDetailActivity detail = endRentApplication(1);
        assertEquals("工作调动", text(detail, R.id.tv_reason));
        Ui.click(detail, R.id.tv_accept);
        Ui.waitFor("the deal", () -> server.last("POST", "/apply/out/deal") != null);
        // The deal is sent form-encoded, so the whole body is compared as one string: application
        // 31 of type 1 on contract 106 with status 4.
        assertEquals("applyId=31&applyType=1&contractId=106&status=4", server.last("POST", "/apply/out/deal").body);
        Ui.waitFor("the end-rent screen", () -> Ui.started(PersonEndRentActivity.class));
        PersonEndRentActivity end = Ui.launchNext(PersonEndRentActivity.class);
        // The end-rent screen receives contractId 106 and shows that lease's end date.
        assertEquals(106, end.getIntent().getIntExtra("contractId", 0));
        assertEquals("2026-05-31", text(end, R.id.tv_end_time));
        // The lease's room (1402) answers its electricity reading.
        Ui.waitFor("the meter reading", () -> ((TextView) end.findViewById(R.id.meter_ele).findViewById(R.id.tv_last)).getText().toString().contains("1204.5"));
        // Dealt with, the application no longer waits: the to-do's 申请 tab counts none.
        assertEquals(0, RetrofitUitls.getApi().getFinishCount(1).blockingFirst().getData().getRentOutStatusCount());
    }

    /** The user who rejects (another name than the seed's) and the day he does it are read back with the rejection. */
    private void renameUser() {
        // The name is changed in the server's user store itself, so the detail reads it back from
        // there.
        server.users().get(0).getAsJsonObject().getAsJsonObject("profile").addProperty("realName", "Zhou Ning");
    }

    @Test
    public void rejectingAnEndRentApplicationSendsTheReasonAndShowsItRejected() {
        renameUser();
        WaitEndDetailActivity detail = endRentApplication(1);
        Ui.click(detail, R.id.tv_cancel);
        // The reject button opens a dialog; the reason typed into et_content is sent when tv_ok is
        // pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("合同未到期");
        dialog.findViewById(R.id.tv_ok).performClick();
        // rl_op turning visible marks the rejected state. The reason is then read back from the
        // JSON sent to /apply/out/31/reject. The operator must be the renamed user and the date
        // today in ISO form.
        Ui.waitFor("the rejected state", () -> detail.findViewById(R.id.rl_op).getVisibility() == View.VISIBLE);
        assertEquals("合同未到期", server.last("POST", "/apply/out/31/reject").json().get("reason").getAsString());
        assertEquals("合同未到期", text(detail, R.id.tv_reject_reason));
        assertEquals("Zhou Ning", text(detail, R.id.tv_op_name));
        assertEquals(java.time.LocalDate.now().toString(), text(detail, R.id.tv_op_time));
    }

    @Test
    public void anAcceptedApplicationIsRefusedARejectAndLeavesTheList() {
        WaitEndDetailActivity detail = endRentApplication(1);
        // Accepting deals the application on the server, but the detail stays open, so its reject
        // button can still be pressed.
        Ui.click(detail, R.id.tv_accept);
        Ui.waitFor("the end-rent screen", () -> Ui.started(PersonEndRentActivity.class));
        Ui.click(detail, R.id.tv_cancel); // back on the application, which still offers its buttons
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("合同未到期");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Rejecting an application already dealt is refused, and the screen shows the message
        // 该申请已处理.
        Ui.waitFor("the refusal", () -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        // Its to-do list, asked again, no longer lists it.
        WaitEndMainActivity end = Robolectric.buildActivity(WaitEndMainActivity.class).setup().get();
        Ui.waitFor("the list asked again", () -> server.requests().stream().filter(r -> r.path.endsWith("/apply/out")).count() == 2);
        Ui.idle(100);
        assertTrue(((BaseQuickAdapter<?, ?>) list(end).getAdapter()).getData().isEmpty());
    }

    @Test
    public void aRejectionNeedsAReason() {
        WaitEndDetailActivity detail = endRentApplication(1);
        Ui.click(detail, R.id.tv_cancel);
        // tv_ok is pressed with nothing typed; a toast must show and no reject request may be
        // recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Ui.idle(200);
        assertEquals("请输入驳回原因！", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/reject"));
    }

    private WaitContinueDetailActivity renewalApplication() {
        MainActivity main = workbench();
        Ui.click(main, R.id.ll_contince_rent_wait);
        WaitContinueListActivity renewals = Ui.launchNext(WaitContinueListActivity.class);
        waitForRows(renewals, 1);
        row(list(renewals), 0).performClick();
        WaitContinueDetailActivity detail = Ui.launchNext(WaitContinueDetailActivity.class);
        // Loaded means both the renewal and its contract: the GET for contract 106 has been
        // recorded and the payment type reads 季付.
        Ui.waitFor("the application and its contract", () -> server.last("GET", "/contract/106") != null
                && text(detail, R.id.tv_type).equals("季付"));
        return detail;
    }

    @Test
    public void acceptingARenewalDealsItAndOpensTheRenewal() {
        WaitContinueDetailActivity detail = renewalApplication();
        Ui.click(detail, R.id.tv_accept);
        Ui.waitFor("the renewal screen", () -> Ui.started(PersonOverdueContinueRentActivity.class));
        // The deal's JSON names application 41 on contract 106. The next started intent then
        // carries the contract, room 1402 and actual price 2400.
        JsonObject deal = server.last("POST", "/apply/relet/deal").json();
        assertEquals(41, deal.get("applyId").getAsInt());
        assertEquals(106, deal.get("contractId").getAsInt());
        Intent intent = next();
        assertEquals(106, intent.getIntExtra("contractId", 0));
        assertEquals(1402, intent.getIntExtra("apartId", 0));
        assertEquals(2400.0, intent.getDoubleExtra("ActualPrice", 0), 0.001);
    }

    @Test
    public void rejectingARenewalSendsTheReason() {
        renameUser();
        WaitContinueDetailActivity detail = renewalApplication();
        Ui.click(detail, R.id.tv_cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("房间已预留");
        dialog.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor("the rejected state", () -> detail.findViewById(R.id.rl_op).getVisibility() == View.VISIBLE);
        // Renewal rejections go by PUT to /apply/relet/41/reject, while end-rent ones are sent by
        // POST; once rejected, the accept button is hidden.
        assertEquals("房间已预留", server.last("PUT", "/apply/relet/41/reject").json().get("reason").getAsString());
        assertFalse(detail.findViewById(R.id.tv_accept).isShown());
        assertEquals("Zhou Ning", text(detail, R.id.tv_op_name));
        assertEquals(java.time.LocalDate.now().toString(), text(detail, R.id.tv_op_time));
    }

    private WaitBillListActivity pendingBills() {
        MainActivity main = workbench();
        Ui.click(main, R.id.ll_wait_bill);
        WaitBillListActivity bills = Ui.launchNext(WaitBillListActivity.class);
        // Seven bill-type tabs, three system bills on the second, and nine rows in all.
        Ui.waitFor("the tabs", () -> ((TabLayout) bills.findViewById(R.id.tab_contract)).getTabCount() == 7);
        assertEquals("系统账单3", tab(bills, 1));
        waitForRows(bills, 9);
        return bills;
    }

    @Test
    public void remindingSendsTheSelectedBills() {
        WaitBillListActivity bills = pendingBills();
        bills.findViewById(R.id.iv_all).performClick(); // all system and utility bills
        Ui.idle(50);
        assertEquals("¥ 11756.50", text(bills, R.id.tv_sum));
        bills.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor("the reminder", () -> server.last("POST", "/feeBill/remind") != null);
        // The selected ids go out in one JSON array, in the order 501, 511, 1201, 1203, 514.
        assertEquals("[501,511,1201,1203,514]", server.last("POST", "/feeBill/remind").json().get("ids").toString());
        Ui.waitFor("the toast", () -> "催缴成功".equals(ShadowToast.getTextOfLatestToast()));
        // A bill no longer in the store is refused.
        com.google.gson.JsonArray store = server.spec("DATA bills").getAsJsonArray("records");
        // The loop runs backwards so removing an element does not shift the indexes still to be
        // visited.
        for (int i = store.size() - 1; i >= 0; i--) {
            if (store.get(i).getAsJsonObject().get("id").getAsInt() == 514) {
                store.remove(i);
            }
        }
        bills.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor("the refusal", () -> "账单不存在: 514".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPendingBillOpensItsOwnBill() {
        WaitBillListActivity bills = pendingBills();
        // Scrolling to position 8 first lays out the ninth and last row so it can be taken from
        // the list.
        list(bills).scrollToPosition(8);
        android.view.View liu = row(list(bills), 8);
        assertEquals("Liu Yang", ((android.widget.TextView) liu.findViewById(R.id.tv_renter)).getText().toString());
        liu.performClick();
        braneto.com.sighome.sigguanjia.bill.activity.BillDetailActivity bill = Ui.launchNext(braneto.com.sighome.sigguanjia.bill.activity.BillDetailActivity.class);
        // The bill screen receives id 514 and shows that bill's renter and room name.
        assertEquals(514, bill.getIntent().getIntExtra("id", 0));
        Ui.waitFor("the bill", () -> "Liu Yang".equals(text(bill, R.id.tv_name)));
        assertEquals("Riverside Apartments-A栋·402", text(bill, R.id.tv_room_name));
    }

    @Test
    public void theOverdueAndEndingTabsListTheLeasesPastOrNearTheirEnd() {
        // End dates are rewritten before the workbench opens: contract 106 ended 12 days ago and
        // 107 ends in 5 days. Both are relative to today, so the test holds on any day.
        java.time.LocalDate today = java.time.LocalDate.now();
        for (com.google.gson.JsonElement c : server.spec("DATA contracts").getAsJsonArray("records")) {
            JsonObject lease = c.getAsJsonObject();
            if (lease.get("id").getAsInt() == 106) {
                lease.addProperty("endTime", today.minusDays(12).toString());
            } else if (lease.get("id").getAsInt() == 107) {
                lease.addProperty("endTime", today.plusDays(5).toString());
            }
        }
        MainActivity main = workbench();
        Ui.click(main, R.id.ll_end_rent_wait);
        WaitEndMainActivity end = Ui.launchNext(WaitEndMainActivity.class);
        Ui.waitFor("the tabs", () -> ((TabLayout) end.findViewById(R.id.tab_contract)).getTabCount() == 3);
        assertEquals("逾期1", tab(end, 1));
        assertEquals("快到期1", tab(end, 2));
        ((TabLayout) end.findViewById(R.id.tab_contract)).getTabAt(1).select();
        // The overdue tab shows days past the end, 逾期12天 for 106; the lease ending soon would read
        // 逾期-5天 if it were listed here.
        Ui.waitFor("the overdue lease", () -> Ui.findText(end.getWindow().getDecorView(), "逾期12天") != null);
        assertNull(Ui.findText(end.getWindow().getDecorView(), "逾期-5天")); // the lease ending soon is not listed
        ((TabLayout) end.findViewById(R.id.tab_contract)).getTabAt(2).select();
        // The ending tab shows days left, 5天后逾期 for 107, and tapping it starts the contract screen
        // for 107.
        Ui.waitFor("the lease ending soon", () -> Ui.findText(end.getWindow().getDecorView(), "5天后逾期") != null);
        assertNull(Ui.findText(end.getWindow().getDecorView(), "12天后逾期")); // nor the overdue one here
        Ui.findText(end.getWindow().getDecorView(), "5天后逾期").performClick();
        Ui.idle(50);
        Intent lease = next();
        assertEquals(107, lease.getIntExtra("contractId", 0));
    }

    @Test
    public void aReminderNeedsASelectedBill() {
        WaitBillListActivity bills = pendingBills();
        // Submitting with no bill selected must show a toast and send nothing.
        bills.findViewById(R.id.tv_submit).performClick();
        Ui.idle(100);
        assertEquals("请先选择催缴账单！", ShadowToast.getTextOfLatestToast());
        // A refresh drops the selection with its rows.
        bills.findViewById(R.id.iv_all).performClick();
        ((PullToRefreshLayout) bills.findViewById(R.id.refresh)).autoRefresh();
        // After select-all, the refresh reloads the nine rows with nothing selected, so the second
        // submit shows ¥ 0 and still records no remind request.
        waitForRows(bills, 9);
        bills.findViewById(R.id.tv_submit).performClick();
        Ui.idle(300);
        assertEquals("¥ 0", text(bills, R.id.tv_sum));
        assertNull(server.last("POST", "/feeBill/remind"));
    }

    @Test
    public void theListsComeBackWhenTheSystemRecreatesTheirScreens() {
        MainActivity main = workbench();
        Ui.click(main, R.id.ll_wait_bill);
        // The activity is built from the intent the tile started, through a controller, so
        // recreate can rebuild it as the system would. The row count must be the same after the
        // rebuild.
        ActivityController<WaitBillListActivity> bills = Robolectric.buildActivity(WaitBillListActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitForRows(bills.get(), 9);
        bills.recreate();
        waitForRows(bills.get(), 9);
        Ui.click(main, R.id.ll_end_rent_wait);
        // The end-rent to-do is rebuilt the same way and must list its one application again.
        ActivityController<WaitEndMainActivity> end = Robolectric.buildActivity(WaitEndMainActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitForRows(end.get(), 1);
        end.recreate();
        waitForRows(end.get(), 1);
    }

    @Test
    public void cleaningARoomTakesItOffTheList() {
        MainActivity main = workbench();
        Ui.click(main, R.id.ll_clean_wait);
        WaitCleanListActivity clean = Ui.launchNext(WaitCleanListActivity.class);
        waitForRows(clean, 2);
        // Cleaning the first row sends its room 701 and removes the row, leaving one.
        row(list(clean), 0).findViewById(R.id.tv_clean).performClick();
        waitForRows(clean, 1);
        assertEquals(701, server.last("POST", "/repair/apartment/clean").json().get("apartId").getAsInt());
        assertEquals("置净成功！", ShadowToast.getTextOfLatestToast());
    }
}
