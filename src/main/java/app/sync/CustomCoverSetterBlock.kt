// CustomCoverSetter as the block a launch runs (PartyScreenLambda 1, the picked playlist cover).
package app.sync

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [CustomCoverSetter]'s run; the fifth argument is the unused continuation of the compiled block's constructor. */
internal fun CustomCoverSetter(
    context: Context,
    playlistId: String,
    sourceUri: Uri,
    repository: LibraryRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { CustomCoverSetter(context, playlistId, sourceUri, repository).run() }
