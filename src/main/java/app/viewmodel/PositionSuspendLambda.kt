package app.viewmodel

/**
 * Moves playback to the given position.
 */
suspend fun MainViewModel.seekPlayback(position: Long) {
    // The position is passed through unchanged, with no range check here.
    seekTo(position)
}
