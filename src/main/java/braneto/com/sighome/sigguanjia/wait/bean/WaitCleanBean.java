package braneto.com.sighome.sigguanjia.wait.bean;

import java.io.Serializable;

/**
 * An apartment waiting to be cleaned.
 */
public class WaitCleanBean implements Serializable {

    /** Apartment id. */
    private int id;
    private String buildName;
    private String apartName;

    /**
     * This is an apartment id, not a cleaning task id, and an unset value is 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
}
