package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;

@Config(qualifiers = "w400dp-h2000dp")
public class HouseMainFragmentTest extends AppTest {

    private MainActivity openHouseTab() {
        HouseScreens.grantRoomBoard(server);
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_house);
        View list = main.findViewById(R.id.house_recyclerView);
        Ui.waitFor("the rooms of the first building", () -> HouseScreens.texts(list).contains("A栋·101"));
        return main;
    }

    @Test
    public void showsTheRoomsOfTheFirstBuildingWithCountsAndFiltersByStatus() {
        MainActivity main = openHouseTab();
        View list = main.findViewById(R.id.house_recyclerView);
        assertEquals("11", server.last("GET", "/apartment/statement").query.get("buildId"));
        assertEquals("A栋", ((TextView) main.findViewById(R.id.tv_building)).getText().toString());
        assertTrue(HouseScreens.texts(list).contains("A栋·202"));
        assertTrue(!HouseScreens.texts(list).contains("B栋·101"));
        Ui.waitFor("the counts", () -> "空置1".contentEquals(((TextView) main.findViewById(R.id.house_vacancy)).getText()));
        assertEquals("在住2", ((TextView) main.findViewById(R.id.house_rent)).getText().toString());
        assertEquals("预定1", ((TextView) main.findViewById(R.id.house_reservation)).getText().toString());

        Ui.click(main, R.id.house_vacancy);
        Ui.waitFor("the vacant filter", () -> "0".equals(server.last("GET", "/apartment/statement").query.get("statusList")));
    }
}
