/*
 * Describes one room in two nested parts plus building and room names at the top level. Readers go
 * to apartmentSimpleDTO for floor, price, area, orientation and lease, and to
 * apartmentLayoutSimpleDTO for the layout name, photo list and facility list. Every nested type is
 * a static class that implements Serializable, so the whole tree can be written with Java
 * serialization. Nothing is computed; each getter returns its field as stored.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one room (apartment): its own data in apartmentSimpleDTO and its layout (photos and
 * facilities) in apartmentLayoutSimpleDTO. The same object is embedded in a repair detail
 * (RepairDetailBean.apartmentDetailDTO), where the building and room names come at the top level.
 */
public class ApartmentDetailBean implements Serializable {

    /**
     * These are the same names that apartmentSimpleDTO holds; nothing here keeps the two copies in
     * step, so setting one does not update the other.
     */
    private String buildName;   //楼栋名称
    private String apartName;   //房间名称
    /**
     * Either nested part is null until its setter runs, so check it before reaching into price,
     * photos or facilities.
     */
    private ApartmentSimpleDTOBean apartmentSimpleDTO;               //房间信息
    private ApartmentLayoutSimpleDTOBean apartmentLayoutSimpleDTO;   //户型信息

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

    public ApartmentSimpleDTOBean getApartmentSimpleDTO() {
        return apartmentSimpleDTO;
    }

    public void setApartmentSimpleDTO(ApartmentSimpleDTOBean apartmentSimpleDTO) {
        this.apartmentSimpleDTO = apartmentSimpleDTO;
    }

    public ApartmentLayoutSimpleDTOBean getApartmentLayoutSimpleDTO() {
        return apartmentLayoutSimpleDTO;
    }

    public void setApartmentLayoutSimpleDTO(ApartmentLayoutSimpleDTOBean apartmentLayoutSimpleDTO) {
        this.apartmentLayoutSimpleDTO = apartmentLayoutSimpleDTO;
    }

    /**
     * The room itself.
     */
    public static class ApartmentSimpleDTOBean implements Serializable {
        private String villageName;   //小区名称
        private String buildName;     //楼栋名称
        private String apartName;     //房间名称
        private String floorName;     //楼层名称
        /**
         * Primitive, so it reads 0 when never set, which cannot be told apart from a real zero.
         */
        private int totalFloorNum;    //总楼层数
        /**
         * Rent and area are kept as text; to do arithmetic, parse them first, for example
         * "2500.00" gives 2500.0 through Double.parseDouble.
         */
        private String price;         //月租金
        private String area;          //面积(平方米)
        /**
         * Boxed, so a missing orientation stays null; unboxing it into an int without a null check
         * throws NullPointerException.
         */
        private Integer toward;       //朝向
        /**
         * An unset value reads 0, the same as shared letting, so to a reader of this field the two
         * cases look alike.
         */
        private int lease;            //出租方式 0合租 1整租

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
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

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public int getTotalFloorNum() {
            return totalFloorNum;
        }

        public void setTotalFloorNum(int totalFloorNum) {
            this.totalFloorNum = totalFloorNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public Integer getToward() {
            return toward;
        }

        public void setToward(Integer toward) {
            this.toward = toward;
        }

        public int getLease() {
            return lease;
        }

        public void setLease(int lease) {
            this.lease = lease;
        }
    }

    /**
     * The room's layout: its name, photos and facilities.
     */
    public static class ApartmentLayoutSimpleDTOBean implements Serializable {
        private String name;                  //户型名称
        /**
         * Both lists stay null until set; iterate only after a null check, and treat an empty list
         * as no photos or no facilities.
         */
        private List<FileListBean> fileList;  //户型图片
        private List<AssetListBean> assetList; //公共设施

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public List<AssetListBean> getAssetList() {
            return assetList;
        }

        public void setAssetList(List<AssetListBean> assetList) {
            this.assetList = assetList;
        }

        /**
         * One facility: its icon (an SVG) and its label.
         */
        public static class AssetListBean implements Serializable {
            /**
             * Both values are kept as given; the class does not check that the icon path is
             * present.
             */
            private String iconPath;     //图标地址
            private String assetValue;   //设施名称

            public String getIconPath() {
                return iconPath;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public String getAssetValue() {
                return assetValue;
            }

            public void setAssetValue(String assetValue) {
                this.assetValue = assetValue;
            }
        }

        /**
         * One layout photo.
         */
        public static class FileListBean implements Serializable {
            /**
             * Only a path is kept per photo, with no order field, so photos keep the order they
             * have in fileList.
             */
            private String filePath;   //文件地址

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
