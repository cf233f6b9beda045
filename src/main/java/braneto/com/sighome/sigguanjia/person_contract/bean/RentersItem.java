/*
 * Gson-mapped record of one renter and a contact person: type codes, certificate type and number,
 * names, phone numbers and two ids. The getters return exactly what was decoded or set. Unlike
 * OtherFeesItem and RoomBean, it does not implement Serializable.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import com.google.gson.annotations.SerializedName;

public class RentersItem
{
	/**
	 * renterType, certType and contactsRelation are int codes that read 0 when their keys are
	 * missing. certTypeValue sits beside certType as a String, and nothing here keeps the two in
	 * step.
	 */
	@SerializedName ("renterType")
	private int    renterType;
	@SerializedName ("certType")
	private int    certType;
	/**
	 * Phone numbers and certNum are Strings, which keeps leading zeros and symbols that a numeric
	 * type would drop.
	 */
	@SerializedName ("contactsPhone")
	private String contactsPhone;
	@SerializedName ("certTypeValue")
	private String certTypeValue;
	/**
	 * renterId and id are two separate JSON keys with separate getters, and both read 0 when
	 * absent.
	 */
	@SerializedName ("renterId")
	private int    renterId;
	@SerializedName ("contactsRelation")
	private int    contactsRelation;
	@SerializedName ("id")
	private int    id;
	@SerializedName ("certNum")
	private String certNum;
	@SerializedName ("renterName")
	private String renterName;
	@SerializedName ("contactsName")
	private String contactsName;
	@SerializedName ("renterPhone")
	private String renterPhone;
	
	public int getRenterType ()
	{
		return renterType;
	}
	
	public int getCertType ()
	{
		return certType;
	}
	
	public String getContactsPhone ()
	{
		return contactsPhone;
	}
	
	public String getCertTypeValue ()
	{
		return certTypeValue;
	}
	
	public int getRenterId ()
	{
		return renterId;
	}
	
	public int getContactsRelation ()
	{
		return contactsRelation;
	}
	
	public int getId ()
	{
		return id;
	}
	
	public String getCertNum ()
	{
		return certNum;
	}
	
	public String getRenterName ()
	{
		return renterName;
	}
	
	public String getContactsName ()
	{
		return contactsName;
	}
	
	public String getRenterPhone ()
	{
		return renterPhone;
	}
	
	public void setRenterType (int renterType)
	{
		this.renterType = renterType;
	}
	
	public void setCertType (int certType)
	{
		this.certType = certType;
	}
	
	public void setContactsPhone (String contactsPhone)
	{
		this.contactsPhone = contactsPhone;
	}
	
	public void setCertTypeValue (String certTypeValue)
	{
		this.certTypeValue = certTypeValue;
	}
	
	public void setRenterId (int renterId)
	{
		this.renterId = renterId;
	}
	
	public void setContactsRelation (int contactsRelation)
	{
		this.contactsRelation = contactsRelation;
	}
	
	public void setId (int id)
	{
		this.id = id;
	}
	
	public void setCertNum (String certNum)
	{
		this.certNum = certNum;
	}
	
	public void setRenterName (String renterName)
	{
		this.renterName = renterName;
	}
	
	public void setContactsName (String contactsName)
	{
		this.contactsName = contactsName;
	}
	
	public void setRenterPhone (String renterPhone)
	{
		this.renterPhone = renterPhone;
	}
	
}
