package braneto.com.sighome.sigguanjia.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.bill.activity.BillCompleteActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillDetailActivity;
import braneto.com.sighome.sigguanjia.house.activity.RefundAccountActivity;
import stubserver.StubServer;

/** Settling a bill (BillCompleteActivity), opened by the settle button of BillDetailActivity. */
public class BillCompleteActivityTest extends BillTest {

    private static String text(Activity a, int id) {
        return a.<TextView>findViewById(id).getText().toString();
    }

    /**
     * Kept so that the first test can hand the settle screen's result back to the bill it came
     * from.
     */
    private BillDetailActivity detail;

    private BillCompleteActivity settle(int billId) {
        login();
        // true grants the settle right; with false the settle button refuses instead of starting
        // this screen.
        detail = BillDetailActivityTest.openBill(billId, true);
        Ui.click(detail, R.id.tv_finish);
        return Ui.launchNext(BillCompleteActivity.class);
    }

    /**
     * Fails here when no dialog is showing, rather than with a NullPointerException further on.
     */
    private static View latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    private static void choosePayType(BillCompleteActivity c, String name) {
        Ui.click(c, R.id.lin_pay_type);
        clickRow(latestDialog(), name);
    }

    private static void pickPayTime(BillCompleteActivity c) {
        Ui.click(c, R.id.lin_pay_time);
        // The time picker sits in the activity's own window rather than in a Dialog, so it is
        // looked up there. btnSubmit keeps its preset time, and the idle lets the callback fill
        // tv_pay_time.
        c.getWindow().getDecorView().findViewById(R.id.btnSubmit).performClick();
        Ui.idle(50);
    }

