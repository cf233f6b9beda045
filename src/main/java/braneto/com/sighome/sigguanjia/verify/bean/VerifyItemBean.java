/*
 * Mutable holder for one module entry: a name, a count, an int type code, an int image value and a
 * flag saying whether the count is shown; the constructor sets all five, and each has a plain
 * getter and setter.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

public class VerifyItemBean {
    private String moduleName;
    private int examineCount;
    private int moduleType;
    private int moduleImg;
    private boolean showCount = true;

    /**
     * The count comes before the name here, and moduleType and moduleImg are both int, so swapping
     * those two arguments still compiles.
     */
    public VerifyItemBean(int examineCount, String moduleName, int moduleType, int moduleImg, boolean showCount) {
        this.examineCount = examineCount;
        this.moduleName = moduleName;
        this.moduleType = moduleType;
        this.moduleImg = moduleImg;
        this.showCount = showCount;
    }

    public int getExamineCount() {
        return examineCount;
    }

    public void setExamineCount(int examineCount) {
        this.examineCount = examineCount;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getModuleImg() {
        return moduleImg;
    }

    public void setModuleImg(int moduleImg) {
        this.moduleImg = moduleImg;
    }

    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }
}
