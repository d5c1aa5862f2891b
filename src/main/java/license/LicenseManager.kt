/*
 * Keeps license activation and a device identifier in an encrypted wrapper over a private
 * SharedPreferences file. getStore builds the wrapper lazily and once. On that first build,
 * migrateLegacyLicense copies plaintext entries into the encrypted store and marks the file so
 * later runs skip it. isActivated reads the flag and code back and publishes the result to
 * activationState. getDeviceId returns a stored ID, or derives, saves and returns a new one.
 * Callers go through getStore, since store may still be null.
 */
package license

import Common.Dispatcher
import app.storage.secure.EncryptedPreferences
import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import java.security.MessageDigest
import java.util.UUID

/**
 * License activation state. Stored in SharedPreferences under [LICENSE_PREFS_NAME].
 * Also exposes the activation state as a StateFlow.
 */
object LicenseManager {
    /** The manager under the name the Java callers read (LicenseManager.instance). */
    @JvmField
    val instance: LicenseManager = this

    private const val PREF_IS_ACTIVATED = "is_activated"
    private const val PREF_ACTIVATED_CODE = "activated_code"
    private const val PREF_ACTIVATION_DATE = "activation_date"
    private const val PREF_DEVICE_ID = "sonora_device_id"
    private const val PREF_LICENSE_MIGRATED = "license_migrated_v2"
    private const val LICENSE_PREFS_NAME = "sonora_license_prefs"

    /**
     * Cached store, null until the first getStore call. It is volatile so that the unlocked read
     * sees a store published by another thread.
     */
    @Volatile
    @JvmField
    var store: Dispatcher? = null

    /**
     * Holds the result of the latest isActivated call; starts false.
     */
    @JvmField
    val activationState = MutableStateFlow(false)

    @JvmStatic
    fun migrateLegacyLicense(
        prefs: android.content.SharedPreferences,
        licenseStore: Dispatcher
    ) {
        // A failure reading the marker counts as not migrated, so the migration runs again.
        val alreadyMigrated = runCatching { prefs.getBoolean(PREF_LICENSE_MIGRATED, false) }.getOrDefault(false)
        if (alreadyMigrated) return
        val all = runCatching { prefs.all }.getOrDefault(emptyMap<String, Any?>())
        val legacyIsActivated = all[PREF_IS_ACTIVATED] as? Boolean
        // Blank values, and values that already carry the enc:v1: prefix, are not treated as
        // legacy plaintext and are not copied.
        val legacyCode = (all[PREF_ACTIVATED_CODE] as? String)?.takeIf { it.isNotBlank() && !it.startsWith("enc:v1:") }
        val legacyDeviceId = (all[PREF_DEVICE_ID] as? String)?.takeIf { it.isNotBlank() && !it.startsWith("enc:v1:") }
        val legacyActivationDateRaw = all[PREF_ACTIVATION_DATE] as? Number
        val legacyActivationDate = legacyActivationDateRaw?.toLong()

        val editor = prefs.edit()
        var shouldApply = false

        // Activation carries over only with a true flag and a nonblank code. A positive date is
        // copied along; otherwise a non-String date entry is removed from the raw file.
        if (legacyIsActivated == true && !legacyCode.isNullOrBlank()) {
            licenseStore.put(PREF_IS_ACTIVATED, true.toString())
            licenseStore.put(PREF_ACTIVATED_CODE, legacyCode)
            if (legacyActivationDate != null && legacyActivationDate > 0L) {
                licenseStore.put(PREF_ACTIVATION_DATE, legacyActivationDate.toString())
            } else if (all[PREF_ACTIVATION_DATE] != null && all[PREF_ACTIVATION_DATE] !is String) {
                editor.remove(PREF_ACTIVATION_DATE)
                shouldApply = true
            }
        } else {
            // Without a valid activation, non-String flag and date entries are dropped from the
            // raw file, but a plaintext code is still copied.
            if (all[PREF_IS_ACTIVATED] != null && all[PREF_IS_ACTIVATED] !is String) {
                editor.remove(PREF_IS_ACTIVATED)
                shouldApply = true
            }
            if (all[PREF_ACTIVATION_DATE] != null && all[PREF_ACTIVATION_DATE] !is String) {
                editor.remove(PREF_ACTIVATION_DATE)
                shouldApply = true
            }
            if (!legacyCode.isNullOrBlank()) {
                licenseStore.put(PREF_ACTIVATED_CODE, legacyCode)
            }
        }

        // A plaintext device ID is copied; a non-String entry under that key is removed instead.
        if (!legacyDeviceId.isNullOrBlank()) {
            licenseStore.put(PREF_DEVICE_ID, legacyDeviceId)
        } else if (all[PREF_DEVICE_ID] != null && all[PREF_DEVICE_ID] !is String) {
            editor.remove(PREF_DEVICE_ID)
            shouldApply = true
        }

        // The marker is written in every path, so a later call returns early unless reading the
        // marker fails.
        editor.putBoolean(PREF_LICENSE_MIGRATED, true)
        if (shouldApply) editor.apply() else editor.apply()
    }

