/*
 * Holds one audit setting record: an id, a module name and a numeric module type, plus nullable
 * Integer flags for auto audit, change, relet and reserve change, and a type. Plain getters and
 * setters read and write each field with no checks, so callers decide what each number means.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

public class AuditConfiguration {
    /**
     * The Integer fields can hold null, unlike id and moduleType, so code that unboxes them into
     * an int must check for null first or it throws NullPointerException.
     */
    private Integer autoAudit;
    private Integer changeSwitch;
    private int id;
    private String moduleName;
    private int moduleType;
    private Integer reletSwitch;
    private Integer reserveChangeSwitch;
    private Integer type;

    public Integer getAutoAudit() {
        return autoAudit;
    }

    public void setAutoAudit(Integer autoAudit) {
        this.autoAudit = autoAudit;
    }

    public Integer getChangeSwitch() {
        return changeSwitch;
    }

    public void setChangeSwitch(Integer changeSwitch) {
        this.changeSwitch = changeSwitch;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getReletSwitch() {
        return reletSwitch;
    }

    public void setReletSwitch(Integer reletSwitch) {
        this.reletSwitch = reletSwitch;
    }

    public Integer getReserveChangeSwitch() {
        return reserveChangeSwitch;
    }

    public void setReserveChangeSwitch(Integer reserveChangeSwitch) {
        this.reserveChangeSwitch = reserveChangeSwitch;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
