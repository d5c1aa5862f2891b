package cache

// The dispatch blocks' names for the library snapshot store: the DAO that writes the cached
// library lists into `library_entries` (INSERT OR REPLACE), and the row it writes.

typealias CacheDaoImpl = app.library.StatsRepository

typealias CacheEntryEntity = app.library.LibraryEntryEntity
