package com.ixrirex.liblock.response

/**
 * 设置卡片密钥 (extended 0x14): no body.
 */
class SetCardKeyResponse : AbsResponse()
