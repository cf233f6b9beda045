package com.ixrirex.liblock.response

/**
 * 同步时间 0x3007: no body.
 */
class SynchronizeTimeResponse : AbsResponse()
