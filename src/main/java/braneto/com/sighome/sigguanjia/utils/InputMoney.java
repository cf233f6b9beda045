package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Money display: the sign colour of an amount and a smaller decimal part.
 */
public class InputMoney {

    /**
     * Colour of an amount the renter pays (zero or more).
     */
    public static final int COLOR_PAY = Color.parseColor("#FF5858");
    /**
     * Colour of an amount refunded to the renter (below zero).
     */
    public static final int COLOR_REFUND = Color.parseColor("#50D9D2");

    private InputMoney() {
    }

    /**
     * Shows the text in the colour of the amount's sign: zero or more in red (to be paid), below
     * zero in teal (to be refunded).
     */
    public static void setTextViewPlusMinusColor(Context context, TextView textView, String text, double amount) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // A NaN amount fails the test and is shown in the refund colour.
        textView.setTextColor(amount >= 0 ? COLOR_PAY : COLOR_REFUND);
    }

    /**
     * The amount text with the part from the decimal point on drawn at 70% size, so "1200.50"
     * reads as a large "1200" and a small ".50". Text without a point is returned as it is.
     */
    public static CharSequence changNumberTextSize(String number) {
        if (number == null) {
            // Null gives empty text rather than a null CharSequence.
            return "";
        }
        // The first point is used; everything after it is shrunk.
        int point = number.indexOf('.');
        if (point < 0) {
            return number;
        }
        SpannableString span = new SpannableString(number);
        // For "1200.50", point is 4 and the span covers ".50", indices 4 to 7.
        span.setSpan(new RelativeSizeSpan(0.7f), point, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
