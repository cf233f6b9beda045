package com.ixrirex.liblock.response

import app.packet.ProtocolCodes
import java.nio.ByteBuffer

/**
 * Answer of the key commands 0x3092 (super admin keys), 0x3093 (session key) and 0x3094 (user keys). On success the
 * body is commKey (16 bytes), then, except for 0x3093, signKey (16 bytes); both given as hex.
 */
class PrivateKeyResponse : AbsResponse() {

    var commKey: String? = null

    var signKey: String? = null

    override fun decodeBody(body: ByteBuffer) {
        if (!isSuccess()) {
            return
        }
        commKey = body.hex(16)
        // 0x3093 carries only the 16-byte session key, so a second read would underflow.
        if (cmdID != ProtocolCodes.SHORT_12435) {
            signKey = body.hex(16)
        }
    }

    override fun toString(): String {
        // The keys are masked so that logging an answer never prints them.
        return super.toString() + "{commKey=${if (commKey == null) null else "***"}, signKey=${if (signKey == null) null else "***"}}"
    }
}
