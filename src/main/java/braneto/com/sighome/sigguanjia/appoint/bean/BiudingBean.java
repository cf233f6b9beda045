package braneto.com.sighome.sigguanjia.appoint.bean;

import java.io.Serializable;

/**
 * A building of the current shop (api/v4/options/building); id -1 stands for "全部".
 */
public class BiudingBean implements Serializable {

    private int id;
    private String buildName;

    /**
     * Both fields are fixed at creation, and there are no setters.
     */
    public BiudingBean(int id, String buildName) {
        this.id = id;
        this.buildName = buildName;
    }

    public int getId() {
        return id;
    }

    public String getBuildName() {
        return buildName;
    }
}
