package braneto.com.sighome.sigguanjia.patrol.bean;

/**
 * A row of the patrol task list (api/v4/safetyInspection/task). It carries the same fields as the
 * task detail (id, status, inspection type/name/location/content, fileList), so it extends
 * PatrolDetailBean and only adds the status text shown in the list.
 */
public class PatrolHomeBean extends PatrolDetailBean {

    /**
     * Display text only; decide by the inherited status and not by this text.
     */
    private String statusName;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
