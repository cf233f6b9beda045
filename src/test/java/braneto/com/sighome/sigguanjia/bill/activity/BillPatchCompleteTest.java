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

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.person_contract.activity.ContractTest;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest;

/** Paying several pending bills of a contract together (merged payment is switched on for the seeded user). */
public class BillPatchCompleteTest extends ContractTest {

    private PersonContractDetailActivity hub;

    /** Ticks the two payable bills of contract 104 on its detail and opens the merged payment. */
    private BillPatchCompleteActivity patch() {
        hub = hub(104);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_patch).getVisibility());
        RecyclerView bills = hub.findViewById(R.id.rv_bills);
        WorkbenchTest.row(bills, 0).findViewById(R.id.iv_pay_check).performClick();
        WorkbenchTest.row(bills, 1).findViewById(R.id.iv_pay_check).performClick();
        WorkbenchTest.row(bills, 2).findViewById(R.id.iv_pay_check).performClick(); // under review: not payable
        assertEquals("已选 2 笔，合计 ¥10000.00", text(hub, R.id.tv_patch_info));
        Ui.click(hub, R.id.tv_patch_pay);
        BillPatchCompleteActivity patch = Ui.launchNext(BillPatchCompleteActivity.class);
        Ui.waitFor("the bills and pay types", () -> server.last("GET", "/feeBill/MultiBill") != null
                && server.last("GET", "/feeBill/payType") != null);
        Ui.idle(100);
        return patch;
    }

    private static void choosePayType(BillPatchCompleteActivity patch, String name) {
        Ui.click(patch, R.id.lin_pay_type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_select);
        Ui.findText(types, name).performClick();
        Ui.idle(50);
    }

    @Test
    public void twoBillsArePaidTogetherAndLeaveThePendingList() {
        BillPatchCompleteActivity patch = patch();
        assertEquals("1201,1202", server.last("GET", "/feeBill/MultiBill").query.get("ids"));
        assertEquals("合并支付2个账单", text(patch, R.id.tv_bill_type));
        assertEquals("10000.00", text(patch, R.id.tv_pay_amount));

        Ui.click(patch, R.id.tv_bill_type);
        RecyclerView preview = ShadowDialog.getLatestDialog().findViewById(R.id.rv_bill);
        assertEquals(2, preview.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        choosePayType(patch, "银行转账");
        ((EditText) patch.findViewById(R.id.ed_serial_number)).setText("TX20261213001");
        ((TextView) patch.findViewById(R.id.tv_pay_time)).setText("2026-12-13 10:00:00");
        Ui.click(patch, R.id.tv_next);
        Ui.waitFor("the payment", () -> patch.isFinishing());

        JsonObject pay = server.last("POST", "/feeBill/MultiPay").json();
        assertEquals("[1201,1202]", pay.get("billIds").toString());
        JsonObject first = pay.getAsJsonArray("billList").get(0).getAsJsonObject();
        assertEquals("1201", first.get("billId").getAsString());
        JsonObject payment = first.getAsJsonObject("payment");
        assertEquals(2, payment.get("payType").getAsInt());
        assertEquals("TX20261213001", payment.get("flowSn").getAsString());
        assertEquals(7500.0, payment.getAsJsonArray("payItems").get(0).getAsJsonObject().get("payAmount").getAsDouble(), 0.001);
        assertEquals(1, Shadows.shadowOf(patch).getResultCode());

        // Back on the detail, which reloads: only the bill under review is still pending.
        Shadows.shadowOf(hub).receiveResult(new Intent(hub, BillPatchCompleteActivity.class), 1, null);
        RecyclerView bills = hub.findViewById(R.id.rv_bills);
        Ui.waitFor("the reloaded bills", () -> bills.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, hub.findViewById(R.id.ll_patch).getVisibility());
    }

    @Test
    public void aPaymentNeedsItsSerialNumberAndTime() {
        BillPatchCompleteActivity patch = patch();
        choosePayType(patch, "银行转账");
        Ui.click(patch, R.id.tv_next);
        assertEquals("请输入流水号", ShadowToast.getTextOfLatestToast());
        ((EditText) patch.findViewById(R.id.ed_serial_number)).setText("TX1");
        Ui.click(patch, R.id.tv_next);
        assertEquals("请选择支付时间", ShadowToast.getTextOfLatestToast());
        // Cash needs no serial number.
        choosePayType(patch, "现金");
        assertEquals(View.GONE, patch.findViewById(R.id.lin_serial_number).getVisibility());
        Ui.idle(100);
        assertNull(server.last("POST", "/feeBill/MultiPay"));
        assertFalse(patch.isFinishing());
    }

    @Test
    public void aBillSettledMeanwhileIsRefusedWithTheServerMessage() {
        BillPatchCompleteActivity patch = patch();
        for (com.google.gson.JsonElement bill : server.spec("DATA bills").getAsJsonArray("records")) {
            if (bill.getAsJsonObject().get("id").getAsInt() == 1202) {
                bill.getAsJsonObject().addProperty("billStatus", 2);
            }
        }
        choosePayType(patch, "现金");
        ((TextView) patch.findViewById(R.id.tv_pay_time)).setText("2026-12-13 10:00:00");
        Ui.click(patch, R.id.tv_next);
        Ui.waitFor("the refusal", () -> "账单已结清或不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.last("POST", "/feeBill/MultiPay") != null);
        assertFalse(patch.isFinishing());
    }
}
