/*
 * Models one entry of the device list (5351) as a Serializable bean whose fields are all Strings,
 * alongside constants for online, open-mode and permission flags, device types and product ids.
 * Callers fill it through setters and read it through getters; two getters normalise case,
 * returning the device id in upper case and the MAC in lower case. Most of the logic is a set of
 * predicates that sort the device into lock families by testing productid against fixed groups of
 * product-id constants. Static variants take the id as an argument so they work without an
 * instance. Several groups coincide or nest, and the predicates differ on whether a null productid
 * throws or yields false.
 */
package braneto.com.sighomesdk.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Every field is a String, including flags and counts, so any check against the constants below
 * must use string equality. Strings are Serializable, so all fields are written when an instance
 * is serialized.
 */
public class DevicesBean implements Serializable {

    //设备列表(5351) online 的三种状态
    public static final String DEVICE_STATUS_OFFLINE = "0"; //不在线
    /**
     * The online, open-mode and permission constants reuse the same digits. "1" means both online
     * and auto-open, while "0" means offline, manual open and admin, so a value means something
     * only against its own field: online, is_auto_open or enable.
     */
    public static final String DEVICE_STATUS_ONLINE = "1"; //在线
    public static final String DEVICE_STATUS_NONE = "2"; //锁都不在线
    //设备列表(5351) 设备自动开 的两种状态
    public static final String DEVICE_AUTO_OPEN = "1"; //自动开门
    public static final String DEVICE_MANUAL_OPEN = "0"; //手动开门
    //device list 权限 enable状态
    public static final String DEVICE_PERMISSION_ADMIN = "0"; // 管理员
    public static final String DEVICE_PERMISSION_COMMON = "1"; //普通用户
    public static final String DEVICE_PERMISSION_SUPER = "2"; // 超级用户
    public static final String DEVICE_PERMISSION_VISTER = "3"; // 游客用户
    //device type
    public static final String DEVICE_TYPE_SERNOR = "4"; //传感器
    public static final String DEVICE_TYPE_GATELOCK = "7"; // 门锁
    public static final String DEVICE_TYPE_GATEWAY = "8"; // 网关
    public static final String DEVICE_TYPE_ROUTER = "6"; //路由器
    public static final String DEVICE_TYPE_AMMETER = "10"; //电表
    public static final String DEVICE_TYPE_AIRCONDITIONER = "11"; //空调
    public static final String DEVICE_TYPE_WATER = "12"; //水表
    /**
     * This value is a product id, matched against productid and not devicetype. isNBModle and both
     * isNewBleModle methods include it.
     */
    public static final String LOCK_TYPE_3K_NB = "SL4D42"; //3K 新模组门锁
    //锁的类型列表
    public static final String LOCK_TYPE_5X = "SL2D22";//蓝牙版本
    /**
     * Product ids are six-character strings whose first four characters group a family. isGateban
     * relies on this by treating any id that starts with "SL1D" as a gateban.
     */
    public static final String LOCK_TYPE_5X_NET ="SL2D23"; //网络版本
    public static final String LOCK_TYPE_5X_NB ="SL4D41"; //NB版本
    public static final String LOCK_TYPE_5K_CMNB ="SL4D43"; //N6版本
    public static final String LOCK_TYPE_3K_CMNB ="SL4D44"; //N6版本
    public static final String LOCK_TYPE_7X= "SL2D20"; //7X蓝牙版本
    public static final String LOCK_TYPE_7X_NET = "SL2D21"; //7X网络版本
    public static final String LOCK_TYPE_7X_NB = "SL4D40"; //7X NB版本
    public static final String LOCK_TYPE_NEW_3X = "SL4D05"; //NEW_3X_蓝牙版本
    public static final String LOCK_TYPE_NEW_3X_NET = "SL4D08"; //NEW_3X_网络版本

