package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

/**
 * One card of a batch written into a lock (the list travels in an Intent, so Serializable).
 * cardNum is the card number as hex text; cardid and renterId are decimal ids; startTime and
 * endTime are Unix seconds as text; admin is 1 for an administrator card, 0 otherwise.
 * isNeedWriteTime is kept by the SDK while a batch is written to older locks: true until the
 * card's validity window has been sent after the card itself, then false.
 */
public class IcListBean implements Serializable {

    private String cardNum;
    private String cardid;
    private String renterId;
    private String startTime;
    private String endTime;
    private int admin;

    public boolean isNeedWriteTime = true;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getRenterId() {
        return renterId;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }
}
