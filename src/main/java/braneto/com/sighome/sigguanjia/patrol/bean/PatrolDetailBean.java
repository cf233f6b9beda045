/*
 * Holds the detail of one patrol inspection item: its id, numeric type and status, method text,
 * name, location, content, attachments and the records made against it. Two helpers turn the
 * numeric type and status into booleans. The nested RecordListDto describes each past inspection
 * with its own result, anomaly type, task id, time, inspector and files.
 * PatrolDetailMethodFragment shows this object's method text, and PatrolDetailRecordFragment lists
 * its RecordListDto entries.
 */
package braneto.com.sighome.sigguanjia.patrol.bean;

import java.util.ArrayList;
import java.util.List;

public class PatrolDetailBean {

    private int id;
    private int status;


    private int inspectionType;
    private String inspectionMethod;
    private String inspectionName;
    private String  inspectionLocation;
    private String inspectionContent;
    /**
     * Unlike fileList, this has no empty default, so it stays null until a setter or the data it
     * is filled from supplies it, and readers must handle null.
     */
    private List<RecordListDto> inspectionList;
    //附件列表
    private List<PatrolFileDto> fileList=new ArrayList<>();

    /**
     * True only for inspectionType 1, so every other value, including the default 0, counts as not
     * custom.
     */
    public boolean isCustomPatrol(){
        return  inspectionType==1;
    }


    /**
     * True only when status is 1, the same value PatrolDTO treats as the case that carries no
     * anomaly type.
     */
    public boolean isPatrolRegular(){
        return status==1;
    }

    public List<PatrolFileDto> getFileList() {
        return fileList;
    }

    public void setFileList(List<PatrolFileDto> fileList) {
        this.fileList = fileList;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public String getInspectionContent() {
        return inspectionContent;
    }

    public void setInspectionContent(String inspectionContent) {
        this.inspectionContent = inspectionContent;
    }

    public List<RecordListDto> getInspectionList() {
        return inspectionList;
    }

    public void setInspectionList(List<RecordListDto> inspectionList) {
        this.inspectionList = inspectionList;
    }

    public String getInspectionLocation() {
        return inspectionLocation;
    }

    public void setInspectionLocation(String inspectionLocation) {
        this.inspectionLocation = inspectionLocation;
    }

    public String getInspectionName() {
        return inspectionName;
    }

    public void setInspectionName(String inspectionName) {
        this.inspectionName = inspectionName;
    }

    public int getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(int inspectionType) {
        this.inspectionType = inspectionType;
    }

    public String getInspectionMethod() {
        return inspectionMethod;
    }

    public void setInspectionMethod(String inspectionMethod) {
        this.inspectionMethod = inspectionMethod;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * PatrolDetailBean, and creating one directly needs an outer instance.
     */
    public class RecordListDto{

        //巡检结果
        private int status;
        //异常类型
        private int dangerType;


        private String inspectionResult;
        /**
         * Identifies the task this record was made under, separate from the item's own id.
         */
        private int inspectionTaskId;
        /**
         * Kept as text exactly as received, with no parsing into a date or time type.
         */
        private String inspectionTime;
        private String inspector;

        /**
         * Starts as an empty list so a record with no attachments can be iterated without a null
         * check, unless setFileList later replaces it with null.
         */
        private List<PatrolFileDto> fileList=new ArrayList<>();

        public int getDangerType() {
            return dangerType;
        }

        public void setDangerType(int dangerType) {
            this.dangerType = dangerType;
        }

        public List<PatrolFileDto> getFileList() {
            return fileList;
        }

        public void setFileList(List<PatrolFileDto> fileList) {
            this.fileList = fileList;
        }

        public String getInspectionResult() {
            return inspectionResult;
        }

        public void setInspectionResult(String inspectionResult) {
            this.inspectionResult = inspectionResult;
        }

        public int getInspectionTaskId() {
            return inspectionTaskId;
        }

        public void setInspectionTaskId(int inspectionTaskId) {
            this.inspectionTaskId = inspectionTaskId;
        }

        public String getInspectionTime() {
            return inspectionTime;
        }

        public void setInspectionTime(String inspectionTime) {
            this.inspectionTime = inspectionTime;
        }

        public String getInspector() {
            return inspector;
        }

        public void setInspector(String inspector) {
            this.inspector = inspector;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


}
