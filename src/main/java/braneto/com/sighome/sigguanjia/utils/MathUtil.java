package braneto.com.sighome.sigguanjia.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text for amounts and discounts, rounded half up and without trailing zeros:
 * numberPointOfTwo(12.345) is "12.35", numberPointOfTwo(12.0) is "12", numberPointOfOne(8.55) is
 * "8.6".
 */
public class MathUtil {

    private MathUtil() {
    }

    public static String numberPointOfOne(double value) {
        return round(value, 1);
    }

    public static String numberPointOfTwo(double value) {
        return round(value, 2);
    }

    private static String round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // Double.toString keeps the decimal as written: 2.675 gives "2.68". new BigDecimal(2.675)
        // would round down, because the double is slightly below 2.675.
        BigDecimal rounded = new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
        // A value that rounds to zero, for example -0.001, prints as "0" whatever scale or sign
        // the zero carries.
        if (rounded.signum() == 0) {
            return "0";
        }
        // toPlainString avoids exponent form: 1200 with zeros stripped would otherwise print as
        // "1.2E+3".
        return rounded.toPlainString();
    }
}
