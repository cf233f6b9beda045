/*
 * Holds seven integer repair counts: an overall count and one each for untreated, repairing,
 * evaluating, completed, invalid and canceled. Each has a plain getter and setter. allCount is
 * never computed from the per-state fields here, so whoever fills the bean decides whether they
 * agree. Unset counts read 0.
 */
package braneto.com.sighome.sigguanjia.wait.bean;

public class RepairCountBean {

    private int allCount;
    private int untreated;
    private int repairing;
    private int evaluating;
    private int completed;
    private int invalid;
    private int canceled;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getUntreated() {
        return untreated;
    }

    public void setUntreated(int untreated) {
        this.untreated = untreated;
    }

    public int getRepairing() {
        return repairing;
    }

    public void setRepairing(int repairing) {
        this.repairing = repairing;
    }

    public int getEvaluating() {
        return evaluating;
    }

    public void setEvaluating(int evaluating) {
        this.evaluating = evaluating;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public int getCanceled() {
        return canceled;
    }

    public void setCanceled(int canceled) {
        this.canceled = canceled;
    }
}
