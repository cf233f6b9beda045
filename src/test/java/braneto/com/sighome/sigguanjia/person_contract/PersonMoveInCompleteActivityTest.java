/*
 * Signs a lease through the app's API client, then opens the sign success screen with the extras
 * the sign screen passes and goes on to the first bill. payByCard picks card payment in the
 * pay-type dialog, enters the serial, confirms the pay time and submits. The first test follows
 * the payment into the move-in screen and then into the lease detail, checking the pay and
 * check-in bodies. The second shows that the bill is not sent without a pay type and a pay time.
 */
package braneto.com.sighome.sigguanjia.person_contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.house.HouseScreens;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignSuccessActivity;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonMoveInActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonMoveInCompleteActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.SignParamDTO;

/** Collecting the first bill of a lease just signed and moving in, begun on the sign success screen. */
@Config(qualifiers = "w400dp-h2000dp")
public class PersonMoveInCompleteActivityTest extends AppTest {

    /** Signs a lease for room A栋·101 as the sign screen does and opens the success screen with the extras it passes. */
    private HouseSignSuccessActivity signed() {
        login();
        RenterAddDTO renter = new RenterAddDTO();
        renter.setRenterId("8001");
        renter.setRenterName("Chen Jing");
        renter.setRenterPhone("13911112222");
        SignParamDTO dto = new SignParamDTO();
        dto.setApartId(1001);
        dto.setSystemRental(2500);
        dto.setActualRental(2500);
        dto.setDepositFee(2500);
        dto.setStartTime("2027-01-01");
        dto.setEntTime("2027-12-31");
        dto.setPrincipalId("21");
        dto.getRenters().add(renter);
        // Blocks on the sign call; the returned lease supplies the id, room and files that the
        // success screen's extras carry.
        PersonContractDetialBean contract = RetrofitUitls.getApi().contractSign(dto).blockingFirst().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseSignSuccessActivity.class);
        intent.putExtra("contractId", contract.getId());
        intent.putExtra("apartId", contract.getApartId());
        // The lists are cast to Serializable so they can go into the intent.
        intent.putExtra("files", (Serializable) contract.getFiles());
        intent.putExtra("startTime", contract.getStartTime());
        intent.putExtra("renterList", (Serializable) dto.getRenters());
        return org.robolectric.Robolectric.buildActivity(HouseSignSuccessActivity.class, intent).setup().get();
    }

    private PersonMoveInCompleteActivity openBill() {
        HouseSignSuccessActivity success = signed();
        Ui.click(success, R.id.tv_move);
        PersonMoveInCompleteActivity bill = Ui.launchNext(PersonMoveInCompleteActivity.class);
        // The amount field fills in once the first bill has loaded.
        Ui.waitFor("the first bill", () -> ((EditText) bill.findViewById(R.id.ed_pay_amount)).length() > 0);
        // The pay-type row offers no choices until the pay types have arrived.
        Ui.waitFor("the pay types", () -> server.last("GET", "/feeBill/payType") != null);
        // Extra idle time after the pay types arrive, so the dialog has its choices when it is
        // opened.
        Ui.idle(500);
        return bill;
    }

    /** Collects the first bill by card (刷卡) with its serial number, paid now. */
    public static void payByCard(android.app.Activity bill, String serial) {
        Ui.click(bill, R.id.lin_pay_type);
        HouseScreens.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刷卡");
        ((EditText) bill.findViewById(R.id.ed_serial_number)).setText(serial);
        Ui.click(bill, R.id.lin_pay_time);
        Pick.confirmTime(bill);
        Ui.click(bill, R.id.tv_next);
    }

    @Test
    public void theFirstBillIsCollectedAndTheRenterMovesIn() {
        PersonMoveInCompleteActivity bill = openBill();
        // 5000.00 equals the 2500 rent plus the 2500 deposit set in signed.
        assertEquals("5000.00", ((TextView) bill.findViewById(R.id.tv_pice)).getText().toString());
        assertEquals("5000.00", ((EditText) bill.findViewById(R.id.ed_pay_amount)).getText().toString());

        payByCard(bill, "TX20270101");
        Ui.waitFor("the move-in screen", () -> Ui.started(PersonMoveInActivity.class));
        JsonObject payment = server.last("POST", "/pay").json().getAsJsonObject("payment");
        // Card payment (刷卡) is sent as payType 2.
        assertEquals(2, payment.get("payType").getAsInt());
        assertEquals("TX20270101", payment.get("flowSn").getAsString());
        assertEquals("5000.00", payment.get("paymentAmount").getAsString());
        PersonMoveInActivity moveIn = Ui.launchNext(PersonMoveInActivity.class);
        // 3100 is the id the server gave the lease signed above.
        assertEquals(3100, moveIn.getIntent().getIntExtra("contractId", 0));
        assertEquals("A栋·101", moveIn.getIntent().getStringExtra("buildName"));

        // The shop charges electricity by the meter: the move-in takes the room meter's reading, then the lease is lived in.
        EditText reading = moveIn.findViewById(R.id.meter_ele).findViewById(R.id.mark);
        Ui.waitFor("the meter's reading", () -> reading.length() > 0);
        Ui.click(moveIn, R.id.tv_next);
        Ui.waitFor("the lease", () -> Ui.started(PersonContractDetailActivity.class));
        // The check-in sends whatever reading the screen filled in, so the test compares it with
        // the field rather than a fixed number.
        assertEquals(reading.getText().toString(),
                server.last("PUT", "/contract/3100/checkIn").json().getAsJsonObject("meter").get("elecMeter").getAsString());
        PersonContractDetailActivity lease = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the lease lived in", () -> "在住".contentEquals(((TextView) lease.findViewById(R.id.tv_status)).getText()));
    }

    @Test
    public void aPaymentWithoutTypeOrTimeIsNotSent() {
        PersonMoveInCompleteActivity bill = openBill();
        ((EditText) bill.findViewById(R.id.ed_serial_number)).setText("TX1");
        // A serial is set but no pay type, so the pay-type check is the first to fail.
        Ui.click(bill, R.id.tv_next);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        Ui.click(bill, R.id.lin_pay_type);
        HouseScreens.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刷卡");
        Ui.click(bill, R.id.tv_next);
        assertEquals("请选择支付时间", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt posts a payment or opens the move-in screen.
        assertNull(server.last("POST", "/pay"));
        assertFalse(Ui.started(PersonMoveInActivity.class));
    }
}
