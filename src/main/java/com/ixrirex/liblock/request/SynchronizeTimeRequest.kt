package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * 同步时间 0x3007
 * 手机APP — 锁: the current time (seconds since 1970) and the NB server address.
 */
class SynchronizeTimeRequest : AbsRequest() {

    /**
     * 当前时间 (s)
     */
    var nowTime: Int = 0

    /**
     * NB 平台地址
     */
    var nbDomainIP: String? = null

    init {
        cmdID = ProtocolCodes.SHORT_12295
    }

    override fun toBytes(): ByteArray {
        // cmd 2, lock id 40, user id 20, time 4, NB address 40
        val byteBuffer = ByteBuffer.allocate(2 + 40 + 20 + 4 + 40)
        byteBuffer.putShort(cmdID)
        byteBuffer.putBlock(lockId, 40)
        // Sends userId, not superAdminId.
        byteBuffer.putBlock(userId, 20)
        // Seconds, not milliseconds, for example System.currentTimeMillis() / 1000.
        byteBuffer.putInt(nowTime)
        byteBuffer.putBlock(nbDomainIP, 40)
        return byteBuffer.array()
    }
}
