package braneto.com.sighome.sigguanjia.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unread message counts per message type (api/v4/message/num).
 */
public class MessageNoReadBean implements Serializable {

    /**
     * Null until set; a type with no entry here is not given a zero count by this class.
     */
    private List<NumListBean> numList;

    public List<NumListBean> getNumList() {
        return numList;
    }

    public void setNumList(List<NumListBean> numList) {
        this.numList = numList;
    }

    /**
     * Number of unread messages of one type (see MessageTypeBean for the type codes).
     */
    public static class NumListBean implements Serializable {

        /**
         * Uses the same codes as MessageTypeBean.getType(), 0 to 4.
         */
        private int type;
        /**
         * Count of unread messages of this type.
         */
        private int num;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
