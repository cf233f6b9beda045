package braneto.com.sighome.sigguanjia.house;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What the house tests share: reading and tapping the texts of a screen. */
public final class HouseScreens {
    private HouseScreens() {
    }

    /** The texts of all shown TextViews under the view. */
    public static List<String> texts(View root) {
        // Only views whose own visibility is VISIBLE are read, and an invisible parent hides its
        // whole subtree. Rows a RecyclerView has not laid out are not children, so they are not
        // read either.
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the row of a list (RecyclerView item) that shows the text. */
    public static void tapRow(View root, String text) {
        // withText returns the first match in depth-first order, so a text shown twice resolves to
        // the earlier view.
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(root));
        }
        // Climbs to the RecyclerView's direct child, the item view that carries the click
        // listener. The text must sit inside such an item, or the climb runs past the root and
        // fails.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the posted main-looper work so the click's effects are visible to the next
        // assertion.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Switches the room board of the main screen's house tab to the building (its name and id) in the building popup. */
    public static void showBuilding(android.app.Activity main, stubserver.StubServer server, String building, String buildId) {
        braneto.com.sighome.sigguanjia.Ui.click(main, braneto.com.sighome.sigguanjia.R.id.tv_building);
        View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        braneto.com.sighome.sigguanjia.Ui.waitFor("the buildings", () -> withText(popup, building) != null);
        tapRow(popup, building);
        braneto.com.sighome.sigguanjia.Ui.waitFor("the floors of " + building, () -> server.last("GET", "/options/floor") != null
                && server.last("GET", "/options/floor").query.get("buildId").equals(buildId));
        popup.findViewById(braneto.com.sighome.sigguanjia.R.id.tv_ok).performClick();
    }

    /** The status the room's row of the room board shows. */
    public static String status(View board, String room) {
        // The room must be shown on the board; otherwise withText returns null and the climb below
        // fails.
        View row = withText(board, room);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Reads the status view of the whole row, not of the room's text view.
        return ((TextView) row.findViewById(braneto.com.sighome.sigguanjia.R.id.house_status_status_num)).getText().toString();
    }

    /** The shown EditTexts under the view, in layout order. */
    public static List<android.widget.EditText> inputs(View root) {
        List<android.widget.EditText> out = new ArrayList<>();
        collectInputs(root, out);
        return out;
    }

    private static void collectInputs(View v, List<android.widget.EditText> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.EditText) {
            out.add((android.widget.EditText) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectInputs(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown view with the text and lets the main looper run. */
    public static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        v.performClick();
        // Unlike tapRow, this clicks the matching view itself, without climbing to a list item.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is the given text. */
    public static View withText(View root, String text) {
        // An invisible root hides everything under it, even visible children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters, so styled or spanned text still matches a plain
        // String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
