/*
 * Covers the bills of one company room, starting from its lease 3003. lease() logs in and opens
 * that lease, addBill() opens the add-bill form once its fee options have arrived, and
 * customBill() fills that form with one fee item and an amount. The tests go from the room's due
 * bills to a bill's detail and from a finance flow row to the paid bill behind it. They add a
 * custom bill and a recharge, then check the lease's unpaid amount and the company's periods. The
 * last test checks the order of the form's checks.
 */
package braneto.com.sighome.sigguanjia.company_contract;

import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row;
import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.bill.activity.BillAddActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyBillDetailActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomBillDetailActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomBillListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomsActivity;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;

/**
 * The bills of one company room (A栋 202, lease 3003): its bill list and a bill, the bill a finance flow paid, and
 * adding a bill from the lease.
 */
public class CompanyRoomBillsTest extends AppTest {

    private CompanyContractNewActivity lease() {
        login();
        return CompanyRoomLeaseTest.open(3003, "在住");
    }

    /** Opens the add-bill form from the lease once its fee options have arrived. */
    private BillAddActivity addBill(CompanyContractNewActivity lease) {
        Ui.click(lease, R.id.tv_company_add_bill);
        BillAddActivity add = Ui.launchNext(BillAddActivity.class);
        // A logged request does not mean the form shows the options yet, so the idle lets them
        // bind before the form is filled.
        Ui.waitFor("the fee options", () -> server.last("GET", "/options/fee") != null);
        Ui.idle(100);
        return add;
    }

    /** Fills the add-bill form with one item of the first fee of the first group (清洁费), due within a month. */
    public static void customBill(BillAddActivity add, String amount) {
        row(add.findViewById(R.id.recycler_end_time_chose), 2).performClick(); // 1个月内
        Ui.click(add, R.id.tv_add_config);
        // The fee dialog is confirmed without picking anything, so its first fee of its first
        // group is taken.
        Ui.dialog(BottomChoseFeeOptionDialog.class).findViewById(R.id.tv_confirm).performClick();
        // After the idle the new item row exists, and the amount goes into its ed_pay field.
        Ui.idle(50);
        ((EditText) row(add.findViewById(R.id.recycler_config), 0).findViewById(R.id.ed_pay)).setText(amount);
    }

    @Test
    public void theRoomsBillsOpenABill() {
        CompanyContractNewActivity lease = lease();
        Ui.click(lease, R.id.ll_wait_bill);
        CompanyContractRoomBillListActivity list = Ui.launchNext(CompanyContractRoomBillListActivity.class);
        assertEquals("A栋·202", text(list, R.id.tv_room_bill_room));
        assertEquals("待缴费 ¥3100.00", text(list, R.id.tv_room_bill_no_pay));
        RecyclerView bills = list.findViewById(R.id.rv_room_bill);
        Ui.waitFor("the bills due", () -> bills.getAdapter().getItemCount() == 1);
        // The room's bill list asks for billStatus 1 to get the bills that are due.
        assertEquals("1", server.last("GET", "/epContract/contract/3003/feeBill").query.get("billStatus"));
        row(bills, 0).performClick();

        CompanyContractRoomBillDetailActivity bill = Ui.launchNext(CompanyContractRoomBillDetailActivity.class);
        // The bill period text is the wait signal for the detail to load. The detail has two item
        // rows and a due amount of ￥3100.00.
        Ui.waitFor("the bill", () -> "2026-12-01至2027-02-28".equals(text(bill, R.id.tv_bill_time)));
        assertEquals("账单·待缴费", text(bill, R.id.tv_status));
        assertEquals("Riverside Apartments-A栋·202", text(bill, R.id.tv_room_name));
        assertEquals("￥3100.00", text(bill, R.id.shouldPay));
        assertEquals(2, ((RecyclerView) bill.findViewById(R.id.rv_bill)).getAdapter().getItemCount());
    }

    @Test
    public void theCompanysFinanceFlowOpensTheRoomBillItPaid() {
        // This runs before openMain so that the server already holds today's flows when the flow
        // list first loads.
        braneto.com.sighome.sigguanjia.bill.BillTest.flowsOfToday(server);
        MainActivity main = openMain();
        CompanyContractTest.cell(main, "财务流水");
        BillListActivity flows = Ui.launchNext(BillListActivity.class);
        RecyclerView rv = flows.findViewById(R.id.rv_bill);
        Ui.waitFor("the flows", () -> rv.getAdapter().getItemCount() > 0);
        View acme = null;
        // Scans the rows until one shows A栋·202. There is no upper bound, so the test relies on
        // such a row being among the loaded flows.
        for (int i = 0; acme == null; i++) {
            acme = Ui.findText(row(rv, i), "A栋·202") != null ? row(rv, i) : null;
        }
        acme.performClick();
        // The test waits until the row's click has started the detail before taking it with
        // launchNext.
        Ui.waitFor("the company room bill", () -> Ui.started(CompanyContractRoomBillDetailActivity.class));
        CompanyContractRoomBillDetailActivity bill = Ui.launchNext(CompanyContractRoomBillDetailActivity.class);
        Ui.waitFor("the bill", () -> "2026-09-01至2026-11-30".equals(text(bill, R.id.tv_bill_time)));
        assertEquals("Acme Trading Co.", text(bill, R.id.tv_company_name));
        assertEquals("账单·已完成", text(bill, R.id.tv_status));
        // The total is printed with one decimal place here, while the due-bills screens print two.
        assertEquals("￥3100.0", text(bill, R.id.tv_total));
    }

