/*
 * Robolectric tests of renewing a lease, ending in assertions on the JSON body the stub server
 * recorded for the relet request. toNewTerms runs renewableProduct before opening the hub of
 * contract 107, then walks the settlement screen to the new-terms screen. submit picks the sign
 * operator, attaches the contract text through attach, and taps next. attach fakes the photo
 * picker by granting permissions, capturing the picker intent and answering it with one temporary
 * file, and other test classes can reuse it. The last test reaches the same screens from an
 * accepted renewal application instead of the hub.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;

/** Renewing a living lease from the contract detail: settle the current term, then the new terms. */
public class RenewTest extends ContractTest {

    /** A rent product that allows renewing up to ten years before the end. */
    private void renewableProduct() {
        // route replaces the whole product response, so data holds only these two objects and the
        // strategy object is empty.
        server.route("GET /bapp/api/v4/product/rent", JsonParser.parseString(
                "{\"data\":{\"productParamsInfoDTO\":{\"renewThresh\":3650},\"productRentStrategyInfoDTO\":{}}}")
                .getAsJsonObject());
    }

    /** Taps the button, grants the photo permissions and answers the gallery with one image. */
    static void attach(Activity screen, int button, String name) throws Exception {
        // The permissions are granted before the click, so the click goes straight to the picker
        // intent that next() captures.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(screen, button);
        Intent gallery = next();
        // A fresh temp directory per call keeps repeated file names from colliding.
        File f = new File(Files.createTempDirectory("photos").toFile(), name);
        // The file gets four fixed bytes, so it exists and is not empty when uploaded.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // The picker's intent is reused as the request, and the selection goes back under the
        // library's result key with RESULT_OK, as the real picker would answer.
        Shadows.shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    private PersonContinueRentActivity toNewTerms() {
        renewableProduct();
        PersonContractDetailActivity hub = hub(107);
        Ui.click(hub, R.id.tv_action_continue_rent);
        PersonOverdueContinueRentActivity settle = Ui.launchNext(PersonOverdueContinueRentActivity.class);
        // The 待退款 tip only appears once the settlement preview has loaded, so the next tap cannot
        // run on an empty screen.
        Ui.waitFor("the settlement", () -> "待退款".equals(text(settle, R.id.tv_count_tip)));
        Ui.click(settle, R.id.tv_next_sublet);
        PersonContinueRentActivity terms = Ui.launchNext(PersonContinueRentActivity.class);
        // The idle gives the terms screen time to load its defaults before tests read or submit
        // it.
        Ui.idle(500);
        return terms;
    }

    /** Picks the sign operator, uploads the contract text and submits the renewal. */
    private void submit(PersonContinueRentActivity terms) throws Exception {
        Ui.click(terms, R.id.tv_principal);
        // The operator list opens in a dialog, so the test waits until the latest dialog is
        // showing.
        Ui.waitFor("the sign operators", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sun Li").performClick();
        Ui.idle(50);
        attach(terms, R.id.tv_add_contract_file, "renewal.jpg");
        // Tapping next before the upload request is recorded would trip the missing-contract-text
        // check shown in the test below.
        Ui.waitFor("the contract text upload", () -> server.last("POST", "/contract/file/upload") != null);
        Ui.idle(300);
        Ui.click(terms, R.id.tv_next);
        // started only checks that the success screen was requested; the test launches it itself
        // later.
        Ui.waitFor("the renewal", () -> Ui.started(PersonContinueRentSuccessActivity.class));
    }

    @Test
    public void renewingALivingLeaseSendsTheNewTermsAndShowsTheSuccess() throws Exception {
        PersonContinueRentActivity terms = toNewTerms();
        assertEquals("A栋·203", text(terms, R.id.tv_room_name));
        submit(terms);
        JsonObject body = server.last("POST", "/contract/107/relet").json();
        // 501 is the id sent for the operator picked in submit.
        assertEquals("501", body.get("principalId").getAsString());
        // Only the first ten characters are compared, so any time part of startTime does not
        // matter.
        assertEquals("2031-06-01", body.get("startTime").getAsString().substring(0, 10));
        assertEquals(2800.0, body.get("actualRental").getAsDouble(), 0.001);
        // The attached contract text is sent with fileType 2.
        assertEquals(2, body.getAsJsonArray("files").get(0).getAsJsonObject().get("fileType").getAsInt());
        assertEquals("押金退还", body.getAsJsonArray("endBillItemsV4").get(0).getAsJsonObject().get("feeName").getAsString());
        assertFalse(ShadowToast.showedToast("网络异常"));

        PersonContinueRentSuccessActivity done = Ui.launchNext(PersonContinueRentSuccessActivity.class);
        assertEquals("A栋·203", text(done, R.id.tv_room_name));
    }

    @Test
    public void aRenewalWithoutItsContractTextIsNotSent() {
        PersonContinueRentActivity terms = toNewTerms();
        Ui.click(terms, R.id.tv_principal);
        Ui.waitFor("the sign operators", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sun Li").performClick();
        // No file has been attached, so tapping next must be refused with a toast.
        Ui.click(terms, R.id.tv_next);
        assertEquals("请上传合同文本", ShadowToast.getTextOfLatestToast());
        Ui.idle(200);
        // The refusal sends no relet request to the server.
        assertNull(server.last("POST", "/relet"));
    }

    @Test
    public void anAcceptedRenewalApplicationSettlesTheTermAndRenewsTheLease() throws Exception {
        // The activity is built directly rather than through the main screen, so the login is done
        // explicitly.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                braneto.com.sighome.sigguanjia.wait.activity.WaitContinueDetailActivity.class);
        intent.putExtra("applyId", 41); // as the renewal list passes it
        intent.putExtra("reletPrivacy", true);
        intent.putExtra("rejectReletPrivacy", true);
        braneto.com.sighome.sigguanjia.wait.activity.WaitContinueDetailActivity application = org.robolectric.Robolectric
                .buildActivity(braneto.com.sighome.sigguanjia.wait.activity.WaitContinueDetailActivity.class, intent).setup().get();
        // Accepting before contract 106 has loaded would act on an empty application.
        Ui.waitFor("the application and its contract", () -> server.last("GET", "/contract/106") != null);
        Ui.idle(200);
        Ui.click(application, R.id.tv_accept);
        Ui.waitFor("the settlement screen", () -> Ui.started(PersonOverdueContinueRentActivity.class));
        PersonOverdueContinueRentActivity settle = Ui.launchNext(PersonOverdueContinueRentActivity.class);
        // The room's electricity meter is read.
        Ui.idle(300);
        Ui.waitFor("the settlement", () -> "待退款".equals(text(settle, R.id.tv_count_tip)));
        JsonObject preview = server.last("POST", "/contract/106/finishPreview").json();
        // The preview sends checkout on 2026-05-31, together with the meter reading typed on the
        // settlement screen.
        assertEquals("2026-05-31", preview.get("checkOutTime").getAsString());
        assertEquals("1204.5", preview.getAsJsonObject("meter").get("elecMeter").getAsString());
        Ui.click(settle, R.id.tv_next_sublet);
        PersonContinueRentActivity terms = Ui.launchNext(PersonContinueRentActivity.class);
        assertEquals("A栋·402", text(terms, R.id.tv_room_name));
        // The new-terms screen shows the old term's end date, 2026-05-31.
        assertEquals("2026-05-31", text(terms, R.id.tv_end_time));
        Ui.idle(500);

        // The renewal is made and its new lease opens.
        submit(terms);
        PersonContinueRentSuccessActivity done = Ui.launchNext(PersonContinueRentSuccessActivity.class);
        Ui.click(done, R.id.tv_to_contract);
        PersonContractDetailActivity lease = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the new lease", () -> "Liu Yang | 13900000106".equals(text(lease, R.id.tv_renter_info)));
        assertTrue(text(lease, R.id.tv_lease_time).startsWith("2026-06-01 至"));
        // The bill checked below works out as 2400 × 0.98 = 2352 a month, × 3 = 7056, plus the
        // 2400 deposit = 9456.00.
        assertEquals("签约未入住", text(lease, R.id.tv_status));
        // Its 办理入住 collects its first bill: a quarter at 2400 × 0.98, and the 2400 deposit.
        assertEquals("9456.00", text(firstBill(lease, R.id.tv_action_move_in), R.id.tv_pice));
    }
}
