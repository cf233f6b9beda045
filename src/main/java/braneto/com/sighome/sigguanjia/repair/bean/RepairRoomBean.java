package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A room (or public area) with its repair orders, a row of api/v4/repair.
 */
public class RepairRoomBean implements Serializable {

    private String buildName;
    private String apartName;
    private List<ReportRepairBean> repairDTOS;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public List<ReportRepairBean> getRepairDTOS() {
        return repairDTOS;
    }

    public void setRepairDTOS(List<ReportRepairBean> repairDTOS) {
        this.repairDTOS = repairDTOS;
    }
}
