/*
 * Holds a single process-content text field as a plain mutable value with one getter and one
 * setter.
 */
package braneto.com.sighome.sigguanjia.repair.bean;

public class CompleteBean {
    private String processContent;

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }
}
