/*
 * Exercises the change flows started from the contract detail: cancelling and moving a
 * reservation, revoking a signed contract, and changing its terms. Each test opens the detail
 * through hub, clicks an action, takes the started screen with Ui.launchNext, fills it and
 * submits. It then checks the JSON body the stub server recorded. Validation cases check the toast
 * and that no request was recorded. When a screen finishes, backTo hands its result code and
 * intent to the separately built detail through receiveResult. It then waits for the detail to
 * fetch the contract again. pick and chooseRoomOfC drive the selection dialog and the room chooser
 * shared by several flows.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.house.HouseScreens;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;

/** The changes started from the contract detail: cancelling or moving a reservation, revoking, changing terms. */
public class ContractChangesTest extends ContractTest {

    /** Hands the finished screen's result back to the detail, which reloads the contract. */
    private void backTo(PersonContractDetailActivity hub, Activity done, int contractId) {
        // The screen must already be finishing; a result is handed over only once the flow has
        // completed.
        assertTrue(done.isFinishing());
        // The GET count is taken before the result is handed over, so the wait compares against a
        // baseline: if the detail fetched the contract once, it waits for a second recorded fetch.
        int loads = count("/contract/" + contractId);
        Shadows.shadowOf(hub).receiveResult(new Intent(hub, done.getClass()), Shadows.shadowOf(done).getResultCode(),
                Shadows.shadowOf(done).getResultIntent());
        Ui.waitFor("the reload", () -> count("/contract/" + contractId) > loads);
        // Gives the reloaded contract time to be written into the views before callers read them.
        Ui.idle(200);
    }

