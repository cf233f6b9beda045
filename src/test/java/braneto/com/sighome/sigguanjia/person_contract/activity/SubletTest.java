/*
 * A Robolectric test of subletting contract 107. It edits the stub product so that settling needs
 * an approved 呈批件, then picks a reason and that document on the settlement screen. On the
 * main-tenant screen the new renter arrives through a hand-delivered form result. The test then
 * checks the recorded sublease body, the new lease's detail and its linked document, and the first
 * bill, and ends on the status stored in the stub data.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

/** Subletting a living lease from the contract detail: settle the current renter, then the new main renter's lease. */
public class SubletTest extends ContractTest {

    @Test
    public void subletSettlesTheLeaseAndSendsTheNewMainRentersTerms() {
        // The shop's rent product asks for an approved 呈批件 when a lease is settled.
        server.spec("GET /bapp/api/v4/product/rent").getAsJsonObject("data")
                .getAsJsonObject("productRentStrategyInfoDTO").addProperty("refundSubmissionSwitch", 1);
        PersonContractDetailActivity hub = hub(107);
        Ui.click(hub, R.id.tv_action_sublet);
        PersonSubletActivity sublet = Ui.launchNext(PersonSubletActivity.class);
        // The reason and document pickers are only used once the settlement preview for contract
        // 107 has been requested.
        Ui.waitFor("the settlement", () -> server.last("POST", "/contract/107/finishPreview") != null);
        Ui.idle(200);
        Ui.click(sublet, R.id.tv_reason);
        // EndRentTest.pick chooses the reason from the list dialog that the tap opened.
        EndRentTest.pick("离工作地点更近");
        Ui.click(sublet, R.id.tv_submit_select);
        Ui.waitFor("the approved 呈批件", () -> Ui.dialog(ItemSelectDialog.class) != null && Ui.dialog(ItemSelectDialog.class).isShowing());
        View documents = Ui.dialog(ItemSelectDialog.class).getWindow().getDecorView();
        assertNull(Ui.findText(documents, "A栋换房差价减免呈批")); // still waiting for approval
        // The row is selected through its checkbox view, not the row itself.
        Ui.findText(documents, "A栋203提前退租免违约金呈批").findViewById(R.id.iv_item_check).performClick();
        documents.findViewById(R.id.tv_next).performClick();
        // After next, the picked document's title is shown on the settlement screen.
        assertEquals("A栋203提前退租免违约金呈批", text(sublet, R.id.tv_submit_select));
        Ui.click(sublet, R.id.tv_next_sublet);

        PersonSubletContracMainTenantActivity tenant = Ui.launchNext(PersonSubletContracMainTenantActivity.class);
        Ui.idle(300);
        Ui.click(tenant, R.id.tv_sign_renter);
        Intent form = next(); // the renter form (tenant area) answers with the renter entered
        RenterAddDTO renter = new RenterAddDTO();
        renter.setRenterName("Qian Yu");
        renter.setRenterPhone("13900000999");
        // The renter is first saved through the stub API, so the result delivered carries the data
        // the server returned for it, as the real form would.
        renter = RetrofitUitls.getApi().addRenter(renter).blockingFirst().getData(); // saved as the form saves it
        // The result code 1 and the renter extra are what the tenant screen receives from the
        // form.
        Shadows.shadowOf(tenant).receiveResult(form, 1, new Intent().putExtra("renter", renter));
        ChangeRoomTest.principal(tenant, "Zhou Qiang");
        Ui.click(tenant, R.id.tv_next);
        // The sublease request has been sent once the new lease's detail is started, so its body
        // can be read.
        Ui.waitFor("the new lease's detail", () -> Ui.started(PersonContractDetailActivity.class));

        JsonObject body = server.last("POST", "/contract/107/sublease").json();
        assertEquals("离工作地点更近", body.get("reason").getAsString());
        assertEquals(1, body.getAsJsonArray("renters").size());
        JsonObject main = body.getAsJsonArray("renters").get(0).getAsJsonObject();
        assertEquals("Qian Yu", main.get("renterName").getAsString());
        // The only renter is sent with renterType 1.
        assertEquals(1, main.get("renterType").getAsInt());
        assertEquals("502", body.get("principalId").getAsString());
        assertEquals(1006, body.get("apartId").getAsInt());
        // 902 is the id of the document picked above.
        assertEquals(902, body.get("submissionId").getAsInt());
        assertFalse(ShadowToast.showedToast("网络异常"));
        assertEquals("押金退还", body.getAsJsonArray("endBillItemsV4").get(0).getAsJsonObject().get("feeName").getAsString());

        PersonContractDetailActivity lease = Ui.launchNext(PersonContractDetailActivity.class);
        // The detail shows the new renter's name and phone once the new lease has loaded.
        Ui.waitFor("the new main renter's lease", () -> "Qian Yu | 13900000999".equals(text(lease, R.id.tv_renter_info)));
        assertEquals("A栋·203", text(lease, R.id.tv_room_name));
        // The new lease keeps the 呈批件 picked, and opens it.
        assertEquals("呈批件，点击查看", text(lease, R.id.tv_files));
        Ui.click(lease, R.id.tv_files);
        // The files screen links to the 呈批件, and opening it shows the document's detail text.
        Ui.click(Ui.launchNext(ContractFilesActivity.class), R.id.ll_submission_file);
        assertEquals("A栋203租客提前退租，免收违约金", text(Ui.launchNext(SubmissionDetailActivity.class), R.id.tv_detail));
        // Its 办理入住 collects its first bill: a month's rent and the deposit.
        assertEquals("5600.00", text(firstBill(lease, R.id.tv_action_move_in), R.id.tv_pice));
        // After the sublease, the fourth record in the stub's contract data is stored with status
        // 5.
        assertEquals(5, ((JsonObject) server.spec("DATA contracts").getAsJsonArray("records").get(3)).get("status").getAsInt());
    }
}
