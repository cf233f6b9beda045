/*
 * Drives the company room-lease screens under Robolectric. Each test logs in or opens the main
 * screen, then reaches CompanyContractNewActivity for a lease id, either through open or from the
 * move-in list or the room board. From there it walks a move-in, a move-out, a lease end, a renter
 * edit or a detail page. Afterwards it checks the screen text and the query strings and JSON
 * bodies the app sent. lease and open share the launch step and return only after the status text
 * has loaded. noMeters edits the canned rent-product answer, and the tests that use it call it
 * first.
 */
package braneto.com.sighome.sigguanjia.company_contract;

import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyCheckInMeterActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyCheckInSuccessActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyCheckInTenantActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyCheckOutInfoActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyEndRentActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyDetailActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyEndRentSuccessActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyRentDetailActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyRenterActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyRenterEditActivity;
import braneto.com.sighome.sigguanjia.dialog.CommonAlterDialog;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.house.HouseScreens;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;
import braneto.com.sighome.sigguanjia.wait.activity.WaitMoveInListActivity;

/**
 * The lease of one room of a company contract (CompanyContractNewActivity, opened from the contract's room list
 * with the room's lease id, or from the move-in to-do and the room board's card): moving renters in and out and
 * ending the lease. Room lease 3003 (A栋 202) is lived in
 * by two renters; 3004 (A栋 104) waits for its first renter.
 */
public class CompanyRoomLeaseTest extends AppTest {

    /**
     * open does no login of its own, so tests that start from nothing come through here; each call
     * builds a fresh lease screen, even twice in one test.
     */
    private CompanyContractNewActivity lease(int contractId, String status) {
        login();
        return open(contractId, status);
    }

    /** Opens the lease as the contract's room list does (logged in). */
    static CompanyContractNewActivity open(int contractId, String status) {
        // The room lease's own id (3003 or 3004 in these tests) travels under the contractId key,
        // and the renterIn and finish requests later echo that same number back as contractId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyContractNewActivity.class);
        intent.putExtra("contractId", contractId);
        // setup() runs create, start and resume, so the screen has already asked for its lease by
        // the time get returns.
        CompanyContractNewActivity lease = Robolectric.buildActivity(CompanyContractNewActivity.class, intent).setup().get();
        // The status view fills only once the lease answer is bound, so waiting on its text (在住
        // for 3003, 签约 for 3004) keeps tests from reading a half-loaded screen.
        Ui.waitFor("the room lease", () -> status.equals(text(lease, R.id.status)));
        return lease;
    }

    /** A price plan that charges no utility by the meter (the seeded shop charges electricity by it). */
    private void noMeters() {
        // Walks the canned answer down to data.productPricePlanDTO and sets elecSwitch to 0. With
        // it, confirming the renter goes straight to the success page; without it, the same
        // confirm leads to CompanyCheckInMeterActivity, as
        // movingInWhereTheMetersAreChargedReadsThemFirst shows.
        server.spec("GET /bapp/api/v4/product/rent").getAsJsonObject("data").getAsJsonObject("productPricePlanDTO").addProperty("elecSwitch", 0);
    }

