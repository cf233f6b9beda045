package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 查询密码 (extended 0x05): on success a count (1) and that many password numbers (1 each).
 */
class QueryPasswordResponse : AbsResponse() {

    var pwdNos: List<Int> = emptyList()

    override fun decodeBody(body: ByteBuffer) {
        if (isSuccess()) {
            val count = body.unsignedByte()
            // The body needs 1 + count bytes, so a count of 3 needs 4.
            pwdNos = List(count) { body.unsignedByte() }
        }
    }
}
