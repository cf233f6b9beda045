package app.util

/**
 * 校验和
 */
object ChecksumUtils {

    /**
     * Sum of the first [length] bytes of [data], each taken unsigned (0..255). The packet keeps the low 16 bits.
     */
    @JvmStatic
    fun compute(data: ByteArray, length: Int): Int {
        var sum = 0
        // A length beyond the array is clamped. The sum can exceed 65535, and the caller keeps the
        // low 16 bits.
        val end = minOf(length, data.size)
        for (i in 0 until end) {
            sum += data[i].toInt() and 0xFF
        }
        return sum
    }
}
