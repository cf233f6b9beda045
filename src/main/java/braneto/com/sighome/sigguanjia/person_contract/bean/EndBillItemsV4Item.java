/*
 * Holds one bill line as decoded by Gson. It adds metering, period and payment fields to the fee
 * fields inherited from OtherFeesItem, so an instance also carries id, feeName, feeAmount,
 * feeType, parentType, parentName and plusMinus. The getters return what was decoded or last set,
 * and no method computes or checks anything. Any relation between the readings, units and amounts
 * is therefore kept by the code that fills or reads the object.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import com.google.gson.annotations.SerializedName;

public class EndBillItemsV4Item extends OtherFeesItem
{
	@SerializedName ("unitPrice")
	private int    unitPrice;
	@SerializedName ("belongPrepayment")
	private int    belongPrepayment;
	/**
	 * The begin and end times are kept as raw strings and nothing here parses them, so their
	 * format is whatever the sender uses.
	 */
	@SerializedName ("feeEndTime")
	private String feeEndTime;
	@SerializedName ("description")
	private String description;
	/**
	 * Meter readings are ints, so Gson accepts only whole-number JSON values here; a value such as
	 * 12.5 makes decoding fail instead of being rounded.
	 */
	@SerializedName ("meteringReadingLast")
	private int    meteringReadingLast;
	@SerializedName ("feeBeginTime")
	private String feeBeginTime;
	@SerializedName ("units")
	private int    units;
	@SerializedName ("balanceAmount")
	private int    balanceAmount;
	/**
	 * couponAmount and paidAmount are doubles while unitPrice and balanceAmount are ints, so
	 * fractional amounts survive decoding only in the first pair.
	 */
	@SerializedName ("couponAmount")
	private double couponAmount;
	@SerializedName ("billId")
	private int    billId;
	@SerializedName ("feeDays")
	private int    feeDays;
	@SerializedName ("meteringReadingCur")
	private int    meteringReadingCur;
	@SerializedName ("paidAmount")
	private double paidAmount;
	
	public int getUnitPrice ()
	{
		return unitPrice;
	}
	
	public int getBelongPrepayment ()
	{
		return belongPrepayment;
	}
	
	public String getFeeEndTime ()
	{
		return feeEndTime;
	}
	
	public String getDescription ()
	{
		return description;
	}
	
	public int getMeteringReadingLast ()
	{
		return meteringReadingLast;
	}
	
	public String getFeeBeginTime ()
	{
		return feeBeginTime;
	}
	
	public int getUnits ()
	{
		return units;
	}
	
	public int getBalanceAmount ()
	{
		return balanceAmount;
	}
	
	public double getCouponAmount ()
	{
		return couponAmount;
	}
	
	public int getBillId ()
	{
		return billId;
	}
	
	public int getFeeDays ()
	{
		return feeDays;
	}
	
	public int getMeteringReadingCur ()
	{
		return meteringReadingCur;
	}
	
	public double getPaidAmount ()
	{
		return paidAmount;
	}
	
	public void setUnitPrice (int unitPrice)
	{
		this.unitPrice = unitPrice;
	}
	
	public void setBelongPrepayment (int belongPrepayment)
	{
		this.belongPrepayment = belongPrepayment;
	}
	
	public void setFeeEndTime (String feeEndTime)
	{
		this.feeEndTime = feeEndTime;
	}
	
	public void setDescription (String description)
	{
		this.description = description;
	}
	
	public void setMeteringReadingLast (int meteringReadingLast)
	{
		this.meteringReadingLast = meteringReadingLast;
	}
	
	public void setFeeBeginTime (String feeBeginTime)
	{
		this.feeBeginTime = feeBeginTime;
	}
	
	public void setUnits (int units)
	{
		this.units = units;
	}
	
	public void setBalanceAmount (int balanceAmount)
	{
		this.balanceAmount = balanceAmount;
	}
	
	public void setCouponAmount (double couponAmount)
	{
		this.couponAmount = couponAmount;
	}
	
	public void setBillId (int billId)
	{
		this.billId = billId;
	}
	
	public void setFeeDays (int feeDays)
	{
		this.feeDays = feeDays;
	}
	
	public void setMeteringReadingCur (int meteringReadingCur)
	{
		this.meteringReadingCur = meteringReadingCur;
	}
	
	public void setPaidAmount (double paidAmount)
	{
		this.paidAmount = paidAmount;
	}
	
}
