// The IO blocks and helpers screens2's loaders name, pointing at the files that hold them under other names.
package app.ui.screens2

import android.content.Context
import android.content.SharedPreferences
import app.viewmodel.MainViewModel
import app.viewmodel.cacheSize
import com.example.spotifyclone.model.Track
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** StateLoader's read: the existing file [key] names, else [key] itself (ResolveExistingFile). */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.loadValue(key: String): Any? =
    (ResolveExistingFile(key, null) as suspend CoroutineScope.() -> Any?).invoke(this)

/** PreferenceLoader's read: the stored lyrics font scale step (LyricsFontScaleLoader). */
@Suppress("UNCHECKED_CAST")
internal fun PreferenceIntReader(preferences: SharedPreferences, completion: Continuation<*>?): suspend CoroutineScope.() -> Int =
    LyricsFontScaleLoader(preferences, completion) as suspend CoroutineScope.() -> Int

/** LoadBooleanPrefCoroutine's read: the stored grid-view flag (GridViewPreferenceLoader). */
@Suppress("UNCHECKED_CAST")
internal fun LoadBooleanPrefBlock(preferences: SharedPreferences, completion: Continuation<*>?): suspend CoroutineScope.() -> Boolean =
    GridViewPreferenceLoader(preferences, completion) as suspend CoroutineScope.() -> Boolean

/** SaveLikedTrackSuspend's read: the lyrics offset stored for [track] (LyricsOffsetLoader). */
@Suppress("UNCHECKED_CAST")
internal fun SaveTrackAction(preferences: SharedPreferences, track: Track): suspend CoroutineScope.() -> Long =
    LyricsOffsetLoader(preferences, track, null) as suspend CoroutineScope.() -> Long

/** SmartCacheLoader's measure of the audio cache ([cacheSize]: its size text and share of the limit). */
internal suspend fun CoroutineScope.calCacheForShareArtwork(viewModel: MainViewModel, context: Context) =
    viewModel.cacheSize(context)

/**
 * kotlinx's withContext as a hand-written coroutine body calls it, with its own [completion]:
 * the block's result, or COROUTINE_SUSPENDED while it runs elsewhere (the body resumes with it).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T, completion: Continuation<Any?>): Any? =
    (suspend { kotlinx.coroutines.withContext(context, block) }).startCoroutineUninterceptedOrReturn(completion as Continuation<T>)
