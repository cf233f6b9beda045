/*
 * Serializable, Gson-mapped record of a contract: rents, deposit, duration, contract and charge
 * period codes, apartId, times, reason, remark, coupon, promotion and discount ids, renters, tags,
 * two file lists, other fees and end bill items. LiveReletDTO carries many of the same names, but
 * here the lists start null and the fee and bill lists hold OtherFeesItem and EndBillItemsV4Item,
 * so copying between the two needs per-item conversion. Every method is a plain getter or setter.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.Customer;

public class RoomBean implements Serializable
{
	
	@SerializedName ("actualRental")
	private double                             actualRental;
	/**
	 * otherFees and the other lists have no initializer, so they stay null when the JSON omits the
	 * key or sends null. Callers must check for null before iterating.
	 */
	@SerializedName ("otherFees")
	private List<OtherFeesItem>                otherFees;
	@SerializedName ("reason")
	private String                             reason;
	@SerializedName ("contractType")
	private int                                contractType;
	@SerializedName ("systemRental")
	private double                             systemRental;
	@SerializedName ("apartId")
	private int                                apartId;
	@SerializedName ("endFiles")
	private List<PersonContractDetialBean.FilesBean>   endFiles;
	@SerializedName ("renters")
	private List<RenterAddDTO>                 renters;
	@SerializedName ("depositFee")
	private double                             depositFee;
	@SerializedName ("remark")
	private String                             remark;
	/**
	 * couponId is an int and reads 0 when absent, whereas companyDiscountId and submissionId are
	 * Integer and read null.
	 */
	@SerializedName ("couponId")
	private int                                couponId;
	@SerializedName ("promotionId")
	private String                             promotionId;
	@SerializedName ("tags")
	private List<Customer.DicsBean>                  tags;
	@SerializedName ("chargePeriodType")
	private int                                chargePeriodType;
	@SerializedName ("files")
	private List<PersonContractDetialBean.FilesBean>   files;
	@SerializedName ("startTime")
	private String                             startTime;
	@SerializedName ("endTime")
	private String                             endTime;
	/**
	 * endBillItemsV4 holds EndBillItemsV4Item, so each entry also carries the fee fields inherited
	 * from OtherFeesItem, such as feeAmount and plusMinus.
	 */
	@SerializedName ("endBillItemsV4")
	private List<EndBillItemsV4Item>           endBillItemsV4;

	Integer                                companyDiscountId;

	public Integer getSubmissionId ()
	{
		return submissionId;
	}

	public void setSubmissionId (Integer submissionId)
	{
		this.submissionId = submissionId;
	}

	private Integer                            submissionId;

	public Integer getCompanyDiscountId ()
	{
		return companyDiscountId;
	}
	
	public void setCompanyDiscountId (Integer companyDiscountId)
	{
		this.companyDiscountId = companyDiscountId;
	}

	/**
	 * ningQingStation and rentDuration are set explicitly to 0 and 0.0, the same as the Java
	 * defaults, so a missing key gives the same value either way.
	 */
	int    ningQingStation = 0;// 宁氢站点
	
	public int getNingQingStation ()
	{
		return ningQingStation;
	}
	
	public void setNingQingStation (int ningQingStation)
	{
		this.ningQingStation = ningQingStation;
	}
	
	String principalId;// 责任人Id
	
	public String getPrincipalId ()
	{
		return principalId;
	}
	
	public void setPrincipalId (String principalId)
	{
		this.principalId = principalId;
	}
	
	double rentDuration     = 0.0;// 租赁时长
	
	public double getRentDuration ()
	{
		return rentDuration;
	}
	
	public void setRentDuration (double rentDuration)
	{
		this.rentDuration = rentDuration;
	}
	
	public double getActualRental ()
	{
		return actualRental;
	}
	
	public List<OtherFeesItem> getOtherFees ()
	{
		return otherFees;
	}
	
	public String getReason ()
	{
		return reason;
	}
	
	public int getContractType ()
	{
		return contractType;
	}
	
	public double getSystemRental ()
	{
		return systemRental;
	}
	
	public int getApartId ()
	{
		return apartId;
	}
	
	public List<PersonContractDetialBean.FilesBean> getEndFiles ()
	{
		return endFiles;
	}
	
	public List<RenterAddDTO> getRenters ()
	{
		return renters;
	}
	
	public double getDepositFee ()
	{
		return depositFee;
	}
	
	public String getRemark ()
	{
		return remark;
	}
	
	public int getCouponId ()
	{
		return couponId;
	}
	
	public String getPromotionId ()
	{
		return promotionId;
	}
	
	public List<Customer.DicsBean> getTags ()
	{
		return tags;
	}
	
	public int getChargePeriodType ()
	{
		return chargePeriodType;
	}
	
	public List<PersonContractDetialBean.FilesBean> getFiles ()
	{
		return files;
	}
	
	public String getStartTime ()
	{
		return startTime;
	}
	
	public String getEndTime ()
	{
		return endTime;
	}
	
	public List<EndBillItemsV4Item> getEndBillItemsV4 ()
	{
		return endBillItemsV4;
	}
	
	public void setActualRental (double actualRental)
	{
		this.actualRental = actualRental;
	}
	
	public void setOtherFees (List<OtherFeesItem> otherFees)
	{
		this.otherFees = otherFees;
	}
	
	public void setReason (String reason)
	{
		this.reason = reason;
	}
	
	public void setContractType (int contractType)
	{
		this.contractType = contractType;
	}
	
	public void setSystemRental (double systemRental)
	{
		this.systemRental = systemRental;
	}
	
	public void setApartId (int apartId)
	{
		this.apartId = apartId;
	}
	
	public void setEndFiles (List<PersonContractDetialBean.FilesBean> endFiles)
	{
		this.endFiles = endFiles;
	}
	
	/**
	 * setRenters and the other list setters store the given list itself, so later changes by the
	 * caller show up here, and passing null clears the field.
	 */
	public void setRenters (List<RenterAddDTO> renters)
	{
		this.renters = renters;
	}
	
	public void setDepositFee (double depositFee)
	{
		this.depositFee = depositFee;
	}
	
	public void setRemark (String remark)
	{
		this.remark = remark;
	}
	
	public void setCouponId (int couponId)
	{
		this.couponId = couponId;
	}
	
	public void setPromotionId (String promotionId)
	{
		this.promotionId = promotionId;
	}
	
	public void setTags (List<Customer.DicsBean> tags)
	{
		this.tags = tags;
	}
	
	public void setChargePeriodType (int chargePeriodType)
	{
		this.chargePeriodType = chargePeriodType;
	}
	
	public void setFiles (List<PersonContractDetialBean.FilesBean> files)
	{
		this.files = files;
	}
	
	public void setStartTime (String startTime)
	{
		this.startTime = startTime;
	}
	
	public void setEndTime (String endTime)
	{
		this.endTime = endTime;
	}
	
	public void setEndBillItemsV4 (List<EndBillItemsV4Item> endBillItemsV4)
	{
		this.endBillItemsV4 = endBillItemsV4;
	}
}
