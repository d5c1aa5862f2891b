package app.storage

import android.content.Context
import android.util.Base64
import app.errors.StorageException
import app.storage.secure.EncryptedPreferences
import com.example.spotifyclone.SonoraApp
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.xor

/**
 * Derivazione del namespace per utente + chiavi per i payload offline.
 *
 * 1. [getNamespaceSecret] — niente hardcoded: genera 32 byte random per l'HMAC
 *    e li salva cifrati nelle preferenze sicure.
 * 2. [deriveUserKey] — deriva una [SecretKey] per namespace, cacheata in [keyCache].
 * 3. [userNamespace] + [mixCounter] — helper pubblici.
 *
 * Thread-safety:
 * - [getNamespaceSecret] / [getMasterKey] sono `@Synchronized`.
 * - [keyCache] è un [ConcurrentHashMap] — letture lock-free, computeIfAbsent
 *   atomico.
 */
object NamespaceKeys {

    /** Marcatore fisso "SON2". */
    @JvmField
    val headerMagic: ByteArray = "SON2".toByteArray(Charsets.US_ASCII)

    /** The writer's and reader's name for the same marker, at the start of an encrypted file. */
    val namespacePrefix: ByteArray get() = headerMagic

    @Volatile private var namespaceSecret: ByteArray? = null
    @Volatile private var masterKey: SecretKeySpec? = null

    /**
     * Cache derivata: namespace id → SecretKey.
     */
    private val keyCache = ConcurrentHashMap<String, SecretKey>()

    /**
     * Copia il nonce su 12 byte e applica lo XOR del counter (big-endian)
     * sugli ultimi 8 byte.
     */
    fun mixCounter(counter: Long, nonce: ByteArray): ByteArray {
        // copyOf(12) zero-pads a shorter nonce and truncates a longer one, so the result is always
        // 12 bytes and the caller's array is left unchanged.
        val out = nonce.copyOf(12)
        for (i in 0 until 8) {
            // Byte i takes bits (7-i)*8 of the counter, so the most significant byte lands at
            // index 4. For example, counter 1 flips only the low bit of out[11].
            out[4 + i] = out[4 + i] xor ((counter ushr ((7 - i) * 8)) and 0xff).toByte()
        }
        return out
    }

