package braneto.com.sighome.sigguanjia.data.bean;

import java.io.Serializable;

/**
 * One point of the income trend (api/v4/analysis/income): the period label, the income in it, the
 * change against the previous period (percent) and the period bounds used to ask for the shop ranking
 * of that period (getVillageRank). No screen in the tree reads it yet (DataIncomeFragment is missing);
 * the fields follow RentItemBean, the matching point of the occupancy trend.
 */
public class IncomeBean implements Serializable {

    private String time;   //时间段名称
    /**
     * Boxed, so an absent income stays null. The income tab shows a null income as 0.
     */
    private Double income;   //收入
    /**
     * Primitive, so an absent rate reads 0 and shows as a rise: "环比↑ 0.0%".
     */
    private double compareRate;   //环比(百分比)
    /**
     * Sent unchanged, together with endTime, to getVillageRank when this period is chosen.
     */
    private String startTime;   //时间段开始
    private String endTime;   //时间段结束

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Double getIncome() {
        return income;
    }

    public void setIncome(Double income) {
        this.income = income;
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
