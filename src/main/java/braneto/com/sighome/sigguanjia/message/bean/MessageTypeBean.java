/*
 * Immutable pair of a message category code and its display name, fixed in the constructor and
 * read through the two getters.
 */
package braneto.com.sighome.sigguanjia.message.bean;

import java.io.Serializable;

/**
 * A message category: 0 账单/其它, 1 设备, 2 合同, 3 报修, 4 审核.
 */
public class MessageTypeBean implements Serializable {

    private int type;
    private String typeName;

    public MessageTypeBean(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
