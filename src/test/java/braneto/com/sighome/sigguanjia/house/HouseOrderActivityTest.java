/*
 * Reserves a vacant room from its card on the house board and checks three things: the body the
 * reservation screen posts, the board's counts after the reload, and the reservation's detail
 * screen. openReserve opens HouseOrderActivity from A栋·101's card and waits until the rent product
 * and customer dictionary have been requested. fillForAKnownRenter then types a phone the server
 * knows, so the name and ID come back from it. The second test first checks the local checks that
 * stop a reservation before any blacklist query, then a blacklisted answer that stops the post.
 */
package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.house.activity.HouseOrderActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;

public class HouseOrderActivityTest extends HouseTabTest {

    private HouseOrderActivity openReserve(MainActivity main) {
        // A栋·101 is the board's vacant room, so its card offers the reserve button.
        HouseWindowDialog card = openCard(main, "A栋·101");
        card.findViewById(R.id.tv_reserve).performClick();
        HouseOrderActivity order = Ui.launchNext(HouseOrderActivity.class);
        // The rent product and the customer dictionary must both have been requested before the
        // form is used. The short idle lets their answers land on the main thread.
        Ui.waitFor("the deposit", () -> server.last("GET", "/product/rent") != null && server.last("GET", "/dic/customer") != null);
        Ui.idle(100);
        return order;
    }

    /** Enters a known renter by phone (the server fills name and id), the move-in date (today) and one year. */
    private void fillForAKnownRenter(HouseOrderActivity order) {
        ((EditText) order.findViewById(R.id.et_person_phone)).setText("13911112222");
        // Typing the phone starts a lookup. Waiting for the name means the server's renter, id
        // 8001 with its ID number, is filled in before the dates are set.
        Ui.waitFor("the renter", () -> "Chen Jing".contentEquals(((EditText) order.findViewById(R.id.et_person_name)).getText()));
        // Opening the move-in date and pressing btnSubmit accepts the picker's default day, which
        // the body check below expects to be today.
        Ui.click(order, R.id.tv_live_in_date);
        Ui.click(order, R.id.btnSubmit);
        // The lease length comes from tapping the 1年 row. tv_year_pay picks yearly pay, which the
        // body carries as chargePeriodType 3.
        HouseScreens.tapRow(order.findViewById(R.id.recycler), "1年");
        Ui.click(order, R.id.tv_year_pay);
    }

    @Test
    public void reservesAVacantRoomFromItsCardAndTheBoardShowsItReserved() {
        MainActivity main = openHouseTab();
        HouseOrderActivity order = openReserve(main);
        assertEquals("A栋·101", ((TextView) order.findViewById(R.id.tv_apart_name)).getText().toString());
        fillForAKnownRenter(order);
        Ui.click(order, R.id.tv_next);
        // The reservation counts as done once the form's scroll area is hidden.
        Ui.waitFor("the reservation", () -> order.findViewById(R.id.scroll_top).getVisibility() == View.GONE);

        JsonObject body = server.last("POST", "/contract/reserve").json();
        // The expected end is today plus twelve months, less one day: a lease that starts on the
        // 15th of a month ends on the 14th of that month a year on.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar end = Calendar.getInstance();
        String start = day.format(end.getTime());
        end.add(Calendar.MONTH, 12);
        end.add(Calendar.DATE, -1);
        assertEquals(1001, body.get("apartId").getAsInt());
        assertEquals(start, body.get("startTime").getAsString());
        assertEquals(day.format(end.getTime()), body.get("endTime").getAsString());
        assertEquals(3, body.get("chargePeriodType").getAsInt());
        // With no discount chosen, the actual rent and the system rent both equal the product's
        // 2500.
        assertEquals(2500.0, body.get("actualRental").getAsDouble(), 0);
        assertEquals(2500.0, body.get("systemRental").getAsDouble(), 0);
        assertEquals(500.0, body.get("orderFee").getAsDouble(), 0);
        JsonObject renter = body.getAsJsonObject("reserveRenter");
        assertEquals("13911112222", renter.get("renterPhone").getAsString());
        assertEquals("Chen Jing", renter.get("renterName").getAsString());
        assertEquals("110101199001011234", renter.get("certNum").getAsString());
        assertEquals("8001", renter.get("renterId").getAsString());

        // event 3001 reloads the board: the room is now counted as reserved
        Ui.waitFor("the board's counts", () -> "预定3".contentEquals(((TextView) main.findViewById(R.id.house_reservation)).getText()));
        assertEquals("空置0", ((TextView) main.findViewById(R.id.house_vacancy)).getText().toString());
        assertTrue(HouseScreens.texts(main.findViewById(R.id.house_recyclerView)).contains("2500/月|朝南 | 一室一厅"));

        // The reservation opens with its renter and terms.
        Ui.click(order, R.id.tv_to_contract);
        PersonContractDetailActivity reservation = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the reservation", () -> "Chen Jing | 13911112222".contentEquals(((TextView) reservation.findViewById(R.id.tv_renter_info)).getText()));
        assertEquals("预定", ((TextView) reservation.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("A栋·101", ((TextView) reservation.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("年付", ((TextView) reservation.findViewById(R.id.tv_pay_type)).getText().toString());
    }

    @Test
    public void aReservationNeedsARenterAndIsRefusedForABlacklistedOne() {
        MainActivity main = openHouseTab();
        HouseOrderActivity order = openReserve(main);
        Ui.click(order, R.id.tv_next);
        assertEquals("请输入租客姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_person_name)).setText("Zhou Yu");
        ((EditText) order.findViewById(R.id.et_person_phone)).setText("1391111");
        Ui.click(order, R.id.tv_next);
        // A seven-digit phone fails the format check before any blacklist lookup, which the null
        // request below confirms.
        assertEquals("请正确输入租客联系方式", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("GET", "/blacklist/valid"));

        JsonObject listed = new JsonObject();
        listed.add("data", new JsonPrimitive(true));
        // From here the blacklist check answers true for any renter.
        server.route("GET /bapp/api/v4/blacklist/valid", listed);
        fillForAKnownRenter(order);
        Ui.click(order, R.id.tv_next);
        Ui.waitFor("the blacklist answer", () -> "该租客在黑名单内，不允许操作".equals(ShadowToast.getTextOfLatestToast()));
        // The blacklist refusal stops the flow before anything is posted to /contract/reserve.
        assertNull(server.last("POST", "/contract/reserve"));
    }
}
