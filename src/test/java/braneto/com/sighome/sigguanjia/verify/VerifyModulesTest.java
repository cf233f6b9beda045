/*
 * Drives every approval module through the hub, both as a reviewer and as the applicant, then
 * checks three module-specific paths against the stub server. The shared loop reads each MODULES
 * row by index. The review or apply cell picks the module, the row text picks the record, and the
 * class at column 3 plus the side index is the detail expected to open. login, openDetail, confirm
 * and sent are inherited, while openHub, openModule and tapRow belong to VerifyHubTest. Each pass
 * reopens the hub, so no screen from an earlier pass is reused.
 */
package braneto.com.sighome.sigguanjia.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.verify.activity.*;
import stubserver.StubServer;

/** The other approval modules: each opens its record from the hub; the paths of their own (contract's 确定, shop sales'
 * withdrawal, an agency audit's attachments). */
public class VerifyModulesTest extends VerifyDetailTest {

    /** Review cell, apply cell (none for reservations), row, review screen, apply screen, a value only the detail shows. */
    private static final Object[][] MODULES = {
        {"预定审核", null, "Wu Qiang", ReserveVerifyDetailActivity.class, null, "110101199202021234"},
        {"房价审核", "房价调整申请", "调整后月租价格", PriceVerifyDetailActivity.class, PriceAskDetailActivity.class, "7.69%"},
        {"账单审核", "账单审核申请", "300.00元", BillVerifyDetailActivity.class, BillAskDetailActivity.class, "保洁费"},
        {"优惠券审核", "优惠券申请", "New tenant coupon", CouponListingVerifyActivity.class, CouponListingApplyActivity.class, "30天"},
        {"合同审核", "合同审核申请", "Sun Li", ContractVerifyDetailActivity.class, ContractAskDetailActivity.class, "备注：Signed for the wrong room"},
        {"呈批件审核", "呈批件申请", "Lobby renovation budget", SubmitVerifyDetailActivity.class, SubmitAskDetailActivity.class, "quote.pdf"},
        {"破底签约审核", "破底签约申请", "He Jun", BottomBreakingVerifyDetailActivity.class, BottomBreakingApplyDetailActivity.class, "2400.00元/月"},
        {"附件审核", "附件申请", "HT-2024-0601", AttachmentsVerifyDetailActivity.class, AttachmentsApplyDetailActivity.class, "contract-0601.pdf"},
        {"签约审核", "签约申请", "Gao Yan", SignVerifyDetailActivity.class, SignApplyDetailActivity.class, "签约合同详情"},
        {"门店销售审核", "门店销售申请", "June shop sales", VillageSellVerifyDetailActivity.class, VillageSellApplyDetailActivity.class, "Sales of June"},
        {"中介公司审核", "中介公司申请", "Homefinder Agency", ChannelVerifyDetailActivity.class, ChannelApplyDetailActivity.class, "Brings two tenants a month"},
    };

    /**
     * The condition searches the whole decor view for the text, so the value may sit anywhere on
     * the screen. The label joins the text with the screen's simple class name, so a failing wait
     * names the module.
     */
    private static void waitShown(Activity a, String text) {
        Ui.waitFor(text + " on " + a.getClass().getSimpleName(), () -> Ui.findText(a.getWindow().getDecorView(), text) != null);
    }

