package com.ixrirex.liblock.request

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * 固件数据传输 0x300C
 * 手机APP — 锁: one slice of the firmware image, after FirmwareUpdateRequest opened the update with [token]. Sent
 * plain (cipher 0x10), like the update request.
 */
class FirmwareTransferRequest : AbsRequest() {

    var fileSize: Int = 0

    /**
     * Offset of [data] in the image.
     */
    var dataOffset: Int = 0

    /**
     * Chunk step of the transfer (the slice itself may be shorter; its real size is sent).
     */
    var dataLen: Int = 0

    var data: ByteArray? = null

    init {
        cmdID = ProtocolCodes.SHORT_12300
        tag = ProtocolCodes.BYTE_16
    }

    override fun toBytes(): ByteArray {
        // A null slice goes out as an empty slice with size 0.
        val slice = data ?: ByteArray(0)
        // cmd 2, token 4, file size 4, offset 4, slice size 2, slice
        val byteBuffer = ByteBuffer.allocate(2 + 4 + 4 + 4 + 2 + slice.size)
        byteBuffer.putShort(cmdID)
        byteBuffer.putInt(token)
        byteBuffer.putInt(fileSize)
        byteBuffer.putInt(dataOffset)
        // The size field is two bytes, so a slice has to stay below 65536 bytes.
        byteBuffer.putShort(slice.size.toShort())
        byteBuffer.put(slice)
        return byteBuffer.array()
    }
}
