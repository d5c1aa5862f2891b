package app.work

/** WorkManager's database companions moved with it by PartyComposables.migrateWorkDatabase. */
object WorkDatabaseFiles {
    /** Log tag of the migration (WorkManager's own for its database). */
    const val TAG = "WrkDbPathHelper"

    /** Suffixes of SQLite's journal files beside the database file. */
    @JvmField
    val EXTRA_FILES: List<String> = listOf("-journal", "-shm", "-wal")
}
