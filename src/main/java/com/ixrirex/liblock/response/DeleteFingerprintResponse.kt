package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 删除指纹 (extended 0x0B): body token (4).
 */
class DeleteFingerprintResponse : AbsResponse() {

    override fun decodeBody(body: ByteBuffer) {
        // Read for every decoded status, including 0x06, where it is the token to answer.
        token = body.int
    }
}
