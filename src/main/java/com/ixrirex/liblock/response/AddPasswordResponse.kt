package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 添加密码 (extended 0x01): body token (4); on success followed by the number the password was stored under (1).
 */
class AddPasswordResponse : AbsResponse() {

    var pwdNo: Int = 0

    override fun decodeBody(body: ByteBuffer) {
        token = body.int
        if (isSuccess()) {
            // 0..255.
            pwdNo = body.unsignedByte()
        }
    }
}
