package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of POST api/v4/repair/rework: asks for a repair order to be done again. fileList starts
 * empty and is filled in place by the rework screen.
 */
public class ReWorkDTO implements Serializable {

    private String repairNo;
    //预约上门时间
    private String orderTime;
    //返工原因
    private String reworkReason;
    //照片地址
    private List<String> fileList = new ArrayList<>();

    public String getRepairNo() {
        return repairNo;
    }

    public void setRepairNo(String repairNo) {
        this.repairNo = repairNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getReworkReason() {
        return reworkReason;
    }

    public void setReworkReason(String reworkReason) {
        this.reworkReason = reworkReason;
    }

    public List<String> getFileList() {
        return fileList;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }
}
