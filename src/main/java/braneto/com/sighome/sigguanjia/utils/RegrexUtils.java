package braneto.com.sighome.sigguanjia.utils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input checks (phone, bank card fields) and small text helpers.
 */
public class RegrexUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern BANK_NUM = Pattern.compile("^\\d{12,19}$");
    private static final Pattern BANK_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9()（）·\\s]{2,50}$");
    private static final Pattern CARD_HOLDER = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·•.\\s]{2,30}$");
    /**
     * Suffixes of files the in-app preview can show: pictures, PDF, Office documents and text.
     */
    private static final String[] PREVIEW_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp",
            ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt"};
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private RegrexUtils() {
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * True when the text is not a usable card number (empty, or not 12 to 19 digits once spaces
     * are removed).
     */
    public static boolean isNotBankNum(String bankNum) {
        if (bankNum == null) {
            return true;
        }
        return !BANK_NUM.matcher(bankNum.replace(" ", "")).matches();
    }

    /**
     * A bank or branch name: 2 to 50 Chinese characters, letters, digits or brackets.
     */
    public static boolean isBankName(String bankName) {
        return bankName != null && BANK_NAME.matcher(bankName.trim()).matches();
    }

    /**
     * A card holder's name: 2 to 30 Chinese characters or letters, with "·" allowed.
     */
    public static boolean isCardHolder(String cardHolder) {
        return cardHolder != null && CARD_HOLDER.matcher(cardHolder.trim()).matches();
    }

    /**
     * Whether the file at this path or URL can be previewed in the app, judged by its suffix
     * (case and any query string ignored).
     */
    public static boolean isRightFormat(String path) {
        if (path == null || path.trim().isEmpty()) {
            return false;
        }
        String lower = path.trim().toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String suffix : PREVIEW_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The number in Chinese numerals, for labels such as "第三年": 1 is "一", 10 is "十", 12 is
     * "十二", 20 is "二十", 105 is "一百零五". Works up to 9999; larger or negative numbers are
     * returned as digits.
     */
    public static String int2chineseNum(int number) {
        if (number < 0 || number > 9999) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        if (number < 20) {
            return "十" + (number % 10 == 0 ? "" : DIGITS[number % 10]);
        }
        String[] units = {"", "十", "百", "千"};
        StringBuilder sb = new StringBuilder();
        String text = String.valueOf(number);
        boolean pendingZero = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            int unit = text.length() - 1 - i;
            if (digit == 0) {
                pendingZero = true;
                continue;
            }
            if (pendingZero) {
                sb.append(DIGITS[0]);
                pendingZero = false;
            }
            sb.append(DIGITS[digit]).append(units[unit]);
        }
        return sb.toString();
    }
}
