package braneto.com.sighome.sigguanjia.update;

import java.io.Serializable;

/**
 * Answer of getVersion (api/v4/update/appVersion): whether a newer version exists, where to
 * download it, its notes and whether the update is forced. The same facts AppVersionManager reads
 * from the param map of the other version call.
 */
public class VersionEntity implements Serializable {

    /**
     * All fields arrive as strings and stay null when absent. Test flags by text, e.g.
     * "1".equals(getUpgrade()) means forced.
     */
    private String version;       //最新版本号
    private String existnewver;   //是否有新版本 "1"有
    private String url;           //下载地址
    private String info;          //更新说明
    private String upgrade;       //是否强制更新 "1"强制

    public String getVersion() {
        return version;
    }

    public String getExistnewver() {
        return existnewver;
    }

    public String getUrl() {
        return url;
    }

    public String getInfo() {
        return info;
    }

    public String getUpgrade() {
        return upgrade;
    }
}
