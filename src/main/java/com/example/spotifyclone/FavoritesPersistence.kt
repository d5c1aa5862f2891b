package com.example.spotifyclone

import android.content.Context
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Ids of the liked tracks, read once from the cached library ("liked_tracks_json" in
 * spotify_clone_prefs) so that the player can mark a favourite before the library loads.
 */
object FavoritesPersistence {
    val favoritesFlow = MutableStateFlow<Set<String>>(emptySet())
    private val mutex = Mutex()
    @Volatile private var loaded = false

    suspend fun ensureLoaded(context: Context) {
        if (loaded) return
        mutex.withLock {
            if (loaded) return
            val raw = context.getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE)
                .getString("liked_tracks_json", null)
            // A missing or unreadable cache leaves the set empty.
            val ids = runCatching {
                if (raw.isNullOrBlank()) emptySet() else JsonParser.parseString(raw).asJsonArray
                    .mapNotNull { el -> el.takeIf { it.isJsonObject }?.asJsonObject?.get("id")?.takeIf { !it.isJsonNull }?.asString }
                    .filter { it.isNotBlank() }
                    .toSet()
            }.getOrDefault(emptySet())
            favoritesFlow.value = ids
            loaded = true
        }
    }
}
