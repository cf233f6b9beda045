package braneto.com.sighome.sigguanjia.bill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.Ui;

/** Finds and taps the rows of the lists, popups and dialogs of the bill screens by their text. */
public abstract class BillTest extends AppTest {

    /** Moves the seeded flows (paid in November 2026) to today, keeping their time of day: the flow list opens on today. */
    public static void flowsOfToday(stubserver.StubServer server) {
        // The pay times are rewritten in place in the stub server's seeded data, so this has to
        // run before any screen asks for the flows.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (com.google.gson.JsonElement f : server.spec("GET /bapp/api/v4/billFlow").getAsJsonArray("page")) {
            com.google.gson.JsonObject flow = f.getAsJsonObject();
            // Keeps everything after the 10-character "yyyy-MM-dd" date, e.g. "2026-11-20
            // 09:30:00" becomes today plus " 09:30:00". A payTime shorter than 10 characters would
            // throw.
            flow.addProperty("payTime", today + flow.get("payTime").getAsString().substring(10));
        }
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        android.widget.PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) {
            throw new AssertionError("no popup is showing");
        }
        return p.getContentView();
    }

    /** Lays the view tree out (a popup or dialog has no size of its own under Robolectric until it is laid out). */
    protected static void layout(View root) {
        // The width is fixed at 1080 and the height is capped at 1920, so wrapping content gets a
        // bounded size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The height is at least 1 pixel, so an empty root still gets laid out.
        root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1));
    }

    /** The text view showing exactly that text, or null. */
    protected static TextView findText(View root, String text) {
        // contentEquals compares a CharSequence, so spanned text also matches. The search is
        // depth-first, and the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the list row (the child of a RecyclerView) holding that text. */
    protected static void clickRow(View root, String text) {
        // The first layout gives the RecyclerView a size, idling lets its adapter bind rows, and
        // the second layout places those rows so findText can reach them.
        layout(root);
        Ui.idle(50);
        layout(root);
        TextView t = findText(root, text);
        if (t == null) {
            throw new AssertionError("no row shows " + text);
        }
        View row = t;
        // The text must sit inside a row of a RecyclerView. The walk stops at the RecyclerView's
        // direct child, which is the row that gets tapped.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Ui.idle(50);
    }

    /** The number of rows the RecyclerView's adapter holds. */
    protected static int rows(RecyclerView rv) {
        // A RecyclerView without an adapter counts as 0 rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
