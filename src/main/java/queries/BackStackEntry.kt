package queries

/** SonoraDatabase_Impl's name for the listening history DAO. */
typealias BackStackEntry = app.data.queries.PlaybackHistoryDao
