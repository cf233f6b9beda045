/*
 * Walks refunds under an enterprise contract end to end with VerifyDetailTest's helpers. Each test
 * opens the detail from the hub's list, reads what the server's data fills in, then passes or
 * withdraws and checks the PUT body sent for the audit. The last test makes the enterprise
 * refund-template request fail and checks that the rest of the detail stays usable.
 */
package braneto.com.sighome.sigguanjia.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.BottomRoomBillDialog;
import braneto.com.sighome.sigguanjia.dialog.CompanyDetailDialog;
import braneto.com.sighome.sigguanjia.person_contract.activity.ContractFilesActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CompanyRefundApplyActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CompanyRefundVerifyActivity;

/** Refunds under an enterprise contract: the whole company's refund (review) and one tenant's (own application). */
public class CompanyRefundTest extends VerifyDetailTest {

    @Test
    public void passACompanyRefundAfterReadingItsRoomsAndCompany() {
        // Review mode on the list's first tab, where the company's row opens the verify screen of
        // its refund.
        CompanyRefundVerifyActivity a = openDetail(false, "退款审核", "Sunrise Tech Co.", CompanyRefundVerifyActivity.class);
        TextView things = a.findViewById(R.id.tv_thing_more);
        // The text arrives only after the template GET, so the test waits on its start; the two
        // rooms' deposits of 2600 each add up to the 5200.00 total checked below.
        Ui.waitFor("the refund template", () -> things.getText().toString().startsWith("2.退押金B2-501押金2600元、B2-502押金2600元；"));
        assertNotNull(server.last("GET", "/feeBill/epRefundAudit/8801"));
        assertTrue(things.getText().toString().endsWith("4.合计总退款5200.00元。"));

        RecyclerView rooms = a.findViewById(R.id.rv_company_bill);
        Ui.waitFor("the rooms", () -> rooms.getChildCount() == 2);
        // The second room's row, once tapped, opens a bottom dialog with that room's bill.
        rooms.getChildAt(1).performClick();
        BottomRoomBillDialog bill = Ui.dialog(BottomRoomBillDialog.class);
        // Gives the dialog time to fill its views before the text lookup.
        Ui.idle(50);
        assertNotNull(Ui.findText(bill.getWindow().getDecorView(), "押金"));
        bill.cancel();

        Ui.click(a, R.id.ll_company_name);
        CompanyDetailDialog company = Ui.dialog(CompanyDetailDialog.class);
        assertNotNull(Ui.findText(company.getWindow().getDecorView(), "91110000MA01ABCD2X"));
        company.dismiss();

        Ui.click(a, R.id.tv_pass);
        // An empty note is accepted for a pass, unlike a reject.
        confirm("");
        // Status 1 is the pass value, as in the other review tests; 702 is this refund's audit id.
        assertEquals(1, sent(702).get("status").getAsInt());
        Ui.waitFor("the screen closes", a::isFinishing);
    }

    @Test
    public void withdrawACompanyTenantsRefund() {
        // Apply mode on status tab 1, where the user's own application for Zhou Min is listed.
        CompanyRefundApplyActivity a = openDetail(true, "退款申请", 1, "Zhou Min", CompanyRefundApplyActivity.class);
        TextView things = a.findViewById(R.id.tv_thing_more);
        Ui.waitFor("the settlement", () -> things.getText().toString().contains("合计总退款1300"));
        // The personal deposit of 1300 makes up the whole 1300 total waited for above.
        assertTrue(things.getText().toString().startsWith("2.企退押金；\n3.退个人押金：1300"));
        Ui.click(a, R.id.tv_contract_file);
        assertTrue(Ui.started(ContractFilesActivity.class));

        Ui.click(a, R.id.tv_cancel);
        // Withdrawing sends the typed reason as the PUT's content, with status 3.
        confirm("租客改期");
        JsonObject body = sent(703);
        assertEquals(3, body.get("status").getAsInt());
        assertEquals("租客改期", body.get("content").getAsString());
        Ui.waitFor("the screen closes", a::isFinishing);
    }

    @Test
    public void aFailingRefundTemplateShowsTheServersMessage() {
        // Only the enterprise template GET fails, with status 400 and a message the screen must
        // show as a toast.
        server.on("GET /bapp/api/v4/feeBill/epRefundAudit/{epRefundId}", (req, vars) -> stubserver.StubServer.error(400, "退款模板不存在"));
        CompanyRefundVerifyActivity a = openDetail(false, "退款审核", "Sunrise Tech Co.", CompanyRefundVerifyActivity.class);
        Ui.waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("退款模板不存在"));
        // The rest of the request is shown and can still be reviewed.
        assertEquals("2间房源", ((TextView) a.findViewById(R.id.tv_room)).getText().toString());
        // The pass button stays visible, so the review can still go ahead without the template.
        assertTrue(a.findViewById(R.id.tv_pass).isShown());
    }
}