    //网关的两种productid
    public static final String PRODUCTID_TYPE_LOCK_GATAWAY = "SR4A01"; // 网关
    public static final String PRODUCTID_TYPE_BLUE_GATAWAY = "SR4A02"; // 蓝牙网关
    /**
     * TB0002 lacks the "SL1D" prefix. For this id isGateban therefore returns false, while
     * isNetGateban and isCodeGateban both return true.
     */
    public static final String PRODUCTID_TYPE_TB_GATEBAN = "TB0002"; //网络门禁
    //门锁的productid
    public static final String PRODUCTID_TYPE_BLUELOCK_CODE = "SL2D03"; // 蓝牙密码
    public static final String PRODUCTID_TYPE_WEBLOCK_CODE = "SL2D04"; // 网络 密码版本
    public static final String PRODUCTID_TYPE_IC_2B_CODE = "SL2D05"; // 蓝牙 NFC版本
    public static final String LOCK_FP_2C_PRODUCTID = "SL2D10"; // 蓝牙 NFC版本/指纹版本
    public static final String LOCK_FP_NET_2C_PRODUCTID = "SL2D11"; // 网络 NFC版本/指纹版本
    public static final String PRODUCTID_TYPE_IC_PW_2B_CODE = "SL2D06"; // 蓝牙 密码NFC版本
    public static final String PRODUCTID_TYPE_IC_SEC_2B_CODE = "SL2D07"; // 蓝牙 第二版本NFC版本
    public static final String PRODUCTID_TYPE_IC_NET_2B_CODE = "SL2D08"; // 网络 2B NFC版本
    public static final String PRODUCTID_TYPE_IC_NET_2B_CODE_NORMAL = "SL2D09"; // 网络 2B 可外接版本
    public static final String PRODUCTID_TYPE_NET_GATELOCK = "SL2D02"; // 网络
    public static final String PRODUCTID_TYPE_GATELOCK = "SL2D01"; // 门锁
    public static final String PRODUCTID_TYPE_GATEBAN = "SL1D01"; // 门禁, 也可叫门锁
    public static final String PRODUCTID_TYPE_NET_GATEBAN = "SL1D02"; // 网络门禁, 也可叫网络门锁
    public static final String PRODUCTID_TYPE_NET_GATEBAN_CODE_LINE = "SL1D03"; // 网络门禁，两个钥匙
    public static final String PRODUCTID_TYPE_NET_GATEBAN_CODE = "SL1D04"; // 网络门禁，三个钥匙
    /**
     * isNetLock tests this id as the literal "SL2D34" rather than through this constant. Changing
     * the value here alone would leave isNetLock still matching the old id, while is2XLock,
     * isCodeLock, isOpenRecordLock and isHasTime would follow the change.
     */
    public static final String PRODUCTID_TYPE_8X_NET = "SL2D34"; // 8X网络  密码锁
    public static final String PRODUCTID_TYPE_8X_LOCAL = "SL2D33"; // 8X蓝牙  密码锁
    //门锁的三种productid  NB/N3/N6
    public static final String PRODUCTID_TYPE_7S = "SL4D14"; // 7S NB版
    /**
     * The ids for 7S, 3CFH and 5CFH, two each, form the six-id list shared by isNewBleModleNoSim
     * and isNewBleNoSim. Adding the five NB/CMNB lock types gives the eleven ids that both
     * isNewBleModle methods accept.
     */
    public static final String PRODUCTID_TYPE_7S_NET = "SL4D15"; // 7S N3版
    public static final String PRODUCTID_TYPE_3CFH ="SL4D12"; //NB版 3CFH
    public static final String PRODUCTID_TYPE_3CFH_NET ="SL4D13"; //MQTT版 3CFH
    public static final String PRODUCTID_TYPE_5CFH ="SL4D10"; //NB版 5CFH
    public static final String PRODUCTID_TYPE_5CFH_NET ="SL4D11"; //MQTT版  5CFH
    //传感器类型 productid
    public static final String PRODUCTID_TYPE_AIRCONDITION = "SAC001"; // 空调
    // 电表类型productid
    public static final String PRODUCTID_TYPE_AMMETER = "SA1BPB"; // 电表
    public static final String PRODUCTID_TYPE_CONCENTRATOR = "SG1BPB"; // 锁集中器
    public static final String PRODUCTID_AMMETER_485_RK = "SA3BRK"; // 电表485终端
    public static final String PRODUCTID_GATEWAY_2G_RK = "SG3BRK"; // 2g 锁集中器
    public static final String PRODUCTID_TYPE_CONCENTRATOR_AMMETER = "SG2BPB"; // 电表集中器
    public static final String PRODUCTID_TYPE_COLD_WATERMETER = "SW1BJD"; // 集抄冷水表
    public static final String PRODUCTID_TYPE_HOT_WATERMETER = "SW2BJD"; // 集抄热水表

    //设备对象信息
    private String deviceid; //设备id
    private String mac; //设备mac
    private String name; //设备名称
    private String logotype; //设备图标
    private String info; //设备备注
    private String devicetype; //设备类型
    /**
     * Every classifier below reads this field. Most call productid.equals first and so throw
     * NullPointerException when it is null, while isNewBleModle, isNBModle and isNewBleNoSim
     * return false instead.
     */
    private String productid; // 设备型号
    private String is_auto_open;// 是否自动开门
    private String online; //是否在线
    private String enable; //设备授权类型
    private String authority; //该设备管理人员的数量
    private String dev_index; //绑定时间
    private String licence; //有效时间，用于判断设备使用状态
    private String version; //版本号
    private String share;//门锁独有

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getDev_index() {
        return dev_index;
    }

