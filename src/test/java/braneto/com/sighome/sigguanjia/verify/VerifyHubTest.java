package braneto.com.sighome.sigguanjia.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.verify.activity.ActiVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CommonVerifyActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CompanyRefundApplyActivity;
import braneto.com.sighome.sigguanjia.verify.activity.VerifyActivity;

/** The approval hub: module grid with pending counts, review and apply mode, the lists of one module. */
public class VerifyHubTest extends AppTest {

    /** Logs in and opens the hub the way the workbench does (ActivityUtils.startActivity(VerifyActivity.class)). */
    static VerifyActivity openHub(AppTest test) {
        VerifyActivity hub = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        // The hub writes the counts into its cells by their position in the full list of modules.
        RecyclerView grid = hub.findViewById(R.id.rv_verify);
        Ui.waitFor("the pending counts", () -> {
            View act = Ui.findText(grid, "活动审核");
            // The counts arrive asynchronously after setup, so the hub is returned only once the
            // activity cell shows the stubbed pending count of 1; getText is a CharSequence, hence
            // contentEquals.
            return act != null && "1".contentEquals(((TextView) act.findViewById(R.id.tv_hint_count)).getText());
        });
        return hub;
    }

    /** Opens the module's cell of the hub and returns its list screen. */
    public static CommonVerifyActivity openModule(VerifyActivity hub, String cell) {
        RecyclerView grid = hub.findViewById(R.id.rv_verify);
        Ui.waitFor("the cell " + cell, () -> {
            // Cells below the screen are laid out once scrolled to.
            for (int i = 0; i < grid.getAdapter().getItemCount() && Ui.findText(grid, cell) == null; i++) {
                grid.scrollToPosition(i);
                Ui.idle(20);
            }
            return Ui.findText(grid, cell) != null;
        });
        View item = Ui.findText(grid, cell);
        // Climbs from the label to the grid's direct child, the item root, and clicks that rather
        // than the text inside it.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        return Ui.launchNext(CommonVerifyActivity.class);
    }

    /** The text view showing exactly that text under the root, or null. */
    static TextView textView(View root, String text) {
        // Depth-first in child order, so the first matching view wins; contentEquals also matches
        // styled text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView v = textView(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void scrollDown(View root) {
        // Scrolls every rv_common under the root by 300 px, which covers each pager page that
        // holds one.
        if (root.getId() == R.id.rv_common) {
            ((RecyclerView) root).scrollBy(0, 300);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                scrollDown(((android.view.ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Waits for a row showing that text in the audit list of the current tab and taps it. */
    public static void tapRow(CommonVerifyActivity list, String text) {
        Ui.waitFor("a row with " + text, () -> {
            // Rows below the list's end are laid out once scrolled to.
            boolean shown = textView(list.findViewById(R.id.vp_verify), text) != null;
            // Scrolls only on a miss; the next poll checks again, so a row found on the first poll
            // is tapped without scrolling.
            if (!shown) {
                scrollDown(list.findViewById(R.id.vp_verify));
            }
            return shown;
        });
        View row = textView(list.findViewById(R.id.vp_verify), text);
        // Climbs to the row root, the direct child of rv_common.
        while (((View) row.getParent()).getId() != R.id.rv_common) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void hubShowsPendingCountsAndOpensTheReviewList() {
        login();
        VerifyActivity hub = openHub(this);
        View act = Ui.findText(hub.findViewById(R.id.rv_verify), "活动审核");
        assertNotNull(act);
        TextView count = ((View) act.getParent()).findViewById(R.id.tv_hint_count);
        assertEquals("1", count.getText().toString());

        CommonVerifyActivity list = openModule(hub, "活动审核");
        assertNotNull(Ui.findText(list.getWindow().getDecorView(), "活动审核"));
        tapRow(list, "满减活动");
        // Checked after tapRow, so the list request has already been sent.
        assertEquals("4", server.last("GET", "/api/v4/audit").query.get("moduleType"));
        TabLayout tabs = list.findViewById(R.id.tab_verify);
        // The first tab title carries the pending total from the list response.
        Ui.waitFor("tab totals", () -> "待审核(1)".contentEquals(tabs.getTabAt(0).getText()));
        assertTrue(Ui.started(ActiVerifyDetailActivity.class));
    }

    @Test
    public void applyModeListsOwnApplications() {
        login();
        VerifyActivity hub = openHub(this);
        // Switching to apply mode before opening the module sends its list requests to
        // /audit/apply.
        Ui.click(hub, R.id.rl_ask_verify);
        CommonVerifyActivity list = openModule(hub, "退款申请");
        ((androidx.viewpager2.widget.ViewPager2) list.findViewById(R.id.vp_verify)).setCurrentItem(1, false);
        tapRow(list, "Zhou Min"); // the user's own refund; the two others under review are Li Na's
        assertNull(textView(list.findViewById(R.id.vp_verify), "Chen Jie"));
        assertNull(textView(list.findViewById(R.id.vp_verify), "Sunrise Tech Co."));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/audit/apply")
                && "0".equals(r.query.get("status")) && "7".equals(r.query.get("moduleType"))));
        assertTrue(Ui.started(CompanyRefundApplyActivity.class));
    }

    @Test
    public void aFailingListShowsTheServersMessage() {
        login();
        // Registered before the hub opens, so the module's first list request already fails.
        server.on("GET /bapp/api/v4/audit", (req, vars) -> stubserver.StubServer.error(400, "无审核权限"));
        VerifyActivity hub = openHub(this);
        CommonVerifyActivity list = openModule(hub, "活动审核");
        // The toast appears only after the failed request returns.
        Ui.waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("无审核权限"));
        assertNull(Ui.findText(list.getWindow().getDecorView(), "满减活动"));
    }
}
