package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of api/v4/repair/apartList: the places a repair can be reported for, as buildings →
 * floors → rooms (type 0) or public areas (type 1).
 */
public class RepairRoomListBean implements Serializable {

    private List<VacancyBean> builds = new ArrayList<>();

    public List<VacancyBean> getBuilds() {
        return builds;
    }

    public void setBuilds(List<VacancyBean> builds) {
        this.builds = builds;
    }

    /**
     * A building with its floors.
     */
    public static class VacancyBean implements Serializable {

        private String buildName;
        private List<FloorsBean> floors = new ArrayList<>();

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
         * A floor with its rooms.
         */
        public static class FloorsBean implements Serializable {

            private String floorName;
            private List<ApartmentsBean> apartments = new ArrayList<>();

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
             * A room or public area; id is what the repair is reported for (apartId).
             */
            public static class ApartmentsBean implements Serializable {

                private int id;
                private String apartName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getApartName() {
                    return apartName;
                }

                public void setApartName(String apartName) {
                    this.apartName = apartName;
                }
            }
        }
    }
}
