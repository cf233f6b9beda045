/*
 * Gathers the SDK's shared constants in one class with no methods and no instance state. It holds
 * integer BLE command and error codes, four-character string command codes, gateway and lock open
 * delays, action names, server status strings, and the keys used for Intent extras and stored
 * preferences. Other classes read these directly as static fields. Every field except
 * DEFAULT_CODE_HEAD is static final with a primitive or String value, so each is a compile-time
 * constant that Java copies into the classes that use it; after changing a value, those classes
 * must be recompiled to see it.
 */
package braneto.com.sighomesdk.config;

public class SdkConfig {

    // 用来获取存储在SharePreference里面的信息
    public static final String SP_FILENAME = "siglock_sdk_config";

    /**
     * Unlike the fields around it, this one is not final. Any code can reassign it at runtime, and
     * every later read of SdkConfig.DEFAULT_CODE_HEAD then sees the new 20-character string
     * instead of this initial value.
     */
    public static String DEFAULT_CODE_HEAD = "505700013FC80EF2D47E";
    //Bluetooth版本
    public static final int BLUETOOHT_VERSION = 0;
    //开门方式：开门
    public static final int BLECMD_OPEN_DOOR = 3;
    //设置密钥
    public static final int BLECMD_SET_SECRETKEY = 1;
    //设置蓝牙钥匙
    public static final int BLECMD_SET_BLUEKEY = 2;
    //设置密码
    public static final int BLECMD_SET_CODEKEY = 4;
    //设置密码时间
    public static final int BLECMD_SET_CODEKEY_TIME = 18;
    //自动开门
    public static final int BLECMD_AUTOOPEN_ACTION = 12;
    //获取mac地址
    public static final int BLECMD_GET_MAC = 10;
    //读取版本信息
    public static final int BLECMD_READ_VERSION = 11;
    //升级版本信息
    public static final int BLECMD_UPDATE_VERSION = 8;
    //取消升级操作
    public static final int BLECMD_CANCEL_UPDATE = 9;
    //设置nfc
    public static final int BLECMD_SET_NFC = 13;
    //周边设置密钥（密码或指纹）
    public static final int BLECMD_PERIPHERALKEY_SET = 14;
    //省电模式
    public static final int BLECMD_SAVING_MODE = 15;
    //设置其他钥匙（NFC或者蓝牙）
    public static final int BLECMD_SET_SOME_NFC = 16;
    //设置人员时间
    public static final int BLECMD_SET_PERSON_SETTIME = 17;
    //开门时间
    public static final int BLECMD_SET_OPEN_TIME = 19;
    //添加周边设置人员（指纹）
    public static final int BLECMD_SET_PERSON_FINGER = 20;
    //添加周边设置人员（密码）
    public static final int BLECMD_SET_PERSON_CODE = 21;
    //添加周边设置人员（iccard）
    public static final int BLECMD_SET_PERSON_ICCARD = 22;
    //添加/删除周边设置的人员
    public static final int BLECMD_SET_PERSON_DELETE = 23;
    //升级BLE指令
    public static final int BLECMD_MASTER_UPDATE = 24;
    //同步开门记录
    public static final int BLECMD_OPENRECORD_SYN = 25;
    //修改蓝牙时间
    public static final int BLECMD_MODIFY_TIME = 26;
    //复位锁
    public static final int BLECMD_RESET_LOCK = 27;
    //锁指令：连接成功后获取主版本信息
    public static final int BLE_MASTER_VERSION = 28;
    //锁指令：开门方式设置
    public static final int BLECMD_SET_PERSON_OPENMODE = 29;
    //锁指令：dfu > master 状态
    public static final int BLE_DFU_STATUS = 30;
    //锁指令：报警设置
    public static final int BLE_ALARMSET = 31;
    //锁指令：设置指纹
    public static final int BLECMD_SET_FINGER_WITH_DATA = 32;
    //密码更改
    public static final int BLE_SET_CODE_CHANGE = 3;
    //新模组锁设置IC卡
    public static final int BLECMD_SET_SOME_NEWBLE_IC = 333;

    //错误状态
    //初始化没有bluetoothmanager服务
    public static final int ERROR_NO_BLUEMANAGER = 101;
    //连接设备失败
    public static final int ERROR_CONNECTDEVICE_FAILED = 102;
    //没有服务
    public static final int ERROR_NO_SERVICE = 103;
    //无效密钥
    public static final int ERROR_CODEKEYINVALID = 104;
    //开门超时
    public static final int ERROR_OPEN_TIMEOUT = 105;
    //自动开门成功
    public static final int BLECMD_AUTOOPEN_SUCCESS = 106;
    //修改密码超时
    public static final int ERROR_MODIFY_CODEKEY_TIMEOUT = 107;

