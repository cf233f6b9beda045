/*
 * Walks the personal-lease signing flow on HouseSignActivity, started from a vacant room's card,
 * through three stages. The renter page takes name, phone, ID type, ID number and a home address
 * from AddressEditActivity. The lease page takes start date, length, principal, pay period,
 * discounts and a referrer or agency. Last come the success screen and the lease detail or first
 * bill. openSign, fillRenter, chooseLease and onLeasePage build the stages in that order. Tests
 * check the requests the shared server recorded, mostly the body posted to /api/v4/contract/sign.
 * Sub-screens are taken with Ui.launchNext, and their results reach the sign activity through
 * receiveResult.
 */
package braneto.com.sighome.sigguanjia.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static braneto.com.sighome.sigguanjia.person_contract.activity.ContractTest.text;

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
import braneto.com.sighome.sigguanjia.dialog.FavourableSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.OperatorDialog;
import braneto.com.sighome.sigguanjia.dialog.SignBillPreviewDialog;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignSuccessActivity;
import braneto.com.sighome.sigguanjia.house.activity.RecommendSelectActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.ReferrerAddActivity;
import braneto.com.sighome.sigguanjia.person_contract.address.AddressEditActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.AttendRenterActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonAddActivity;
import braneto.com.sighome.sigguanjia.tenant_info.activity.PersonDetailActivity;

/** Signing a personal lease from the card of a vacant room: the renter page, then the lease page, then the success screen. */
public class HouseSignActivityTest extends HouseTabTest {

    /**
     * Opens the sign screen from A栋·101's card and returns once the deposit field is non-empty,
     * the sign that the rent product has loaded.
     */
    private HouseSignActivity openSign() {
        // The shared building options (options.json) list other shops' buildings first; the board opens on A栋.
        server.route("GET /bapp/api/v4/options/building", com.google.gson.JsonParser.parseString(
                "{\"data\":[{\"id\":11,\"buildName\":\"A栋\"},{\"id\":12,\"buildName\":\"B栋\"}]}").getAsJsonObject());
        MainActivity main = openHouseTab();
        HouseWindowDialog card = openCard(main, "A栋·101");
        card.findViewById(R.id.tv_sign).performClick();
        // A short run of the main looper lets the card's click finish its work before launchNext
        // takes the started activity.
        Ui.idle(50);
        HouseSignActivity sign = Ui.launchNext(HouseSignActivity.class);
        Ui.waitFor("the deposit of the rent product", () -> ((EditText) sign.findViewById(R.id.ed_deposit)).length() > 0);
        return sign;
    }

