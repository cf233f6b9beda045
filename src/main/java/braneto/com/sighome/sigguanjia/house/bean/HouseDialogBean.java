/*
 * Holds what the room pop-up on the status board shows: names, area, orientation, status, prices,
 * the lock's device number, the layout with photo urls, and a contract. A personal contract sits
 * in contractPopupDTO with its id in contractId; an enterprise contract sits in epContractPopupDTO
 * with its id inside it. Callers tell which one applies by checking which object is non-null. All
 * four types implement Serializable, and each getter returns its field unchanged.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room card shown in the pop-up on the room-status board: room data, its layout photos and the
 * current personal (contractPopupDTO) or enterprise (epContractPopupDTO) contract, each null when absent.
 */
public class HouseDialogBean implements Serializable {

    private String villageName;   //小区名称
    private String buildName;   //楼栋名称
    private String apartName;   //房间名称
    private String area;   //面积
    /**
     * Boxed, so an unset orientation is null; unbox it only after a null check.
     */
    private Integer toward;   //朝向
    /**
     * Primitive, so an unset status reads 0, the same value as vacant.
     */
    private int status;   //房间状态 0空置 1预定 2签约 3在住 4下架 5即将入住
    /**
     * Both prices are text and are kept as given; parse them before any arithmetic.
     */
    private String price;   //挂牌价
    private String contractPrice;   //合同价
    /**
     * Null until set; check it before using it to look up or open the lock.
     */
    private String deviceId;   //门锁设备编号
    /**
     * Primitive, so without a personal contract it reads 0 rather than null; test contractPopupDTO
     * for null instead of comparing this id.
     */
    private int contractId;   //个人合同id
    /**
     * Each of these three nested objects is null until set; reach into one only after a null
     * check.
     */
    private ApartmentLayoutPopupDTOBean apartmentLayoutPopupDTO;   //户型信息
    private ContractPopupDTOBean contractPopupDTO;   //个人合同
    /**
     * Nothing here stops both contract objects from being set at once, so a reader has to check
     * each one separately.
     */
    private EpContractPopupDTOBean epContractPopupDTO;   //企业合同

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public ApartmentLayoutPopupDTOBean getApartmentLayoutPopupDTO() {
        return apartmentLayoutPopupDTO;
    }

    public void setApartmentLayoutPopupDTO(ApartmentLayoutPopupDTOBean apartmentLayoutPopupDTO) {
        this.apartmentLayoutPopupDTO = apartmentLayoutPopupDTO;
    }

    public ContractPopupDTOBean getContractPopupDTO() {
        return contractPopupDTO;
    }

    public void setContractPopupDTO(ContractPopupDTOBean contractPopupDTO) {
        this.contractPopupDTO = contractPopupDTO;
    }

    public EpContractPopupDTOBean getEpContractPopupDTO() {
        return epContractPopupDTO;
    }

    public void setEpContractPopupDTO(EpContractPopupDTOBean epContractPopupDTO) {
        this.epContractPopupDTO = epContractPopupDTO;
    }

    /**
     * Layout name and photo urls.
     */
    public static class ApartmentLayoutPopupDTOBean implements Serializable {

        private String name;   //户型名称
        /**
         * Plain url strings, unlike ApartmentDetailBean, whose layout photos are FileListBean
         * objects; code that handles both layouts must convert between the two forms.
         */
        private List<String> fileList;   //户型图片地址

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getFileList() {
            return fileList;
        }

        public void setFileList(List<String> fileList) {
            this.fileList = fileList;
        }
    }

    /**
     * The personal contract of the room.
     */
    public static class ContractPopupDTOBean implements Serializable {

        /**
         * Name and phone are kept as given; nothing here checks their format.
         */
        private String renterName;   //租客姓名
        private String renterPhone;   //租客电话
        /**
         * renterType and status are primitive codes that read 0 when unset; their values are not
         * defined in this class.
         */
        private int renterType;   //租客类型
        private int status;   //合同状态
        /**
         * End times are kept as text and are not parsed here; compare them only after parsing them
         * with the format they arrive in.
         */
        private String endTime;   //合同结束时间

        public String getRenterName() {
            return renterName;
        }

        public void setRenterName(String renterName) {
            this.renterName = renterName;
        }

        public String getRenterPhone() {
            return renterPhone;
        }

        public void setRenterPhone(String renterPhone) {
            this.renterPhone = renterPhone;
        }

        public int getRenterType() {
            return renterType;
        }

        public void setRenterType(int renterType) {
            this.renterType = renterType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * The enterprise contract of the room.
     */
    public static class EpContractPopupDTOBean implements Serializable {

        /**
         * The enterprise contract carries its own id here, unlike the personal contract, whose id
         * is the outer contractId field.
         */
        private int id;   //企业合同id
        private String companyName;   //企业名称
        private String bailorName;   //委托人
        private String bailorPhone;   //委托人电话
        /**
         * A primitive status code, like the personal contract's, that reads 0 when unset.
         */
        private int status;   //合同状态
        private String endTime;   //合同结束时间

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getBailorName() {
            return bailorName;
        }

        public void setBailorName(String bailorName) {
            this.bailorName = bailorName;
        }

        public String getBailorPhone() {
            return bailorPhone;
        }

        public void setBailorPhone(String bailorPhone) {
            this.bailorPhone = bailorPhone;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
