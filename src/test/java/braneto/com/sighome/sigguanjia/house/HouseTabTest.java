package braneto.com.sighome.sigguanjia.house;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;

/** Base of the tests that begin on the house tab: logged in (the seeded user holds the room-board function), on a tall screen. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class HouseTabTest extends AppTest {
    /**
     * Kept so closeMain can take the tab host through pause, stop and destroy; it stays null in
     * tests that never call openMain.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    /** As AppTest's, but the tab host is closed after the test, so its tabs stop receiving app events (3000/3001). */
    @Override
    protected MainActivity openMain() {
        login();
        mainController = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        Ui.idle(300);
        return mainController.get();
    }

    @org.junit.After
    public void closeMain() {
        // Null when the test never opened the main screen, so there is nothing to close.
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    protected MainActivity openHouseTab() {
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_house);
        View list = main.findViewById(R.id.house_recyclerView);
        Ui.waitFor("the rooms of the first building", () -> HouseScreens.texts(list).contains("A栋·101"));
        return main;
    }

    /** Taps the room on the board and waits for its quick card. */
    protected HouseWindowDialog openCard(MainActivity main, String room) {
        HouseScreens.tapRow(main.findViewById(R.id.house_recyclerView), room);
        // The tap is expected to make the card the latest dialog; the cast fails if any other
        // dialog was shown after it.
        HouseWindowDialog card = (HouseWindowDialog) ShadowDialog.getLatestDialog();
        // Waits for this room's name and a visible lin_layout, so the card's fields are filled for
        // this room before anything is asserted.
        Ui.waitFor("the card of " + room, () -> room.contentEquals(((TextView) card.findViewById(R.id.tv_apart_name)).getText())
                && card.findViewById(R.id.lin_layout).getVisibility() == View.VISIBLE);
        return card;
    }

    /** Takes the next started activity's intent. */
    protected static Intent nextStarted() {
        // Each call takes one intent off Robolectric's queue, oldest first, and returns null once
        // the queue is empty.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
