/*
 * Wraps a single int flag; an instance whose flag was never set reads 0, which the flag's own
 * comment treats as not enabled.
 */
package braneto.com.sighome.sigguanjia.house.bean;

public class HousingVillage {
    /**
     * 是否启用电子合同 1启用 0 非启用
     */
    int
            electronicContract;

    public int getElectronicContract() {
        return electronicContract;
    }

    public void setElectronicContract(int electronicContract) {
        this.electronicContract = electronicContract;
    }
}
