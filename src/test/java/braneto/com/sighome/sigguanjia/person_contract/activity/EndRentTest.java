/*
 * Covers ending leases from the contract detail. A living lease, 107, goes through the end-rent
 * form, which requests a settlement preview as reason and type are picked. It then moves to a
 * documents screen where a photo is uploaded before the finish request is sent. A signed lease,
 * 104, ends from a single form. Those tests first edit the stub contract's end or status in the
 * server spec, so the edit is in place when the screens load. Outcomes are checked through the
 * recorded finish body and the success screen; refusals are checked through toasts and the absence
 * of a started activity.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;

/** Ending a lease from the contract detail: a living lease (end-rent form, then its documents) and a signed one. */
public class EndRentTest extends ContractTest {

    /** A rent product that reads the electricity meter at the end of a lease. */
    private void electricityProduct() {
        // Routes a rent product with elecSwitch 1, the case where the end form fetches a meter
        // reading. It is routed before the detail opens, so the end screen gets it on its first
        // request.
        server.route("GET /bapp/api/v4/product/rent", JsonParser.parseString(
                "{\"data\":{\"productPricePlanDTO\":{\"elecSwitch\":1,\"chargeMode\":0},\"productRentStrategyInfoDTO\":{}}}")
                .getAsJsonObject());
    }

