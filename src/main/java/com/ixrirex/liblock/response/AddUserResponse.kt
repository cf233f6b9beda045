package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 添加用户 0x3001: body token (4). ICINLock adds the keys the caller keeps.
 */
class AddUserResponse : AbsResponse() {

    /**
     * The super admin's sign key, filled in by ICINLock after a successful registration.
     */
    var authKey: String? = null

    /**
     * The registered user's auth code (AuthCode.authCodeForAdmin), filled in by ICINLock for admins and users.
     */
    var authCode: String? = null

    override fun decodeBody(body: ByteBuffer) {
        // authKey and authCode are not in the body; they stay null until set from outside.
        token = body.int
    }
}
