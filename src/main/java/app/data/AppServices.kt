package app.data

import android.content.Context
import app.storage.secure.EncryptedPreferences
import license.LicenseManager

/**
 * The app's stores by context, as the settings' activation item reads them: [settings] is the
 * licence store (LicenseManager's encrypted preferences), where a redeemed code is kept.
 */
class AppServices private constructor(private val context: Context) {
    val settings: Settings
        get() = Settings(LicenseManager.getStore(context).target as EncryptedPreferences)

    /** Reads of the licence store by key (decrypted). */
    class Settings internal constructor(private val prefs: EncryptedPreferences) {
        fun getString(key: String): String? = prefs.get(key)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): AppServices = AppServices(context.applicationContext ?: context)
    }
}
