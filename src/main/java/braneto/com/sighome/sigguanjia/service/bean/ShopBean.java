package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;

/**
 * A shop (village / 门店) the user may work in, from api/v4/options/village.
 */
public class ShopBean implements Serializable {

    /**
     * Shop (village) id. villageName is only its display label.
     */
    private int id;
    private String villageName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
