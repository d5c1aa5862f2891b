package o5

import C4.LyricsCache
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts loading [track]'s lyrics into [store] in [scope]; the returned job cancels the load. */
fun startLyricsLoad(scope: CoroutineScope, store: LyricsCache, track: Track): Job =
    scope.launch { LyricsLoader(store, track.id, track).load() }
