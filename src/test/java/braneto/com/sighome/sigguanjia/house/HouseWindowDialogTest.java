/*
 * Checks the quick card that opens when a room on the house tab's board is tapped: what it shows
 * for vacant, personal-lease and company-lease rooms, and which activity each action starts with
 * which extras. Each test starts from the logged-in main screen that HouseTabTest provides. It
 * opens a card with openCard, taps a view through tap, and reads the resulting intent with
 * nextStarted, which pops queued intents in start order and returns null when the queue is empty.
 * One test removes the seeded user's edit right before logging in, and another makes the server
 * refuse the card's data.
 */
package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.equipment.activity.UnlockingActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseOrderActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;

public class HouseWindowDialogTest extends HouseTabTest {

    /**
     * Reads the text of a TextView on the card. A view with that id that is not a TextView throws
     * ClassCastException.
     */
    private static String text(HouseWindowDialog card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and then idles 50 through Ui.idle, so work scheduled by the click has run
     * before the caller looks for an intent or a toast.
     */
    private static void tap(HouseWindowDialog card, int id) {
        card.findViewById(id).performClick();
        Ui.idle(50);
    }

    @Test
    public void aVacantRoomsCardUnlocksSignsAndReserves() {
        MainActivity main = openHouseTab();
        HouseWindowDialog card = openCard(main, "A栋·101");
        assertEquals("一室一厅｜朝南｜35平｜2500元/月", text(card, R.id.tv_apart_info));
        assertEquals("空置12天", text(card, R.id.tv_apart_type));
        assertEquals(View.GONE, card.findViewById(R.id.lin_live_in).getVisibility());

        // The lock icon starts UnlockingActivity. Its extras are the lock serial bound to the
        // room, the room id and a title.
        tap(card, R.id.iv_lock);
        Intent unlock = nextStarted();
        assertEquals(UnlockingActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("LK1001", unlock.getStringExtra("deviceSn")); // the lock bound to the room
        assertEquals(1001, unlock.getIntExtra("apartId", 0));
        // The title is the project name joined directly to the building and room number, with no
        // separator between them.
        assertEquals("Riverside ApartmentsA栋101", unlock.getStringExtra("title"));

        tap(card, R.id.tv_sign);
        Intent sign = nextStarted();
        assertEquals(HouseSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1001, sign.getIntExtra("apartId", 0));
        // roomPrice is sent as a double, and the delta of 0 demands an exact match with the 2500
        // shown on the card.
        assertEquals(2500.0, sign.getDoubleExtra("roomPrice", 0), 0);
        assertEquals("A栋·101", sign.getCharSequenceExtra("apartName").toString());

        // Opens a fresh card from the board, so the reserve tap acts on the latest dialog rather
        // than the one the sign tap used.
        card = openCard(main, "A栋·101");
        tap(card, R.id.tv_reserve);
        Intent reserve = nextStarted();
        assertEquals(HouseOrderActivity.class.getName(), reserve.getComponent().getClassName());
        // The reservation screen receives the same info line that the card displays.
        assertEquals("一室一厅｜朝南｜35平｜2500元/月", reserve.getCharSequenceExtra("roomMessage").toString());
    }

    @Test
    public void anOccupiedRoomsCardShowsItsLeaseAndOpensIt() {
        MainActivity main = openHouseTab();
        HouseWindowDialog card = openCard(main, "A栋·102");
        assertEquals("Li Lei", text(card, R.id.tv_p_name));
        assertEquals("在住租客", text(card, R.id.tv_renter_type));
        assertEquals("2030-06-30", text(card, R.id.tv_p_date));
        // The business row stays hidden for a personal lease; A栋·202 below shows the company case
        // instead.
        assertEquals(View.GONE, card.findViewById(R.id.rel_business).getVisibility());
        tap(card, R.id.tv_call_person);
        Intent dial = nextStarted();
        // ACTION_DIAL only opens the dialer with the renter's number filled in as a tel: URI, so
        // nothing is actually called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
        tap(card, R.id.tv_contract_info);
        // Builds the lease screen from the intent that was just started, so it loads the contract
        // from the server the same way the real screen does.
        PersonContractDetailActivity lease = org.robolectric.Robolectric.buildActivity(PersonContractDetailActivity.class, nextStarted()).setup().get();
        Ui.waitFor("the room's lease", () -> "Li Lei | 13900000002".contentEquals(((TextView) lease.findViewById(R.id.tv_renter_info)).getText()));
        assertEquals(3001, lease.getIntent().getIntExtra("contractId", 0));
        assertEquals("在住", ((TextView) lease.findViewById(R.id.tv_status)).getText().toString());

        // The company room lease of A栋·202.
        card = openCard(main, "A栋·202");
        // For a company lease the card fills the business row with the company name and its
        // status. Contract info then opens CompanyContractNewActivity with contract 3003, not the
        // personal lease detail.
        assertEquals("Acme Trading Co.", text(card, R.id.tv_b_name));
        assertEquals("执行中", text(card, R.id.tv_b_style));
        tap(card, R.id.tv_contract_info);
        Intent company = nextStarted();
        assertEquals(CompanyContractNewActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(3003, company.getIntExtra("contractId", 0));
    }

    @Test
    public void withoutTheRoomBoardFunctionTheActionsAreRefused() {
        // Before logging in, finds the first seeded user's function entry for the room board and
        // sets its functionEditStatus to 0. The key spelling funcationName has to match the
        // server's JSON.
        for (com.google.gson.JsonElement f : server.users().get(0).getAsJsonObject().getAsJsonObject("profile").getAsJsonArray("functionList")) {
            if ("房态".equals(f.getAsJsonObject().get("funcationName").getAsString())) {
                f.getAsJsonObject().addProperty("functionEditStatus", 0);
            }
        }
        // Opens the board by hand, with the same steps openHouseTab takes.
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_house);
        View list = main.findViewById(R.id.house_recyclerView);
        Ui.waitFor("the board", () -> HouseScreens.texts(list).contains("A栋·101"));
        HouseWindowDialog card = openCard(main, "A栋·101");
        tap(card, R.id.tv_sign);
        // The sign tap is refused with the no_purview toast.
        assertEquals(main.getString(R.string.no_purview), ShadowToast.getTextOfLatestToast());
        tap(card, R.id.iv_lock);
        tap(card, R.id.tv_reserve);
        // None of the three taps started anything: the intent queue is empty, so nextStarted
        // returns null.
        assertNull(nextStarted());
    }

    @Test
    public void aCardTheServerCannotAnswerShowsItsMessage() {
        // Makes the room statement endpoint answer 400 with a message for any apartId, so the
        // tapped room's card cannot load.
        server.on("GET /bapp/api/v4/apartment/statement/{apartId}", (req, vars) -> stubserver.StubServer.error(400, "房间信息查询失败"));
        MainActivity main = openHouseTab();
        HouseScreens.tapRow(main.findViewById(R.id.house_recyclerView), "A栋·102");
        // The null check keeps contains from failing while no toast has been shown yet.
        Ui.waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("房间信息查询失败"));
    }
}
