/*
 * Drives the renter screens reached from a signed lease's detail screen under Robolectric, using
 * the server object from AppTest. Each test starts with detail(), which logs in, opens lease 104
 * and waits for its two renter rows; renter() then taps a row and waits for that renter's record
 * to show the expected name. Results that child screens set are handed back by hand with
 * receiveResult, and server.last reads back the requests the screens sent. Two tests edit
 * server.spec data before the first screen opens, so the lease or its product answers differently.
 */
package braneto.com.sighome.sigguanjia.tenant_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.house.HouseSignActivityTest;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddIdActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddSocialActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonDetailActivity;

/** The renters of a signed lease (contract 104: Chen Jing, and Wu Tao living with her) from the lease's detail screen. */
@Config(qualifiers = "w400dp-h2000dp")
public class RenterFormsTest extends AppTest {

    /**
     * Logs in first, then builds the detail screen through setup() so it is created, started and
     * resumed with contractId 104. It returns only once the renter list holds two rows, so callers
     * can tap row 0 or row 1 without racing the load.
     */
    private PersonContractDetailActivity detail() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonContractDetailActivity.class);
        intent.putExtra("contractId", 104);
        PersonContractDetailActivity detail = Robolectric.buildActivity(PersonContractDetailActivity.class, intent).setup().get();
        Ui.waitFor("the renters", () -> ((RecyclerView) detail.findViewById(R.id.rv_renters)).getAdapter().getItemCount() == 2);
        return detail;
    }

    /**
     * Row 1 is the co-renter, the lease's second renter.
     */
    private PersonDetailActivity coRenter(PersonContractDetailActivity detail) {
        return renter(detail, 1, "Wu Tao");
    }

    /**
     * Taps the given row, takes the activity it started and waits until the renter name view shows
     * name. The name check confirms that the right record loaded, not merely that the screen
     * opened.
     */
    private PersonDetailActivity renter(PersonContractDetailActivity detail, int row, String name) {
        WorkbenchTest.row(detail.findViewById(R.id.rv_renters), row).performClick();
        PersonDetailActivity renter = Ui.launchNext(PersonDetailActivity.class);
        Ui.waitFor("the renter", () -> name.contentEquals(((TextView) renter.findViewById(R.id.tv_renter_name)).getText()));
        return renter;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aCoRenterIsRemovedFromTheLease() {
        PersonContractDetailActivity detail = detail();
        PersonDetailActivity renter = coRenter(detail);
        // This title is the co-renter variant; the main renter's record shows a different title,
        // checked in theMainRenterOffersNoRemoval.
        assertEquals("随从租客信息", text(renter, R.id.tv_base_title));
        assertEquals("男", text(renter, R.id.tv_renter_sex));
        assertEquals("河北省廊坊市广阳区新华路1号", text(renter, R.id.tv_renter_home_address));
        Ui.click(renter, R.id.tv_delete);
        Ui.waitFor("the removal", () -> "租客删除完成".equals(ShadowToast.getTextOfLatestToast()));
        // server.last finds the request by part of its path, and the full path with its
        // /bapp/api/v4 prefix is then asserted; 7105 is the co-renter's id in the server data.
        assertEquals("/bapp/api/v4/contract/renter/7105", server.last("DELETE", "/contract/renter/7105").path);
        // Hands the detail screen the result code the renter screen set, with no data Intent; the
        // wait below then sees the list drop from two rows to one.
        Shadows.shadowOf(detail).receiveResult(renter.getIntent(), Shadows.shadowOf(renter).getResultCode(), null);
        Ui.waitFor("the lease with one renter", () -> ((RecyclerView) detail.findViewById(R.id.rv_renters)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void theMainRenterOffersNoRemoval() {
        // The main renter's name is expected in shortened form ending in three dots, so the wait
        // compares against that text rather than the full name.
        PersonDetailActivity renter = renter(detail(), 0, "Chen Ji...");
        assertEquals("签约租客信息", text(renter, R.id.tv_base_title));
        // The delete control is GONE for the main renter, not merely disabled.
        assertEquals(View.GONE, renter.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void aCoRenterEditedFromItsRecordReadsBackEdited() {
        PersonContractDetailActivity detail = detail();
        PersonDetailActivity renter = coRenter(detail);
        Ui.click(renter, R.id.tv_edit);
        braneto.com.sighome.sigguanjia.tenant_info.activity.AttendRenterActivity form =
                Ui.launchNext(braneto.com.sighome.sigguanjia.tenant_info.activity.AttendRenterActivity.class);
        // Gives the form time to settle before the company field is typed over.
        Ui.idle(300);
        ((android.widget.EditText) form.findViewById(R.id.et_company)).setText("Green Leaf Co.");
        Ui.click(form, R.id.tv_ok);
        // Waiting for the form to finish ensures the PUT has been sent before it is read below.
        Ui.waitFor("the edit", form::isFinishing);
        assertEquals("Green Leaf Co.", server.last("PUT", "/renter/update/8105").json().get("company").getAsString());
        // Results travel up two levels by hand, form to renter record and then renter record to
        // lease detail, in that order, so the lease screen refreshes.
        Shadows.shadowOf(renter).receiveResult(form.getIntent(), Shadows.shadowOf(form).getResultCode(), null);
        Shadows.shadowOf(detail).receiveResult(renter.getIntent(), Shadows.shadowOf(renter).getResultCode(), null);
        Ui.idle(300);
        // Opening the row again checks that the lease's reloaded data carries the edit, not only
        // the record screen that started the form.
        PersonDetailActivity again = coRenter(detail);
        Ui.waitFor("the edited renter", () -> "Green Leaf Co.".equals(text(again, R.id.tv_renter_company_name)));
    }

    @Test
    public void aRenterIsNotRemovedWhileAContractChangeIsUnderAudit() {
        // Sets hasAudit to 1 on the lease record with id 104 before detail() loads it, so the
        // screens read the flag.
        for (JsonElement c : server.spec("DATA contracts").getAsJsonArray("records")) {
            if (c.getAsJsonObject().get("id").getAsInt() == 104) {
                c.getAsJsonObject().addProperty("hasAudit", 1);
            }
        }
        PersonDetailActivity renter = coRenter(detail());
        Ui.click(renter, R.id.tv_delete);
        // The toast is checked straight after the click with no wait, and the null below shows no
        // DELETE went out: the audit flag blocks removal before any request.
        assertEquals("合同变更审核中，不支持删除租客", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("DELETE", "/contract/renter/7105"));
    }

    /** The lease's product asks for ID and social-security photos; they are picked on their screens, the source in the channel sheet. */
    @Test
    public void aRenterIsAddedWithPhotosAndASource() throws Exception {
        // Setting idCardPhotoStatus and socialSecurityCertStatus to 1 in the product rules makes
        // the add form require both photos, as the first save attempt shows.
        JsonObject rules = server.spec("GET /bapp/api/v4/product/rent").getAsJsonObject("data").getAsJsonObject("productRentStrategyInfoDTO");
        rules.addProperty("idCardPhotoStatus", 1);
        rules.addProperty("socialSecurityCertStatus", 1);
        PersonContractDetailActivity detail = detail();
        Ui.click(detail, R.id.tv_add_renter);
        PersonAddActivity form = Ui.launchNext(PersonAddActivity.class);
        Ui.idle(300);
        // fillRenter types the name, phone and ID number, leaving the photos and the source unset.
        HouseSignActivityTest.fillRenter(form, "Sun Mei", "13912345679", "330106199201011234");
        Ui.click(form, R.id.tv_ok);
        // With the typed fields filled but no photos, saving is refused with the photo toast and
        // no POST is sent.
        Ui.waitFor("the photo rule", () -> "必须上传身份证明照片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("POST", "/api/v4/contract/renter"));

        Pick.allowPhotos();
        Ui.click(form, R.id.rl_upload_id);
        PersonAddIdActivity id = Ui.launchNext(PersonAddIdActivity.class);
        Pick.gallery(id, id.findViewById(R.id.iv_id_front), "front.jpg");
        Ui.waitFor("the front side", () -> "身份证人像面（点击更换）".equals(text(id, R.id.tv_id_front_hint)));
        // Confirming with only the front side picked is refused by a toast asking for the other
        // side.
        Ui.click(id, R.id.tv_confirm);
        assertEquals("请上传身份证国徽面", ShadowToast.getTextOfLatestToast());
        Pick.gallery(id, id.findViewById(R.id.iv_id_back), "back.jpg");
        Ui.waitFor("the back side", () -> "身份证国徽面（点击更换）".equals(text(id, R.id.tv_id_back_hint)));
        Ui.click(id, R.id.tv_confirm);
        // Unlike the earlier hand-offs, this one passes the result Intent, which carries the
        // picked photos back to the add form.
        Shadows.shadowOf(form).receiveResult(id.getIntent(), Shadows.shadowOf(id).getResultCode(), Shadows.shadowOf(id).getResultIntent());

        Ui.click(form, R.id.rl_upload_social);
        PersonAddSocialActivity social = Ui.launchNext(PersonAddSocialActivity.class);
        Pick.gallery(social, social.findViewById(R.id.iv_social), "social.jpg");
        Ui.waitFor("the certificate", () -> "社保证明（点击更换）".equals(text(social, R.id.tv_social_hint)));
        Ui.click(social, R.id.tv_confirm);
        Shadows.shadowOf(form).receiveResult(social.getIntent(), Shadows.shadowOf(social).getResultCode(), Shadows.shadowOf(social).getResultIntent());

        // The channel sheet has two levels, a group first and then a source inside it; the label
        // joins them with a dash, so group 线下 and source Walk-in read 线下-Walk-in.
        Ui.click(form, R.id.tv_sources);
        Ui.waitFor("the channel sheet", () -> ShadowDialog.getLatestDialog() != null
                && Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "线下") != null);
        Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "线下").performClick();
        Ui.waitFor("the offline sources", () -> Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Walk-in") != null);
        Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Walk-in").performClick();
        Ui.idle(50);
        assertEquals("线下-Walk-in", text(form, R.id.tv_sources));

        Ui.click(form, R.id.tv_ok);
        Ui.waitFor("the renter added", () -> server.last("POST", "/api/v4/contract/renter") != null);
        JsonObject body = server.last("POST", "/api/v4/contract/renter").json();
        // Each photo arrives as a file path under /files/renter/ named after the picked file, so
        // front.jpg becomes /files/renter/front.jpg.
        assertEquals("/files/renter/front.jpg", body.getAsJsonObject("front").get("filePath").getAsString());
        assertEquals("/files/renter/back.jpg", body.getAsJsonObject("back").get("filePath").getAsString());
        assertEquals("/files/renter/social.jpg", body.getAsJsonObject("socialSecurityCert").get("filePath").getAsString());
        // The chosen group and source are sent as the numbers 1 and 3, not as their labels.
        assertEquals(1, body.get("sourceType").getAsInt());
        assertEquals(3, body.get("renterSource").getAsInt());
    }
}
