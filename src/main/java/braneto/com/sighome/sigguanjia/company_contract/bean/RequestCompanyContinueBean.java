/*
 * Carries the renewal term of a company room lease: its length in months and its start and end
 * times as text. Nothing here checks that the months match the span between the two times; all
 * three are sent as set.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;

/**
 * Request body of a company room lease renewal.
 */
public class RequestCompanyContinueBean implements Serializable {

    /**
     * Primitive, so an unset duration is sent as 0.
     */
    private int rentDuration;   //续租月数
    private String startTime;   //续租开始时间
    private String endTime;   //续租结束时间

    public int getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(int rentDuration) {
        this.rentDuration = rentDuration;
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
}
