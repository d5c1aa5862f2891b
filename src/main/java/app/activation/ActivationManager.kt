package app.activation

import android.content.Context
import app.diagnostics.AppLogger
import com.google.gson.JsonParser
import com.example.spotifyclone.network.LicenseRedeemRequest
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.CancellationException
import license.LicenseManager
import retrofit2.HttpException

/**
 * The device licence as the settings screen shows it: whether this device is activated
 * ([LicenseManager]) and the redeem of an activation code with the backend (api/license/redeem),
 * which alone decides; only a code the backend accepts is stored.
 */
class ActivationManager(context: Context) {
    private val context: Context = context.applicationContext ?: context

    /** Redeems [code] for this device; the backend's message, as a failure when it refused. */
    suspend fun activate(code: String): Result<String> {
        val trimmed = code.trim()
        if (trimmed.isEmpty()) return Result.failure(IllegalArgumentException("Inserisci un codice di attivazione."))
        return try {
            val deviceId = LicenseManager.getDeviceId(context)
            val response = NetworkClient.tryBackends(true) { api -> api.redeemLicense(LicenseRedeemRequest(trimmed, deviceId)) }
            if (response.success) {
                val store = LicenseManager.getStore(context)
                store.put("is_activated", true.toString())
                store.put("activated_code", trimmed)
                store.put("activation_date", System.currentTimeMillis().toString())
                LicenseManager.isActivated(context)
                Result.success(response.message)
            } else {
                Result.failure(IllegalStateException(response.message.ifBlank { "Codice non valido." }))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = refusal(e)
            AppLogger.d("license", "Attivazione rifiutata: $message", null)
            Result.failure(IllegalStateException(message, e))
        }
    }

    // The backend's own words for a refused code ("detail" or "message" of its error body).
    private fun refusal(e: Exception): String {
        if (e is HttpException) {
            val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
            val json = body?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
            listOf("detail", "message").firstNotNullOfOrNull { key ->
                json?.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
            }?.let { return it }
        }
        return e.message ?: "Attivazione non riuscita."
    }
}
