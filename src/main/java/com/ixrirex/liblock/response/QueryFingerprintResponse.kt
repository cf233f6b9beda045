package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 查询指纹 (extended 0x0C): on success a count (1) and that many fingerprint numbers (2 each).
 */
class QueryFingerprintResponse : AbsResponse() {

    var fingerprintNos: List<Int> = emptyList()

    override fun decodeBody(body: ByteBuffer) {
        if (isSuccess()) {
            val count = body.unsignedByte()
            // The body needs 1 + 2 × count bytes, so a count of 3 needs 7.
            fingerprintNos = List(count) { body.unsignedShort() }
        }
    }
}
