/*
 * Follows a room's quick card on the house tab to its lock screen. The card's lock icon opens
 * UnlockingActivity, which loads LK1001's state for apartId 1001; because the room is occupied, an
 * open goes through verifyEmptyRoom and then on to the renter check in ConfirmActivity.
 */
package braneto.com.sighome.sigguanjia.equipment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.equipment.activity.ConfirmActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.UnlockingActivity;
import braneto.com.sighome.sigguanjia.house.HouseTabTest;

/** The lock screen opened from a room's quick card on the house tab. */
public class HouseCardLockTest extends HouseTabTest {

    @Test
    public void theCardsLockButtonOpensTheRoomsLock() {
        MainActivity main = openHouseTab();
        HouseWindowDialog card = openCard(main, "A栋·101"); // its lock LK1001 (equipment.json)
        card.findViewById(R.id.iv_lock).performClick();
        UnlockingActivity lock = Ui.launchNext(UnlockingActivity.class);
        TextView battery = lock.findViewById(R.id.tv_electricity);
        // The battery text fills in only once the lock's state has loaded, so the test waits for
        // it before reading the online status.
        Ui.waitFor("the lock's state", () -> "电量 80%".contentEquals(battery.getText()));
        assertEquals("在线", ((TextView) lock.findViewById(R.id.tv_on_line)).getText().toString());
        assertEquals("1001", server.last("GET", "/device/detail/apart").query.get("apartId"));
        // Someone lives there: opening asks for the renter's code first.
        Ui.click(lock, R.id.iv_open);
        Ui.waitFor("the renter check", () -> Ui.started(ConfirmActivity.class));
        assertEquals("LK1001", server.last("GET", "/lock/verifyEmptyRoom").query.get("deviceId"));
    }
}
