/*
 * Walks the company contract screens that start from the workbench. cell() taps a workbench cell
 * by its label, list() waits for the three seeded company contracts, and bills() picks the
 * bills-tab fragment out of a contract's screen. The tests follow a contract to its rooms and then
 * to one room's lease. They also check that the list's counts and amount reflect a move-in and a
 * bill written through the API. Finally they follow a company bill to the rooms it covers, to the
 * per-room bill summary and to one room's due bills, and check that another contract's bills
 * screen asks for its own contract.
 */
package braneto.com.sighome.sigguanjia.company_contract;

import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row;
import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyBillDetailActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractBillListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomBillListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomsActivity;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyCheckInBean;
import braneto.com.sighome.sigguanjia.company_contract.fragment.ContractBillListFragment;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.TransformersLayout;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

/** The company contract list (workbench cell 企业合同), one contract's tabs and the lease of one of its rooms. */
public class CompanyContractTest extends AppTest {

    /** Taps the workbench's cell of that name. */
    static void cell(MainActivity main, String name) {
        // The grid is the first child of the TransformersLayout. Labels are compared exactly, and
        // only the first match is tapped. If no label matches, nothing is tapped and no error is
        // raised here.
        RecyclerView grid = (RecyclerView) ((TransformersLayout) main.findViewById(R.id.tl_layout)).getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            if (name.contentEquals(((TextView) cell.findViewById(R.id.tv_function_content)).getText())) {
                cell.performClick();
                break;
            }
        }
    }

    /** Opens the workbench and taps its 企业合同 cell. */
    static CompanyContractListActivity list(MainActivity main) {
        // The wait needs exactly 3 rows, the seeded count, so any test that adds or removes a
        // company contract before calling this must keep that count at three.
        cell(main, "企业合同");
        CompanyContractListActivity list = Ui.launchNext(CompanyContractListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_company_contract);
        Ui.waitFor("the company contracts", () -> rv.getAdapter().getItemCount() == 3);
        return list;
    }

    private CompanyContractListActivity list() {
        return list(openMain());
    }

    /** The company bills tab of the contract's screen. */
    static ContractBillListFragment bills(CompanyContractRoomsActivity rooms) {
        // Scans every fragment of the screen and keeps the last ContractBillListFragment it finds.
        // It returns null if the tab has not been added, so callers wait for the tab's counts
        // before they call it.
        ContractBillListFragment bills = null;
        for (androidx.fragment.app.Fragment f : rooms.getSupportFragmentManager().getFragments()) {
            bills = f instanceof ContractBillListFragment ? (ContractBillListFragment) f : bills;
        }
        return bills;
    }

    @Test
    public void aCompanyContractOpensItsRoomsAndARoomOpensItsLease() {
        CompanyContractListActivity list = list();
        RecyclerView rv = list.findViewById(R.id.rv_company_contract);
        View acme = row(rv, 0);
        assertEquals("Acme Trading Co.", ((TextView) acme.findViewById(R.id.item_contract_companyName)).getText().toString());
        // Before any change, the first contract shows 1 room in tv_on, and the list request
        // carries villageId 1.
        assertEquals("1", ((TextView) acme.findViewById(R.id.tv_on)).getText().toString());
        assertEquals("1", server.last("GET", "/bapp/api/v4/epContract").query.get("villageId"));
        acme.findViewById(R.id.lin_room).performClick();

        CompanyContractRoomsActivity rooms = Ui.launchNext(CompanyContractRoomsActivity.class);
        assertEquals("Acme Trading Co.", text(rooms, R.id.tv_rooms_company_name));
        assertEquals("租约中", text(rooms, R.id.tv_rooms_status));
        // The rooms list view may not exist yet, hence the null check before its adapter is read.
        // The wait also covers the 已入住 label, so the count labels are filled before they are
        // asserted.
        Ui.waitFor("the rooms and their counts", () -> rooms.findViewById(R.id.rv_contract) != null
                && ((RecyclerView) rooms.findViewById(R.id.rv_contract)).getAdapter().getItemCount() == 2
                && "已入住 1".equals(text(rooms, R.id.companyHasBeen)));
        // The total of 2 rooms splits into 1 lived in and 1 free, matching the two rows of the
        // list.
        assertEquals("全部 2", text(rooms, R.id.companyAll));
        assertEquals("空闲 1", text(rooms, R.id.companySigning));
        RecyclerView roomList = rooms.findViewById(R.id.rv_contract);
        View room = row(roomList, 0);
        assertEquals("A栋·202", ((TextView) room.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已入住", ((TextView) room.findViewById(R.id.tv_status)).getText().toString());
        room.performClick();

        CompanyContractNewActivity lease = Ui.launchNext(CompanyContractNewActivity.class);
        // The status text is the wait signal that the lease has loaded before its other fields are
        // read.
        Ui.waitFor("the room lease", () -> "在住".equals(text(lease, R.id.status)));
        assertEquals("A栋·202", text(lease, R.id.tv_room_name));
        assertEquals("Acme Trading Co.", text(lease, R.id.tv_company_name));
        assertEquals("Zhao Qiang|13900000009", text(lease, R.id.tv_company_phone));
        assertEquals("季付", text(lease, R.id.tv_payment));
        assertEquals("¥3100.00", text(lease, R.id.tv_no_pay_amount));
        assertEquals("搬出并抄表", text(lease, R.id.tv_end_rent));
        // The lease lists two renters.
        assertEquals(2, ((RecyclerView) lease.findViewById(R.id.rv_renter)).getAdapter().getItemCount());
    }
    @Test
    public void theListCountsTheRoomsLivedInAndTheirBillsFromTheStore() {
        // The two writes go straight through the API and block until they are done, so the store
        // already holds both when the list is opened afterwards.
        login();
        // A renter moves into Acme's waiting room lease 3004 and a bill is added to its lease 3003, as their screens send them.
        RenterAddDTO renter = new RenterAddDTO();
        renter.setRenterName("Chen Jing");
        renter.setRenterPhone("13911112222");
        RequestCompanyCheckInBean in = new RequestCompanyCheckInBean();
        // Contract 3004 is the first contract's second room lease, which gets a renter moving in.
        in.setContractId(3004);
        in.setRenters(renter);
        in.setStartTime("2027-01-01");
        RetrofitUitls.getApi().getCompanyContractRenterIn(in).blockingFirst();
        CustomFeeBillDTO bill = new CustomFeeBillDTO();
        CustomFeeBillDTO.ItemBean cleaning = new CustomFeeBillDTO.ItemBean();
        cleaning.setFeeName("保洁费");
        cleaning.setFeeAmount("150");
        // One cleaning item of 150 makes the whole custom bill, added to lease 3003.
        bill.setItems(java.util.Collections.singletonList(cleaning));
        bill.setBillBeginTime("2026-12-01 00:00:00");
        bill.setBillEndTime("2026-12-31 00:00:00");
        bill.setShouldPaytime("2026-12-05 00:00:00");
        RetrofitUitls.getApi().addCustomFeeBill(3003, bill).blockingFirst();

        View acme = row(list().findViewById(R.id.rv_company_contract), 0);
        // After the move-in both rooms count as lived in, 2 of /2. The list's unpaid amount is
        // read from the same store that now holds the 150 bill.
        assertEquals("2", ((TextView) acme.findViewById(R.id.tv_on)).getText().toString());
        assertEquals("/2", ((TextView) acme.findViewById(R.id.tv_all)).getText().toString());
        assertEquals("¥ 6350.00", ((TextView) acme.findViewById(R.id.tv_bill_amount)).getText().toString());
    }

    @Test
    public void aCompanyBillOpensTheRoomsItCovers() {
        CompanyContractListActivity list = list();
        row(list.findViewById(R.id.rv_company_contract), 0).findViewById(R.id.lin_bill).performClick();
        CompanyContractRoomsActivity rooms = Ui.launchNext(CompanyContractRoomsActivity.class);
        // The wait covers the bill counts, the room counts and the company's bank details together
        // before any of them is asserted.
        Ui.waitFor("the company, its rooms and its bills", () -> "待处理 1".equals(text(rooms, R.id.companyOther))
                && "已入住 1".equals(text(rooms, R.id.companyHasBeen)) && "中国银行西湖支行".equals(text(rooms, R.id.tv_bank_name)));
        assertEquals("已完成 1", text(rooms, R.id.companyComplete));
        assertEquals("身份证", text(rooms, R.id.tv_bailor_type));
        // bills() is only called after the wait, once the tab's fragment and its view exist. Row 0
        // is the pending period, 第8期.
        View pending = row(bills(rooms).getView().findViewById(R.id.rv_contract), 0);
        assertEquals("第8期", ((TextView) pending.findViewById(R.id.tv_bill_name)).getText().toString());
        pending.performClick();

        CompanyBillDetailActivity bill = Ui.launchNext(CompanyBillDetailActivity.class);
        Ui.waitFor("the rooms of the bill", () -> "账单房间（1间）".equals(text(bill, R.id.tv_detail_room_count)));
        assertEquals("Acme Trading Co.", text(bill, R.id.tv_detail_company_name));
        assertEquals("待付金额：¥3100.00", text(bill, R.id.tv_detail_pay_amount));
        assertEquals("账单周期：2026-12-01 至 2027-02-28", text(bill, R.id.tv_detail_bill_cycle));
        // The bill detail asks for the period with epContractId 7001.
        assertEquals("7001", server.last("GET", "/epContract/epFeeBill/period").query.get("epContractId"));

        // The contract's bill summary lists each room's unpaid bills, which open that room's bills.
        Ui.click(rooms, R.id.tv_rooms_bill_summary);
        CompanyContractBillListActivity summary = Ui.launchNext(CompanyContractBillListActivity.class);
        RecyclerView perRoom = summary.findViewById(R.id.rv_bill);
        Ui.waitFor("the rooms' bills", () -> perRoom.getAdapter().getItemCount() == 2);
        assertEquals("3100.00", text(summary, R.id.tv_bill_capture));
        View room = row(perRoom, 0);
        assertEquals("待缴费  共1笔", ((TextView) room.findViewById(R.id.item_bill_captureCount)).getText().toString());
        assertEquals("在住", ((TextView) room.findViewById(R.id.item_bill_status)).getText().toString());
        // The waiting room's status (2) has no word in the list: its status stays empty.
        assertEquals("", ((TextView) row(perRoom, 1).findViewById(R.id.item_bill_status)).getText().toString());
        // Tapping the first room's due-bills area opens that room's bills. Their title adds the
        // floor, as in A栋·2层·202.
        room.findViewById(R.id.ll_wait_pay).performClick();
        CompanyContractRoomBillListActivity roomBills = Ui.launchNext(CompanyContractRoomBillListActivity.class);
        assertEquals("A栋·2层·202", text(roomBills, R.id.tv_room_bill_room));
        Ui.waitFor("the room's bills due", () -> ((RecyclerView) roomBills.findViewById(R.id.rv_room_bill)).getAdapter().getItemCount() == 1);

        // Another company's bills are its own: Bright Tech's one room has none yet.
        row(list.findViewById(R.id.rv_company_contract), 2).findViewById(R.id.lin_bill).performClick();
        CompanyContractRoomsActivity bright = Ui.launchNext(CompanyContractRoomsActivity.class);
        Ui.waitFor("Bright Tech's bills", () -> "7003".equals(server.last("GET", "/epContract/epFeeBill").query.get("epContractId"))
                && "待处理 0".equals(text(bright, R.id.companyOther)));
        assertEquals("已完成 0", text(bright, R.id.companyComplete));
    }
}
