package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;

/** Base of the personal-contract tests: the contract detail opened as the contract list opens it. */
public abstract class ContractTest extends AppTest {

    /** Logs in and opens the detail of that contract with the extra the list passes; waits for its bills. */
    protected PersonContractDetailActivity hub(int contractId) {
        // Logs in before the screen is built, so the detail's first requests go out with a
        // session.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonContractDetailActivity.class);
        intent.putExtra("contractId", contractId);
        PersonContractDetailActivity hub = Robolectric.buildActivity(PersonContractDetailActivity.class, intent).setup().get();
        // Both conditions are needed: the bills request can be recorded before its response has
        // filled the screen and made ll_content visible.
        Ui.waitFor("the contract and its bills", () -> server.last("GET", "/contract/" + contractId + "/feeBill") != null
                && hub.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        // A short idle after both hold, before the caller touches the screen.
        Ui.idle(100);
        return hub;
    }

    /** Opens 账单收款 from the screen's 办理入住 button and waits for its first bill's amount. */
    static PersonMoveInCompleteActivity firstBill(android.app.Activity screen, int moveIn) {
        Ui.click(screen, moveIn);
        PersonMoveInCompleteActivity bill = Ui.launchNext(PersonMoveInCompleteActivity.class);
        Ui.waitFor("the first bill", () -> text(bill, R.id.tv_pice).length() > 0);
        return bill;
    }

    /**
     * Throws if the id is not in this activity's layout (findViewById gives null) or the view is
     * not a TextView; either way the test fails there.
     */
    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next started activity's intent, taken. */
    public static Intent next() {
        // Robolectric removes the intent it returns, so a second call gives the following start or
        // null; null means nothing was started.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the button of the latest dialog showing that text. */
    public static void tapInDialog(String label) {
        // Only the most recent dialog is searched; an older dialog still showing is not.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View v = Ui.findText(dialog.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog", v);
        v.performClick();
        Ui.idle(50);
    }
}