    @Test
    public void theMoveInToDoOpensTheCompanyRoomsOwnLease() {
        MainActivity main = openMain();
        // That workbench counter reading 2 is the sign used here that the workbench data has
        // arrived before the move-in cell is tapped.
        Ui.waitFor("the counters", () -> "2".equals(text(main, R.id.tv_overview_qingjie)));
        Ui.click(main, R.id.ll_movein_wait);
        WaitMoveInListActivity moveIn = Ui.launchNext(WaitMoveInListActivity.class);
        RecyclerView rows = moveIn.findViewById(R.id.rv_list);
        Ui.waitFor("the contracts waiting for move-in", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // The move-in list is fetched with status=1 in its query, and three contracts come back.
        assertEquals("1", server.last("GET", "/api/v4/contract").query.get("status"));
        // Asking for row 2 forces the rows to be laid out, so tapRow can then find C栋·501 by its
        // text.
        WorkbenchTest.row(rows, 2); // lays the rows out
        HouseScreens.tapRow(rows, "C栋·501");
        CompanyContractNewActivity lease = Ui.launchNext(CompanyContractNewActivity.class);
        Ui.waitFor("the room lease", () -> "签约".equals(text(lease, R.id.status)));
        assertEquals("C栋·501", text(lease, R.id.tv_room_name));
        assertEquals("Bright Tech Co.", text(lease, R.id.tv_company_name));
        // The phone view joins the contact name and number with a bare bar, no spaces around it.
        assertEquals("Zhao Min|13900000105", text(lease, R.id.tv_company_phone));
        // A company without bank details: their rows hide, labels and all.
        Ui.click(lease, R.id.ll_company_detail);
        CompanyDetailActivity company = Ui.launchNext(CompanyDetailActivity.class);
        assertEquals("Bright Tech Co.", text(company, R.id.companyName));
        assertEquals("110101198807071234", text(company, R.id.bailorCertNum));
        // isShown is false for both bank views, since this company carries no bank details.
        assertFalse(company.findViewById(R.id.bankName).isShown());
        assertFalse(company.findViewById(R.id.bankAccount).isShown());
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void theRoomBoardCardOpensTheLeaseOfItsRoom() {
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_house);
        View board = main.findViewById(R.id.house_recyclerView);
        Ui.waitFor("the room board", () -> HouseScreens.texts(board).contains("A栋·202"));
        HouseScreens.tapRow(board, "A栋·202");
        // Tapping a board row shows a HouseWindowDialog, taken as the latest dialog; its body
        // turns visible once the card's data is in, and only then is the contract entry clicked.
        HouseWindowDialog card = (HouseWindowDialog) ShadowDialog.getLatestDialog();
        Ui.waitFor("the card", () -> card.findViewById(R.id.lin_layout).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.tv_contract_info).performClick();
        CompanyContractNewActivity lease = Ui.launchNext(CompanyContractNewActivity.class);
        Ui.waitFor("the room lease", () -> "在住".equals(text(lease, R.id.status)));
        assertEquals("A栋·202", text(lease, R.id.tv_room_name));
        assertEquals("Acme Trading Co.", text(lease, R.id.tv_company_name));
    }

    @Test
    public void movingAKnownRenterInLivesInTheWaitingRoom() {
        // Turns the meter step off, so the confirm below leads straight to the success page.
        noMeters();
        CompanyContractNewActivity lease = lease(3004, "签约");
        Ui.click(lease, R.id.tv_moveIn);
        CompanyCheckInTenantActivity tenant = Ui.launchNext(CompanyCheckInTenantActivity.class);
        // The confirm button reads 确认搬入 once the rent product has loaded, which is the ready
        // signal used before typing.
        Ui.waitFor("the rent product", () -> "确认搬入".equals(text(tenant, R.id.tv_ok)));
        // A renter known by phone fills the name and the ID.
        ((EditText) tenant.findViewById(R.id.et_person_phone)).setText("13911112222");
        // Typing a known phone makes the page look the renter up, fill name, ID type and address,
        // and lock the name field.
        Ui.waitFor("the known renter", () -> "Chen Jing".equals(text(tenant, R.id.et_person_name)));
        assertEquals("身份证", text(tenant, R.id.tv_id_type));
        assertFalse(tenant.findViewById(R.id.et_person_name).isEnabled());
        assertEquals("浙江省杭州市西湖区文二路8号", text(tenant, R.id.et_home_address));

        Ui.click(tenant, R.id.tv_ok);
        Ui.waitFor("the success page", () -> Ui.started(CompanyCheckInSuccessActivity.class));
        // Confirming made three requests: a blacklist check keyed by the ID number, an update of
        // the known renter 8001, and the renterIn call on lease 3004.
        assertEquals("110101199001011234", server.last("GET", "/blacklist/valid").query.get("certNum"));
        assertNotNull(server.last("PUT", "/renter/update/8001"));
        JsonObject in = server.last("PUT", "/epContract/contract/renterIn").json();
        assertEquals(3004, in.get("contractId").getAsInt());
        assertEquals("Chen Jing", in.getAsJsonObject("renter").get("renterName").getAsString());
        // The address in the body is only the street part 文二路8号, while the screen showed the full
        // 浙江省杭州市西湖区文二路8号.
        assertEquals("文二路8号", in.getAsJsonObject("renter").get("address").getAsString());
        CompanyCheckInSuccessActivity done = Ui.launchNext(CompanyCheckInSuccessActivity.class);
        // The success page writes company and room with two spaces between them, and the room as
        // A栋-104 with a dash where the lease shows a middle dot.
        assertEquals("Acme Trading Co.  A栋-104", text(done, R.id.tv_check_in_success_room));
        // The lease reloads: the room is lived in by its new renter.
        Ui.waitFor("the reloaded lease", () -> "在住".equals(text(lease, R.id.status)));
        // The waiting room now has exactly one renter row.
        assertEquals(1, ((RecyclerView) lease.findViewById(R.id.rv_renter)).getAdapter().getItemCount());
    }

    @Test
    public void movingOneRenterOutKeepsTheOtherAndShowsTheLeaverInTheHistory() {
        CompanyContractNewActivity lease = lease(3003, "在住");
        Ui.click(lease, R.id.tv_end_rent);
        CompanyCheckOutInfoActivity out = Ui.launchNext(CompanyCheckOutInfoActivity.class);
        // The check-out page is ready once its rent-product request is recorded; the 100 ms idle
        // lets its answer bind before the tags are counted.
        Ui.waitFor("the rent product", () -> server.last("GET", "/product/rent") != null);
        Ui.idle(100);
        ViewGroup tags = out.findViewById(R.id.flow_label);
        assertEquals(3, tags.getChildCount()); // 全部, Zhao Qiang, Ma Lin
        // Picks only Ma Lin, so the request below lists a single renter, 7502, and Zhao Qiang
        // stays.
        tags.getChildAt(2).performClick();
        ((EditText) out.findViewById(R.id.meter_ele).findViewById(R.id.mark)).setText("2210.5");
        Ui.click(out, R.id.tv_next);
        Ui.waitFor("the success page", () -> Ui.started(CompanyEndRentSuccessActivity.class));
        JsonObject body = server.last("PUT", "/epContract/contract/renterOut").json();
        assertEquals("2210.5", body.getAsJsonObject("meter").get("elecMeter").getAsString());
        // The move-out is sent by room, 9301, not by the lease id 3003.
        assertEquals(9301, body.get("roomId").getAsInt());
        assertEquals(1, body.getAsJsonArray("renters").size());
        assertEquals("7502", body.getAsJsonArray("renters").get(0).getAsJsonObject().get("id").getAsString());
        CompanyEndRentSuccessActivity done = Ui.launchNext(CompanyEndRentSuccessActivity.class);
        assertEquals("搬出成功", text(done, R.id.tips));
        // After the reload one renter stays in the current list and the leaver appears as the
        // single history row.
        Ui.waitFor("the reloaded lease", () -> ((RecyclerView) lease.findViewById(R.id.rv_renter)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) lease.findViewById(R.id.rv_renter_history)).getAdapter().getItemCount());
        // The room's meter keeps the reading: the next move-in's meter step shows it as the last one.
        Ui.click(lease, R.id.tv_moveIn);
        CompanyCheckInTenantActivity tenant = Ui.launchNext(CompanyCheckInTenantActivity.class);
        // A non-empty tv_pic_type is the ready signal on this second visit.
        Ui.waitFor("the rent product", () -> !text(tenant, R.id.tv_pic_type).isEmpty());
        ((EditText) tenant.findViewById(R.id.et_person_phone)).setText("13911112222");
        Ui.waitFor("the known renter", () -> "Chen Jing".equals(text(tenant, R.id.et_person_name)));
        Ui.click(tenant, R.id.tv_ok);
        Ui.waitFor("the meter page", () -> Ui.started(CompanyCheckInMeterActivity.class));
        TextView last = Ui.launchNext(CompanyCheckInMeterActivity.class).findViewById(R.id.meter_ele).findViewById(R.id.tv_last);
        // The meter page's last electricity reading now holds the 2210.5 sent at move-out.
        Ui.waitFor("the last reading", () -> last.getText().toString().contains("2210.5"));
    }

