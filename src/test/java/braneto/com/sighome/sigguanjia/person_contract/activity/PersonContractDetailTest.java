/*
 * Checks the detail for three stub contracts: 101, a reservation; 104, signed; and 106, living.
 * The tests cover the fields it fills, its bill tabs and renters, its attachments, its error
 * state, and what each action starts. Button tests go through assertStarts. It checks the button
 * is visible, clicks it, takes the next started intent and keeps it in the static lastIntent. Each
 * call overwrites lastIntent, so extras are read before the next call. Screens that must run are
 * built with Ui.launchNext; those checked only by their intent are read through next().
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.bill.activity.BillAddActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillDetailActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonDetailActivity;

/** The contract detail: what it shows, its renters, attachments, and the screens its actions start. */
public class PersonContractDetailTest extends ContractTest {

    @Test
    public void theDetailShowsTheContractAndOpensARenter() {
        PersonContractDetailActivity hub = hub(104);
        assertEquals("签约未入住", text(hub, R.id.tv_status));
        assertEquals("B栋·305", text(hub, R.id.tv_room_name));
        assertEquals("Chen Jing | 13900000104", text(hub, R.id.tv_renter_info));
        assertEquals("2026-12-01 至 2027-11-30", text(hub, R.id.tv_lease_time));
        assertEquals("季付", text(hub, R.id.tv_pay_type));
        assertEquals("2500.00元/月", text(hub, R.id.tv_rent_price));
        // Balances arrive separately from the contract, so they are waited for before being read.
        Ui.waitFor("the balances", () -> text(hub, R.id.tv_account).startsWith("预存余额 ¥300.00"));
        // The pending tab is shown first and holds three bills.
        assertEquals(3, ((RecyclerView) hub.findViewById(R.id.rv_bills)).getAdapter().getItemCount());

        RecyclerView renters = hub.findViewById(R.id.rv_renters);
        assertEquals(2, renters.getAdapter().getItemCount());
        WorkbenchTest.row(renters, 0).performClick();
        PersonDetailActivity renter = Ui.launchNext(PersonDetailActivity.class);
        Ui.waitFor("the renter", () -> "110101199701011234".equals(text(renter, R.id.tv_renter_card_num)));
        // The renter screen cuts names longer than 7 characters and appends "...".
        assertEquals("Chen Ji...", text(renter, R.id.tv_renter_name)); // names are cut to 7 characters
        assertEquals("/bapp/api/v4/renter/renter/8104", server.last("GET", "/renter/renter/8104").path);
        // The module request carries the contract's villageId as a query value, here "1".
        assertEquals("1", server.last("GET", "/bapp/api/v4/module").query.get("villageId"));
    }

