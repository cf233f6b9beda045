package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * 设置 NB 网关 0x300A
 * 手机APP — 锁: the address and port the lock reports to over NB-IoT.
 */
class NbGatewayRequest : AbsRequest() {

    /**
     * 网关地址 (IP or host name)
     */
    var nbGwIp: String? = null

    /**
     * 网关端口 (decimal text; anything that is not a port 0..65535 is sent as 0)
     */
    var nbGwPort: String? = null

    init {
        cmdID = ProtocolCodes.SHORT_12298
    }

    override fun toBytes(): ByteArray {
        // cmd 2, address 40, port 2 (unsigned)
        val byteBuffer = ByteBuffer.allocate(2 + 40 + 2)
        byteBuffer.putShort(cmdID)
        byteBuffer.putBlock(nbGwIp, 40)
        // " 8080 " is sent as 8080, while "70000", "abc" or null are sent as 0.
        val port = nbGwPort?.trim()?.toIntOrNull()?.takeIf { it in 0..0xFFFF } ?: 0
        // toShort keeps the low 16 bits, so 65535 goes out as 0xFFFF.
        byteBuffer.putShort(port.toShort())
        return byteBuffer.array()
    }
}
