package Common

import app.storage.secure.EncryptedPreferences

/**
 * Shared holder object; [kind] says what [target] is. Kind 9 (LicenseManager): the licence store,
 * an EncryptedPreferences, written through [put].
 */
class Dispatcher(val kind: Int, val target: Any?) {

    /** Stores the value encrypted; a null or blank value removes the entry. */
    fun put(key: String, value: String?) {
        (target as EncryptedPreferences).putEncrypted(key, value)
    }
}
