/*
 * Lists the bill categories, each pairing a display label with the numeric code used in bill data,
 * from 0 to 8. BillListAdapter uses getByType and getDesc to turn a record's code into its label.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

public enum BillType {
    BOOK("预定账单", 0),
    SYSTEM("系统账单", 1),
    HYDRO("水电账单", 2),
    CUSTOM("自定义账单", 3),
    SETTLE("结租账单", 4),
    RETURN("退房账单", 5),
    RECHARGE("充值账单", 6),
    REMEMBER("记账", 7),
    HEATING("暖气账单", 8),
    ;

    private String desc;
    private int code;

    BillType(String desc, int code) {
        this.desc = desc;
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public int getCode() {
        return code;
    }

    /**
     * 根据code返回BillType，未匹配时返回BOOK
     */
    public static BillType getByType(int code) {
        // Linear scan over all constants; for example, code 4 returns SETTLE.
        for (BillType type : BillType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return BOOK;
    }
}
