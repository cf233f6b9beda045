package braneto.com.sighome.sigguanjia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A customer/renter source channel (type 0 = online, otherwise offline) with its dictionary of
 * concrete sources. The select flags are local UI state, not sent by the server.
 */
public class ChannelEntity implements Serializable {

    private int type;          //渠道类型 0线上 1线下
    /**
     * This is null when the reply omits the field, so check it before iterating.
     */
    private List<Dic> dics;    //渠道下的来源
    /**
     * Channel selection and source selection are separate flags. Nothing here keeps a channel's
     * flag in step with the flags of its dics.
     */
    private boolean select;    //是否选中(本地状态)

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Dic> getDics() {
        return dics;
    }

    public void setDics(List<Dic> dics) {
        this.dics = dics;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One source inside a channel.
     */
    public static class Dic implements Serializable {
        private int dicKey;        //来源key
        private String dicValue;   //来源名称
        private int parentKey;     //所属渠道key
        /**
         * Ticking a source does not tick its channel, and ticking a channel does not tick this
         * source.
         */
        private boolean select;    //是否选中(本地状态)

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
