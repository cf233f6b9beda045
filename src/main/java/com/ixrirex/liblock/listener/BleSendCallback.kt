package com.ixrirex.liblock.listener

import com.ixrirex.liblock.response.AbsResponse

/**
 * Result of ICINLock.send, on the main thread: the status (0x00 success, lock error codes, or the app's own 0x60
 * time-out, 0x61 unreadable answer, 0x68 not connected, 0x69 record upload failed) and the answer on success.
 */
fun interface BleSendCallback {

    /**
     * status is a signed Byte, so codes of 0x80 and above arrive negative.
     */
    fun onResponse(status: Byte, response: AbsResponse?)
}
