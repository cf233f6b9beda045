package braneto.com.sighome.sigguanjia.repair.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;

/**
 * A repair item (报修项, e.g. 空调) under a repair category of api/v4/options/repair. In the
 * item picker the list also holds section headers: a header carries only the category name in
 * dicValue and has header set, which is what BaseSectionQuickAdapter reads through isHeader().
 * select is the local choice flag of the multi-select filter.
 */
public class RepairSubItemBean extends JSectionEntity implements Serializable {

    private int dicKey;
    private String dicValue;
    //所属报修大类
    private int parentKey;
    private String icon;
    private boolean header;
    private boolean select;

    public int getDicKey() {
        return dicKey;
    }

    public void setDicKey(int dicKey) {
        this.dicKey = dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public int getParentKey() {
        return parentKey;
    }

    public void setParentKey(int parentKey) {
        this.parentKey = parentKey;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
