/*
 * Builds the firmware-update header command (0x300B): lock id, acting user (superAdminId),
 * version, size, a value computed over data, then the token and auth code. toBytes assigns
 * fileSize and fileCRC as a side effect, so these fields match data only after it has run. The
 * bytes of data themselves are not put into this buffer.
 */
package com.ixrirex.liblock.request

import b.b.a.a.a_2
import com.ixrirex.liblock.response.FirmwareUpdateResponse
import com.tmc.libprotocol.utils.CryptoUtils
import java.nio.ByteBuffer

/**
 *
 * 固件升级 0x300B
 * 手机APP — 锁
 *
 */
class FirmwareUpdateRequest: AbsRequest() {

    var dataLen = 0
    var dataOffset = 0

    /**
     * 版本
     */
    var fileVersion = 0
    var data:ByteArray? = null

    var firmwareResponse:FirmwareUpdateResponse? = null;// 用于存储返回数据的对象

    var fileSize = 0  //files_size

    var fileCRC = 0

    init {
        cmdID = 0x300B
        tag = 0x10
    }
    override val optionUserId: String?
        get() = superAdminId

    override fun toBytes(): ByteArray {
        // The fixed fields total 79 bytes plus authCodeLen.
        val capacity: Int = 2 + 40 + 20 + 4 + 4 + 4 + 4 + 1 + authCodeLen
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(capacity)
        byteBuffer.putShort(cmdID)

        val lockId = ByteArray(40)
        val key = this.lockId?.toByteArray()
        if (key != null) {
            System.arraycopy(key, 0, lockId, 0, key.size)
        }
        byteBuffer.put(lockId)
        val superAdminId = ByteArray(20)
        val pid = optionUserId?.toByteArray()
        if (pid != null) {
            System.arraycopy(pid, 0, superAdminId, 0, pid.size)
        }
        byteBuffer.put(superAdminId)

        byteBuffer.putInt(fileVersion)

        // A null data yields size 0, and the same 0 is passed as the length on the next line.
        fileSize = data?.size ?: 0
        byteBuffer.putInt(fileSize)
        // The result of a_2.a over data is stored in fileCRC before it is written, so the field
        // holds what was sent.
        fileCRC = a_2.a(data, data?.size ?: 0)
        byteBuffer.putInt(fileCRC)
        byteBuffer.putInt(token)
        byteBuffer.put(authCodeLen)
        if (authCode != null) {
            byteBuffer.put(CryptoUtils.hexStr2Byte(authCode))
        }

        return byteBuffer.array()
    }
}
