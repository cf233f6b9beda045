package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

/**
 * One IC/NFC card to write into a lock: the card number as hex text and its validity window in
 * Unix seconds.
 */
public class CardEntity implements Serializable {

    private String cardNum;
    private long startTime;
    private long endTime;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
