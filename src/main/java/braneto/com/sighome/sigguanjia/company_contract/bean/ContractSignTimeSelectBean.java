/*
 * Represents one selectable date option with a number, a value string and a selected flag. All
 * three are set in the constructor and can be changed later through the setters.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;

public class ContractSignTimeSelectBean implements Serializable {
    private boolean isSelect;
    private String dateNumber;
    private String dateValue;
    /**
     * There is no no-argument constructor, so creating an instance in code needs all three values,
     * in the order dateNumber, dateValue, isSelect.
     */
    public ContractSignTimeSelectBean(String dateNumber, String dateValue, boolean isSelect){
        this.dateNumber = dateNumber;
        this.isSelect = isSelect;
        this.dateValue = dateValue;
    }

    public String getDateNumber() {
        return dateNumber;
    }

    public void setDateNumber(String dateNumber) {
        this.dateNumber = dateNumber;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }
}