    /**
     * Counts only GET requests whose path ends with the suffix. For "/contract/101", a fetch of
     * "/contract/101/feeBill" does not count, so bill reloads are not mistaken for a contract
     * reload.
     */
    private int count(String suffix) {
        int n = 0;
        for (stubserver.StubServer.Recorded r : server.requests()) {
            if (r.method.equals("GET") && r.path.endsWith(suffix)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Uses the list in the most recent dialog, so it must run right after the click that opened
     * the selection dialog; the short idle lets the choice take effect before the caller
     * continues.
     */
    private static void pick(String choice) {
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select);
        Ui.findText(rv, choice).performClick();
        Ui.idle(50);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp") // the whole room board shows
    public void cancellingAReservationSendsTheSettlementAndVoidsIt() {
        PersonContractDetailActivity hub = hub(101);
        Ui.click(hub, R.id.tv_action_order_cancel);
        OrderCancelActivity cancel = Ui.launchNext(OrderCancelActivity.class);
        // The wait keys on the refund tip, which appears once the settlement preview has come
        // back; the preview request carries the reservation's start as its check-out time.
        Ui.waitFor("the settlement preview", () -> "待退款".equals(text(cancel, R.id.tv_count_tip)));
        assertEquals("A栋·103", text(cancel, R.id.tv_room_name));
        assertEquals("2030-01-10", server.last("POST", "/contract/101/finishPreview").json().get("checkOutTime").getAsString());

        Ui.click(cancel, R.id.tv_type);
        pick("违约取消");
        // Picking the breach reason makes the screen request a fresh preview. The wait needs
        // cancelOrderType "1" in the latest preview request, and the idle lets its response apply
        // before confirming.
        Ui.waitFor("the preview of a breach", () -> "1".equals(server.last("POST", "/contract/101/finishPreview").json().get("cancelOrderType").getAsString()));
        Ui.idle(200);
        Ui.click(cancel, R.id.tv_confirm);
        Ui.waitFor("the cancellation", cancel::isFinishing);

        // cancelType 1 matches the breach reason picked, which is also why no end bill items are
        // sent.
        JsonObject body = server.last("PUT", "/contract/reserve/101/cancel").json();
        assertEquals(1, body.get("cancelType").getAsInt());
        // Cancelled for breach, the order fee is not given back.
        assertEquals(0, body.getAsJsonArray("endBillItemsV4").size());

        backTo(hub, cancel, 101);
        assertEquals("作废", text(hub, R.id.tv_status));
        // A voided contract shows no action bar.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_actions).getVisibility());
        // Its room, the board's A栋·103, is vacant again, from today.
        Activity main = openMain();
        Ui.click(main, R.id.tv_tab_house);
        View board = main.findViewById(R.id.house_recyclerView);
        Ui.waitFor("the board", () -> HouseScreens.texts(board).contains("A栋·103"));
        assertEquals("空置0天", HouseScreens.status(board, "A栋·103"));
    }

    @Test
    public void aCancellationNeedsItsReason() {
        PersonContractDetailActivity hub = hub(101);
        Ui.click(hub, R.id.tv_action_order_cancel);
        OrderCancelActivity cancel = Ui.launchNext(OrderCancelActivity.class);
        // Only waits for any preview request, since this test submits before choosing a reason.
        Ui.waitFor("the settlement preview", () -> server.last("POST", "/finishPreview") != null);
        // The overdue tag is hidden for this reservation, so the only thing missing from the form
        // is the reason.
        assertEquals(View.GONE, cancel.findViewById(R.id.tv_overdue).getVisibility()); // the reservation isn't overdue
        Ui.click(cancel, R.id.tv_confirm);
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        // The idle runs before the null check, so a request sent late would still have been
        // recorded and caught.
        Ui.idle(100);
        assertNull(server.last("PUT", "/cancel"));
    }

    /** Picks the first vacant room of the third building (C栋) on the room chooser and hands it back to the screen. */
    private static void chooseRoomOfC(PersonReserveChangeHouseActivity change) {
        // The room chooser is a separate activity; its result is replayed into the change screen
        // at the end.
        Ui.click(change, R.id.tv_chose_room);
        ChoiceRoomActivity rooms = Ui.launchNext(ChoiceRoomActivity.class);
        RecyclerView buildings = rooms.findViewById(R.id.rv_left);
        // Three buildings with vacant rooms are listed; index 2 is the third, and index 0 on the
        // right is its first room.
        Ui.waitFor("the vacant rooms", () -> buildings.getAdapter().getItemCount() == 3);
        WorkbenchTest.row(buildings, 2).performClick();
        WorkbenchTest.row(rooms.findViewById(R.id.rv_right), 0).performClick();
        // A tap on a room finishes the chooser, which is checked before its result is taken.
        assertTrue(rooms.isFinishing());
        Shadows.shadowOf(change).receiveResult(new Intent(change, ChoiceRoomActivity.class), Shadows.shadowOf(rooms).getResultCode(),
                Shadows.shadowOf(rooms).getResultIntent());
    }

    @Test
    public void aReservationMovesToTheVacantRoomChosen() {
        PersonContractDetailActivity hub = hub(101);
        Ui.click(hub, R.id.tv_action_reserve_change);
        PersonReserveChangeHouseActivity change = Ui.launchNext(PersonReserveChangeHouseActivity.class);
        // Waits until the screen has fetched the rent product before a room is chosen.
        Ui.waitFor("the rent product", () -> server.last("GET", "/product/rent") != null);

        chooseRoomOfC(change);
        assertEquals("C栋·701", text(change, R.id.tv_chose_room));

        Ui.click(change, R.id.ll_reason);
        pick("租金太贵");
        Ui.click(change, R.id.tv_next);
        // Submitting opens a confirm dialog; the request is sent only after "确认" is tapped.
        tapInDialog("确认");
        Ui.waitFor("the room change", () -> change.findViewById(R.id.lin_success).getVisibility() == View.VISIBLE);
        JsonObject body = server.last("POST", "/contract/101/changeRoom/reserve").json();
        // apartId 3701 is the id of the room chosen in the third building, and actualRental 3200
        // is the rent sent with it.
        assertEquals(3701, body.get("apartId").getAsInt());
        assertEquals(3200.0, body.get("actualRental").getAsDouble(), 0.001);
        assertEquals("租金太贵", body.get("reason").getAsString());

        // 查看合同 replaces the old detail with the contract as it is now.
        Ui.click(change, R.id.tv_contract);
        // The old detail finishes while a new one starts, so the status is read from the new
        // activity.
        assertTrue(hub.isFinishing());
        PersonContractDetailActivity moved = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the moved reservation", () -> "C栋·701".equals(text(moved, R.id.tv_room_name)));
        assertEquals("预定", text(moved, R.id.tv_status));
    }

    @Test
    public void aRoomChangeNeedsARoomAndAtMostSixtyMonths() {
        PersonContractDetailActivity hub = hub(101);
        Ui.click(hub, R.id.tv_action_reserve_change);
        PersonReserveChangeHouseActivity change = Ui.launchNext(PersonReserveChangeHouseActivity.class);
        Ui.click(change, R.id.tv_next);
        // With no room chosen, next is refused before any other check.
        assertEquals("请选择房间", ShadowToast.getTextOfLatestToast());

        chooseRoomOfC(change);
        Ui.click(change, R.id.ll_reason);
        pick("租金太贵");
        // The end picked nine years from today, over five years after the reservation's start in 2030.
        Ui.click(change, R.id.ll_on_rent_time);
        // The first NumberPicker found in the window is taken as the year column. setValue alone
        // does not notify the listener, so onValueChange is called by hand with the old and new
        // years.
        android.widget.NumberPicker year = Ui.find(change.getWindow().getDecorView(), android.widget.NumberPicker.class);
        year.setValue(year.getValue() + 9);
        Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() - 9, year.getValue());
        Pick.confirmTime(change);
        Ui.click(change, R.id.tv_next);
        // The chosen end lies over 60 months after the reservation's start, so the length check
        // rejects it.
        assertEquals("签约时长不能大于60个月", ShadowToast.getTextOfLatestToast());
        Ui.idle(100);
        assertNull(server.last("POST", "/changeRoom/reserve"));
    }

    @Test
    public void revokingASignedContractSendsTheReasonAndVoidsIt() {
        PersonContractDetailActivity hub = hub(104);
        Ui.click(hub, R.id.tv_action_revoke);
        RevokeContractActivity revoke = Ui.launchNext(RevokeContractActivity.class);
        // The module GET carries the audit setting; the form is used only after it has been
        // fetched.
        Ui.waitFor("the audit setting", () -> server.last("GET", "/bapp/api/v4/module") != null);
        assertEquals("签约未入住", text(revoke, R.id.tv_type));
        Ui.click(revoke, R.id.tv_confirm);
        assertEquals("请输入撤销原因", ShadowToast.getTextOfLatestToast());
        // Without a reason the revoke is refused, and no terminate request is recorded.
        assertNull(server.last("PUT", "/terminate"));

        // tv_reason3 is a preset reason; its text "重复签约" is what goes into the request.
        Ui.click(revoke, R.id.tv_reason3);
        Ui.click(revoke, R.id.tv_confirm);
        Ui.waitFor("the revocation", revoke::isFinishing);
        assertEquals("合同撤销完成", ShadowToast.getTextOfLatestToast());
        JsonObject body = server.last("PUT", "/contract/104/terminate").json();
        assertEquals("重复签约", body.get("reason").getAsString());
        assertEquals(104, body.get("contractId").getAsInt());

        backTo(hub, revoke, 104);
        assertEquals("作废", text(hub, R.id.tv_status));
    }

    @Test
    public void changingTheTermsSendsOnlyWhatChangedAndTheDetailShowsTheNewTerms() {
        PersonContractDetailActivity hub = hub(104);
        Ui.click(hub, R.id.tv_action_contract_change);
        PersonContractChangeActivity change = Ui.launchNext(PersonContractChangeActivity.class);
        Ui.waitFor("the audit setting", () -> server.last("GET", "/bapp/api/v4/module") != null);
        Ui.idle(100);

        // Nothing changed yet.
        Ui.click(change, R.id.rl_base_right);
        assertEquals("合同未变更！", ShadowToast.getTextOfLatestToast());

        Ui.click(change, R.id.tv_year_pay);
        // Row 4 of the period list is two years; the end moves to two years after the start, less
        // one day.
        WorkbenchTest.row(change.findViewById(R.id.recycler_time), 4).performClick(); // 2年
        assertEquals("2028-11-30", text(change, R.id.tv_end_time));
        Ui.click(change, R.id.tv_price_change);
        // The price dialog's first EditText is the new monthly price.
        EditText price = Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        price.setText("2400");
        tapInDialog("确定");
        Ui.click(change, R.id.rl_base_right);
        assertEquals("请输入变更原因", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.ed_remark)).setText("租客续签两年");
        Ui.click(change, R.id.rl_base_right);
        // The confirm dialog shows the price change as old → new, with the old one formatted to
        // two decimals.
        assertTrue(Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2500.00元/月 → 2400元/月") != null);
        tapInDialog("确认提交");
        Ui.waitFor("the change", change::isFinishing);
        assertEquals("合同变更完成", ShadowToast.getTextOfLatestToast());

        JsonObject body = server.last("PUT", "/contract/104/change").json();
        assertEquals("租客续签两年", body.get("reason").getAsString());
        assertEquals(104, body.get("contractId").getAsInt());
        // The items are compared as a whole JSON string, so their order and value types matter.
        // Type 0 carries the pay period picked, type 2 the new end and type 1 the price; the
        // unchanged start is not sent.
        assertEquals("[{\"type\":0,\"value\":\"3\"},{\"type\":2,\"value\":\"2028-11-30\"},{\"type\":1,\"value\":\"2400\"}]",
                body.get("items").toString());
        // Unlike the room change, this flow leaves the old detail open and returns a result to it.
        assertFalse(hub.isFinishing());

        backTo(hub, change, 104);
        // After the reload, the detail shows the new pay period, price and end.
        assertEquals("年付", text(hub, R.id.tv_pay_type));
        assertEquals("2400.00元/月", text(hub, R.id.tv_rent_price));
        assertEquals("2026-12-01 至 2028-11-30", text(hub, R.id.tv_lease_time));
    }
}
