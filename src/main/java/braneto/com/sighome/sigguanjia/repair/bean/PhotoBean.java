package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;

/**
 * A file stored by one of the upload endpoints (api/v4/repair/uploadPic and the other uploads):
 * its name and the URL under which it can be read.
 */
public class PhotoBean implements Serializable {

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
