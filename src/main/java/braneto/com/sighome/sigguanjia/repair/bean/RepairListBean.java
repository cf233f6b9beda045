package braneto.com.sighome.sigguanjia.repair.bean;

import braneto.com.sighome.sigguanjia.bean.PageInfo;

/**
 * Answer of api/v4/repair/apart: one page of rooms, each with its repair orders.
 */
public class RepairListBean extends PageInfo<RepairRoomBean> {
}
