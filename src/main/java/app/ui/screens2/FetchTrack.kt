package app.ui.screens2

import com.example.spotifyclone.SonoraApp
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.model.Track

/**
 * fetchTrack: the track with [trackId] from the library database (StateFetchCoroutine runs it on
 * IO), read as MainViewModel.loadTrackById reads it; null when the app is not up or the id is unknown.
 */
suspend fun fetchTrack(trackId: String): Track? {
    val context = SonoraApp.instance ?: return null
    return SonoraDatabase.getInstance(context).trackDao().getTrackById(trackId)?.toDomainTrack()
}
