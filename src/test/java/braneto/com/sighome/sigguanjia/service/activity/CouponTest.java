/*
 * Exercises coupon management: the listed, unlisted and granted tabs of CouponManageActivity, the
 * create form, the grant screen for phones and for a group with a file, the detail screens, and
 * permission and validation refusals. openCoupons opens the main screen, then starts the manager
 * with seven permission flags and waits for the listed coupon 满1000减100, which most steps use as
 * their anchor row. The pager is a ViewPager2, so currentList and currentPage reach the shown page
 * through the view holder of its inner RecyclerView. Results are seen by waiting on requests the
 * test server records and on rows appearing or vanishing.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.dialog.CouponFullReductionSettingDialog;
import braneto.com.sighome.sigguanjia.dialog.CouponGrantChooseDialog;
import braneto.com.sighome.sigguanjia.dialog.TipsCurrentDialog;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import stubserver.StubServer;

/**
 * Coupons, begun where the program begins them: after login, with the intent of the workbench cell 优惠券
 * (ServiceMainFragment starts CouponManageActivity with the seven coupon button permissions as "managePrivacy"; the
 * workbench creates that cell hidden, so the test starts the cell's intent itself).
 */
@Config(qualifiers = "w400dp-h2000dp")
public class CouponTest extends AppTest {
    /**
     * One flag per coupon button: all true allows every action, while the permission test passes
     * all false.
     */
    private static final Boolean[] ALL = {true, true, true, true, true, true, true};

    private CouponManageActivity openCoupons(Boolean[] privacy) {
        // The main screen is opened first so login and its state exist before the coupon screen
        // starts, as it would from the workbench cell.
        openMain();
        Intent cell = new Intent(RuntimeEnvironment.getApplication(), CouponManageActivity.class);
        cell.putExtra("managePrivacy", privacy);
        CouponManageActivity a = Robolectric.buildActivity(CouponManageActivity.class, cell).setup().get();
        // Waiting on the 满1000减100 row means the first coupon request has answered.
        Ui.waitFor("the listed coupons", () -> find(a, "使用条件：满1000减100") != null);
        return a;
    }

    private static View find(Activity a, String text) {
        return Ui.findText(a.getWindow().getDecorView(), text);
    }

    private static void tab(CouponManageActivity a, int position, String rowText) {
        // The page switches without smooth scrolling; the wait polls until the new page is bound
        // and its list shows rowText, because each page loads its own data.
        a.viewpager.setCurrentItem(position, false);
        Ui.waitFor("tab " + position, () -> {
            RecyclerView rv = currentList(a);
            return rv != null && Ui.findText(rv, rowText) != null;
        });
    }

    /** The list of the page shown in the pager. */
    private static RecyclerView currentList(CouponManageActivity a) {
        // A ViewPager2 keeps its pages in an inner RecyclerView at child 0, and the shown page is
        // the view holder at the current item.
        RecyclerView pages = (RecyclerView) a.viewpager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(a.viewpager.getCurrentItem());
        // A page not yet bound has no view holder, so null is returned and callers keep waiting.
        if (page == null) {
            return null;
        }
        // Pages hold their list as either recycler or rv_coupon_grant, and recycler is tried
        // first.
        View list = page.itemView.findViewById(R.id.recycler);
        if (list == null) {
            list = page.itemView.findViewById(R.id.rv_coupon_grant);
        }
        return (RecyclerView) list;
    }

    /** The view of the page shown in the pager. */
    private static View currentPage(CouponManageActivity a) {
        RecyclerView pages = (RecyclerView) a.viewpager.getChildAt(0);
        // Callers must use this only once the page is bound, as a missing view holder is not
        // checked here.
        return pages.findViewHolderForAdapterPosition(a.viewpager.getCurrentItem()).itemView;
    }

    private static View rowOf(CouponManageActivity a, String text) {
        // The short idle lets pending list updates land before the search; null means no row shows
        // the text, which the vanish waits rely on.
        Ui.idle(50);
        return Ui.findText(currentList(a), text);
    }

