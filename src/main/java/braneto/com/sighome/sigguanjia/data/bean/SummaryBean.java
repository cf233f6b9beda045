/*
 * Holds three summary figures as strings: residents, rent rate and total income. It has plain
 * accessors and does no parsing, so numeric checks are left to whoever reads the values.
 */
package braneto.com.sighome.sigguanjia.data.bean;

public class SummaryBean {
    String livingNum;
    String rentRate;
    String totalIncome;

    public String getLivingNum() {
        return livingNum;
    }

    public void setLivingNum(String livingNum) {
        this.livingNum = livingNum;
    }

    public String getRentRate() {
        return rentRate;
    }

    public void setRentRate(String rentRate) {
        this.rentRate = rentRate;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
}
