package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * One submission (呈批件) in the list a contract operation can refer to.
 */
public class SubmissionBean implements Serializable {

    /**
     * 0 when absent, the same as a real id of 0; title is then null.
     */
    private int id; // 呈批件id
    private String title; // 标题

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
