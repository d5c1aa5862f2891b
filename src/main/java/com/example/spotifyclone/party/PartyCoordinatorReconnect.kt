/*
 * Waits, refreshes the stored party credentials, looks up the room with them, then reconnects with
 * auto-reconnect on or schedules another attempt. It shares partyConnectionInfo and
 * partyReconnectJob with the rest of PartyCoordinator.
 */
package com.example.spotifyclone.party

import app.diagnostics.AppLogger
import kotlinx.coroutines.delay

internal suspend fun PartyCoordinator.reconnectAfterDelay(delayMs: Long) {
    delay(delayMs)

    // Without stored connection info there is nothing to rejoin, so the attempt just ends.
    val currentInfo = partyConnectionInfo ?: return

    val credentialsInfo = refreshConnectionCredentials(currentInfo)
    partyConnectionInfo = credentialsInfo

    val result = runCatching {
        partyClient.findRoom(
            credentialsInfo.roomCode,
            credentialsInfo.authToken,
            credentialsInfo.licenseCode,
            credentialsInfo.deviceId,
        )
    }

    partyReconnectJob = null
    // A leave or a room change during the lookup makes this result stale, so it is dropped.
    if (partyLeaving || partyConnectionInfo?.roomCode != credentialsInfo.roomCode) return

    result.onSuccess { room ->
        connectToParty(
            baseUrl = room,
            roomCode = credentialsInfo.roomCode,
            displayName = credentialsInfo.displayName,
            hostToken = credentialsInfo.hostToken,
            isHost = credentialsInfo.isHost,
            autoReconnect = true,
            authToken = credentialsInfo.authToken,
            licenseCode = credentialsInfo.licenseCode,
            deviceId = credentialsInfo.deviceId,
        )
    }.onFailure {
        // Any failure from findRoom starts the reconnect cycle again.
        AppLogger.d("party", "Tentativo di riconnessione fallito", it)
        schedulePartyReconnect()
    }
}
