package braneto.com.sighome.sigguanjia.bean;

import java.io.Serializable;

/**
 * Reply of a file upload: the stored file's path.
 */
public class UploadFileBean implements Serializable {

    /**
     * This is taken as the server returned it. It is null when the reply omits it.
     */
    private String filePath;   //文件路径

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
