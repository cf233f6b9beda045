package braneto.com.sighome.sigguanjia.person_contract.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

/** Subletting a living lease from the contract detail: settle the current renter, then the new main renter's lease. */
public class SubletTest extends ContractTest {

    @Test
    public void subletSettlesTheLeaseAndSendsTheNewMainRentersTerms() {
        PersonContractDetailActivity hub = hub(107);
        Ui.click(hub, R.id.tv_action_sublet);
        PersonSubletActivity sublet = Ui.launchNext(PersonSubletActivity.class);
        Ui.waitFor("the settlement", () -> server.last("POST", "/contract/107/finishPreview") != null);
        Ui.idle(200);
        Ui.click(sublet, R.id.tv_reason);
        EndRentTest.pick("Closer to work");
        Ui.click(sublet, R.id.tv_next_sublet);

        PersonSubletContracMainTenantActivity tenant = Ui.launchNext(PersonSubletContracMainTenantActivity.class);
        Ui.idle(300);
        Ui.click(tenant, R.id.tv_sign_renter);
        Intent form = next(); // the renter form (tenant area) answers with the renter entered
        RenterAddDTO renter = new RenterAddDTO();
        renter.setRenterName("Qian Yu");
        renter.setRenterPhone("13900000999");
        Shadows.shadowOf(tenant).receiveResult(form, 1, new Intent().putExtra("renter", renter));
        Ui.click(tenant, R.id.tv_principal);
        Ui.waitFor("the sign operators", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Zhou Qiang").performClick();
        Ui.idle(50);
        Ui.click(tenant, R.id.tv_next);
        Ui.waitFor("the sublet", () -> server.last("POST", "/contract/107/sublease") != null);

        JsonObject body = server.last("POST", "/contract/107/sublease").json();
        assertEquals("Closer to work", body.get("reason").getAsString());
        assertEquals("Qian Yu", body.getAsJsonArray("renters").get(0).getAsJsonObject().get("renterName").getAsString());
        assertEquals("502", body.get("principalId").getAsString());
        assertEquals("定金退还", body.getAsJsonArray("endBillItemsV4").get(0).getAsJsonObject().get("feeName").getAsString());
        Ui.waitFor("the new lease's detail", () -> Ui.started(PersonContractDetailActivity.class));
    }
}
