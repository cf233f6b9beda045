package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;

/**
 * A picture the renter attached to the evaluation of a repair.
 */
public class RepairCommentPicBean implements Serializable {

    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
