/*
 * Drives the room picker that a customer's reservation (choice 11) or appointment (choice 10)
 * opens, through Robolectric against the test server that AppTest provides. openFor logs in,
 * starts the picker with the customer's extras and waits until the building list shows B栋, and
 * every test starts from it. The tests then tap a building in the left list and a room in the
 * right list. They check which screen opens next and what extras or request body carry the room
 * id, subId and phone. Tests that change the server's vacancy data must do so before calling
 * openFor.
 */
package braneto.com.sighome.sigguanjia.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.appoint.activity.AppointChoiceRoomActivity;
import braneto.com.sighome.sigguanjia.house.HouseScreens;
import braneto.com.sighome.sigguanjia.house.activity.HouseOrderActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.test.SelectHouseRightDialog;
import braneto.com.sighome.sigguanjia.house.HouseSignActivityTest;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignSuccessActivity;

/**
 * A tall screen keeps every list row laid out, so rows looked up by their text exist without
 * scrolling.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class AppointChoiceRoomActivityTest extends AppTest {

    /** Opens the room picker as the customer detail screen's 预定 (11) or 预约 (10) button does. */
    private AppointChoiceRoomActivity openFor(int choice) {
        login();
        // subId 42 and the phone set here reappear in the assertions on the next screen and in the
        // sign request body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointChoiceRoomActivity.class);
        intent.putExtra("choiceRoom", choice);
        intent.putExtra("subId", 42);
        intent.putExtra("name", "Chen Jing");
        intent.putExtra("phone", "13911112222");
        AppointChoiceRoomActivity a = Robolectric.buildActivity(AppointChoiceRoomActivity.class, intent).setup().get();
        View buildings = a.findViewById(R.id.rv_left);
        // Waiting for B栋 means the vacancy request has answered, and callers that tap rows rely on
        // both lists being filled.
        Ui.waitFor("the vacant rooms", () -> HouseScreens.texts(buildings).contains("B栋"));
        return a;
    }

    @Test
    public void aCustomersReservationOpensTheOrderFormForTheChosenRoom() {
        AppointChoiceRoomActivity a = openFor(11);
        // With choice 11 a room tap opens HouseOrderActivity rather than signing, and 1004 is the
        // id the server data gives B栋·101.
        HouseScreens.tapRow(a.findViewById(R.id.rv_left), "B栋");
        HouseScreens.tapRow(a.findViewById(R.id.rv_right), "101");
        HouseOrderActivity order = Ui.launchNext(HouseOrderActivity.class);
        assertEquals(1004, order.getIntent().getIntExtra("apartId", 0));
        assertEquals(42, order.getIntent().getIntExtra("subId", 0));
        assertEquals("B栋·101", ((TextView) order.findViewById(R.id.tv_apart_name)).getText().toString());
        assertEquals("一室一厅｜朝北｜30平｜2200.0元/月", ((TextView) order.findViewById(R.id.tv_apart_message)).getText().toString());
        // The ID number is not among the extras: it arrives from a lookup made by the order form,
        // hence the wait.
        Ui.waitFor("the customer's renter record", () -> "110101199001011234".contentEquals(((EditText) order.findViewById(R.id.et_person_id)).getText()));
        assertEquals("13911112222", ((EditText) order.findViewById(R.id.et_person_phone)).getText().toString());

        // The reservation is made: it opens with the customer as its renter, and the room is no longer vacant.
        Ui.click(order, R.id.tv_live_in_date);
        // The date picker opened by tv_live_in_date is accepted through btnSubmit before the 1年
        // term is picked; tv_next then submits.
        Ui.click(order, R.id.btnSubmit);
        HouseScreens.tapRow(order.findViewById(R.id.recycler), "1年");
        Ui.click(order, R.id.tv_next);
        // scroll_top going GONE marks the form's switch to its result page, from which
        // tv_to_contract leads to the new lease.
        Ui.waitFor("the reservation", () -> order.findViewById(R.id.scroll_top).getVisibility() == View.GONE);
        Ui.click(order, R.id.tv_to_contract);
        PersonContractDetailActivity reservation = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the reservation", () -> "Chen Jing | 13911112222".contentEquals(((TextView) reservation.findViewById(R.id.tv_renter_info)).getText()));
        assertEquals("B栋·101", ((TextView) reservation.findViewById(R.id.tv_room_name)).getText().toString());
        // A fresh picker for the same customer must no longer offer 101 under B栋; the fixed idle
        // lets the room list refill after the tap.
        AppointChoiceRoomActivity again = openFor(11);
        HouseScreens.tapRow(again.findViewById(R.id.rv_left), "B栋");
        Ui.idle(100);
        assertTrue(!HouseScreens.texts(again.findViewById(R.id.rv_right)).contains("101"));
    }

    @Test
    public void aConfirmedFilterLoadsTheRoomsAgainAndLeavesTheScreenFree() {
        // Confirming the filter unchanged must send a second vacancy request, close the dialog and
        // show B栋 once, not appended twice. The room tapped afterwards is A栋·101 (1001), so A栋 is
        // still the selected building after the reload.
        AppointChoiceRoomActivity a = openFor(10);
        Ui.click(a, R.id.rl_select_room);
        SelectHouseRightDialog filter = Ui.dialog(SelectHouseRightDialog.class);
        filter.findViewById(R.id.tv_commit).performClick();
        Ui.waitFor("the second load", () -> server.requests().stream().filter(r -> r.path.endsWith("/apartment/vacancy")).count() == 2);
        Ui.idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Collections.frequency(HouseScreens.texts(a.findViewById(R.id.rv_left)), "B栋"));
        HouseScreens.tapRow(a.findViewById(R.id.rv_right), "101");
        assertEquals(1001, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("apartId", 0));
    }

    @Test
    public void aFirstBuildingWithoutFloorsLeavesTheOthersRoomsShown() {
        // The vacancy data gets an empty-floored building at index 0, and the former first
        // building is appended at the end, so the picker opens on a building without rooms.
        JsonObject empty = new JsonObject();
        empty.addProperty("buildName", "新楼");
        empty.add("floors", new JsonArray());
        JsonArray buildings = server.spec("GET /bapp/api/v4/options/apartment/vacancy").getAsJsonArray("data");
        buildings.add(buildings.get(0));
        buildings.set(0, empty);
        AppointChoiceRoomActivity a = openFor(10);
        // The preselected first building has no floors, so the room list is empty; tapping A栋 must
        // still fill it.
        assertTrue(HouseScreens.texts(a.findViewById(R.id.rv_right)).isEmpty());
        HouseScreens.tapRow(a.findViewById(R.id.rv_left), "A栋");
        Ui.idle(100);
        assertTrue(HouseScreens.texts(a.findViewById(R.id.rv_right)).contains("101"));
    }

    @Test
    public void aCustomersAppointmentOpensSigningForTheChosenRoom() {
        // With choice 10 the first building, A栋, is selected on opening, so 101 is tapped without
        // choosing a building first.
        AppointChoiceRoomActivity a = openFor(10);
        HouseScreens.tapRow(a.findViewById(R.id.rv_right), "101");
        Intent sign = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1001, sign.getIntExtra("apartId", 0));
        assertEquals("A栋·101", sign.getStringExtra("apartName"));
        // The price arrives as a double extra and is compared with zero tolerance: 2500.0 exactly.
        assertEquals(2500.0, sign.getDoubleExtra("roomPrice", 0), 0);
        assertEquals(42, sign.getIntExtra("subId", 0));
        assertEquals("13911112222", sign.getStringExtra("phone"));
    }

    @Test
    public void aCustomerSignsALeaseForTheChosenRoom() {
        AppointChoiceRoomActivity a = openFor(10);
        HouseScreens.tapRow(a.findViewById(R.id.rv_right), "101");
        // launchNext builds the sign screen from the intent the picker started. The ID number
        // again comes from the renter lookup, while the name comes from the extras.
        HouseSignActivity sign = Ui.launchNext(HouseSignActivity.class);
        Ui.waitFor("the customer's renter record", () -> "110101199001011234".contentEquals(((EditText) sign.findViewById(R.id.et_person_id)).getText()));
        assertEquals("Chen Jing", ((EditText) sign.findViewById(R.id.et_person_name)).getText().toString());
        Ui.click(sign, R.id.tv_ok);
        // scroll_renter going GONE marks the switch from the renter page to the lease page, which
        // chooseLease fills as the sign tests do.
        Ui.waitFor("the lease page", () -> sign.findViewById(R.id.scroll_renter).getVisibility() == View.GONE);
        HouseSignActivityTest.chooseLease(sign);
        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        com.google.gson.JsonObject body = server.last("POST", "/api/v4/contract/sign").json();
        assertEquals(1001, body.get("apartId").getAsInt());
        // subId was an int extra but is sent as a string in the sign body.
        assertEquals("42", body.get("subId").getAsString());
        assertEquals("13911112222", body.getAsJsonArray("renters").get(0).getAsJsonObject().get("renterPhone").getAsString());
    }
}
