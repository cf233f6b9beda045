/*
 * Result holder for a list of open records, stored and returned as the same reference and null
 * until set.
 */
package braneto.com.sighomesdk.http.model.entity.result;

import java.util.List;

import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.http.model.entity.BaseResult;

public class GateOpenRecordsResult extends BaseResult {

    private List<OpenRecordsBean> open_records;

    public void setOpen_records(List<OpenRecordsBean> open_records) {
        this.open_records = open_records;
    }

    public List<OpenRecordsBean> getOpen_records() {
        return open_records;
    }

}
