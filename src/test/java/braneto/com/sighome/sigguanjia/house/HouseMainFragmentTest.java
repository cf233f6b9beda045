/*
 * Drives the house tab's room board, opened through openHouseTab, and checks two things: what the
 * board shows and which query parameters it sent to /apartment/statement, read back from the
 * shared server's recorded requests. Each test opens the tab afresh and reads row texts and
 * statuses through HouseScreens. It polls with Ui.waitFor until a reload has been both requested
 * and drawn. Filters are judged by the newest request's query (buildId, statusList,
 * apartmentLayoutIdList, price, towardList), so every server.last check reads the most recent
 * reload rather than the first.
 */
package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import android.app.Dialog;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;

public class HouseMainFragmentTest extends HouseTabTest {

    @Test
    public void showsTheRoomsOfTheFirstBuildingWithCountsAndFiltersByStatus() {
        MainActivity main = openHouseTab();
        View list = main.findViewById(R.id.house_recyclerView);
        // The board opens on building id 11, A栋, so a room of another building such as B栋·101 must
        // not be listed.
        assertEquals("11", server.last("GET", "/apartment/statement").query.get("buildId"));
        assertEquals("A栋", ((TextView) main.findViewById(R.id.tv_building)).getText().toString());
        assertTrue(HouseScreens.texts(list).contains("A栋·202"));
        assertTrue(!HouseScreens.texts(list).contains("B栋·101"));
        // The counts arrive apart from the rows, so the vacancy count is polled first. Once 空置1
        // shows, the occupied and reserved counts are read directly.
        Ui.waitFor("the counts", () -> "空置1".contentEquals(((TextView) main.findViewById(R.id.house_vacancy)).getText()));
        assertEquals("在住3", ((TextView) main.findViewById(R.id.house_rent)).getText().toString());
        assertEquals("预定2", ((TextView) main.findViewById(R.id.house_reservation)).getText().toString());
        assertEquals("预定", HouseScreens.status(list, "A栋·103")); // the contract list's reservation 101

        Ui.click(main, R.id.house_vacancy);
        // Tapping the vacancy count sends statusList 0. The wait also needs the occupied A栋·102 to
        // have left the list, so the check below reads the reloaded rows and not the old ones.
        Ui.waitFor("the vacant rooms", () -> "0".equals(server.last("GET", "/apartment/statement").query.get("statusList"))
                && !HouseScreens.texts(list).contains("A栋·102"));
        assertTrue(HouseScreens.texts(list).contains("A栋·101"));
    }

    @Test
    public void filtersByBuildingAndFloorLayoutAndPrice() {
        MainActivity main = openHouseTab();
        View list = main.findViewById(R.id.house_recyclerView);

        // showBuilding picks B栋 in the popup and waits for the floor options of build id 12 before
        // confirming, so the reload asks for building 12.
        HouseScreens.showBuilding(main, server, "B栋", "12");
        Ui.waitFor("the rooms of B", () -> HouseScreens.texts(list).contains("B栋·101"));
        assertEquals("12", server.last("GET", "/apartment/statement").query.get("buildId"));
        assertFalse(HouseScreens.texts(list).contains("A栋·101"));
        assertEquals("B栋", ((TextView) main.findViewById(R.id.tv_building)).getText().toString());

        Ui.click(main, R.id.tv_contract_status);
        // The layout filter opens as a PopupWindow, taken from the application's shadow as the
        // latest popup shown.
        PopupWindow layouts = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.waitFor("the layouts", () -> HouseScreens.withText(layouts.getContentView(), "两室一厅") != null);
        HouseScreens.tapRow(layouts.getContentView(), "两室一厅");
        // The test closes the popup itself. The reload is judged by the request carrying layout id
        // 2 and by B栋·101 dropping out of the list.
        layouts.dismiss();
        Ui.waitFor("the layout filter", () -> "2".equals(server.last("GET", "/apartment/statement").query.get("apartmentLayoutIdList"))
                && !HouseScreens.texts(list).contains("B栋·101"));
        assertTrue(HouseScreens.texts(list).contains("B栋·203"));

        Ui.click(main, R.id.tv_select);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Both rows are tapped before tv_commit, so one request carries minPrice 2000, maxPrice
        // 3000 and towardList 1 together.
        HouseScreens.tapRow(filter.getWindow().getDecorView(), "2000-3000");
        HouseScreens.tapRow(filter.getWindow().getDecorView(), "朝南");
        filter.findViewById(R.id.tv_commit).performClick();
        Ui.waitFor("the price filter", () -> "3000".equals(server.last("GET", "/apartment/statement").query.get("maxPrice")));
        // The request that carried maxPrice 3000 is read once, so minPrice and towardList are
        // checked on that same request.
        StubServer.Recorded last = server.last("GET", "/apartment/statement");
        assertEquals("2000", last.query.get("minPrice"));
        assertEquals("1", last.query.get("towardList"));
        Ui.waitFor("the south-facing rooms of 2000 to 3000", () -> !HouseScreens.texts(list).contains("B栋·203"));
        assertTrue(HouseScreens.texts(list).contains("B栋·305"));
        // The counts endpoint is called apart from the list, so its own latest request must carry
        // the same price filter.
        Ui.waitFor("the filtered counts", () -> server.last("GET", "/apartment/statement/count") != null
                && "3000".equals(server.last("GET", "/apartment/statement/count").query.get("maxPrice")));
    }

