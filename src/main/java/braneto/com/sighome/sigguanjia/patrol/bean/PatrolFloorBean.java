package braneto.com.sighome.sigguanjia.patrol.bean;

import java.io.Serializable;

/**
 * A floor in the patrol building picker (api/v4/safetyInspection/floor), with the number of
 * patrol items not yet inspected and the number found unqualified on it for the chosen date.
 */
public class PatrolFloorBean implements Serializable {

    /**
     * Floor id, used to select this floor.
     */
    private int id;
    private String floorName;
    //未检项数
    private int unInspectionNum;
    //不合格项数
    private int unQualifiedNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * Both counts are ints, so a floor the reply sends without counts shows 0 for each.
     */
    public int getUnInspectionNum() {
        return unInspectionNum;
    }

    public void setUnInspectionNum(int unInspectionNum) {
        this.unInspectionNum = unInspectionNum;
    }

    public int getUnQualifiedNum() {
        return unQualifiedNum;
    }

    public void setUnQualifiedNum(int unQualifiedNum) {
        this.unQualifiedNum = unQualifiedNum;
    }
}
