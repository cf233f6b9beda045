package braneto.com.sighome.sigguanjia.repair.bean;

import braneto.com.sighome.sigguanjia.bean.PageInfo;

/**
 * Answer of api/v4/repair/apart/repair: one page of the repair orders of a single room.
 */
public class ReportPageBean extends PageInfo<ReportRepairBean> {
}
