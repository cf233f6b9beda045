/*
 * Describes one entry in a list of company contracts: its id, company name, bailor name and phone,
 * start and end time, and apartment and renting counts, each with a plain getter and setter.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

public class CompanyContractListInfo {
    /**
     * apartmentCount and the next four strings are initialized, so reading them before any set
     * gives 0 or an empty string rather than null. startTime has no initializer and stays null
     * until it is set, and id and rentingCount take the int default 0.
     */
    int apartmentCount = 0;
    String bailorName = "";
    String bailorPhone = "";
    String companyName = "";
    String endTime = "";
    int id;
    int rentingCount;
    String startTime;

    public int getApartmentCount() {
        return apartmentCount;
    }

    public void setApartmentCount(int apartmentCount) {
        this.apartmentCount = apartmentCount;
    }

    public String getBailorName() {
        return bailorName;
    }

    public void setBailorName(String bailorName) {
        this.bailorName = bailorName;
    }

    public String getBailorPhone() {
        return bailorPhone;
    }

    public void setBailorPhone(String bailorPhone) {
        this.bailorPhone = bailorPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRentingCount() {
        return rentingCount;
    }

    public void setRentingCount(int rentingCount) {
        this.rentingCount = rentingCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
