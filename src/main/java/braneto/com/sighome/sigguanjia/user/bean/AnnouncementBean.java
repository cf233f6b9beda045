/*
 * Holds one notice's title, content and creation time as plain strings, with a getter and setter
 * for each. The class is Serializable, so a whole notice can be passed, for example, as an Intent
 * extra.
 */
package braneto.com.sighome.sigguanjia.user.bean;

import java.io.Serializable;

/**
 * A notice (公告) published to the staff, from api/v4/announcement.
 */
public class AnnouncementBean implements Serializable {

    private String title;
    private String content;
    /**
     * The creation time is kept as the text that was received; nothing here parses or formats it.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
