package com.ixrirex.liblock.response

import org.json.JSONObject
import java.nio.ByteBuffer

/**
 * 读取门锁信息 0x3008: on success battery % (1), volume (1), lock clock in seconds since 1970 (4), hardware
 * version (20), software version (20) and NB module IMEI (20), texts as zero-padded UTF-8.
 */
class ReadLockInfoResponse : AbsResponse() {

    var battery: Int = 0

    var volume: Int = 0

    var lockTime: Long = 0

    var hardwareVersion: String? = null

    var softwareVersion: String? = null

    var imei: String? = null

    override fun decodeBody(body: ByteBuffer) {
        if (!isSuccess()) {
            return
        }
        // The body needs 66 bytes: 1 + 1 + 4 + 20 × 3.
        battery = body.unsignedByte()
        volume = body.unsignedByte()
        // Read unsigned, so 0xFFFFFFFF becomes 4294967295 rather than -1.
        lockTime = body.int.toLong() and 0xFFFFFFFFL
        hardwareVersion = body.text(20)
        softwareVersion = body.text(20)
        imei = body.text(20)
    }

    /**
     * The lock info as uploaded to the cloud.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("battery", battery)
        json.put("volume", volume)
        json.put("lockTime", lockTime)
        // Missing texts are written as "", so the keys are always present.
        json.put("hardwareVersion", hardwareVersion ?: "")
        json.put("softwareVersion", softwareVersion ?: "")
        json.put("imei", imei ?: "")
        return json
    }
}
