package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;

/**
 * One option of a top filter pop-up: a label, its code (-1 = all) and whether it is checked.
 */
public class CheckItemBean implements Serializable {

    private String name;   //名称
    private int code;   //编码
    private boolean checkable;   //是否选中

    /**
     * The no-argument constructor leaves code at 0, not the -1 that stands for all, and leaves the
     * item unchecked.
     */
    public CheckItemBean() {
    }

    public CheckItemBean(String name, int code, boolean checkable) {
        this.name = name;
        this.code = code;
        this.checkable = checkable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
}
