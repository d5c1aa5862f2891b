package app.library

/** The library repository's other name in the app's files. */
typealias AppRepository = LibrarySyncRepository
