/*
 * Groups Byte and Short constants in a companion object so they are read as ProtocolCodes.NAME
 * without an instance. Each name carries the constant's decimal value, not its meaning.
 */
package app.packet

/**
 * 协议常量
 */
class ProtocolCodes {

    companion object {
        const val BYTE_11: Byte = 11
        const val BYTE_12: Byte = 12
        const val BYTE_15: Byte = 15
        const val BYTE_18: Byte = 18
        const val BYTE_16: Byte = 0x10
        const val BYTE_17: Byte = 0x11
        const val BYTE_19: Byte = 0x13
        const val BYTE_20: Byte = 20
        const val BYTE_21: Byte = 21
        /**
         * The Short constants come from Int hex literals through toShort(). Every one is below
         * 0x8000, so it keeps its positive value; for example, 0x30FF stays 12543.
         */
        const val SHORT_12543 = 0x30FF.toShort()
        const val SHORT_12296 = 0x3008.toShort()
        const val SHORT_12297 = 0x3009.toShort()
        const val SHORT_12299 = 0x300B.toShort()
        const val SHORT_12300 = 0x300C.toShort()
        const val SHORT_12293 = 0x3005.toShort()
        const val SHORT_12298 = 0x300A.toShort()
        const val SHORT_12432 = 0x3090.toShort()
        const val SHORT_12433 = 0x3091.toShort()
        const val SHORT_12434 = 0x3092.toShort()
        const val SHORT_12435 = 0x3093.toShort()
        const val SHORT_12436 = 0x3094.toShort()
        const val SHORT_12289 = 0x3001.toShort()
        const val SHORT_12290 = 0x3002.toShort()
        const val SHORT_12306 = 0x3012.toShort()
        const val SHORT_12292 = 0x3004.toShort()
        const val SHORT_12321 = 0x3021.toShort()
        const val SHORT_12304 = 0x3010.toShort()
        const val SHORT_12305 = 0x3011.toShort()
        const val SHORT_12295 = 0x3007.toShort()
        const val SHORT_12320 = 0x3020.toShort()
        const val SHORT_12336 = 0x3030.toShort()

        /**
         * These Byte constants are plain decimal literals, unlike the hex-written 0x10, 0x11 and
         * 0x13 above.
         */
        const val BYTE_1: Byte = 1

        const val BYTE_3: Byte = 3

        const val BYTE_5: Byte = 5

        const val BYTE_9: Byte = 9

        const val BYTE_10: Byte = 10
    }
}
