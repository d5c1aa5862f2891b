package app.sync

import app.library.LibrarySyncRepository
import app.viewmodel.StateReader

// The sync files reach the signed-in account's Room library through their repositoryProvider
// under several names; each one is the view model's LibraryStore and its data source, as
// SignOutCoroutine reads it (repositoryProvider.owner.libraryStore?.dataSource).

internal val StateReader.current: StateReader get() = this
internal val StateReader.value: StateReader get() = this
internal val StateReader.appContainer: StateReader get() = this
internal val StateReader.holder: StateReader get() = this

internal val StateReader.store: LibraryStore? get() = owner.libraryStore
internal val StateReader.syncModule: LibraryStore? get() = owner.libraryStore
internal val StateReader.appRepository: LibraryStore? get() = owner.libraryStore

internal val LibraryStore.localRepository: LibrarySyncRepository get() = dataSource
internal val LibraryStore.librarySync: LibrarySyncRepository get() = dataSource
internal val CloudSyncManager.librarySync: LibrarySyncRepository? get() = repositoryProvider.owner.libraryStore?.dataSource
