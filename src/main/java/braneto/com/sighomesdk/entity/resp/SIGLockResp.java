/*
 * Result object passed back to callbacks, pairing an integer errCode with a readable errStr. Each
 * static factory fills in one of the constants below together with a fixed Chinese message.
 * Callers compare errCode with those constants, where 0 means success and each listed failure code
 * is negative.
 */
package braneto.com.sighomesdk.entity.resp;

/**
 * Callback 请求/读取结果的返回
 * 
 */
public class SIGLockResp {

	/**错误代码*/
	public int  errCode;
	/**错误信息*/
	public String  errStr;
	
	/**
	 * Public so that codes without a factory here can still be built with a custom message.
	 */
	public SIGLockResp(int errCode, String errStr) {
		this.errCode = errCode;
		this.errStr = errStr;
	}
	
	/**普通的成功结果*/
	public static SIGLockResp newSuccessResp() {
		return new SIGLockResp(ERRCODE_SUCCESS, "成功");
	}
	
	/**超时发现不了设备*/
	public static SIGLockResp newTimeoutResp() {
		return new SIGLockResp(ERRCODE_NODEVICE, "未发现设备");
	}
	
	/**未发现service或者characteristic*/
	public static SIGLockResp newNoServiceOrCharacteristicResp() {
		return new SIGLockResp(ERRCODE_NOSERVICE, "无Service或Characteristic");
	}
	
	/**未开始发现服务*/
	public static SIGLockResp newNoDiscovery() {
		return new SIGLockResp(ERRCODE_NODISCOVERY, "暂未发现设备服务");
	}
	
	/**连接设备失败*/
	public static SIGLockResp newConnectFailResp() {
		return new SIGLockResp(ERRCODE_CONNECTFAIL, "连接设备失败");
	}
	
	/**发送请求失败*/
	public static SIGLockResp newSentFailResp() {
		return new SIGLockResp(ERRCODE_SENTFAIL, "发送失败");
	}
	
	/**设备不支持此功能*/
	public static SIGLockResp newUnsupportResp() {
		return new SIGLockResp(ERRCODE_UNSUPPORT, "不支持此功能");
	}

	/**该手机无蓝牙适配器或未打开蓝牙*/
	public static SIGLockResp newNoBlueResp() {
		return new SIGLockResp(ERRCODE_NOBLUE, "该手机无蓝牙适配器或没打开蓝牙");
	}

	/**未初始化Account*/
	public static SIGLockResp newNoInitAccount() {
		return new SIGLockResp(ERRCODE_NOACCOUNTINIT, "未初始化账号");
	}

	/**钥匙无效*/
	public static SIGLockResp newCodeKeyInvalid() {
		return new SIGLockResp(ERRCODE_CODEKEYINVALID, "钥匙无效");
	}

	/**开门失败*/
	public static SIGLockResp newOpenFaile() {
		return new SIGLockResp(ERRCODE_OPENFAILE, "开门失败");
	}

	/**未在application中初始化sdk*/
	public static SIGLockResp newNoApplicationInit() {
		return new SIGLockResp(ERRCODE_NOAPPLICATIION_INIT, "未在application中初始化sdk");
	}

	/**网络异常*/
	public static SIGLockResp newNetWorkException() {
		return new SIGLockResp(ERRCODE_NET_EXCEPTION, "网络异常，请检查网络");
	}

	/**
	 * The grouping is by magnitude: small negatives cover Bluetooth discovery, connection and lock
	 * outcomes, while the -999x codes cover SDK setup, parameters and network.
	 */
	public static final int ERRCODE_SUCCESS = 0;		//普通的成功结果
	public static final int ERRCODE_NODEVICE = -1;		//超时发现不了设备
	public static final int ERRCODE_CONNECTFAIL = -2;		//连接设备失败
	public static final int ERRCODE_SENTFAIL = -3;		//发送请求失败
	public static final int ERRCODE_NOSERVICE = -4;		//未找到service或者characteristic
	/**
	 * Produced by newOpenFaile with the message "开门失败".
	 */
	public static final int ERRCODE_OPENFAILE = -5;
	public static final int ERRCODE_CODEKEYINVALID = -6;		//钥匙无效
	public static final int ERRCODE_NODISCOVERY = -7;		//未开始发现服务

	public static final int ERRCODE_NOBLUE = -14;		//无蓝牙适配器或未打开蓝牙
	public static final int ERRCODE_UNSUPPORT = -15;		//不支持此功能

	public static final int ERRCODE_NOAPPLICATIION_INIT = -9995;  //未初始化application
	public static final int ERRCODE_NOACCOUNTINIT = -9996;  //未初始化account

	/**
	 * This code, ERRCODE_SET_FAILED and ERRCODE_OTHERS have no factory in this class, so they have
	 * to be paired with a message through the constructor.
	 */
	public static final int ERRCODE_PARM_INVALID = -9997;  //参数错误
	public static final int ERRCODE_SET_FAILED = -9998;  //设置失败
	public static final int ERRCODE_NET_EXCEPTION = -9999;  //网络异常
	public static final int ERRCODE_OTHERS = -10000;  //其他错误
}
