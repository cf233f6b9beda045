/*
 * Carries the content of a rent price change audit as a plain holder: each field has a matching
 * getter and setter, and nothing is computed or checked. Every field is a reference type, so a key
 * missing from the JSON leaves null rather than a default. Readers must test an Integer such as
 * changeType or changeMethod for null before unboxing it, or a NullPointerException follows.
 * Prices and the change amount stay as text, exactly as received.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of a rent price change audit.
 */
public class PriceContentBean implements Serializable {

    /** 0/null single apartment, 1 by store, 2 by layout, 3/4 imported file. */
    private Integer changeType;
    private String villageName;
    private String buildName;
    private String apartName;
    /**
     * Kept as text, so any arithmetic on the price has to parse it first; an empty or non-numeric
     * value fails at that parse, not when it is stored here.
     */
    private String originalPrice;
    private String changePrice;
    /** 0 = up, 1 = down, null = unchanged. */
    private Integer changeDescAsc;
    /** 0 = fixed amount, 1 = percentage. */
    private Integer changeMethod;
    /**
     * Read together with changeMethod and changeDescAsc: the same text is a fixed amount or a
     * percentage depending on the method flag, and the direction comes from the other flag.
     */
    private String changeAmount;
    /** When the change takes effect. */
    private Integer execType;
    /**
     * Text as received; no format is enforced here.
     */
    private String execTime;
    /**
     * The setter stores the caller's list without copying it, so later changes to that list show
     * through the getter; null when the key is absent.
     */
    private List<String> layoutNameList;
    private String fileName;
    private String filePath;

    /**
     * Returns the raw Integer, and both null and 0 mean a single apartment; a test such as
     * changeType == 0 throws NullPointerException when the value is null, because of unboxing.
     */
    public Integer getChangeType() {
        return changeType;
    }

    public void setChangeType(Integer changeType) {
        this.changeType = changeType;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public Integer getChangeDescAsc() {
        return changeDescAsc;
    }

    public void setChangeDescAsc(Integer changeDescAsc) {
        this.changeDescAsc = changeDescAsc;
    }

    public Integer getChangeMethod() {
        return changeMethod;
    }

    public void setChangeMethod(Integer changeMethod) {
        this.changeMethod = changeMethod;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public Integer getExecType() {
        return execType;
    }

    public void setExecType(Integer execType) {
        this.execType = execType;
    }

    public String getExecTime() {
        return execTime;
    }

    public void setExecTime(String execTime) {
        this.execTime = execTime;
    }

    public List<String> getLayoutNameList() {
        return layoutNameList;
    }

    public void setLayoutNameList(List<String> layoutNameList) {
        this.layoutNameList = layoutNameList;
    }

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
