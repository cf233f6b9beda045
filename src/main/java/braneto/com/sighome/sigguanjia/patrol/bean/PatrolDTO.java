/*
 * Holds one patrol inspection submission (status, anomaly type, result text and attachments) and
 * flattens it with getReqMap into a map whose scalar values are strings and whose attachments are
 * a list of small string maps.
 */
package braneto.com.sighome.sigguanjia.patrol.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolDTO {
    /**
     * Defaults to 1, and 1 is the only status for which getReqMap leaves dangerType out.
     */
    private int status = 1;
//异常类型，当巡检结果(status)为1（正常）时，不传
    private int dangerType=0;
    private String  inspectionResult="";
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Scalars are turned into strings by concatenation. For example, status 2 with dangerType 3
     * yields "2" and "3", while status 1 omits dangerType entirely.
     */
    public Map<String,Object> getReqMap(){
        Map<String,Object> map=new HashMap<>();

        map.put("status",""+status);
        map.put("inspectionResult",""+inspectionResult);
        if(status!=1){
            map.put("dangerType",""+dangerType);
        }

        List<Map<String,String>> filePathList=new ArrayList<>();
        // Each attachment becomes its own map holding fileName and filePath, and an empty fileList
        // still puts an empty list under fileList.
        for (PatrolFileDto file : fileList) {
            Map<String,String> fileMap=new HashMap<>();
            fileMap.put("fileName",file.getFileName());
            fileMap.put("filePath",file.getFilePath());
            filePathList.add(fileMap);
        }
        map.put("fileList",filePathList);
        return map;

    }

}
