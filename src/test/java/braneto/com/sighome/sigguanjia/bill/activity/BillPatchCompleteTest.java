/*
 * Drives the merged payment of a person contract's bills under Robolectric. patch() ticks bills on
 * the detail screen of contract 104 and opens BillPatchCompleteActivity once both its bills
 * request and its pay-types request have reached the stub server. choosePayType() then picks a
 * type in the picker dialog. The first test checks the screen, the body posted to
 * /feeBill/MultiPay, the detail's reload after the activity result and the finance flow list. The
 * other two cover form checks and a refusal by the server after the stub's bill data is changed.
 * Every test starts from patch(), so hub always holds the current test's detail screen.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.person_contract.activity.ContractTest;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;

/** Paying several pending bills of a contract together (merged payment is switched on for the seeded user). */
public class BillPatchCompleteTest extends ContractTest {

    /**
     * Set by patch() so that a test can later hand the payment's result back to this same detail
     * screen and watch it reload.
     */
    private PersonContractDetailActivity hub;

    /** Ticks the two payable bills of contract 104 on its detail and opens the merged payment. */
    private BillPatchCompleteActivity patch() {
        hub = hub(104);
        // The merged-pay bar must already be showing before any bill is ticked.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_patch).getVisibility());
        RecyclerView bills = hub.findViewById(R.id.rv_bills);
        WorkbenchTest.row(bills, 0).findViewById(R.id.iv_pay_check).performClick();
        WorkbenchTest.row(bills, 1).findViewById(R.id.iv_pay_check).performClick();
        // This tap must not add the third bill, which is why the next line still counts 2 bills
        // for 10000.00.
        WorkbenchTest.row(bills, 2).findViewById(R.id.iv_pay_check).performClick(); // under review: not payable
        assertEquals("已选 2 笔，合计 ¥10000.00", text(hub, R.id.tv_patch_info));
        Ui.click(hub, R.id.tv_patch_pay);
        BillPatchCompleteActivity patch = Ui.launchNext(BillPatchCompleteActivity.class);
        // Both requests must be logged before the test goes on: the bills fill the header and the
        // pay types fill the picker that choosePayType opens. The idle then gives their results
        // time to bind.
        Ui.waitFor("the bills and pay types", () -> server.last("GET", "/feeBill/MultiBill") != null
                && server.last("GET", "/feeBill/payType") != null);
        Ui.idle(100);
        return patch;
    }

    /**
     * Opens the pay-type picker and taps the row whose text equals name exactly. It takes the
     * latest dialog, so no other dialog may open between the click and the lookup.
     */
    private static void choosePayType(BillPatchCompleteActivity patch, String name) {
        Ui.click(patch, R.id.lin_pay_type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_select);
        Ui.findText(types, name).performClick();
        Ui.idle(50);
    }

