package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 固件升级 0x300B: body token (4). With 0x00 it is the token of the transfer, with 0x06 the one to answer with an
 * auth code, with 0x20 the offset the lock already holds (the transfer resumes there).
 */
class FirmwareUpdateResponse : AbsResponse() {

    /**
     * Percent of the image acknowledged so far, kept up to date by ICINLock during the transfer.
     */
    var progress: Int = 0

    override fun decodeBody(body: ByteBuffer) {
        // With status 0x20 this value is a resume offset, not a token.
        token = body.int
    }
}
