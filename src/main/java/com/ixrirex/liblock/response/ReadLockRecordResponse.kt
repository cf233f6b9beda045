package com.ixrirex.liblock.response

import org.json.JSONObject
import java.nio.ByteBuffer

/**
 * 读取开锁记录 0x3009: on success a count (1) and that many records of 25 bytes: open mode (1), user id (20,
 * zero-padded UTF-8), open time in seconds since 1970 (4). A count of 0 (nothing left to read) leaves
 * [recordInfos] null.
 */
class ReadLockRecordResponse : AbsResponse() {

    var recordInfos: List<RecordInfo>? = null

    override fun decodeBody(body: ByteBuffer) {
        if (!isSuccess()) {
            return
        }
        val count = body.unsignedByte()
        // A count of 0 yields null, not an empty list, so callers have to check for null.
        recordInfos = if (count == 0) null else List(count) {
            // Each record is 25 bytes, so 3 records need 1 + 75 = 76 bytes.
            RecordInfo().apply {
                openMode = body.unsignedByte()
                userId = body.text(20)
                // Read unsigned, like ReadLockInfoResponse.lockTime.
                openTime = body.int.toLong() and 0xFFFFFFFFL
            }
        }
    }

    override fun toString(): String {
        // Only the count is printed, so user ids stay out of the logs.
        return super.toString() + "{records=${recordInfos?.size ?: 0}}"
    }

    /**
     * One open of the lock.
     */
    class RecordInfo {

        /**
         * 开锁方式
         */
        var openMode: Int = 0

        var userId: String? = null

        var openTime: Long = 0

        /**
         * The record as uploaded to the cloud.
         */
        fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("openMode", openMode)
            // A missing user id is written as "".
            json.put("userId", userId ?: "")
            json.put("openTime", openTime)
            return json
        }
    }
}
