/*
 * Holds the content of a report audit: the village, title, body text, remark and attached files,
 * where each file is a nested holder of a name and a URL. There is no logic; any text or list left
 * out of the JSON stays null.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of a report (submission) audit.
 */
public class SubmitContentBean implements Serializable {

    private String villageName;
    private String title;
    private String content;
    private String remark;
    /**
     * Stored without copying and may be null or empty, so loops over the attachments must handle
     * both.
     */
    private List<FileBean> fileList;

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * An attached file.
     */
    public static class FileBean implements Serializable {

        private String fileName;
        /**
         * Link as received; nothing here checks that it is a valid URL.
         */
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
