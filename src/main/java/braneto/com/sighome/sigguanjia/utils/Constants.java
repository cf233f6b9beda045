/*
 * Shared intent keys, status and meter codes and enums, plus static helpers for number formatting,
 * exact decimal addition, phone and ID checks, contact lookup, picture naming and fee validation.
 * The helpers are independent of one another; the only state they share is the one SecureRandom
 * used by picName and getRandomSex.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;

public class Constants {
    private Constants() {
    }

    public static final String APART_NAME = "apartName";
    public static final String APART_ID = "apartId";
    public static final String RENTER_NAME = "renterName";
    public static final String ROOM_PRICE = "roomPrice";
    public static final String CHOICE_ROOM = "choiceRoom";
    public static final String CONTRACT_ID = "contractId";
    public static final String START_TIME = "startTime";
    public static final String ACTUAL_PRICE = "ActualPrice";
    public static final String CONTRACT_TYPE = "contractType";
    public static final String NINGQING_STATION = "NingQingStation";
    public static final int FROM_APPOINT_TO_SIGN = 10;
    public static final int FROM_APPOINT_TO_RESERVE = 11;
    public static final String CONTRACT_FILES = "files";
    /**
     * The contract status and review codes together take 0 to 12 without gaps, so a new code must
     * not reuse any of them.
     */
    public static final int CONTRACT_STATUS_RESERVE = 0;
    public static final int CONTRACT_STATUS_SIGN_NO_LIVE_IN = 1;
    public static final int CONTRACT_STATUS_CONTINUE_LIVE_IN = 2;
    public static final int CONTRACT_STATUS_LIVE_IN = 3;
    public static final int CONTRACT_STATUS_BE_OVERDUE = 4;
    public static final int CONTRACT_STATUS_SETTLEMENT_RENT = 5;
    public static final int CONTRACT_STATUS_SIGN_NO_CONFIRM = 6;
    public static final int CONTRACT_STATUS_RESERVE_BE_OVERDUE = 7;
    public static final int CONTRACT_STATUS_RESERVE_NO_PAY = 8;
    public static final int CONTRACT_STATUS_TO_VOID = 9;
    public static final int CONTRACT_RESERVE_VERIFY = 10;
    public static final int CONTRACT_BOTTOM_AUDIT_VERIFY = 11;
    public static final int CONTRACT_SIGN_VERIFY = 12;
    /**
     * Meter type codes 0 to 3.
     */
    public static final int METER_COLD_WATER = 0;
    public static final int METER_HOT_WATER = 1;
    public static final int METER_ELEC = 2;
    public static final int METER_GAS = 3;

    public static String periodFormat(Double value) {
        // At least one integer digit and exactly one decimal, rounded half up, e.g. 2.25 gives
        // "2.3" and 12 gives "12.0".
        DecimalFormat df = new DecimalFormat("###0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String priceFormat(Double value) {
        // Always two decimals, e.g. 1.5 gives "1.50".
        DecimalFormat df = new DecimalFormat("###0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String materFormat(Object value) {
        // Four decimals; format(Object) accepts any Number and throws IllegalArgumentException for
        // other types.
        DecimalFormat df = new DecimalFormat("###0.0000");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static SpannableString formatPriceAndUnit(String text, int start, int end, int size) {
        SpannableString sp = new SpannableString(text);
        // The size is in dip because the flag is true; it covers start up to end, excluding end,
        // and both must lie inside text or setSpan throws.
        sp.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    //手机号中间四位用****替换
    public static String phoneMix(String phone) {

        // Only strings that isPhone accepts are changed; anything else comes back as it was.
        if (RegrexUtils.isPhone(phone)) {
            return phone.replaceFirst(phone.substring(3, 7), "****");
        } else {
            return phone;
        }
    }

    /**
     * One SecureRandom shared by picName and getRandomSex.
     */
    static Random random = new SecureRandom();


    /*
     * 图片命名规则：
     * pic1334-12312354.jpg
     * pic是固定值，代表是图片，1334是随机整数，12312354是时间戳（毫秒）
     */
    public static String picName(String fileName) {
        String prefix = null;
        // A name with no dot, or whose only last dot is its first character, gets "png"; otherwise
        // the text after the last dot is kept, case included, e.g. "a.JPG" gives "JPG".
        if (fileName.lastIndexOf(".") == -1 || fileName.lastIndexOf(".") == 0) {
            prefix = "png";
        } else {
            prefix = fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        // nextInt(9999) gives 0 to 9998 without padding, so the middle part has one to four
        // digits.
        return "pic" + random.nextInt(9999) + "-" + System.currentTimeMillis() + "." + prefix;
    }

    public static String getToward(Integer i) {
        // i is unboxed, so null throws; 0 to 8 are mapped, and every other value, negatives
        // included, gives 西北.
        if (i == 0) {
            return "朝东";
        } else if (i == 1) {
            return "朝南";
        } else if (i == 2) {
            return "朝西";
        } else if (i == 3) {
            return "朝北";
        } else if (i == 4) {
            return "南北通透";
        } else if (i == 5) {
            return "东西";
        } else if (i == 6) {
            return "东南";
        } else if (i == 7) {
            return "东北";
        } else if (i == 8) {
            return "西南";
        } else {
            return "西北";
        }
    }


    /**
     * 生成随机短信验证码
     */
    public static String getRandomSex() {
        StringBuilder smsBuilder = new StringBuilder();
        // Six digits, each 0 to 9, so leading zeros are kept and the result is always 6 characters
        // long.
        for (int i = 0; i < 6; i++) {
            smsBuilder.append(random.nextInt(10));
        }
        return smsBuilder.toString();
    }

    /**
     * 获取联系人信息
     */
    public static String[] getPhoneContacts(Context context, Uri contactUri) {
        // Slot 0 holds the name and slot 1 the number; slot 1 stays null when the contact has no
        // phone row.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = context.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(contactUri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(android.provider.ContactsContract.Contacts.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String contactId = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.Contacts._ID));
            // Phone rows are selected by the contact id, and only the first row's number is taken.
            Cursor phone = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            // A null cursor gives an empty array, so callers must check the length before reading
            // either slot.
            return new String[]{};
        }
        return contact;
    }


    public class HttpCode {
        private HttpCode() {
        }

        public static final int REQUEST_FAIL = 400;
        public static final int PARSEREPONSE_ERROR = 10000;
        public static final int TOKEN_OUT = 401;

    }

    public static final boolean SHOW_LOGGER = false;
    public static final int SUCCESS = 200;

    /**
     * 两个Double数相加
     *
     * @return Double
     */
    public static double sum(double v1, double v2) {
        // Going through Double.toString keeps the decimal text, so 0.1 + 0.2 gives 0.3 instead of
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /***
     * dp/dip 转 px
     *
     * @return int px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 传入两个日期，计算出两个日期的总月数（精确到天），
     * the end date first, then the start date.
     */
    public static double getDateMonth(String endtime, String starttime) {
        if (!TextUtils.isEmpty(endtime) && !TextUtils.isEmpty(starttime)) {
            double result = 0;
            Calendar startCalendar, endCalendar;
            startCalendar = new GregorianCalendar();
            endCalendar = new GregorianCalendar();
            try {
                startCalendar.setTime(new TimeDatePickerUtils().format1.parse(starttime));
                endCalendar.setTime(new TimeDatePickerUtils().format1.parse(endtime));

                // Whole months come from the year and month difference, plus (day difference + 1)
                // hundredths. E.g. end on day 20 of month 3 and start on day 15 of month 1 of one
                // year give 2 + 6 × 0.01 = 2.06; end day 5 and start day 15 give 2 - 0.09 = 1.91.
                result = ((endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12)
                        + (endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH))
                        + (endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH) + (double) 1) * 0.01;
            } catch (ParseException e) {
                // If either date fails to parse, nothing is computed and 0 is returned, the same
                // as for an empty argument.
                Log.i("", e.getMessage());
            }
            return result;
        }
        return 0;
    }


    /**
     * 判断字符串包不包含数字
     *
     * @param content 传进来的字符串
     */
    public static boolean hasDigit(String content) {
        boolean flag = false;
        // matches() needs the whole string to fit, so the pattern is true when any digit appears;
        // null content throws.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

    /**
     * 验证手机号码：去掉"-"和"+"后须为1开头、第二位为3-9的11位号码
     *
     * @return 验证成功返回true，验证失败返回false
     */
    public static boolean isPhoneNumberValid(String mobile) {
        // E.g. "138-1234-5678" becomes "13812345678" and passes; null becomes "" and fails.
        return (trimmy(mobile)).matches("^[1][3-9][0-9]{9}$");
    }

    /**
     * 去掉电话号码"-"和"+"
     */
    public static String trimmy(String mobNumb) {
        // Null gives an empty string, so the callers never get null back.
        return mobNumb != null ? mobNumb.replaceAll("-", "").replaceAll(
                "\\+", "") : "";
    }

    /**
     * 验证身份证号是否合法
     */
    public static boolean isLegalId(String id) {
        // Upper-casing lets a trailing lowercase x pass. Only length and digit pattern are
        // checked, 15 digits or 17 digits plus a digit or X; null throws.
        id = id.toUpperCase();
        return id.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");
    }

    /***
     * 两个数相加
     */
    public static double addDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 校验费用项金额是否完整
     */
    public static boolean isAllComplete(List<CustomFeeBillDTO.ItemBean> itemsDTO) {
        // The check stops at the first bad item and shows one toast; an empty list returns true.
        // "0.00" parses to 0 and is rejected.
        for (CustomFeeBillDTO.ItemBean itemDTO : itemsDTO) {
            if (TextUtils.isEmpty(itemDTO.getFeeAmount())) {
                ToastUtils.showToast("请填写费用项金额");
                return false;
            }
            try {
                if (Double.parseDouble(itemDTO.getFeeAmount()) == 0) {
                    ToastUtils.showToast("费用项金额不可为0");
                    return false;
                }
            } catch (NumberFormatException e) {
                // A text that is not a number yet, such as "-.", counts as not filled in.
                ToastUtils.showToast("请填写费用项金额");
                return false;
            }
        }
        return true;
    }


    /**
     * 枚举，字段表示支付方式
     */
    public enum PAYMENT {
        /**
         * Payment cycle codes run 0 to 3.
         */
        MONTH("月付", 0),
        QUARTER("季付", 1),
        HALFYEAR("半年付", 2),
        YEAR("年付", 3);

        private String desc;
        private int code;

        public String getDesc() {
            return desc;
        }

        public int getCode() {
            return code;
        }

        PAYMENT(String desc, int code) {
            this.desc = desc;
            this.code = code;
        }
    }

    /**
     * 枚举，字段表示支付方式
     */
    public enum FeeName {
        /**
         * These codes start at 1, unlike the other two enums.
         */
        TRANSFER("转账", 1),
        CARD("刷卡", 2),
        ALIPAY("支付宝", 3),
        WECHAT("微信", 4),
        DRAGONPAY("龙支付", 5),
        CTOCTRANS("公对公转账", 6);

        private String desc;
        private int code;

        FeeName(String desc, int code) {
            this.desc = desc;
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 枚举，字段表示支付方式
     */
    public enum PayWay {
        /**
         * Codes run 0 to 6.
         */
        POS("POS", 0),
        BARCODE("条码", 1),
        QRCODE("二维码", 2),
        APP("APP", 3),
        PUBLIC("公众号", 4),
        SMALLPRPGRAM("小程序", 5),
        PARAMETER("台账", 6);

        private String desc;
        private int code;

        PayWay(String desc, int code) {
            this.desc = desc;
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public int getCode() {
            return code;
        }
    }

}
