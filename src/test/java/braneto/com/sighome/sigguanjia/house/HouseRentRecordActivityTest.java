package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
        assertEquals("1002", server.last("GET", "/apartment/contract").query.get("apartId"));
        assertFalse(HouseScreens.texts(list).contains("Zhao Qiang"));
        assertTrue(HouseScreens.texts(list).contains("合同日期：2025-07-01至2026-06-30"));

        HouseScreens.tapRow(list, "Li Lei");
        Intent contract = nextStarted();
        assertEquals(PersonContractDetailActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(3001, contract.getIntExtra("contractId", 0));
    }
}
