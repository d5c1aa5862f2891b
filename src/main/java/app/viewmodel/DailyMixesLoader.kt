package app.viewmodel

import android.util.Log
import app.library.loadDailyMixes
import app.library.saveDailyMixes
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.CoroutineScope

/**
 * Carica e aggiorna i Daily Mix.
 * Prima prova il backend, poi rigenera i mix dai dati locali e salva solo
 * mix non vuoti (cioè con almeno una traccia).
 */
internal class DailyMixesLoader(
    private val viewModel: MainViewModel
) {
    /**
     * Backend loading is skipped when any current mix already has tracks, so a non-empty mix list
     * is never replaced from the backend here.
     */
    suspend fun load(pendingScope: CoroutineScope) {
        // 1) Prova a ricaricare dal backend solo se non esiste già un mix con tracce.
        val current = viewModel.dailyMixes.value
        val currentHasCertifiedTracks = current.any { it.tracks.isNotEmpty() }
        val backendMixes: List<Playlist> = if (currentHasCertifiedTracks) {
            emptyList()
        } else runCatching {
            viewModel.draleNexRepository.loadDailyMixes()
        }.getOrNull() ?: emptyList()
        if (backendMixes.isNotEmpty()) {
            viewModel.dailyMixes.value = backendMixes
            cachePlaylistTracks(backendMixes)
        }
        // 2) In ogni caso rigenera i mix dai dati locali.
        viewModel.dailyMixesLoading.value = true
        // The loading flag is raised just before the try, so the finally always clears it, even
        // when generation throws.
        try {
            val byName = viewModel.userLibrary
            val res = viewModel.equalizerProcessor.value
            // Snapshot tutte le fonti
            val userPlaylists     = byName.playlistsFlow.value
            val savedAlbums       = viewModel.savedTracksFlow.value
            val likedTracks       = byName.likedTracksFlow.value
            val followedTracks    = byName.followedArtistsFlow.value
            val chartTracks       = viewModel.exploreCache.chartItState.value
            val mixes = res.generateDailyMixes(userPlaylists, likedTracks, savedAlbums, followedTracks, chartTracks)
            // Processa solo mix non vuoti, con almeno una traccia.
            if (mixes.isNotEmpty() && mixes.any { it.tracks.isNotEmpty() }) {
                // Locally generated mixes overwrite any backend mixes set above, but only if at
                // least one has tracks; otherwise the earlier value stays.
                viewModel.dailyMixes.value = mixes
                cachePlaylistTracks(mixes)
                // Salva i mix sul repository; eventuali errori vengono ignorati
                runCatching {
                    // A failed save is swallowed, so it neither reaches the log below nor undoes
                    // the in-memory update.
                    viewModel.draleNexRepository.saveDailyMixes(mixes, System.currentTimeMillis())
                }
            }
        } catch (e: Exception) {
            Log.e("MusicViewModel", "Error generating Daily Mixes: ${e.message}", e)
        } finally {
            viewModel.dailyMixesLoading.value = false
        }
    }

    private fun cachePlaylistTracks(playlists: List<Playlist>) {
        for (playlist in playlists) {
            val exploreCache = viewModel.exploreCache
            val playlistId = playlist.id
            val tracks = playlist.tracks
            // Entries with a blank id or no tracks are skipped, leaving any cached entry for that
            // id as it was.
            if (playlistId.isNotBlank() && tracks.isNotEmpty()) {
                exploreCache.cache.put(playlistId, tracks)
            }
        }
    }
}
