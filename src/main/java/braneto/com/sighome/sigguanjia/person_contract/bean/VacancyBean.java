/*
 * Holds vacant rooms as a three-level tree: a building has floors, each FloorsBean has apartments,
 * and each ApartmentsBean is one room with its price and layout. Each level only stores its name
 * and child list, with no sorting, counting or checks. Reaching a room means walking the floors
 * and then the apartments, and any list left unset is null.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A building with its floors and vacant rooms.
 */
public class VacancyBean implements Serializable {

    private String buildName; // 楼栋
    /**
     * Null until set; walking getFloors() without a null check throws NullPointerException when a
     * building has no floor data.
     */
    private List<FloorsBean> floors; // 楼层

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    /**
     * One floor and its vacant rooms.
     */
    public static class FloorsBean implements Serializable {

        private String floorName; // 楼层
        /**
         * The getter returns this list itself, so changes made through it show in the tree.
         */
        private List<ApartmentsBean> apartments; // 房间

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
         * A vacant room.
         */
        public static class ApartmentsBean implements Serializable {

            private int apartId; // 房间id
            private String apartName; // 房间
            private String apartmentLayoutName; // 户型
            /**
             * Area is text while price is a double, so the two need different handling for display
             * or arithmetic.
             */
            private String area; // 面积
            private double price; // 月租金
            /**
             * Boxed, so a room without an orientation reads as null; unboxing it to int then
             * throws NullPointerException.
             */
            private Integer toward; // 朝向

            public int getApartId() {
                return apartId;
            }

            public void setApartId(int apartId) {
                this.apartId = apartId;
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

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public Integer getToward() {
                return toward;
            }

            public void setToward(Integer toward) {
                this.toward = toward;
            }
        }
    }
}
