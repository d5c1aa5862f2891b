package app.storage.secure

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal class EncryptedPreferences(
    private val prefs: SharedPreferences,
    name: String,
) {

    /**
     * Characters outside A-Za-z0-9_.- become '_'. For example, "my prefs" gives
     * "sonora.secure.my_prefs".
     */
    private val keyAlias = "sonora.secure." + name.replace(Regex("[^A-Za-z0-9_.-]"), "_")

    fun get(
        key: String,
    ): String? {
        val raw = runCatching {
            prefs.getString(key, null)
        }.getOrNull() ?: return null

        // Plain-text value stored before encryption: migrate it, still return it as read
        if (!raw.startsWith("enc:v1:")) {
            runCatching {
                putEncrypted(
                    key,
                    raw,
                )
            }
            // If migration fails, the plain value is still returned and migration is attempted
            // again on the next read.
            return raw
        }

        // Unreadable envelope (e.g. key lost): drop the entry
        return runCatching {
            decrypt(raw)
        }.getOrElse {
            prefs.edit()
                .remove(key)
                .apply()
            null
        }
    }

    fun putQuietly(
        key: String,
        value: String?,
    ) {
        runCatching {
            putEncrypted(
                key,
                value,
            )
        }
    }

    fun putEncrypted(key: String, value: String?) {
        // Null or blank values are never stored; the entry is removed instead.
        if (value.isNullOrBlank()) {
            remove(key)
            return
        }

        // On failure, delete the keystore entry so a fresh key is generated, then retry once
        val envelope = runCatching {
            encrypt(value)
        }.getOrElse {
            // LOCK lives in the companion, so all instances share it and keystore lookups,
            // deletions and key generation never interleave.
            synchronized(LOCK) {
                runCatching {
                    val androidKeyStore = KeyStore.getInstance(AndroidKeyStore).apply {
                        load(null)
                    }
                    if (androidKeyStore.containsAlias(keyAlias)) {
                        androidKeyStore.deleteEntry(keyAlias)
                    }
                }
            }
            // Deleting the key makes every envelope already written under this alias unreadable,
            // and get() will then drop those entries. A second failure here propagates to the
            // caller.
            encrypt(value)
        }

        // commit() is synchronous, so a failed write surfaces here as an exception.
        if (
            !prefs.edit()
                .putString(
                    key,
                    envelope,
                )
                .commit()
        ) {
            throw IllegalStateException(
                "Impossibile persistere il valore cifrato per la chiave '$key'"
            )
        }
    }

    fun remove(vararg keys: String) {
        prefs.edit()
            .apply {
                keys.forEach {
                    remove(it)
                }
            }
            .apply()
    }

    /** Drops every entry of the backing preferences. */
    fun clear() {
        prefs.edit().clear().apply()
    }

    internal fun encrypt(value: String): String {
        val cipher = Cipher.getInstance(
            "AES/GCM/NoPadding"
        )
        // No IV is passed because the key requires randomized encryption. The cipher generates a
        // fresh IV, which is read back through cipher.iv.
        cipher.init(
            Cipher.ENCRYPT_MODE,
            getOrCreateKey(),
        )
        val encrypted = cipher.doFinal(
            value.toByteArray(
                Charsets.UTF_8
            )
        )
        // Layout is "enc:v1:" + Base64(IV) + ":" + Base64(ciphertext with tag). Base64 never
        // produces ':', so decrypt's split at the first ':' recovers both parts.
        return EnvelopePrefix +
            Base64.encodeToString(
                cipher.iv,
                Base64.NO_WRAP,
            ) +
            ":" +
            Base64.encodeToString(
                encrypted,
                Base64.NO_WRAP,
            )
    }

    private fun decrypt(value: String): String {
        val payload = value.removePrefix(EnvelopePrefix)
        val parts = payload.split(
            ':',
            limit = 2,
        )
        if (parts.size != 2) {
            throw IllegalArgumentException(
                "Formato cifrato non valido"
            )
        }

        val cipher = Cipher.getInstance(
            "AES/GCM/NoPadding"
        )
        // Tag length is in bits and must match the tag that encrypt produced.
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateKey(),
            GCMParameterSpec(
                128,
                Base64.decode(
                    parts[0],
                    Base64.NO_WRAP,
                ),
            ),
        )
        return cipher.doFinal(
            Base64.decode(
                parts[1],
                Base64.NO_WRAP,
            )
        ).toString(
            Charsets.UTF_8
        )
    }

    private fun getOrCreateKey(): SecretKey {
        synchronized(LOCK) {
            val androidKeyStore = KeyStore.getInstance(AndroidKeyStore).apply {
                load(null)
            }
            // Any lookup failure counts as a missing key, so a new key is generated under the same
            // alias.
            val existingKey = runCatching {
                androidKeyStore.getKey(
                    keyAlias,
                    null,
                ) as? SecretKey
            }.getOrNull()
            if (existingKey != null) {
                return existingKey
            }

            val generator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                AndroidKeyStore,
            )
            generator.init(
                KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(true)
                    .build()
            )
            return generator.generateKey()
        }
    }

    private companion object {
        const val EnvelopePrefix = "enc:v1:"
        const val AndroidKeyStore = "AndroidKeyStore"
        val LOCK = Any()
    }
}
