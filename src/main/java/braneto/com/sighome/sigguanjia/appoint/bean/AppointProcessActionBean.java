package braneto.com.sighome.sigguanjia.appoint.bean;

import java.io.Serializable;

/**
 * A follow-up action of a customer source (已去电, 已带看, ...): type is the operAction code sent to
 * the server, select marks the chosen chip.
 */
public class AppointProcessActionBean implements Serializable {

    private int type;
    private String name;
    private boolean select;

    public AppointProcessActionBean(int type, String name, boolean select) {
        this.type = type;
        this.name = name;
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only select changes. type and name are fixed at creation.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
