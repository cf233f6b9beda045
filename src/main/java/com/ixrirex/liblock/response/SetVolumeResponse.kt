package com.ixrirex.liblock.response

/**
 * 设置音量 (extended 0x0F): no body.
 */
class SetVolumeResponse : AbsResponse()