    /**
     * The unchecked cast is needed because MODULES keeps the screen classes as plain Object
     * values.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void everyModuleOpensItsRecordForReviewAndAsOwnApplication() {
        login();
        for (Object[] m : MODULES) {
            // apply 0 is the review side and 1 the applicant side. The same index picks the cell
            // name in m[apply] and the screen in m[3 + apply]: for 房价审核 with apply 1, the cell is
            // 房价调整申请 and the screen PriceAskDetailActivity.
            for (int apply = 0; apply < 2; apply++) {
                // Reservations have no apply cell, so that row runs only on the review side; the
                // ten other rows run twice, 21 passes in all.
                if (m[apply] == null) {
                    continue;
                }
                // A fresh hub for every pass keeps the side switch of one pass from carrying into
                // the next.
                VerifyActivity hub = VerifyHubTest.openHub(this);
                // On the applicant side, rl_ask_verify is clicked before the module opens, so the
                // cell named in column 1 is the one looked for.
                if (apply == 1) {
                    Ui.click(hub, R.id.rl_ask_verify);
                }
                VerifyHubTest.tapRow(VerifyHubTest.openModule(hub, (String) m[apply]), (String) m[2]);
                Activity detail = Ui.launchNext((Class<Activity>) m[3 + apply]);
                // Only screens that have a tv_bill_detail_now view get the click; for the others
                // the lookup returns null and the step is skipped.
                if (detail.findViewById(R.id.tv_bill_detail_now) != null) {
                    Ui.click(detail, R.id.tv_bill_detail_now); // the review folds a bill's items
                }
                // Waiting for the column 5 value first means the record has arrived before the
                // action button is checked.
                waitShown(detail, (String) m[5]);
                // Only pending requests reviewed from the review list offer pass/reject; an own one offers withdrawal.
                assertTrue(m[apply] + " offers its action", detail.findViewById(R.id.tv_cancel).isShown());
                // Both screens are finished so the next pass starts from a new hub with nothing
                // left on top.
                detail.finish();
                hub.finish();
            }
        }
    }

    @Test
    public void aSigningWithoutItsContractStillShowsItsFile() {
        // The record route is replaced for this test. It looks the id up in the list route's page
        // and deep-copies the match, so the shared list keeps its contract. It then strips
        // content.contract from the copy, and answers 404 with a message for an unknown id.
        server.on("GET /bapp/api/v4/audit/{id}", (req, vars) -> {
            for (JsonElement r : server.spec("GET /bapp/api/v4/audit").getAsJsonArray("page")) {
                if (r.getAsJsonObject().get("id").getAsString().equals(vars.get("id"))) {
                    JsonObject record = r.getAsJsonObject().deepCopy();
                    record.getAsJsonObject("content").remove("contract");
                    return StubServer.ok(record);
                }
            }
            return StubServer.error(404, "审核记录不存在");
        });
        // The same record is opened from the review side and the apply side, and both must still
        // show the contract-details entry with no contract in the content.
        waitShown(openDetail(false, "签约审核", "Gao Yan", SignVerifyDetailActivity.class), "签约合同详情");
        waitShown(openDetail(true, "签约申请", "Gao Yan", SignApplyDetailActivity.class), "签约合同详情");
    }

    @Test
    public void passAContractVoidWithItsOkButton() {
        ContractVerifyDetailActivity a = openDetail(false, "合同审核", "Sun Li", ContractVerifyDetailActivity.class);
        waitShown(a, "备注：Signed for the wrong room");
        // tv_ok is the contract module's own confirm button; the text confirmed in the dialog
        // becomes the request's content.
        Ui.click(a, R.id.tv_ok);
        confirm("同意作废");
        // sent(1001) reads the body sent for record 1001. A pass is expected as status 1, and the
        // screen must then finish.
        JsonObject body = sent(1001);
        assertEquals(1, body.get("status").getAsInt());
        assertEquals("同意作废", body.get("content").getAsString());
        Ui.waitFor("the screen closes", a::isFinishing);
    }

    @Test
    public void withdrawAShopSalesApplication() {
        VillageSellApplyDetailActivity a = openDetail(true, "门店销售申请", "June shop sales", VillageSellApplyDetailActivity.class);
        waitShown(a, "Sales of June");
        // Withdrawing an own application goes through tv_cancel and is expected as status 3 for
        // record 1701, with the dialog text as content.
        Ui.click(a, R.id.tv_cancel);
        confirm("重新导入");
        JsonObject body = sent(1701);
        assertEquals(3, body.get("status").getAsInt());
        assertEquals("重新导入", body.get("content").getAsString());
        Ui.waitFor("the screen closes", a::isFinishing);
    }

    @Test
    public void openAnAgencyAuditsAttachmentsByKind() {
        // The agency record's attachments are listed on the detail first, where licence.jpg must
        // appear before the file list opens.
        ChannelVerifyDetailActivity a = openDetail(false, "中介公司审核", "Homefinder Agency", ChannelVerifyDetailActivity.class);
        waitShown(a, "licence.jpg");
        assertEquals("2600.0元/月", ((android.widget.TextView) a.findViewById(R.id.tv_price_value)).getText().toString()); // the lease's rent
        Ui.click(a, R.id.tv_file);
        FileListActivity files = Ui.launchNext(FileListActivity.class);
        Ui.idle(100);
        // The files screen sorts attachments by kind: the contract and other sections show while
        // tv_things_file stays hidden, with agency-contract.pdf under contract and licence.jpg
        // under other.
        assertEquals(View.VISIBLE, files.findViewById(R.id.tv_contract_file).getVisibility());
        assertEquals(View.VISIBLE, files.findViewById(R.id.tv_other_file).getVisibility());
        assertEquals(View.GONE, files.findViewById(R.id.tv_things_file).getVisibility());
        View contract = Ui.findText(files.findViewById(R.id.rv_contract_file), "agency-contract.pdf");
        assertNotNull(Ui.findText(files.findViewById(R.id.rv_other_file), "licence.jpg"));
        // Tapping a contract file starts the preview screen, whose path extra is the file's full
        // address on the local server.
        contract.performClick();
        assertTrue(Ui.started(WebViewFilePreviewActivity.class));
        assertEquals("http://127.0.0.1/files/agency-contract.pdf", Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getStringExtra("path"));
    }
}
