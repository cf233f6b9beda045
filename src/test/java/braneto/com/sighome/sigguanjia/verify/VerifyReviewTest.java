/*
 * Opens one request per test from the hub's lists through VerifyDetailTest.openDetail, waits for
 * its detail to load, then presses pass, reject or withdraw, fills the note dialog and checks the
 * PUT body sent for that audit. The tests expect status 1 for a pass, 2 for a reject and 3 for a
 * withdrawal, with the note as content. One test changes the server's data during a review to see
 * the server's refusal shown. Another reopens a passed refund to read its progress entry.
 */
package braneto.com.sighome.sigguanjia.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.verify.activity.ActiAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.ActiVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.BlackListVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.ContractFilesActivity;
import braneto.com.sighome.sigguanjia.verify.activity.RefundVerifyDetailActivity;

/** Reviewing a request (pass, reject with a reason) and withdrawing an own application, from the hub's lists. */
public class VerifyReviewTest extends VerifyDetailTest {

    @Test
    public void passAnActivityRequest() {
        // Review mode on the first tab; audit 401 is the same activity that the own-application
        // test withdraws.
        ActiVerifyDetailActivity a = openDetail(false, "活动审核", "满减活动", ActiVerifyDetailActivity.class);
        Ui.waitFor("the detail", () -> ((TextView) a.findViewById(R.id.tv_act_name)).getText().toString().startsWith("满1000"));
        Ui.click(a, R.id.tv_pass);
        confirm("同意");
        JsonObject body = sent(401);
        assertEquals(1, body.get("status").getAsInt());
        assertEquals("同意", body.get("content").getAsString());
        Ui.waitFor("the screen closes", a::isFinishing);
        // The request has left the pending count.
        assertEquals(0, braneto.com.sighome.sigguanjia.network.RetrofitUitls.getApi().getAuditCount()
                .blockingFirst().getData().getModuleCounts().stream().filter(m -> m.getModuleType() == 4).count());
    }

    @Test
    public void rejectABlacklistRequestNeedsAReason() {
        BlackListVerifyDetailActivity a = openDetail(false, "黑名单审核", "Zhao Lei", BlackListVerifyDetailActivity.class);
        Ui.waitFor("the detail", () -> Ui.findText(a.getWindow().getDecorView(), "Damaged the room and left unpaid rent") != null);
        Ui.click(a, R.id.tv_cancel);
        // An empty reason is refused on the client: the toast appears and no PUT for 1301 reaches
        // the server.
        confirm("");
        assertEquals("请输入驳回原因！", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("PUT", "/audit/1301"));
        // confirm() types into the latest dialog again, and this time the PUT goes out with status
        // 2 and the reason.
        confirm("证据不足");
        JsonObject body = sent(1301);
        assertEquals(2, body.get("status").getAsInt());
        assertEquals("证据不足", body.get("content").getAsString());
        Ui.waitFor("the screen closes", a::isFinishing);
    }

    @Test
    public void withdrawAnOwnApplication() {
        // Apply mode opens the same audit 401 from the own-applications side, where the cancel
        // button withdraws instead of rejecting.
        ActiAskDetailActivity a = openDetail(true, "活动申请", "满减活动", ActiAskDetailActivity.class);
        Ui.waitFor("the detail", () -> ((TextView) a.findViewById(R.id.tv_act_name)).getText().toString().startsWith("满1000"));
        Ui.click(a, R.id.tv_cancel);
        confirm("活动取消");
        JsonObject body = sent(401);
        assertEquals(3, body.get("status").getAsInt());
        assertEquals("活动取消", body.get("content").getAsString());
        Ui.waitFor("the screen closes", a::isFinishing);
    }

    @Test
    public void aRequestHandledMeanwhileShowsTheServersMessage() {
        ActiVerifyDetailActivity a = openDetail(false, "活动审核", "满减活动", ActiVerifyDetailActivity.class);
        Ui.waitFor("the detail", () -> ((TextView) a.findViewById(R.id.tv_act_name)).getText().toString().startsWith("满1000"));
        // After the detail has loaded, marks the first listed audit as passed in the server's
        // data, so the review below meets a request that is no longer pending.
        server.spec("GET /bapp/api/v4/audit").getAsJsonArray("page").get(0).getAsJsonObject().addProperty("status", 1);
        Ui.click(a, R.id.tv_pass);
        confirm("");
        Ui.waitFor("the message", () -> "该审核已处理".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and shows the server's message instead of closing as it does on
        // success.
        assertFalse(a.isFinishing());
        // The PUT was still sent with the empty note, so the refusal comes from the server's
        // answer.
        assertTrue(server.last("PUT", "/audit/401").json().get("content").getAsString().isEmpty());
    }

    @Test
    public void passARefundAfterReadingItsSettlementAndAttachments() {
        // The name the progress row must show at the end of the test.
        server.users().get(0).getAsJsonObject().getAsJsonObject("profile").addProperty("realName", "Zhou Ning"); // who passes it
        RefundVerifyDetailActivity a = openDetail(false, "退款审核", "Chen Jie", RefundVerifyDetailActivity.class);
        // The settlement total of -1800 appears once the refund-audit GET for 9101 has been
        // answered.
        Ui.waitFor("the settlement", () -> ((TextView) a.findViewById(R.id.tv_info)).getText().toString().contains("退款合计：-1800"));
        assertTrue(server.last("GET", "/feeBill/refundAudit/9101") != null);
        Ui.click(a, R.id.tv_contract_file);
        assertTrue(Ui.started(ContractFilesActivity.class));
        // The contract-files screen gets the attachments as a serializable List in the files
        // extra, and its first entry must be the checkout file.
        java.util.List<?> files = (java.util.List<?>) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getSerializableExtra("files");
        assertEquals("checkout.pdf", ((braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean.FilesBean) files.get(0)).getFileName());
        Ui.click(a, R.id.tv_pass);
        confirm("");
        assertEquals(1, sent(701).get("status").getAsInt());
        // Reopened from the passed tab, its progress shows who passed it and when.
        RefundVerifyDetailActivity passed = openDetail(false, "退款审核", 1, "Chen Jie", RefundVerifyDetailActivity.class);
        // Waits for the reopened screen's progress list to show the pass entry.
        Ui.waitFor("the pass", () -> Ui.findText(passed.findViewById(R.id.rv_progress), "审核通过") != null);
        View row = Ui.findText(passed.findViewById(R.id.rv_progress), "审核通过");
        // Climbs from the text to the row that is the RecyclerView's direct child, so the name and
        // time are read from that entry alone.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals("Zhou Ning", ((TextView) row.findViewById(R.id.progress_name)).getText().toString());
        // LocalDate's ISO text is year-month-day, and substring(5) drops the year and its dash,
        // leaving the month-day form the row shows for a pass made today.
        assertEquals(java.time.LocalDate.now().toString().substring(5), ((TextView) row.findViewById(R.id.progress_time)).getText().toString());
    }
}
