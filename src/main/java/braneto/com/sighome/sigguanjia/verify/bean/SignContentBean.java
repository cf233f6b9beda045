/*
 * Holds the content of a signing audit: the contract and a link to its document, with only getters
 * and setters. Code that opens pdfContractUrl has to test for null and for empty text first.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Content of a signing audit.
 */
public class SignContentBean implements Serializable {

    private ContentBean.ContractBean contract;
    /** Contract document to show; may be empty. */
    private String pdfContractUrl;

    public ContentBean.ContractBean getContract() {
        return contract;
    }

    public void setContract(ContentBean.ContractBean contract) {
        this.contract = contract;
    }

    public String getPdfContractUrl() {
        return pdfContractUrl;
    }

    public void setPdfContractUrl(String pdfContractUrl) {
        this.pdfContractUrl = pdfContractUrl;
    }
}