    /** Only a room past its lease's end shows 逾期 with the days since: A栋·203 once Zhao Min's lease ended ten days ago. */
    @Test
    public void onlyARoomPastItsLeasesEndShowsOverdue() {
        // Before the tab opens, contract 107 in the server's contract data is edited in place so
        // its endTime lies ten days before today. The board then shows 逾期10天 for A栋·203.
        for (com.google.gson.JsonElement c : server.spec("DATA contracts").getAsJsonArray("records")) {
            if (c.getAsJsonObject().get("id").getAsInt() == 107) {
                c.getAsJsonObject().addProperty("endTime", java.time.LocalDate.now().minusDays(10).toString());
            }
        }
        View list = openHouseTab().findViewById(R.id.house_recyclerView);
        assertEquals("逾期10天", HouseScreens.status(list, "A栋·203"));
        assertEquals("签约", HouseScreens.status(list, "A栋·104")); // signed, its company room lease runs on
        assertEquals("在住", HouseScreens.status(list, "A栋·102"));
        // Exactly one row may show an overdue status, so leases in the shared data that have not
        // ended stay out of it.
        assertEquals(1, HouseScreens.texts(list).stream().filter(t -> t.startsWith("逾期")).count());
    }

    @Test
    public void aShopChangeResetsTheBoardAndAFailedLoadShowsTheMessage() {
        MainActivity main = openHouseTab();
        View list = main.findViewById(R.id.house_recyclerView);
        Ui.click(main, R.id.house_rent);
        // The occupied filter sends statusList 3. It is set here so the reset below can be seen to
        // clear it.
        Ui.waitFor("the status filter", () -> "3".equals(server.last("GET", "/apartment/statement").query.get("statusList")));

        com.google.gson.JsonObject error = new com.google.gson.JsonObject();
        error.addProperty("code", 400);
        error.addProperty("message", "房态查询失败");
        // From here the list endpoint answers code 400 with the message the board must show as a
        // toast.
        server.route("GET /bapp/api/v4/apartment/statement", error);
        server.on("GET /bapp/api/v4/apartment/statement", (req, vars) -> null);
        // Event 3000 is the shop-change event here. The board must reload with its status filter
        // dropped while keeping building 11.
        braneto.com.sighome.sigguanjia.utils.EventBusUtils.sendEvent(3000, null);
        Ui.waitFor("the message", () -> "房态查询失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        StubServer.Recorded last = server.last("GET", "/apartment/statement");
        assertEquals(null, last.query.get("statusList"));
        assertEquals("11", last.query.get("buildId"));
        // After the failed load the empty-list view shows and the earlier rows are gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.list_null).getVisibility());
        assertFalse(HouseScreens.texts(list).contains("A栋·101"));
    }
}