    /**
     * Il namespace HMAC resta segreto; l'ID pubblicato nel path è solo un
     * digest unidirezionale. Utente nullo o vuoto → "anonymous".
     */
    fun userNamespace(context: Context?, userId: String?): String {
        // Whitespace-only IDs also map here without reading the secret, and every such user shares
        // one namespace and so one derived key.
        if (userId.isNullOrBlank()) return "anonymous"
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(getNamespaceSecret(context), "HmacSHA256"))
        val digest = mac.doFinal(("sonora_storage_ns_$userId").toByteArray(Charsets.UTF_8))
        val prefix = "user_"
        // The 32-byte HMAC gives 64 hex characters. Only the first 16 (8 bytes) are kept, so the
        // result is always 21 characters long.
        return prefix + digest.joinToString("") { "%02x".format(it) }.take(16)
    }

    /**
     * Chiave per namespace, derivata una sola volta e poi servita da [keyCache].
     */
    /** Suffix of an account's preference keys: its storage namespace. */
    fun keySuffix(context: Context?, userId: String?): String = userNamespace(context, userId)

    fun deriveUserKey(context: Context?, userId: String?): SecretKey {
        val ns = userNamespace(context, userId)
        // If the lambda throws, nothing is cached and the next call tries again.
        return keyCache.computeIfAbsent(ns) { _ ->
            val mac = javax.crypto.Mac.getInstance("HmacSHA256")
            // This reads the context parameter, since the local val below shadows it only from the
            // next line on.
            mac.init(SecretKeySpec(getNamespaceSecret(context), "HmacSHA256"))
            val context = ("sonora_offline_user_key_$ns").toByteArray(Charsets.UTF_8)
            // HmacSHA256 output is already 32 bytes, so this yields an AES-256 key.
            SecretKeySpec(mac.doFinal(context).copyOf(32), "AES")
        }
    }

    @Synchronized
    fun getMasterKey(context: Context?): SecretKey {
        masterKey?.let { return it }
        val appContext = context
            ?: runCatching { SonoraApp.instance }.getOrNull()
            ?: throw StorageException("Context non disponibile per accedere ad AndroidKeyStore (master key)")
        // This allows one retry. Attempt 1 is the last, and its failure is wrapped and rethrown.
        repeat(2) { attempt ->
            try {
                val androidPrefs = appContext.applicationContext.getSharedPreferences("sonora_offline_secure_prefs", Context.MODE_PRIVATE)
                val securePrefs = EncryptedPreferences(androidPrefs, "offline_storage")
                val encodedKey = securePrefs.get("offline_media_master_key_v1")
                val keyBytes = if (encodedKey.isNullOrBlank()) {
                    ByteArray(32).also { SecureRandom().nextBytes(it) }
                        .also { securePrefs.putEncrypted("offline_media_master_key_v1", Base64.encodeToString(it, Base64.NO_WRAP)) }
                } else {
                    Base64.decode(encodedKey, Base64.NO_WRAP)
                }
                // This check is inside the try, so a stored key of the wrong length is read again
                // on the retry and is never replaced.
                if (keyBytes.size != 32) {
                    throw StorageException("Lunghezza master key non valida: ${keyBytes.size} byte")
                }
                // The key is cached only after the length check passes.
                return SecretKeySpec(keyBytes, "AES").also {
                    masterKey = it
                }
            } catch (e: Throwable) {
                if (attempt == 2 - 1) {
                    throw StorageException("AndroidKeyStore non disponibile per la master key offline (fail-closed)", e)
                }
            }
        }
        // Not reached in practice. It is here because the compiler needs a return or throw after
        // repeat.
        throw StorageException("AndroidKeyStore non disponibile per la master key offline (fail-closed)")
    }

    @Synchronized
    fun getNamespaceSecret(context: Context?): ByteArray {
        namespaceSecret?.let { return it }
        val appContext = context
            ?: runCatching { SonoraApp.instance }.getOrNull()
            ?: throw StorageException("Context non disponibile per accedere ad AndroidKeyStore (namespace secret)")

        // Fail-closed: se keystore/preferences falliscono, non ripieghiamo su secret hardcoded.
        repeat(2) { attempt ->
            try {
                val androidPrefs = appContext.applicationContext.getSharedPreferences("sonora_offline_secure_prefs", Context.MODE_PRIVATE)
                val securePrefs = EncryptedPreferences(androidPrefs, "storage_secrets")
                val encodedSecret = securePrefs.get("storage_namespace_hmac_secret_v1")
                val secretBytes = if (encodedSecret.isNullOrBlank()) {
                    ByteArray(32).also { SecureRandom().nextBytes(it) }
                        .also { securePrefs.putEncrypted("storage_namespace_hmac_secret_v1", Base64.encodeToString(it, Base64.NO_WRAP)) }
                } else {
                    Base64.decode(encodedSecret, Base64.NO_WRAP)
                }
                if (secretBytes.size != 32) {
                    throw StorageException("Lunghezza namespace secret non valida: ${secretBytes.size} byte")
                }

                // The cached array itself is returned, so callers must not modify it.
                return secretBytes.also { namespaceSecret = it }
            } catch (e: Throwable) {
                if (attempt == 2 - 1) {
                    throw StorageException("AndroidKeyStore non disponibile per il namespace secret (fail-closed)", e)
                }
            }
        }

        // Il loop è totalizzante: `repeat` ritorna sempre oppure lancia al secondo tentativo.
        throw StorageException("AndroidKeyStore non disponibile per il namespace secret (fail-closed)")
    }
}
