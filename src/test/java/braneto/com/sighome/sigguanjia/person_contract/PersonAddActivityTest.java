/*
 * Opens the detail of lease 104 after login, taps add renter and checks that the form receives the
 * lease id. One test fills the form with the house sign test's helper and checks the POST body. It
 * then hands the form's result back to the detail, which lists a third renter whose detail shows
 * the card number. The other test shows that a renter without a phone is stopped before any
 * request.
 */
package braneto.com.sighome.sigguanjia.person_contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.house.HouseSignActivityTest;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddActivity;

/** Adding a renter to a signed lease from the lease's detail screen. */
@Config(qualifiers = "w400dp-h2000dp")
public class PersonAddActivityTest extends AppTest {

    /**
     * Kept in a field so the first test can pass the form's result back to it.
     */
    private PersonContractDetailActivity detail;

    private PersonAddActivity openForm() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonContractDetailActivity.class);
        intent.putExtra("contractId", 104);
        detail = org.robolectric.Robolectric.buildActivity(PersonContractDetailActivity.class, intent).setup().get();
        // The idle time lets the lease load before its add button is tapped.
        Ui.idle(200);
        Ui.click(detail, R.id.tv_add_renter);
        PersonAddActivity form = Ui.launchNext(PersonAddActivity.class);
        assertEquals(104, form.getIntent().getIntExtra("contractId", 0));
        Ui.idle(300);
        return form;
    }

    @Test
    public void aRenterIsAddedToTheLease() {
        PersonAddActivity form = openForm();
        HouseSignActivityTest.fillRenter(form, "Sun Mei", "13912345679", "330106199201011234");
        Ui.click(form, R.id.tv_ok);
        Ui.waitFor("the renter added", () -> server.last("POST", "/api/v4/contract/renter") != null);
        JsonObject body = server.last("POST", "/api/v4/contract/renter").json();
        assertEquals(104, body.get("contractId").getAsInt());
        assertEquals("Sun Mei", body.get("renterName").getAsString());
        assertEquals("13912345679", body.get("renterPhone").getAsString());
        assertEquals("浙江省", body.get("provinceName").getAsString());

        // The lease lists its new renter.
        Ui.waitFor("the form closed", form::isFinishing);
        // Only the form's result code is passed back, with no data, because Robolectric does not
        // deliver it on finish.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(form.getIntent(), org.robolectric.Shadows.shadowOf(form).getResultCode(), null);
        androidx.recyclerview.widget.RecyclerView renters = detail.findViewById(R.id.rv_renters);
        // Three rows: the lease's two renters plus the new one.
        Ui.waitFor("three renters", () -> renters.getAdapter().getItemCount() == 3);
        // The new renter is the last row, index 2.
        braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row(renters, 2).performClick();
        braneto.com.sighome.sigguanjia.tenant_info.activity.PersonDetailActivity added =
                Ui.launchNext(braneto.com.sighome.sigguanjia.tenant_info.activity.PersonDetailActivity.class);
        Ui.waitFor("the new renter", () -> "330106199201011234".contentEquals(((android.widget.TextView) added.findViewById(R.id.tv_renter_card_num)).getText()));
    }

    @Test
    public void aRenterWithoutPhoneIsNotSent() {
        PersonAddActivity form = openForm();
        ((android.widget.EditText) form.findViewById(R.id.et_person_name)).setText("Sun Mei");
        Ui.click(form, R.id.tv_ok);
        // A name alone fails the phone check, so nothing is posted.
        assertEquals("请正确输入租客联系方式", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/api/v4/contract/renter"));
    }
}
