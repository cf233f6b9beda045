/*
 * Drives the message centre through Robolectric. openCentre reaches it from the mine tab and waits
 * until the five type rows and the contract count have loaded. openList taps a row and waits for
 * that type's messages. back hands the list's result to the centre, which then shows changed
 * counts. The row helper scrolls the RecyclerView when a holder is not bound yet, so counts and
 * taps also work for rows below the visible area. The tests check titles, unread counts and the
 * read requests the server recorded, including an all-read the server refuses.
 */
package braneto.com.sighome.sigguanjia.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentDetailActivity;
import braneto.com.sighome.sigguanjia.message.activity.BillMessageActivity;
import braneto.com.sighome.sigguanjia.message.activity.ContractMessageActivity;
import braneto.com.sighome.sigguanjia.message.activity.EquipMessageActivity;
import braneto.com.sighome.sigguanjia.message.activity.MessageActivity;
import braneto.com.sighome.sigguanjia.message.activity.RepairMessageActivity;
import braneto.com.sighome.sigguanjia.message.activity.VerifyMessageActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairDetailActivity;
import stubserver.StubServer;

/** The message centre of the mine tab: unread counts per type, the five message lists, marking read. */
public class MessageCentreTest extends AppTest {
    // Rows of the centre in the server's order: 其它 0, 设备 1, 合同 2, 报修 3, 审核 4.
    private static final int BILL = 0, EQUIP = 1, CONTRACT = 2, REPAIR = 3, VERIFY = 4;

    /**
     * Searches the whole window for the RecyclerView, so the same helper serves the centre and
     * every list screen.
     */
    private static RecyclerView list(Activity a) {
        return Ui.find(a.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The row, scrolled into view (the screen shows only a few rows). */
    private static android.view.View row(Activity a, int row) {
        RecyclerView list = list(a);
        // A null holder means the row is not laid out yet. Scrolling and idling binds it; if it is
        // still null after that, null goes back to the caller.
        if (list.findViewHolderForAdapterPosition(row) == null) {
            list.scrollToPosition(row);
            Ui.idle(50);
        }
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(row);
        return h == null ? null : h.itemView;
    }

    private static String count(MessageActivity centre, int row) {
        android.view.View h = row(centre, row);
        // An empty string stands for a row not bound yet, so waitFor conditions built on it stay
        // false and keep polling instead of throwing.
        return h == null ? "" : ((TextView) h.findViewById(R.id.type_num)).getText().toString();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_base_title)).getText().toString();
    }

    private static void tapRow(Activity a, int row) {
        // Throws if row returns null, so callers tap only rows whose data they have already waited
        // for.
        row(a, row).performClick();
        Ui.idle(50);
    }

