package braneto.com.sighome.sigguanjia.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.bill.activity.BillCompleteActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillDetailActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillListActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillPersonListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomBillListActivity;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractBillListBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;

/** A bill (BillDetailActivity), opened from the finance flow and from the renters' bill list of a company room. */
public class BillDetailActivityTest extends BillTest {

    private static String text(android.app.Activity a, int id) {
        return a.<TextView>findViewById(id).getText().toString();
    }

    /** Opens a bill as BillPersonListActivity does. */
    static BillDetailActivity openBill(int id, boolean settlePrivacy) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class);
        intent.putExtra("id", id);
        // Only false is put; when the extra is absent, settling counts as allowed, which the
        // settle tests rely on.
        if (!settlePrivacy) {
            intent.putExtra("settlePrivacy", false);
        }
        BillDetailActivity d = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        // Waits for both the status and the pay way, so the checks run on the loaded bill and not
        // on the layout's placeholders.
        Ui.waitFor("the bill", () -> text(d, R.id.tv_status).startsWith("账单·") && !text(d, R.id.tv_pay_way).isEmpty());
        return d;
    }

    @Test
    public void viewsAPaidBillFromTheFinanceFlow() {
        flowsOfToday(server);
        login();
        BillListActivity list = Robolectric.buildActivity(BillListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillListActivity.class)).setup().get();
        Ui.waitFor("the flows", () -> rows(list.findViewById(R.id.rv_bill)) == 4);
        clickRow(list.findViewById(R.id.rv_bill), "A栋·101");
        // The list looks up the flow's contract before starting the bill, so the start is awaited.
        Ui.waitFor("the bill detail", () -> Ui.started(BillDetailActivity.class));
        BillDetailActivity d = Ui.launchNext(BillDetailActivity.class);
        Ui.waitFor("the bill", () -> "季付".equals(text(d, R.id.tv_pay_way)));
        assertEquals("Li Lei", text(d, R.id.tv_name));
        assertEquals("账单·已完成", text(d, R.id.tv_status));
        assertEquals("已支付", text(d, R.id.tv_overdue));
        assertEquals("Riverside Apartments-A栋·101", text(d, R.id.tv_room_name));
        assertEquals("1200", text(d, R.id.tv_pay_amount));
        assertEquals(View.GONE, d.findViewById(R.id.lin_bottom).getVisibility());
        // The payments: the total first, then each flow; the reversed one is struck through.
        RecyclerView flows = d.findViewById(R.id.recycler_billFlow);
        // Three rows: the 累计收款 total and two payment flows.
        assertEquals(3, rows(flows));
        // Lays the list out so that its rows exist as views for findText.
        layout(flows);
        assertTrue(findText(flows, "累计收款") != null);
        TextView reversed = findText(flows, ".00(已冲红)");
        assertTrue((reversed.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(0, findText(flows, "累计收款").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void listsTheRentersBillsOfACompanyRoom() {
        login();
        CompanyContractBillListBean.EpcFeeBillListsBean room = new CompanyContractBillListBean.EpcFeeBillListsBean();
        room.setContractId(302);
        room.setBuildName("B栋");
        room.setApartName("201");
        CompanyContractDetailInfo company = new CompanyContractDetailInfo();
        company.setCompanyName("Acme Trading Co.");
        company.setEndTime("2027-06-30");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyContractRoomBillListActivity.class);
        intent.putExtra("complete", false);
        intent.putExtra("contractItem", room);
        intent.putExtra("detailInfo", company);
        CompanyContractRoomBillListActivity roomBills = Robolectric.buildActivity(CompanyContractRoomBillListActivity.class, intent).setup().get();
        Ui.click(roomBills, R.id.tv_room_bill_person);
        BillPersonListActivity a = Ui.launchNext(BillPersonListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_bill);
        // 1716.50 is the sum of the room's five unpaid bills; billStatus 1 requests the unpaid
        // ones.
        Ui.waitFor("the unpaid bills", () -> "1716.50".equals(text(a, R.id.tv_bill_capture)));
        assertEquals("1", server.last("GET", "/epContract/roomPersonFeeBill").query.get("billStatus"));
        assertEquals("共5笔", text(a, R.id.number));
        assertEquals("B栋·201", text(a, R.id.tv_name));
        assertEquals("合同有效期至 2027-06-30", text(a, R.id.tv_bill_endTime));
        Ui.waitFor("the balances", () -> "押金：¥3000.00".equals(text(a, R.id.tv_deposit)));
        assertEquals("账户余额：¥3500.00", text(a, R.id.tv_balance));

        // Switches to the paid bills: one bill of 198.00, which opens bill 513.
        Ui.click(a, R.id.tv_hasPay);
        Ui.waitFor("the paid bills", () -> "共1笔".equals(text(a, R.id.number)));
        assertEquals("¥198.00", text(a, R.id.amount));
        layout(rv);
        rv.getChildAt(0).performClick();
        BillDetailActivity d = Ui.launchNext(BillDetailActivity.class);
        assertEquals(513, d.getIntent().getIntExtra("id", 0));
        Ui.waitFor("the bill", () -> "Han Mei".equals(text(d, R.id.tv_name)));
    }

    @Test
    public void settlingStopsForACompanyRefundBillOrWithoutTheRight() {
        login();
        // Bill 505 is a company refund bill, which cannot be settled on its own.
        BillDetailActivity company = openBill(505, true);
        Ui.click(company, R.id.tv_finish);
        assertEquals("该账单属于企业企退账单，不允许单独结算", ShadowToast.getTextOfLatestToast());
        BillDetailActivity noRight = openBill(501, false);
        Ui.click(noRight, R.id.tv_finish);
        assertEquals("当前角色无权限访问，请联系管理员", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a screen.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!Ui.started(BillCompleteActivity.class));
    }

    @Test
    public void anUnknownBillShowsTheServersMessage() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class);
        intent.putExtra("id", 999);
        // No wait on the bill here, because bill 999 never loads.
        Robolectric.buildActivity(BillDetailActivity.class, intent).setup();
        Ui.waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账单不存在", ShadowToast.getTextOfLatestToast());
    }
}
