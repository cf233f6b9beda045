package braneto.com.sighome.sigguanjia.service.bean;

/**
 * One tile of the workbench function grid: icon, label and the screen it opens. canDo says
 * whether the user has the permission (a tile without it is dimmed), show whether the tile is
 * displayed at all.
 */
public class FunctionItem {

    private int id;
    private int imgSrc;
    private String content;
    //角标数字，-1 不显示
    private int num;
    private Class<?> className;
    private boolean canDo;
    private boolean show;

    /**
     * canDo and show are independent. A shown tile without the permission is dimmed, not hidden.
     * The last two arguments are canDo first, then show.
     */
    public FunctionItem(int id, int imgSrc, String content, int num, Class<?> className, boolean canDo, boolean show) {
        this.id = id;
        this.imgSrc = imgSrc;
        this.content = content;
        this.num = num;
        this.className = className;
        this.canDo = canDo;
        this.show = show;
    }

    public int getId() {
        return id;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getContent() {
        return content;
    }

    public Class<?> getClassName() {
        return className;
    }

    public boolean isCanDo() {
        return canDo;
    }

    public void setCanDo(boolean canDo) {
        this.canDo = canDo;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
