/*
 * Runs a Bluetooth LE smart-lock client as one shared object: it sets up BleManager and CloudApi,
 * scans and connects, finds the lock's GATT service and characteristics, and sends lock requests
 * through LockPacketHandler. Incoming notifications go to ResponseParser together with the last
 * written packet, and the parser calls back into onResult. onResult then either finishes the
 * exchange through the caller's BleSendCallback or continues it by rewriting or chaining packets.
 * The state that drives an exchange lives in single fields: the current request packet, the last
 * written packet, the callback and a per-lock, per-user key cache. Callers must run init, then
 * connect and initGatt, before send.
 */
package com.ixrirex.liblock

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message

import app.packet.Packet
import app.packet.handler.LockPacketHandler
import app.lock.packet.key.PrivateKeyInfo
import app.lock.packet.util.AuthCode
import app.lock.packet.util.CloudApi
import app.lock.packet.util.LockNameFilter
import app.lock.packet.util.ResponseParser
import app.common.android.log.LogUtils

import com.ixrirex.fastble.BleManager
import com.ixrirex.fastble.callback.BleNotifyCallback
import com.ixrirex.fastble.callback.BleScanCallback
import com.ixrirex.fastble.callback.BleWriteCallback
import com.ixrirex.fastble.data.BleDevice
import com.ixrirex.fastble.exception.BleException
import com.ixrirex.fastble.exception.TimeoutException
import com.ixrirex.fastble.scan.BleScanRuleConfig
import com.ixrirex.liblock.listener.BleConnectCallback
import com.ixrirex.liblock.listener.BleSendCallback
import com.ixrirex.liblock.listener.Observer
import com.ixrirex.liblock.request.AbsRequest
import com.ixrirex.liblock.request.AddUserRequest
import com.ixrirex.liblock.request.FirmwareUpdateRequest
import com.ixrirex.liblock.request.ReadLockInfoRequest
import com.ixrirex.liblock.request.SynchronizeTimeRequest
import com.ixrirex.liblock.response.AbsResponse
import com.ixrirex.liblock.response.AddFingerprintResponse
import com.ixrirex.liblock.response.AddPasswordResponse
import com.ixrirex.liblock.response.AddUserResponse
import com.ixrirex.liblock.response.DeleteFingerprintResponse
import com.ixrirex.liblock.response.DeletePasswordResponse
import com.ixrirex.liblock.response.DeleteUserResponse
import com.ixrirex.liblock.response.FirmwareTransferResponse
import com.ixrirex.liblock.response.FirmwareUpdateResponse
import com.ixrirex.liblock.response.GetCardKeyResponse
import com.ixrirex.liblock.response.NbGatewayResponse
import com.ixrirex.liblock.response.OpenLockResponse
import com.ixrirex.liblock.response.ParseException
import com.ixrirex.liblock.response.PrivateKeyResponse
import com.ixrirex.liblock.response.QueryFingerprintResponse
import com.ixrirex.liblock.response.QueryPasswordResponse
import com.ixrirex.liblock.response.ReadLockInfoResponse
import com.ixrirex.liblock.response.ReadLockRecordResponse
import com.ixrirex.liblock.response.ResetLockResponse
import com.ixrirex.liblock.response.SetCardKeyResponse
import com.ixrirex.liblock.response.SetVolumeResponse
import com.ixrirex.liblock.response.SetWifiResponse
import com.ixrirex.liblock.response.SynchronizeTimeResponse
import com.ixrirex.liblock.response.TimeOutResponse
import com.ixrirex.liblock.response.UnknowCmdException
import com.ixrirex.liblock.util.LockUtils
import com.tmc.libprotocol.utils.CryptoUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements Observer so that ResponseParser delivers every parsed reply to onResult. The private
 * constructor means getInstance is the only way to get an instance. Only one request is tracked at
 * a time, because a new send replaces mSendCallback and mCurrInPacket.
 */
class ICINLock private constructor() : Observer {