    /**
     * These command codes are four-character Strings rather than ints. They match only by string
     * equality, so "5352" is not equal to the number 5352 or to any padded form of it.
     */
    public static final String CMD_BLURTOOH_KEYS_CODE = "5352"; //应用管理bluetooth钥匙设置指令码
    public static final String CMD_CHECK_CODEKEY = "5376"; // 检查密码是否正确
    public static final String CMD_AUTO_OPEN_CODE = "5363"; // 自动开门线程指令
    public static final String CMD_LOCK_STATUS_CODE = "5367"; // app监听lock指令
    public static final String CMD_ACCOUNT_INIT = "5040"; // account初始化指令
    public static final String CMD_UP_OPEN_RECORD_CODE = "5362"; // 自动开门记录上传
    public static final String CMD_OPEN_RECORDS_CODE = "5365"; // 上传开门记录
    public static final String CMD_DEVICESLIST_CODE = "5351"; // 设备列表

    //网关开门相关
    public static final long OPEN_GATE_DELAY_TIME = 2;//开网关延时启动时间 单位s
    /**
     * Both open delays are longs in seconds, as OPEN_GATE_DELAY_TIME's comment states. A caller
     * that schedules with a millisecond API must multiply by 1000, which turns 8 into 8000 ms here
     * and 2 into 2000 ms for the gateway delay.
     */
    public static final long OPEN_LOCK_DELAY_TIME = 8;//开锁延时启动时间  单位s
    /**
     * These are four action names, for gateban bind status, AES key setting, MAC retrieval and
     * open status. Each value is its constant's name in lower case, so the four stay distinct from
     * one another.
     */
    public static final String GATEBAN_BIND_STATUS_ACTION = "gateban_bind_status_action";
    public static final String GATEBAN_SET_AESKEY_ACTION = "gateban_set_aeskey_action";
    public static final String GATEBAN_GET_MAC_ACTION = "gateban_get_mac_action";
    public static final String GATEBAN_OPEN_STATUS_ACTION = "gateban_open_status_action";


    public static final String AES_KEY = "YOUR_AES_KEY";
    public static final String APP_ID = "YOUR_APP_ID";
    //服务器返回的状态
    public static final String HTTP_RESPONSE_SUCCESS_CODE = "0";
    /**
     * Both server statuses are Strings. "200" marks a timed-out session here, and success is "0",
     * so a reply carrying "200" must not be taken as success.
     */
    public static final String HTTP_RESPONSE_SESSION_OUTTIME = "200";

    //action intent param
    public static final String EXTRA_SN = "sn";
    /**
     * Keys for Intent extras. EXTRA_SN and EXTRA_MAC use bare names while most others carry the
     * "extra_" prefix, so a reader must use the same constant as the writer rather than retyping
     * the string.
     */
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_USERID = "extra_userid";
    public static final String EXTRA_DEVICE = "extra_device";
    public static final String EXTRA_GATEBAN = "extra_gateban";
    public static final String EXTRA_IS_ADMIN = "extra_is_admin";
    public static final String EXTRA_DUE_TIME = "extra_due_time";
    public static final String EXTRA_OPEN_MODE = "extra_open_mode";
    public static final String EXTRA_VERSION = "extra_version";
    public static final String EXTRA_LOCK_MAC = "extra_lock_mac";
    public static final String EXTRA_LOCK_SN = "extra_lock_sn";

    public static final String EXTRA_START_TIME = "extra_start_time";
    public static final String EXTRA_END_TIME = "extra_end_time";
    public static final String EXTRA_REMIND_SIZE = "extra_remind_size";
    /**
     * This key carries the SP_ prefix shared with SP_FILENAME, which names the SharedPreferences
     * file, rather than the EXTRA_ prefix of the Intent keys around it.
     */
    public static final String SP_RSSI_VALUE="sp_rssi_value";
    public static final String EXTRA_ERROR = "extra_error";
    /**
     * This holds the same string as EXTRA_GATEBAN_STATUS. A value put into an Intent under either
     * constant is therefore read back by the other, and putting both into one Intent leaves only
     * the last value written.
     */
    public static final String EXTRA_OPENDOOR_STATUS = "extra_gateban_status";
    public static final String EXTRA_CODEKEY_INDEX = "extra_codekey_index";
    public static final String EXTRA_CODEKEY_VALUE = "extra_codekey_value";
    public static final String EXTRA_CODEKEY_TYPE = "extra_codekey_type";
    public static final String EXTRA_ISOPEN = "extra_isopen";
    public static final String EXTRA_OTA_PROGRESS = "extra_ota_progress";
    public static final String EXTRA_ELEC = "extra_elec";
    public static final String EXTRA_TIME = "extra_time";
    public static final String EXTRA_GATEBAN_STATUS = "extra_gateban_status";
    public static final String EXTRA_WRITE_SUCCESS = "extra_write_success";
    public static final String EXTRA_PERCENT = "extra_percent";
    public static final String EXTRA_BYTERATE = "extra_byterate";
    public static final String EXTRA_ELAPSEDTIME = "extra_elapsedtime";
    public static final String EXTRA_RECORD = "extra_record";
    /**
     * OTA failure reasons: 1 when the operation is not supported, 2 for any other failure.
     */
    public static final int OTA_FIALED_NOSUPPORT = 1;
    public static final int OTA_FIALED_OTHER = 2;
}
