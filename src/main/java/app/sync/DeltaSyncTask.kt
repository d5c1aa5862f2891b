package app.sync

import com.example.spotifyclone.network.DeltaSyncRequest
import com.example.spotifyclone.network.NetworkClient

// ── Sync delta-incrementale ───────────────────────────────────────────────────

internal suspend fun deltaSyncTask(userId: String, request: DeltaSyncRequest) =
    NetworkClient.trySyncBackends(true) { it.syncDelta("Bearer $userId", request) }
