/*
 * Plain holder of an apartment id, an integer deal status and an info string, with getters and
 * setters only. The ints read 0 and info reads null until they are set.
 */
package braneto.com.sighome.sigguanjia.wait.bean;

public class CleanBean {

    private int apartId;
    private int dealStatus;
    private String info;

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
