package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;

/**
 * Body of PUT api/v4/repair/modifyTime: moves the booked visit of repair id to orderTime.
 */
public class ModifyTimeDTO implements Serializable {

    private int id;
    //新的预约上门时间
    private String orderTime;

    public ModifyTimeDTO(int id, String orderTime) {
        this.id = id;
        this.orderTime = orderTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
