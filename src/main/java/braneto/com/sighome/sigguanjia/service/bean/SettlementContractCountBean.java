/*
 * Holds four independent contract counters of a shop as ints with plain accessors. A counter that
 * is not set reads 0.
 */
package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;

/**
 * Contract counters of a shop (api/v4/contract/settlement/count).
 */
public class SettlementContractCountBean implements Serializable {

    //待续租
    private int applyRentNum;
    //待入住
    private int checkInNum;
    //待退租
    private int checkOutNum;
    //预定
    private int subscribeNum;

    /**
     * The getters return the stored value as is. There is no total field, so a caller that wants
     * one must add the four counters.
     */
    public int getApplyRentNum() {
        return applyRentNum;
    }

    public void setApplyRentNum(int applyRentNum) {
        this.applyRentNum = applyRentNum;
    }

    public int getCheckInNum() {
        return checkInNum;
    }

    public void setCheckInNum(int checkInNum) {
        this.checkInNum = checkInNum;
    }

    public int getCheckOutNum() {
        return checkOutNum;
    }

    public void setCheckOutNum(int checkOutNum) {
        this.checkOutNum = checkOutNum;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }
}
