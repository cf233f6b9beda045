package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;

/** Changing the room of a living lease: settle the old room, the new room's terms, its meters, then the change. */
public class LiveChangeRoomTest extends ContractTest {

    @Test
    public void changingTheRoomWhileLivingSendsTheNewRoomAndShowsTheSuccess() {
        PersonContractDetailActivity hub = hub(107);
        Ui.click(hub, R.id.tv_action_live_change_room);
        LiveChangeHouseActivity change = Ui.launchNext(LiveChangeHouseActivity.class);
        Ui.idle(300);

        Ui.click(change, R.id.tv_chose_room);
        ChoiceRoomActivity rooms = Ui.launchNext(ChoiceRoomActivity.class);
        RecyclerView buildings = rooms.findViewById(R.id.rv_left);
        Ui.waitFor("the vacant rooms", () -> buildings.getAdapter().getItemCount() == 3);
        WorkbenchTest.row(buildings, 1).performClick();
        WorkbenchTest.row(rooms.findViewById(R.id.rv_right), 0).performClick();
        Intent room = Shadows.shadowOf(rooms).getResultIntent();
        Shadows.shadowOf(change).receiveResult(new Intent(change, ChoiceRoomActivity.class), Shadows.shadowOf(rooms).getResultCode(), room);
        assertEquals(room.getStringExtra("name"), text(change, R.id.tv_chose_room));
        Ui.click(change, R.id.tv_reason);
        EndRentTest.pick("Room too small");
        Ui.click(change, R.id.tv_next);

        LiveChangeHouseNextActivity terms = Ui.launchNext(LiveChangeHouseNextActivity.class);
        Ui.idle(300);
        Ui.click(terms, R.id.tv_principal);
        Ui.waitFor("the sign operators", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sun Li").performClick();
        Ui.idle(50);
        Ui.click(terms, R.id.tv_next);
        Ui.waitFor("the audit check", () -> Ui.started(LiveChangeGetEquipNumberActivity.class));

        LiveChangeGetEquipNumberActivity meters = Ui.launchNext(LiveChangeGetEquipNumberActivity.class);
        Ui.idle(300);
        Ui.click(meters, R.id.tv_next);
        tapInDialog("确认");
        Ui.waitFor("the room change", () -> server.last("POST", "/contract/107/changeRoom/renting") != null);
        JsonObject body = server.last("POST", "/contract/107/changeRoom/renting").json();
        assertEquals(room.getIntExtra("id", 0), body.get("apartId").getAsInt());
        assertEquals("Room too small", body.get("reason").getAsString());
        assertEquals("501", body.get("principalId").getAsString());
        Ui.waitFor("the success", () -> Ui.started(LiveChangeSuccessActivity.class));
    }
}
