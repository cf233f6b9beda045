package com.ixrirex.liblock.response

/**
 * 固件数据传输 0x300C: no body; 0x00 means the slice was stored.
 */
class FirmwareTransferResponse : AbsResponse()