    @Test
    public void endingTheLeaseOfTheWaitingRoomEndsIt() throws java.io.IOException {
        CompanyContractNewActivity lease = lease(3004, "签约");
        // Even a lease with no renter yet shows the 结租 button.
        assertEquals(View.VISIBLE, lease.findViewById(R.id.tv_end_rent).getVisibility());
        assertEquals("结租", text(lease, R.id.tv_end_rent));
        Ui.click(lease, R.id.tv_end_rent);
        CompanyEndRentActivity end = Ui.launchNext(CompanyEndRentActivity.class);
        assertEquals("A栋·104", text(end, R.id.roomName));
        // The voucher photo is uploaded as soon as it is picked.
        braneto.com.sighome.sigguanjia.Pick.gallery(end, end.findViewById(R.id.lin_file), "voucher.jpg");
        RecyclerView files = end.findViewById(R.id.recycler_contract_files);
        // The file list gains its row only after the upload answer comes back, so the wait is on
        // its count of 1.
        Ui.waitFor("the uploaded voucher", () -> files.getAdapter().getItemCount() == 1);
        Ui.click(end, R.id.endReason);
        Ui.idle(100);
        braneto.com.sighome.sigguanjia.test.BottomSelectDialog reasons = Ui.dialog(braneto.com.sighome.sigguanjia.test.BottomSelectDialog.class);
        assertNotNull(reasons);
        RecyclerView options = Ui.find(reasons.getWindow().getDecorView(), RecyclerView.class);
        // Picking the first reason fills endReason; its text is read back below so the test checks
        // the sent reason without hard-coding it.
        braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row(options, 0).performClick();
        Ui.idle(100);
        String reason = text(end, R.id.endReason);
        Ui.click(end, R.id.tv_next);
        // Next asks for a CommonAlterDialog confirmation before anything is sent, and 确认 is
        // clicked in it.
        CommonAlterDialog confirm = Ui.dialog(CommonAlterDialog.class);
        assertNotNull(confirm);
        Ui.findText(confirm.getWindow().getDecorView(), "确认").performClick();
        Ui.waitFor("the success page", () -> Ui.started(CompanyEndRentSuccessActivity.class));
        // The finish call carries the lease id both in its path and as contractId in the body,
        // with the chosen reason and the uploaded voucher's file name.
        JsonObject body = server.last("PUT", "/epContract/contract/3004/finish").json();
        assertEquals(3004, body.get("contractId").getAsInt());
        assertEquals(reason, body.get("reason").getAsString());
        assertEquals("voucher.jpg", body.getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
        // Back to the lease from the success page: closing it reloads the lease, whose room is now ended.
        org.robolectric.android.controller.ActivityController<CompanyEndRentSuccessActivity> done = Robolectric.buildActivity(
                CompanyEndRentSuccessActivity.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals("结租成功", text(done.get(), R.id.tips));
        Ui.click(done.get(), R.id.toContract);
        // toContract finishes the success page and the end page beneath it together.
        assertTrue(end.isFinishing() && done.get().isFinishing());
        done.destroy();
        Ui.waitFor("the reloaded lease", () -> "结租".equals(text(lease, R.id.status)));
        // The ended lease shows 结租 as its status and hides its end button.
        assertFalse(lease.findViewById(R.id.tv_end_rent).isShown());
    }

    @Test
    public void theLeaseOpensItsCompanyAndItsTerms() {
        CompanyContractNewActivity lease = lease(3003, "在住");
        Ui.click(lease, R.id.ll_company_detail);
        CompanyDetailActivity company = Ui.launchNext(CompanyDetailActivity.class);
        assertEquals("Acme Trading Co.", text(company, R.id.companyName));
        // The company page shows the contract's company, here with tax number, bank and bailor ID
        // all filled.
        assertEquals("91330100MA0000001X", text(company, R.id.taxNum));
        // The company of the lease is its contract's: with its bank and its bailor's ID.
        assertEquals("中国银行西湖支行", text(company, R.id.bankName));
        assertEquals("6217000010009876543", text(company, R.id.bankAccount));
        // The ID type fills in after the other fields, hence the wait rather than a plain assert.
        Ui.waitFor("the ID type", () -> "身份证".equals(text(company, R.id.bailorCertType)));
        Ui.click(lease, R.id.ll_company_rent_detail);
        CompanyRentDetailActivity terms = Ui.launchNext(CompanyRentDetailActivity.class);
        // The terms page names the room with the village name and a dash in front of it.
        assertEquals("Riverside Apartments-A栋·202", text(terms, R.id.tv_room_name));
        assertEquals("36个月", text(terms, R.id.tv_sign_duration));
        assertEquals("线上签约", text(terms, R.id.tv_contract_type));
        assertEquals("季付", text(terms, R.id.tv_payment));
        // The deposit shows with one decimal place and the 元 unit.
        assertEquals("3100.0元", text(terms, R.id.tv_deposit_price));
    }

    @Test
    public void editingARenterFromItsRecordUpdatesItAndTheRecord() {
        CompanyContractNewActivity lease = lease(3003, "在住");
        // Row 1 of the renter list is Ma Lin.
        WorkbenchTest.row(lease.findViewById(R.id.rv_renter), 1).performClick();
        CompanyRenterActivity renter = Ui.launchNext(CompanyRenterActivity.class);
        assertEquals("Ma Lin", text(renter, R.id.tv_renter_name));
        Ui.click(renter, R.id.tv_edit);
        CompanyRenterEditActivity edit = Ui.launchNext(CompanyRenterEditActivity.class);
        Ui.waitFor("the rent product", () -> server.last("GET", "/product/rent") != null);
        Ui.idle(100);
        assertEquals("13900000011", text(edit, R.id.et_person_phone));
        // The phone is shown but locked on the edit page.
        assertFalse(edit.findViewById(R.id.et_person_phone).isEnabled());
        ((EditText) edit.findViewById(R.id.et_company)).setText("Sunrise Logistics Ltd.");
        Ui.click(edit, R.id.tv_ok);
        Ui.waitFor("the edit to close", edit::isFinishing);
        // The update goes to renter 8502 and carries the unchanged name along with the new
        // company.
        JsonObject body = server.last("PUT", "/renter/update/8502").json();
        assertEquals("Sunrise Logistics Ltd.", body.get("company").getAsString());
        assertEquals("Ma Lin", body.get("renterName").getAsString());
        // The record shows the edited renter and the lease reloads.
        Shadows.shadowOf(renter).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(),
                Shadows.shadowOf(edit).getResultIntent());
        assertEquals("Sunrise Logistics Ltd.", text(renter, R.id.tv_renter_company_name));
        // Two recorded requests to the lease path mean the first load plus the reload that the
        // edit caused.
        Ui.waitFor("the reloaded lease", () -> server.requests().stream()
                .filter(r -> r.path.endsWith("/epContract/contract/3003")).count() == 2);
        // The 100 ms idle lets the reloaded answer bind before the test ends.
        Ui.idle(100);
    }

    @Test
    public void movingInWhereTheMetersAreChargedReadsThemFirst() {
        // The shop's price plan charges electricity by the meter.
        CompanyContractNewActivity lease = lease(3004, "签约");
        Ui.click(lease, R.id.tv_moveIn);
        CompanyCheckInTenantActivity tenant = Ui.launchNext(CompanyCheckInTenantActivity.class);
        // Without noMeters, the seeded plan charges electricity by the meter, so confirming leads
        // to the meter page.
        Ui.waitFor("the rent product", () -> server.last("GET", "/product/rent") != null);
        ((EditText) tenant.findViewById(R.id.et_person_phone)).setText("13911112222");
        Ui.waitFor("the known renter", () -> "Chen Jing".equals(text(tenant, R.id.et_person_name)));
        Ui.click(tenant, R.id.tv_ok);
        Ui.waitFor("the meter page", () -> Ui.started(CompanyCheckInMeterActivity.class));
        CompanyCheckInMeterActivity meters = Ui.launchNext(CompanyCheckInMeterActivity.class);
        // The meter page writes name and phone with spaces around the bar, unlike the lease's
        // phone line.
        assertEquals("Chen Jing | 13911112222", text(meters, R.id.tv_check_in_renter));
        Ui.waitFor("the last reading", () -> server.last("GET", "/meter/reading") != null);
        Ui.idle(100);
        // The last reading is asked for by apartId 1104, and the electricity meter's last value
        // shows 415.5.
        assertEquals("1104", server.last("GET", "/meter/reading").query.get("apartId"));
        assertTrue(((TextView) meters.findViewById(R.id.meter_ele).findViewById(R.id.tv_last)).getText().toString().contains("415.5"));
        // The smart meter's own reading is filled in; without a reading the move-in is not sent.
        EditText reading = meters.findViewById(R.id.meter_ele).findViewById(R.id.mark);
        // The reading field is prefilled, starting with the same 415.5.
        assertTrue(reading.getText().toString().startsWith("415.5"));
        reading.setText("");
        Ui.click(meters, R.id.tv_next);
        // An empty reading stops Next with the app's un_reading_device string as a toast.
        assertEquals(meters.getString(R.string.un_reading_device), ShadowToast.getTextOfLatestToast());
        reading.setText("1234.5");
        Ui.click(meters, R.id.tv_next);
        Ui.waitFor("the success page", () -> Ui.started(CompanyCheckInSuccessActivity.class));
        JsonObject in = server.last("PUT", "/epContract/contract/renterIn").json();
        assertEquals(3004, in.get("contractId").getAsInt());
        // The typed 1234.5 replaces the prefilled value in the body's elecMeter.
        assertEquals("1234.5", in.getAsJsonObject("meter").get("elecMeter").getAsString());
        Ui.waitFor("the reloaded lease", () -> "在住".equals(text(lease, R.id.status)));
    }

    @Test
    public void theRulesOfTheMoves() {
        // Keeps the meter step out, so a refused move-in stops on the renter page.
        noMeters();
        // Moving out without choosing a renter only asks for one.
        CompanyContractNewActivity lived = lease(3003, "在住");
        Ui.click(lived, R.id.tv_end_rent);
        CompanyCheckOutInfoActivity out = Ui.launchNext(CompanyCheckOutInfoActivity.class);
        // Gives the check-out page 200 ms to load before Next is tapped with no renter chosen.
        Ui.idle(200);
        Ui.click(out, R.id.tv_next);
        assertEquals("请选择租客", ShadowToast.getTextOfLatestToast());
        // No move-out was sent.
        assertNull(server.last("PUT", "/epContract/contract/renterOut"));

        // A blacklisted renter is not moved in.
        server.route("GET /bapp/api/v4/blacklist/valid", com.google.gson.JsonParser.parseString("{\"data\": true}").getAsJsonObject());
        // A second lease screen, the waiting room 3004, is opened in the same test.
        CompanyContractNewActivity waiting = lease(3004, "签约");
        Ui.click(waiting, R.id.tv_moveIn);
        CompanyCheckInTenantActivity tenant = Ui.launchNext(CompanyCheckInTenantActivity.class);
        Ui.waitFor("the rent product", () -> "确认搬入".equals(text(tenant, R.id.tv_ok)));
        ((EditText) tenant.findViewById(R.id.et_person_phone)).setText("13911112222");
        Ui.waitFor("the known renter", () -> "Chen Jing".equals(text(tenant, R.id.et_person_name)));
        Ui.click(tenant, R.id.tv_ok);
        Ui.waitFor("the blacklist check", () -> "该租客在黑名单内，不允许操作".equals(ShadowToast.getTextOfLatestToast()));
        // The refused renter is not moved in: no renterIn was sent.
        assertNull(server.last("PUT", "/epContract/contract/renterIn"));

        // A lease is not ended without its reason.
        Ui.click(waiting, R.id.tv_end_rent);
        // The end page is opened from the same waiting lease.
        CompanyEndRentActivity end = Ui.launchNext(CompanyEndRentActivity.class);
        Ui.click(end, R.id.tv_next);
        assertEquals("请选择结租原因", ShadowToast.getTextOfLatestToast());
        // A missing reason stops before the confirmation dialog is ever shown.
        assertNull(Ui.dialog(CommonAlterDialog.class));
    }
}