    @Test
    public void aCustomBillIsAddedToTheRoom() {
        CompanyContractNewActivity lease = lease();
        BillAddActivity add = addBill(lease);
        customBill(add, "150");
        assertEquals("¥ 150.00", text(add, R.id.tv_total));
        Ui.click(add, R.id.tv_confirm);
        Ui.waitFor("the form to close", add::isFinishing);
        // The post goes to lease 3003's custom endpoint. The item carries the first fee's name and
        // the amount as the string typed in the form.
        JsonObject body = server.last("POST", "/contract/3003/feeBill/custom").json();
        JsonObject item = body.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("清洁费", item.get("feeName").getAsString());
        assertEquals("150", item.get("feeAmount").getAsString());
        // The bill is kept: the lease owes it too, and its room's bills open it.
        Ui.waitFor("the reloaded lease", () -> "¥3250.00".equals(text(lease, R.id.tv_no_pay_amount)));
        Ui.click(lease, R.id.ll_wait_bill);
        CompanyContractRoomBillListActivity list = Ui.launchNext(CompanyContractRoomBillListActivity.class);
        RecyclerView bills = list.findViewById(R.id.rv_room_bill);
        // The new bill is row 1, after the bill that was already due.
        Ui.waitFor("the bills due", () -> bills.getAdapter().getItemCount() == 2);
        row(bills, 1).performClick();
        CompanyContractRoomBillDetailActivity bill = Ui.launchNext(CompanyContractRoomBillDetailActivity.class);
        Ui.waitFor("the bill", () -> "￥150.00".equals(text(bill, R.id.shouldPay)));
        assertEquals("账单·待缴费", text(bill, R.id.tv_status));
        assertEquals(1, ((RecyclerView) bill.findViewById(R.id.rv_bill)).getAdapter().getItemCount());
    }

    @Test
    public void aUtilityRechargeIsAddedToTheRoom() {
        CompanyContractNewActivity lease = lease();
        BillAddActivity add = addBill(lease);
        // iv_invest switches the form to a recharge, and row 2 of its amounts is 200. The total is
        // shown without decimals, as ¥ 200.
        Ui.click(add, R.id.iv_invest);
        row(add.findViewById(R.id.recycler_pay), 2).performClick(); // 200
        assertEquals("¥ 200", text(add, R.id.tv_total));
        Ui.click(add, R.id.tv_confirm);
        Ui.waitFor("the form to close", add::isFinishing);
        // The recharge is posted as a number with a fixed remark.
        JsonObject body = server.last("POST", "/contract/3003/feeBill/recharge").json();
        assertEquals(200.0, body.get("amount").getAsDouble(), 0);
        assertEquals("水电预付款", body.get("remark").getAsString());
        // The unpaid amount grows from 3100.00 by 200.00 to 3300.00.
        Ui.waitFor("the reloaded lease", () -> "¥3300.00".equals(text(lease, R.id.tv_no_pay_amount)));

        // The company's bills: the recharge is a bill of its own period, covering this room only.
        CompanyContractListActivity companies = CompanyContractTest.list(openMain());
        row(companies.findViewById(R.id.rv_company_contract), 0).findViewById(R.id.lin_bill).performClick();
        CompanyContractRoomsActivity rooms = Ui.launchNext(CompanyContractRoomsActivity.class);
        // Two periods are now pending: the existing one and the recharge.
        Ui.waitFor("the company's bills", () -> "待处理 2".equals(text(rooms, R.id.companyOther)));
        RecyclerView periods = CompanyContractTest.bills(rooms).getView().findViewById(R.id.rv_contract);
        // The test does not fix the order of the two periods, so it picks the row whose amount is
        // 200.00.
        View recharge = "200.00".contentEquals(((TextView) row(periods, 0).findViewById(R.id.tv_payAmount)).getText())
                ? row(periods, 0) : row(periods, 1);
        recharge.performClick();
        CompanyBillDetailActivity period = Ui.launchNext(CompanyBillDetailActivity.class);
        Ui.waitFor("the rooms of the bill", () -> "账单房间（1间）".equals(text(period, R.id.tv_detail_room_count)));
        assertEquals("待付金额：¥200.00", text(period, R.id.tv_detail_pay_amount));
        // The period detail of the recharge asks with billType 6, and it covers one room.
        assertEquals("6", server.last("GET", "/epContract/epFeeBill/period").query.get("billType"));
    }

    @Test
    public void aBillNeedsItsItemsOrItsAmount() {
        BillAddActivity add = addBill(lease());
        // Each confirm reports only the first missing piece: first the end time, then the fee
        // items, then, after switching to a recharge, its amount.
        Ui.click(add, R.id.tv_confirm);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        row(add.findViewById(R.id.recycler_end_time_chose), 0).performClick();
        Ui.click(add, R.id.tv_confirm);
        assertEquals("请选择配置项", ShadowToast.getTextOfLatestToast());
        Ui.click(add, R.id.iv_invest);
        Ui.click(add, R.id.tv_confirm);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/feeBill/custom"));
        assertNull(server.last("POST", "/feeBill/recharge"));
    }
}
