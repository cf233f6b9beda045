package braneto.com.sighome.sigguanjia.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.bill.activity.BillDetailActivity;
import braneto.com.sighome.sigguanjia.bill.activity.BillListActivity;
import stubserver.StubServer;

/** The finance flow (财务流水): the workbench's 财务流水 cell opens BillListActivity with no extras. */
public class BillListActivityTest extends BillTest {

    private BillListActivity open() {
        // Prepared before the activity is built, because the first flow request goes out during
        // setup.
        flowsOfToday(server);
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillListActivity.class);
        BillListActivity a = Robolectric.buildActivity(BillListActivity.class, intent).setup().get();
        // Rows must match the adapter's data, and the totals come from a separate request, so both
        // are awaited.
        Ui.waitFor("the flows", () -> rows(a.findViewById(R.id.rv_bill)) == flows(a).size() && flows(a).size() > 0
                && a.<TextView>findViewById(R.id.tv_out_total).getText().toString().startsWith("¥"));
        return a;
    }

    private static java.util.List<?> flows(BillListActivity a) {
        // Counts the adapter's data, which does not depend on how many rows are laid out.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a.<RecyclerView>findViewById(R.id.rv_bill).getAdapter()).getData();
    }

    private static String text(BillListActivity a, int id) {
        return a.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void listsTodaysFlowsWithTheirTotals() {
        BillListActivity a = open();
        assertEquals(4, flows(a).size());
        // Three incomes sum to 4398.00 and one outflow is 500.00.
        assertEquals("¥ 4398.00", text(a, R.id.tv_income_total));
        assertEquals("3笔", text(a, R.id.tv_income_num));
        assertEquals("¥ 500.00", text(a, R.id.tv_out_total));
        assertEquals("1笔", text(a, R.id.tv_out_num));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StubServer.Recorded list = server.last("GET", "/api/v4/billFlow");
        assertEquals("1", list.query.get("villageId"));
        // The default range is the whole of today in local time.
        assertEquals(today + " 00:00:00", list.query.get("startTime"));
        assertEquals(today + " 23:59:59", list.query.get("endTime"));
        layout(a.findViewById(R.id.rv_bill));
        assertNotNull(findText(a.findViewById(R.id.rv_bill), "A栋·202"));
        assertNotNull(findText(a.findViewById(R.id.rv_bill), "-500.00"));
        assertFalse(a.findViewById(R.id.id_empty_view).isShown());
    }

    @Test
    public void onlyTheFlowsOfTheDayOrMonthChosenAreListed() {
        // One flow paid now, the others a year ago.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Calendar yearAgo = java.util.Calendar.getInstance();
        yearAgo.add(java.util.Calendar.YEAR, -1);
        // Edited before login, so the first list load already sees these pay times.
        com.google.gson.JsonArray flows = server.spec("GET /bapp/api/v4/billFlow").getAsJsonArray("page");
        for (int i = 0; i < flows.size(); i++) {
            flows.get(i).getAsJsonObject().addProperty("payTime", time.format(i == 0 ? new Date() : yearAgo.getTime()));
        }
        login();
        BillListActivity a = Robolectric.buildActivity(BillListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillListActivity.class)).setup().get();
        // Only the first flow, a 1200.00 income, falls on today, and there is no outflow.
        Ui.waitFor("today's flow", () -> flows(a).size() == 1 && "1笔".equals(text(a, R.id.tv_income_num)));
        assertEquals("¥ 1200.00", text(a, R.id.tv_income_total));
        assertEquals("0笔", text(a, R.id.tv_out_num));

        Ui.click(a, R.id.tv_time);
        // Confirming the month picker keeps the current month, and the year-old flows still fall
        // outside it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        Ui.waitFor("the month's flows", () -> (month + "-01 00:00:00").equals(server.last("GET", "/api/v4/billFlow").query.get("startTime")));
        // A fixed idle, because the count stays at 1, and a wait would pass before the month's
        // answer arrives.
        Ui.idle(300);
        assertEquals(1, flows(a).size());
    }

    @Test
    public void theTypePopupsNarrowTheFlows() {
        BillListActivity a = open();
        Ui.click(a, R.id.tv_pay);
        clickRow(popup(), "收入");
        // 收入 sends operateType 1 and leaves the three incomes.
        Ui.waitFor("income only", () -> "1".equals(server.last("GET", "/api/v4/billFlow").query.get("operateType")) && flows(a).size() == 3);
        assertEquals("收入", text(a, R.id.tv_pay));
        Ui.click(a, R.id.tv_bill);
        clickRow(popup(), "水电费账单");
        // 水电费账单 sends billType 2.
        Ui.waitFor("utility bills", () -> "2".equals(server.last("GET", "/api/v4/billFlow").query.get("billType")) && flows(a).size() == 1);
        Ui.click(a, R.id.tv_way);
        clickRow(popup(), "支付宝");
        // 支付宝 sends payType 3; no flow matches, so the income total drops to ¥ 0.00.
        Ui.waitFor("no Alipay flow", () -> "3".equals(server.last("GET", "/api/v4/billFlow").query.get("payType")) && flows(a).isEmpty());
        assertEquals("¥ 0.00", text(a, R.id.tv_income_total));
        // 全部 clears a filter again.
        Ui.click(a, R.id.tv_way);
        clickRow(popup(), "全部");
        Ui.waitFor("the utility flow again", () -> flows(a).size() == 1);
        // After 全部 the label goes back to its title rather than showing 全部.
        assertEquals("支付方式", text(a, R.id.tv_way));
    }

    @Test
    public void buildingMonthAndRoomSearchNarrowTheFlows() {
        BillListActivity a = open();
        Ui.click(a, R.id.tv_floor);
        Ui.waitFor("the buildings", () -> server.last("GET", "/api/v4/options/floor") != null);
        // Lets the buildings reach the popup before a row is tapped.
        Ui.idle(100);
        android.view.View pop = popup();
        clickRow(pop, "B栋");
        // Tapping B栋 (buildId 12) loads its floors into the same popup.
        Ui.waitFor("the floors of B", () -> "12".equals(server.last("GET", "/api/v4/options/floor").query.get("buildId")));
        Ui.idle(100);
        clickRow(pop, "2层");
        pop.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor("flows of B栋 2层", () -> "202".equals(server.last("GET", "/api/v4/billFlow").query.get("floorId")) && flows(a).size() == 1);
        assertEquals("B栋2层", text(a, R.id.tv_floor));

        Ui.click(a, R.id.tv_time);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("按月选择", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        d.findViewById(R.id.btnSubmit).performClick();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        Ui.waitFor("the month's flows", () -> (month + "-01 00:00:00").equals(server.last("GET", "/api/v4/billFlow").query.get("startTime")));
        assertEquals(month, text(a, R.id.tv_time));
        // The range ends on the month's last day, which is the 28th to the 31st depending on the
        // month.
        assertTrue(server.last("GET", "/api/v4/billFlow").query.get("endTime").matches(month + "-(28|29|30|31) 23:59:59"));

        Ui.click(a, R.id.iv_right);
        EditText search = a.findViewById(R.id.ed_search);
        search.setText("201");
        // The month's answers may still be on their way; like a person, search again if the list shows them.
        long[] again = {0};
        Ui.waitFor("room 201", () -> {
            boolean shown = "201".equals(server.last("GET", "/api/v4/billFlow/amount").query.get("apartName")) && flows(a).size() == 1;
            if (!shown && System.currentTimeMillis() > again[0]) {
                again[0] = System.currentTimeMillis() + 2000;
                // Releasing Enter starts the search; it is resent at most every 2 s.
                search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
            }
            return shown;
        });
    }

    @Test
    public void serverErrorsShowTheirMessage() {
        flowsOfToday(server);
        login();
        // Set before the activity loads, so the first flow request fails.
        server.on("GET /bapp/api/v4/billFlow", (req, vars) -> StubServer.error(400, "流水服务暂不可用"));
        BillListActivity a = Robolectric.buildActivity(BillListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillListActivity.class)).setup().get();
        Ui.waitFor("the message", () -> "流水服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(flows(a).isEmpty());
        // A failed contract lookup keeps the list and opens nothing.
        server.on("GET /bapp/api/v4/billFlow", (req, vars) -> null);
        // The lease of the flow is gone (removed from the store).
        com.google.gson.JsonArray contracts = server.spec("DATA contracts").getAsJsonArray("records");
        // Removes from the end so that a removal does not skip the next entry.
        for (int i = contracts.size() - 1; i >= 0; i--) {
            if (contracts.get(i).getAsJsonObject().get("id").getAsInt() == 301) {
                contracts.remove(i);
            }
        }
        // The failed list stays empty until it is reloaded.
        a.<com.jwenfeng.library.pulltorefresh.PullToRefreshLayout>findViewById(R.id.layout_refresh).autoRefresh();
        Ui.waitFor("the flows", () -> flows(a).size() == 4);
        clickRow(a.findViewById(R.id.rv_bill), "A栋·101");
        // The bill opens only after its contract lookup succeeds; with contract 301 removed, the
        // lookup's message shows instead.
        Ui.waitFor("the lookup's message", () -> "合同不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!Ui.started(BillDetailActivity.class));
    }
}
