/*
 * Runs two room changes end to end against the test server: one for the lived-in lease 107 and one
 * for the signed lease 104. Each goes from the lease detail hub through the room picker, the terms
 * screen and the success screen. pickRoom and principal are shared steps. pickRoom hands the
 * picker's result back to the change screen itself through Robolectric's receiveResult. Each test
 * checks the request body posted for the change and follows the success screen to the new lease.
 * The signed case also checks the contract list, the house board and the first bill, through to
 * move-in.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.house.HouseScreens;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;
import braneto.com.sighome.sigguanjia.person_contract.PersonMoveInCompleteActivityTest;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;

/** Changing the room of a lease: a living one (settle, terms, meters, change) and a signed one (settle, terms, change, then its first bill and the move-in). */
public class ChangeRoomTest extends ContractTest {

    /** Picks the first vacant room of the building (0 A栋, 1 B栋) in the room picker the screen opens; returns the picked room. */
    static Intent pickRoom(Activity change, int building) {
        // The change screen starts ChoiceRoomActivity, and launchNext builds it from that started
        // intent.
        Ui.click(change, R.id.tv_chose_room);
        ChoiceRoomActivity rooms = Ui.launchNext(ChoiceRoomActivity.class);
        RecyclerView buildings = rooms.findViewById(R.id.rv_left);
        // Three building rows is the sign that the vacancy data has loaded; the count comes from
        // the server data, so changing that data changes this wait.
        Ui.waitFor("the vacant rooms", () -> buildings.getAdapter().getItemCount() == 3);
        WorkbenchTest.row(buildings, building).performClick();
        WorkbenchTest.row(rooms.findViewById(R.id.rv_right), 0).performClick();
        // A room tap sets a result on the picker, and receiveResult feeds it to the change
        // screen's onActivityResult under the picker's result code.
        Intent room = Shadows.shadowOf(rooms).getResultIntent();
        Shadows.shadowOf(change).receiveResult(new Intent(change, ChoiceRoomActivity.class), Shadows.shadowOf(rooms).getResultCode(), room);
        // The change screen shows the picked room's name extra in tv_chose_room, which proves the
        // result was taken.
        assertEquals(room.getStringExtra("name"), text(change, R.id.tv_chose_room));
        return room;
    }

    /** Chooses the sign operator in the dialog the principal field opens. */
    static void principal(Activity terms, String name) {
        Ui.click(terms, R.id.tv_principal);
        // The operator list arrives by request, so a showing dialog is awaited before the name is
        // looked up among its views.
        Ui.waitFor("the sign operators", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name).performClick();
        Ui.idle(50);
    }

    /** The rooms of the leases that 合同管理 lists for the building, as its filter asks. */
    private static java.util.List<String> leases(String buildId) {
        java.util.List<String> rooms = new java.util.ArrayList<>();
        // Calls the contract list API directly and blocks on its first emission, with the given
        // building id as its filter. Each lease becomes building·room, the form the screens show.
        for (PersonContractListBean c : RetrofitUitls.getApi().getContractManagerList(1, 20, new Integer[0], 1, buildId,
                null, null, null, null, 0).blockingFirst().getData().getList()) {
            rooms.add(c.getBuildName() + "·" + c.getApartName());
        }
        return rooms;
    }

