/*
 * Serializable holder for one month of the occupancy trend. Month is an Integer, so it stays null
 * when unset. The two rates are primitives and read 0 when absent. The bounds are kept as plain
 * strings with no parsing.
 */
package braneto.com.sighome.sigguanjia.data.bean;

import java.io.Serializable;

/**
 * Occupancy of one month in the occupancy trend. rate and compareRate are percentages.
 */
public class RentItemBean implements Serializable {

    private Integer month;   //月份
    private double rate;   //出租率
    private double compareRate;   //环比
    private String startTime;   //月开始时间
    private String endTime;   //月结束时间

    /**
     * Returns the boxed value itself, so unboxing it into an int throws when the month was never
     * set.
     */
    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getCompareRate() {
        return compareRate;
    }

    public void setCompareRate(double compareRate) {
        this.compareRate = compareRate;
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
