/*
 * Drives the referrer screen reached from a signed lease's detail. open logs in, builds the detail
 * for contract 104, clicks its add-referrer button and takes the started screen. Each test then
 * fills one of the screen's two forms, a referral coupon or an agency, and submits it. It then
 * reads back the JSON body the stub server recorded for that request. The class-wide qualifier
 * gives a tall screen, so rows and buttons lower on the form are laid out and can be clicked.
 */
package braneto.com.sighome.sigguanjia.person_contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.Pick;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.house.HouseScreens;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.ReferrerAddActivity;

/** A referrer coupon or an agency recorded for a signed lease from its detail screen (推荐渠道). */
@Config(qualifiers = "w400dp-h2000dp")
public class ReferrerAddActivityTest extends AppTest {

    /**
     * Returns only after the coupon list shows the 200-off referral coupon, so callers can tap
     * that row at once. The first wait checks that both the content and the add button are
     * visible, so the click never lands on a hidden button.
     */
    private ReferrerAddActivity open() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonContractDetailActivity.class);
        // The detail reads the contract under the key contractId, the same key ContractTest.hub
        // passes; 104 is the lease whose renter and start date the coupon body is checked against.
        intent.putExtra("contractId", 104);
        PersonContractDetailActivity detail = Robolectric.buildActivity(PersonContractDetailActivity.class, intent).setup().get();
        Ui.waitFor("the lease", () -> detail.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.tv_add_referrer).getVisibility() == View.VISIBLE);
        Ui.click(detail, R.id.tv_add_referrer);
        // The click only starts the referrer screen; Ui.launchNext builds and returns that started
        // activity so the test can drive it.
        ReferrerAddActivity referrer = Ui.launchNext(ReferrerAddActivity.class);
        Ui.waitFor("the referral coupons", () -> HouseScreens.texts(referrer.findViewById(R.id.rv_referrer)).contains("推荐有礼·立减200"));
        return referrer;
    }

    @Test
    public void aReferrerCouponIsGrantedForTheLease() {
        ReferrerAddActivity referrer = open();
        HouseScreens.tapRow(referrer.findViewById(R.id.rv_referrer), "推荐有礼·立减200");
        ((EditText) referrer.findViewById(R.id.et_person_phone)).setText("13911112222");
        // The main looper is advanced 600 ms before the next wait, so work the screen posts with a
        // delay after the phone is typed can run; that wait expects the referrer's name to follow
        // from the typed number.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Ui.waitFor("the referrer", () -> "Chen Jing".contentEquals(((TextView) referrer.findViewById(R.id.tv_person_name)).getText()));
        Ui.click(referrer, R.id.tv_submit);
        // The first submit has neither description nor attachment, so it is refused with a toast,
        // and the null check proves no allocate request reached the server.
        assertEquals("描述和附件必须填一项", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/api/v4/coupon/allocate"));

        ((EditText) referrer.findViewById(R.id.et_content)).setText("老租客介绍");
        Ui.click(referrer, R.id.tv_submit);
        Ui.waitFor("the grant", () -> "发放成功".equals(ShadowToast.getTextOfLatestToast()));
        // server.last returns the latest recorded POST to that path, here the one made by the
        // second submit.
        JsonObject body = server.last("POST", "/api/v4/coupon/allocate").json();
        assertEquals(201, body.get("couponId").getAsInt());
        assertEquals(4, body.get("allocateType").getAsInt());
        assertEquals(104, body.get("contractId").getAsInt());
        assertEquals("Chen Jing", body.get("referredName").getAsString());
        // referredPhone is the lease renter's phone as the detail shows it, while renterPhones
        // holds the number typed into the form.
        assertEquals("13900000104", body.get("referredPhone").getAsString());
        assertEquals("13911112222", body.getAsJsonArray("renterPhones").get(0).getAsString());
        assertEquals("2026-12-01", body.get("contractStartTime").getAsString());
        assertEquals("老租客介绍", body.getAsJsonObject("desc").get("description").getAsString());
        // Result code 1 is what the screen finishes with after a successful grant.
        assertEquals(1, Shadows.shadowOf(referrer).getResultCode());
    }

    @Test
    public void anAgencyWithAPhotoIsRecordedForTheLease() throws Exception {
        ReferrerAddActivity referrer = open();
        Ui.click(referrer, R.id.tv_channel);
        Ui.waitFor("the agencies", () -> HouseScreens.texts(referrer.findViewById(R.id.rv_channel)).contains("链家"));
        HouseScreens.tapRow(referrer.findViewById(R.id.rv_channel), "链家");
        // Pick.gallery supplies agency.jpg as if chosen from the gallery through the add-file
        // button; the wait then needs exactly one row in the file list before submitting.
        Pick.gallery(referrer, referrer.findViewById(R.id.tv_add_file), "agency.jpg");
        Ui.waitFor("the photo", () -> ((androidx.recyclerview.widget.RecyclerView) referrer.findViewById(R.id.rv_files)).getAdapter().getItemCount() == 1);
        Ui.click(referrer, R.id.tv_submit);
        Ui.waitFor("the agency", () -> "中介公司审核已提交，请耐心等待审核结果".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject body = server.last("PUT", "/api/v4/contract/agency").json();
        assertEquals(104, body.get("id").getAsInt());
        // agencyId 42 and the name come from the agency row tapped on the channel list.
        assertEquals(42, body.get("agencyId").getAsInt());
        assertEquals("链家", body.get("agencyName").getAsString());
        assertEquals(1, body.getAsJsonArray("agencyFiles").size());
        // Only the prefix of filePath is checked: the path is the one the upload returned, which
        // the screen puts into agencyFiles.
        assertTrue(body.getAsJsonArray("agencyFiles").get(0).getAsJsonObject().get("filePath").getAsString().startsWith("/files/repair/"));
    }
}
