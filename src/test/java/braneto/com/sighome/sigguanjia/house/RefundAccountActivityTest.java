/*
 * Tests the screen that lists a renter's refund bank cards. Cards are added or edited through a
 * four-field dialog, and tapping one sends it back to the caller. open() logs in, starts the
 * screen with a chosen card and a renter id as the calling screens do, and waits for the list to
 * load. fill() types into the latest dialog's inputs and taps save. The tests then check the
 * request bodies the stub server recorded, the list rows and the result the activity returns.
 */
package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.house.activity.RefundAccountActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;

/**
 * Uses the same 400dp by 2000dp screen configuration as the house tab tests.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class RefundAccountActivityTest extends AppTest {

    /** Opens the refund accounts of renter 8001 as the bill / end-rent screens do (card 61 chosen). */
    private RefundAccountActivity open() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundAccountActivity.class);
        intent.putExtra("bankId", 61);
        intent.putExtra("renterId", 8001);
        RefundAccountActivity a = Robolectric.buildActivity(RefundAccountActivity.class, intent).setup().get();
        View list = a.findViewById(R.id.rv_bank);
        // Finding the holder's name in the list means the server's cards have loaded.
        Ui.waitFor("the renter's cards", () -> HouseScreens.texts(list).contains("陈静"));
        return a;
    }

    private static Dialog fill(String holder, String bank, String number, String branch) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The inputs come in layout order: holder, bank, number, branch. A dialog with fewer than
        // four inputs throws IndexOutOfBoundsException here.
        List<EditText> in = HouseScreens.inputs(d.getWindow().getDecorView());
        in.get(0).setText(holder);
        in.get(1).setText(bank);
        in.get(2).setText(number);
        in.get(3).setText(branch);
        HouseScreens.tapText(d.getWindow().getDecorView(), "保存");
        return d;
    }

    @Test
    public void addsAndEditsARefundAccountThenChoosesOne() {
        RefundAccountActivity a = open();
        View list = a.findViewById(R.id.rv_bank);
        Ui.click(a, R.id.tv_add);
        fill("陈静", "招商银行", "6225880012345678", "招商银行城西支行");
        // A list row shows the bank and the branch joined by " | ".
        Ui.waitFor("the new card", () -> HouseScreens.texts(list).contains("招商银行 | 招商银行城西支行"));
        // server.last returns the most recent recorded request for that method and path. The body
        // carries the renterId taken from the intent and the typed card number.
        JsonObject added = server.last("POST", "/renter/addBank").json();
        assertEquals(8001, added.get("renterId").getAsInt());
        assertEquals("6225880012345678", added.get("bankcardNum").getAsString());

        HouseScreens.tapText(list, "编辑");
        fill("陈静", "中国银行", "6217000010001234567", "中国银行滨江支行");
        Ui.waitFor("the edited card", () -> HouseScreens.texts(list).contains("中国银行 | 中国银行滨江支行"));
        // The edit is sent as a PUT on card 61, the id passed in as bankId, with the new branch in
        // its body.
        assertEquals("中国银行滨江支行", server.last("PUT", "/renter/modifyBankCard/61").json().get("branchName").getAsString());

        // Tapping a row finishes the activity with result code 101. The result carries the chosen
        // card as a serializable FeeBillPayDTO.BankCardBean under "bankCard".
        HouseScreens.tapRow(list, "招商银行 | 招商银行城西支行");
        assertTrue(a.isFinishing());
        Intent result = Shadows.shadowOf(a).getResultIntent();
        assertEquals(101, Shadows.shadowOf(a).getResultCode());
        assertEquals("6225880012345678", ((FeeBillPayDTO.BankCardBean) result.getSerializableExtra("bankCard")).getBankcardNum());
    }

    @Test
    public void aCardWithAWrongNumberIsNotSaved() {
        RefundAccountActivity a = open();
        Ui.click(a, R.id.tv_add);
        // An 8-digit card number is refused with a toast. The dialog stays the latest one, so the
        // next fill writes into it again.
        fill("陈静", "招商银行", "62258800", "招商银行城西支行");
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        // With a valid number but an empty holder name, the save is refused for the name.
        fill("", "招商银行", "6225880012345678", "招商银行城西支行");
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent anything: no add request was recorded.
        assertNull(server.last("POST", "/renter/addBank"));
    }
}
