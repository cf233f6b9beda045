/*
 * Serializable fee line mapped by Gson, holding an amount, name, type code, parent name and type,
 * and a sign factor. EndBillItemsV4Item extends it with bill details.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherFeesItem implements Serializable
{
	
	@SerializedName ("feeAmount")
	private double feeAmount;
	@SerializedName ("parentName")
	private String parentName;
	@SerializedName ("feeName")
	private String feeName;
	@SerializedName ("id")
	private int    id;
	@SerializedName ("feeType")
	private int    feeType;
	@SerializedName ("parentType")
	private int    parentType;
	
	private int    plusMinus=1;

	public int getPlusMinus() {
		return plusMinus;
	}

	public void setPlusMinus(int plusMinus) {
		this.plusMinus = plusMinus;
	}

	public double getFeeAmount ()
	{
		return feeAmount;
	}
	
	public String getParentName ()
	{
		return parentName;
	}
	
	public String getFeeName ()
	{
		return feeName;
	}
	
	public int getId ()
	{
		return id;
	}
	
	public int getFeeType ()
	{
		return feeType;
	}
	
	public int getParentType ()
	{
		return parentType;
	}
	
	public void setFeeAmount (double feeAmount)
	{
		this.feeAmount = feeAmount;
	}
	
	public void setParentName (String parentName)
	{
		this.parentName = parentName;
	}
	
	public void setFeeName (String feeName)
	{
		this.feeName = feeName;
	}
	
	public void setId (int id)
	{
		this.id = id;
	}
	
	public void setFeeType (int feeType)
	{
		this.feeType = feeType;
	}
	
	public void setParentType (int parentType)
	{
		this.parentType = parentType;
	}
}
