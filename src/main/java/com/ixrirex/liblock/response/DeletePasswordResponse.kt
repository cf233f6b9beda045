package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 删除密码 (extended 0x03): body token (4).
 */
class DeletePasswordResponse : AbsResponse() {

    override fun decodeBody(body: ByteBuffer) {
        // Read for every decoded status, including 0x06, where it is the token to answer.
        token = body.int
    }
}
