/*
 * Serializable holder for check-in data: a renter list, three photo and file lists, and a meter
 * reading, each reached through getters and setters.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyEndRentBean;

/**
 * The lists start empty, so their getters return a non-null list unless a setter has stored null.
 */
public class CheckInDTO implements Serializable {
    //入住合同
    private List<RenterAddDTO> renters = new ArrayList<>();//租客
    private List<PersonContractDetialBean.FilesBean> pics = new ArrayList<>();//租客照片
    private List<PersonContractDetialBean.FilesBean> files = new ArrayList<>();//租客正反面照片
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();

    RequestCompanyEndRentBean.Meter meter;

    public List<PersonContractDetialBean.FilesBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<PersonContractDetialBean.FilesBean> fileList) {
        this.fileList = fileList;
    }

    public List<RenterAddDTO> getRenters() {
        return renters;
    }

    public void setRenters(List<RenterAddDTO> renters) {
        this.renters = renters;
    }

    public List<PersonContractDetialBean.FilesBean> getPics() {
        return pics;
    }

    public void setPics(List<PersonContractDetialBean.FilesBean> pics) {
        this.pics = pics;
    }

    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }


    /**
     * Creates the meter on first access and keeps it, so callers can write readings straight into
     * the returned object without calling setMeter first.
     */
    public RequestCompanyEndRentBean.Meter getMeter() {
        if (meter == null) {
            meter = new RequestCompanyEndRentBean.Meter();
        }
        return meter;
    }

    /**
     * Passing null clears the meter, and the next getMeter call builds a fresh empty one.
     */
    public void setMeter(RequestCompanyEndRentBean.Meter meter) {
        this.meter = meter;
    }

}