    @Test
    public void twoBillsArePaidTogetherAndShowInTheFinanceFlow() {
        BillPatchCompleteActivity patch = patch();
        // The ids query lists the two ticked bills in row order, joined by a comma, and the third
        // row is left out.
        assertEquals("1201,1202", server.last("GET", "/feeBill/MultiBill").query.get("ids"));
        assertEquals("合并支付2个账单", text(patch, R.id.tv_bill_type));
        assertEquals("10000.00", text(patch, R.id.tv_pay_amount));

        // The bill-type line opens a preview with one row per merged bill. It is dismissed before
        // the pay-type picker opens.
        Ui.click(patch, R.id.tv_bill_type);
        RecyclerView preview = ShadowDialog.getLatestDialog().findViewById(R.id.rv_bill);
        assertEquals(2, preview.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        choosePayType(patch, "刷卡");
        // The picker offers the app's pay types (Constants.FeeName), by their codes.
        StringBuilder types = new StringBuilder();
        // The picker is still the latest dialog after choosePayType. Each entry adds its key, then
        // its value, then a space, so the expected string ends with a space.
        for (Customer.DicsBean t : ((BaseQuickAdapter<Customer.DicsBean, ?>) ((RecyclerView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.rv_select)).getAdapter()).getData()) {
            types.append(t.getDicKey()).append(t.getDicValue()).append(' ');
        }
        assertEquals("1转账 2刷卡 3支付宝 4微信 5龙支付 6公对公转账 ", types.toString());
        ((EditText) patch.findViewById(R.id.ed_serial_number)).setText("TX20261213001");
        // The pay time is set to now, in the format the flow rows print, so the rows can later be
        // compared with this exact string.
        String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ((TextView) patch.findViewById(R.id.tv_pay_time)).setText(payTime);
        Ui.click(patch, R.id.tv_next);
        // The activity finishing is the sign that the post has gone through.
        Ui.waitFor("the payment", () -> patch.isFinishing());

        JsonObject pay = server.last("POST", "/feeBill/MultiPay").json();
        // billIds is sent as a JSON array of numbers, while each entry of billList carries its own
        // payment. The first bill's first pay item is 7500.00 of the 10000.00 total.
        assertEquals("[1201,1202]", pay.get("billIds").toString());
        JsonObject first = pay.getAsJsonArray("billList").get(0).getAsJsonObject();
        assertEquals("1201", first.get("billId").getAsString());
        JsonObject payment = first.getAsJsonObject("payment");
        assertEquals(2, payment.get("payType").getAsInt());
        assertEquals("TX20261213001", payment.get("flowSn").getAsString());
        assertEquals(7500.0, payment.getAsJsonArray("payItems").get(0).getAsJsonObject().get("payAmount").getAsDouble(), 0.001);
        // Result code 1 is set on the payment screen. The test hands the same code to the detail
        // screen itself through receiveResult.
        assertEquals(1, Shadows.shadowOf(patch).getResultCode());

        // Back on the detail, which reloads: only the bill under review is still pending.
        Shadows.shadowOf(hub).receiveResult(new Intent(hub, BillPatchCompleteActivity.class), 1, null);
        RecyclerView bills = hub.findViewById(R.id.rv_bills);
        // After the reload only the bill under review is left, and with it the merged-pay bar is
        // gone.
        Ui.waitFor("the reloaded bills", () -> bills.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, hub.findViewById(R.id.ll_patch).getVisibility());

        // The finance flow (opening on today) lists a payment of each bill, at its pay time, by the type picked.
        BillListActivity flows = Robolectric.buildActivity(BillListActivity.class).setup().get();
        RecyclerView rv = flows.findViewById(R.id.rv_bill);
        Ui.waitFor("the two flows", () -> rv.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            View flow = WorkbenchTest.row(rv, i);
            assertEquals("B栋·305", ((TextView) flow.findViewById(R.id.tv_bill_build)).getText().toString());
            assertEquals(payTime, ((TextView) flow.findViewById(R.id.tv_bill_time)).getText().toString());
            assertEquals("台账-刷卡", ((TextView) flow.findViewById(R.id.tv_pay_way)).getText().toString());
        }
        // The income total is the sum of the two flows, 10000.00, which matches the amount paid.
        assertEquals("¥ 10000.00", text(flows, R.id.tv_income_total));
    }

    @Test
    public void aPaymentNeedsItsSerialNumberAndTime() {
        BillPatchCompleteActivity patch = patch();
        choosePayType(patch, "刷卡");
        Ui.click(patch, R.id.tv_next);
        assertEquals("请输入流水号", ShadowToast.getTextOfLatestToast());
        ((EditText) patch.findViewById(R.id.ed_serial_number)).setText("TX1");
        Ui.click(patch, R.id.tv_next);
        assertEquals("请选择支付时间", ShadowToast.getTextOfLatestToast());
        // Pay type 1 (转账) needs no serial number.
        choosePayType(patch, "转账");
        assertEquals(View.GONE, patch.findViewById(R.id.lin_serial_number).getVisibility());
        // The idle gives any request that was sent time to reach the server before the test
        // asserts that no payment was posted.
        Ui.idle(100);
        assertNull(server.last("POST", "/feeBill/MultiPay"));
        assertFalse(patch.isFinishing());
    }

    @Test
    public void aBillSettledMeanwhileIsRefusedWithTheServerMessage() {
        BillPatchCompleteActivity patch = patch();
        // Sets status 2 on bill 1202 in the stub's data after the screen has loaded it. The screen
        // still offers both bills, but the server answers the post with its message, and that
        // message becomes the toast.
        for (com.google.gson.JsonElement bill : server.spec("DATA bills").getAsJsonArray("records")) {
            if (bill.getAsJsonObject().get("id").getAsInt() == 1202) {
                bill.getAsJsonObject().addProperty("billStatus", 2);
            }
        }
        choosePayType(patch, "转账");
        ((TextView) patch.findViewById(R.id.tv_pay_time)).setText("2026-12-13 10:00:00");
        Ui.click(patch, R.id.tv_next);
        Ui.waitFor("the refusal", () -> "账单已结清或不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.last("POST", "/feeBill/MultiPay") != null);
        assertFalse(patch.isFinishing());
    }
}
