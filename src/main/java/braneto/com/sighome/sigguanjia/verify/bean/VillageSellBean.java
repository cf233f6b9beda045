/*
 * Holds the content of a store sale audit: a title, the operator, an import remark, the sale
 * file's name and path, and a list of proof files. Each proof file is a nested name and path pair.
 * The classes have only getters and setters, and any text or list absent from the JSON stays null.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of a store sale audit.
 */
public class VillageSellBean implements Serializable {

    private String title;
    private String operator;
    private String importRemark;
    private String villageSaleFileName;
    /**
     * Path as received; nothing here checks it or joins it to a host.
     */
    private String villageSaleFilePath;
    /**
     * Stored without copying; may be null or empty, so loops must handle both.
     */
    private List<ProofFileListBean> proofFileList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getImportRemark() {
        return importRemark;
    }

    public void setImportRemark(String importRemark) {
        this.importRemark = importRemark;
    }

    public String getVillageSaleFileName() {
        return villageSaleFileName;
    }

    public void setVillageSaleFileName(String villageSaleFileName) {
        this.villageSaleFileName = villageSaleFileName;
    }

    public String getVillageSaleFilePath() {
        return villageSaleFilePath;
    }

    public void setVillageSaleFilePath(String villageSaleFilePath) {
        this.villageSaleFilePath = villageSaleFilePath;
    }

    public List<ProofFileListBean> getProofFileList() {
        return proofFileList;
    }

    public void setProofFileList(List<ProofFileListBean> proofFileList) {
        this.proofFileList = proofFileList;
    }

    /**
     * A proof file.
     */
    public static class ProofFileListBean implements Serializable {

        private String proofFileName;
        /**
         * Paired with proofFileName in the same holder, so each proof keeps its own name and path
         * together.
         */
        private String proofFilePath;

        public String getProofFileName() {
            return proofFileName;
        }

        public void setProofFileName(String proofFileName) {
            this.proofFileName = proofFileName;
        }

        public String getProofFilePath() {
            return proofFilePath;
        }

        public void setProofFilePath(String proofFilePath) {
            this.proofFilePath = proofFilePath;
        }
    }
}