    companion object {
        /**
         * Volatile, so the double-checked locking in getInstance sees a fully built instance from
         * any thread.
         */
        @Volatile
        private var instance: ICINLock? = null

        /**
         * The Handler message code for the response timeout. write() uses it to cancel and
         * reschedule the timeout, and handleMessage uses it to recognise the timeout.
         */
        const val MSG_TIME_OUT_DELAY = 0x00

        /**
         * Checks once without the lock and once inside it, so only one instance is ever built.
         * Building it runs the init block, which creates the parser and the packet handler.
         */
        fun getInstance(): ICINLock {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ICINLock()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Caches keys under a key made by joining lockId and userId as text. Kotlin's nullable
     * String.plus turns a null into "null", so lock "L1" with user "U2" gives "L1U2", and a null
     * user gives "L1null". Every reader and writer in this class builds the key the same way.
     */
    private val mPrivateKeyMap: MutableMap<String, PrivateKeyInfo> = mutableMapOf()

    /**
     * initGatt sets this field and the three UUID fields below. They stay null until it runs, and
     * write() and watchNotify pass them straight to BleManager.
     */
    private var mBleDevice: BleDevice? = null

    private var mGattServiceUUID: String? = null

    private var mCharacteristicRecvUUID: String? = null

    private var mCharacteristicSendUUID: String? = null

    /**
     * send replaces this callback and releaseCallback clears it. All results reach it through
     * callbackInvoke, apart from the timeout path in mainHandler.
     */
    private var mSendCallback: BleSendCallback? = null

    private var mParseResponse: ResponseParser? = null

    /**
     * Holds the packet that send built from the caller's request. onResult reads the request's ids
     * from it and changes its token and auth fields before writing it again.
     */
    private var mCurrInPacket: Packet? = null

    /**
     * Holds the packet that write() sent most recently. It is passed to the parser with each
     * notification and checked by the timeout handler.
     */
    private var mCurrOutPacket: Packet? = null

    /**
     * Coroutines launched here start on the main thread. The cloud uploads in onResult move to
     * Dispatchers.IO and come back to the main thread before they call back.
     */
    internal val mainScope = MainScope()

    /**
     * Runs on the main looper. It is also given to ResponseParser, so the timeout and the parser
     * share one handler.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TIME_OUT_DELAY) {
                LogUtils.log("msg time out, request time is ${mCurrOutPacket?.timestamp}")
                // A packet whose timestamp is still 0 is ignored. write() stamps each packet after
                // sending it, so this check passes only for packets that went through write().
                if (mCurrOutPacket != null && mCurrOutPacket!!.timestamp == 0L) {
                    return
                }
                // Only packets with version 0x01 produce a STATUS_TIME_OUT callback. The
                // TimeOutResponse carries the packet's flag so the caller can tell which command
                // timed out.
                if (mCurrOutPacket != null && mCurrOutPacket!!.version == 0x01.toByte()) {
                    mSendCallback?.onResponse(AbsResponse.STATUS_TIME_OUT, TimeOutResponse.obtain(mCurrOutPacket?.flag))
                }
            }
        }
    }

    /**
     * LockPacketHandler builds and sends the follow-up commands used in onResult: comm key, NB
     * gateway, time sync, lock info, lock records and firmware chunks. It is always given this
     * instance.
     */
    private var sendIntercept: LockPacketHandler? = null


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mainHandler
     * already exists when the parser is built here. Moving this block above mainHandler would hand
     * the parser an uninitialized handler.
     */
    init {
        mParseResponse = ResponseParser(mainHandler)
        mParseResponse?.registerObserver(this)
        sendIntercept = LockPacketHandler()
    }

    /**
     * The single point where results reach the caller, with an optional disconnect of all devices
     * first. Every call in this class passes false for isNeedDisconnect. The response is null on
     * failure statuses.
     */
    private fun callbackInvoke(
        status: Byte,
        response: AbsResponse?,
        isNeedDisconnect: Boolean
    ) {
        if (isNeedDisconnect) {
            disconnectAll()
        }
        mSendCallback?.onResponse(status, response)
    }

    /**
     * Uses only the first service whose UUID string starts with 0000fff0, then stops looking.
     * Within it, a characteristic starting 0000fff1 becomes the receive side and one starting
     * 0000fff2 becomes the send side. If no service matches, the UUID fields keep their earlier
     * values.
     */
    fun initGatt(bleDevice: BleDevice) {
        mBleDevice = bleDevice
        val gattServices = BleManager.getInstance().getBluetoothGattServices(bleDevice)
        for (service in gattServices) {
            val serviceUUID = service.uuid.toString()
            if (!serviceUUID.startsWith("0000fff0")) {
                continue
            }
            LogUtils.log("service uuid -> $serviceUUID")
            mGattServiceUUID = serviceUUID
            for (characteristic in service.characteristics) {
                val characteristicUUID = characteristic.uuid.toString()
                if (characteristicUUID.startsWith("0000fff1")) {
                    mCharacteristicRecvUUID = characteristicUUID
                    // Subscribes as soon as the receive characteristic is found. This works
                    // because mBleDevice and mGattServiceUUID are already set at this point.
                    watchNotify()
                } else if (characteristicUUID.startsWith("0000fff2")) {
                    mCharacteristicSendUUID = characteristicUUID
                }
            }
            // Stops after the first matching service, so later services with the same prefix are
            // never used.
            break
        }
    }

    private fun watchNotify() {
        BleManager.getInstance().notify(
            mBleDevice,
            mGattServiceUUID,
            mCharacteristicRecvUUID,
            object : BleNotifyCallback() {

                override fun onNotifySuccess() {
                    LogUtils.log("onNotifySuccess")
                }

                override fun onNotifyFailure(exception: BleException) {
                    LogUtils.log("onNotifyFailure")
                }

                // A null payload is dropped. Otherwise the raw bytes are parsed against the last
                // written packet, and the result comes back through onResult.
                override fun onCharacteristicChanged(data: ByteArray?) {
                    data?.let {
                        LogUtils.log("receive message data length ${CryptoUtils.byte2HexStr(it)}")
                        mParseResponse?.parse(mCurrOutPacket, it)
                    }
                }
            })
    }

    fun cancelScan() {
        BleManager.getInstance().cancelScan()
    }

    /**
     * Removes a single cached entry, using the same joined key as mPrivateKeyMap, for example "L1"
     * and "U2" give "L1U2".
     */
    fun clearPrivateKey(lockId: String?, userId: String?) {
        mPrivateKeyMap.remove(lockId.plus(userId))
    }

    /**
     * Removes every cached key that contains lockId anywhere in its text, not only as a prefix. A
     * null lockId leaves the cache unchanged. The iterator's remove is used so that entries can be
     * deleted during the loop.
     */
    fun clearPrivateKey(lockId: String?) {
        if (lockId == null) {
            return
        }
        val iterator = mPrivateKeyMap.iterator()
        while (iterator.hasNext()) {
            val privateKey = iterator.next()
            if (privateKey.key.indexOf(lockId) != -1) {
                iterator.remove()
            }
        }
    }

    /**
     * Wraps the caller's callback in a ConnectListener that also holds this instance, and hands it
     * to BleManager for the given MAC.
     */
    fun connect(
        mac: String?,
        bleConnectCallback: BleConnectCallback?
    ) {
        LogUtils.log("start connect $mac")
        BleManager.getInstance().connect(mac, ConnectListener(this, bleConnectCallback))
    }

    fun disconnectAll() {
        BleManager.getInstance().disconnectAllDevice()
    }

    fun enableBluetooth() {
        BleManager.getInstance().enableBluetooth()
    }

    /**
     * Reports at most one result. The first scanned device whose name LockNameFilter accepts stops
     * the scan and returns the first 17 characters of its name. The isGetLockId flag keeps
     * onScanFinished from also reporting null after a match.
     */
    fun getLockIdByScanDevice(callback: (String?) -> Unit) {
        var isGetLockId = false
        scanDevices(object : BleScanCallback() {

            override fun onScanStarted(success: Boolean) {
            }

            override fun onScanning(bleDevice: BleDevice?) {
                if (LockNameFilter.isLockName(bleDevice?.name)) {
                    isGetLockId = true
                    cancelScan()
                    callback(bleDevice?.name?.substring(0, 17))
                }
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>) {
                if (isGetLockId) {
                    return
                }
                // Reached only when no scanned device matched, so the caller gets null.
                callback(null)
            }
        })
    }

    /**
     * Looks up keys with the same joined lockId and userId text used when they are stored.
     */
    internal fun getPrivateKey(lockId: String?, userId: String?): PrivateKeyInfo? {
        return mPrivateKeyMap[lockId.plus(userId)]
    }

    /**
     * Must run before any scanning, connecting or sending, because it sets up logging, BleManager
     * with the Application and CloudApi.
     */
    fun init(app: Application) {
        LogUtils.init(app)
        BleManager.getInstance().init(app)
        CloudApi.init()
    }

    fun initScanRule(config: BleScanRuleConfig) {
        BleManager.getInstance().initScanRule(config)
    }

    fun isBluetoothEnable(): Boolean {
        return BleManager.getInstance().isBlueEnable
    }

    fun isConnected(mac: String?): Boolean {
        return BleManager.getInstance().isConnected(mac)
    }

    fun isSupportBle(): Boolean {
        return BleManager.getInstance().isSupportBle
    }

    /**
     * Chooses a branch by the reply's concrete type. Most branches follow one pattern.
     * STATUS_SUCCESS reports the response. STATUS_NEED_AUTH takes the reply's token and a cached
     * signKey, computes a 16-byte auth code, and writes the same mCurrInPacket again. Any other
     * status reports null. Some branches instead chain further commands through sendIntercept
     * before reporting.
     */
    override fun onResult(response: AbsResponse?) {
        LogUtils.log("response status is 0x${response?.status?.toString(16)}")
        if (response is PrivateKeyResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                when {
                    response.cmdID == 0x3092.toShort() -> {
                        // 隶属 超级管理员的 通讯密钥
                        val privateKeyInfo = PrivateKeyInfo()
                        privateKeyInfo.lockId = mCurrInPacket?.request?.lockId
                        privateKeyInfo.userId = mCurrInPacket?.request?.superAdminId
                        privateKeyInfo.commKey = response.commKey
                        privateKeyInfo.signKey = response.signKey
                        // Caches the keys under lockId joined with superAdminId. The signKey also
                        // becomes the request's authKey before the comm key is sent.
                        mPrivateKeyMap[privateKeyInfo.lockId.plus(privateKeyInfo.userId)] = privateKeyInfo
                        mCurrInPacket?.request?.authKey = response.signKey
                        // 发送 超级管理员的 通讯密钥
                        sendIntercept?.sendCommKey(mCurrInPacket?.request, this)
                    }
                    // The new commKey is stored on the pending request. An AddUserRequest with
                    // role 0xFF first goes through sendNbGateway, and its NbGatewayResponse branch
                    // later writes the packet. Any other request is written straight away.
                    response.cmdID == 0x3093.toShort() -> {
                        // 隶属 用户的 通讯密钥
                        val request = mCurrInPacket?.request
                        request?.commKey = response.commKey
                        if (request is AddUserRequest) {
                            if (request.role == 0xFF.toByte()) {
                                sendIntercept?.sendNbGateway(request, this)
                                return
                            }
                            write(mCurrInPacket)
                        } else {
                            // For requests other than AddUserRequest, the auth code is cleared
                            // before the original packet is written again with its new commKey.
                            request?.authCode = null
                            write(mCurrInPacket)
                        }
                    }
                    // Works like the 0x3092 case, but stores the keys under lockId joined with
                    // optionUserId.
                    response.cmdID == 0x3094.toShort() -> {
                        val privateKeyInfo = PrivateKeyInfo()
                        privateKeyInfo.lockId = mCurrInPacket?.request?.lockId
                        privateKeyInfo.userId = mCurrInPacket?.request?.optionUserId
                        privateKeyInfo.commKey = response.commKey
                        privateKeyInfo.signKey = response.signKey
                        mPrivateKeyMap[privateKeyInfo.lockId.plus(privateKeyInfo.userId)] = privateKeyInfo
                        mCurrInPacket?.request?.authKey = response.signKey
                        sendIntercept?.sendCommKey(mCurrInPacket?.request, this)
                    }
                }
            } else {
                // When a 0x3093 key request fails, the entry for lockId joined with optionUserId
                // is dropped before the failure is reported.
                if (response.cmdID == 0x3093.toShort()) {
                    val lockId = mCurrInPacket?.request?.lockId
                    val userId = mCurrInPacket?.request?.optionUserId
                    mPrivateKeyMap.remove(lockId.plus(userId))
                }
                callbackInvoke(response.status, null, false)
            }
        } else if (response is AddUserResponse) {
            when (response.status) {
                // authKey comes from the super admin's cached signKey. For roles other than 0xFF,
                // an admin auth code is built from superAdminId, keyId and the new userId. The
                // caller is told about success before any follow-up commands run.
                AbsResponse.STATUS_SUCCESS -> {
                    // 添加用户
                    val request = mCurrInPacket?.request
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.superAdminId
                    )]
                    val signKey = privateKeyInfo?.signKey
                    response.authKey = signKey
                    if (request is AddUserRequest && request.role != 0xFF.toByte()) {
                        response.authCode = AuthCode.authCodeForAdmin(
                            mCurrInPacket?.request?.superAdminId,
                            mCurrInPacket?.request?.keyId,
                            mCurrInPacket?.request?.userId,
                            response.authKey
                        )
                    }
                    callbackInvoke(
                        response.status,
                        response,
                        false
                    )
                    // For role 0xFF with a nonzero nowTime, the exchange goes on after the
                    // callback. The SynchronizeTimeResponse branch sees an AddUserRequest and so
                    // calls sendReadLockInfo. The ReadLockInfoResponse branch then uploads the
                    // lock info without a second callback.
                    if (request is AddUserRequest) {
                        if (request.role == 0xFF.toByte()) {
                            val addUserRequest = mCurrInPacket?.request as AddUserRequest
                            if (addUserRequest.nowTime != 0) {
                                sendIntercept?.sendSynchronizeTime(addUserRequest, this)
                            }
                        }
                    }
                }
                // The admin auth code is built from the reply's token and the super admin's
                // signKey. The token and a 16-byte length are stored on the request, and the same
                // packet is written again.
                AbsResponse.STATUS_NEED_AUTH -> {
                    // 添加用户
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.superAdminId
                    )]
                    val signKey = privateKeyInfo?.signKey
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForAdmin(
                        mCurrInPacket?.request?.superAdminId,
                        mCurrInPacket?.request?.keyId,
                        response.token,
                        signKey
                    )
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    // Logs only whether the key and the code are present, never their values.
                    LogUtils.log("signKey is ${if (signKey != null) "<hidden>" else null}")
                    LogUtils.log("authCode is ${if (mCurrInPacket?.request?.authCode != null) "<hidden>" else null}")
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is OpenLockResponse) {
            when (response.status) {
                AbsResponse.STATUS_SUCCESS -> callbackInvoke(response.status, response, false)
                // Unlike the admin operations, opening uses the key cached for lockId joined with
                // userId, and authCodeForUser, which has no admin id.
                AbsResponse.STATUS_NEED_AUTH -> {
                    // 提交认证码
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.userId
                    )]
                    val signKey = privateKeyInfo?.signKey
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForUser(
                        mCurrInPacket?.request?.keyId,
                        mCurrInPacket?.request?.userId,
                        response.token,
                        signKey
                    )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is NbGatewayResponse) {
            // During the role-0xFF add-user chain, the pending AddUserRequest packet is written no
            // matter what status the gateway reply has. Only a standalone gateway request reports
            // to the caller.
            if (mCurrInPacket?.request is AddUserRequest) {
                write(mCurrInPacket)
            } else {
                if (response.status == AbsResponse.STATUS_SUCCESS) {
                    callbackInvoke(response.status, response, false)
                } else {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is SynchronizeTimeResponse) {
            // Only a direct time-sync request reports here. When the sync was chained from adding
            // a user, the exchange goes on to read the lock info.
            if (mCurrInPacket?.request is SynchronizeTimeRequest) {
                callbackInvoke(response.status, response, false)
            } else {
                sendIntercept?.sendReadLockInfo(mCurrInPacket?.request, this)
            }
        } else if (response is ReadLockInfoResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                // The caller is told only when it asked for lock info itself. On success the info
                // is uploaded in either case.
                if (mCurrInPacket?.request is ReadLockInfoRequest) {
                    callbackInvoke(response.status, response, false)
                }
                mainScope.launch {
                    withContext(Dispatchers.IO) {
                        val jsonObject = response.toJson()
                        // The upload body is the reply's JSON, plus lockerId from the current
                        // request and lockerStatus fixed at 0.
                        jsonObject.put("lockerId", mCurrInPacket?.request?.lockId)
                        jsonObject.put("lockerStatus", 0)
                        CloudApi.post(
                            "https://cloud.example/online/locker/uploadLockerInfo",
                            jsonObject.toString()
                        )
                    }
                }
            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is DeleteUserResponse) {
            when (response.status) {
                AbsResponse.STATUS_SUCCESS -> {
                    // On success, only the deleted user's cached key (lockId joined with userId)
                    // is removed.
                    clearPrivateKey(mCurrInPacket?.request?.lockId, mCurrInPacket?.request?.userId)
                    callbackInvoke(response.status, response, false)
                }
                // The admin auth code uses the super admin's cached signKey, as in the add-user
                // case.
                AbsResponse.STATUS_NEED_AUTH -> {
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.superAdminId
                    )]
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForAdmin(
                        mCurrInPacket?.request?.superAdminId,
                        mCurrInPacket?.request?.keyId,
                        response.token,
                        privateKeyInfo?.signKey
                    )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is ResetLockResponse) {
            when (response.status) {
                AbsResponse.STATUS_SUCCESS -> {
                    // A reset removes every cached key whose text contains this lockId.
                    clearPrivateKey(mCurrInPacket?.request?.lockId)
                    callbackInvoke(response.status, response, false)
                }
                AbsResponse.STATUS_NEED_AUTH -> {
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.superAdminId
                    )]
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    // The lock-level auth code depends only on lockId, the token and the super
                    // admin's signKey.
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForLock(
                        mCurrInPacket?.request?.lockId,
                        response.token,
                        privateKeyInfo?.signKey
                    )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is AddPasswordResponse) {
            when (response.status) {
                AbsResponse.STATUS_SUCCESS -> {
                    callbackInvoke(response.status, response, false)
                }
                // Password, fingerprint and similar operations take the signKey cached for the
                // operating user (optionUserId). The code from authCodeForUserOp joins that
                // operator to keyId and the target userId.
                AbsResponse.STATUS_NEED_AUTH -> {
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.optionUserId
                    )]
                    val signKey = privateKeyInfo?.signKey
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForUserOp(
                        mCurrInPacket?.request?.optionUserId,
                        mCurrInPacket?.request?.keyId,
                        mCurrInPacket?.request?.userId,
                        response.token, signKey
                    )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is QueryPasswordResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                callbackInvoke(response.status, response, false)
            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is DeletePasswordResponse) {
            when (response.status) {
                AbsResponse.STATUS_SUCCESS -> {
                    callbackInvoke(response.status, response, false)
                }
                AbsResponse.STATUS_NEED_AUTH -> {
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.optionUserId
                    )]
                    val signKey = privateKeyInfo?.signKey
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForUserOp(
                        mCurrInPacket?.request?.optionUserId,
                        mCurrInPacket?.request?.keyId,
                        mCurrInPacket?.request?.userId,
                        response.token, signKey
                    )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is AddFingerprintResponse) {
            when (response.status) {
                AbsResponse.STATUS_SUCCESS -> {
                    callbackInvoke(response.status, response, false)
                }
                AbsResponse.STATUS_NEED_AUTH -> {
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.optionUserId
                    )]
                    val signKey = privateKeyInfo?.signKey
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForUserOp(
                        mCurrInPacket?.request?.optionUserId,
                        mCurrInPacket?.request?.keyId,
                        mCurrInPacket?.request?.userId,
                        response.token, signKey
                    )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is QueryFingerprintResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                callbackInvoke(response.status, response, false)
            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is DeleteFingerprintResponse) {
            when (response.status) {
                AbsResponse.STATUS_SUCCESS -> {
                    callbackInvoke(response.status, response, false)
                }
                AbsResponse.STATUS_NEED_AUTH -> {
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.optionUserId
                    )]
                    val signKey = privateKeyInfo?.signKey
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForUserOp(
                        mCurrInPacket?.request?.optionUserId,
                        mCurrInPacket?.request?.keyId,
                        mCurrInPacket?.request?.userId,
                        response.token, signKey
                    )
                    write(mCurrInPacket)
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is ReadLockRecordResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                // Non-null records start an upload-then-fetch loop, and the caller is not told
                // about this batch. A later success reply with null records ends the loop by
                // reporting the response.
                if (response.recordInfos != null) {
                    LogUtils.log("open lock records $response")

                    mainScope.launch {
                        // A non-null but empty record list stops here, with no upload and no
                        // callback.
                        if (response.recordInfos.isNullOrEmpty()) {
                            return@launch
                        }
                        // Each record's JSON gets lockerId, opStatus 0 and companyId 1. The
                        // records are sent together in a lockerLogs array, and the post's Int
                        // result is kept as the upload status.
                        val uploadLockRecordStatus: Int = withContext(Dispatchers.IO) {
                            val recordJsonArray = JSONArray()
                            response.recordInfos?.forEach {
                                val jsonObject = it.toJson()
                                jsonObject.put("lockerId", mCurrInPacket?.request?.lockId)
                                jsonObject.put("opStatus", 0)
                                jsonObject.put("companyId", 1)
                                recordJsonArray.put(jsonObject)
                            }
                            val logsJson = JSONObject()
                            logsJson.put("lockerLogs", recordJsonArray)
                            CloudApi.post(
                                "https://cloud.example/online/logs/uploadLockerLogs",
                                logsJson.toString()
                            )
                        }
                        // A zero upload status asks the lock for more records by calling
                        // sendReadLockRecord with 0x01. Any other status is reported as 0x69 with
                        // no response.
                        if (uploadLockRecordStatus == 0) {
                            sendIntercept?.sendReadLockRecord(
                                mCurrInPacket?.request,
                                0x01,
                                this@ICINLock
                            )
                        } else {
                            callbackInvoke(0x69, null, false)
                        }
                    }

                } else {
                    callbackInvoke(response.status, response, false)
                }
            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is SetVolumeResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                callbackInvoke(response.status, response, false)
            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is FirmwareUpdateResponse) {
            when (response.status) {
                // Starts the transfer at offset 0. With data present, the first slice ends at 1024
                // or at fileSize, whichever is smaller. For example, fileSize 2500 sends bytes 0
                // until 1024, and fileSize 600 sends 0 until 600. When data is null, a null chunk
                // is sent.
                AbsResponse.STATUS_SUCCESS -> {
                    (mCurrInPacket?.request as FirmwareUpdateRequest).apply {
                        token = response.token
                        firmwareResponse = response
                        val endOffset = if (data == null) {
                            fileSize
                        } else {
                            if (1024 > fileSize) {
                                fileSize
                            } else 1024
                        }
                        // dataLen is always 1024. The transfer branch adds it to dataOffset after
                        // each acknowledged chunk, even when the chunk was shorter.
                        dataOffset = 0
                        dataLen = 1024
                        sendIntercept?.sendFirmwareTransfer(
                            this,
                            if (data == null) {
                                null
                            } else {
                                data?.sliceArray(dataOffset until endOffset)
                            },
                            this@ICINLock
                        )
                    }
                }
                // The lock-level auth code for a firmware update uses the signKey cached for
                // lockId joined with optionUserId.
                AbsResponse.STATUS_NEED_AUTH -> {
                    val privateKeyInfo = mPrivateKeyMap[mCurrInPacket?.request?.lockId.plus(
                        mCurrInPacket?.request?.optionUserId
                    )]
                    val signKey = privateKeyInfo?.signKey
                    mCurrInPacket?.request?.token = response.token
                    mCurrInPacket?.request?.authCodeLen = 16
                    mCurrInPacket?.request?.authCode = AuthCode.authCodeForLock(
                        mCurrInPacket?.request?.lockId, response.token, signKey
                    )
                    write(mCurrInPacket)
                }
                AbsResponse.STATUS_RESUME -> {
                    (mCurrInPacket?.request as FirmwareUpdateRequest).apply {
                        token = response.token
                        firmwareResponse = response
                        // On resume, the reply's token is the byte offset to continue from. With
                        // token 2048 and fileSize 2500, the end is capped at 2500, so bytes 2048
                        // until 2500 are sent.
                        val endOffset = response.token + 1024
                        if (endOffset > fileSize) {
                            fileSize
                        } else {
                            endOffset
                        }.also { tempEndOffset ->
                            this.dataOffset = response.token
                            dataLen = 1024
                            sendIntercept?.sendFirmwareTransfer(
                                this,
                                if (data == null) {
                                    null
                                } else {
                                    data?.sliceArray(dataOffset until tempEndOffset)
                                },
                                this@ICINLock
                            )
                        }
                    }
                }
                else -> {
                    callbackInvoke(response.status, null, false)
                }
            }
        } else if (response is FirmwareTransferResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                (mCurrInPacket?.request as FirmwareUpdateRequest).apply {
                    // Moves forward one chunk and sets progress with integer division. With
                    // fileSize 2500, the first acknowledgement gives offset 1024 and progress 40,
                    // and the second gives 2048 and progress 81.
                    dataOffset += dataLen
                    firmwareResponse?.progress = dataOffset * 100 / fileSize
                    // Once the offset reaches or passes fileSize, the shared firmwareResponse is
                    // reported a final time and nothing more is sent.
                    if (dataOffset >= fileSize) {
                        callbackInvoke(
                            response.status,
                            firmwareResponse,
                            false
                        )
                        return
                    }
                    // The next slice ends at 1024 bytes after the offset, capped at fileSize. With
                    // fileSize 2500 and offset 2048, bytes 2048 until 2500 are sent.
                    var endOffset = dataOffset + 1024
                    if (endOffset > fileSize) {
                        fileSize
                    } else {
                        endOffset
                    }.also { tempOffset ->
                        endOffset = tempOffset
                    }
                    sendIntercept?.sendFirmwareTransfer(
                        this, if (data == null) {
                            null
                        } else {
                            data?.sliceArray(dataOffset until endOffset)
                        }, this@ICINLock
                    )
                    // Each acknowledged chunk also reports STATUS_SUCCESS with the same
                    // firmwareResponse object. The caller therefore gets repeated callbacks with
                    // the progress rising, sent after the next chunk is queued.
                    callbackInvoke(
                        response.status,
                        firmwareResponse,
                        false
                    )
                }

            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is GetCardKeyResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                callbackInvoke(response.status, response, false)
            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is SetCardKeyResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                callbackInvoke(response.status, response, false)
            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is SetWifiResponse) {
            if (response.status == AbsResponse.STATUS_SUCCESS) {
                callbackInvoke(response.status, response, false)
            } else {
                callbackInvoke(response.status, null, false)
            }
        } else if (response is ParseException) {
            callbackInvoke(response.status, null, false)
        } else if ((response as Any?) is TimeoutException) {
            callbackInvoke(response!!.status, null, false)
        } else if (response is UnknowCmdException) {
            callbackInvoke(response.status, null, false)
        }
    }

    /**
     * After this, replies are still handled and chained, but callbackInvoke has nobody to tell.
     */
    fun releaseCallback() {
        mSendCallback = null
    }

    fun scanDevices(callback: BleScanCallback) {
        BleManager.getInstance().scan(callback)
    }

    /**
     * The callback is stored before the connection check, so the status 0x68 sent when the MAC
     * derived from lockId is not connected reaches this caller. When connected, the request's
     * packet becomes mCurrInPacket and is given to LockPacketHandler.
     */
    fun send(request: AbsRequest?, callback: BleSendCallback?) {
        LogUtils.log("send request cmd ${request?.cmdID?.toString(16)}")
        mSendCallback = callback
        if (isConnected(LockUtils.getMacFromLockId(request?.lockId))) {
            mCurrInPacket = request?.packet()
            sendIntercept?.handle(
                mCurrInPacket,
                this@ICINLock
            )
        } else {
            callbackInvoke(0x68, null, false)
        }
    }

    /**
     * Returns this so it can be chained with setReConnectCount.
     */
    fun setConnectOverTime(time: Long): ICINLock {
        BleManager.getInstance().setConnectOverTime(time)
        return this
    }

    /**
     * Passes the retry count and interval to BleManager and returns this for chaining.
     */
    fun setReConnectCount(count: Int, interval: Long): ICINLock {
        BleManager.getInstance()
            .setReConnectCount(count, interval)
        return this
    }

    /**
     * The packet is recorded as mCurrOutPacket before it is encoded and written, so a reply that
     * arrives is parsed against it. Write success and failure are only logged here.
     */
    internal fun write(requestPacket: Packet?) {
        mCurrOutPacket = requestPacket

        BleManager.getInstance().write(
            mBleDevice,
            mGattServiceUUID,
            mCharacteristicSendUUID,
            requestPacket?.encode(),
            object : BleWriteCallback() {

                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    LogUtils.log("onWriteSuccess")
                }

                override fun onWriteFailure(exception: BleException?) {
                    LogUtils.log("onWriteFailure")
                }
            })

        // The timestamp is set after the write call returns. The nonzero value is what lets the
        // timeout handler act on this packet.
        mCurrOutPacket?.timestamp = System.currentTimeMillis()
        // Removing any pending timeout first means only the latest write's timeout can fire. The
        // delay is the packet's timeoutMillis, or 0 when there is no packet.
        mainHandler.removeMessages(MSG_TIME_OUT_DELAY)
        mainHandler.sendEmptyMessageDelayed(
            MSG_TIME_OUT_DELAY,
            mCurrOutPacket?.timeoutMillis ?: 0L
        )
    }
}
