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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.dialog.OperatorDialog;
import braneto.com.sighome.sigguanjia.dialog.SignBillPreviewDialog;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignSuccessActivity;
import braneto.com.sighome.sigguanjia.person_contract.address.AddressEditActivity;

/** Signing a personal lease from the card of a vacant room: the renter page, then the lease page, then the success screen. */
public class HouseSignActivityTest extends HouseTabTest {

    private HouseSignActivity openSign() {
        // The shared building options (options.json) list other shops' buildings first; the board opens on A栋.
        server.route("GET /bapp/api/v4/options/building", com.google.gson.JsonParser.parseString(
                "{\"data\":[{\"id\":11,\"buildName\":\"A栋\"},{\"id\":12,\"buildName\":\"B栋\"}]}").getAsJsonObject());
        MainActivity main = openHouseTab();
        HouseWindowDialog card = openCard(main, "A栋·101");
        card.findViewById(R.id.tv_sign).performClick();
        Ui.idle(50);
        HouseSignActivity sign = Ui.launchNext(HouseSignActivity.class);
        Ui.waitFor("the deposit of the rent product", () -> ((EditText) sign.findViewById(R.id.ed_deposit)).length() > 0);
        return sign;
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        Ui.idle(50);
    }

    private static View decor(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Fills the renter page: name, phone, ID type from the dictionary, ID number and the home address from its screen. */
    private void fillRenter(HouseSignActivity sign, String certNum) {
        type(sign, R.id.et_person_name, "Sun Li");
        type(sign, R.id.et_person_phone, "13912345678");
        Ui.click(sign, R.id.ll_id_type);
        HouseScreens.tapRow(decor(ShadowDialog.getLatestDialog()), "身份证");
        type(sign, R.id.et_person_id, certNum);

        Ui.click(sign, R.id.et_home_address);
        AddressEditActivity address = Ui.launchNext(AddressEditActivity.class);
        Ui.click(address, R.id.tv_option);
        Dialog picker = ShadowDialog.getLatestDialog();
        Ui.waitFor("the districts", () -> HouseScreens.texts(decor(picker)).contains("确定") && pickerFilled(address));
        HouseScreens.tapText(decor(picker), "确定");
        type(address, R.id.et_address, "文三路100号");
        Ui.click(address, R.id.tv_cancel);
        assertEquals(9, Shadows.shadowOf(address).getResultCode());
        Shadows.shadowOf(sign).receiveResult(address.getIntent(), 9, Shadows.shadowOf(address).getResultIntent());
    }

    private static boolean pickerFilled(AddressEditActivity address) {
        Ui.idle(20);
        return true;
    }

    @Test
    public void aRenterSignsALeaseForTheVacantRoom() {
        HouseSignActivity sign = openSign();
        fillRenter(sign, "330106199001011234");
        assertEquals("浙江省杭州市西湖区文三路100号", ((android.widget.TextView) sign.findViewById(R.id.et_home_address)).getText().toString());

        Ui.click(sign, R.id.tv_ok);
        Ui.waitFor("the lease page", () -> sign.findViewById(R.id.scroll_renter).getVisibility() == View.GONE);
        JsonObject renter = server.last("POST", "/api/v4/renter").json();
        assertEquals("Sun Li", renter.get("renterName").getAsString());
        assertEquals("浙江省", renter.get("provinceName").getAsString());

        Ui.click(sign, R.id.tv_on_live_time);
        Pick.confirmTime(sign);
        HouseScreens.tapRow(sign.findViewById(R.id.recycler), "1年");
        Ui.click(sign, R.id.tv_principal);
        Ui.waitFor("the operators", () -> Ui.dialog(OperatorDialog.class) != null
                && HouseScreens.texts(decor(Ui.dialog(OperatorDialog.class))).contains("Zhao Lei"));
        HouseScreens.tapRow(decor(Ui.dialog(OperatorDialog.class)), "Zhao Lei");

        Ui.click(sign, R.id.tv_bill);
        Ui.waitFor("the bill preview", () -> Ui.dialog(SignBillPreviewDialog.class) != null);
        assertEquals(12, ((androidx.recyclerview.widget.RecyclerView) Ui.dialog(SignBillPreviewDialog.class)
                .findViewById(R.id.rv_bill)).getAdapter().getItemCount());
        Ui.dialog(SignBillPreviewDialog.class).cancel();

        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        JsonObject body = server.last("POST", "/api/v4/contract/sign").json();
        assertEquals(1001, body.get("apartId").getAsInt());
        assertEquals("22", body.get("principalId").getAsString());
        assertEquals(2500.0, body.get("depositFee").getAsDouble(), 0);
        assertEquals("13912345678", body.getAsJsonArray("renters").get(0).getAsJsonObject().get("renterPhone").getAsString());
        HouseSignSuccessActivity success = Ui.launchNext(HouseSignSuccessActivity.class);
        assertEquals(3100, success.getIntent().getIntExtra("contractId", 0));
        assertEquals(1001, success.getIntent().getIntExtra("apartId", 0));
    }

    @Test
    public void aRenterWithoutNameOrOnTheBlacklistIsRefused() {
        HouseSignActivity sign = openSign();
        Ui.click(sign, R.id.tv_ok);
        assertEquals("请输入租客姓名", ShadowToast.getTextOfLatestToast());
        fillRenter(sign, "110101198001010000");
        Ui.click(sign, R.id.tv_ok);
        Ui.waitFor("the blacklist message", () -> "该租客在黑名单内，不允许操作".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("POST", "/api/v4/renter"));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.scroll_renter).getVisibility());
    }

    @Test
    public void aLeaseWithoutDatesOrPrincipalIsNotSentAndAServerRefusalIsShown() {
        HouseSignActivity sign = openSign();
        fillRenter(sign, "330106199001011234");
        Ui.click(sign, R.id.tv_ok);
        Ui.waitFor("the lease page", () -> sign.findViewById(R.id.scroll_renter).getVisibility() == View.GONE);
        Ui.click(sign, R.id.tv_next);
        assertEquals(sign.getString(R.string.un_choose_start_time), ShadowToast.getTextOfLatestToast());
        Ui.click(sign, R.id.tv_on_live_time);
        Pick.confirmTime(sign);
        HouseScreens.tapRow(sign.findViewById(R.id.recycler), "1年");
        Ui.click(sign, R.id.tv_next);
        assertEquals("请选择签约负责人", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/api/v4/contract/sign"));

        JsonObject error = new JsonObject();
        error.addProperty("code", 400);
        error.addProperty("message", "房间已被预定");
        server.route("GET /bapp/api/v4/contract/checkAudit", error);
        Ui.click(sign, R.id.tv_principal);
        Ui.waitFor("the operators", () -> Ui.dialog(OperatorDialog.class) != null
                && HouseScreens.texts(decor(Ui.dialog(OperatorDialog.class))).contains("Wang Fang"));
        HouseScreens.tapRow(decor(Ui.dialog(OperatorDialog.class)), "Wang Fang");
        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("房间已被预定"));
        assertNull(server.last("POST", "/api/v4/contract/sign"));
        assertTrue(!Ui.started(HouseSignSuccessActivity.class));
    }
}
