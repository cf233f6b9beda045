/*
 * Pages the room contracts that belong to a company contract. Each ListBean gives the room's
 * building and name, its layout (rooms and halls), facing, actual rent, number of occupants and
 * contract status. Primitive ints default to 0 when absent, while the Integer layout counts stay
 * null, so code that shows the layout must handle null.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the rooms (room contracts) of a company contract.
 */
public class CompanyContractPersonBean implements Serializable {

    private List<ListBean> list;   //房间合同

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One room of the company contract. status: 0 and 6 cannot be opened, 2 free, 3 moved in, 4 overdue,
     * 5 ended.
     */
    public static class ListBean implements Serializable {

        /**
         * Room contract id, 0 when absent.
         */
        private int contractId;   //房间合同id
        private String buildName;   //楼栋名称
        private String apartName;   //房间名称
        /**
         * Boxed so an absent count stays null rather than reading as 0 rooms.
         */
        private Integer rooms;   //室
        private Integer hall;   //厅
        private String toward;   //朝向
        /**
         * Rent is kept as text and shown as received; nothing here parses it as a number.
         */
        private String actualRental;   //实际租金
        /**
         * A primitive, so an absent value reads as 0 occupants.
         */
        private int num;   //已住人数
        /**
         * Compared with the codes in the class comment. A missing field also gives 0, which falls
         * into the cannot-be-opened case.
         */
        private int status;   //合同状态

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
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

        public Integer getRooms() {
            return rooms;
        }

        public void setRooms(Integer rooms) {
            this.rooms = rooms;
        }

        public Integer getHall() {
            return hall;
        }

        public void setHall(Integer hall) {
            this.hall = hall;
        }

        public String getToward() {
            return toward;
        }

        public void setToward(String toward) {
            this.toward = toward;
        }

        public String getActualRental() {
            return actualRental;
        }

        public void setActualRental(String actualRental) {
            this.actualRental = actualRental;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
