/*
 * Opens A栋·102's lease list from its card on the house board. It checks that the list was loaded
 * for apartId 1002 and shows only that room's leases. Then it opens an earlier, ended lease and
 * checks its detail screen. The room name comes from the card and the rows from
 * /apartment/contract.
 */
package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.house.activity.HouseRentRecordActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;

public class HouseRentRecordActivityTest extends HouseTabTest {

    @Test
    public void theCardListsTheRoomsLeasesAndOpensOne() {
        MainActivity main = openHouseTab();
        HouseWindowDialog card = openCard(main, "A栋·102");
        card.findViewById(R.id.tv_contract_list).performClick();
        HouseRentRecordActivity records = Ui.launchNext(HouseRentRecordActivity.class);
        assertEquals("A栋·102", ((TextView) records.findViewById(R.id.tv_floor)).getText().toString());
        View list = records.findViewById(R.id.rv_rent);
        Ui.waitFor("the leases", () -> HouseScreens.texts(list).contains("Wu Di"));
        // The room's id 1002 goes to the server as apartId, and Zhao Qiang must not appear among
        // this room's leases.
        assertEquals("1002", server.last("GET", "/apartment/contract").query.get("apartId"));
        assertFalse(HouseScreens.texts(list).contains("Zhao Qiang"));
        assertTrue(HouseScreens.texts(list).contains("合同日期：2025-07-01至2030-06-30"));

        // An earlier lease of the room opens with its renter and period.
        HouseScreens.tapRow(list, "Wu Di");
        PersonContractDetailActivity lease = Ui.launchNext(PersonContractDetailActivity.class);
        // Tapping Wu Di's row starts the detail screen with contract id 2990 as its contractId
        // extra, and the detail loads from that id.
        assertEquals(2990, lease.getIntent().getIntExtra("contractId", 0));
        Ui.waitFor("the lease", () -> "Wu Di | 13900000012".contentEquals(((TextView) lease.findViewById(R.id.tv_renter_info)).getText()));
        assertEquals("2024-07-01 至 2025-06-30", ((TextView) lease.findViewById(R.id.tv_lease_time)).getText().toString());
        // The earlier lease ended, so its status reads 结租 and not the room's current state.
        assertEquals("结租", ((TextView) lease.findViewById(R.id.tv_status)).getText().toString());
    }
}
