/*
 * Robolectric tests drive the data tab of MainActivity against the stub server's seed. Every test
 * but the last starts through openData, which waits for the renters cell to show the seed's 6, so
 * later checks run on a loaded summary. A shop choice goes through SelectShopActivity. The test
 * builds that picker with Ui.launchNext, commits it, and passes the picker's shadow result back to
 * the main activity by hand. Occupancy and renter pages open by clicking a summary cell, and their
 * views are then looked up in the main activity's window.
 */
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
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import stubserver.StubServer;

/** The data tab of MainActivity: the summary of the chosen shops and its income, occupancy and renter pages. */
public class DataTabTest extends AppTest {

    /**
     * A missing view reads as an empty string, so the polling lambdas passed to Ui.waitFor can run
     * before the cells are bound without throwing.
     */
    private static String text(View v) {
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** The summary cell of the data tab at that position (0 income, 1 occupancy, 2 renters). */
    private static View cell(MainActivity main, int position) {
        // The grid sits inside the loading layout that took its place (and id).
        RecyclerView grid = Ui.find(main.findViewById(R.id.rv_title), RecyclerView.class);
        // The grid may not be found yet, or the position may not be laid out yet; either gives
        // null, which callers treat as "not ready" and poll again.
        RecyclerView.ViewHolder h = grid == null ? null : grid.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The shop picker of the data tab (the workbench has a view of the same id). */
    private static void tapShops(MainActivity main) {
        // The shop label is found inside each DataFragment's own view, because main.findViewById
        // could return the workbench's view with the same id instead.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof braneto.com.sighome.sigguanjia.data.fragment.DataFragment) {
                f.getView().findViewById(R.id.tv_shop).performClick();
            }
        }
        // A short idle after the click, before the caller looks for the picker the click started.
        Ui.idle(50);
    }

