/*
 * Serializable holder for a contract submission: the two rents, charge period and contract type
 * codes, duration, deposit, start and end times, renters, meter, files, end files, other fees,
 * bill items, tags and several ids. Lists start as empty ArrayLists and meter is created on first
 * read, so a new instance can be filled without null checks. No method computes or validates
 * anything, so rules such as start before end are kept by the callers.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyEndRentBean;

public class LiveReletDTO implements Serializable
{
	double systemRental;// 系统租金
	double actualRental; // 签约租金
	/**
	 * The int codes default to 0, and systemRental, actualRental and depositFee default to 0.0. An
	 * unset value is therefore sent as zero.
	 */
	int chargePeriodType = 0;
	int contractType = 0;
	double rentDuration = 0.0;
	double depositFee;
	String startTime;
	String endTime;
	int ningQingStation = 0;
	
	public int getNingQingStation ()
	{
		return ningQingStation;
	}
	
	public void setNingQingStation (int ningQingStation)
	{
		this.ningQingStation = ningQingStation;
	}
	
	String remark;
	Integer companyDiscountId;
	/**
	 * renters has no setter and is read through getListPerson, so callers add RenterAddDTO entries
	 * to the returned list.
	 */
	private List<RenterAddDTO> renters = new ArrayList<>();
	String promotionId;
	
	public String getPrincipalId ()
	{
		return principalId;
	}
	
	public void setPrincipalId (String principalId)
	{
		this.principalId = principalId;
	}
	
	String principalId;//责任人
	RequestCompanyEndRentBean.Meter meter;//电表，非公区
	private List<PersonContractDetialBean.FilesBean> files = new ArrayList<>();
	private List<CustomFeeBillDTO.ItemBean> otherFees = new ArrayList<>();
	private Integer submissionId;
	/**
	 * endBillItemsV4 also has no setter. getEndBillItemsV4 returns the live list, so adding to it
	 * changes this object.
	 */
	private List<FinishPreviewBean.ItemsBean> endBillItemsV4 = new ArrayList<>();
	private List<Customer.DicsBean> tags = new ArrayList<>();
	
	public double getSystemRental ()
	{
		return systemRental;
	}
	
	public void setSystemRental (double systemRental)
	{
		this.systemRental = systemRental;
	}
	
	public double getActualRental ()
	{
		return actualRental;
	}
	
	public void setActualRental (double actualRental)
	{
		this.actualRental = actualRental;
	}
	
	public int getChargePeriodType ()
	{
		return chargePeriodType;
	}
	
	public void setChargePeriodType (int chargePeriodType)
	{
		this.chargePeriodType = chargePeriodType;
	}
	
	public int getContractType ()
	{
		return contractType;
	}
	
	public void setContractType (int contractType)
	{
		this.contractType = contractType;
	}
	
	public double getDepositFee ()
	{
		return depositFee;
	}
	
	public void setDepositFee (double depositFee)
	{
		this.depositFee = depositFee;
	}
	
	public double getRentDuration ()
	{
		return rentDuration;
	}
	
	public void setRentDuration (double rentDuration)
	{
		this.rentDuration = rentDuration;
	}
	
	public String getStartTime ()
	{
		return startTime;
	}
	
	public void setStartTime (String startTime)
	{
		this.startTime = startTime;
	}
	
	public String getPromotionId ()
	{
		return promotionId;
	}
	
	public void setPromotionId (String promotionId)
	{
		this.promotionId = promotionId;
	}
	
	public List<PersonContractDetialBean.FilesBean> getFiles ()
	{
		return files;
	}
	
	/**
	 * The list setters store the passed list itself, so it is shared with the caller, and passing
	 * null replaces the empty default with null.
	 */
	public void setFiles (List<PersonContractDetialBean.FilesBean> files)
	{
		this.files = files;
	}
	
	public List<CustomFeeBillDTO.ItemBean> getOtherFees ()
	{
		return otherFees;
	}
	
	public void setOtherFees (List<CustomFeeBillDTO.ItemBean> otherFees)
	{
		this.otherFees = otherFees;
	}
	
	public List<FinishPreviewBean.ItemsBean> getEndBillItemsV4 ()
	{
		return endBillItemsV4;
	}
	
	public Integer getSubmissionId ()
	{
		return submissionId;
	}
	
	public void setSubmissionId (Integer submissionId)
	{
		this.submissionId = submissionId;
	}
	
	/**
	 * endFiles is separate from files, so the two sets of attachments travel as two distinct
	 * lists.
	 */
	List<PersonContractDetialBean.FilesBean> endFiles = new ArrayList<>();
	
	public List<PersonContractDetialBean.FilesBean> getEndFiles ()
	{
		return endFiles;
	}
	
	public void setEndFiles (List<PersonContractDetialBean.FilesBean> endFiles)
	{
		this.endFiles = endFiles;
	}
	
	public Integer getCompanyDiscountId ()
	{
		return companyDiscountId;
	}
	
	public void setCompanyDiscountId (Integer companyDiscountId)
	{
		this.companyDiscountId = companyDiscountId;
	}
	
	public RequestCompanyEndRentBean.Meter getMeter ()
	{
		// The meter is built on first read. Callers write readings into the returned instance, and
		// setMeter(null) sends the next read back to this lazy path.
		if (meter == null)
		{
			meter = new RequestCompanyEndRentBean.Meter();
		}
		return meter;
	}
	
	public void setMeter (RequestCompanyEndRentBean.Meter meter)
	{
		this.meter = meter;
	}
	
	public List<RenterAddDTO> getListPerson ()
	{
		return renters;
	}
	
	/**
	 * getEntTime and setEntTime read and write the endTime field, so a field-based serializer such
	 * as Gson sees the key endTime.
	 */
	public String getEntTime ()
	{
		return endTime;
	}
	
	public void setEntTime (String entTime)
	{
		this.endTime = entTime;
	}
	
	public List<Customer.DicsBean> getTags ()
	{
		return tags;
	}
	
	public void setTags (List<Customer.DicsBean> tags)
	{
		this.tags = tags;
	}
	
	public String getRemark ()
	{
		return remark;
	}
	
	public void setRemark (String remark)
	{
		this.remark = remark;
	}
}
