package com.ixrirex.liblock.listener

import com.ixrirex.liblock.response.AbsResponse

/**
 * Receives every answer the ResponseParser reads, on the parser's handler thread.
 */
interface Observer {

    /**
     * response is nullable, so an implementation must handle null.
     */
    fun onResult(response: AbsResponse?)
}
