package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit field for amounts and meter readings: accepts a number with an optional leading "-" and a
 * decimal point, limited to two decimals (four for a field with a maximum, i.e. a meter) and to
 * the maximum when one is set. It remembers the watchers added to it, so
 * deleteTextChangedListener can drop them all before a row is reused.
 */
public class MyPriceEditText extends AppCompatEditText {

    /**
     * If the superclass constructor adds a watcher, this list is still null at that point, hence
     * the null checks below.
     */
    private final List<TextWatcher> watchers = new ArrayList<>();
    /**
     * NaN means no maximum.
     */
    private double maxValue = Double.NaN;
    private int decimals = 2;

    public MyPriceEditText(Context context) {
        super(context);
        init();
    }

    public MyPriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Makes the keyboard offer digits, a point and a minus sign.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // setFilters replaces any filters set earlier, including an XML maxLength.
        setFilters(new InputFilter[]{new AmountFilter()});
    }

    /**
     * Largest value that may be typed (e.g. the meter's range); input beyond it is refused. A
     * field with a maximum takes four decimals, as meter readings do.
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        // Meters take four decimals: a maximum always comes with the wider decimal limit.
        this.decimals = 4;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        if (watcher != null && watchers != null) {
            watchers.add(watcher);
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        if (watchers != null) {
            watchers.remove(watcher);
        }
    }

    /**
     * Removes every watcher added through addTextChangedListener.
     */
    public void deleteTextChangedListener() {
        // Iterates over a copy and calls super directly, so the list is not changed during the
        // loop.
        for (TextWatcher watcher : new ArrayList<>(watchers)) {
            super.removeTextChangedListener(watcher);
        }
        watchers.clear();
    }

    /**
     * Accepts an edit only when the resulting text is still a well-formed amount (or a prefix of
     * one such as "-" or "12."), within the decimals and the maximum. Text set by the app (e.g. a
     * "-" put in front) goes through the same check.
     */
    private class AmountFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole text as it would read after the edit. Typing "4" after "12.3" gives
            // "12.34". Deletions are checked too.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // Empty text and lone signs stay editable so the user can start or clear a value.
            if (result.isEmpty() || "-".equals(result) || ".".equals(result)) {
                return null;
            }
            // With two decimals, "12.345" is refused while "-.5" and "12." pass. Returning ""
            // cancels the edit; null keeps it.
            if (!result.matches("^-?\\d*(\\.\\d{0," + decimals + "})?$")) {
                return "";
            }
            if (!Double.isNaN(maxValue)) {
                try {
                    // Deletions are refused too when they raise the value: with a maximum of 100,
                    // removing the point from "99.5" gives 995 and is refused.
                    if (Double.parseDouble(result) > maxValue) {
                        return "";
                    }
                } catch (NumberFormatException ignored) {
                    // Prefixes such as "-." pass the pattern but do not parse, and are kept so
                    // typing can continue.
                    return null;
                }
            }
            return null;
        }
    }
}
