package braneto.com.sighome.sigguanjia.verify;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.verify.activity.CommonVerifyActivity;
import braneto.com.sighome.sigguanjia.verify.activity.VerifyActivity;

/** Opening an audit's screen from the hub's lists, answering its dialogs, reading what the server got. */
abstract class VerifyDetailTest extends AppTest {

    /** Logs in, opens the hub (in apply mode if asked), the module's cell and the row showing that text. */
    <T extends Activity> T openDetail(boolean apply, String cell, String row, Class<T> screen) {
        // Tab 0 is the list's first status tab.
        return openDetail(apply, cell, 0, row, screen);
    }

    /** The same, on that status tab of the list (the refund applications start on their drafts' tab). */
    <T extends Activity> T openDetail(boolean apply, String cell, int tab, String row, Class<T> screen) {
        login();
        VerifyActivity hub = VerifyHubTest.openHub(this);
        // Apply mode is switched on before the module opens, because its cells carry other labels
        // than the review cells.
        if (apply) {
            Ui.click(hub, R.id.rl_ask_verify);
        }
        CommonVerifyActivity list = VerifyHubTest.openModule(hub, cell);
        ((ViewPager2) list.findViewById(R.id.vp_verify)).setCurrentItem(tab, false);
        // The tab is chosen before searching, since tapRow looks only at rows already laid out in
        // the pager.
        VerifyHubTest.tapRow(list, row);
        return Ui.launchNext(screen);
    }

    /** Types into the latest dialog's note field and confirms it. */
    static Dialog confirm(String text) {
        // Uses the newest dialog, so call this only after the click that opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(text);
        d.findViewById(R.id.tv_ok).performClick();
        return d;
    }

    /** The body of the review (PUT) of that audit, once it has arrived. */
    JsonObject sent(int id) {
        // Waits first because the PUT may arrive after confirm returns; reading it at once could
        // find nothing.
        Ui.waitFor("the PUT of audit " + id, () -> server.last("PUT", "/audit/" + id) != null);
        return server.last("PUT", "/audit/" + id).json();
    }
}
