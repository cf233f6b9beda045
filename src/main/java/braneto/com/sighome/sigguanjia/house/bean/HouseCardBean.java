/*
 * Groups room cards by floor: each object has a floor's id and name and the list of its rooms, and
 * each room repeats its own floorId. The room entries hold the status, listed and contract prices,
 * day counts and overdue data a card needs. Both types implement Serializable, and the getters
 * return stored values without conversion.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rooms of one floor on the room-status board.
 */
public class HouseCardBean implements Serializable {

    /**
     * Nothing ties this id to the floorId of the rooms in the list; the two are set separately.
     */
    private int floorId;   //楼层id
    private String floorName;   //楼层名称
    /**
     * Null until set; check it before iterating, and treat an empty list as a floor without rooms.
     */
    private List<ApartmentsBean> apartments;   //该楼层房间

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public List<ApartmentsBean> getApartments() {
        return apartments;
    }

    public void setApartments(List<ApartmentsBean> apartments) {
        this.apartments = apartments;
    }

    /**
     * One room card. status: 0 vacant, 1 reserved, 2 signed, 3 occupied, 4 off shelf, 5 moving in soon.
     * Prices are kept as the server sends them because they are only shown.
     */
    public static class ApartmentsBean implements Serializable {

        /**
         * id, floorId and status are primitive, so a value never set reads 0; for status, 0 also
         * means vacant, so an unset card looks vacant.
         */
        private int id;   //房间id
        private int floorId;   //楼层id
        private String buildName;   //楼栋名称
        private String apartName;   //房间名称
        private String apartmentLayoutName;   //户型名称
        /**
         * The boxed fields from here on stay null when never set, while overdue, being primitive,
         * reads 0; unbox a boxed field only after a null check or it throws NullPointerException.
         */
        private Integer toward;   //朝向
        private int status;   //房间状态
        /**
         * Both prices are text and are neither compared nor parsed here; to compare them, parse
         * both first, for example "1800" and "1650" differ by 150.
         */
        private String price;   //挂牌价
        private String contractPrice;   //合同价
        private Integer epContractId;   //企业合同id, 无企业合同时为null
        private Integer freeDays;   //空置天数
        private Integer maturityDays;   //距到期天数, 可为null
        private int overdue;   //是否逾期 含义随状态而定
        /**
         * Set independently of overdue; the class accepts any pair, such as overdue 0 with
         * overdueDays 5, so readers decide which value to trust.
         */
        private Integer overdueDays;   //逾期天数

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFloorId() {
            return floorId;
        }

        public void setFloorId(int floorId) {
            this.floorId = floorId;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getApartName() {
            return apartName;
        }

        public void setApartName(String apartName) {
            this.apartName = apartName;
        }

        public String getApartmentLayoutName() {
            return apartmentLayoutName;
        }

        public void setApartmentLayoutName(String apartmentLayoutName) {
            this.apartmentLayoutName = apartmentLayoutName;
        }

        public Integer getToward() {
            return toward;
        }

        public void setToward(Integer toward) {
            this.toward = toward;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getContractPrice() {
            return contractPrice;
        }

        public void setContractPrice(String contractPrice) {
            this.contractPrice = contractPrice;
        }

        public Integer getEpContractId() {
            return epContractId;
        }

        public void setEpContractId(Integer epContractId) {
            this.epContractId = epContractId;
        }

        public Integer getFreeDays() {
            return freeDays;
        }

        public void setFreeDays(Integer freeDays) {
            this.freeDays = freeDays;
        }

        public Integer getMaturityDays() {
            return maturityDays;
        }

        public void setMaturityDays(Integer maturityDays) {
            this.maturityDays = maturityDays;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public Integer getOverdueDays() {
            return overdueDays;
        }

        public void setOverdueDays(Integer overdueDays) {
            this.overdueDays = overdueDays;
        }
    }
}
