package com.ixrirex.liblock.request

import app.packet.ProtocolCodes

/**
 * 扩展命令: commands sent under the extended command id 0x30FF, told apart by a sub-command byte. Their plain text
 * starts with cmdID (2), subCmdId (1) and [length] (1), the count of the fixed bytes that follow up to and including
 * authCodeLen.
 */
abstract class CommonExtendRequest : AbsRequest() {

    /**
     * 子命令字
     */
    var subCmdId: Byte = 0

    /**
     * Written as a single byte, so it has to stay within 0..255.
     */
    var length: Int = 0

    init {
        // Every extended command shares this one id; subclasses set only subCmdId and length.
        cmdID = ProtocolCodes.SHORT_12543
    }
}
