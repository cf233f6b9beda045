/*
 * Holds one paid fee entry: its name, integer type and ordinal, the paid amount, and a parent name
 * and parent type. Each field is reached through a plain getter and setter with no validation.
 */
package braneto.com.sighome.sigguanjia.request.bean.contract;

public class BillFlowDetail {

    private String feeName;
    private int feeType;
    private int  ordinal ;
    /**
     * The amount is a float, so decimal values are stored to binary floating-point precision
     * rather than exactly.
     */
    private float paidAmount ;
    private String  parentName;
    private int parentType ;

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }
}
