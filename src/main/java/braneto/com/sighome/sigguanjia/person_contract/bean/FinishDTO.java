/*
 * Gathers the values for ending a contract into one Serializable object: an operation code,
 * check-out time, type code, meter, reason, bill items, attached files, a bank card and a
 * submission id. Callers fill it through the setters and the two list getters, and only getMeter
 * creates anything on demand.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyEndRentBean;

public class FinishDTO implements Serializable
{

    int endOperate = 0;
    String checkOutTime;
    /**
     * endType starts at -1, so if setFinishType is never called it stays -1 rather than 0. It is
     * read and written only through getFinishType and setFinishType.
     */
    int endType = -1;
    RequestCompanyEndRentBean.Meter meter;
    String reason;
    /**
     * Both lists start empty rather than null. endBillItemsV4 has no setter, so items are added to
     * the list that getEndBillItemsV4 returns.
     */
    private List<FinishPreviewBean.ItemsBean> endBillItemsV4 = new ArrayList<>();
    private List<PersonContractDetialBean.FilesBean> files = new ArrayList<>();
    private Integer submissionId;

    public int getEndOperate()
    {
        return endOperate;
    }

    public void setEndOperate(int endOperate)
    {
        this.endOperate = endOperate;
    }

    public String getCheckOutTime()
    {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime)
    {
        this.checkOutTime = checkOutTime;
    }

    public int getFinishType()
    {
        return endType;
    }

    public void setFinishType(int endType)
    {
        this.endType = endType;
    }

    public RequestCompanyEndRentBean.Meter getMeter()
    {
        // Creates an empty Meter the first time one is requested, so callers can write readings
        // into the result without a null check. After setMeter(null), the next call creates a new
        // one the same way.
        if (meter == null)
        {
            meter = new RequestCompanyEndRentBean.Meter();
        }
        return meter;
    }

    public void setMeter(RequestCompanyEndRentBean.Meter meter)
    {
        this.meter = meter;
    }

    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public List<PersonContractDetialBean.FilesBean> getFiles()
    {
        return files;
    }

    public void setFiles(List<PersonContractDetialBean.FilesBean> files)
    {
        this.files = files;
    }

    /**
     * bankCard is reached only through getBankCardDTO and setBankCardDTO and stays null until it
     * is set.
     */
    FeeBillPayDTO.BankCardBean bankCard;

    public FeeBillPayDTO.BankCardBean getBankCardDTO()
    {
        return bankCard;
    }

    public void setBankCardDTO(FeeBillPayDTO.BankCardBean bankCardDTO)
    {
        this.bankCard = bankCardDTO;
    }

    public List<FinishPreviewBean.ItemsBean> getEndBillItemsV4()
    {
        return endBillItemsV4;
    }

    public Integer getSubmissionId()
    {
        return submissionId;
    }

    public void setSubmissionId(Integer submissionId)
    {
        this.submissionId = submissionId;
    }
}
