package com.ixrirex.liblock.response

/**
 * 设置 NB 网关 0x300A: no body.
 */
class NbGatewayResponse : AbsResponse()
