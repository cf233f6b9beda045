/*
 * Plain data holder for a process entry's info text, numeric action code and sub content, with the
 * action code read from JSON by Gson under a different key.
 */
package braneto.com.sighome.sigguanjia.customersource.bean;

import com.google.gson.annotations.SerializedName;

public class ProcessEntity {

	private String info;
	/**
	 * Gson maps the JSON key operAction to this field, so renaming the field does not change the
	 * key it is read from or written to.
	 */
	@SerializedName("operAction")
	private int opAction;
	private String subProContent;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getOpAction() {
		return opAction;
	}

	public void setOpAction(int opAction) {
		this.opAction = opAction;
	}

	public String getSubProContent() {
		return subProContent;
	}

	public void setSubProContent(String subProContent) {
		this.subProContent = subProContent;
	}
}
