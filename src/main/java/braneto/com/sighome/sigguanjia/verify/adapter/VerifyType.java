/*
 * Pairs each review-list type with a display label and a numeric code. getByType scans the values
 * for a matching code and returns ACTIVITY when none matches; the codes are not contiguous, so 2,
 * 3 or 16 each yield ACTIVITY.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

/**
 * @Description: 审核列表类型
 */
public enum VerifyType {

    RESERVE("预定",1),
    ACTIVITY("活动",4),
    PRICE("房价",5),
    BILL("账单",6),
    REFUND("退款",7),
    COUPON("优惠券",8),
    RECEIPT("发票",9),
    CONTRACT("合同",10),
    SUBMIT("呈批件",11),
    BOTTOM("破底签约",12),
    PRIVACY("黑名单",13),
    FILE("附件",14),
    SIGN("签约",15),
    SELL("门店销售",17),
    CHANNEL("中介公司",18);
    private String desc;
    private int code;

    VerifyType(String desc, int code){

        this.desc =desc;
        this.code = code;
    }

    public String getDesc(){
        return desc;
    }
    public int getCode(){
        return code;
    }

    public static VerifyType getByType(int type){

        for (VerifyType verifyType : values()) {
            if (verifyType.getCode() == type){
                return verifyType;
            }
        }

        return ACTIVITY;
    }
}
