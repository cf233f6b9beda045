package braneto.com.sighome.sigguanjia.customersource.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One follow-up record of a customer source. opAction codes: 0 已分配, 1 已去电, 2 已带看,
 * 3 推迟, 4 无效, 5 已签约, 6 取消分配, 7 跟进中. Like ProcessEntity, the server names the
 * action field operAction.
 */
public class ProcessBean implements Serializable {

    /**
     * Gson accepts operAction or opAction when reading and writes operAction. A primitive int, so
     * an absent action reads as 0, the same as 已分配.
     */
    @SerializedName(value = "operAction", alternate = {"opAction"})
    private int opAction;
    //操作人
    @SerializedName(value = "operName", alternate = {"opName"})
    private String opName;
    private String subProContent;
    private String subProTime;

    public int getOpAction() {
        return opAction;
    }

    public void setOpAction(int opAction) {
        this.opAction = opAction;
    }

    /**
     * Read from operName or opName and written as operName.
     */
    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getSubProContent() {
        return subProContent;
    }

    public void setSubProContent(String subProContent) {
        this.subProContent = subProContent;
    }

    public String getSubProTime() {
        return subProTime;
    }

    public void setSubProTime(String subProTime) {
        this.subProTime = subProTime;
    }
}
