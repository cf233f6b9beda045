package com.ixrirex.liblock.response

/**
 * 设置 Wi-Fi (extended 0x12): no body.
 */
class SetWifiResponse : AbsResponse()
