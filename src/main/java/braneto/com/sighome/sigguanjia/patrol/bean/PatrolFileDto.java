package braneto.com.sighome.sigguanjia.patrol.bean;

import java.io.Serializable;

/**
 * A photo attached to a patrol task or record: the file name and the URL returned by the upload.
 */
public class PatrolFileDto implements Serializable {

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

    /**
     * URL of the picture scaled and cropped to width x height pixels, for thumbnails and banners.
     * The pictures are served by an object store that resizes on request through the
     * x-oss-process query parameter; a path that is not an http(s) URL (a local file) is returned
     * unchanged, as is an empty path.
     */
    public String getFixedFilePath(int width, int height) {
        if (filePath == null || filePath.isEmpty()) {
            return filePath;
        }
        if (!filePath.startsWith("http://") && !filePath.startsWith("https://")) {
            return filePath;
        }
        // Built from filePath itself; passing a result back in would add a second process
        // parameter.
        String process = "x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
        // A URL that already has a query gets "&". For example ".../a.jpg?v=1" at 200 x 100
        // becomes ".../a.jpg?v=1&x-oss-process=image/resize,m_fill,w_200,h_100".
        return filePath + (filePath.contains("?") ? "&" : "?") + process;
    }
}
