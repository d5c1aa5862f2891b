/*
 * Fetches the cloud library by calling getCloudLibrary with a bearer-token header through
 * NetworkClient.trySyncBackends, passing true, and returns that call's result.
 */
package app.sync

import com.example.spotifyclone.network.NetworkClient

// ─────────────────────────────────────────────────────────────────────────────
// LIBRERIA CLOUD: scaricata tramite i backend disponibili
// ─────────────────────────────────────────────────────────────────────────────
internal class CloudLibrarySync {
    suspend operator fun invoke(token: String) =
        NetworkClient.trySyncBackends(true) { api -> api.getCloudLibrary("Bearer $token") }
}
