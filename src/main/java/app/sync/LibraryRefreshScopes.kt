// RefreshLibraryAction's forms of the snapshot and message steps (Java suspend lambdas it runs
// in place, outside any coroutine of their own): each built without a continuation, run once.
package app.sync

import app.viewmodel.ViewModelAction
import com.example.spotifyclone.data.LibrarySnapshot

internal fun LibrarySyncScope(repository: LibraryRepository, snapshot: LibrarySnapshot, onLoaded: ViewModelAction, onError: ViewModelAction) =
    LibrarySyncScope(repository, snapshot, onLoaded, onError, null)

/** The second publish, after the cloud sync changed the snapshot: LibrarySyncScopeAlt's steps. */
internal fun LibraryUpdateErrorScope(repository: LibraryRepository, snapshot: LibrarySnapshot, onLoaded: ViewModelAction, onError: ViewModelAction) =
    LibrarySyncScopeAlt(repository, snapshot, onLoaded, onError, null)

/** The message when neither load nor the cloud gave a library. */
internal typealias LibraryEmptyStateScope = LibraryUpdateErrorScope

internal operator fun LibrarySyncScope.invoke() = invoke(null, null)

internal operator fun LibrarySyncScopeAlt.invoke() = invoke(null, null)

internal operator fun LibraryUpdateErrorScope.invoke() = invoke(null, null)

internal operator fun LibraryUpdateFailureScope.invoke() = invoke(null, null)
