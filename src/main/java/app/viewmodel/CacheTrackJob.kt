/*
 * Records a play of the track in the library's data source on the IO dispatcher; does nothing when
 * there is no library or data source, and drops any error.
 */
package app.viewmodel

import app.library.RecordPlayAction
import app.support.IoDispatcher
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.withContext

internal suspend fun cacheTrackJob(viewModel: MainViewModel, track: Track) {
    try {
        viewModel.library?.dataSource?.let { withContext(IoDispatcher) { RecordPlayAction(it, track) } }
    } catch (e: Throwable) {
        // Gli errori vengono ignorati.
    }
}