    @Test
    public void theSettledTabListsThePaidBillsAndABillOpensItsDetail() {
        PersonContractDetailActivity hub = hub(104);
        Ui.click(hub, R.id.tv_bill_done);
        RecyclerView bills = hub.findViewById(R.id.rv_bills);
        // The settled tab refetches bills with status "2"; the wait needs that request and a
        // single row.
        Ui.waitFor("the settled bills", () -> "2".equals(server.last("GET", "/contract/104/feeBill").query.get("status"))
                && bills.getAdapter().getItemCount() == 1);
        WorkbenchTest.row(bills, 0).performClick();
        Intent intent = next();
        assertEquals(BillDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The bill's id 1200 is passed to the detail under the key id.
        assertEquals(1200, intent.getIntExtra("id", 0));
    }

    @Test
    public void aCustomBillAddedJoinsThePendingBills() {
        PersonContractDetailActivity hub = hub(104);
        Ui.click(hub, R.id.tv_add_bill);
        BillAddActivity add = Ui.launchNext(BillAddActivity.class);
        Ui.waitFor("the fee options", () -> server.last("GET", "/options/fee") != null);
        Ui.idle(100);
        // The custom-bill helper from CompanyRoomBillsTest fills the form with an amount of 150.
        braneto.com.sighome.sigguanjia.company_contract.CompanyRoomBillsTest.customBill(add, "150");
        Ui.click(add, R.id.tv_confirm);
        Ui.waitFor("the form to close", add::isFinishing);
        // The result is replayed with a null intent; the detail refetches its bills and the count
        // goes from 3 to 4.
        Shadows.shadowOf(hub).receiveResult(new Intent(hub, BillAddActivity.class), Shadows.shadowOf(add).getResultCode(), null);
        RecyclerView bills = hub.findViewById(R.id.rv_bills);
        Ui.waitFor("the new bill", () -> bills.getAdapter().getItemCount() == 4);
        // The new row is found by its amount, shown with two decimals.
        View added = Ui.findText(bills, "150.00"); // its row
        assertEquals("自定义账单", ((android.widget.TextView) added.findViewById(R.id.tv_type)).getText().toString());
    }

    private static void assertStarts(PersonContractDetailActivity hub, int button, Class<?> screen) {
        // Visibility is checked first, so a hidden button fails here rather than by a missing
        // intent.
        assertEquals(View.VISIBLE, hub.findViewById(button).getVisibility());
        Ui.click(hub, button);
        // next() takes the intent out of the queue, so each button's intent is read only once.
        Intent intent = next();
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        lastIntent = intent;
    }

    /**
     * Shared by assertStarts and the checks after it; set by the latest call only.
     */
    private static Intent lastIntent;

    @Test
    public void theActionsOfAReservationStartTheirScreensWithTheExtrasTheyRead() {
        PersonContractDetailActivity hub = hub(101);
        assertEquals("预定", text(hub, R.id.tv_status));
        // A reservation hides the move-in action.
        assertEquals(View.GONE, hub.findViewById(R.id.tv_action_move_in).getVisibility());

        assertStarts(hub, R.id.tv_action_sign, HouseSignActivity.class);
        assertEquals(101, lastIntent.getIntExtra("contractId", 0));
        assertEquals(1103, lastIntent.getIntExtra("apartId", 0));
        // The renter goes as a serializable RenterAddDTO; only its id is checked.
        assertEquals("8101", ((RenterAddDTO) lastIntent.getSerializableExtra("renter")).getRenterId());
        assertEquals(2000.0, lastIntent.getDoubleExtra("roomPrice", 0), 0.001);

        assertStarts(hub, R.id.tv_action_reserve_change, PersonReserveChangeHouseActivity.class);
        assertEquals(101, lastIntent.getIntExtra("contractId", 0));
        assertEquals("A栋·103", lastIntent.getStringExtra("apartName"));
        assertEquals("Li Lei | 13900000101", lastIntent.getStringExtra("renter"));
        assertEquals("2030-01-10", lastIntent.getStringExtra("startTime"));
        assertEquals("2031-01-09", lastIntent.getStringExtra("endTime"));

        assertStarts(hub, R.id.tv_action_order_cancel, OrderCancelActivity.class);
        assertEquals(101, lastIntent.getIntExtra("id", 0));
        assertEquals("A栋·103", lastIntent.getStringExtra("room"));
        assertEquals("2030-01-10", lastIntent.getStringExtra("expireTime"));
        assertEquals(500.0, lastIntent.getDoubleExtra("orderFee", 0), 0.001);
        // status 0 is the reservation's status as passed to the cancel screen.
        assertEquals(0, lastIntent.getIntExtra("status", -1));
    }

    @Test
    public void theActionsOfASignedContractStartTheirScreensWithTheExtrasTheyRead() {
        PersonContractDetailActivity hub = hub(104);
        // A signed contract hides the reservation-only cancel action.
        assertEquals(View.GONE, hub.findViewById(R.id.tv_action_order_cancel).getVisibility());

        assertStarts(hub, R.id.tv_action_revoke, RevokeContractActivity.class);
        assertEquals(104, lastIntent.getIntExtra("contractId", 0));
        assertEquals(1, lastIntent.getIntExtra("status", 0));
        assertEquals(1, lastIntent.getIntExtra("villageId", 0));
        assertEquals("B栋·305", lastIntent.getStringExtra("room"));

        assertStarts(hub, R.id.tv_action_move_in, PersonMoveInCompleteActivity.class);
        assertEquals(2305, lastIntent.getIntExtra("apartId", 0));
        assertEquals(2, ((List<?>) lastIntent.getSerializableExtra("renterList")).size());
        // Both lists hold two entries: the two renters and the two contract files.
        assertEquals(2, ((List<?>) lastIntent.getSerializableExtra("files")).size());

        assertStarts(hub, R.id.tv_action_sign_change_room, SignChangeRoomActivity.class);
        assertEquals(104, lastIntent.getIntExtra("contractId", 0));
        assertEquals(1, lastIntent.getIntExtra("periodType", -1));
        assertEquals("Chen Jing | 13900000104", lastIntent.getStringExtra("renter"));

        assertStarts(hub, R.id.tv_action_sign_end_rent, PersonSignEndRentActivity.class);
        assertEquals(104, lastIntent.getIntExtra("contractId", 0));
        assertEquals(8104, lastIntent.getIntExtra("renterId", 0));
        assertEquals("2027-11-30", lastIntent.getStringExtra("endTime"));

        assertStarts(hub, R.id.tv_action_contract_change, PersonContractChangeActivity.class);
        assertEquals("2500.00", lastIntent.getStringExtra("cPrice"));
        assertEquals("2026-12-01", lastIntent.getStringExtra("startTime"));
        assertEquals("2027-11-30", lastIntent.getStringExtra("endTime"));
        assertEquals(1, lastIntent.getIntExtra("periodType", -1));
        assertEquals("Chen Jing | 13900000104", lastIntent.getStringExtra("renterName"));

        assertStarts(hub, R.id.tv_add_bill, BillAddActivity.class);
        assertEquals(104, lastIntent.getIntExtra("contractId", 0));
        assertStarts(hub, R.id.tv_add_renter, PersonAddActivity.class);
        assertEquals(104, lastIntent.getIntExtra("contractId", 0));
    }

    @Test
    public void theActionsOfALivingContractStartTheirScreensWithTheExtrasTheyRead() {
        PersonContractDetailActivity hub = hub(106);
        assertEquals("在住", text(hub, R.id.tv_status));
        Ui.waitFor("its balances", () -> text(hub, R.id.tv_account).startsWith("预存余额 ¥0.00")); // it has none
        // A living contract hides the revoke action.
        assertEquals(View.GONE, hub.findViewById(R.id.tv_action_revoke).getVisibility());
        // Each screen class picks its button through the chained conditionals, and every one must
        // carry the same contract id and room name.
        for (Class<?> screen : new Class<?>[]{PersonOverdueContinueRentActivity.class, LiveChangeHouseActivity.class,
                PersonSubletActivity.class, PersonEndRentActivity.class}) {
            int button = screen == PersonOverdueContinueRentActivity.class ? R.id.tv_action_continue_rent
                    : screen == LiveChangeHouseActivity.class ? R.id.tv_action_live_change_room
                    : screen == PersonSubletActivity.class ? R.id.tv_action_sublet : R.id.tv_action_end_rent;
            assertStarts(hub, button, screen);
            assertEquals(106, lastIntent.getIntExtra("contractId", 0));
            assertEquals("A栋·402", lastIntent.getStringExtra("apartName"));
        }
        // Checked on the last intent, the end-rent one, as this contract is not overdue.
        assertFalse(lastIntent.getBooleanExtra("isOverDue", false));
    }

    @Test
    public void theAttachmentsOpenTheSubmissionAndPreviewTheFiles() {
        PersonContractDetailActivity hub = hub(104);
        // The count 2 matches the two groups listed on the files screen.
        assertEquals("合同附件 2 个及呈批件，点击查看", text(hub, R.id.tv_files));
        Ui.click(hub, R.id.tv_files);
        ContractFilesActivity files = Ui.launchNext(ContractFilesActivity.class);
        RecyclerView groups = files.findViewById(R.id.rv_attachment);
        assertNotNull(Ui.findText(groups, "合同文本"));
        assertNotNull(Ui.findText(groups, "入住物品交割单"));
        assertEquals("B栋305租金优惠呈批",
                ((android.widget.TextView) files.findViewById(R.id.ll_submission).findViewById(R.id.tv_content)).getText().toString());

        // Each group row holds its own file list, searched from the row found by its title.
        RecyclerView leases = Ui.findText(groups, "合同文本").findViewById(R.id.rv_file);
        Ui.findText(leases, "租赁合同.pdf").performClick();
        Intent preview = next();
        assertEquals(WebViewFilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview screen gets the file's full URL under the key path.
        assertEquals("https://files.rental.example/contract/104/lease.pdf", preview.getStringExtra("path"));

        Ui.click(files, R.id.ll_submission_file);
        SubmissionDetailActivity submission = Ui.launchNext(SubmissionDetailActivity.class);
        assertEquals("已通过", text(submission, R.id.tv_status));
        assertEquals("首年租金按2500元/月签约", text(submission, R.id.tv_detail));
        RecyclerView attached = submission.findViewById(R.id.recycler_files);
        WorkbenchTest.row(attached, 0).performClick();
        WebViewFilePreviewActivity web = Ui.launchNext(WebViewFilePreviewActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        // The submission file is shown by loading HTML into the WebView, and the image URL must
        // appear in that page.
        String page = Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("https://files.rental.example/submission/104/form.png"));
    }

    @Test
    public void aContractTheServerRefusesShowsItsMessageAndTheRetry() {
        login();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PersonContractDetailActivity.class);
        // 999 is an id the stub server refuses, with the message "合同不存在".
        intent.putExtra("contractId", 999);
        PersonContractDetailActivity hub = org.robolectric.Robolectric.buildActivity(PersonContractDetailActivity.class, intent).setup().get();
        Ui.waitFor("the message", () -> "合同不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_error).getVisibility());
        // On failure the error block shows and the content stays hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void aContractUnderChangeReviewIsNotChangedAgain() {
        ((com.google.gson.JsonObject) server.spec("DATA contracts").getAsJsonArray("records").get(2)).addProperty("hasAudit", 1);
        // hasAudit 1 is set on record 2 before the load, so the detail knows a change is under
        // review.
        PersonContractDetailActivity hub = hub(104);
        Ui.click(hub, R.id.tv_action_contract_change);
        assertEquals("合同变更审核中", ShadowToast.getTextOfLatestToast());
        // The click is refused with a toast and starts no screen.
        assertEquals(null, next());
    }
}