    /** Pulls the page shown down to reload it. */
    private static void pull(CouponManageActivity a) {
        PullToRefreshLayout refresh = Ui.find(currentPage(a), PullToRefreshLayout.class);
        // autoRefresh starts the pull-to-refresh reload without a touch gesture.
        refresh.autoRefresh();
    }

    private static Dialog latestDialog(Class<?> cls) {
        // Waits until the newest dialog is of the given class and showing, so an older dialog
        // still on record is not returned.
        Ui.waitFor(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static View in(Dialog d, String text) {
        return Ui.findText(d.getWindow().getDecorView(), text);
    }

    private static void confirmTips() {
        // Shelf, delete and recycle actions all ask through TipsCurrentDialog, and 确定 confirms it.
        in(latestDialog(TipsCurrentDialog.class), "确定").performClick();
    }

    private static void pickToday(View root) {
        Ui.idle(50);
        // The picker opened by the last click lives in the activity's own view tree, and btnSubmit
        // accepts its preset date unchanged.
        View ok = root.findViewById(R.id.btnSubmit);
        assertNotNull("the date picker", ok);
        ok.performClick();
        Ui.idle(50);
    }

    /** Picks an item of the create form's bottom list (one dialog, refilled for each field). */
    private static void choose(CreateCouponActivity a, int id, String item) {
        Ui.click(a, id);
        // The form keeps one bottomSelectDialog that each field refills, so it is read after the
        // click and the item is awaited before tapping.
        Dialog d = a.bottomSelectDialog;
        Ui.waitFor("the list", () -> d != null && d.isShowing());
        Ui.waitFor(item, () -> in(d, item) != null);
        in(d, item).performClick();
        Ui.idle(50);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void managesCouponsFromTheListsAndTheDetail() {
        CouponManageActivity a = openCoupons(ALL);
        // The listed tab requests coupons with enable=1, and the unlisted tab later sends
        // enable=0.
        assertEquals("1", server.last("GET", "/api/v4/coupon").query.get("enable"));

        rowOf(a, "使用条件：满1000减100").performClick();
        CouponUnGrantDetailActivity d = Ui.launchNext(CouponUnGrantDetailActivity.class);
        Ui.waitFor("the coupon", () -> "满1000减100".equals(d.tvCouponName.getText().toString()));
        assertEquals("定向优惠券", d.tvType.getText().toString());
        assertEquals("30天", d.tvDuration.getText().toString());
        assertEquals("下架", d.tvButtonLeft.getText().toString());
        // Off the shelf from the detail: confirm, PUT disable for 101, the detail closes, and the
        // listed tab drops the row.
        Ui.click(d, R.id.tv_button_left);
        confirmTips();
        Ui.waitFor("the coupon taken off the shelf", () -> server.last("PUT", "/coupon/101/disable") != null);
        Ui.waitFor("the detail closing", d::isFinishing);
        Ui.waitFor("the listed tab without it", () -> rowOf(a, "使用条件：满1000减100") == null);

        // The unlisted tab is recognised by 满1000减100, just taken off the shelf.
        tab(a, 1, "使用条件：满1000减100");
        assertEquals("0", server.last("GET", "/api/v4/coupon").query.get("enable"));
        // On an unlisted row tv_grant puts the coupon on the shelf (PUT enable for 102) instead of
        // granting it.
        rowOf(a, "使用条件：无门槛优惠50").findViewById(R.id.tv_grant).performClick();
        confirmTips();
        Ui.waitFor("the coupon put on the shelf", () -> server.last("PUT", "/coupon/102/enable") != null);
        Ui.waitFor("its toast", () -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor("the unlisted tab without it", () -> rowOf(a, "使用条件：无门槛优惠50") == null);
        // On an unlisted row tv_off_shelf deletes the coupon with DELETE for 101.
        rowOf(a, "使用条件：满1000减100").findViewById(R.id.tv_off_shelf).performClick();
        confirmTips();
        Ui.waitFor("the coupon deleted", () -> server.last("DELETE", "/coupon/101") != null);
        Ui.waitFor("the unlisted tab empty", () -> rowOf(a, "使用条件：满1000减100") == null);

        a.viewpager.setCurrentItem(0, false);
        Ui.waitFor("the listed tab", () -> currentList(a) != null);
        // Back on the listed tab, a pull reload must show 102, which was enabled above.
        pull(a);
        Ui.waitFor("the listed coupon", () -> rowOf(a, "使用条件：无门槛优惠50") != null);
    }

    @Test
    public void createsAFullReductionCoupon() {
        CouponManageActivity a = openCoupons(ALL);
        // tv_create on the shown page opens the form, whose fee options load from /coupon/fee
        // first.
        currentPage(a).findViewById(R.id.tv_create).performClick();
        CreateCouponActivity c = Ui.launchNext(CreateCouponActivity.class);
        Ui.waitFor("the fee options", () -> server.last("GET", "/coupon/fee") != null);
        Ui.idle(100);

        Ui.click(c, R.id.tv_grant_start);
        pickToday(c.getWindow().getDecorView());
        Ui.click(c, R.id.tv_grant_end);
        pickToday(c.getWindow().getDecorView());
        choose(c, R.id.tv_grant_method, "定向优惠券");
        Ui.click(c, R.id.tv_deduction_type);
        Dialog fee = latestDialog(BottomChoseFeeOptionDialog.class);
        // Confirming the fee dialog untouched keeps its first option, shown as Rent and sent as
        // feeType 11 with parentType 1.
        fee.findViewById(R.id.tv_confirm).performClick();
        Ui.idle(50);
        assertEquals("Rent", c.tvDeductionType.getText().toString());
        choose(c, R.id.tv_coupon_type, "满减");
        Ui.click(c, R.id.tv_use_conditions);
        Dialog full = latestDialog(CouponFullReductionSettingDialog.class);
        ((EditText) full.findViewById(R.id.ed_min_cost)).setText("2000");
        ((EditText) full.findViewById(R.id.ed_cou_value)).setText("2200");
        // A reduction of 2200 above the 2000 threshold is refused with a toast and the dialog
        // stays; 150 then passes and fills the condition as 满2000减150.
        full.findViewById(R.id.tv_right).performClick();
        assertEquals("减免金额不能大于满金额", ShadowToast.getTextOfLatestToast());
        ((EditText) full.findViewById(R.id.ed_cou_value)).setText("150");
        full.findViewById(R.id.tv_right).performClick();
        assertEquals("满2000减150", c.tvUseConditions.getText().toString());
        choose(c, R.id.tv_lifespan_type, "发放日起计");
        type(c, R.id.ed_lifespan_num, "30");
        choose(c, R.id.tv_multiple, "否");
        choose(c, R.id.tv_enable, "是");
        type(c, R.id.ed_description, "For the new year");
        Ui.click(c, R.id.tv_create);

        Ui.waitFor("the new coupon", () -> server.last("POST", "/api/v4/coupon") != null);
        JsonObject body = server.last("POST", "/api/v4/coupon").json();
        // couponType, valueType, validityType and enable are the coded values of the list items
        // picked above, and couponName is built from the condition.
        assertEquals(1, body.get("couponType").getAsInt());
        assertEquals(0, body.get("valueType").getAsInt());
        assertEquals(2000, body.get("minCost").getAsInt());
        assertEquals(150, body.get("couponValue").getAsInt());
        assertEquals("满2000减150", body.get("couponName").getAsString());
        assertEquals(11, body.get("feeType").getAsInt());
        assertEquals(1, body.get("parentType").getAsInt());
        assertEquals(0, body.get("validityType").getAsInt());
        assertEquals(30, body.get("duration").getAsInt());
        assertEquals(1, body.get("enable").getAsInt());
        assertEquals("For the new year", body.get("description").getAsString());
        // Both dates came from pickers accepted unchanged, so the start and end times match.
        assertEquals(body.get("startTime").getAsString(), body.get("endTime").getAsString());
        Ui.waitFor("its toast", () -> "优惠券创建成功".equals(ShadowToast.getTextOfLatestToast()));

        // The manager reloads after creation, so the new coupon shows in the listed tab of the
        // screen opened earlier.
        Ui.waitFor("the new coupon listed", () -> rowOf(a, "使用条件：满2000减150") != null);
        rowOf(a, "使用条件：满2000减150").performClick();
        CouponUnGrantDetailActivity d = Ui.launchNext(CouponUnGrantDetailActivity.class);
        Ui.waitFor("its detail", () -> "满2000减150".equals(d.tvCouponName.getText().toString()));
        assertEquals("30天", d.tvDuration.getText().toString());
        assertNotNull(Ui.findText(d.tvDescription, "For the new year"));
    }

    @Test
    public void grantsACouponToPhonesAndToAGroupWithAFile() throws Exception {
        CouponManageActivity a = openCoupons(ALL);
        rowOf(a, "使用条件：满1000减100").findViewById(R.id.tv_grant).performClick();
        CouponGrantActivity g = Ui.launchNext(CouponGrantActivity.class);
        // The visible tab layout is the wait, and bSystemConfig must have been requested by then.
        Ui.waitFor("the coupon switch", () -> g.tabLayout.getVisibility() == View.VISIBLE);
        assertNotNull(server.last("GET", "/login/bSystemConfig"));

        // A look at the group tab and back leaves the grant to the phones typed.
        g.tabLayout.getTabAt(1).select();
        g.tabLayout.getTabAt(0).select();
        Ui.idle(50);
        ((EditText) Ui.find(g.recyclerPhone, EditText.class)).setText("13911112222");
        Ui.click(g, R.id.tv_add_renter);
        Ui.idle(50);
        // The phone list starts with one row, and tv_add_renter adds a second, reached as child 1
        // of the list.
        EditText second = (EditText) ((RecyclerView) g.recyclerPhone).getChildAt(1).findViewById(R.id.ed_phone);
        second.setText("13900000022");
        type(g, R.id.ed_description, "Loyal renters");
        Ui.click(g, R.id.tv_right);
        Ui.waitFor("the grant", () -> server.last("POST", "/coupon/allocate") != null);
        JsonObject body = server.last("POST", "/coupon/allocate").json();
        assertEquals(101, body.get("couponId").getAsInt());
        // Phones go as a JSON array in the order typed, and a phone grant sends no groupTypes.
        assertEquals("[\"13911112222\",\"13900000022\"]", body.get("renterPhones").toString());
        assertFalse(body.has("groupTypes"));
        // The description travels inside a desc object, beside any files.
        assertEquals("Loyal renters", body.getAsJsonObject("desc").get("description").getAsString());
        Ui.waitFor("its toast", () -> "发放成功".equals(ShadowToast.getTextOfLatestToast()));

        rowOf(a, "使用条件：满1000减100").findViewById(R.id.tv_grant).performClick();
        CouponGrantActivity group = Ui.launchNext(CouponGrantActivity.class);
        Ui.waitFor("the coupon switch", () -> group.tabLayout.getVisibility() == View.VISIBLE);
        group.tabLayout.getTabAt(1).select();
        Ui.idle(50);
        // On the group tab the add-renter row is hidden.
        assertEquals(View.GONE, group.relAddRenter.getVisibility());
        // With the permissions granted, tv_file_add goes straight on to start the picker for a
        // result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(group, R.id.tv_file_add);
        // The gallery's intent is answered with a three-byte temp file wrapped by
        // PictureSelector.putIntentResult, the form in which that library returns picked media.
        Intent gallery = Shadows.shadowOf(group).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("voucher", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        Shadows.shadowOf(group).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // The picked file is uploaded, and its name then shows in the file list.
        Ui.waitFor("the upload", () -> server.last("POST", "/contract/file/upload") != null);
        Ui.waitFor("the file row", () -> Ui.findText(group.recyclerFiles, photo.getName()) != null);
        Ui.click(group, R.id.tv_right);
        // The second allocate is told apart from the first by its groupTypes; it must carry group
        // 1, no phones, and the uploaded path in desc.fileList.
        Ui.waitFor("the group grant", () -> server.last("POST", "/coupon/allocate").json().has("groupTypes"));
        JsonObject grant = server.last("POST", "/coupon/allocate").json();
        assertEquals("[\"1\"]", grant.get("groupTypes").toString());
        assertFalse(grant.has("renterPhones") && !grant.get("renterPhones").isJsonNull());
        assertTrue(grant.getAsJsonObject("desc").getAsJsonArray("fileList").get(0)
                .getAsJsonObject().get("filePath").getAsString().endsWith(photo.getName()));

        // Two coupons of 101 were out; two phones and the register's one renter make five.
        Ui.waitFor("its toast", () -> "发放成功".equals(ShadowToast.getTextOfLatestToast()) && group.isFinishing());
        rowOf(a, "使用条件：满1000减100").performClick();
        CouponUnGrantDetailActivity d = Ui.launchNext(CouponUnGrantDetailActivity.class);
        // The detail loads its granted count, so the expected 5 is waited for rather than read at
        // once.
        Ui.waitFor("the coupon", () -> "5".equals(d.tvGrantNum.getText().toString()));
        // The granted tab then lists the renter that the group grant reached.
        tab(a, 2, "获券人姓名：Chen Jing");
    }

    @Test
    public void filtersGrantedCouponsAndRecyclesOne() {
        CouponManageActivity a = openCoupons(ALL);
        // The granted tab is recognised by one renter's row, while another row opens a used coupon
        // that has no recycle button.
        tab(a, 2, "获券人姓名：Li Lei");
        rowOf(a, "获券人姓名：Han Meimei").performClick();
        CouponGrantDetailActivity used = Ui.launchNext(CouponGrantDetailActivity.class);
        Ui.waitFor("Han Meimei's coupon", () -> "Han Meimei".equals(used.tvRenterName.getText().toString()));
        assertEquals("已使用", used.tvStatus.getText().toString());
        assertEquals(View.GONE, used.tvButtonLeft.getVisibility());
        // Finishing this detail returns to the manager for the filter.
        used.finish();

        currentPage(a).findViewById(R.id.tv_coupon_grant_filter).performClick();
        Dialog filter = latestDialog(CouponGrantChooseDialog.class);
        // Type, status and commit are clicked in this order, with an idle between so each choice
        // lands before the commit.
        for (int id : new int[]{R.id.tv_type_direct, R.id.tv_status_un_use, R.id.tv_commit}) {
            filter.findViewById(id).performClick();
            Ui.idle(50);
        }
        // The filtered request must send status=0 and couponType=1, after which only the unused
        // coupon remains listed.
        Ui.waitFor("the filtered list", () -> "0".equals(server.last("GET", "/coupon/instance").query.get("status")));
        assertEquals("1", server.last("GET", "/coupon/instance").query.get("couponType"));

        Ui.waitFor("the unused coupons", () -> rowOf(a, "获券人姓名：Li Lei") != null && rowOf(a, "获券人姓名：Han Meimei") == null);
        rowOf(a, "获券人姓名：Li Lei").performClick();
        CouponGrantDetailActivity d = Ui.launchNext(CouponGrantDetailActivity.class);
        Ui.waitFor("the granted coupon", () -> "Li Lei".equals(d.tvRenterName.getText().toString()));
        assertEquals(View.VISIBLE, d.tvButtonLeft.getVisibility());
        Ui.click(d, R.id.tv_button_left);
        confirmTips();
        Ui.waitFor("the recycle", () -> server.last("POST", "/coupon/recycle") != null);
        // Recycling posts the instance id inside an ids array, here 501, and the unused list then
        // empties.
        assertEquals("[501]", server.last("POST", "/coupon/recycle").json().get("ids").toString());
        Ui.waitFor("its toast", () -> "回收成功".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor("no unused coupon left", () -> rowOf(a, "获券人姓名：Li Lei") == null);
    }

    @Test
    public void aConfirmedActionTakesTheCouponItWasAskedForAfterTheListMoved() {
        CouponManageActivity a = openCoupons(ALL);
        // The confirmation is opened for 101 before the data changes: a copy with id 103 is put
        // first, 101 is appended, and the sent event reloads the list under the dialog.
        rowOf(a, "使用条件：满1000减100").findViewById(R.id.tv_off_shelf).performClick();
        Dialog tips = latestDialog(TipsCurrentDialog.class);
        // Meanwhile a coupon listed elsewhere comes first, and a grant's event reloads the list under the dialog.
        JsonArray page = server.spec("GET /bapp/api/v4/coupon").getAsJsonArray("page");
        JsonObject other = page.get(0).getAsJsonObject().deepCopy();
        other.addProperty("id", 103);
        page.add(page.get(0));
        page.set(0, other);
        EventBusUtils.sendEvent(20004, null);
        // Two rows after the reload mean the reordered data is shown, so the row position of 101
        // now belongs to 103.
        Ui.waitFor("the reloaded list", () -> currentList(a).getAdapter().getItemCount() == 2);
        in(tips, "确定").performClick();
        Ui.waitFor("the coupon taken off the shelf", () -> server.last("PUT", "/disable") != null);
        // The confirmed action must still go to 101, the coupon it was opened for, and not to
        // whatever now holds its position.
        assertEquals("/bapp/api/v4/coupon/101/disable", server.last("PUT", "/disable").path);
    }

    @Test
    public void theListsComeBackWhenTheSystemRecreatesTheScreen() {
        openMain();
        Intent cell = new Intent(RuntimeEnvironment.getApplication(), CouponManageActivity.class);
        cell.putExtra("managePrivacy", ALL);
        // Keeping the ActivityController lets recreate destroy and rebuild the activity as the
        // system would, and c.get() then returns the new instance.
        ActivityController<CouponManageActivity> c = Robolectric.buildActivity(CouponManageActivity.class, cell).setup();
        Ui.waitFor("the listed coupons", () -> find(c.get(), "使用条件：满1000减100") != null);
        c.recreate();
        Ui.waitFor("the listed coupons again", () -> find(c.get(), "使用条件：满1000减100") != null);
        tab(c.get(), 1, "使用条件：无门槛优惠50");
        tab(c.get(), 2, "获券人姓名：Li Lei");
        // Recreating while the granted tab is shown must restore that page and load its rows
        // again.
        c.recreate();
        Ui.waitFor("the granted coupons again", () -> find(c.get(), "获券人姓名：Li Lei") != null);
    }

    @Test
    public void permissionsRequiredFieldsAndServerErrors() {
        // With every flag false, create shows no_purview and starts nothing, and off-shelf opens
        // no confirmation.
        CouponManageActivity none = openCoupons(new Boolean[]{false, false, false, false, false, false, false});
        currentPage(none).findViewById(R.id.tv_create).performClick();
        assertEquals(none.getString(R.string.no_purview), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rowOf(none, "使用条件：满1000减100").findViewById(R.id.tv_off_shelf).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TipsCurrentDialog);

        CouponManageActivity a = openCoupons(ALL);
        currentPage(a).findViewById(R.id.tv_create).performClick();
        CreateCouponActivity c = Ui.launchNext(CreateCouponActivity.class);
        // Submitting the empty form stops at the first missing field, the grant start date,
        // without posting.
        Ui.click(c, R.id.tv_create);
        assertEquals("请选择发放开始日期", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/api/v4/coupon"));

        rowOf(a, "使用条件：满1000减100").findViewById(R.id.tv_grant).performClick();
        CouponGrantActivity g = Ui.launchNext(CouponGrantActivity.class);
        Ui.idle(50);
        ((EditText) Ui.find(g.recyclerPhone, EditText.class)).setText("1390000");
        Ui.click(g, R.id.tv_right);
        assertEquals("请输入受赠人正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) Ui.find(g.recyclerPhone, EditText.class)).setText("13900000011");
        Ui.click(g, R.id.tv_right);
        assertEquals("描述和附件必须填一项", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/coupon/allocate"));

        // The disable endpoint is made to answer 400, and the toast must show the server's own
        // message.
        server.on("PUT /bapp/api/v4/coupon/{id}/disable", (req, vars) -> StubServer.error(400, "优惠券已过发放期"));
        rowOf(a, "使用条件：满1000减100").findViewById(R.id.tv_off_shelf).performClick();
        confirmTips();
        Ui.waitFor("the server's refusal", () -> "优惠券已过发放期".equals(ShadowToast.getTextOfLatestToast()));
    }
}
