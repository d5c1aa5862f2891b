package app.library

/** A library_entries row. */
typealias LibraryEntry = LibraryEntryEntity
