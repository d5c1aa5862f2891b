package Common

import app.storage.secure.EncryptedPreferences

/**
 * A merged class of the first commit: [kind] picks what [target] is and what the members do.
 * Kind 9 (license/LicenseManager): the licence store, [target] an [EncryptedPreferences] whose
 * values are written encrypted.
 */
class Dispatcher(@JvmField val kind: Int, @JvmField val target: Any?) {
    /** [target] under the name StateReader reads the licence store by. */
    @JvmField
    val preferences: Any? = target

    /** Stores [value] under [key]; a store that cannot encrypt keeps the earlier value. */
    fun put(key: String, value: String) {
        when (kind) {
            9 -> (target as EncryptedPreferences).putQuietly(key, value)
            else -> throw UnsupportedOperationException("put on kind $kind")
        }
    }
}
