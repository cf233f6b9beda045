/*
 * Keeps the token from the lock's answer to opening it.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 开锁 0x3005: body token (4).
 */
class OpenLockResponse : AbsResponse() {

    override fun decodeBody(body: ByteBuffer) {
        // Read for any decoded status, whether success or 0x06.
        token = body.int
    }
}
