/*
 * Holds one renter attached to a contract as plain data, used in both directions: filled and sent
 * when a renter is added or edited, and read back inside contract details. Coded fields such as
 * certType, education and contactsRelation sit beside matching ...Value strings that carry their
 * display names, and the class never keeps the two in step. Three optional FileDTO photos each
 * hold a file name and path. The two-argument constructor builds a minimal entry with only id and
 * renterName, leaving every other field at its default.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * A renter of a contract (signing renter, reserving renter or accompanying renter), as sent when
 * adding or editing one and as returned in contract details.
 */
public class RenterAddDTO implements Serializable {

    /**
     * id, renterId and renterMapId are three separate text identifiers. None is derived from
     * another, and each is null when not supplied.
     */
    private String id; // 租客合同关系id
    private String renterId; // 租客id
    private String renterMapId; // 租客映射id
    /**
     * Boxed so that a renter not yet tied to a contract can carry null; unboxing it to int in that
     * case throws NullPointerException.
     */
    private Integer contractId; // 合同id
    /**
     * An unset value reads as 0, which the note gives to a reserving renter, so an entry built
     * with the two-argument constructor looks like a reserving renter to any code that checks this
     * field.
     */
    private int renterType; // 0 预定, 1 签约, 其他 随从
    /**
     * Stored as a plain int; nothing here forces it to 0 or 1, so other numbers are kept.
     */
    private int key; // 标签选中: 1 选中, 0 未选
    private String renterName; // 姓名
    private String renterPhone; // 电话
    private int sex; // 性别
    /**
     * Age is text, not a number, so it is stored exactly as received, with no range check.
     */
    private String age; // 年龄
    /**
     * Set this code and certTypeValue together, because no setter updates its partner and changing
     * only one leaves the other stale.
     */
    private int certType; // 证件类型
    private String certTypeValue; // 证件类型名称
    private String certNum; // 证件号
    /**
     * Unlike certType, education, politicsStatus, contactsRelation and renterSource, marital
     * status and sex have no matching name field.
     */
    private int maritalStatus; // 婚姻状况
    private int education; // 学历
    private String educationValue; // 学历名称
    private int politicsStatus; // 政治面貌
    private String politicsStatusValue; // 政治面貌名称
    private String company; // 工作单位
    private String position; // 职位
    private String provinceName; // 省
    private String cityName; // 市
    private String areaName; // 县/区
    private String address; // 详细地址
    private String contactsName; // 紧急联系人
    private String contactsPhone; // 紧急联系人电话
    private int contactsRelation; // 与紧急联系人关系
    private String contactsRelationValue; // 关系名称
    /**
     * Boxed, so an absent source reads as null rather than 0, which the note uses for online;
     * unboxing it to int throws NullPointerException when it is null.
     */
    private Integer sourceType; // 0 线上, 1 线下
    private int renterSource; // 租客来源
    private String renterSourceValue; // 来源名称
    /**
     * Check-in and check-out times are text with no parsing or ordering check, so a check-out
     * earlier than the check-in is stored unchanged.
     */
    private String checkInTime; // 入住时间
    private String checkOutTime; // 搬出时间
    /**
     * Each photo is null until set; reading getFront().getFilePath() on a renter without one
     * throws NullPointerException.
     */
    private FileDTO front; // 身份证正面
    private FileDTO back; // 身份证反面
    private FileDTO socialSecurityCert; // 社保证明

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRenterId() {
        return renterId;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public String getRenterMapId() {
        return renterMapId;
    }

    public void setRenterMapId(String renterMapId) {
        this.renterMapId = renterMapId;
    }

    public Integer getContractId() {
        return contractId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public int getRenterType() {
        return renterType;
    }

    public void setRenterType(int renterType) {
        this.renterType = renterType;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public String getCertTypeValue() {
        return certTypeValue;
    }

    public void setCertTypeValue(String certTypeValue) {
        this.certTypeValue = certTypeValue;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getEducationValue() {
        return educationValue;
    }

    public void setEducationValue(String educationValue) {
        this.educationValue = educationValue;
    }

    public int getPoliticsStatus() {
        return politicsStatus;
    }

    public void setPoliticsStatus(int politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    public String getPoliticsStatusValue() {
        return politicsStatusValue;
    }

    public void setPoliticsStatusValue(String politicsStatusValue) {
        this.politicsStatusValue = politicsStatusValue;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public int getContactsRelation() {
        return contactsRelation;
    }

    public void setContactsRelation(int contactsRelation) {
        this.contactsRelation = contactsRelation;
    }

    public String getContactsRelationValue() {
        return contactsRelationValue;
    }

    public void setContactsRelationValue(String contactsRelationValue) {
        this.contactsRelationValue = contactsRelationValue;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public int getRenterSource() {
        return renterSource;
    }

    public void setRenterSource(int renterSource) {
        this.renterSource = renterSource;
    }

    public String getRenterSourceValue() {
        return renterSourceValue;
    }

    public void setRenterSourceValue(String renterSourceValue) {
        this.renterSourceValue = renterSourceValue;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public FileDTO getFront() {
        return front;
    }

    public void setFront(FileDTO front) {
        this.front = front;
    }

    public FileDTO getBack() {
        return back;
    }

    public void setBack(FileDTO back) {
        this.back = back;
    }

    public FileDTO getSocialSecurityCert() {
        return socialSecurityCert;
    }

    public void setSocialSecurityCert(FileDTO socialSecurityCert) {
        this.socialSecurityCert = socialSecurityCert;
    }

    /**
     * Leaves every field at its default: Strings and boxed fields null, ints 0.
     */
    public RenterAddDTO() {
    }

    /**
     * A renter entry known only by id and name, e.g. the "all" entry of a renter tag list.
     */
    public RenterAddDTO(String id, String renterName) {
        // Only id and renterName are set. For example, new RenterAddDTO(x, y) has renterType 0,
        // key 0, contractId null and all photos null.
        this.id = id;
        this.renterName = renterName;
    }

    /**
     * An identity or certificate photo of the renter.
     */
    public static class FileDTO implements Serializable {

        /**
         * Both parts are text, with no check that the path points to an existing file.
         */
        private String fileName; // 文件名
        private String filePath; // 文件地址

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Builds an empty photo entry with both fields null.
         */
        public FileDTO() {
        }

        public FileDTO(String fileName, String filePath) {
            // Stores both values as given; a null name or path is accepted.
            this.fileName = fileName;
            this.filePath = filePath;
        }
    }
}
