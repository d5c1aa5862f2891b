package app.sync

/**
 * Where the cloud sync finds the library the screens show (the view model sets it once the
 * library repository exists). `holder` and `current` are the names the sync files read it by.
 */
class SnapshotStateProvider {
    @JvmField var libraryRepository: LibraryRepository? = null

    @JvmField val holder: SnapshotStateProvider = this

    val current: SnapshotStateProvider get() = this

    val library: LibraryRepository? get() = libraryRepository
}