    private MessageActivity openCentre() {
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_mine);
        Ui.click(main, R.id.ll_message);
        MessageActivity centre = Ui.launchNext(MessageActivity.class);
        // Waits for the contract row's count as well as the five rows, so each test starts with
        // the counts present.
        Ui.waitFor("the types and counts", () -> list(centre).getAdapter().getItemCount() == 5
                && "更新2条".equals(count(centre, CONTRACT)));
        return centre;
    }

    /** Opens the list of the row as the centre does; it then waits for its messages. */
    private <T extends Activity> T openList(MessageActivity centre, int row, Class<T> cls, int messages) {
        tapRow(centre, row);
        T screen = Ui.launchNext(cls);
        // The data, not the item count: the empty view also counts as one item until the messages arrive.
        Ui.waitFor("the messages", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(screen).getAdapter())
                .getData().size() == messages && row(screen, 0) != null);
        return screen;
    }

    /** Goes back from the list to the centre with the result the list sets. */
    private void back(Activity screen, MessageActivity centre) {
        screen.findViewById(R.id.rl_base_left).performClick();
        ShadowActivity s = Shadows.shadowOf(screen);
        // Robolectric does not deliver a result on finish, so the list's result code and data are
        // passed to the centre here; the tests then wait for the changed count.
        Shadows.shadowOf(centre).receiveResult(new Intent(centre, screen.getClass()), s.getResultCode(), s.getResultIntent());
    }

    @Test
    public void readingAContractMessageLowersTheCountOfTheCentre() {
        MessageActivity centre = openCentre();
        assertEquals("更新1条", count(centre, VERIFY));
        ContractMessageActivity contracts = openList(centre, CONTRACT, ContractMessageActivity.class, 2);
        // The title carries the list's unread count: two here, one after a read.
        assertEquals("合同消息(2)", title(contracts));
        tapRow(contracts, 0);
        // Tapping the first row sends the read mark of message 121.
        Ui.waitFor("the read mark", () -> server.last("PUT", "/message/121/read") != null);
        assertEquals("合同消息(1)", title(contracts));
        back(contracts, centre);
        Ui.waitFor("the new count", () -> "更新1条".equals(count(centre, CONTRACT)));
    }

    @Test
    public void markingAllMessagesOfAListReadClearsTheirCount() {
        MessageActivity centre = openCentre();
        VerifyMessageActivity audits = openList(centre, VERIFY, VerifyMessageActivity.class, 1);
        Ui.click(audits, R.id.rl_base_right);
        Ui.waitFor("all read", () -> "审核消息".equals(title(audits)));
        // The type number in the path matches the row constant: VERIFY is 4.
        assertEquals("/bapp/api/v4/message/type/4/allRead", server.last("PUT", "/allRead").path);
        back(audits, centre);
        Ui.waitFor("the new count", () -> "更新0条".equals(count(centre, VERIFY)));

        // The bill list still works after the verify list was read, and its all-read goes to type
        // 0 (BILL).
        BillMessageActivity bills = openList(centre, BILL, BillMessageActivity.class, 2);
        Ui.click(bills, R.id.rl_base_right);
        Ui.waitFor("all read", () -> server.last("PUT", "/allRead").path.endsWith("/type/0/allRead"));
        // With nothing unread, the title loses its bracketed count.
        Ui.waitFor("the title without a count", () -> "其他消息".equals(title(bills)));
    }

    @Test
    public void aDeviceMessageOpensTheDeviceAndARepairMessageTheRepair() {
        MessageActivity centre = openCentre();
        EquipMessageActivity devices = openList(centre, EQUIP, EquipMessageActivity.class, 1);
        tapRow(devices, 0);
        EquipmentDetailActivity room = Ui.launchNext(EquipmentDetailActivity.class);
        // The device list passes the message's room id, 2203, to the detail screen.
        assertEquals(2203, room.getIntent().getIntExtra("apartId", 0));
        // The message's room: its lock is the one low on battery.
        Ui.waitFor("the room's devices", () -> "15%".contentEquals(((TextView) room.findViewById(R.id.lock_data)).getText()));
        assertEquals("B栋·203", ((TextView) room.findViewById(R.id.room_name)).getText().toString());
        Ui.waitFor("the read mark", () -> server.last("PUT", "/message/111/read") != null);
        Intent next;

        RepairMessageActivity repairs = openList(centre, REPAIR, RepairMessageActivity.class, 1);
        tapRow(repairs, 0);
        // The repair detail is only checked as a started intent, not launched; its id extra is 5.
        next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("id", 0));
    }

    @Test
    public void otherMessagesListReadAndUnreadAndAServerErrorIsShown() {
        MessageActivity centre = openCentre();
        // One of the two bill messages is unread, so the centre shows one and the list title shows
        // (1).
        assertEquals("更新1条", count(centre, BILL));
        BillMessageActivity bills = openList(centre, BILL, BillMessageActivity.class, 2);
        assertEquals("其他消息(1)", title(bills));
        // Tapping the message already read sends its mark but leaves the count.
        tapRow(bills, 1);
        Ui.waitFor("the read mark", () -> server.last("PUT", "/message/102/read") != null);
        assertEquals("其他消息(1)", title(bills));

        // From here on, every all-read call answers 400 with a message, which the list shows as a
        // toast.
        server.on("PUT /bapp/api/v4/message/type/{type}/allRead", (req, vars) -> StubServer.error(400, "消息服务繁忙"));
        Ui.click(bills, R.id.rl_base_right);
        Ui.waitFor("the server's message", () -> "消息服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The refused all-read leaves the count as it was and sends no read mark for the unread
        // message 101.
        assertEquals("其他消息(1)", title(bills));
        assertNull(server.last("PUT", "/message/101/read"));
    }
}
