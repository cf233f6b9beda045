package com.ixrirex.liblock.util

import java.util.Locale

class LockUtils {

    companion object{
        fun getMacFromLockId(lockId: String?): String? {
            // Without an underscore, indexOf returns -1 and the whole id is kept. For example,
            // "x_0A1B2C" gives "2C:1B:0A".
            return lockId
                ?.run { substring(indexOf("_") + 1) }
                ?.let {
                    // Take the hex digits in pairs from the end and join them with colons
                    val temp = it.toCharArray()
                    val wl = StringBuffer()
                    for (i in (it.length - 1) downTo 0 step 2) {
                        wl.append(temp[i - 1])
                        wl.append(temp[i])
                        // The pair ending at index 1 is written last, so no colon follows it.
                        if (i > 1) wl.append(":")
                    }
                    wl
                }?.toString()?.uppercase(Locale.CHINA)
        }
    }
}
