package com.example.spotifyclone

import android.content.Context
import app.storage.secure.JsonCodec
import app.viewmodel.FavoriteTrackListTypeToken
import com.example.spotifyclone.model.Track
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
                if (raw.isNullOrBlank()) emptySet()
                else JsonCodec.gson.fromJson<List<Track?>>(raw, FavoriteTrackListTypeToken().type)
                    .mapNotNull { (it?.id as String?)?.takeIf { id -> id.isNotBlank() } }.toSet()
            }.getOrDefault(emptySet())
            favoritesFlow.value = ids
            loaded = true
        }
    }
}