    @Test
    public void changingTheRoomWhileLivingSendsTheNewRoomAndShowsTheSuccess() {
        // hub(107) opens the detail of the lived-in lease, whose live change action leads to
        // LiveChangeHouseActivity.
        PersonContractDetailActivity hub = hub(107);
        Ui.click(hub, R.id.tv_action_live_change_room);
        LiveChangeHouseActivity change = Ui.launchNext(LiveChangeHouseActivity.class);
        Ui.idle(300);
        // Building index 1 is B栋, so B栋's first vacant room is taken.
        Intent room = pickRoom(change, 1);
        Ui.click(change, R.id.tv_reason);
        EndRentTest.pick("房间太小");
        Ui.click(change, R.id.tv_next);

        LiveChangeHouseNextActivity terms = Ui.launchNext(LiveChangeHouseNextActivity.class);
        Ui.idle(300);
        principal(terms, "Sun Li");
        assertEquals("2156.00", text(terms, R.id.tv_contract_price)); // the trial rent: 2200 at the quarterly rate 0.98
        Ui.click(terms, R.id.tv_next);
        // The meter screen opens only after the audit check named in the wait, so its start is
        // awaited rather than assumed.
        Ui.waitFor("the audit check", () -> Ui.started(LiveChangeGetEquipNumberActivity.class));

        // The shop charges electricity by the meter: the new room's reading is taken.
        LiveChangeGetEquipNumberActivity meters = Ui.launchNext(LiveChangeGetEquipNumberActivity.class);
        Ui.idle(300);
        ((android.widget.EditText) meters.findViewById(R.id.meter_ele).findViewById(R.id.mark)).setText("10.5");
        Ui.click(meters, R.id.tv_next);
        // Confirming in this dialog is what posts the change.
        tapInDialog("确认");
        Ui.waitFor("the room change", () -> server.last("POST", "/contract/107/changeRoom/renting") != null);
        JsonObject body = server.last("POST", "/contract/107/changeRoom/renting").json();
        // apartId in the changeRoom/renting body must be the id extra of the room the picker
        // returned.
        assertEquals(room.getIntExtra("id", 0), body.get("apartId").getAsInt());
        assertEquals("房间太小", body.get("reason").getAsString());
        // 501 is the server's id for the operator chosen by name in principal.
        assertEquals("501", body.get("principalId").getAsString());
        assertEquals("10.5", body.getAsJsonObject("newRoomMeter").get("elecMeter").getAsString());
        Ui.waitFor("the success", () -> Ui.started(LiveChangeSuccessActivity.class));
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("网络异常")); // the vacant room's reading was answered

