package braneto.com.sighome.sigguanjia.bean;

import java.io.Serializable;

/**
 * A dictionary entry: a type code and its display name (e.g. a contract status).
 */
public class DataDicBean implements Serializable {

    /**
     * This is boxed so an entry without a type stays null instead of reading as 0. Unboxing a null
     * type into an int throws.
     */
    private Integer type;   //类型值
    private String name;    //名称

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
