/*
 * Holds one customer source as read from and written to the server with Gson. Ids and codes that
 * may be absent are Integer so they stay null, while id is a primitive and reads 0 when missing.
 * The same object serves the list, the detail and the add or edit body. When it is reused as a
 * body, fields the server filled, such as createTime and processList, are sent back too unless
 * they are null.
 */
package braneto.com.sighome.sigguanjia.customersource.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A customer source (客源 / 预约登记) of api/v4/subscribes/disposed, read for the list and detail
 * screens and sent back as the body when adding or editing. Boxed fields may be absent (null);
 * null fields are left out of the request body.
 */
public class CustomerListBean implements Serializable {

    /**
     * A primitive, so an unsaved customer has id 0, and id is always present in the body.
     */
    private int id;
    /**
     * Boxed; null when absent.
     */
    private Integer villageId;
    private String villageName;
    //客户姓名
    private String subName;
    //客户电话
    private String subPhone;
    //渠道来源 0线上 1线下
    private Integer sourceType;
    //渠道来源字典key
    private Integer subSource;
    //预约看房时间
    private String subTime;
    //意向户型
    private Integer apartmentLayoutId;
    /**
     * Display name for apartmentLayoutId. Nothing here links the two, so setting one without the
     * other leaves them out of step.
     */
    private String apartmentLayoutName;
    /**
     * Boxed room count; null when absent.
     */
    private Integer rooms;
    //意向租金，上限1000000表示不限
    private Integer subRentMin;
    /**
     * Together with subRentMin this forms the rent range; either bound may be null on its own.
     */
    private Integer subRentMax;
    //意向租期（月）
    private String subTenancy;
    //期望入住日期
    private String subInTime;
    //入住人数
    private Integer subInNum;
    //工作地点
    private String workAddress;
    //备注
    private String description;
    //0公客 1私客
    private Integer subscribeType;
    //跟进状态
    private Integer status;
    //跟进人
    @SerializedName(value = "assignOperName", alternate = {"assignOpName"})
    private String assignOpName;
    //登记时间
    private String createTime;
    //跟进记录
    private List<ProcessBean> processList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSubSource() {
        return subSource;
    }

    public void setSubSource(Integer subSource) {
        this.subSource = subSource;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public Integer getApartmentLayoutId() {
        return apartmentLayoutId;
    }

    public void setApartmentLayoutId(Integer apartmentLayoutId) {
        this.apartmentLayoutId = apartmentLayoutId;
    }

    public String getApartmentLayoutName() {
        return apartmentLayoutName;
    }

    public void setApartmentLayoutName(String apartmentLayoutName) {
        this.apartmentLayoutName = apartmentLayoutName;
    }

    public Integer getRooms() {
        return rooms;
    }

    public void setRooms(Integer rooms) {
        this.rooms = rooms;
    }

    public Integer getSubRentMin() {
        return subRentMin;
    }

    public void setSubRentMin(Integer subRentMin) {
        this.subRentMin = subRentMin;
    }

    public Integer getSubRentMax() {
        return subRentMax;
    }

    public void setSubRentMax(Integer subRentMax) {
        this.subRentMax = subRentMax;
    }

    public String getSubTenancy() {
        return subTenancy;
    }

    public void setSubTenancy(String subTenancy) {
        this.subTenancy = subTenancy;
    }

    public String getSubInTime() {
        return subInTime;
    }

    public void setSubInTime(String subInTime) {
        this.subInTime = subInTime;
    }

    public Integer getSubInNum() {
        return subInNum;
    }

    public void setSubInNum(Integer subInNum) {
        this.subInNum = subInNum;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(Integer subscribeType) {
        this.subscribeType = subscribeType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Gson fills this from either assignOperName or assignOpName in the JSON and writes it back as
     * assignOperName.
     */
    public String getAssignOpName() {
        return assignOpName;
    }

    public void setAssignOpName(String assignOpName) {
        this.assignOpName = assignOpName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Null when the JSON has no follow-up list.
     */
    public List<ProcessBean> getProcessList() {
        return processList;
    }

    public void setProcessList(List<ProcessBean> processList) {
        this.processList = processList;
    }
}