        // The new lease begins on the day the change sent.
        LiveChangeSuccessActivity done = Ui.launchNext(LiveChangeSuccessActivity.class);
        Ui.click(done, R.id.toContract);
        PersonContractDetailActivity lease = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the new lease", () -> room.getStringExtra("name").equals(text(lease, R.id.tv_room_name)));
        assertEquals("在住", text(lease, R.id.tv_status));
        // Only the first ten characters of the sent startTime, its date, are compared with the
        // start of the lease period text, which continues with " 至".
        assertTrue(text(lease, R.id.tv_lease_time).startsWith(body.get("startTime").getAsString().substring(0, 10) + " 至"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp") // the whole room board shows
    public void changingTheRoomOfASignedLeaseSendsTheNewRoomAndOpensTheNewLease() {
        // Half a yuan of the utility bill is paid already: the settlement loads and sends that amount back.
        for (com.google.gson.JsonElement bill : server.spec("DATA bills").getAsJsonArray("records")) {
            // Bill 1203 in the shared DATA bills spec is changed in place before the screen opens,
            // so the settlement preview loads the paid amount.
            if (((JsonObject) bill).get("id").getAsInt() == 1203) {
                ((JsonObject) bill).addProperty("paidAmount", "0.50");
            }
        }
        PersonContractDetailActivity hub = hub(104);
        Ui.click(hub, R.id.tv_action_sign_change_room);
        SignChangeRoomActivity change = Ui.launchNext(SignChangeRoomActivity.class);
        // Both the finishPreview post and a tip starting with 待 are awaited, so the settlement is
        // shown before a room is picked.
        Ui.waitFor("the settlement", () -> server.last("POST", "/contract/104/finishPreview") != null
                && text(change, R.id.tv_count_tip).startsWith("待"));
        Intent room = pickRoom(change, 0); // A栋·101, from B栋·305
        Ui.click(change, R.id.tv_reason);
        EndRentTest.pick("房间太大");
        Ui.click(change, R.id.tv_next);

        SignChangeRoomNextActivity terms = Ui.launchNext(SignChangeRoomNextActivity.class);
        Ui.idle(300);
        WorkbenchTest.row(terms.findViewById(R.id.recycler), 3).performClick(); // a year from the (new) start
        principal(terms, "Zhou Qiang");
        assertEquals("2450.00", text(terms, R.id.tv_contract_price)); // 2500 at the quarterly rate 0.98
        Ui.click(terms, R.id.tv_next);
        Ui.waitFor("the success", () -> Ui.started(SignChangeRoomSuccessActivity.class));
        JsonObject body = server.last("POST", "/contract/104/changeRoom/sign").json();
        assertEquals(room.getIntExtra("id", 0), body.get("apartId").getAsInt());
        assertEquals("房间太大", body.get("reason").getAsString());
        assertEquals("502", body.get("principalId").getAsString());
        assertEquals("Chen Jing", body.getAsJsonArray("renters").get(0).getAsJsonObject().get("renterName").getAsString());
        // The deposit refund must be the first settlement line sent.
        assertEquals("押金退还", body.getAsJsonArray("endBillItemsV4").get(0).getAsJsonObject().get("feeName").getAsString());
        boolean paidSent = false;
        for (com.google.gson.JsonElement line : body.getAsJsonArray("endBillItemsV4")) {
            // Every settlement line is scanned for bill 1203 carrying the 0.50 set earlier; 0.5
            // compares exactly as a double.
            paidSent |= ((JsonObject) line).get("billId").getAsInt() == 1203 && ((JsonObject) line).get("paidAmount").getAsDouble() == 0.5;
        }
        assertTrue(paidSent);

        SignChangeRoomSuccessActivity done = Ui.launchNext(SignChangeRoomSuccessActivity.class);
        Ui.click(done, R.id.tv_to_contract);
        PersonContractDetailActivity lease = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the new lease", () -> room.getStringExtra("name").equals(text(lease, R.id.tv_room_name)));
        assertEquals("签约未入住", text(lease, R.id.tv_status));
        // 合同管理 lists it under A栋, not B栋; the board has B栋·305 vacant and A栋·101 signed.
        assertTrue(leases("11").contains("A栋·101"));
        assertFalse(leases("12").contains("A栋·101"));
        Activity main = openMain();
        Ui.click(main, R.id.tv_tab_house);
        android.view.View board = main.findViewById(R.id.house_recyclerView);
        // The house tab first shows A栋, so its board is checked before switching to B栋.
        Ui.waitFor("the board of A栋", () -> HouseScreens.texts(board).contains("A栋·101"));
        assertEquals("签约", HouseScreens.status(board, "A栋·101"));
        HouseScreens.showBuilding(main, server, "B栋", "12");
        Ui.waitFor("the board of B栋", () -> HouseScreens.texts(board).contains("B栋·305"));
        // B栋·305, the lease's old room, is vacant again with zero days counted.
        assertEquals("空置0天", HouseScreens.status(board, "B栋·305"));

        // 办理入住 on the success screen collects the new lease's first bill: a quarter's rent and the deposit.
        PersonMoveInCompleteActivity bill = firstBill(org.robolectric.Robolectric.buildActivity(SignChangeRoomSuccessActivity.class,
                done.getIntent()).setup().get(), R.id.tv_todo_live);
        next(); // the main screen, under the bill
        assertEquals("9850.00", text(bill, R.id.tv_pice)); // 2450.00 × 3 and the 2500.00 deposit
        // The absence of the 账单不存在 toast shows the new lease's bill was found.
        assertFalse(ShadowToast.showedToast("账单不存在"));
        Ui.waitFor("the pay types", () -> server.last("GET", "/feeBill/payType") != null);
        // The fixed idle lets the pay types fill before the card payment is chosen.
        Ui.idle(500);
        PersonMoveInCompleteActivityTest.payByCard(bill, "TX20260601");
        Ui.waitFor("the move-in screen", () -> Ui.started(PersonMoveInActivity.class));
        PersonMoveInActivity moveIn = Ui.launchNext(PersonMoveInActivity.class);
        Ui.idle(300);
        ((android.widget.EditText) moveIn.findViewById(R.id.meter_ele).findViewById(R.id.mark)).setText("10.5");
        Ui.click(moveIn, R.id.tv_next);
        // Move-in ends on the lease detail, whose status must turn to 在住.
        Ui.waitFor("the lease", () -> Ui.started(PersonContractDetailActivity.class));
        PersonContractDetailActivity lived = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the lease lived in", () -> "在住".equals(text(lived, R.id.tv_status)));
    }
}