    @Test
    public void collectsABillWithCouponsAndAVoucher() throws Exception {
        BillCompleteActivity c = settle(501);
        // Bill 501 is a 1500.00 collection. The two coupons below take off 100 and 50, giving the
        // 1350.00 awaited later.
        assertEquals("1500.00", text(c, R.id.tv_pay_amount));
        assertEquals("系统账单", text(c, R.id.tv_bill_type));
        assertEquals(View.VISIBLE, c.findViewById(R.id.layout_complete).getVisibility());
        assertFalse(c.findViewById(R.id.tv_refund_tag).isShown()); // no account to refund to

        Ui.click(c, R.id.lin_pay_discount);
        // The coupon dialog opens only once the server's coupon list has arrived.
        Ui.waitFor("the coupons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View coupons = latestDialog();
        clickRow(coupons, "新客立减100元");
        clickRow(coupons, "满1000减50元");
        findText(coupons, "确定").performClick();
        Ui.waitFor("the amount after coupons", () -> "1350.00".equals(text(c, R.id.ed_pay_amount)));
        assertEquals("已选用2张优惠券", text(c, R.id.tv_pay_discount));
        // The amount after coupons comes from the calculate request, which carries both coupon
        // instance ids.
        assertEquals("[71,72]", server.last("POST", "/feeBill/501/calculate").json().get("couponInstanceIds").toString());

        Ui.waitFor("the pay types", () -> server.last("GET", "/feeBill/payType") != null);
        // Lets the pay-type answer reach the screen before its dialog is opened.
        Ui.idle(50);
        choosePayType(c, "微信");
        assertEquals("微信", text(c, R.id.tv_pay_type));
        c.<EditText>findViewById(R.id.ed_serial_number).setText("WX20261213001");
        pickPayTime(c);
        String payTime = text(c, R.id.tv_pay_time);
        assertTrue(payTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // Granting these up front lets the voucher button start the gallery directly instead of
        // asking for permissions.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(c, R.id.lin_file_pay);
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(c).getNextStartedActivityForResult();
        // receiveResult below is matched to this started intent, so the screen gets its result
        // under request code 188.
        assertEquals(188, gallery.requestCode);
        // A tiny temp file stands in for the picked photo; only its name is checked in the
        // request.
        File photo = File.createTempFile("voucher", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        Shadows.shadowOf(c).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        Ui.waitFor("the voucher", () -> rows(c.findViewById(R.id.recycler_files)) == 1);

        Ui.click(c, R.id.tv_next);
        Ui.waitFor("the payment", () -> c.isFinishing());
        JsonObject body = server.last("POST", "/api/v4/feeBill/501/pay").json();
        JsonObject payment = body.getAsJsonObject("payment");
        assertEquals("1350.00", payment.get("paymentAmount").getAsString());
        // In this request 微信 is pay type 4. operateType 1 marks a collection; the refund test
        // expects 2.
        assertEquals(4, payment.get("payType").getAsInt());
        assertEquals(1, payment.get("operateType").getAsInt());
        assertEquals("WX20261213001", payment.get("flowSn").getAsString());
        assertEquals(payTime, body.get("actualPayTime").getAsString());
        assertEquals("[71,72]", body.get("couponInstanceIds").toString());
        assertEquals(photo.getName(), payment.getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
        assertEquals(2, payment.getAsJsonArray("payItems").size());
        // Result code 1 is what the bill screen is handed below to reload itself.
        assertEquals(1, Shadows.shadowOf(c).getResultCode());

        // Back on the bill, which reloads as settled.
        Shadows.shadowOf(detail).receiveResult(c.getIntent(), 1, null);
        Ui.waitFor("the settled bill", () -> "账单·已完成".equals(text(detail, R.id.tv_status)));
        // The settled bill shows the paid amount without decimals: 1350.
        assertEquals("1350", text(detail, R.id.tv_pay_amount));
        assertEquals(View.GONE, detail.findViewById(R.id.lin_bottom).getVisibility());
    }

    @Test
    public void refundsABillToTheRentersCard() {
        BillCompleteActivity c = settle(502);
        assertEquals("退款", text(c, R.id.tv_rent));
        // Bill 502 is a refund: the collection section is hidden and the account starts as 添加.
        assertEquals(View.GONE, c.findViewById(R.id.layout_complete).getVisibility());
        assertEquals("添加", text(c, R.id.tv_add_bank));
        assertTrue(c.findViewById(R.id.tv_refund_tag).isShown());

        Ui.click(c, R.id.lin_add_bank);
        RefundAccountActivity accounts = Ui.launchNext(RefundAccountActivity.class);
        assertEquals(202, accounts.getIntent().getIntExtra("renterId", 0));
        RecyclerView cards = accounts.findViewById(R.id.rv_bank);
        Ui.waitFor("the cards", () -> rows(cards) == 2);
        layout(cards);
        // The second card lacks a full card number, so choosing it only shows a toast and the
        // screen stays open.
        cards.getChildAt(1).performClick();
        assertEquals(accounts.getString(R.string.bankCardNoAll), ShadowToast.getTextOfLatestToast());
        assertFalse(accounts.isFinishing());
        cards.getChildAt(0).performClick();
        assertTrue(accounts.isFinishing());
        Shadows.shadowOf(c).receiveResult(accounts.getIntent(), Shadows.shadowOf(accounts).getResultCode(),
                Shadows.shadowOf(accounts).getResultIntent());
        // Shows the bank name and the last four digits of 6222020200112233445, that is 3445.
        assertEquals("中国工商银行****3445", text(c, R.id.tv_add_bank));

        Ui.click(c, R.id.tv_next);
        Ui.waitFor("the refund", () -> c.isFinishing());
        JsonObject body = server.last("POST", "/api/v4/feeBill/502/pay").json();
        assertEquals(2, body.getAsJsonObject("payment").get("operateType").getAsInt());
        assertEquals(1, body.getAsJsonObject("payment").get("payType").getAsInt());
        assertEquals("6222020200112233445", body.getAsJsonObject("bankCard").get("bankcardNum").getAsString());
        assertEquals(71, body.getAsJsonObject("bankCard").get("bankcardId").getAsInt());
        assertEquals(202, body.getAsJsonObject("bankCard").get("renterId").getAsInt());
    }

    @Test
    public void collectingNeedsASerialNumberAndAPayTime() {
        BillCompleteActivity c = settle(511);
        Ui.waitFor("the pay types", () -> server.last("GET", "/feeBill/payType") != null);
        Ui.idle(50);
        choosePayType(c, "微信");
        Ui.click(c, R.id.tv_next);
        // Each rejected tap shows a toast and sends no payment.
        assertEquals("请输入流水号", ShadowToast.getTextOfLatestToast());
        // Pay type 1 (转账) needs no serial number, but every payment needs its time.
        choosePayType(c, "转账");
        assertEquals(View.GONE, c.findViewById(R.id.lin_serial_number).getVisibility());
        Ui.click(c, R.id.tv_next);
        assertEquals("请选择支付时间", ShadowToast.getTextOfLatestToast());
        // The pay time is still unset here, yet the amount toast shows, so the amount is checked
        // before the time.
        c.<EditText>findViewById(R.id.ed_pay_amount).setText("");
        Ui.click(c, R.id.tv_next);
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/pay"));
    }

    @Test
    public void aRefundNeedsAnAccountAndARejectedPaymentKeepsTheScreen() {
        BillCompleteActivity refund = settle(502);
        Ui.click(refund, R.id.tv_next);
        assertEquals("请选择退款账号", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/pay"));

        // Replaces the pay route for the rest of this test. Refund 502 above stops before any
        // request, so only bill 511 reaches it.
        server.on("POST /bapp/api/v4/feeBill/{id}/pay", (req, vars) -> StubServer.error(400, "账单已被他人结清"));
        BillCompleteActivity c = settle(511);
        Ui.waitFor("the pay types", () -> server.last("GET", "/feeBill/payType") != null);
        Ui.idle(50);
        choosePayType(c, "转账");
        pickPayTime(c);
        Ui.click(c, R.id.tv_next);
        Ui.waitFor("the server's answer", () -> "账单已被他人结清".equals(ShadowToast.getTextOfLatestToast()));
        // After a rejection the screen stays open so the user can try again.
        assertFalse(c.isFinishing());
    }
}
