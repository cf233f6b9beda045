package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 添加指纹 (extended 0x09): body token (4); on success followed by completeFlag (1) and the fingerprint number (2).
 * The lock answers after each finger press; completeFlag 1 marks the last answer, when the fingerprint is stored.
 */
class AddFingerprintResponse : AbsResponse() {

    var completeFlag: Int = 0

    var fingerprintNo: Int = 0

    override fun decodeBody(body: ByteBuffer) {
        token = body.int
        // With 0x06 only the token is present, and reading further would underflow.
        if (isSuccess()) {
            completeFlag = body.unsignedByte()
            fingerprintNo = body.unsignedShort()
        }
    }
}
