package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;

/**
 * Slot the server reserves for a new lock password: record id, index on the lock (authId) and
 * the password value.
 */
public class IndexBean implements Serializable {

    /**
     * The record id is an int, while the lock-side index is a String. They identify different
     * things and are not interchangeable.
     */
    private int id;   //记录id
    private String authId;   //锁上的密码索引
    private String value;   //密码

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
