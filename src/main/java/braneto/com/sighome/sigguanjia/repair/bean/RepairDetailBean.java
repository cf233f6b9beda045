/*
 * Groups what a repair detail needs: the repair itself, the apartment detail, the repair's
 * comment, its list of process steps and a list of photo strings. Each field is set and read
 * through its own accessor. Only the process list getter guards against null.
 */
package braneto.com.sighome.sigguanjia.repair.bean;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.house.bean.ApartmentDetailBean;

/**
 * 类描述:    RepairDetailBean 报修详情实体
 */
public class RepairDetailBean {

    private ReportRepairBean repairDTO;
    private ApartmentDetailBean apartmentDetailDTO;
    private RepairCommentBean repairCommentDTO;
    private List<RepairProcessBean> processDTOList;
    private List<String> repairPhotoList;


    public ReportRepairBean getRepairDTO() {
        return repairDTO;
    }

    public void setRepairDTO(ReportRepairBean repairDTO) {
        this.repairDTO = repairDTO;
    }

    public ApartmentDetailBean getApartmentDetailDTO() {
        return apartmentDetailDTO;
    }

    public void setApartmentDetailDTO(ApartmentDetailBean apartmentDetailDTO) {
        this.apartmentDetailDTO = apartmentDetailDTO;
    }

    public RepairCommentBean getRepairCommentDTO() {
        return repairCommentDTO;
    }

    public void setRepairCommentDTO(RepairCommentBean repairCommentDTO) {
        this.repairCommentDTO = repairCommentDTO;
    }

    public List<RepairProcessBean> getProcessDTOList() {
        // A null list yields a fresh empty list on each call, so callers can iterate without a
        // null check. Items added to that returned list are not kept in the bean.
        return processDTOList == null ? new ArrayList<RepairProcessBean>() : processDTOList;
    }

    public void setProcessDTOList(List<RepairProcessBean> processDTOList) {
        this.processDTOList = processDTOList;
    }

    public List<String> getRepairPhotoList() {
        return repairPhotoList;
    }

    public void setRepairPhotoList(List<String> repairPhotoList) {
        this.repairPhotoList = repairPhotoList;
    }
}
