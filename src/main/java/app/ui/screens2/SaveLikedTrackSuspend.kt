/*
 * Runs as a coroutine block that clears a track's liked state: it reports false to onResult, sets
 * state to false and empties pendingTracks on the caller's context, then runs SaveTrackAction on
 * Dispatchers.IO and stores the Long it returns in lastSyncTime.
 */
package app.ui.screens2

import android.content.SharedPreferences
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveLikedTrackSuspend(
    private val onResult: (Track, Boolean) -> Unit,
    private val track: Track,
    private val pendingTracks: SnapshotStateList<Track>,
    private val state: MutableState<Boolean>,
    private val preferences: SharedPreferences,
    private val lastSyncTime: MutableLongState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val liked = false
        onResult(track, liked)
        state.value = liked
        pendingTracks.clear()
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        // lastSyncTime is assigned only after the IO work resumes here, back on the caller's
        // dispatcher.
        val longValue = withContext(dispatcher, SaveTrackAction(preferences, track))
        lastSyncTime.longValue = longValue
    }
}