    /**
     * Same helper as in ContractChangesTest; it must follow the click that opened the selection
     * dialog.
     */
    static void pick(String choice) {
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_select);
        Ui.findText(rv, choice).performClick();
        Ui.idle(50);
    }

    @Test
    public void endingALivingLeaseSendsTheSettlementWithTheMeterAndFilesAndSettlesTheContract() throws Exception {
        electricityProduct();
        PersonContractDetailActivity hub = hub(107);
        Ui.click(hub, R.id.tv_action_end_rent);
        PersonEndRentActivity end = Ui.launchNext(PersonEndRentActivity.class);
        assertEquals("A栋·203", text(end, R.id.tv_room_name));
        assertEquals("2031-05-31", text(end, R.id.tv_end_time));
        // The meter reading is fetched by the end screen; the idle lets it be filled in before the
        // form is used.
        Ui.waitFor("the electricity reading", () -> server.last("GET", "/device/meter/reading") != null);
        Ui.idle(200);

        Ui.click(end, R.id.tv_reason);
        pick("去其他城市发展");
        Ui.click(end, R.id.tv_type);
        pick("到期退租");
        Ui.waitFor("the settlement preview", () -> "待退款".equals(text(end, R.id.tv_count_tip)));
        JsonObject preview = server.last("POST", "/contract/107/finishPreview").json();
        assertEquals("2031-05-31", preview.get("checkOutTime").getAsString());
        // The reading 862.75 from the device route is carried into the preview under
        // meter.elecMeter.
        assertEquals("862.75", preview.getAsJsonObject("meter").get("elecMeter").getAsString());

        Ui.click(end, R.id.tv_next);
        PersonRentFilesActivity files = Ui.launchNext(PersonRentFilesActivity.class);
        // The photo is picked through the materials area and uploaded at once; the finish request
        // waits until Next is tapped on this screen.
        Pick.gallery(files, files.findViewById(R.id.lin_mater), "meters.jpg");
        Ui.waitFor("the uploaded photo", () -> server.last("POST", "/contract/file/upload") != null);
        Ui.idle(200);
        Ui.click(files, R.id.tv_next);
        Ui.waitFor("the end of the lease", () -> Ui.started(PersonEndRentSueessActivity.class));

        JsonObject body = server.last("POST", "/contract/107/finish").json();
        // endType 2 is what the screen sends for "到期退租", the same as in the signed-lease test.
        assertEquals(2, body.get("endType").getAsInt());
        assertEquals("去其他城市发展", body.get("reason").getAsString());
        // The date sent here carries a time of day, while the preview sent the bare date.
        assertEquals("2031-05-31 00:00:00", body.get("checkOutTime").getAsString());
        assertEquals("862.75", body.getAsJsonObject("meter").get("elecMeter").getAsString());
        assertEquals("押金退还", body.getAsJsonArray("endBillItemsV4").get(0).getAsJsonObject().get("feeName").getAsString());
        // The lease's existing file comes first and the uploaded photo second, with fileType 3 and
        // the contract id set on it.
        assertEquals("租赁合同.pdf", body.getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
        JsonObject photo = body.getAsJsonArray("files").get(1).getAsJsonObject();
        assertEquals("meters.jpg", photo.get("fileName").getAsString());
        assertEquals(3, photo.get("fileType").getAsInt());
        assertEquals(107, photo.get("contractId").getAsInt());

        PersonEndRentSueessActivity done = Ui.launchNext(PersonEndRentSueessActivity.class);
        // The success screen's button opens a fresh detail, which must show the lease as "结租".
        Ui.click(done, R.id.tv_to_contract);
        PersonContractDetailActivity again = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the settled contract", () -> "结租".equals(text(again, R.id.tv_status)));
    }

    /** The end of the signed lease 104, a year from today: "到期退租" is offered only before a lease's end. */
    private final String signedEnd = java.time.LocalDate.now().plusYears(1).toString();

    /**
     * The spec's record at index 2 is the one the detail loads as contract 104, and its end is
     * rewritten before hub runs. The wait needs the owed-by-renter tip, since the unpaid bills
     * exceed the deposit.
     */
    private PersonSignEndRentActivity signedEndFilled() {
        ((JsonObject) server.spec("DATA contracts").getAsJsonArray("records").get(2)).addProperty("endTime", signedEnd);
        PersonContractDetailActivity hub = hub(104);
        Ui.click(hub, R.id.tv_action_sign_end_rent);
        PersonSignEndRentActivity end = Ui.launchNext(PersonSignEndRentActivity.class);
        Ui.idle(300);
        Ui.click(end, R.id.tv_reason);
        pick("租金太贵");
        Ui.click(end, R.id.tv_type);
        pick("到期退租");
        // Its unpaid bills are more than its deposit.
        Ui.waitFor("the settlement preview", () -> "待租客支付".equals(text(end, R.id.tv_count_tip)));
        return end;
    }

    @Test
    public void endingASignedLeaseSendsTheSettlementAndShowsTheSuccess() {
        PersonSignEndRentActivity end = signedEndFilled();
        Ui.click(end, R.id.tv_finish);
        Ui.waitFor("the end of the lease", () -> Ui.started(PersonEndRentSueessActivity.class));
        JsonObject body = server.last("POST", "/contract/104/finish").json();
        assertEquals(2, body.get("endType").getAsInt());
        assertEquals("租金太贵", body.get("reason").getAsString());
        // Only the date part is compared, because the sent value may carry a time after it.
        assertEquals(signedEnd, body.get("checkOutTime").getAsString().substring(0, 10));
        assertEquals("租赁合同.pdf", body.getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
        // The settlement: the deposit back, and the three unpaid bills (rent, deposit, utilities) begun by the end.
        com.google.gson.JsonArray items = body.getAsJsonArray("endBillItemsV4");
        // Four items: the deposit refund as a negative amount, then three unpaid bills. They sum
        // to -2500 + 7500 + 2500 + 120 = 7620.
        assertEquals(4, items.size());
        double total = 0;
        for (com.google.gson.JsonElement i : items) {
            total += i.getAsJsonObject().get("feeAmount").getAsDouble();
        }
        assertEquals("押金退还", items.get(0).getAsJsonObject().get("feeName").getAsString());
        assertEquals(-2500 + 7500 + 2500 + 120, total, 0.001);
        // After the finish, the stub server marks the record with status 5.
        assertEquals(5, ((JsonObject) server.spec("DATA contracts").getAsJsonArray("records").get(2)).get("status").getAsInt());
    }

    @Test
    public void aLeaseEndedMeanwhileShowsTheServersMessage() {
        PersonSignEndRentActivity end = signedEndFilled();
        ((JsonObject) server.spec("DATA contracts").getAsJsonArray("records").get(2)).addProperty("status", 5);
        Ui.click(end, R.id.tv_finish);
        Ui.waitFor("the refusal", () -> "合同当前状态不可结租".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the success screen was not shown.
        assertEquals(null, next());
    }

    @Test
    public void anEndWithoutAReasonOrDateIsNotTakenFurther() {
        PersonContractDetailActivity hub = hub(107);
        Ui.click(hub, R.id.tv_action_end_rent);
        PersonEndRentActivity end = Ui.launchNext(PersonEndRentActivity.class);
        // The idle lets the screen finish loading before the type is picked.
        Ui.idle(300);
        Ui.click(end, R.id.tv_type);
        pick("到期退租");
        Ui.click(end, R.id.tv_next);
        // A type without a reason is refused first.
        assertEquals("请选择结租原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());

        // 提前退租 leaves the end date to the user.
        Ui.click(end, R.id.tv_reason);
        pick("租金太贵");
        Ui.click(end, R.id.tv_type);
        // With "提前退租" the date is left empty until chosen, so Next asks for the date.
        pick("提前退租");
        Ui.click(end, R.id.tv_next);
        assertEquals("请选择退租时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
    }
}
