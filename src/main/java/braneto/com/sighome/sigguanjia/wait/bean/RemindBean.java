package braneto.com.sighome.sigguanjia.wait.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of api/v4/feeBill/remind: the bills whose renters get a payment reminder.
 */
public class RemindBean implements Serializable {

    /** Bill ids. */
    private List<Integer> ids;

    /**
     * The elements are boxed Integers, so a null entry throws NullPointerException when unboxed to
     * int.
     */
    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