    private MainActivity openData() {
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_data);
        // Only the renters cell is awaited; tests then read the income and occupancy cells
        // directly, and the summary tests expect their seed figures.
        Ui.waitFor("the summary", () -> cell(main, 2) != null && "6".equals(text(cell(main, 2).findViewById(R.id.tv_num))));
        return main;
    }

    /** Opens the tab's shop picker, unticks the shop of that row (none when -1) and hands the choice back to the tab. */
    private static void choose(MainActivity main, int untick) {
        tapShops(main);
        // The picker is built by Ui.launchNext from the start the tap recorded, rather than by
        // Robolectric on its own.
        SelectShopActivity shops = Ui.launchNext(SelectShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.rv_shop);
        // Row 1 being bound means both seeded shops are listed, so row 0 can be unticked.
        Ui.waitFor("the shops", () -> list.findViewHolderForAdapterPosition(1) != null);
        // With -1 every shop stays ticked, and the commit resends the same choice; that makes the
        // tab fetch its figures again.
        if (untick >= 0) {
            list.findViewHolderForAdapterPosition(untick).itemView.findViewById(R.id.iv_status).performClick();
        }
        Ui.click(shops, R.id.tv_commit);
        ShadowActivity s = Shadows.shadowOf(shops);
        // The picker commits with result code 2, not RESULT_OK, and that code is passed on
        // unchanged below.
        assertEquals(2, s.getResultCode());
        // The result Robolectric recorded on the picker's shadow is delivered to the main
        // activity, with the picker's own start intent as the request.
        Shadows.shadowOf(main).receiveResult(shops.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /**
     * Two-digit month and day joined by a dash, the prefix of the tab's daily income label.
     */
    private static String today() {
        return java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MM-dd"));
    }

    /** The seed's figures: the flows received, 6 of the board's 11 rooms let, the renters of the living leases. */
    @Test
    public void showsTheSummaryAndTheIncomeOfTheLatestDay() {
        MainActivity main = openData();
        assertEquals("总收入(元)", text(cell(main, 0).findViewById(R.id.tv_title)));
        assertEquals("4398.00", text(cell(main, 0).findViewById(R.id.tv_num)));
        // 6 let rooms out of 11: 6 / 11 = 0.5454…, shown to one decimal as 54.5%.
        assertEquals("54.5%", text(cell(main, 1).findViewById(R.id.tv_num)));
        Ui.waitFor("the income", () -> Ui.findText(main.getWindow().getDecorView(), today() + "收入(元)") != null);
        Ui.waitFor("the shop ranking", () -> server.last("GET", "/income/villageRanking") != null);
        // The ranking request starts at midnight of the current day, built as the ISO date plus "
        // 00:00:00".
        assertEquals(java.time.LocalDate.now() + " 00:00:00", server.last("GET", "/income/villageRanking").query.get("startTime"));
        Ui.waitFor("the ranked shops", () -> Ui.findText(main.getWindow().getDecorView(), "Riverside Apartments") != null);
    }

    @Test
    public void choosingAnotherShopShowsItsFigures() {
        MainActivity main = openData();
        // Shop 2 has no rooms or leases, so each figure below drops to zero.
        choose(main, 0); // Riverside Apartments (id 1) is unticked; Hillside Court (id 2), without rooms or leases, stays.
        Ui.waitFor("the summary of shop 2", () -> "0".equals(text(cell(main, 2).findViewById(R.id.tv_num))));
        // After unticking row 0 the summary query carries only shop id 2.
        assertEquals("2", server.last("GET", "/analysis/summary").query.get("villageIds"));
        assertEquals("0.00", text(cell(main, 0).findViewById(R.id.tv_num)));
        // With 0 rooms the occupancy shows 0.0% rather than failing.
        assertEquals("0.0%", text(cell(main, 1).findViewById(R.id.tv_num)));
    }

    @Test
    public void theFiguresFollowABillPaid() {
        MainActivity main = openData();
        // The label must appear before the payment; otherwise the 1500.00 awaited below could come
        // from the first load rather than the refresh.
        Ui.waitFor("today's income", () -> Ui.findText(main.getWindow().getDecorView(), today() + "收入(元)") != null);
        // Han Mei's rent bill 501 is paid in cash, as the bill screen sends it.
        FeeBillPayDTO pay = new FeeBillPayDTO();
        FeeBillPayDTO.PaymentBean cash = new FeeBillPayDTO.PaymentBean();
        cash.setOperateType(1);
        cash.setPayType(1);
        // The amount goes as a string. The seeded 4398.00 plus 1500 gives the 5898.00 awaited
        // after the reload.
        cash.setPaymentAmount("1500");
        pay.setPayment(cash);
        // The call goes to the stub server on the test thread and waits for the answer; the tab
        // learns of it only when choose triggers a new fetch.
        RetrofitUitls.getApi().payFeeBill(501, pay).blockingFirst();
        choose(main, -1);
        Ui.waitFor("the summary with it", () -> "5898.00".equals(text(cell(main, 0).findViewById(R.id.tv_num))));
        // The paid amount counts as income of the current day.
        Ui.waitFor("today's income", () -> Ui.findText(main.getWindow().getDecorView(), "1500.00") != null);
    }

    @Test
    public void noShopChosenIsRefused() {
        MainActivity main = openData();
        tapShops(main);
        SelectShopActivity shops = Ui.launchNext(SelectShopActivity.class);
        // The all toggle clears the ticks, so the commit has no shop to send.
        Ui.click(shops, R.id.iv_all);
        Ui.click(shops, R.id.tv_commit);
        assertEquals("请选择门店！", ShadowToast.getTextOfLatestToast());
        // A refused commit leaves the picker's result cancelled, so there is nothing to hand back.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(shops).getResultCode());
    }

    @Test
    public void showsTheOccupancyByMonthAndTheShopRanking() {
        MainActivity main = openData();
        cell(main, 1).findViewById(R.id.ll_item_summary).performClick();
        // 5 to rent plus 6 let makes the board's 11 rooms.
        Ui.waitFor("the occupancy", () -> main.findViewById(R.id.tv_to_rent) != null && "5".equals(text(main.findViewById(R.id.tv_to_rent))));
        assertEquals("6", text(main.findViewById(R.id.tv_rental)));
        assertEquals("54.5%", text(main.findViewById(R.id.tv_month_detail_percent)));
        // The empty view beside the figures stays hidden because the seed has data.
        assertEquals(View.GONE, ((View) main.findViewById(R.id.tv_to_rent).getParent()).findViewById(R.id.empty_view).getVisibility());
        Ui.waitFor("the shop ranking", () -> server.last("GET", "/occupancy/villageRanking") != null);
        // The search is limited to rv_ranking, so the shop's name shown elsewhere on screen cannot
        // satisfy the wait.
        Ui.waitFor("the ranked shops", () -> Ui.findText(main.findViewById(R.id.rv_ranking), "Hillside Court") != null);
    }

    @Test
    public void showsTheRenterAnalysis() {
        MainActivity main = openData();
        cell(main, 2).findViewById(R.id.ll_item_summary).performClick();
        // The renters of the leases, of the living ones, and the living ones' sexes (2 of 6 men).
        Ui.waitFor("the renters", () -> main.findViewById(R.id.tv_renter_total) != null && "9".equals(text(main.findViewById(R.id.tv_renter_total))));
        assertEquals("6", text(main.findViewById(R.id.tv_renter_living)));
        // 2 men out of 6 living renters: 2 / 6 = 0.3333, shown as 33.33%.
        assertNotNull(Ui.findText(main.getWindow().getDecorView(), "33.33%"));
    }

    @Test
    public void aServerErrorOfTheSummaryIsShown() {
        // The route is registered before openMain, so the tab's first summary request already
        // fails; it is keyed by the full API path, while server.last elsewhere matches only the
        // tail.
        server.on("GET /bapp/api/v4/analysis/summary", (req, vars) -> StubServer.error(400, "统计服务暂不可用"));
        MainActivity main = openMain();
        Ui.click(main, R.id.tv_tab_data);
        // The message in the error body reaches the user as a toast.
        Ui.waitFor("the server's message", () -> ShadowToast.showedToast("统计服务暂不可用"));
    }
}
