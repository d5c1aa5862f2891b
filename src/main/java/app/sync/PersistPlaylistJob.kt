package app.sync

import com.example.spotifyclone.model.Playlist
import kotlin.coroutines.Continuation

/** The save of a playlist the library just added, as a launch block ([PlaylistSaveTask]). */
internal fun PersistPlaylistJob(repository: LibraryRepository, playlist: Playlist, continuation: Continuation<*>?) =
    PlaylistSaveTask(repository, playlist)
