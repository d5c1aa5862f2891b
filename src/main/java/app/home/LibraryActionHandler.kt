/*
 * Handles three library UI actions in one function object, chosen by caseIndex. Case 0 creates a
 * playlist through the view model's repository and then clears a dialog flag. Case 1 launches a
 * message action in a coroutine scope. Any other index clears a flag and forwards three strings to
 * a callback. The repository steps run in a fixed order: update the in-memory list, start a
 * background upload, persist, then queue a sync operation and request a flush.
 */
package app.home

import android.util.Log
import androidx.compose.runtime.MutableState
import app.diagnostics.AppLogger
import app.dispatch.AppDispatchers
import app.sync.PlaylistUploader
import app.viewmodel.MainViewModel
import app.ui.MessageActionCoroutine
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * library and stateHolder are untyped, and each case casts them to the types it needs, so the
 * constructor used must match the caseIndex it sets.
 */
class LibraryActionHandler private constructor(
    val caseIndex: Int,
    val library: Any?,
    val stateHolder: Any,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Selects case 1, with the view model as library and the scope as stateHolder.
     */
    constructor(scope: CoroutineScope, viewModel: MainViewModel) : this(1, viewModel, scope)

    /**
     * The caller supplies caseIndex: 0 when library is a MainViewModel, or another index when
     * library is a three-String callback.
     */
    constructor(library: Any?, stateHolder: MutableState<Boolean>, caseIndex: Int) :
        this(caseIndex, library, stateHolder)

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?) {
        when (caseIndex) {
            0 -> {
                // These casts sit outside the try, so a wrong argument type throws out of invoke
                // before the flag below is reset.
                val title = arg0 as String
                val desc = arg1 as String
                val isPublic = arg2 as Boolean
                val lib = library as MainViewModel
                val repository = lib.libraryRepository
                try {
                    // Each new playlist gets a random UUID id, a fixed cover URL, no tracks and a
                    // count of zero.
                    val newPlaylist = Playlist(
                        id = UUID.randomUUID().toString(),
                        title = title,
                        description = desc,
                        coverUrl = "https://images.unsplash.com/photo-1511671782779-c97d3d27a1d4?w=600&q=80",
                        trackCount = 0,
                        tracks = emptyList(),
                        isPublic = isPublic
                    )
                    // Copies the list and inserts at index 0, so the newest playlist comes first,
                    // then replaces the value rather than mutating the old list.
                    repository.playlists.value = repository.playlists.value.toMutableList().apply {
                        add(0, newPlaylist)
                    }
                    // The upload is launched on the background dispatcher and is not awaited, so
                    // it runs alongside the persist and queue steps that follow.
                    repository.scope.launch(AppDispatchers.background) {
                        PlaylistUploader(repository, newPlaylist).invoke()
                    }
                    repository.persist()
                    // If syncQueue is null, the safe calls skip both the enqueue and the flush
                    // without error.
                    repository.syncQueue?.enqueue("CREATE_PLAYLIST", mapOf("playlist" to newPlaylist))
                    repository.syncQueue?.scheduleFlush(2500L)
                    AppLogger.d("library", "Created playlist: ${newPlaylist.title} (isPublic=$isPublic)", null)
                } catch (e: Exception) {
                    // Any exception is logged and swallowed, and control then reaches the reset
                    // below, so the flag is cleared after success and failure alike.
                    Log.e("UserLibraryCoordinator", "Error creating playlist: " + e.message)
                }
                (stateHolder as MutableState<Boolean>).value = false
            }
            1 -> {
                // msgId and chatId may be null, but action must be a String; the work happens in
                // MessageActionCoroutine, and invoke returns without waiting for it.
                val msgId = arg0 as Long?
                val chatId = arg1 as String?
                val action = arg2 as String
                val lib = library as MainViewModel
                (stateHolder as CoroutineScope).launch {
                    MessageActionCoroutine(lib, msgId, chatId, action).invoke()
                }
            }
            else -> {
                // The flag is cleared before the callback runs, so it is already false even if the
                // callback throws.
                val name = arg0 as String
                val avatar = arg1 as String
                val bio = arg2 as String
                (stateHolder as MutableState<Boolean>).value = false
                (library as kotlin.jvm.functions.Function3<in String, in String, in String, Unit>)
                    .invoke(name, avatar, bio)
            }
        }
    }
}
