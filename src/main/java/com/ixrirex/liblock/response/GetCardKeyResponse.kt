package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * 获取卡片密钥 (extended 0x15): on success the card key (16 bytes, given as hex).
 */
class GetCardKeyResponse : AbsResponse() {

    var cardKey: String? = null

    override fun decodeBody(body: ByteBuffer) {
        if (isSuccess()) {
            // 32 hex digits; cardKey stays null for any other status.
            cardKey = body.hex(16)
        }
    }
}
