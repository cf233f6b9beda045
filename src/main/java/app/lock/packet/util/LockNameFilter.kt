package app.lock.packet.util

/**
 * Lock advertising names: "ICIN_" followed by the 12 hex digits of the lock's address (any case), possibly
 * followed by more text. The first 17 characters are the lock id.
 */
object LockNameFilter {

    private const val PREFIX = "ICIN_"
    private const val LOCK_ID_LENGTH = 17

    @JvmStatic
    fun isLockName(name: String?): Boolean {
        if (name == null || name.length < LOCK_ID_LENGTH || !name.startsWith(PREFIX, ignoreCase = true)) {
            return false
        }
        // Checks characters 5 to 16, the 12 address digits. For example, "ICIN_a1B2c3D4e5F6"
        // passes. Anything after the 17th character is not checked.
        return name.substring(PREFIX.length, LOCK_ID_LENGTH).all { Character.digit(it, 16) >= 0 }
    }
}
