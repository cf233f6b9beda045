package braneto.com.sighome.sigguanjia.message.bean;

import java.io.Serializable;

/**
 * A pushed message of one of the message lists (api/v4/message). status is "0" unread, "1" read;
 * businessId is the id of the record the message is about (for example the apartment of a device
 * message or the repair of a repair message).
 */
public class MessageBean implements Serializable {

    private int id;
    private String title;
    private String content;
    /**
     * Push time is kept as the server's text; nothing here parses or orders it.
     */
    private String pushTime;
    /**
     * Status is text, so compare it with equals("0") or equals("1"), never with ==.
     */
    private String status;
    /**
     * An Integer so a message with no record stays null; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer businessId;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }
}
