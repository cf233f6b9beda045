/*
 * Keeps the token from the lock's answer to deleting a user.
 */
package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 删除用户 0x3002: body token (4).
 */
class DeleteUserResponse : AbsResponse() {

    override fun decodeBody(body: ByteBuffer) {
        // Read whatever the status, with no isSuccess check.
        token = body.int
    }
}
