/*
 * Carries the inputs for previewing a contract end, with every code held as a String plus two
 * meters, meter and publicMeter. Nothing here converts or checks the codes.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyEndRentBean;

public class FinishPreviewDTO
{
	String endType;
	String checkOutTime;//退租时间
	RequestCompanyEndRentBean.Meter meter;//电表，非公区
	RequestCompanyEndRentBean.Meter publicMeter;
	String cancelOrderType;
	String endOperate;
	
	public String getCheckOutTime ()
	{
		return checkOutTime;
	}
	
	public void setCheckOutTime (String checkOutTime)
	{
		this.checkOutTime = checkOutTime;
	}
	
	public RequestCompanyEndRentBean.Meter getMeter ()
	{
		// Only meter is created lazily. getMeter never returns null, while getPublicMeter returns
		// null until setPublicMeter is called.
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
	
	public RequestCompanyEndRentBean.Meter getPublicMeter ()
	{
		return publicMeter;
	}
	
	public void setPublicMeter (RequestCompanyEndRentBean.Meter publicMeter)
	{
		this.publicMeter = publicMeter;
	}
	
	public String getCancelOrderType ()
	{
		return cancelOrderType;
	}
	
	public void setCancelOrderType (String cancelOrderType)
	{
		this.cancelOrderType = cancelOrderType;
	}
	
	public String getEndOperate ()
	{
		return endOperate;
	}
	
	public void setEndOperate (String endOperate)
	{
		this.endOperate = endOperate;
	}
	
	public String getEndType ()
	{
		return endType;
	}
	
	public void setEndType (String endType)
	{
		this.endType = endType;
	}
	
	
}
