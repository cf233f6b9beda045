/*
 * Request body for one patrol item a user adds on a floor. It says where the item is (village,
 * building and floor, each as an id and a name), what was checked and found, a danger type code
 * and the site photos. It is a plain bean: the caller fills it through the setters before sending,
 * and nothing here checks the values.
 */
package braneto.com.sighome.sigguanjia.patrol.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of POST api/v4/safetyInspection/task: a custom patrol item added on a floor, with its
 * result and photos.
 */
public class AddPatrolDTO implements Serializable {

    /**
     * Each place is stored as an id and a name set separately; the class never checks that a name
     * matches its id.
     */
    private int villageId;
    private String villageName;
    private int buildId;
    private String buildName;
    private int floorId;
    private String floorName;
    //巡检项名称
    private String inspectionName;
    //巡检位置
    private String inspectionLocation;
    //巡检描述
    private String inspectionResult;
    //隐患类型
    private int dangerType;
    //现场照片
    private List<PatrolFileDto> fileList = new ArrayList<>();

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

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

    public String getInspectionName() {
        return inspectionName;
    }

    public void setInspectionName(String inspectionName) {
        this.inspectionName = inspectionName;
    }

    public String getInspectionLocation() {
        return inspectionLocation;
    }

    public void setInspectionLocation(String inspectionLocation) {
        this.inspectionLocation = inspectionLocation;
    }

    public String getInspectionResult() {
        return inspectionResult;
    }

    public void setInspectionResult(String inspectionResult) {
        this.inspectionResult = inspectionResult;
    }

    public int getDangerType() {
        return dangerType;
    }

    public void setDangerType(int dangerType) {
        this.dangerType = dangerType;
    }

    /**
     * Returns the live list, so photos can be appended to it directly without calling setFileList.
     */
    public List<PatrolFileDto> getFileList() {
        return fileList;
    }

    /**
     * Replaces the list outright; passing null leaves fileList null instead of the empty list it
     * starts as.
     */
    public void setFileList(List<PatrolFileDto> fileList) {
        this.fileList = fileList;
    }
}
