package braneto.com.sighome.sigguanjia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.data.activity.SelectShopActivity;
import stubserver.StubServer;

/** The data tab of MainActivity: the summary of the chosen shops and its income, occupancy and renter pages. */
public class DataTabTest extends AppTest {

    private static String text(View v) {
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** The summary cell of the data tab at that position (0 income, 1 occupancy, 2 renters). */
    private static View cell(MainActivity main, int position) {
        // The grid sits inside the loading layout that took its place (and id).
        RecyclerView grid = Ui.find(main.findViewById(R.id.rv_title), RecyclerView.class);
        RecyclerView.ViewHolder h = grid == null ? null : grid.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The shop picker of the data tab (the workbench has a view of the same id). */
    private static void tapShops(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof braneto.com.sighome.sigguanjia.data.fragment.DataFragment) {
                f.getView().findViewById(R.id.tv_shop).performClick();
            }
        }
        Ui.idle(50);
    }

    private MainActivity openData() {
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_data);
        Ui.waitFor("the summary", () -> cell(main, 2) != null && "142".equals(text(cell(main, 2).findViewById(R.id.tv_num))));
        return main;
    }

    @Test
    public void showsTheSummaryAndTheIncomeOfTheLatestDay() {
        MainActivity main = openData();
        assertEquals("总收入(万元)", text(cell(main, 0).findViewById(R.id.tv_title)));
        assertEquals("12.86", text(cell(main, 0).findViewById(R.id.tv_num)));
        assertEquals("86.5%", text(cell(main, 1).findViewById(R.id.tv_num)));
        Ui.waitFor("the income", () -> Ui.findText(main.getWindow().getDecorView(), "05-21收入(元)") != null);
        Ui.waitFor("the shop ranking", () -> server.last("GET", "/income/villageRanking") != null);
        assertEquals("2024-05-21 00:00:00", server.last("GET", "/income/villageRanking").query.get("startTime"));
        Ui.waitFor("the ranked shops", () -> Ui.findText(main.getWindow().getDecorView(), "Riverside Apartments") != null);
    }

    @Test
    public void choosingOneShopReloadsTheSummaryForIt() {
        MainActivity main = openData();
        tapShops(main);
        SelectShopActivity shops = Ui.launchNext(SelectShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.rv_shop);
        Ui.waitFor("the shops", () -> list.findViewHolderForAdapterPosition(1) != null);
        // Hillside Court (id 2) is unticked; Riverside Apartments (id 1) stays.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_status).performClick();
        Ui.click(shops, R.id.tv_commit);
        ShadowActivity s = Shadows.shadowOf(shops);
        assertEquals(2, s.getResultCode());
        Shadows.shadowOf(main).receiveResult(shops.getIntent(), s.getResultCode(), s.getResultIntent());
        Ui.waitFor("the summary of shop 1", () -> server.requests().stream().filter(r -> r.path.endsWith("/analysis/summary")).count() == 2);
        StubServer.Recorded summary = server.last("GET", "/analysis/summary");
        assertEquals("1", summary.query.get("villageIds"));
    }

    @Test
    public void noShopChosenIsRefused() {
        MainActivity main = openData();
        tapShops(main);
        SelectShopActivity shops = Ui.launchNext(SelectShopActivity.class);
        Ui.click(shops, R.id.iv_all);
        Ui.click(shops, R.id.tv_commit);
        assertEquals("请选择门店！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(shops).getResultCode());
    }

    @Test
    public void showsTheOccupancyByMonthAndTheShopRanking() {
        MainActivity main = openData();
        cell(main, 1).findViewById(R.id.ll_item_summary).performClick();
        Ui.waitFor("the occupancy", () -> main.findViewById(R.id.tv_to_rent) != null && "22".equals(text(main.findViewById(R.id.tv_to_rent))));
        assertEquals("142", text(main.findViewById(R.id.tv_rental)));
        assertEquals(View.GONE, ((View) main.findViewById(R.id.tv_to_rent).getParent()).findViewById(R.id.empty_view).getVisibility());
        Ui.waitFor("the shop ranking", () -> server.last("GET", "/occupancy/villageRanking") != null);
        Ui.waitFor("the ranked shops", () -> Ui.findText(main.findViewById(R.id.rv_ranking), "Hillside Court") != null);
    }

    @Test
    public void showsTheRenterAnalysis() {
        MainActivity main = openData();
        cell(main, 2).findViewById(R.id.ll_item_summary).performClick();
        Ui.waitFor("the renters", () -> main.findViewById(R.id.tv_renter_total) != null && "168".equals(text(main.findViewById(R.id.tv_renter_total))));
        assertEquals("142", text(main.findViewById(R.id.tv_renter_living)));
        assertNotNull(Ui.findText(main.getWindow().getDecorView(), "58.00%"));
    }

    @Test
    public void aServerErrorOfTheSummaryIsShown() {
        server.on("GET /bapp/api/v4/analysis/summary", (req, vars) -> StubServer.error(400, "统计服务暂不可用"));
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_data);
        Ui.waitFor("the server's message", () -> ShadowToast.showedToast("统计服务暂不可用"));
    }
}
