/*
 * Holds the id and name of an assigned operator as a plain mutable pair; the constructor sets
 * both, and each getter or setter reads or replaces one of them.
 */
package braneto.com.sighome.sigguanjia.customersource.bean;

public class AssignBean {

	private Integer assignOperId;
	private String assignOperName;

	public AssignBean(Integer assignOperId, String assignOperName) {
		this.assignOperId = assignOperId;
		this.assignOperName = assignOperName;
	}

	public Integer getAssignOperId() {
		return assignOperId;
	}

	public void setAssignOperId(Integer assignOperId) {
		this.assignOperId = assignOperId;
	}

	public String getAssignOperName() {
		return assignOperName;
	}

	public void setAssignOperName(String assignOperName) {
		this.assignOperName = assignOperName;
	}
}
