package braneto.com.sighome.sigguanjia.appoint.bean;

import java.io.Serializable;

/**
 * An operator (管家) a customer source can be assigned to. Depending on the endpoint the server
 * fills name or realName; select is the local choice flag of the picker list.
 */
public class WorkerBean implements Serializable {

    private int id;
    private String name;
    private String realName;
    /**
     * The server does not set this flag. It stays false until the picker list changes it.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
