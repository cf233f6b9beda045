/*
 * Carries one page of lock openings as a list of entries, each with who opened the lock, their
 * phone, the time and the method; the getters hand back the stored references as they are.
 */
package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the open records of a lock.
 */
public class LockOpenRecordBean implements Serializable {

    /**
     * Stays null until setList is called, so check for null as well as for an empty list before
     * iterating.
     */
    private List<ListBean> list;   //开门记录

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One opening of the lock.
     */
    public static class ListBean implements Serializable {

        private String name;   //开门人
        private String phone;   //手机号
        /**
         * Kept as text; to sort or compare times, parse them first with this same pattern.
         */
        private String openTime;   //开门时间 yyyy-MM-dd HH:mm:ss
        private String openType;   //开门方式

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getOpenType() {
            return openType;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }
    }
}
