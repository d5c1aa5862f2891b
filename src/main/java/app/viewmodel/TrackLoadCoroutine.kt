/*
 * Suspends on loadTrack for the given track, so callers can launch it.
 */
package app.viewmodel

import com.example.spotifyclone.model.Track

internal suspend fun MainViewModel.trackLoad(track: Track) {
    loadTrack(track)
}
