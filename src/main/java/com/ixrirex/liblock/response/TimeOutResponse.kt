package com.ixrirex.liblock.response

/**
 * 锁端应答超时 (status 0x60): the lock did not answer the last packet in time. [cmdID] is the packet's flag, the
 * command id of the request that went unanswered.
 */
class TimeOutResponse : AbsResponse() {

    init {
        status = STATUS_TIME_OUT
    }

    companion object {

        @JvmStatic
        fun obtain(flag: Short?): TimeOutResponse {
            val response = TimeOutResponse()
            // A null flag gives cmdID 0.
            response.cmdID = flag ?: 0
            return response
        }
    }
}