    public void setDev_index(String dev_index) {
        this.dev_index = dev_index;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setIs_auto_open(String is_auto_open) {
        this.is_auto_open = is_auto_open;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * Upper-cases the id on every read, so "ab12" stored through setDeviceid comes back as "AB12".
     * It throws NullPointerException if deviceid was never set.
     */
    public String getDeviceid() {
        return deviceid.toUpperCase();
    }

    /**
     * Lower-cases the MAC on every read, so "A4:C1" comes back as "a4:c1". It throws
     * NullPointerException if mac was never set.
     */
    public String getMac() {
        return mac.toLowerCase();
    }

    public String getName() {
        return name;
    }

    public String getLogotype() {
        return logotype;
    }

    public String getInfo() {
        return info;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getProductid() {
        return productid;
    }

    public String getIs_auto_open() {
        return is_auto_open;
    }

    public String getOnline() {
        return online;
    }

    public String getAuthority() {
        return authority;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /**
     * Nine ids match, the last one written as a literal. Comparison is exact-case, so "sl2d02"
     * returns false.
     */
    public boolean isNetLock() {
        return productid.equals(PRODUCTID_TYPE_NET_GATELOCK)
                || productid.equals(LOCK_TYPE_5X_NET)
                || productid.equals(LOCK_TYPE_7X_NET)
                || productid.equals(PRODUCTID_TYPE_WEBLOCK_CODE)
                || productid.equals(PRODUCTID_TYPE_IC_NET_2B_CODE_NORMAL)
                || productid.equals(PRODUCTID_TYPE_IC_NET_2B_CODE)
                || productid.equals(LOCK_FP_NET_2C_PRODUCTID)
                || productid.equals(LOCK_TYPE_NEW_3X_NET)
                || productid.equals("SL2D34");
    }

    /**
     * This is a prefix test, so any id starting with "SL1D" passes, whether or not a constant
     * lists it. For example, "SL1D03" gives true and "TB0002" gives false.
     */
    public boolean isGateban() {
        if (productid.startsWith("SL1D")) {
            return true;
        }
        return false;
    }

    /**
     * Four ids match: TB0002 and SL1D02 to SL1D04. The plain gateban SL1D01 is excluded.
     */
    public boolean isNetGateban() {
        return productid.equals(PRODUCTID_TYPE_TB_GATEBAN)
                || productid.equals(PRODUCTID_TYPE_NET_GATEBAN)
                || productid.equals(PRODUCTID_TYPE_NET_GATEBAN_CODE)
                || productid.equals(PRODUCTID_TYPE_NET_GATEBAN_CODE_LINE);

    }

    /**
     * This is isNetGateban's set without SL1D02. Every code gateban is therefore also a net
     * gateban, but SL1D02 is a net gateban without being a code gateban.
     */
    public boolean isCodeGateban() {
        return productid.equals(PRODUCTID_TYPE_TB_GATEBAN)
                || productid.equals(PRODUCTID_TYPE_NET_GATEBAN_CODE)
                || productid.equals(PRODUCTID_TYPE_NET_GATEBAN_CODE_LINE);
    }

    //以下为新增判断
    public boolean is4XLock() {
        // Six ids match, covering the 5X and 7X lock types and the fingerprint 2C pair, in both
        // their Bluetooth and network forms.
        return productid.equals(DevicesBean.LOCK_TYPE_5X_NET)
                || productid.equals(DevicesBean.LOCK_TYPE_5X)
                || productid.equals(DevicesBean.LOCK_TYPE_7X)
                || productid.equals(DevicesBean.LOCK_TYPE_7X_NET)
                || productid.equals(DevicesBean.LOCK_FP_2C_PRODUCTID)
                || productid.equals(DevicesBean.LOCK_FP_NET_2C_PRODUCTID);
    }

    /**
     * These are the same four ids, in the same order, as isCodeLock, so the two methods return the
     * same result for any productid.
     */
    public boolean is2XLock() {
        return productid.equals(DevicesBean.PRODUCTID_TYPE_BLUELOCK_CODE)
                || productid.equals(DevicesBean.PRODUCTID_TYPE_WEBLOCK_CODE)
                || productid.equals(DevicesBean.PRODUCTID_TYPE_8X_NET)
                || productid.equals(DevicesBean.PRODUCTID_TYPE_8X_LOCAL);
    }

    /**
     * Two ids match, the Bluetooth and network 2B NFC versions (SL2D05 and SL2D08).
     */
    public boolean is3XLock() {
        return productid.equals(DevicesBean.PRODUCTID_TYPE_IC_2B_CODE)
                || productid.equals(DevicesBean.PRODUCTID_TYPE_IC_NET_2B_CODE);
    }

    /**
     * Two ids match, SL2D07 and SL2D09. Neither appears in is3XLock, so the two checks never both
     * return true.
     */
    public boolean is6XLock() {
        return productid.equals(DevicesBean.PRODUCTID_TYPE_IC_SEC_2B_CODE)
                || productid.equals(DevicesBean.PRODUCTID_TYPE_IC_NET_2B_CODE_NORMAL);
    }

    public boolean isNew3XLock() {
        return productid.equals(DevicesBean.LOCK_TYPE_NEW_3X)
                || productid.equals(DevicesBean.LOCK_TYPE_NEW_3X_NET);
    }

    public boolean isCodeLock() {
        return productid.equals(DevicesBean.PRODUCTID_TYPE_BLUELOCK_CODE)
                || productid.equals(DevicesBean.PRODUCTID_TYPE_WEBLOCK_CODE)
                || productid.equals(DevicesBean.PRODUCTID_TYPE_8X_NET)
                || productid.equals(DevicesBean.PRODUCTID_TYPE_8X_LOCAL);
    }

    /**
     * Twelve ids match, the same set that isHasTime checks. This method, however, is exact-case
     * throughout and needs an instance.
     */
    public boolean isOpenRecordLock() {
        return productid.equals(DevicesBean.LOCK_TYPE_5X)
                || productid.equals(DevicesBean.LOCK_TYPE_5X_NET)
                || productid.equals(LOCK_TYPE_7X_NET)
                || productid.equals(LOCK_TYPE_7X)
                || productid.equals(PRODUCTID_TYPE_BLUELOCK_CODE)
                || productid.equals(PRODUCTID_TYPE_WEBLOCK_CODE)
                || productid.equals(LOCK_FP_2C_PRODUCTID)
                || productid.equals(LOCK_FP_NET_2C_PRODUCTID)
                || productid.equals(PRODUCTID_TYPE_8X_NET)
                || productid.equals(PRODUCTID_TYPE_8X_LOCAL)
                || productid.equals(LOCK_TYPE_NEW_3X)
                || productid.equals(LOCK_TYPE_NEW_3X_NET);
    }

    /**
     * Seven ids match. The last two comparisons call equals on the constant, but a null productid
     * has already thrown at the first comparison.
     */
    public boolean isFingerLock() {
        return productid.equals(DevicesBean.LOCK_TYPE_7X)
                || productid.equals(DevicesBean.LOCK_TYPE_7X_NET)
                || productid.equals(DevicesBean.LOCK_FP_2C_PRODUCTID)
                || productid.equals(DevicesBean.LOCK_FP_NET_2C_PRODUCTID)
                || productid.equals(DevicesBean.LOCK_TYPE_7X_NB)
                || PRODUCTID_TYPE_7S.equals(productid)
                || PRODUCTID_TYPE_7S_NET.equals(productid);
    }

    /**
     * Uses equalsIgnoreCase, so "sl2d03" also matches. The two ids are the first two that
     * isCodeLock checks.
     */
    public boolean isIcTimeNetLock() {
        return productid.equalsIgnoreCase(PRODUCTID_TYPE_BLUELOCK_CODE)
                || productid.equalsIgnoreCase(PRODUCTID_TYPE_WEBLOCK_CODE);
    }

    /**
     * Static, so a caller can test a bare product-id string. It mixes equals and equalsIgnoreCase,
     * so "sl2d10" is accepted while "sl2d22" is not. It throws NullPointerException on null.
     */
    public static boolean isHasTime(String productId) {
        return productId.equals(LOCK_TYPE_5X_NET)
                || productId.equals(DevicesBean.LOCK_TYPE_7X_NET)
                || productId.equals(DevicesBean.LOCK_TYPE_5X)
                || productId.equals(DevicesBean.LOCK_TYPE_7X)
                || productId.equalsIgnoreCase(DevicesBean.LOCK_FP_2C_PRODUCTID)
                || productId.equalsIgnoreCase(DevicesBean.LOCK_FP_NET_2C_PRODUCTID)
                || productId.equalsIgnoreCase(DevicesBean.PRODUCTID_TYPE_BLUELOCK_CODE)
                || productId.equalsIgnoreCase(DevicesBean.PRODUCTID_TYPE_WEBLOCK_CODE)
                || productId.equalsIgnoreCase(LOCK_TYPE_NEW_3X)
                || productId.equalsIgnoreCase(LOCK_TYPE_NEW_3X_NET)
                || productId.equals(PRODUCTID_TYPE_8X_NET)
                || productId.equals(PRODUCTID_TYPE_8X_LOCAL);
    }

    /**
     * True only for the fingerprint 2C pair, SL2D10 and SL2D11, which is4XLock also accepts.
     */
    public boolean isNeedChangeVersion() {
        return productid.equals(LOCK_FP_2C_PRODUCTID)
                || productid.equals(LOCK_FP_NET_2C_PRODUCTID);
    }

    /**
     * TextUtils.isEmpty is true for null or "", so this method returns false in those cases
     * instead of throwing. Its eleven ids are exactly isNewBleNoSim's six plus isNBModle's five.
     */
    public boolean isNewBleModle() {
        return !TextUtils.isEmpty(productid) && (
                PRODUCTID_TYPE_5CFH.equals(productid)
                || PRODUCTID_TYPE_5CFH_NET.equals(productid)
                || PRODUCTID_TYPE_3CFH.equals(productid)
                || PRODUCTID_TYPE_3CFH_NET.equals(productid)
                || PRODUCTID_TYPE_7S.equals(productid)
                || PRODUCTID_TYPE_7S_NET.equals(productid)
                || LOCK_TYPE_3K_NB.equals(productid)
                || LOCK_TYPE_5X_NB.equals(productid)
                || LOCK_TYPE_7X_NB.equals(productid)
                || LOCK_TYPE_5K_CMNB.equals(productid)
                || LOCK_TYPE_3K_CMNB.equals(productid)
        );
    }
    /**
     * Static form of isNewBleNoSim. It checks the same six ids and adds a guard for null or empty
     * input.
     */
    public static boolean isNewBleModleNoSim(String productId) {
        return !TextUtils.isEmpty(productId) && (
                PRODUCTID_TYPE_5CFH_NET.equals(productId)
                || PRODUCTID_TYPE_5CFH.equals(productId)
                || PRODUCTID_TYPE_3CFH.equals(productId)
                || PRODUCTID_TYPE_3CFH_NET.equals(productId)
                || PRODUCTID_TYPE_7S.equals(productId)
                || PRODUCTID_TYPE_7S_NET.equals(productId));
    }
    /**
     * No emptiness check is needed, because each comparison calls equals on a constant and a null
     * argument simply yields false. getProductid returns the field unchanged, so mixing it with
     * productid gives the same result.
     */
    public boolean isNewBleNoSim() {
        return PRODUCTID_TYPE_5CFH.equals(getProductid())
                || PRODUCTID_TYPE_5CFH_NET.equals(getProductid())
                || PRODUCTID_TYPE_3CFH.equals(getProductid())
                || PRODUCTID_TYPE_3CFH_NET.equals(getProductid())
                || PRODUCTID_TYPE_7S.equals(productid)
                || PRODUCTID_TYPE_7S_NET.equals(productid);
    }
    /**
     * Static twin of the instance isNewBleModle, with the same eleven ids and the same
     * null-or-empty guard, for callers that hold only a product-id string.
     */
    public static boolean isNewBleModle(String productId){
        return !TextUtils.isEmpty(productId) && (
                PRODUCTID_TYPE_5CFH_NET.equals(productId)
                        || PRODUCTID_TYPE_5CFH.equals(productId)
                        || PRODUCTID_TYPE_3CFH.equals(productId)
                        || PRODUCTID_TYPE_3CFH_NET.equals(productId)
                        || PRODUCTID_TYPE_7S.equals(productId)
                        || PRODUCTID_TYPE_7S_NET.equals(productId)
                        || LOCK_TYPE_3K_NB.equals(productId)
                        || LOCK_TYPE_5X_NB.equals(productId)
                        || LOCK_TYPE_7X_NB.equals(productId)
                        || LOCK_TYPE_5K_CMNB.equals(productId)
                        || LOCK_TYPE_3K_CMNB.equals(productId)
        );
    }
    /**
     * Five NB/CMNB ids match, guarded against null and empty by TextUtils.isEmpty. These are the
     * ids that isNewBleModle accepts beyond the six no-SIM ones.
     */
    public boolean isNBModle(){
        return !TextUtils.isEmpty(productid) && (
                productid.equals(LOCK_TYPE_7X_NB)
                        || productid.equals(LOCK_TYPE_5X_NB)
                        || productid.equals(LOCK_TYPE_3K_NB)
                        || productid.equals(LOCK_TYPE_5K_CMNB)
                        || productid.equals(LOCK_TYPE_3K_CMNB)
        );
    }
}
