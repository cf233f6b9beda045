/*
 * Collects a company check-in request: contract id, start time, one renter, meter readings and
 * photo files.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

public class RequestCompanyCheckInBean implements Serializable {
    private RequestCompanyEndRentBean.Meter meter;
    private List<RenterAddDTO.FileDTO> pics ;

    /**
     * Creates an empty Meter on the first read and stores it, so callers can fill in readings
     * through getMeter() without a null check, and later reads return that same object.
     */
    public RequestCompanyEndRentBean.Meter getMeter() {
        if(meter == null){
            meter = new RequestCompanyEndRentBean.Meter();
            return meter;
        }else {
            return meter;
        }
    }

    public void setMeter(RequestCompanyEndRentBean.Meter meter) {
        this.meter = meter;
    }

    /**
     * pics starts as an empty ArrayList so getPics().add(...) works at once; calling setPics(null)
     * removes that default.
     */
    public RequestCompanyCheckInBean(){
        pics = new ArrayList<>();
    }

    public List<RenterAddDTO.FileDTO> getPics() {
        return pics;
    }

    public void setPics(List<RenterAddDTO.FileDTO> pics) {
        this.pics = pics;
    }


    private RenterAddDTO renter;
    private int contractId;
    private String startTime;


    /**
     * getRenters and setRenters read and write the single renter field, which holds one
     * RenterAddDTO rather than a list.
     */
    public RenterAddDTO getRenters() {
        return renter;
    }

    public void setRenters(RenterAddDTO renter) {
        this.renter = renter;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
