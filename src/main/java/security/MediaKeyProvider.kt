package security

import android.content.Context
import android.util.Base64
import app.storage.secure.EncryptedPreferences
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Key material for the offline media files: a random 256-bit account key and a random salt,
 * made once per install and kept in the offline secure preferences, encrypted under a keystore
 * key (EncryptedPreferences, which reads and encrypts a value stored plain before). The dispatch
 * block derives each account's AES key from both (HKDF-SHA256).
 */
object MediaKeyProvider {
    private const val PREFS = "sonora_offline_secure_prefs"
    private const val KEY_ACCOUNT = "media_account_key"
    private const val KEY_SALT = "media_key_salt"

    fun getAccountKey(context: Context): SecretKey = SecretKeySpec(stored(context, KEY_ACCOUNT), "HmacSHA256")

    fun getSalt(context: Context): ByteArray = stored(context, KEY_SALT)

    @Synchronized
    private fun stored(context: Context, name: String): ByteArray {
        val prefs = EncryptedPreferences(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE), "media_keys")
        prefs.get(name)?.let { return Base64.decode(it, Base64.NO_WRAP) }
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        prefs.putEncrypted(name, Base64.encodeToString(bytes, Base64.NO_WRAP))
        return bytes
    }
}