    fun getStore(context: Context): Dispatcher {
        // Double-checked locking: the fast path returns without locking, and the second check
        // inside the lock keeps two threads from building and migrating twice.
        store?.let { return it }
        synchronized(this) {
            store?.let { return it }
            val base = context.applicationContext.getSharedPreferences(LICENSE_PREFS_NAME, Context.MODE_PRIVATE)
            val created = Dispatcher(9, EncryptedPreferences(base, "license"))
            // Migration runs before store is assigned, so no caller gets the store until legacy
            // values are copied.
            migrateLegacyLicense(base, created)
            store = created
            return created
        }
    }

    fun isActivated(context: Context): Boolean {
        // The cast relies on the target being the EncryptedPreferences built in getStore.
        val licenseStore = getStore(context).target as EncryptedPreferences
        val raw = licenseStore.get(PREF_IS_ACTIVATED)
        // Only the exact strings true and false are recognised; anything else, including null,
        // counts as false.
        val flag = when (raw) {
            "true" -> true
            "false" -> false
            else -> null
        } ?: false

        val code = licenseStore.get(PREF_ACTIVATED_CODE)
        // Activation also needs a nonblank code, so a true flag with no code gives false.
        val result = flag && !code.isNullOrBlank()
        // Each call pushes its result, so observers see the outcome of the most recent check.
        activationState.value = result
        return result
    }

    /**
     * Retrieves or generates a stable Device ID derived from a SHA-256 hash.
     */
    fun getDeviceId(context: Context): String {
        // A stored nonblank ID is returned unchanged, so the derivation below runs only while no
        // ID is saved.
        val licenseStore = getStore(context)
        (licenseStore.target as EncryptedPreferences).get(PREF_DEVICE_ID)?.takeIf { it.isNotBlank() }?.let { return it }

        // Use ANDROID_ID as the base, fallback to a random UUID if missing or 9774d56d682e549c
        val androidId = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull().orEmpty()

        // When the random UUID is used, the ID cannot be derived again and stays stable only
        // because it is saved below.
        val base = if (androidId.isNotBlank() && androidId != "9774d56d682e549c") androidId else UUID.randomUUID().toString()
        
        // Hash the identifier
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(base.toByteArray())
        // Each byte becomes two lowercase hex digits, giving 64 characters, of which the first 16
        // are used.
        val hexHash = hashBytes.joinToString("") { "%02x".format(it) }
        
        // Map the first 16 hex characters, two at a time, to two groups of four characters
        val displayId = buildString {
            append("DEV-")
            // Format as XXXX-XXXX
            append((0 until 8 step 2).map { "23456789ABCDEFGHJKLMNPQRSTUVWXYZ"[Integer.parseInt(hexHash.substring(it, it + 2), 16) % 32] }.joinToString("").trim())
            append("-")
            append((8 until 16 step 2).map { "23456789ABCDEFGHJKLMNPQRSTUVWXYZ"[Integer.parseInt(hexHash.substring(it, it + 2), 16) % 32] }.joinToString("").trim())
        }

        // Saved so later calls return this same ID.
        licenseStore.put(PREF_DEVICE_ID, displayId)
        return displayId
    }
}
