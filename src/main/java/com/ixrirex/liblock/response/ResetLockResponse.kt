/*
 * Keeps the token from the lock's answer to a reset.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 重置门锁 0x3004: body token (4).
 */
class ResetLockResponse : AbsResponse() {

    override fun decodeBody(body: ByteBuffer) {
        // Read unconditionally, unlike the bodies guarded by isSuccess.
        token = body.int
    }
}