    /**
     * Sets the text, then runs the main looper for 50 ms so whatever the screen does on the new
     * text runs before the next step.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        Ui.idle(50);
    }

    /**
     * The HouseScreens helpers take a root view, and a dialog's root is its window's decor view.
     */
    private static View decor(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Fills the renter page: name, phone, ID type from the dictionary, ID number and the home address from its screen. */
    private void fillRenter(HouseSignActivity sign, String certNum) {
        fillRenter(sign, "Sun Li", "13912345678", certNum);
    }

    /** Fills a renter form (the sign screen's, AttendRenterActivity's, PersonAddActivity's) as a user would. */
    public static void fillRenter(android.app.Activity sign, String name, String phone, String certNum) {
        // Fields are typed in screen order. The ID type is chosen from the dictionary dialog by
        // its 身份证 row before the number is typed.
        type(sign, R.id.et_person_name, name);
        type(sign, R.id.et_person_phone, phone);
        Ui.click(sign, R.id.ll_id_type);
        HouseScreens.tapRow(decor(ShadowDialog.getLatestDialog()), "身份证");
        type(sign, R.id.et_person_id, certNum);

        // The address comes from AddressEditActivity. The district picker is confirmed on its
        // first selection once loaded, then a street is typed, and tv_cancel returns the address.
        Ui.click(sign, R.id.et_home_address);
        AddressEditActivity address = Ui.launchNext(AddressEditActivity.class);
        Ui.click(address, R.id.tv_option);
        Dialog picker = ShadowDialog.getLatestDialog();
        Ui.waitFor("the districts", () -> pickerFilled(picker));
        HouseScreens.tapText(decor(picker), "确定");
        type(address, R.id.et_address, "文三路100号");
        Ui.click(address, R.id.tv_cancel);
        // Result code 9 is what the address screen sets when the address passes its checks. A
        // failing address leaves the screen open, as anAddressWithoutDistrictOrStreetIsNotReturned
        // shows.
        assertEquals(9, Shadows.shadowOf(address).getResultCode());
        // The result reaches the caller through receiveResult, with the address screen's own
        // intent as the request.
        Shadows.shadowOf(sign).receiveResult(address.getIntent(), 9, Shadows.shadowOf(address).getResultIntent());
    }

    /** Whether the address picker's wheels all show their names (the address data loads off the main thread). */
    private static boolean pickerFilled(Dialog picker) {
        // A wheel with no displayed values, or an empty first name, has not loaded yet. At least
        // two wheels must exist, so an empty or half-built dialog does not count as filled.
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collectWheels(decor(picker), wheels);
        for (android.widget.NumberPicker w : wheels) {
            if (w.getDisplayedValues() == null || w.getDisplayedValues()[0].isEmpty()) {
                return false;
            }
        }
        return wheels.size() >= 2;
    }

    /**
     * The search does not descend into a NumberPicker, so only the wheels themselves are
     * collected.
     */
    private static void collectWheels(View v, java.util.List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** On the lease page: the lease from today for one year, and Zhao Lei as the principal. */
    public static void chooseLease(HouseSignActivity sign) {
        // Pick.confirmTime accepts the date picker on its default, today, and the 1年 row sets the
        // length.
        Ui.click(sign, R.id.tv_on_live_time);
        Pick.confirmTime(sign);
        HouseScreens.tapRow(sign.findViewById(R.id.recycler), "1年");
        Ui.click(sign, R.id.tv_principal);
        // The operator dialog fills from the server, so the wait needs both the dialog and Zhao
        // Lei's row before tapping him. His id is sent later as principalId 22.
        Ui.waitFor("the operators", () -> Ui.dialog(OperatorDialog.class) != null
                && HouseScreens.texts(decor(Ui.dialog(OperatorDialog.class))).contains("Zhao Lei"));
        HouseScreens.tapRow(decor(Ui.dialog(OperatorDialog.class)), "Zhao Lei");
    }

    /** The renter page filled and saved, then the lease dates (from today, one year) and the principal chosen. */
    private HouseSignActivity onLeasePage() {
        // tv_ok saves the renter. The lease page is reached once the renter scroll area is hidden.
        HouseSignActivity sign = openSign();
        fillRenter(sign, "330106199001011234");
        Ui.click(sign, R.id.tv_ok);
        Ui.waitFor("the lease page", () -> sign.findViewById(R.id.scroll_renter).getVisibility() == View.GONE);
        chooseLease(sign);
        return sign;
    }

    @Test
    public void aReferrerWithACouponIsAttachedToTheLease() {
        HouseSignActivity sign = onLeasePage();
        Ui.click(sign, R.id.tv_recommend_add);
        ReferrerAddActivity referrer = Ui.launchNext(ReferrerAddActivity.class);
        // The coupon row is tapped first, then the referrer's phone is typed.
        Ui.waitFor("the referral coupons", () -> HouseScreens.texts(referrer.findViewById(R.id.rv_referrer)).contains("推荐有礼·立减200"));
        HouseScreens.tapRow(referrer.findViewById(R.id.rv_referrer), "推荐有礼·立减200");
        type(referrer, R.id.et_person_phone, "13912345678");
        // The looper's clock moves on 600 ms so delayed work posted by typing the phone runs
        // before the name is awaited.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Ui.waitFor("the renter as referrer", () -> "Sun Li".contentEquals(((android.widget.TextView) referrer.findViewById(R.id.tv_person_name)).getText()));
        Ui.click(referrer, R.id.tv_submit);
        // The renter's own phone finds Sun Li, and submitting is refused because the referrer may
        // not be the renter.
        assertEquals("推荐人不能为租客本人", ShadowToast.getTextOfLatestToast());
        type(referrer, R.id.et_person_phone, "13911112222");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Ui.waitFor("the referrer", () -> "Chen Jing".contentEquals(((android.widget.TextView) referrer.findViewById(R.id.tv_person_name)).getText()));
        Ui.click(referrer, R.id.tv_submit);
        // Result code 2 carries the referrer and the coupon back. The sign screen shows them as
        // name，phone with the coupon on a second line.
        assertEquals(2, Shadows.shadowOf(referrer).getResultCode());
        Shadows.shadowOf(sign).receiveResult(referrer.getIntent(), 2, Shadows.shadowOf(referrer).getResultIntent());
        assertEquals("Chen Jing，13911112222\n推荐有礼·立减200",
                ((android.widget.TextView) sign.findViewById(R.id.tv_recommender)).getText().toString());

        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        // The referrer was checked by phone through checkInvitor. The posted lease carries coupon
        // 201 and Chen Jing as invitor 8001.
        assertEquals("13911112222", server.last("GET", "/api/v4/renter/checkInvitor").query.get("phone"));
        JsonObject body = server.last("POST", "/api/v4/contract/sign").json();
        assertEquals(201, body.get("couponId").getAsInt());
        assertEquals(8001, body.get("invitorId").getAsInt());
        assertEquals("Chen Jing", body.get("invitorName").getAsString());
    }

    @Test
    public void theReferrerShownIsChangedOnTheReferralCouponScreen() {
        HouseSignActivity sign = onLeasePage();
        Ui.click(sign, R.id.tv_recommender);
        RecommendSelectActivity select = Ui.launchNext(RecommendSelectActivity.class);
        // Pressing next before a coupon is chosen is refused with a toast.
        Ui.click(select, R.id.tv_next);
        assertEquals("请选择推荐人优惠", ShadowToast.getTextOfLatestToast());
        // The discount dialog may not open until the coupons have loaded, so the click is repeated
        // inside the wait until an ItemSelectDialog shows.
        Ui.waitFor("the coupons", () -> {
            Ui.click(select, R.id.tv_discount);
            return Ui.dialog(ItemSelectDialog.class) != null;
        });
        ItemSelectDialog coupons = Ui.dialog(ItemSelectDialog.class);
        // The row's check mark selects it, and tv_next confirms the choice.
        Ui.findText(decor(coupons), "推荐有礼·首月9折").findViewById(R.id.iv_item_check).performClick();
        coupons.findViewById(R.id.tv_next).performClick();
        type(select, R.id.et_person_phone, "13911112222");
        // As on the referrer screen, 600 ms of looper time lets the phone lookup run before Chen
        // Jing's name is awaited.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Ui.waitFor("the referrer", () -> "Chen Jing".contentEquals(((android.widget.TextView) select.findViewById(R.id.tv_person_name)).getText()));
        Ui.click(select, R.id.tv_next);
        // Whatever result code the select screen set is passed on unchanged.
        Shadows.shadowOf(sign).receiveResult(select.getIntent(), Shadows.shadowOf(select).getResultCode(),
                Shadows.shadowOf(select).getResultIntent());
        assertEquals("Chen Jing，13911112222\n推荐有礼·首月9折",
                ((android.widget.TextView) sign.findViewById(R.id.tv_recommender)).getText().toString());

        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        JsonObject body = server.last("POST", "/api/v4/contract/sign").json();
        // The changed coupon is what gets sent, 首月9折 as couponId 202, with the same invitor.
        assertEquals(202, body.get("couponId").getAsInt());
        assertEquals(8001, body.get("invitorId").getAsInt());
    }

    /**
     * The trial rent follows the pay period's rate of the rent product, a promotion and a company discount chosen; the
     * bill preview, the signed lease and its first bill charge that rent.
     */
    @Test
    public void theTrialRentFollowsThePayPeriodAPromotionAndACompanyDiscount() throws java.io.IOException {
        HouseSignActivity sign = onLeasePage();
        Ui.click(sign, R.id.tv_season_pay);
        // Quarterly pay applies 季付's 0.98 to the product rent: 2500.00 × 0.98 = 2450.00.
        Ui.waitFor("the quarterly rent", () -> "2450.00".equals(text(sign, R.id.tv_contract_price)));
        Ui.click(sign, R.id.tv_promotion);
        Ui.waitFor("the promotions", () -> Ui.dialog(FavourableSelectDialog.class) != null
                && HouseScreens.texts(decor(Ui.dialog(FavourableSelectDialog.class))).contains("新春特惠"));
        HouseScreens.tapRow(decor(Ui.dialog(FavourableSelectDialog.class)), "新春特惠");
        // 新春特惠's 0.95 multiplies on top: 2450.00 × 0.95 = 2327.50.
        Ui.waitFor("the promotion's rent", () -> "2327.50".equals(text(sign, R.id.tv_contract_price)));
        Ui.click(sign, R.id.tv_proof);
        Ui.waitFor("the company discounts", () -> Ui.dialog(ItemSelectDialog.class) != null
                && HouseScreens.texts(decor(Ui.dialog(ItemSelectDialog.class))).contains("Acme Trading Co."));
        ItemSelectDialog companies = Ui.dialog(ItemSelectDialog.class);
        Ui.findText(decor(companies), "Acme Trading Co.").findViewById(R.id.iv_item_check).performClick();
        companies.findViewById(R.id.tv_next).performClick();
        // The company discount's 0.85 gives 2327.50 × 0.85 = 1978.375, shown as 1978.38. The
        // monthly saving is 2500.00 − 1978.38 = 521.62.
        Ui.waitFor("the company discount's rent", () -> "1978.38".equals(text(sign, R.id.tv_contract_price)));
        assertEquals("季付享受9.8折、新春特惠享受9.5折、企客框架合作享受8.5折、2500.00*0.98*0.95*0.85=1978.38元，月租金减免521.62元；",
                text(sign, R.id.tv_promotion_info));
        // None of the three recalculations may have raised a network-error toast.
        assertFalse(ShadowToast.showedToast("网络异常"));
        // The preview, the lease and its first bill (with the 2500.00 deposit) charge the trial rent.
        assertEquals("5935.14", firstPreviewedBill(sign, 4));
        Pick.gallery(sign, sign.findViewById(R.id.tv_add_proof), "proof.jpg"); // the company discount's proof
        // Signing only goes ahead after the proof upload request has been made.
        Ui.waitFor("the proof", () -> server.last("POST", "/contract/file/upload") != null);
        // The first bill after signing adds the 2500.00 deposit to that quarter: 5935.14 + 2500.00
        // = 8435.14.
        Ui.click(signed(sign, "8435.14"), R.id.tv_contract);
        PersonContractDetailActivity lease = Ui.launchNext(PersonContractDetailActivity.class);
        Ui.waitFor("the lease's rent", () -> "1978.38元/月".equals(text(lease, R.id.tv_rent_price)));
    }

    /** Opens 账单预览, which lists that many bills, and answers the first one's amount as shown; closes it again. */
    private static String firstPreviewedBill(HouseSignActivity sign, int bills) {
        Ui.click(sign, R.id.tv_bill);
        Ui.waitFor("the bill preview", () -> Ui.dialog(SignBillPreviewDialog.class) != null);
        androidx.recyclerview.widget.RecyclerView preview = Ui.dialog(SignBillPreviewDialog.class).findViewById(R.id.rv_bill);
        // The preview must list exactly the given number of bills, for example four for a year
        // paid by the quarter.
        assertEquals(bills, preview.getAdapter().getItemCount());
        View first = braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row(preview, 0);
        // The amount is split across a whole-number view and a point view. Joining them gives text
        // like 7350.00.
        String amount = ((android.widget.TextView) first.findViewById(R.id.tv_bill_amount)).getText().toString()
                + ((android.widget.TextView) first.findViewById(R.id.tv_bill_amount_point)).getText();
        // The preview is cancelled so it is not left open over the sign screen for later clicks.
        Ui.dialog(SignBillPreviewDialog.class).cancel();
        return amount;
    }

    /** Signs the lease, waits for its first bill (opened from the success screen) to read that amount; answers the success screen. */
    private static HouseSignSuccessActivity signed(HouseSignActivity sign, String firstBill) {
        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        HouseSignSuccessActivity success = Ui.launchNext(HouseSignSuccessActivity.class);
        // tv_move on the success screen opens the first bill in PersonMoveInCompleteActivity, and
        // tv_pice shows its total.
        Ui.click(success, R.id.tv_move);
        braneto.com.sighome.sigguanjia.person_contract.activity.PersonMoveInCompleteActivity bill =
                Ui.launchNext(braneto.com.sighome.sigguanjia.person_contract.activity.PersonMoveInCompleteActivity.class);
        Ui.waitFor("the first bill", () -> firstBill.contentEquals(((android.widget.TextView) bill.findViewById(R.id.tv_pice)).getText()));
        return success;
    }

    /** The add-co-renter button is on the renter page too: a co-renter may come back before the renter has a phone. */
    @Test
    public void aCoRenterAddedBeforeTheRenterIsSavedIsListed() {
        HouseSignActivity sign = openSign();
        // tv_add is tapped while still on the renter page, before any renter is saved or has a
        // phone.
        Ui.click(sign, R.id.tv_add);
        AttendRenterActivity co = Ui.launchNext(AttendRenterActivity.class);
        fillRenter(co, "Sun Mei", "13912345679", "330106199201011234");
        Ui.click(co, R.id.tv_ok);
        Ui.waitFor("the co-renter saved", co::isFinishing);
        // The co-renter's result is handed back through receiveResult, and the renter list must
        // then show Sun Mei.
        Shadows.shadowOf(sign).receiveResult(co.getIntent(), Shadows.shadowOf(co).getResultCode(), Shadows.shadowOf(co).getResultIntent());
        Ui.idle(50);
        assertTrue(HouseScreens.texts(sign.findViewById(R.id.recycler_renter)).toString().contains("Sun Mei"));
    }

    /** The renter added on the sign screen is a new renter: editing him from his lease leaves Li Lei's reservation alone. */
    @Test
    public void aRenterAddedThenEditedChangesOnlyHimself() {
        HouseSignActivity sign = onLeasePage();
        // The lease is signed straight from the lease page with the pay period left at its
        // default.
        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        Ui.click(Ui.launchNext(HouseSignSuccessActivity.class), R.id.tv_contract);
        PersonDetailActivity renter = renter(Ui.launchNext(PersonContractDetailActivity.class), "Sun Li");
        Ui.click(renter, R.id.tv_edit);
        PersonAddActivity form = Ui.launchNext(PersonAddActivity.class);
        // The edit form gets 300 ms to load the renter's record before the company is typed.
        Ui.idle(300);
        type(form, R.id.et_company, "Green Leaf Co.");
        Ui.click(form, R.id.tv_ok);
        Ui.waitFor("the edit", form::isFinishing);

        // Reservation 101, whose renter is Li Lei, opens afresh. His record must still show 男, so
        // saving the edited new renter left him unchanged.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PersonContractDetailActivity.class);
        intent.putExtra("contractId", 101);
        PersonDetailActivity liLei = renter(org.robolectric.Robolectric.buildActivity(PersonContractDetailActivity.class, intent).setup().get(), "Li Lei");
        assertEquals("男", ((android.widget.TextView) liLei.findViewById(R.id.tv_renter_sex)).getText().toString());
    }

    /** Opens the first renter of the lease's detail and waits for his record. */
    private static PersonDetailActivity renter(PersonContractDetailActivity lease, String name) {
        androidx.recyclerview.widget.RecyclerView renters = lease.findViewById(R.id.rv_renters);
        // The first renter row is opened. The wait on the name fails if that row is not the
        // expected renter.
        Ui.waitFor("the renters", () -> renters.getAdapter().getItemCount() > 0);
        braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row(renters, 0).performClick();
        PersonDetailActivity renter = Ui.launchNext(PersonDetailActivity.class);
        Ui.waitFor(name, () -> name.contentEquals(((android.widget.TextView) renter.findViewById(R.id.tv_renter_name)).getText()));
        return renter;
    }

    @Test
    public void anAgencyIsAttachedToTheLease() {
        HouseSignActivity sign = onLeasePage();
        Ui.click(sign, R.id.tv_recommend_add);
        ReferrerAddActivity referrer = Ui.launchNext(ReferrerAddActivity.class);
        Ui.click(referrer, R.id.tv_channel);
        // Switching to the agency choice and submitting with no agency picked is refused.
        Ui.click(referrer, R.id.tv_submit);
        assertEquals("请选择中介公司", ShadowToast.getTextOfLatestToast());
        Ui.waitFor("the agencies", () -> HouseScreens.texts(referrer.findViewById(R.id.rv_channel)).contains("链家"));
        HouseScreens.tapRow(referrer.findViewById(R.id.rv_channel), "链家");
        Ui.click(referrer, R.id.tv_submit);
        Shadows.shadowOf(sign).receiveResult(referrer.getIntent(), Shadows.shadowOf(referrer).getResultCode(),
                Shadows.shadowOf(referrer).getResultIntent());
        assertEquals("中介公司\n链家", ((android.widget.TextView) sign.findViewById(R.id.tv_recommender)).getText().toString());

        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        JsonObject body = server.last("POST", "/api/v4/contract/sign").json();
        // The agency's id 42 and name are posted, and no coupon is attached, the key being absent
        // or JSON null.
        assertEquals(42, body.get("agencyId").getAsInt());
        assertEquals("链家", body.get("agencyName").getAsString());
        assertTrue(!body.has("couponId") || body.get("couponId").isJsonNull());
    }

    @Test
    public void anAddressWithoutDistrictOrStreetIsNotReturned() {
        HouseSignActivity sign = openSign();
        Ui.click(sign, R.id.et_home_address);
        AddressEditActivity address = Ui.launchNext(AddressEditActivity.class);
        // Returning is refused three times and the screen stays open: first with no district, then
        // with no street, then with a one-character street that breaks the 2-to-50 length rule.
        Ui.click(address, R.id.tv_cancel);
        assertEquals("家庭地址所在省市区不能为空", ShadowToast.getTextOfLatestToast());
        Ui.click(address, R.id.tv_option);
        Dialog picker = ShadowDialog.getLatestDialog();
        Ui.waitFor("the districts", () -> pickerFilled(picker));
        HouseScreens.tapText(decor(picker), "确定");
        Ui.click(address, R.id.tv_cancel);
        assertEquals("家庭地址不能为空", ShadowToast.getTextOfLatestToast());
        type(address, R.id.et_address, "路");
        Ui.click(address, R.id.tv_cancel);
        assertEquals("地址长度为2到50个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!address.isFinishing());
    }

    @Test
    public void aRenterSignsALeaseForTheVacantRoom() {
        HouseSignActivity sign = openSign();
        fillRenter(sign, "330106199001011234");
        // The picker's first selection gives 浙江省杭州市西湖区, joined with the typed street into one
        // field.
        assertEquals("浙江省杭州市西湖区文三路100号", ((android.widget.TextView) sign.findViewById(R.id.et_home_address)).getText().toString());

        Ui.click(sign, R.id.tv_ok);
        Ui.waitFor("the lease page", () -> sign.findViewById(R.id.scroll_renter).getVisibility() == View.GONE);
        // Saving the renter page posts the new renter, including the province taken from the
        // picker.
        JsonObject renter = server.last("POST", "/api/v4/renter").json();
        assertEquals("Sun Li", renter.get("renterName").getAsString());
        assertEquals("浙江省", renter.get("provinceName").getAsString());
        // Back on the renter page, saving again updates the renter just added rather than adding him twice.
        sign.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        Ui.click(sign, R.id.tv_ok);
        // The second save must be a PUT to /renter/update/, and exactly one POST to /api/v4/renter
        // may exist.
        Ui.waitFor("the update", () -> server.requests().stream().anyMatch(r -> r.method.equals("PUT") && r.path.contains("/renter/update/")));
        assertEquals(1, server.requests().stream().filter(r -> r.method.equals("POST") && r.path.endsWith("/api/v4/renter")).count());

        chooseLease(sign);
        Ui.click(sign, R.id.tv_season_pay);
        // Four quarterly bills make up the year, and the first is 2500.00 × 0.98 × 3 = 7350.00.
        assertEquals("7350.00", firstPreviewedBill(sign, 4)); // a year paid by the quarter, at 季付's 0.98

        // The first bill is the first quarter the preview showed, and the deposit.
        HouseSignSuccessActivity success = signed(sign, "9850.00");
        JsonObject body = server.last("POST", "/api/v4/contract/sign").json();
        assertEquals(1001, body.get("apartId").getAsInt());
        // principalId 22 is Zhao Lei, chosen by chooseLease, and is sent as a string.
        assertEquals("22", body.get("principalId").getAsString());
        assertEquals(2500.0, body.get("depositFee").getAsDouble(), 0);
        assertEquals("13912345678", body.getAsJsonArray("renters").get(0).getAsJsonObject().get("renterPhone").getAsString());
        // The new contract id 3100 from the server and the room id 1001 both reach the success
        // screen through its intent.
        assertEquals(3100, success.getIntent().getIntExtra("contractId", 0));
        assertEquals(1001, success.getIntent().getIntExtra("apartId", 0));
        // The lease opens from the success screen with its renter and terms.
        Ui.click(success, R.id.tv_contract);
        braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity lease =
                Ui.launchNext(braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity.class);
        Ui.waitFor("the lease", () -> "Sun Li | 13912345678".contentEquals(((android.widget.TextView) lease.findViewById(R.id.tv_renter_info)).getText()));
        assertEquals("季付", ((android.widget.TextView) lease.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("签约未入住", ((android.widget.TextView) lease.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aCoRenterIsAddedToTheLease() {
        HouseSignActivity sign = openSign();
        fillRenter(sign, "330106199001011234");
        Ui.click(sign, R.id.tv_ok);
        Ui.waitFor("the lease page", () -> sign.findViewById(R.id.scroll_renter).getVisibility() == View.GONE);
        Ui.click(sign, R.id.tv_add);
        AttendRenterActivity co = Ui.launchNext(AttendRenterActivity.class);
        // Opened from the lease page, the co-renter screen gets inputType 1 in its intent.
        assertEquals(1, co.getIntent().getIntExtra("inputType", 0));
        fillRenter(co, "Sun Mei", "13912345679", "330106199201011234");
        Ui.click(co, R.id.tv_ok);
        Ui.waitFor("the co-renter saved", () -> co.isFinishing());
        assertEquals("Sun Mei", server.last("POST", "/api/v4/renter").json().get("renterName").getAsString());
        Shadows.shadowOf(sign).receiveResult(co.getIntent(), Shadows.shadowOf(co).getResultCode(), Shadows.shadowOf(co).getResultIntent());
        Ui.idle(50);
        assertTrue(HouseScreens.texts(sign.findViewById(R.id.recycler_renter)).toString().contains("Sun Mei"));

        chooseLease(sign);
        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        com.google.gson.JsonArray renters = server.last("POST", "/api/v4/contract/sign").json().getAsJsonArray("renters");
        // The co-renter comes first in the renters array and the main renter second.
        assertEquals(2, renters.size());
        assertEquals("Sun Mei", renters.get(0).getAsJsonObject().get("renterName").getAsString());
        assertEquals("Sun Li", renters.get(1).getAsJsonObject().get("renterName").getAsString());
    }

    @Test
    public void aReservationIsSignedFromItsDetailScreen() {
        // This test opens reservation 101's detail directly, without the house tab, so it logs in
        // itself.
        login();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity.class);
        intent.putExtra("contractId", 101);
        android.app.Activity detail = org.robolectric.Robolectric.buildActivity(
                braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity.class, intent).setup().get();
        Ui.idle(300);
        Ui.click(detail, R.id.tv_action_sign);
        HouseSignActivity sign = Ui.launchNext(HouseSignActivity.class);
        Ui.waitFor("the deposit of the rent product", () -> ((EditText) sign.findViewById(R.id.ed_deposit)).length() > 0);
        // The sign screen comes prefilled with the reservation's renter. Their name and phone are
        // reused, while the ID type, number and address are filled again.
        String phone = ((EditText) sign.findViewById(R.id.et_person_phone)).getText().toString();
        assertEquals(11, phone.length());
        String name = ((EditText) sign.findViewById(R.id.et_person_name)).getText().toString();
        fillRenter(sign, name, phone, "330106199001011234");
        Ui.click(sign, R.id.tv_ok);
        Ui.waitFor("the lease page", () -> sign.findViewById(R.id.scroll_renter).getVisibility() == View.GONE);
        chooseLease(sign);
        Ui.click(sign, R.id.tv_next);
        Ui.waitFor("the success screen", () -> Ui.started(HouseSignSuccessActivity.class));
        // Signing a reservation posts to /contract/reserve/101/sign and not to /contract/sign, and
        // the success screen keeps contract id 101.
        JsonObject body = server.last("POST", "/api/v4/contract/reserve/101/sign").json();
        assertEquals(phone, body.getAsJsonArray("renters").get(0).getAsJsonObject().get("renterPhone").getAsString());
        HouseSignSuccessActivity success = Ui.launchNext(HouseSignSuccessActivity.class);
        assertEquals(101, success.getIntent().getIntExtra("contractId", 0));
        // Moving in, after the first bill, reads A栋·103's meter: a board room without meters yet, answered all the same.
        Ui.click(success, R.id.tv_move);
        android.app.Activity bill = Ui.launchNext(braneto.com.sighome.sigguanjia.person_contract.activity.PersonMoveInCompleteActivity.class);
        Ui.waitFor("the pay types", () -> server.last("GET", "/feeBill/payType") != null);
        // Half a second of looper time lets the pay types' answer be drawn before paying.
        Ui.idle(500);
        // payByCard pays the first bill with the given card transaction number, which leads on to
        // the move-in screen.
        braneto.com.sighome.sigguanjia.person_contract.PersonMoveInCompleteActivityTest.payByCard(bill, "TX20300110");
        Ui.waitFor("the move-in screen", () -> Ui.started(braneto.com.sighome.sigguanjia.person_contract.activity.PersonMoveInActivity.class));
        Ui.launchNext(braneto.com.sighome.sigguanjia.person_contract.activity.PersonMoveInActivity.class);
        Ui.waitFor("the meter's reading", () -> server.last("GET", "/device/meter/reading") != null);
        Ui.idle(200);
        // Reservation 101's room is apartId 1103, A栋·103. Its meter reading is requested even
        // though the room has no meters yet.
        assertEquals("1103", server.last("GET", "/device/meter/reading").query.get("apartId"));
        assertFalse(ShadowToast.showedToast("网络异常"));
        // The reservation was the board's A栋·103: the room is signed now.
        assertEquals("签约", HouseScreens.status(openHouseTab().findViewById(R.id.house_recyclerView), "A栋·103"));
    }

    @Test
    public void aRenterWithoutNameOrOnTheBlacklistIsRefused() {
        HouseSignActivity sign = openSign();
        Ui.click(sign, R.id.tv_ok);
        // With nothing filled in, the name is the first thing checked.
        assertEquals("请输入租客姓名", ShadowToast.getTextOfLatestToast());
        // The server's blacklist check answers positive for this renter, so the renter is never
        // posted and the renter page stays shown.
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
        // Without a start date, the start time is reported first. With dates but no principal, the
        // principal is reported, and nothing is posted either way.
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
        // From here /contract/checkAudit answers 400 with 房间已被预定. Choosing Wang Fang as principal
        // lets the flow reach that check, whose message must show and must stop the sign post and
        // the success screen.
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
