package app.lock.packet.key

/**
 * Keys the lock gave for one user (super admin, or the user an operation is done for): the communication key and
 * the sign key. Kept in memory by ICINLock under lockId + userId.
 */
class PrivateKeyInfo {

    var lockId: String? = null

    var userId: String? = null

    /** 通讯密钥 (hex) */
    var commKey: String? = null

    /** 签名密钥 (hex), the key auth codes are made with */
    var signKey: String? = null

    /**
     * The key a request authenticates with: the sign key.
     */
    var authKey: String?
        get() = signKey
        set(value) {
            // authKey and signKey are one field, so writing either one changes both.
            signKey = value
        }

    override fun toString(): String {
        // Keys print as *** so a logged instance shows no key material. A missing key still prints
        // as null.
        return "PrivateKeyInfo(lockId=$lockId, userId=$userId, commKey=${if (commKey == null) null else "***"}, " +
                "signKey=${if (signKey == null) null else "***"})"
    }
}
