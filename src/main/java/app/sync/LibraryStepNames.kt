// The like steps under the argument names TrackLikeSync passes them by (its data source, the track
// id and its liked state); each builds the step itself.
package app.sync

import app.library.LibrarySyncRepository
import app.library.SetFlagTransaction
import app.library.UpsertTrackTransaction
import com.example.spotifyclone.model.Track

internal fun UpsertTrackTransaction(dataSource: LibrarySyncRepository, track: Track) =
    UpsertTrackTransaction(repository = dataSource, track = track)

internal fun SetFlagCoroutine(dataSource: LibrarySyncRepository, trackId: String, liked: Boolean) =
    SetFlagTransaction(repository = dataSource, key = trackId, enabled = liked)
