/*
 * Holds three int identifiers, contractId, epContractId and id, each 0 until set, with plain
 * getters and setters and no checks.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

public class PersonContractIdBean
{
	int contractId;
	int epContractId;
	int id;
	
	public int getContractId ()
	{
		return contractId;
	}
	
	public void setContractId (int contractId)
	{
		this.contractId = contractId;
	}
	
	public int getEpContractId ()
	{
		return epContractId;
	}
	
	public void setEpContractId (int epContractId)
	{
		this.epContractId = epContractId;
	}
	
	public int getId ()
	{
		return id;
	}
	
	public void setId (int id)
	{
		this.id = id;
	}
}
