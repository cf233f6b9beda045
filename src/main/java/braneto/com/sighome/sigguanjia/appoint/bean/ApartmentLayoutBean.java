package braneto.com.sighome.sigguanjia.appoint.bean;

import java.io.Serializable;

/**
 * A selectable filter option: an apartment layout (户型) from api/v4/options/apartmentLayout, or a
 * local orientation / price-range option of the house filter. type is the selection flag of the
 * option list (1 selected, 0 not); min and max are the bounds of a price range (max 0 = 不限).
 */
public class ApartmentLayoutBean implements Serializable {

    private int id;
    private String name;
    private int type;
    private int min;
    private int max;

    /**
     * A layout option: min and max stay 0.
     */
    public ApartmentLayoutBean(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * A price-range option: id and type stay 0, so it starts unselected. max 0 means no upper
     * bound.
     */
    public ApartmentLayoutBean(String name, int min, int max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
