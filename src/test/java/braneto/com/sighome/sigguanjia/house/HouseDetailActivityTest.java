/*
 * Opens a room's detail screen from its card on the house tab and checks the fields loaded for
 * that room. openDetail goes on only once tv_apart_name shows the room's name, so every assertion
 * after it reads a loaded screen. For A栋·101 the facility list shows ten of its twelve entries
 * until tv_move expands it.
 */
package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.house.activity.HouseDetailActivity;

public class HouseDetailActivityTest extends HouseTabTest {

    /**
     * Reads a TextView's content as a String; the id must name a TextView, or the cast throws
     * ClassCastException.
     */
    private static String text(HouseDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the room's card on the houses tab, then its detail. */
    private HouseDetailActivity openDetail(String room) {
        HouseWindowDialog card = openCard(openHouseTab(), room);
        card.findViewById(R.id.tv_detail).performClick();
        HouseDetailActivity detail = Ui.launchNext(HouseDetailActivity.class);
        Ui.waitFor("the detail", () -> room.equals(text(detail, R.id.tv_apart_name)));
        return detail;
    }

    @Test
    public void theCardOpensTheRoomsDetailWithItsFacilities() {
        HouseDetailActivity detail = openDetail("A栋·101");
        // The detail is requested by the room's id, 1001 for A栋·101.
        assertNotNull(server.last("GET", "/apartment/1001"));
        assertEquals("Riverside Apartments", text(detail, R.id.tv_villageName));
        assertEquals("2500元", text(detail, R.id.tv_price));
        assertEquals("35平", text(detail, R.id.tv_area));
        assertEquals("朝南", text(detail, R.id.tv_toward));
        assertEquals("1/6", text(detail, R.id.tv_floor));
        assertEquals("整租", text(detail, R.id.tv_lease));
        assertEquals("1/2", text(detail, R.id.tv_ban_num));
        // twelve facilities: ten shown until 查看全部 is tapped
        androidx.recyclerview.widget.RecyclerView facilities = detail.findViewById(R.id.recycler);
        assertEquals(10, facilities.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_move).getVisibility());
        // The tap expands the same adapter in place, so the count is read again from the
        // RecyclerView captured before the tap.
        Ui.click(detail, R.id.tv_move);
        assertEquals(12, facilities.getAdapter().getItemCount());
        assertEquals("收起", text(detail, R.id.tv_move));
    }

    @Test
    public void aLivedInRoomOpensItsDetailToo() {
        HouseDetailActivity detail = openDetail("A栋·102");
        assertEquals("3200元", text(detail, R.id.tv_price));
        assertEquals("52平", text(detail, R.id.tv_area));
        assertEquals("朝东", text(detail, R.id.tv_toward));
        // A栋·102 has six facilities, fewer than the ten the collapsed list shows, so all of them
        // are listed without expanding.
        assertEquals(6, ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
